/*
 * Shows a one-time unlock password for the current lock and keeps it fresh with a Handler message
 * 0 that reschedules itself. For locks whose type in BleConfig is not 7, the code is computed on
 * the device every second from the lock's key, together with the seconds left in the current
 * minute. For type 7 it is fetched from the IoT service every five minutes, and the countdown and
 * detail views are hidden. initViews starts the loop with one immediate message and onDestroy
 * removes the pending ones.
 */
package com.renvetix.y.activity.lock.password;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.nokeiotlibrary.http.BaseSubscriber;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.app.utils.ByteUtils;
import com.renvetix.app.utils.LinAuthenication;

import java.util.Calendar;

/**
 * 动态密码
 */

public class DynamicPasswordActivity extends BaseActivity {

    @BindView(R.id.txt_password) TextView txt_password;
    @BindView(R.id.txt_time)     TextView txt_time;
    @BindView(R.id.txt_detail)       TextView txt_detail;


    /**
     * Created in initViews for one of the two lock kinds; each handled message 0 queues the next,
     * so the loop runs until its messages are removed.
     */
    Handler refreshHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getRsString(R.string.password_dynamic), true);


        if (BleConfig.getInstance().getLockType() != 7) {

            refreshHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            try {
                                // The key fills the front of a 20-byte buffer, bytes 16 to 19 are
                                // then set to zero, and the whole buffer is encoded as the secret
                                // for the code.
                                byte[] buffer = new byte[20];
                                for (int i = 0; i < BleConfig.getInstance().getKey().length; i++) {
                                    buffer[i] = BleConfig.getInstance().getKey()[i];
                                }
                                buffer[16] = 0;
                                buffer[17] = 0;
                                buffer[18] = 0;
                                buffer[19] = 0;
                                String secret = ByteUtils.encodeSecret(buffer);
                                String code = LinAuthenication.generateOtp(secret);
                                txt_password.setText(code);

                                // The countdown is the seconds left in the current minute: at
                                // second 45 it shows "15s", at second 0 it shows "60s".
                                Calendar c = Calendar.getInstance();
                                int second = c.get(Calendar.SECOND);
                                txt_time.setText((60 - second) + "s");
                            } catch (LinAuthenication.OtpSourceException e) {
                                e.printStackTrace();
                            }
                            // Queued outside the try, so a failed code generation is still retried
                            // one second later.
                            refreshHandler.sendEmptyMessageDelayed(0, 1000);
                            break;
                    }
                }
            };
        } else {
            //类型 7 的锁的动态密码
            txt_time.setVisibility(View.INVISIBLE);
            txt_detail.setVisibility(View.INVISIBLE);
            refreshHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            // The request runs asynchronously, and only a successful reply changes
                            // the shown password.
                            IOTUtils.temppasswd(new BaseSubscriber(DynamicPasswordActivity.this, true) {
                                @Override
                                public void onSuccess(int code, String value) {
                                    txt_password.setText(value);
                                }
                            });
                            // 5 * 60 * 1000 = 300000 ms between fetches.
                            refreshHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);//每隔五分钟刷新一次动态密码
                            break;
                    }
                }
            };
        }

        // The first message goes out without delay, so a password appears as soon as the screen
        // opens.
        refreshHandler.sendEmptyMessage(0);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshHandler.sendEmptyMessageDelayed(0, 1000);
        // removeMessages(0) drops every queued message 0, including the one queued just above, so
        // no refresh runs after the activity is destroyed.
        refreshHandler.removeMessages(0);
    }

}
