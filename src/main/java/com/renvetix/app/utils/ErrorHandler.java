/*
 * Turns server result codes and request exceptions into user-facing toasts. showErrorCode maps
 * known code strings to localized messages and shows at most one at the end. Two codes act on
 * their own instead: one shows a success toast, and one clears the stored session and returns to
 * the welcome screen. showError handles a Throwable from a request and treats timeouts separately
 * from all other errors.
 */
package com.renvetix.app.utils;

import android.app.Activity;
import android.content.Context;

import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.valtalia.library.utils.ActManager;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.ToastUtils;

import java.net.SocketTimeoutException;

/**
 * 错误代码处理帮助类
 */

public class ErrorHandler {

    public static void showErrorCode(Activity activity,String code){
        // This stays null for codes with no message, including any code not listed below, so
        // nothing is shown for them.
        String errOut = null;

        // The code must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (code){
            case "0":
                break;
            case "1002":
                errOut = activity.getString(R.string.code_send_fail);
                break;
            case "1003":
                break;
            case  "2001":
                errOut = activity.getString(R.string.code_error);
                break;
            case  "3001":
                // On session expiry, the toast is shown first. Then the stored user and device
                // rows are deleted and the in-memory user is cleared, before every activity is
                // finished, so the welcome screen starts with no logged-in state.
                ToastUtils.show(activity.getString(R.string.login_fail_again_login));
                App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                App.getInstance().getDaoSession().getDeviceListBeanDao().deleteAll();
                App.getInstance().setUser(null);
                //清除所有的Activity，并返回到第一个页面
                ActManager.getAppManager().finishAllActivityAndWelcome();
                break;
            case "4002":
                errOut = activity.getString(R.string.user_info_not_exist);

                break;
            case "4003":
                errOut = activity.getString(R.string.has_been_firend);
                break;
            case "4004":
                errOut = activity.getString(R.string.account_exist);
                break;
            case "4000":
                // The success message is shown here directly and errOut stays null, so the toast
                // at the end is not repeated.
                ToastUtils.show( R.string.sent_success);
                break;
            case "5001":
                break;
            case "5002":
                errOut = activity.getString(R.string.repeat_authorization);
                break;
            case "5003":
                errOut = activity.getString(R.string.no_device_access);
                break;
            case "5005":
                errOut = activity.getString(R.string.lock_name_same);
                break;
            case "5007":
                break;
            case "5009":
                errOut = activity.getString(R.string.member_already_exists);
                break;
            case "7001":
                errOut = activity.getString(R.string.not_use_email_code);
                break;
            case "8000":
                errOut = activity.getString(R.string.account_pwd_error);
                break;
        }

        if(errOut != null){
            ToastUtils.show(errOut);
        }
    }
    public static void showError(Context mContext, Throwable e){
        // Timeouts get their own message and skip the stack trace and logging below.
        if (e instanceof SocketTimeoutException){//请求超时
            ToastUtils.show(mContext.getResources().getString(R.string.er_timeout));
        }
        else
        {
            e.printStackTrace();
            Logger.show("onError:返回错误信息",e.toString());
            //其他错误
            if(e instanceof IllegalStateException ){
                return;
            }
            ToastUtils.show(mContext.getResources().getString(R.string.error));
        }
    }

}
