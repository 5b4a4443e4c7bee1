/*
 * Stands for android-gif-drawable's GifImageView (pl.droidsonroids.gif), whose GIF decoder is native
 * Android code that does not load on the JVM host: a plain ImageView, which shows the GIF resource
 * as a still picture.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
