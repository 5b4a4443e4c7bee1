/*
 * Shows the chat as rows, each drawn on the user's side or the friend's side by comparing the
 * sender id with the signed-in user. The messages list is the single store. addMessages prepends
 * history pages and addMessage appends live messages, and each is followed by a full refresh.
 * While binding, a row reads the previous entry to decide whether to show a timestamp, so list
 * order by time matters.
 */
package com.renvetix.y.activity.friend.send;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MessageInfoBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SendMessageAdapter extends BaseHeaderAndFootViewRecyclerAdapter {

    /**
     * Positions here are content positions, and the time label of row n depends on entry n-1.
     */
    List<MessageInfoBean> messages = new ArrayList<>();
    /**
     * The friend's avatar, used for every row not sent by the user.
     */
    String avatarUrl;
    public SendMessageAdapter(Context context,String avatar) {
        super(context);
        avatarUrl = avatar;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HolderView) holder, position);
    }

    public void bindHolder(HolderView holderView, int position) {
        holderView.bind(messages.get(position),position);
    }

    public HolderView createHolder(View view,int viewType) {
        return new HolderView(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        // Header and footer views are also wrapped in HolderView; its optional bindings leave
        // missing views null.
        return createHolder(view, viewType);
    }

    @Override
    public int getContentViewType(int position) {
        // There is only one content row type: each row holds both layouts and hides one.
        return 0;
    }

    @Override
    public int getContentCount() {
        return messages.size();
    }

    @Override
    public String getLastId() {
        return "";
    }

    public HolderView inflateHolder(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_message_send,parent,false));
    }

    public void addMessage(MessageInfoBean info){
        messages.add(info);
        notifyDataSetChanged();
    }

    public void addMessages(List<MessageInfoBean> list){
        // Inserts at index 0, so an older page goes above everything already shown and keeps its
        // own order.
        messages.addAll(0, list);
        notifyDataSetChanged();
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txt_time;

        @BindView(R.id.layout_g)
        LinearLayout layout_g;

        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.txt_detail)
        TextView txt_detail;

        @BindView(R.id.layout_me)
        LinearLayout layout_me;

        @BindView(R.id.img_head_me)
        ImageView img_head_me;
        @BindView(R.id.txt_detail_me)
        TextView txt_detail_me;

        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        void bind(MessageInfoBean message,int position){
            // The first row always shows its time. Other rows hide it when less than 180000 ms has
            // passed since the previous entry: 120000 ms apart hides it, 240000 ms apart shows it.
            if(position==0){
                txt_time.setVisibility(View.VISIBLE);
                txt_time.setText(DateUtils.getChatTime(message.getCreateAt()));
            }else{
                if(position<messages.size()){
                    MessageInfoBean preBean = messages.get(position-1);
                    if(message.getCreateAt()-preBean.getCreateAt()<180000L){
                        txt_time.setVisibility(View.GONE);
                    }else {
                        txt_time.setVisibility(View.VISIBLE);
                        txt_time.setText(DateUtils.getChatTime(message.getCreateAt()));
                    }
                }
            }

            // When the sender is the signed-in user, the row shows the right-hand layout with the
            // user's own picture; otherwise it shows the friend layout with avatarUrl.
            if(message.getsUid()==App.getInstance().getUserBean().getId()){
                layout_g.setVisibility(View.GONE);
                layout_me.setVisibility(View.VISIBLE);

                ImageLoader.load(context,img_head_me, App.getInstance().getUserBean().getPicUrl());

                // Type 0 shows the text; any other type shows the word Image instead.
                if(message.getType()==0)
                    txt_detail_me.setText(message.getMessage());
                else
                    txt_detail_me.setText("Image");

            }else {
                layout_g.setVisibility(View.VISIBLE);
                layout_me.setVisibility(View.GONE);

                ImageLoader.load(context,img_head,avatarUrl);

                if(message.getType()==0)
                    txt_detail.setText(message.getMessage());
                else
                    txt_detail.setText("Image");
            }

            img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
