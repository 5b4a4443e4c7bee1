/*
 * Static factories for no-title dialogs built on one confirm layout, plus a separate fingerprint
 * prompt. showTip, showAlert and showSingleButton all delegate to showConfirm and differ only in
 * which click callbacks they pass. Each factory builds, shows and returns the dialog, so callers
 * keep the returned Dialog if they must dismiss it later.
 */
package com.renvetix.main.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetix.y.R;

/**
 *  AlertDialog helper
 */

public class DialogHelper {


    public static Dialog showTip(Context context,String tip){
       return showConfirm(context,tip,null,null);
    }
    /**
     * Picks the icon from ft (0, 1 or 2; any other value keeps the layout's default image) and
     * sets the hint only when state is non-null. This dialog ignores both the back key and outside
     * touches, so the caller must dismiss the returned dialog.
     */
    public static Dialog showFingerprint(Context context, String state, int ft) {
        final Dialog customDialog=new Dialog(context, R.style.no_title);
        View view = View.inflate(context, R.layout.view_zhiwen_show, null);
        switch (ft) {
            case 0:
                ((ImageView) view.findViewById(R.id.ft_zhiwen)).setImageResource(R.mipmap.icon_safe_fingerprint_uncheck);
                break;
            case 1:
                ((ImageView) view.findViewById(R.id.ft_zhiwen)).setImageResource(R.mipmap.icon_safe_fingerprint_checked);
                break;
            case 2:
                ((ImageView) view.findViewById(R.id.ft_zhiwen)).setImageResource(R.mipmap.icon_fingerprint_warning);
                break;
        }
        if (state!=null)
            ((TextView) view.findViewById(R.id.tv_hint)).setText(state);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.setContentView(view);
        customDialog.show();
        return customDialog;
    }

    public static Dialog showAlert(Context context,String alertStr,View.OnClickListener oncl) {
        return showConfirm(context,alertStr, oncl, null);
    }

    public static Dialog showConfirm(Context context, String Str, View.OnClickListener oncl, View.OnClickListener ncl) {
        final Dialog customDialog = new Dialog(context, R.style.no_title);
        View view = View.inflate(context, R.layout.custom_alert_view, null);
        final TextView bt1=(TextView) view.findViewById(R.id.bt_ok);
        final TextView bt2=(TextView) view.findViewById(R.id.bt_cancel);
        // An empty or null message leaves the layout's own content text in place.
        if (!TextUtils.isEmpty(Str)){
            TextView tv=(TextView)view.findViewById(R.id.tv_content);
            tv.setText(Str);
        }
        // The cancel button appears only when a cancel callback is given; both buttons run their
        // callback, if any, before dismissing.
        if(ncl==null) bt2.setVisibility(View.GONE);
        else bt2.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ncl!=null) ncl.onClick(v);
                customDialog.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(oncl!=null) oncl.onClick(v);
                customDialog.dismiss();
            }
        });
        customDialog.setCanceledOnTouchOutside(false);

        // The back key cancels this dialog, but touches outside it do not.
        customDialog.setCancelable(true);
        customDialog.setContentView(view);
        customDialog.show();
        return customDialog;
    }

    public static void showSingleButton(Context context,String str, View.OnClickListener oncl) {
        // Passes a do-nothing listener, so the cancel button is shown but only closes the dialog.
        showConfirm(context,str, oncl,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
