/*
 * Drives QrCodeActivity's onPreviewFrame directly with frames built from a QR matrix, using a
 * Robolectric camera whose preview size matches the frames. A blank frame must leave the activity
 * running. A frame carrying the code must finish it with RESULT_OK and the encoded text in the
 * "code" extra.
 */
package zxing.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanning screen reads a code off the camera's preview frames and hands its text back. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    /** A preview frame (NV21: the luminance plane, then colour) showing the matrix. */
    private static byte[] frame(BitMatrix code) {
        int width = code.getWidth();
        int height = code.getHeight();
        // NV21 holds width*height luminance bytes plus half as many again for colour, so a 240x240
        // frame is 240*240*3/2 = 86,400 bytes; the colour part stays zero.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become 0 (dark) and unset ones 255 (light); the cast stores 255 as
                // the byte -1.
                frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void theFirstFrameWithACodeReturnsItsText() throws Exception {
        QrCodeActivity scanner = Robolectric.setupActivity(QrCodeActivity.class);
        // Encoding at 240x240 makes the matrix the same size as the preview set below, so
        // frame(code) fills the whole preview.
        BitMatrix code = new QRCodeWriter().encode("http://www.lockvendor.example?id=AB8001", BarcodeFormat.QR_CODE, 240, 240);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The frame bytes carry no size of their own, so the preview size must match the 240x240
        // frames passed in.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);

        // An all-white frame of the same size holds no code, so the scanner must keep running.
        scanner.onPreviewFrame(frame(new BitMatrix(240, 240)), camera);
        assertFalse(scanner.isFinishing());

        scanner.onPreviewFrame(frame(code), camera);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("http://www.lockvendor.example?id=AB8001", shadowOf(scanner).getResultIntent().getStringExtra("code"));
    }
}
