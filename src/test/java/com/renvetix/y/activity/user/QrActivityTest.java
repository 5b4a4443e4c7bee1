/*
 * Signs in, opens QrActivity and decodes its QR image back to text with ZXing. It checks that the
 * text is the fixed address followed by "?id=" and the signed-in user's id.
 */
package com.renvetix.y.activity.user;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvetix.y.Screens;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QrActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void myCodeReadsAsTheAddressWithMyId() throws Exception {
        UserBean user = Screens.signIn("13920000601", "secret1");
        QrActivity qr = Robolectric.setupActivity(QrActivity.class);

        Bitmap code = ((BitmapDrawable) qr.ivQrZxing.getDrawable()).getBitmap();
        // getPixels fills this array row by row with one ARGB int per pixel, using the width as
        // the stride, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white; QRCodeReader throws if it
        // finds no readable code, and that fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://www.lockvendor.example?id=" + user.getId(), text);
    }
}
