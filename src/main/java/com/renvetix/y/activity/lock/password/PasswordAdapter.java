/*
 * Shows a lock's passwords in a RecyclerView, with fixed rows around the stored passwords. Other
 * lock types get a master-password row and a dynamic-password row at the top; lock type 7 from
 * BleConfig gets only the dynamic row. Then comes one row per LockPasswordBean and an add row at
 * the end. getItemCount and PasswordViewHolder.bind both read the lock type and map positions the
 * same way, so they must change together. Each holder records where a press lands, so a long press
 * on a stored password can report a screen point and the password's list index, while plain clicks
 * report the raw row position.
 */
package com.renvetix.y.activity.lock.password;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;
import com.renvetix.y.bean.LockPasswordBean;

import java.util.ArrayList;
import java.util.List;

public class PasswordAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so getItemCount works before setPasswords is called. setPasswords
     * stores the caller's list itself, which must not be null, since getItemCount calls size() on
     * it.
     */
    private List<LockPasswordBean> passwords = new ArrayList<>();

    private OnItemClickListener itemClickListener;
    private LongPressListener   longPressListener;

    /**
     * The view is inflated without a parent, so the holder constructor sets its own layout params.
     * The holder keeps the click listener current at creation, so setItemClickListener must be
     * called before rows are created for them to see it.
     */
    public PasswordViewHolder createPasswordViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_password_list, null);
        return new PasswordViewHolder(view, itemClickListener);
    }

    /**
     * 设置item的点击事件
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置长按监听
     */
    public void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void bindPasswordViewHolder(PasswordViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * 设置密码列表
     */
    public void setPasswords(List<LockPasswordBean> passwords) {
        this.passwords = passwords;
        // A full refresh is needed because the fixed rows move whenever the list size changes,
        // such as the add row at the end.
        notifyDataSetChanged();
    }

    /**
     * Two passwords give 5 rows for other lock types (master, dynamic, two passwords, add) and 4
     * rows for type 7 (dynamic, two passwords, add).
     */
    @Override
    public int getItemCount() {

        // 类型 7 的锁没有主密码项
        if (BleConfig.getInstance().getLockType() != 7)
            return passwords.size() + 3;
        else
            return passwords.size() + 2;

    }

    class PasswordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView     nameText;
        ImageView    iconView;
        LinearLayout itemLayout;
        OnItemClickListener clickListener;

        /**
         * Holds where the last ACTION_DOWN landed, relative to the row layout; the long-press
         * handlers set in bind read it.
         */
        int touchX, touchY;

        public PasswordViewHolder(View view, OnItemClickListener clickListener) {
            super(view);
            itemLayout = (LinearLayout)view.findViewById(R.id.layout_item);
            nameText = (TextView) view.findViewById(R.id.txt_name);
            iconView = (ImageView)view.findViewById(R.id.img);

            this.clickListener = clickListener;

            itemLayout.setOnClickListener(this);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are needed because a
            // view inflated with a null parent has no RecyclerView layout params.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

            itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                        touchX = (int)event.getX();
                        touchY = (int)event.getY();
                    }
                    // Returning false leaves the event unconsumed, so the row's click and
                    // long-click listeners still fire.
                    return false;
                }
            });

        }

        /**
         * Every branch sets the long-click listener, and fixed rows clear it. Holders are reused,
         * so without this a fixed row would keep a listener from a password row it showed earlier.
         */
        public void bind(final int position) {
            if (BleConfig.getInstance().getLockType() != 7) {
                if (position == 0) {
                    nameText.setText(R.string.password_master);
                    iconView.setImageResource(R.mipmap.icon_zhu_pass);
                    itemLayout.setOnLongClickListener(null);
                } else if (position == 1) {
                    nameText.setText(R.string.password_dynamic);
                    iconView.setImageResource(R.mipmap.icon_dynamic_pass);
                    itemLayout.setOnLongClickListener(null);
                } else if (position == passwords.size() + 2) {
                    nameText.setText(R.string.password_add);
                    iconView.setImageResource(R.mipmap.icon_pass_item);
                    itemLayout.setOnLongClickListener(null);
                } else {
                    // Password rows start at position 2 here, so position 2 shows
                    // passwords.get(0).
                    LockPasswordBean passwordBean = passwords.get(position - 2);

                    nameText.setText(passwordBean.getName());
                    iconView.setImageResource(R.mipmap.icon_pass_item);

                    itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            int [] location = new int[2];
                            view.getLocationOnScreen(location);
                            if (longPressListener != null) {
                                // x is the press point on screen. y is the press point moved up by
                                // the row's height. position - 2 turns the row back into an index
                                // into passwords.
                                longPressListener.onLongPress(location[0] + touchX,location[1] + touchY - view.getHeight(), position - 2);
                            }
                            // Returning true consumes the long press so no click follows it.
                            return true;
                        }
                    });
                }
            } else {
                if (position == 0) {
                    nameText.setText(R.string.password_dynamic);
                    iconView.setImageResource(R.mipmap.icon_dynamic_pass);

                    itemLayout.setOnLongClickListener(null);
                } else if (position == passwords.size() + 1) {
                    nameText.setText(R.string.password_add);
                    iconView.setImageResource(R.mipmap.icon_pass_item);
                    itemLayout.setOnLongClickListener(null);
                } else {
                    // With only the dynamic row above, position 1 maps to passwords.get(0) and the
                    // add row sits at passwords.size() + 1.
                    LockPasswordBean passwordBean = passwords.get(position - 1);

                    nameText.setText(passwordBean.getName());
                    iconView.setImageResource(R.mipmap.icon_pass_item);

                    itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            int [] location = new int[2];
                            view.getLocationOnScreen(location);
                            if (longPressListener != null) {
                                longPressListener.onLongPress(location[0] + touchX,location[1] + touchY - view.getHeight(), position - 1);
                            }
                            return true;
                        }
                    });
                }
            }


        }

        @Override
        public void onClick(View view) {
            // Unlike the long press, this reports the adapter row position, not a passwords index,
            // so the listener has to account for the fixed rows itself.
            if (clickListener != null)
                clickListener.onItemClick(view, getAdapterPosition());
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder always creates a PasswordViewHolder, so this cast holds for every
        // view type.
        bindPasswordViewHolder((PasswordViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPasswordViewHolder(parent, viewType);
    }

    /**
     * 长按监听
     */
    public interface LongPressListener {
        /**
         * 触发长按
         * @param x 屏幕 x
         * @param y 屏幕 y
         * @param position 密码列表中的位置
         */
        public void onLongPress(int x, int y, int position);
    }
}
