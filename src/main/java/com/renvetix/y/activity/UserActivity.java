/*
 * Shows the signed-in user's profile hub: navigation buttons plus a head picture that can be
 * replaced and uploaded. A tap on the picture checks the camera and storage permissions and opens
 * the PhotoUtils picker. onActivityResult decodes the chosen image, shows it and calls
 * requestUploadToken. That fetches a token, uploadHeadFile sends the file through the Qiniu
 * UploadManager, and updateHeadUrl stores the returned hash on the server. After that the user is
 * saved locally. onCreate must bind the views before initViews, which also creates the upload
 * manager the later steps use.
 */
package com.renvetix.y.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.ImageUtils;
import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.elrorel.sunshinelibrary.utils.PhotoUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.UserBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.CircleCropTransform;
import com.renvetix.y.utils.FontTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class UserActivity extends BaseActivity {
    /**
     * This is created in initViews, so any upload depends on onCreate having run first.
     */
    private UploadManager uploadManager;

    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.bt_user)
    Button btUser;
    @BindView(R.id.bt_friend)
    Button btFriend;
    @BindView(R.id.bt_log)
    Button btLog;
    @BindView(R.id.bt_device)
    Button btDevice;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    /**
     * This holds the most recently decoded head image; the branch that reads PhotoUtils.imageUri
     * resets it to null if decoding throws.
     */
    Bitmap headBitmap;

    private static final String TAG = UserActivity.class.getSimpleName();

    /**
     * Sends the user id and a storage key to the server, and passes the returned token on to
     * uploadHeadFile together with the same file.
     */
    private void requestUploadToken(final File file){
        try {
            JSONObject jo = new JSONObject();
            jo.put("userId", App.getInstance().getUser().getId());
            // The key joins the user's id, an underscore, the userId value and "head.png" with no
            // separator before "head". For example, id 12 and userId "u7" give "12_u7head.png".
            String key = App.getInstance().getUser().getId() + "_"+ App.getInstance().getUser().getUserId()+"head.png";
            jo.put("key", key);
            // bindUntilEvent ties the request to the lifecycle event from getLifecycleEvent, so
            // the callback does not run once that event has passed.
            ApiClient.getInstance().getUploadToken(jo.toString())
                    .compose(bindUntilEvent(getLifecycleEvent()))
                    .subscribe(new ApiCallback(UserActivity.this, true) {
                        @Override
                        protected void onSuccess(String result) {
                            LogUtils.log(TAG, "upload token received");
                            // The whole result string is used as the upload token, without any
                            // parsing.
                            uploadHeadFile(file,result);
                        }
                    });
        } catch (Exception e){
            // If building the JSON or reading the user throws, the trace is printed and no request
            // is made.
            e.printStackTrace();
        }
    }

    /**
     * This is set from the picked Uri in onActivityResult and is the file handed to
     * requestUploadToken.
     */
    File headFile = null;

    private void uploadHeadFile(File file,String token){
        try {
            // The completion handler runs when the upload ends. One branch forwards the reply JSON
            // to updateHeadUrl; the other shows the upload-failed toast and logs the key, the
            // response info and the reply.
            uploadManager.put(file, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    if (responseInfo.b()){
                        updateHeadUrl(jsonObject);
                    } else {
                        ToastUtils.show(getString(R.string.upload_failed));
                        Log.i("qiniu", s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                    }
                }
            }, null);
        } catch (Exception e){

        }
    }

    /**
     * Reads "hash" from the upload reply and sends it to the server as the user's url. If "hash"
     * is missing, getString throws, the exception is caught below, and no request is made.
     */
    private void updateHeadUrl(JSONObject headUrl){

        try {
            JSONObject jo = new JSONObject();
            jo.put("userId", App.getInstance().getUser().getId());
            jo.put("url",headUrl.getString("hash"));
            ApiClient.getInstance().updateHeadPic(jo.toString())
                    .compose(bindUntilEvent(getLifecycleEvent()))
                    .subscribe(new ApiCallback(UserActivity.this, true) {
                        @Override
                        protected void onSuccess(String result) {
                            // The server result string becomes picUrl on the same user object that
                            // App holds.
                            UserBean user = App.getInstance().getUser();
                            user.setPicUrl(result);
                            // Deleting every stored user before inserting this one leaves exactly
                            // one local user row, and it matches the in-memory user.
                            App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                            App.getInstance().getDaoSession().getUserBeanDao().insert(user);
                            App.getInstance().setUser(user);
                            ToastUtils.show(getString(R.string.upload_successfully));
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        // The title-bar back and QR buttons show icon glyphs as text, at size 25.
        titleBarText.setText(R.string.my_info_page);

        tvUser.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setTextSize(25);
        tvMore.setText(getResources().getString(R.string.qr_icon));
        tvMore.setTextSize(25);

        // With no picture url, the launcher icon is rounded and shown; otherwise Glide loads the
        // url with a circular crop.
        if (TextUtils.isEmpty(App.getInstance().getUser().getPicUrl())) {
            ivUserHead.setImageBitmap(ImageUtils.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
        } else {
            /**
             * 用户头像
             */
            Glide.with(this).load(App.getInstance().getUser().getPicUrl()).transform(new CircleCropTransform(com.renvetix.y.activity.UserActivity.this)).into(ivUserHead);
        }
        // The upload manager is built once per creation of the activity, after the views are set
        // up.
        Configuration config = new Configuration.Builder().a(com.qiniu.android.b.a.a_3).build();
        uploadManager = new UploadManager(config);
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finish(this);
    }

    @OnClick(R.id.tv_more)
    void setTvMore() {
        ActivityUtils.startActivity(this, QrActivity.class);
    }

    @OnClick(R.id.bt_user)
    void setBtUser() {
        ActivityUtils.startActivity(this, UserInfoActivity.class);
    }

    @OnClick(R.id.bt_device)
    void setBtDevice() {
        ActivityUtils.startActivity(this, SettingActivity.class);
    }

    @OnClick(R.id.bt_friend)
    void setBtFriend() {
        ActivityUtils.startActivity(this, FriendListActivity.class);
    }

    @OnClick(R.id.bt_log)
    void setBtLog() {
        Bundle bundle = new Bundle();
        // The bundle carries lockId as the string "-1", not an int.
        bundle.putString("lockId", "-1");

        ActivityUtils.startActivity(UserActivity.this, LogActivity.class, bundle);
    }

    @OnClick(R.id.iv_user_head)
    void setIvUserHead() {
        // Both permissions are needed to open the picker. Otherwise they are requested with code
        // 100, and the answer arrives in onPermissionsGranted or onPermissionsDenied.
        if (hasPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PhotoUtils.showPicker(this);
        } else {
            requestPermission(new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 100);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Both permissions are checked again, so a grant that covers only one of them leaves the
        // picker closed.
        if(hasPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PhotoUtils.showPicker(com.renvetix.y.activity.UserActivity.this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        super.onPermissionsDenied(requestCode);
        ToastUtils.show(getString(R.string.refuse_camera_permission_tips));
    }

    @Override
    public void applyButtonThemes() {
        // The four buttons each get their own state drawable with the same normal and pressed
        // theme colours. The head image gets one built only from the head colour.
        StateListDrawable drawable = DrawableHelper.createStateDrawable(btUser.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        btUser.setBackgroundDrawable(drawable);

        StateListDrawable drawable1 = DrawableHelper.createStateDrawable(btFriend.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        btFriend.setBackgroundDrawable(drawable1);

        StateListDrawable drawable2 = DrawableHelper.createStateDrawable(btLog.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        btLog.setBackgroundDrawable(drawable2);

        StateListDrawable drawable3 = DrawableHelper.createStateDrawable(btDevice.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        btDevice.setBackgroundDrawable(drawable3);

        StateListDrawable drawable4 = DrawableHelper.createStateDrawable(ivUserHead.getContext(), App.getInstance().getThemeColors().getHeadColor(), -1, -1, -1);
        ivUserHead.setBackgroundDrawable(drawable4); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1414:
                    if (data != null) {
                        headFile = ImageUtils.getFileFromUri(this,data.getData());
                        try {
                            // The bitmap is rotated by the degree read from the file, so the
                            // preview keeps the orientation the image was taken in. This path
                            // shows it without rounding.
                            headBitmap = ImageUtils.rotateBitmap(ImageUtils.getBitmapFromUri(this, Uri.fromFile(headFile)), ImageUtils.readPictureDegree(headFile.getAbsolutePath()));

                            ivUserHead.setImageBitmap(headBitmap);

                            requestUploadToken(headFile);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The break sits inside the data check, so when data is present the
                        // PhotoUtils.imageUri branch is skipped.
                        break;
                    }
                    if (PhotoUtils.imageUri != null) {
                        Uri originaluri = PhotoUtils.imageUri;
                        try {
                            headBitmap = ImageUtils.getBitmapFromUri(this, originaluri);

                            if (headBitmap != null) {
                                Bitmap bitmap = ImageUtils.toRoundBitmap(headBitmap);
                                ivUserHead.setImageBitmap(bitmap);
                                // The upload sends PhotoUtils.imageFile, the file kept next to
                                // imageUri, not headFile.
                                requestUploadToken(PhotoUtils.imageFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            headBitmap = null;
                        }
                    }
                    break;
                case 9:
                    if (data != null) {
                        headFile = ImageUtils.getFileFromUri(this, data.getData());
                        try {
                            // Same decode and rotation as the 1414 data path, but here the bitmap
                            // is null-checked and rounded before it is shown and uploaded.
                            headBitmap = ImageUtils.rotateBitmap(ImageUtils.getBitmapFromUri(this, Uri.fromFile(headFile)), ImageUtils.readPictureDegree(headFile.getAbsolutePath()));
                            if (headBitmap != null)
                            {
                                Bitmap bitmap = ImageUtils.toRoundBitmap(headBitmap);
                                ivUserHead.setImageBitmap(bitmap);
                                requestUploadToken(headFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, and bind must come before initViews. Otherwise
        // the @BindView fields would still be null there.
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        initViews();
    }
}
