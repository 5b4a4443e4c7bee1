package com.renvetix.y.view;

import android.app.Activity;
import android.view.View;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.bean.MemberFingerprintBean;

/**
 * The menu of one stored fingerprint, as a sheet over the screen: delete it, or make it the alarm
 * fingerprint (an alarm one back into an ordinary one). The choice goes to the listener.
 */
public class FingerprintDialog {

    public interface FingerprintListener {
        void onDeleteFingerprint(MemberFingerprintBean fingerprint);

        /** isAlert: whether the fingerprint is to be the alarm one. */
        void onResetFingerprint(MemberFingerprintBean fingerprint, boolean isAlert);
    }

    private final Activity activity;
    private final MemberFingerprintBean fingerprint;
    private FingerprintListener listener;

    public FingerprintDialog(Activity activity, MemberFingerprintBean fingerprint) {
        this.activity = activity;
        this.fingerprint = fingerprint;
    }

    public void setListener(FingerprintListener listener) {
        this.listener = listener;
    }

    /** Shows the menu over the screen that holds the view. */
    public void attachTo(View view) {
        final boolean isAlert = fingerprint.getAlert() != 0;
        String[] items = {activity.getString(R.string.delete),
                activity.getString(isAlert ? R.string.fingerprint_set_normal : R.string.fingerprint_set_alarm)};
        new AlertView(null, null, activity.getString(R.string.cancel), null, items, view.getContext(),
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (listener == null || position == AlertView.CANCEL_POSITION) {
                    return;
                }
                if (position == 0) {
                    listener.onDeleteFingerprint(fingerprint);
                } else {
                    listener.onResetFingerprint(fingerprint, !isAlert);
                }
            }
        }).show();
    }
}
