/*
 * The constructor builds the whole view tree at once: a dim full-screen layer (rootView) holding
 * contentContainer, which stacks white rounded panels for the texts, the extra views and the
 * buttons. show attaches that layer to the activity's content frame and dismiss detaches it, so
 * nothing appears before show. Every button, whether in a row or a list, goes through choose,
 * which tells the listener and then dismisses. The context must be an Activity, because the
 * constructor casts it to reach the window.
 */
package com.elrorel.sunshinelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.R;
import com.elrorel.sunshinelibrary.adapter.AlertButtonAdapter;
import com.elrorel.sunshinelibrary.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An iOS-style dialog laid over the activity: an Alert in the middle of the screen or an
 * ActionSheet at its bottom, with a title, a message, any extra views, and its buttons. The
 * listener gets the chosen button's position among the destructive then the other buttons
 * (0, 1, ...), or {@link #CANCEL_POSITION} for cancel; the dialog then closes.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Kept apart from the button positions, which start at 0.
     */
    public static final int CANCEL_POSITION = -1;
    /** An Alert with at most this many buttons (cancel included) shows them side by side. */
    private static final int HORIZONTAL_BUTTONS_MAX = 2;

    private final Context context;
    private final Style style;
    private final OnItemClickListener listener;
    private final String cancel;
    /**
     * Used only for colour: a button whose text is in this list is drawn in the destructive
     * colour.
     */
    private final List<String> destructive = new ArrayList<>();
    /**
     * Destructive texts come first, then the others, and a button's index here is the position the
     * listener gets: destructive {"Delete"} with others {"Copy","Share"} gives Delete 0, Copy 1,
     * Share 2.
     */
    private final List<String> buttons = new ArrayList<>();

    /**
     * This is the activity's content frame, not the decor view itself; the dialog is laid over it.
     */
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout extContainer;
    private final float density;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.context = context;
        this.style = style;
        this.listener = listener;
        this.cancel = cancel;
        if (destructive != null) {
            this.destructive.addAll(Arrays.asList(destructive));
        }
        buttons.addAll(this.destructive);
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        density = context.getResources().getDisplayMetrics().density;

        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        // A clickable backdrop absorbs taps, so the activity's views underneath do not get them
        // while the dialog is attached.
        rootView.setClickable(true);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Because it is clickable, the dialog takes its own taps, and a tap inside it does not
        // reach rootView's dismiss listener.
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        // An Alert is centred with 40 dp at each side; an ActionSheet sits at the bottom with 10
        // dp at the sides and below.
        int side = dp(style == Style.Alert ? 40 : 10);
        params.setMargins(side, 0, side, style == Style.Alert ? 0 : dp(10));
        rootView.addView(contentContainer, params);

        // newPanel adds to contentContainer, so contentContainer has to exist before this call.
        LinearLayout panel = newPanel();
        addText(panel, title, 17, true);
        addText(panel, msg, 14, false);
        // extContainer sits after the texts and before the buttons, so views from addExtView land
        // between them.
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        panel.addView(extContainer);
        if (style == Style.Alert) {
            initAlertButtons(panel);
        } else {
            initActionSheetButtons(panel);
        }
    }

    private void initAlertButtons(LinearLayout panel) {
        // Cancel counts here too: cancel plus one other (2) gives a side-by-side row, while cancel
        // plus two others (3) gives a vertical list with cancel last.
        int count = buttons.size() + (cancel == null ? 0 : 1);
        if (count > HORIZONTAL_BUTTONS_MAX) {
            List<String> rows = new ArrayList<>(buttons);
            if (cancel != null) {
                rows.add(cancel);
            }
            // In the list, cancel's row index equals buttons.size(), which newButtonList maps back
            // to CANCEL_POSITION.
            panel.addView(newButtonList(rows));
            return;
        }
        LinearLayout row = new LinearLayout(context);
        if (cancel != null) {
            // Zero width with weight 1 gives each button an equal share of the row, with cancel
            // leftmost.
            row.addView(newButton(cancel, CANCEL_POSITION), new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        for (int i = 0; i < buttons.size(); i++) {
            row.addView(newButton(buttons.get(i), i), new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        panel.addView(row);
    }

    private void initActionSheetButtons(LinearLayout panel) {
        panel.addView(newButtonList(buttons));
        if (cancel != null) {
            // newPanel has just added this card to contentContainer with LinearLayout params,
            // which is why the cast below holds; the 8 dp top margin sets cancel apart as its own
            // card.
            LinearLayout cancelPanel = newPanel();
            ((LinearLayout.LayoutParams) cancelPanel.getLayoutParams()).topMargin = dp(8);
            cancelPanel.addView(newButton(cancel, CANCEL_POSITION),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    private LinearLayout newPanel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        panel.setBackground(background);
        contentContainer.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    private void addText(LinearLayout panel, String text, int sizeSp, boolean bold) {
        // A null or empty title or message adds no view at all.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(15), dp(12), dp(15), bold ? dp(4) : dp(12));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        panel.addView(view);
    }

    private TextView newButton(String text, final int position) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(context.getResources().getColor(destructive.contains(text)
                ? R.color.textColor_alert_button_destructive : R.color.textColor_alert_button_others));
        if (position == CANCEL_POSITION) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(position);
            }
        });
        return button;
    }

    private ListView newButtonList(final List<String> rows) {
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setAdapter(new AlertButtonAdapter(rows, destructive));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A list row past the real buttons can only be the cancel row appended last.
                choose(position < buttons.size() ? position : CANCEL_POSITION);
            }
        });
        return list;
    }

    private void choose(int position) {
        // The listener runs before the dialog closes, and it gets this AlertView as o.
        if (listener != null) {
            listener.onItemClick(this, position);
        }
        dismiss();
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (value * density + 0.5f);
    }

    /** Adds views (for example text fields) below the message. */
    public void addExtView(ViewGroup extView) {
        extContainer.addView(extView);
    }

    /** With true, a tap beside the dialog closes it, without telling the listener. */
    public AlertView setCancelable(boolean cancelable) {
        if (cancelable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            rootView.setOnClickListener(null);
            // The backdrop stays clickable, so taps beside the dialog are still absorbed, now
            // without closing it.
            rootView.setClickable(true);
        }
        return this;
    }

    /** Lifts the dialog by this many pixels above its place, to clear the soft keyboard. */
    public void setMarginBottom(int marginBottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        // An ActionSheet keeps its own 10 dp on top of the lift: at density 2, a lift of 600 px
        // gives 620 px, while an Alert gets 600 px.
        params.bottomMargin = marginBottom + (style == Style.Alert ? 0 : dp(10));
        contentContainer.setLayoutParams(params);
    }

    public void setBottomOffset(int marginBottom) {
        setMarginBottom(marginBottom);
    }

    private boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        // Prevents adding rootView a second time, which a view that already has a parent cannot
        // take.
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // Does nothing when the dialog is already closed, so repeated calls have no effect.
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }
}
