/*
 * Robolectric tests of the profile screen: editing the nickname and replacing the avatar. The
 * nickname tests open the editor, type a name and press confirm. An accepted name must reach both
 * the screen and App's user bean. An eleven-letter name gets the too-long toast and leaves the
 * nickname at the account number. The avatar test grants permissions, picks the album option and
 * feeds back an 8 by 8 PNG as the album's result. It then checks the upload toast and the picture
 * address stored on the bean and in the DAO.
 */
package com.renvetix.y.activity.user.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() {
        Screens.signIn("13800001301", "secret1");
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);
        profile.findViewById(R.id.btn_remark_update).performClick();
        ((TextView) profile.findViewById(R.id.etName)).setText("Tom");
        Screens.find(profile, profile.getString(R.string.confirm)).performClick();
        // The label changes only after the server has answered, so this polls before the bean is
        // checked.
        Screens.await(() -> "Tom".equals(profile.txt_nick_name.getText().toString()));
        assertEquals("Tom", App.getInstance().getUserBean().getNickName());
    }

    @Test
    public void aNicknameOfMoreThanEightCharactersIsRefused() {
        Screens.signIn("13800001302", "secret1");
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);
        profile.findViewById(R.id.btn_remark_update).performClick();
        ((TextView) profile.findViewById(R.id.etName)).setText("Bartholomew");
        Screens.find(profile, profile.getString(R.string.confirm)).performClick();
        assertEquals(profile.getString(R.string.remark_name_too_long2), Screens.toast());
        // Nothing changed: the bean still carries the account number as its nickname.
        assertEquals("13800001302", App.getInstance().getUserBean().getNickName());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedToQiniuAndBecomesTheAvatar() throws IOException {
        StandInServer server = StandInServer.start();
        Screens.signIn("13920000501", "secret1");
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);
        // Both permissions are granted before the tap so that no permission request comes between
        // the tap and the chooser.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.img_user_head).performClick();
        // Idling the main looper lets the chooser that is tapped next show up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.choose(profile.getWindow().getDecorView(), profile.getString(com.elrorel.sunshinelibrary.R.string.lib_photo_gallery));

        File picture = new File(profile.getCacheDir(), "face.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 ARGB bitmap written as PNG; PNG ignores the quality value, so 100 has no
            // effect and the file is a small valid image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI is returned as the result of the intent the screen started, the same way
        // the album would answer.
        shadowOf(profile).receiveResult(Screens.nextStarted(profile), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(profile.getString(R.string.upload_successfully), Screens.toast());

        // the server's address of the picture, named by the hash Qiniu gave (28 characters)
        String picUrl = App.getInstance().getUserBean().getPicUrl();
        // Once the 28 characters are cut off, only the files path under the server's app URL may
        // be left, with nothing else in between.
        assertEquals(server.appUrl() + "files/", picUrl.substring(0, picUrl.length() - 28));
        // The same address must also be saved in the single stored user row.
        assertEquals(picUrl, App.getInstance().getDaoSession().getUserBeanDao().loadAll().get(0).getPicUrl());
    }
}
