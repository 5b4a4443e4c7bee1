/*
 * RecyclerView whose rows slide left to reveal a delete view, driven entirely from onTouchEvent.
 * MOVE scrolls the touched row's itemLayout within 0 to the delete view's width. UP picks open or
 * closed from fling speed or drag distance and starts a Scroller, and computeScroll steps that
 * animation and settles menuState when it ends. A DOWN while a row is open or still animating is
 * swallowed, and it closes the row if the row is open. The adapter must create ItemViewHolder
 * instances, since each touched child is cast to it.
 */
package com.renvetix.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.app.utils.ImageLoader;
import com.renvetix.app.utils.ItemActionListener;

/**
 * 可滑动删除事件的 RecyclerView
 * 手动实现滑动,松手时根据 VelocityTracker 计算的速度或滑动距离决定展开或收起删除按钮.
 */

public class ItemRemoveRecyclerView extends RecyclerView{
    /**
     * OPEN_LEFT marks a snap back to 0 in progress and becomes CLOSE when it ends; OPEN_RIGHT
     * marks a snap open and becomes DRAGGING, which is the resting open state.
     */
    private static final int STATUS_CLOSE = 0;
    private static final int STATUS_OPEN_LEFT = 1;
    private static final int STATUS_OPEN_RIGHT = 2;
    private static final int STATUS_DRAGGING = 3;

    private static final float VELOCITY_THRESHOLD = 100;
    private static final int SCROLL_DURATION = 200;

    private int menuState = STATUS_CLOSE;
    private Scroller scroller;
    private int lastX, lastY;

    private int deleteWidth;
    private boolean isDragging;
    private boolean hasScrolled;
    private int position;
    private View deleteView;
    private LinearLayout itemLayout;
    private boolean isAnimating;

    private VelocityTracker velocityTracker;
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        public View deleteView;
        public LinearLayout itemLayout;
        public View itemContainer;

        ImageView avatarView;
        TextView nameView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.item_delete);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_layout);
            itemContainer = itemView.findViewById(R.id.item_tong);

            avatarView = (ImageView)itemView.findViewById(R.id.iv_device_head);
            nameView = (TextView)itemView.findViewById(R.id.tv_device_name);
        }

        /**
         * Shows the remark if set, otherwise the nickname. The click handlers read the shared
         * static listener, so setOnItemClickListener must have been called before the delete or
         * container view is tapped.
         */
        public void bind(FriendBean friendBean,final int position){
            nameView.setText(TextUtils.isEmpty(friendBean.getRemark())?friendBean.getNickName():friendBean.getRemark());
            ImageLoader.load(App.getInstance().getApplicationContext(),avatarView,friendBean.getPicUrl());
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemRemoved(position);
                }
            });
            itemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemChanged(position);
                }
            });
        }
    }

    private Context context;
    public ItemRemoveRecyclerView(Context context) {
        this(context,null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scroller = new Scroller(context,new LinearInterpolator());
        velocityTracker = VelocityTracker.obtain();

    }

    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()){
            itemLayout.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }else {
            // isAnimating limits this state change to the end of a snap started on UP; the close
            // started from DOWN sets CLOSE directly and leaves isAnimating alone.
            if (isAnimating) {
                isAnimating = false;
                if(menuState == STATUS_OPEN_LEFT){
                    menuState = STATUS_CLOSE;
                }
                if(menuState == STATUS_OPEN_RIGHT){
                    menuState = STATUS_DRAGGING;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isDragging = state == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    @Override
    protected void onDetachedFromWindow() {
        // onTouchEvent obtains a fresh tracker if the view receives touches after this.
        velocityTracker.recycle();
        velocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int currentX = (int)event.getX();
        int currentY = (int)event.getY();
        View view = findChildViewUnder((float) currentX,(float) currentY);
        // Touches over empty space are ignored.
        if(view==null){
            return false;
        }
        ItemViewHolder viewHolder =(ItemViewHolder) getChildViewHolder(view);
        // On a DOWN while a row is open, these fields keep pointing at the open row, so the DOWN
        // case below closes that row rather than the one under the finger.
        if(event.getAction() != MotionEvent.ACTION_DOWN || menuState == STATUS_CLOSE) {
            itemLayout= viewHolder.itemLayout;
            position = viewHolder.getAdapterPosition();
            deleteView = viewHolder.deleteView;
            deleteWidth = viewHolder.deleteView.getWidth();
        }

        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                // A click is reported only when this gesture made no horizontal slide and the list
                // is not being drag-scrolled; the snap below still runs afterwards.
                if(!hasScrolled &&!isDragging){
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(itemLayout, position);
                    }
                }
                hasScrolled = false;
                // Velocities are in pixels per second. A fling counts only when the horizontal
                // speed exceeds 100 and is larger than the vertical speed; leftward flings open
                // the row and rightward flings close it.
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float vY = velocityTracker.getYVelocity();
                int currentScrollX = itemLayout.getScrollX();
                if(Math.abs(vX)>100&& Math.abs(vX) > Math.abs(vY)){
                    if(vX<= -VELOCITY_THRESHOLD){
                        //left flying
                        currentScrollX =deleteWidth-currentScrollX;
                        menuState = STATUS_OPEN_RIGHT;
                    }else if(vX > VELOCITY_THRESHOLD){
                        //right flying
                        currentScrollX = -currentScrollX;
                        menuState = STATUS_OPEN_LEFT;
                    }
                }else {
                    // Without a fling, the row snaps to the nearer end: with deleteWidth 200, a
                    // release at scroll 120 travels 80 to 200 and opens, while a release at 90
                    // travels -90 to 0 and closes.
                    if(currentScrollX <deleteWidth/2){
                        if(currentScrollX < deleteWidth/2){
                            currentScrollX = -currentScrollX;
                            menuState = STATUS_OPEN_LEFT;
                        }
                    }else{
                        //left strip
                        currentScrollX = deleteWidth-currentScrollX;
                        menuState = STATUS_OPEN_RIGHT;
                    }
                }
                // currentScrollX now holds the distance to travel, not a position, which is what
                // startScroll takes.
                scroller.startScroll(itemLayout.getScrollX(),0,currentScrollX,0,SCROLL_DURATION);
                isAnimating = true;
                invalidate();

                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_DOWN:
                if(menuState !=STATUS_CLOSE) {
                    if (menuState == STATUS_DRAGGING) {
                        scroller.startScroll(itemLayout.getScrollX(),0,-deleteWidth,0,SCROLL_DURATION);
                        invalidate();
                        menuState = STATUS_CLOSE;
                    }
                    // Returning false on DOWN means this view receives no more events of this
                    // gesture, so the tap that closes a row does nothing else.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaX is positive when the finger moves left, which raises the scroll offset
                // and reveals more of the delete view.
                int deltaX = lastX - currentX;
                int deltaY = lastY - currentY;
                int scrollX = itemLayout.getScrollX();
                if(Math.abs(deltaX) > Math.abs(deltaY)){
                    //if delta x is > delta y ,would be seen as a item slide
                    hasScrolled = true;

                    // Clamps the offset to 0..deleteWidth: at scroll 150 with deltaX 70 and
                    // deleteWidth 200, restX is 220, so the row pins at 200. These early returns
                    // skip updating lastX and lastY and skip the list's own scrolling.
                    int restX = scrollX + deltaX;
                    if(restX <=0){
                        itemLayout.scrollTo(0,0);
                        return true;
                    }
                    if(restX >=deleteWidth){
                        itemLayout.scrollTo(deleteWidth,0);
                        return true;
                    }
                    itemLayout.scrollBy(deltaX,0);
                }
                break;
        }
        lastX = currentX;
        lastY = currentY;

        return super.onTouchEvent(event);
    }
    /**
     * Static, so one listener is shared by every instance of the list and by all view holders.
     */
    private static ItemActionListener itemClickListener;
    public void setOnItemClickListener(ItemActionListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
