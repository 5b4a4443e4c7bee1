/*
 * Password field that switches between hidden and visible text when the user lifts a finger over
 * its right-hand compound drawable. Every constructor installs the touch listener. Each tap on the
 * icon flips passwordHidden, replaces the icon and resets the input type; because passwordHidden
 * starts true, the first tap switches to visible text.
 */
package com.renvetix.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renvetix.y.R;

/**
 * 自定义的编辑框，在编辑框最右侧显示表示密码输入是否可见的图标
 */

public class EditText_PassWordDisplay extends EditText implements View.OnTouchListener{
    private boolean passwordHidden = true;
    public EditText_PassWordDisplay(Context context) {
        super(context);
        initListener();
    }

    public EditText_PassWordDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public EditText_PassWordDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }
    public void initListener(){
        setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(getCompoundDrawables()[2] != null){
                // The hit test uses x only: with width 600, right padding 20 and a 48-pixel-wide
                // icon, lifts at x greater than 532 count as taps on the icon.
                boolean touchable = event.getX()>(getWidth()-getPaddingRight()
                        -getCompoundDrawables()[2].getIntrinsicWidth());
                if(touchable){
                    if(getCompoundDrawables()[2] != null){
                        passwordHidden = !passwordHidden;
                        int inputType;
                        if(passwordHidden){
                            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_password_not_visible);
                            // setCompoundDrawables draws with the bounds given here, so the new
                            // icon is 50 by 50 pixels.
                            drawable.setBounds(0,0,50,50);
                            setCompoundDrawables(null,null,drawable,null);
                        }else {
                            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_password_visible);
                            drawable.setBounds(0,0,50,50);
                            setCompoundDrawables(null,null,drawable,null);
                        }
                        setInputType(inputType);
                        // Returning true consumes the lift, so EditText's own touch handling does
                        // not see it; touches elsewhere return false and pass through.
                        return  true;
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
