/*
 * RecyclerView adapter that shows each card's name. Each holder records where a finger touched
 * down on its row. On a long press it reports that point in screen coordinates, together with the
 * card's door id, to OnCardLongClickListener. setCards replaces the list and redraws every row.
 */
package com.renvetix.y.activity.lock.card;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.bean.LockCardBean;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter {

    private OnCardLongClickListener clickListener;
    /**
     * Starts empty so getItemCount is 0 before setCards; setCards stores the given list itself
     * rather than a copy.
     */
    private List<LockCardBean> cards = new ArrayList<>();

    public CardViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.item_card_list, null);
        CardViewHolder holder = new CardViewHolder(v);
        return holder;
    }

    public void setOnCardLongClickListener(OnCardLongClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(CardViewHolder holder, int pos) {
        holder.bind(this.cards.get(pos));
    }

    public void setCards(List<LockCardBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((CardViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public interface OnCardLongClickListener {
        void onCardLongPress(int x, int y, String cardId);
    }

    class CardViewHolder extends RecyclerView.ViewHolder  {
        /**
         * 点击位置X坐标值
         */
        int touchX;
        /**
         * 点击位置Y坐标值
         */
        int touchY;
        LinearLayout itemLayout;
        TextView nameText;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_item);
            this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
            // Returning false lets the event continue to long-click handling; only the ACTION_DOWN
            // position is kept.
            itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN){
                        touchX = (int)event.getX();
                        touchY = (int)event.getY();
                    }
                    return false;
                }
            });

        }

        public void bind(final LockCardBean card) {
            this.nameText.setText(card.getNiceName());
            // Binding replaces the long-click listener, so a recycled holder reports the card it
            // currently shows.
            this.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    //获取控件在屏幕中的坐标值---控件左上角
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (clickListener != null) {
                        // x is touchX plus the row's screen left; y is touchY plus its screen top,
                        // minus its height. For example, location (0, 500), touch (40, 30) and
                        // height 120 give (40, 410), one row height above the touch.
                        clickListener.onCardLongPress(touchX + location[0], touchY + location[1] - view.getHeight(), card.getDoorId());
                    }
                    // Returning true consumes the long click so no normal click follows.
                    return true;
                }
            });
        }
    }
}
