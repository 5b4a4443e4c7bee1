/*
 * Feeds an ExpandableListView with friends grouped by first character. setFriends turns the list
 * into a map from initial to friends, updateSections sorts the map's keys, and group i is the list
 * of friends under sections[i]. The screens search the same sorted sections array when the side
 * index bar is touched. Each row binds a ChildViewHolder that reports taps through the
 * OnFriendClickListener set on the adapter.
 */
package com.renvetix.y.activity.friend.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.utils.ChineseToFirstCharUtil;
import com.valtalia.library.widget.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FriendListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private OnFriendClickListener listener;
    private String[] sections = new String[0];
    private LayoutInflater inflater;
    /**
     * Maps each initial to its friends and is replaced as a whole on every setFriends call; it is
     * empty until the first call.
     */
    Map<String,List<FriendBean>> friendsByInitial;

    public FriendListAdapter(Context context) {
        this.context = context;
        friendsByInitial=new HashMap<>();
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * HashMap key order is arbitrary, so the keys are copied out and sorted: keys W, A, Z become
     * sections A, W, Z. An empty or null map gives an empty array and so zero groups.
     */
    private void updateSections(){
        if (friendsByInitial == null || friendsByInitial.keySet().size() == 0){
            sections = new String[0];
        }
        else {
            sections = new String[friendsByInitial.keySet().size()];
            Iterator<String> iterator = friendsByInitial.keySet().iterator();
            for (int i = 0; i < sections.length; i++) {
                sections[i] = iterator.next();
            }
            Arrays.sort(sections);
        }
    }

    public FriendBean getFriend(int section,int row) {
        return getFriendsInSection(section).get(row);
    }

    /**
     * An index outside sections throws ArrayIndexOutOfBoundsException, so callers must pass
     * positions below getGroupCount.
     */
    public List<FriendBean> getFriendsInSection(int index) {
        return friendsByInitial.get(sections[index]);
    }

    public void setOnFriendClickListener(OnFriendClickListener listener) {
       this.listener = listener;
    }

    /**
     * Sections are rebuilt before notifyDataSetChanged, so the list reads group counts and
     * headings from the new keys.
     */
    public void setFriends(List<FriendBean> friends){
        ChineseToFirstCharUtil<FriendBean> util=new ChineseToFirstCharUtil<>();
        friendsByInitial=util.convertToMap(friends);
        updateSections();
        this.notifyDataSetChanged();
    }

    public String[] getSections(){
        return sections;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getFriend(groupPosition, childPosition);
    }

    /**
     * Ids are positions: a child id is its position within its group, and a group id is the group
     * position.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Recycled rows reuse the holder stored in the view tag. A holder keeps the listener it was
     * created with, so setOnFriendClickListener must be called before rows are first built.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_friend_list, null);
            holder = new ChildViewHolder(convertView, listener);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.bind(getFriend(groupPosition, childPosition));
        return convertView;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return getFriendsInSection(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getFriendsInSection(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Shows the section key as the group heading; only the view is recycled, and the text is set
     * on every call.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=inflater.inflate(R.layout.iten_auth_group_item,null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.main_top_money_income);
        //将首字母显示到每个分组中
        textView.setText(sections[groupPosition]);
        return convertView;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    public interface  OnFriendClickListener{
        void openFriendInfo(Object source,FriendBean friend, Bitmap bitmap);
    }

    /**
     * Caches one row's views and is rebound to whichever friend the recycled row now shows.
     */
    class ChildViewHolder{
        View itemView;
        CircleImageView avatarView;
        TextView nameView;
        TextView macView;
        OnFriendClickListener listener;

        public ChildViewHolder(View itemView, OnFriendClickListener listener) {
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            macView = (TextView) itemView.findViewById(R.id.tv_device_mac);
            avatarView = (CircleImageView) itemView.findViewById(R.id.ft_icon_head);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
        }

        /**
         * The click listener is replaced on each bind, so a recycled row opens the friend it
         * currently displays, along with the avatar bitmap as it is at tap time.
         */
        public void bind(final FriendBean friend) {
            macView.setText(friend.getUserId());
            nameView.setText(friend.getChinese());
            ImageLoader.load(context, R.mipmap.icon_avatar, avatarView, friend.getPicUrl());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.openFriendInfo(v, friend, avatarView.getBitmap());
                }
            });
        }
    }
}
