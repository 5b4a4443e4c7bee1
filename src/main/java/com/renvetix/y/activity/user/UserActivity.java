/*
 * Shows the app's current user profile page, with an avatar, a back button and buttons for user
 * info, a QR code screen and settings. initUserInfo draws the avatar from the stored picture URL
 * or from a round launcher icon, and it creates the upload manager that uploadPhoto needs later.
 * Tapping the avatar opens the picture selector once camera and storage permissions are held.
 * onActivityResult then decodes the returned image, shows it and hands the file to the presenter's
 * uploadAvatar. uploadPhoto sends a file under a key and, in its completion handler, either passes
 * the JSON reply to saveAvatar or reports a failure.
 */
package com.renvetix.y.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.BitmapUtils;
import com.elrorel.sunshinelibrary.utils.PhotoUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.user.set.SettingActivity;
import com.renvetix.y.activity.user.update.UserInfoActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.utils.CircleTransform;
import com.renvetix.y.utils.FontTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

@RequiresPresenter(UserPresenter.class)
public class UserActivity extends BaseActivity<UserPresenter> {

    @BindView(R.id.bt_user)
    Button btUser;
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.bt_device)
    Button btDevice;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    /**
     * Created in initUserInfo, so uploadPhoto can use it only after initViews has run.
     */
    private UploadManager uploadManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUserInfo();
    }

    /**
     * Holds the last image decoded in onActivityResult, rotated where rotation was applied; it is
     * reset to null when decoding throws in the branch without result data.
     */
    Bitmap avatarBitmap;

    private void initUserInfo() {
        titleBarText.setText(R.string.my_info_page);
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setTextSize(25);

        // With no picture URL the launcher icon is rounded and shown directly; otherwise Glide
        // loads the URL, and the rounded icon is built as a drawable and passed to that request.
        if (TextUtils.isEmpty(App.getInstance().getUser().getPicUrl())) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            bitmap = BitmapUtils.toRoundBitmap(bitmap);
            ivUserHead.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher);
            Bitmap bmCircle = BitmapUtils.toRoundBitmap(bitmap);
            Drawable drawable = BitmapUtils.toDrawable(App.getInstance().getApplicationContext().getResources(), bmCircle);

            String uri = App.getInstance().getUser().getPicUrl();
            Glide.with(this).load(uri).a(drawable)
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .into(ivUserHead);
        }

        // Built once each time the screen is set up and reused for every later upload.
        Configuration config = new Configuration.Builder().zone(com.qiniu.android.b.a.a).build();
        uploadManager = new UploadManager(config);
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }

    @OnClick(R.id.bt_user)
    void setBtUser() {
        ActivityUtils.startActivity(this, UserInfoActivity.class);
    }

    @OnClick(R.id.bt_qrcode)
    void setBtFriend() {
        ActivityUtils.startActivity(this, QrActivity.class);
    }

    @OnClick(R.id.bt_device)
    void setBtDevice() {
        ActivityUtils.startActivity(this, SettingActivity.class);
    }

    // 权限申请
    @Override
    public void onPermissionGranted(int requestCode) {
        // requestCode is not compared; the check below is run again so the selector opens only
        // when CAMERA and WRITE_EXTERNAL_STORAGE are both granted.
        super.onPermissionGranted(requestCode);
        if (hasPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PhotoUtils.selectPicture(this);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.show(getString(R.string.refuse_camera_permission_tips));
    }

    /**
     * Set from the URI in the result Intent during onActivityResult and passed to uploadAvatar.
     */
    File photoFile = null;

    @OnClick(R.id.iv_user_head)
    void setIvUserHead() {
        // These are the same two permissions onPermissionGranted checks; if either is missing,
        // both are requested with code 100 and the selector waits for the grant callback.
        if (hasPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PhotoUtils.selectPicture(this);
        } else {
            requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, whatever the request code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 9:
                    if (data == null) {
                        return;
                    }
                    // The URI is resolved to a file first because the rotation degree is read from
                    // that file's absolute path.
                    photoFile = BitmapUtils.getFileFromUri(this, data.getData());
                    try {
                        Bitmap source = BitmapUtils.getBitmapFromUri(this, Uri.fromFile(photoFile));
                        Bitmap rotated = BitmapUtils.rotateBitmap(source, BitmapUtils.getRotationDegree(photoFile.getAbsolutePath()));
                        avatarBitmap = rotated;
                        // A null bitmap stops here, before the avatar view changes or any upload
                        // starts.
                        if (rotated == null) {
                            return;
                        }
                        Bitmap bm = BitmapUtils.toRoundBitmap(rotated);
                        ivUserHead.setImageBitmap(bm);

                        // The upload starts only after the preview is shown; an IOException while
                        // decoding skips both.
                        getPresenter().uploadAvatar(photoFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1414:
                    if (data == null) {
                        // Without a result Intent the image is read from PhotoUtils.imageUri and
                        // uploaded from PhotoUtils.imageFile; this branch returns in every case,
                        // so the code below runs only when data is present.
                        if (PhotoUtils.imageUri != null) {
                            Uri uri = PhotoUtils.imageUri;
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapUtils.getBitmapFromUri(this, uri);
                                avatarBitmap = bitmap;
                                if (bitmap == null) {
                                    return;
                                }
                                Bitmap bm = BitmapUtils.toRoundBitmap(bitmap);
                                ivUserHead.setImageBitmap(bm);

                                getPresenter().uploadAvatar(PhotoUtils.imageFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Clearing it here means that after a failed decode avatarBitmap
                                // holds no image.
                                avatarBitmap = null;
                                return;
                            }
                        }
                        return;
                    }

                    // With data present the steps follow request code 9, except that the rotated
                    // bitmap is shown as it is rather than rounded.
                    photoFile = BitmapUtils.getFileFromUri(this, data.getData());
                    try {
                        Bitmap rotated = null;

                        Uri uri = Uri.fromFile(photoFile);
                        Bitmap source = BitmapUtils.getBitmapFromUri(this, uri);
                        rotated = BitmapUtils.rotateBitmap(source, BitmapUtils.getRotationDegree(photoFile.getAbsolutePath()));
                        avatarBitmap = rotated;

                        ivUserHead.setImageBitmap(rotated);
                        getPresenter().uploadAvatar(photoFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Sends file to storage under key using the manager from initUserInfo. Depending on info.b(),
     * the completion handler either passes the JSON response to the presenter's saveAvatar or
     * shows a toast and logs key, info and response under the tag qiniu. Exceptions thrown by put
     * are caught and dropped.
     */
    public void uploadPhoto(final File file, final String key) {
        try {
            // the second String argument is the upload token
            uploadManager.put(file, null, key,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.b()) {
                                getPresenter().saveAvatar(response);
                            } else {
                                ToastUtils.show(getString(R.string.upload_failed));
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }
                    }, null);
        } catch (Exception e) {
        }

    }

}
