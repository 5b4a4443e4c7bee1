/*
 * Bottom popup offering share targets, built with an Activity and displayed with show. All four
 * views call the shared onClick. The two WeChat entries send a request through the app-wide WeChat
 * API obtained from App, and the Facebook entry hands off to ShareHelper.
 */
package com.renvetix.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.facebook.CallbackManager;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.app.utils.ShareHelper;

public class SharePopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View contentView;

    public SharePopup(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.anim.push_bow_in);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        contentView.findViewById(R.id.tv_wx).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pyq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_facebook).setOnClickListener(this);
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    public SharePopup show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every branch dismisses before acting, so the popup is gone by the time the chosen share
        // target opens.
        if(id == R.id.bt_cancel){
            dismiss();
        }else if(id == R.id.tv_wx){
            dismiss();
            // tv_wx and tv_pyq build their request the same way; the only difference is the second
            // argument to buildWeChatRequest, 0 here and 1 below.
            App.getInstance().getWxApi().sendReq(ShareHelper.buildWeChatRequest(activity, 0));
        }else if(id == R.id.tv_pyq){
            dismiss();
            App.getInstance().getWxApi().sendReq(ShareHelper.buildWeChatRequest(activity, 1));
        }else if(id == R.id.tv_facebook){
            dismiss();
            // A fresh CallbackManager is created on each tap, and this class keeps no reference to
            // it.
            ShareHelper.shareToFacebook(activity, CallbackManager.Factory.create());
        }
    }
}
