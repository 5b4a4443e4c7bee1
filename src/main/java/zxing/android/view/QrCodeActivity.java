/*
 * Scans codes with zxing's MultiFormatReader and returns the text to the caller. onCreate builds
 * the layout and registers for the preview surface. surfaceCreated opens the camera and asks for a
 * single preview frame; onPreviewFrame decodes it and asks for the next frame whenever it finds
 * nothing. A code found in a frame or in an album image goes through returnCode, which releases
 * the camera before setting the result and finishing. The camera field is non-null only between a
 * successful open and releaseCamera, and switchLight does nothing outside that window.
 */
package zxing.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.renvetix.y.R;

import java.io.InputStream;

/**
 * Scanning screen: the camera preview under QrCodeFinderView. Preview frames are decoded with
 * zxing until one holds a code, whose text goes back to the caller as the extra "code" with
 * RESULT_OK. showAlbum adds a button that decodes a picture picked from the album instead,
 * showLight a button that switches the torch.
 */
public class QrCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code for the album picker, checked in onActivityResult to tell its result apart.
     */
    private static final int REQUEST_ALBUM = 1;

    /**
     * One reader serves both decode paths; decode resets it after every attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * The torch state as this screen last set it. It starts off and flips on each press; it is not
     * read back from the camera.
     */
    private boolean lightOn;

    /**
     * The result arrives in the calling activity's onActivityResult with the given requestCode,
     * and the text is under the extra "code".
     */
    public static void start(Activity activity, boolean showAlbum, boolean showLight, int requestCode) {
        activity.startActivityForResult(createIntent(activity, showAlbum, showLight), requestCode);
    }

    /**
     * The result goes to the fragment's own onActivityResult.
     */
    public static void startForResult(Fragment fragment, boolean showAlbum, boolean showLight, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), showAlbum, showLight), requestCode);
    }

    /**
     * onCreate reads both flags, and a missing flag counts as false, so that button is not shown.
     */
    private static Intent createIntent(Context context, boolean showAlbum, boolean showLight) {
        return new Intent(context, QrCodeActivity.class)
                .putExtra("showAlbum", showAlbum)
                .putExtra("showLight", showLight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the preview, so the finder view is drawn over the camera image.
        root.addView(new QrCodeFinderView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout buttons = new LinearLayout(this);
        if (getIntent().getBooleanExtra("showAlbum", false)) {
            addButton(buttons, android.R.drawable.ic_menu_gallery, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any app that can supply an image may answer; its pick returns through
                    // onActivityResult with REQUEST_ALBUM.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                    startActivityForResult(intent, REQUEST_ALBUM);
                }
            });
        }
        if (getIntent().getBooleanExtra("showLight", false)) {
            addButton(buttons, android.R.drawable.ic_menu_day, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchLight();
                }
            });
        }
        // Added last, so the button row sits above both the preview and the finder overlay, at the
        // bottom centre.
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // Camera work waits for the surface: nothing opens until surfaceCreated runs.
        preview.getHolder().addCallback(this);
    }

    private void addButton(LinearLayout buttons, int iconRes, View.OnClickListener listener) {
        ImageView button = new ImageView(this);
        button.setImageResource(iconRes);
        button.setOnClickListener(listener);
        // Padding comes from a dimension resource and is the same for every button.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        button.setPadding(padding, padding, padding, padding);
        buttons.addView(button);
    }

    private void switchLight() {
        if (camera == null) {
            return;
        }
        lightOn = !lightOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // 90 degrees turns the on-screen preview for a portrait screen; the byte frames handed
            // to onPreviewFrame are not rotated by it.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame. Because onPreviewFrame registers again
            // when it finds no code, frames are decoded one after another rather than piling up.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // no camera, or it is in use: the album button still works
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface, as when the screen goes away, releases the camera so it can be
        // opened again later.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The pending one-shot request is dropped before the preview stops and the camera is
            // released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a second call do nothing, as when returnCode is later
            // followed by surfaceDestroyed.
            camera = null;
        }
    }

    /**
     * Decodes one preview frame; without a code the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame is decoded, from corner (0, 0) at full preview size, using only its
        // luminance plane; false means the image is not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false));
        if (code != null) {
            returnCode(code);
        } else {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result returns without showing any
        // message.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String code = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Pixels are copied out as one ARGB int each, so a 1000 by 1000 image takes an
                // array of one million ints, about 4 MB. Running out of memory there is caught
                // below and ends with the toast.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                code = decode(new RGBLuminanceSource(width, height, pixels));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Each failure, from an unreadable image to an image with no code, ends with the same
        // toast, and the scanner stays open.
        if (code != null) {
            returnCode(code);
        } else {
            Toast.makeText(this, R.string.scan_right_qrcode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The text of the first code found in the image, or null when it holds none.
     */
    String decode(LuminanceSource source) {
        try {
            // HybridBinarizer turns the luminance into black and white before decoding. The reset
            // in finally runs after each attempt, whether or not a code was found.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // ReaderException covers no code found as well as a code that fails its checks or
            // format; both give null.
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * The camera is released before the result is set, and the caller reads the text under "code".
     */
    private void returnCode(String code) {
        releaseCamera();
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }
}
