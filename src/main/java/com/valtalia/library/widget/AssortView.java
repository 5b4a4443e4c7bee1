/*
 * Draws 28 labels down the view, each in an equal band of its height, and maps a touch's y
 * position to the band under it. onTouchEvent keeps the selected index, which onDraw paints black
 * while the others stay grey. The listener hears a letter only when the finger enters a new band.
 * It hears onTouchAssortUP on lift or cancel, after the selection is cleared.
 */
package com.valtalia.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * The A–Z index down the side of a grouped list: "↑", the letters and "#", one above the other.
 * Touching or sliding over it reports the letter under the finger; lifting the finger reports
 * that too.
 */
public class AssortView extends Button {

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String letter);

        /**
         * Called on ACTION_UP and ACTION_CANCEL, after selected is reset to -1 and a redraw is
         * requested.
         */
        void onTouchAssortUP();
    }

    private static final String[] LETTERS = {"\u2191", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener listener;
    /**
     * Index into LETTERS of the highlighted band, or -1 while no finger is down.
     */
    private int selected = -1;

    public AssortView(Context context) {
        super(context);
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal band. For an 840-pixel-high view, cell is 840 / 28 = 30 pixels,
        // and the text size is 24 unless 0.8 times the width is smaller.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // The baseline sits a fifth of a cell above the band's bottom edge, so with cell 30
            // the first label is drawn at y = 30 - 6 = 24.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y fraction scales to a band index: y = 100 on an 840-pixel view gives 100 / 840 * 28
        // = 3.33, truncated to 3, label "C". A y at or past the bottom edge gives 28 or more,
        // which the check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reporting only on a change keeps a finger resting inside one band from firing
                // the listener on every move event.
                if (index >= 0 && index < LETTERS.length && index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchAssortListener(LETTERS[index]);
                    }
                }
                // Returning true for the down event keeps the later move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                if (listener != null) {
                    listener.onTouchAssortUP();
                }
                return true;
            default:
                return true;
        }
    }
}
