package com.valtalia.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvetix.y.R;

/**
 * The last row of a paged list: a spinner while more pages may come ({@link State#Loading}), a
 * note once the list has ended ({@link State#TheEnd}), nothing before the first page
 * ({@link State#Normal}).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, Loading, TheEnd
    }

    private final ProgressBar progress;
    private final TextView text;
    private State state;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        text.setText(state == State.TheEnd ? R.string.lib_footer_end : R.string.lib_footer_loading);
    }
}
