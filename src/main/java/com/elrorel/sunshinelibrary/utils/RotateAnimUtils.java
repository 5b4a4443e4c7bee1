/*
 * Builds one full turn about the view's own centre, repeated without end.
 */
package com.elrorel.sunshinelibrary.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** The endless spin of the search radar. */
public class RotateAnimUtils {

    public static RotateAnimation getRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps each 1.5 s turn at an even speed, so the repeats join without
        // slowing where one turn meets the next.
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
