/*
 * Loads remote images into ImageViews with Glide, tying each request to an Activity, Fragment or
 * Context. Every overload applies the same options: a colour placeholder, center crop, no
 * animation and a fallback image on error. loadRounded adds a private transformation that crops
 * like CenterCrop and then redraws the crop with rounded corners. Its equals, hashCode and disk
 * cache key all include the radius, so Glide caches each radius separately.
 */
package com.renvetix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvetix.y.R;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ImageLoader {


    public static void load(Activity activity,ImageView imageView,String url){

        RequestOptions requestOptions = new RequestOptions().placeholder(R.color.app_bg3).error(R.mipmap.ic_launcher).centerCrop().dontAnimate();

        Glide.with(activity)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * defResId is shown when the load fails; the three-argument Context overload passes the
     * launcher icon here.
     */
    public static void load(Context context,int defResId,ImageView imageView, String url){

        RequestOptions requestOptions = new RequestOptions().placeholder(R.color.app_bg3).error(defResId).centerCrop().dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }
    public static void load(Context context,ImageView imageView, String url){
        load(context,R.mipmap.ic_launcher,imageView,url);

    }

    /**
     * radius is in pixels of the cropped bitmap and is used for both the x and y corner radii.
     */
    public static void loadRounded(Context context,ImageView imageView, String url,int radius){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.app_bg3)
                .error(R.mipmap.ic_launcher)
                .centerCrop().dontAnimate().transform(new RoundedCornersTransformation(radius));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);


    }


    public static void load(Fragment fragment, ImageView imageView, String url){

        RequestOptions requestOptions = new RequestOptions().placeholder(R.color.app_bg3).error(R.mipmap.ic_launcher).centerCrop().dontAnimate();
        Glide.with(fragment)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    private static class RoundedCornersTransformation extends CenterCrop {

        /**
         * This fixed string, together with the radius, identifies the transformation in Glide's
         * cache keys.
         */
        private static final String ID = "com.renvetix.app.utils.ImageLoader.RoundedCornersTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

        private int radius = 0;

        public RoundedCornersTransformation(int radius) {
            this.radius = radius;
        }

        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
            if(null == source)return null;
            // A pooled bitmap of the same size is reused when one is free, otherwise a new one is
            // allocated. ARGB_8888 keeps the alpha channel needed for transparent corners.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The clamped shader paints source pixels only inside the rounded rectangle, and
            // anti-aliasing smooths the curved edges.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF r = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(r, radius, radius, paint);
            return result;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // super.transform runs first, and its returned bitmap, not toTransform, is the one that gets
            // rounded.
            return roundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight));
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends only on the radius, matching hashCode and the disk cache key.
            return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            // For example, radius 8 gives ID.hashCode() * 31 + 8.
            return ID.hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            // The radius is appended as four big-endian bytes, so radius 8 adds 00 00 00 08 and a
            // different radius gives a separate disk cache entry.
            messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        }
    }
}
