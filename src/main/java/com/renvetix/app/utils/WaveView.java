/*
 * Draws expanding, fading circles from the view's centre. While running is set, start posts a
 * runnable that adds a Ripple every speed milliseconds. onDraw sizes and fades each ripple by its
 * age over duration, drops expired ones, and redraws every 10 ms while any remain. stop clears
 * running and the pending runnable, so existing ripples finish fading on their own.
 */
package com.renvetix.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    private Interpolator interpolator;
    private List<Ripple> ripples = new ArrayList<Ripple>();
    private Paint paint;
    private float initialRadius;
    /**
     * Fraction of the smaller side used as the outer diameter, unless setMaxRadius has been
     * called.
     */
    private float maxRadiusRate = 0.85f;
    private float maxRadius;
    //波圆的消散时间
    private long duration = 2000;
    //产生波圆的间隔时间
    private int speed = 2000;
    private long lastRippleTime;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new LinearInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
    }

    /**
     * Once setMaxRadius is called, onSizeChanged no longer overwrites maxRadius.
     */
    private boolean maxRadiusSet;

    //波圆环
    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addRipple();
                postDelayed(this, speed);
            }
        }
    };

    public void start() {
        if (!running) {
            running = true;
            // Runs the first tick at once so a ripple appears immediately; later ticks reschedule
            // themselves.
            waveRunnable.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(waveRunnable);
    }

    private void addRipple() {
        long now = System.currentTimeMillis();
        // Drops ticks that come closer together than speed, so calling stop and then start within
        // the interval adds no extra ripple.
        if (now - lastRippleTime < speed)  {
            return;
        }

        Ripple ripple = new Ripple();
        ripples.add(ripple);
        // Invalidating starts the onDraw loop, which keeps itself going only while ripples exist.
        invalidate();
        lastRippleTime = now;
    }

    private class Ripple {

        private long startTime = System.currentTimeMillis();

        public int getAlpha() {
            // Age divided by duration runs from 0 at birth to 1 at expiry; with the linear
            // interpolator, a ripple 500 ms into 2000 has alpha (int)(255*0.75) = 191.
            final float normalized = (float) (System.currentTimeMillis() - (startTime)) / (duration);
            float alpha = 1 - interpolator.getInterpolation(normalized);
            return (int) (255 * alpha);
        }

        public float getRadius() {
            final float normalized = (float) (System.currentTimeMillis() - (startTime)) / (duration);
            // Grows from initialRadius to maxRadius; for example, with initial 20, max 100 and
            // half the duration elapsed, the radius is 60.
            return initialRadius + (interpolator.getInterpolation(normalized) * (maxRadius - initialRadius));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            Ripple ripple = iterator.next();
            // Ripples at or past duration are removed through the iterator, so the list only holds
            // live ripples.
            if ((System.currentTimeMillis() - ripple.startTime) < duration) {
                paint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, ripple.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }

        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For example, a 400x300 view with rate 0.85 gets maxRadius 300*0.85/2 = 127.5.
            maxRadius = (Math.min(w, h) * maxRadiusRate) / 2.0f;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    /**
     * A null interpolator falls back to a linear one, so the Ripple getters always have one to
     * call.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style type) {
        paint.setStyle(type);
    }

}
