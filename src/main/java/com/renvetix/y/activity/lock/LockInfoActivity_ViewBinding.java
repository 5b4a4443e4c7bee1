/*
 * Connects LockInfoActivity to its layout: the constructor looks up twelve views by id into the
 * activity's fields and attaches debounced click handlers to four views, two of which (tv_more and
 * tv_open_lock) are also stored as fields. The BLE and GPRS buttons are kept only in this binding,
 * so the activity reaches them only through their handlers. unbind must follow the constructor
 * exactly once: it nulls target, clears each field and listener, and a repeat call throws
 * IllegalStateException.
 */
package com.renvetix.y.activity.lock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.main.view.LaybelLayout;
import com.valtalia.library.widget.CustomCircleProgressBar;

import pl.droidsonroids.gif.GifImageView;

public class LockInfoActivity_ViewBinding implements Unbinder {
    private LockInfoActivity target;

    private View moreView;
    private View openBleView;
    private View openLockView;
    private View openGprsView;

    public LockInfoActivity_ViewBinding(final LockInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error; castView then checks that the view is a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        moreView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls setTvMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvMore(v);
            }
        });
        target.pgb_unlock = Utils.findRequiredViewAsType(source, R.id.pgb_unlock, "field 'pgb_unlock'", CustomCircleProgressBar.class);
        target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tvBluetooth'", TextView.class);
        target.chk_sensor = Utils.findRequiredViewAsType(source, R.id.chk_sensor, "field 'chk_sensor'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_open_lock, "field 'tvOpenLock' and method 'setTvOpenLock'");
        target.tvOpenLock = Utils.castView(view, R.id.tv_open_lock, "field 'tvOpenLock'", TextView.class);
        openLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvOpenLock(v);
            }
        });
        // Bound as a CheckBox, so the view with this id in the layout must be a CheckBox or
        // binding fails.
        target.img_bg_unlock = Utils.findRequiredViewAsType(source, R.id.img_bg_unlock, "field 'img_bg_unlock'", CheckBox.class);
        target.rlOpenBg = Utils.findRequiredViewAsType(source, R.id.rl_open_bg, "field 'rlOpenBg'", RelativeLayout.class);
        target.img_gif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'img_gif'", GifImageView.class);
        target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", LaybelLayout.class);
        target.txt_electric = Utils.findRequiredViewAsType(source, R.id.txt_electric, "field 'txt_electric'", TextView.class);
        target.img_radar = Utils.findRequiredViewAsType(source, R.id.img_radar, "field 'img_radar'", ImageView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
        // No field receives this view; it is kept in openBleView only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_open_ble, "method 'onTvOpenBleClicked'");
        openBleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvOpenBleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_gprs, "method 'onTvOpenGprsClicked'");
        openGprsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvOpenGprsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy of target is taken so the fields can still be cleared after this.target is
        // nulled.
        LockInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMore = null;
        target.pgb_unlock = null;
        target.tvBluetooth = null;
        target.chk_sensor = null;
        target.tvOpenLock = null;
        target.img_bg_unlock = null;
        target.rlOpenBg = null;
        target.img_gif = null;
        target.layout_type = null;
        target.txt_electric = null;
        target.img_radar = null;
        target.layout_bottom = null;

        // Removing the listeners drops their reference to the activity, held through the final
        // target parameter.
        moreView.setOnClickListener(null);
        moreView = null;
        openLockView.setOnClickListener(null);
        openLockView = null;
        openBleView.setOnClickListener(null);
        openBleView = null;
        openGprsView.setOnClickListener(null);
        openGprsView = null;
    }
}
