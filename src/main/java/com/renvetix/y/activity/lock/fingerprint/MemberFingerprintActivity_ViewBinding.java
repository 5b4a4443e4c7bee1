/*
 * Connects a MemberFingerprintActivity to the views of its layout, and later undoes that link. The
 * constructor looks up each view in source by id. It stores the views the activity keeps as fields
 * and attaches debounced click listeners that call back into the activity. Views that only carry a
 * listener are held in this object's own fields. unbind nulls the activity's fields and detaches
 * every listener, and it can run once per instance: a second call finds target already null and
 * throws.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class MemberFingerprintActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private MemberFingerprintActivity target;
    /**
     * tvUserView, tvMoreView and btnDeleteView keep the clickable views so unbind can detach their
     * listeners; btn_delete has no activity field at all, so this is its only reference.
     */
    private View tvUserView;
    private View tvMoreView;
    private View btnDeleteView;
    /**
     * One holder per add button, numbered like the btn_add_fingerprint_N ids from 0 to 9; they
     * exist so unbind can remove the listeners, which the btn_add_fingerprints list field is not
     * used for.
     */
    private View addFingerprintView0;
    private View addFingerprintView1;
    private View addFingerprintView2;
    private View addFingerprintView3;
    private View addFingerprintView4;
    private View addFingerprintView5;
    private View addFingerprintView6;
    private View addFingerprintView7;
    private View addFingerprintView8;
    private View addFingerprintView9;

    /**
     * target is final because every anonymous listener below captures it; source is the root view
     * in which every id must be found.
     */
    public MemberFingerprintActivity_ViewBinding(final MemberFingerprintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when an id is absent from source, and the
        // quoted description names the field or method in that message, so a layout that drops any
        // of these ids fails at bind time rather than later with a null field.
        target.layout_bg = Utils.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onTvUserClicked'");
        // castView checks that the found view really is a FontTextView; the same view object is
        // also kept in tvUserView for listener removal.
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
        tvUserView = view;
        // DebouncingOnClickListener ignores clicks that follow an earlier one too closely, so a
        // quick double tap calls onTvUserClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTvUserClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more,
                "field 'tv_more' and method 'onTvMoreClicked'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", FontTextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTvMoreClicked();
            }
        });
        // titleBarText gets no listener and so needs no holder field here.
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onDeleteClicked();
            }
        });

        // All ten add buttons call the same addFingerprint and pass the clicked view p0, the only
        // argument that differs between them.
        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_0, "method 'addFingerprint'");
        addFingerprintView0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_1, "method 'addFingerprint'");
        addFingerprintView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_2, "method 'addFingerprint'");
        addFingerprintView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_3, "method 'addFingerprint'");
        addFingerprintView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_4, "method 'addFingerprint'");
        addFingerprintView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_5, "method 'addFingerprint'");
        addFingerprintView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_6, "method 'addFingerprint'");
        addFingerprintView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_7, "method 'addFingerprint'");
        addFingerprintView7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_8, "method 'addFingerprint'");
        addFingerprintView8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });

        // Last button listener; adding an eleventh slot needs a new id, holder field, listener
        // block, unbind lines and an entry in each of the three lists below.
        view = Utils.findRequiredView(source, R.id.btn_add_fingerprint_9, "method 'addFingerprint'");
        addFingerprintView9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addFingerprint(p0);
            }
        });
        // The same ten button ids are looked up again, this time as LinearLayout, so each add
        // button must be a LinearLayout in the layout or the cast throws; list position i holds
        // btn_add_fingerprint_i, e.g. index 3 is the view whose click passes btn_add_fingerprint_3
        // to addFingerprint.
        target.btn_add_fingerprints = Utils.listOf(Utils.findRequiredViewAsType(source,
                R.id.btn_add_fingerprint_0, "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_add_fingerprint_1,
                        "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source,
                        R.id.btn_add_fingerprint_2, "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_add_fingerprint_3,
                        "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source,
                        R.id.btn_add_fingerprint_4, "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_add_fingerprint_5,
                        "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source,
                        R.id.btn_add_fingerprint_6, "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_add_fingerprint_7,
                        "field 'btn_add_fingerprints'", LinearLayout.class), Utils.findRequiredViewAsType(source,
                        R.id.btn_add_fingerprint_8, "field 'btn_add_fingerprints'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_add_fingerprint_9, "field 'btn_add_fingerprints'",
                LinearLayout.class));
        // Text views in the same 0 to 9 order, so txt_add_fingerprints.get(i) and
        // btn_add_fingerprints.get(i) come from ids with the same suffix i.
        target.txt_add_fingerprints = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_0,
                "field 'txt_add_fingerprints'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_1, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_2, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_3, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_4, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_5, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_6, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_7, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_8, "field 'txt_add_fingerprints'",
                        TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_add_fingerprint_9, "field 'txt_add_fingerprints'",
                        TextView.class));
        // Icon views, again ordered 0 to 9 so each index lines up with the other two lists;
        // neither these nor the text views get listeners, so they have no holder fields.
        target.img_fingerprint_types = Utils.listOf(Utils.findRequiredViewAsType(source,
                R.id.img_fingerprint_type_0, "field 'img_fingerprint_types'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_1, "field 'img_fingerprint_types'",
                ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_2, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_3, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_4, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_5, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_6, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_7, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_8, "field 'img_fingerprint_types'",
                        ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_fingerprint_type_9, "field 'img_fingerprint_types'",
                        ImageView.class));
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the method null the field first and still clear the
        // activity's fields through activity.
        MemberFingerprintActivity activity = this.target;
        // A second call fails here instead of reaching the holder fields, which the first call
        // nulled and which would then throw NullPointerException.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's view fields stops it from reaching views of a layout that may be
        // discarded; the three lists are dropped whole.
        activity.layout_bg = null;
        activity.tvUser = null;
        activity.tv_more = null;
        activity.titleBarText = null;
        activity.btn_add_fingerprints = null;
        activity.txt_add_fingerprints = null;
        activity.img_fingerprint_types = null;
        // Each anonymous listener holds the captured target, so a view that outlived the unbind
        // would otherwise keep the activity reachable and could still call its methods.
        this.tvUserView.setOnClickListener(null);
        this.tvUserView = null;
        this.tvMoreView.setOnClickListener(null);
        this.tvMoreView = null;
        this.btnDeleteView.setOnClickListener(null);
        this.btnDeleteView = null;
        // The ten add-button listeners are cleared in index order through the holder fields, since
        // btn_add_fingerprints was already nulled above.
        this.addFingerprintView0.setOnClickListener(null);
        this.addFingerprintView0 = null;
        this.addFingerprintView1.setOnClickListener(null);
        this.addFingerprintView1 = null;
        this.addFingerprintView2.setOnClickListener(null);
        this.addFingerprintView2 = null;
        this.addFingerprintView3.setOnClickListener(null);
        this.addFingerprintView3 = null;
        this.addFingerprintView4.setOnClickListener(null);
        this.addFingerprintView4 = null;
        this.addFingerprintView5.setOnClickListener(null);
        this.addFingerprintView5 = null;
        this.addFingerprintView6.setOnClickListener(null);
        this.addFingerprintView6 = null;
        this.addFingerprintView7.setOnClickListener(null);
        this.addFingerprintView7 = null;
        this.addFingerprintView8.setOnClickListener(null);
        this.addFingerprintView8 = null;
        this.addFingerprintView9.setOnClickListener(null);
        this.addFingerprintView9 = null;
    }
}
