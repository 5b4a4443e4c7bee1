package com.renvetix.y.activity.user.info;

import static org.junit.Assert.assertEquals;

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
        assertEquals("13800001302", App.getInstance().getUserBean().getNickName());
    }
}
