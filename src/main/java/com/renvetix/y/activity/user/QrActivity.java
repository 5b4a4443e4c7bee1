/*
 * Shows the signed-in user's QR code. When the screen builds its views, showQrCode puts together a
 * link carrying the user's id, sizes the code from a dimension resource and calls createQrCode.
 * createQrCode encodes the text with ZXing, paints each module black or white into a pixel array,
 * and passes the bitmap to overlayLogo to centre the launcher icon on top. A null from either
 * helper leaves the image view unchanged.
 */
package com.renvetix.y.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class QrActivity extends BaseActivity {

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_qr_zxing)
    ImageView ivQrZxing;

    // Draws the overlay centred on the source, scaled to a fifth of the source's width.
    private static Bitmap overlayLogo(Bitmap src, Bitmap overlay) {
        // A missing source yields null, but a missing overlay returns the source itself, so
        // callers cannot assume they get a new bitmap.
        if (src == null) {
            return null;
        }
        if (overlay == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        // The same split holds for sizes: a zero-sized source yields null, while a zero-sized
        // overlay returns the source unchanged.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (overlayWidth == 0 || overlayHeight == 0) {
            return src;
        }
        // Only the width sets the factor, and it is applied to both axes, so the logo keeps its
        // aspect ratio; e.g. a 500 px source and a 50 px wide logo give (500 / 5) / 50 = 2.0, so
        // the logo is drawn 100 px wide.
        float scaleSize = (srcWidth * 1.0f / 5) / overlayWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        // Any failure while drawing yields null rather than a partly drawn bitmap.
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // The scale pivots on the centre and the overlay is placed at the centred offset in
            // unscaled coordinates, so its centre stays on the source's centre while its size
            // changes.
            canvas.scale(scaleSize, scaleSize, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(overlay, (srcWidth - overlayWidth) / 2, (srcHeight - overlayHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns a size-by-size bitmap, with the logo overlaid when one is given, or null when
     * encoding throws WriterException; other exceptions reach the caller.
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the QR standard's highest error-correction level, which leaves the most
            // room for the logo drawn over the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Pixels are stored row by row, so module (x, y) lands at index y * size + x; set
            // modules become opaque black and the rest opaque white.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                // overlayLogo can return null, and then this method returns null too.
                bitmap = overlayLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showQrCode() {

        setToolBarInfo(getRsString(R.string.my_qrcode), true);
        // If the icon cannot be decoded as a bitmap, decodeResource returns null and the code is
        // drawn without a logo.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // getUserBean() must be non-null here. This uses getId(), while the profile screen shows
        // getUserId().
        String content = "http://www.lockvendor.example?id=" + App.getInstance().getUserBean().getId();
        // The dimension is converted to whole pixels and used as both the width and the height of
        // the code.
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_211);
        Bitmap bitmap = createQrCode(content, width, logo);
        if (bitmap != null)
            this.ivQrZxing.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showQrCode();
    }
}
