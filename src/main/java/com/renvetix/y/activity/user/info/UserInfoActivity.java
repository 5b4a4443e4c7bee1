/*
 * Shows the signed-in user's profile header and lets the user rename themselves and replace their
 * avatar. The name, account and remark texts come from App's user bean. The avatar bitmap arrives
 * in the launching Intent and is drawn both sharp and as a blurred background. An avatar change
 * runs as a chain: a click checks the camera and storage permissions and opens the photo dialog.
 * onActivityResult then decodes the chosen image into pickedBitmap and asks UserInfoPresenter for
 * an upload token, uploadHeadImage sends the file through the Qiniu UploadManager, and after the
 * presenter records the result, refreshHeadImage shows pickedBitmap.
 */
package com.renvetix.y.activity.user.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ImageUtils;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.PhotoUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.activity.user.QrActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONObject;

/**
 * The BaseActivity type argument makes getPresenter() return a UserInfoPresenter, which every
 * upload and rename step below calls.
 */
@RequiresPresenter(UserInfoPresenter.class)
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements View.OnClickListener {

    @BindView(R.id.img_user_head_bg)
    ImageView img_user_head_bg;
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.txt_nick_name)
    TextView txt_nick_name;
    @BindView(R.id.txt_account)
    TextView txt_account;
    @BindView(R.id.txt_remark)
    TextView txt_remark;
    /**
     * avatarBitmap is the image currently on screen. pickedBitmap holds a freshly chosen image
     * until the server has saved it, and only then does refreshHeadImage put it on screen.
     */
    Bitmap avatarBitmap;
    Bitmap pickedBitmap;

    /**
     * Built in initViews, so uploadHeadImage can only work after initViews has run.
     */
    private UploadManager uploadManager;
    /**
     * Set only by the gallery branch and the camera branch that has result data. The no-data
     * camera path uploads PhotoUtils.imageFile instead and leaves this field unchanged.
     */
    File photoFile = null;

    /**
     * The bitmap travels under the key "bitmap", the same key initViews reads back, so both sides
     * must change together.
     */
    public static void start(Activity context, Bitmap bitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bitmap", bitmap);
        IntentUtils.startActivityWithBundle(context, UserInfoActivity.class, bundle);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_headr;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // This is null when the activity is started without the extra. In that case
        // initPushService skips both image views and they keep their layout defaults.
        avatarBitmap = getIntent().getParcelableExtra("bitmap");
        initPushService();

        // the setting qiniu.upHost ("host:port/path", plain http) puts the uploads on another host
        String upHost = System.getProperty("qiniu.upHost");
        // Without the property, the uploads use the fixed zone0 with the library's default scheme.
        // With the property, the single given host becomes the whole host list and HTTPS is
        // switched off.
        Configuration config = upHost == null ? new Configuration.Builder().zone(FixedZone.zone0).build()
                : new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).useHttps(false).build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Reads avatarBitmap, so it must run after the extra has been read in initViews. It also sets
     * this activity as the head image's click listener, which replaces whatever listener was set
     * on that view before.
     */
    private void initPushService() {
        setToolBarInfo("", true);
        img_user_head.setOnClickListener(this);

        if (avatarBitmap != null) {
            // Blurry renders a blurred copy of the same bitmap into the background view, and the
            // sharp copy goes into the round head view below.
            Blurry.with(this)
                    .from(avatarBitmap)
                    .into(img_user_head_bg);

            img_user_head.setImageBitmap(avatarBitmap);
        }

        txt_nick_name.setText(App.getInstance().getUserBean().getNickName());
        txt_account.setText(App.getInstance().getUserBean().getUserId());
        txt_remark.setText(App.getInstance().getUserBean().getNickName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick leaves pickedBitmap and the upload flow
        // untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoUtils.REQUEST_GALLERY) {
                if (data != null) {
                    photoFile = ImageUtils.getFileFromUri(this, data.getData());
                    try {
                        // The decoded bitmap is rotated by the angle readPictureDegree reports for
                        // the file, so the preview later matches the photo's orientation. The
                        // token is requested only when decoding produced a bitmap, and any
                        // IOException shows the upload-failed toast instead.
                        pickedBitmap = ImageUtils.rotateBitmap(ImageUtils.getBitmapFromUri(this, Uri.fromFile(photoFile)), ImageUtils.readPictureDegree(photoFile.getAbsolutePath()));
                        if (pickedBitmap != null) {
                            getPresenter().requestUploadToken(photoFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.upload_failed));
                    }
                }
            } else if (requestCode == PhotoUtils.REQUEST_CAMERA) {
                if (data != null) {
                    photoFile = ImageUtils.getFileFromUri(this, data.getData());
                    try {
                        pickedBitmap = ImageUtils.rotateBitmap(ImageUtils.getBitmapFromUri(this, Uri.fromFile(photoFile)), ImageUtils.readPictureDegree(photoFile.getAbsolutePath()));
                        getPresenter().requestUploadToken(photoFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A camera result with no data falls back to the capture target that
                    // PhotoUtils stored when the capture began. This path applies no rotation and
                    // uploads PhotoUtils.imageFile.
                    if (PhotoUtils.imageUri != null) {
                        Uri uri = PhotoUtils.imageUri;
                        try {
                            pickedBitmap = ImageUtils.getBitmapFromUri(this, uri);
                            if (pickedBitmap != null) {
                                getPresenter().requestUploadToken(PhotoUtils.imageFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Clearing pickedBitmap on a decode failure means a later
                            // refreshHeadImage has nothing to show, so the visible avatar stays as
                            // it was.
                            pickedBitmap = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the rename dialog: an EditText form is inflated into an AlertView that has one
     * confirm entry in its button array. The keyboard is hidden on every button press before the
     * entered text is checked.
     */
    private void showPermissionDialog() {
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText nameEdit = (EditText) extView.findViewById(R.id.etName);
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        final AlertView alertView = new AlertView(getString(R.string.rename), null, getString(R.string.cancel), null, new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        KeyboardUtils.hideSoftInput(UserInfoActivity.this);

                        // Only index 0, the confirm entry of the array passed above, triggers
                        // validation. The trimmed name must be 1 to 8 characters long: "Ana" is
                        // accepted, while "Alexandra" (9 characters) gets the too-long toast and
                        // nothing is sent.
                        if (position == 0) {
                            String name = nameEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.show(getString(R.string.remark_name_too_short));
                            } else if (name.length() > 8) {
                                ToastUtils.show(getString(R.string.remark_name_too_long2));
                            } else {
                                // The null userName and idCard make the presenter skip its
                                // identity-field branch, so only the nickname changes.
                                getPresenter().updateUserInfo(name, null, null);
                            }
                        }
                    }
                });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // lift the dialog while the soft keyboard is shown
                boolean isOpen = imm.isActive();
                // The margin is 120 only while the input method is active and this field has
                // focus. Losing focus resets it to 0.
                alertView.setMarginBottom(isOpen&&b ? 120 : 0);
                System.out.println(isOpen);
            }
        });

        nameEdit.setHint(getString(R.string.remark_input));
        alertView.addExtView(extView);
        alertView.show();
    }

    /**
     * Reached through the listener set in initPushService and through the bindings. Opening the
     * photo dialog needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing, both are
     * requested with code 100.
     */
    @Override
    @OnClick(value = {R.id.img_user_head, R.id.btn_remark_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_user_head:
                if (checkPermissions(new String[]{
                        Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    PhotoUtils.showPhotoDialog(this);
                } else {
                    requestPermission(new String[]{Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                break;
            case R.id.btn_remark_update:
                showPermissionDialog();
                break;
        }
    }

    /**
     * Opens QrActivity; nothing is passed along.
     */
    @OnClick(R.id.tv_more)
    void unfriend() {
        IntentUtils.startActivity(this, QrActivity.class);
    }

    /**
     * Called by the presenter after a successful rename. It updates the cached bean and then both
     * text views from that bean, so the nick and remark labels show the same name.
     */
    public void updateNickName(String nickName) {
        App.getInstance().getUserBean().setNickName(nickName);
        txt_remark.setText(App.getInstance().getUserBean().getNickName());
        txt_nick_name.setText(App.getInstance().getUserBean().getNickName());
    }


    /**
     * Called with the token the presenter fetched. The put passes a null key and null options, and
     * its completion handler decides between saving the result and showing the failure toast. An
     * exception thrown by put ends the method without any toast.
     */
    public void uploadHeadImage(final File keyFile, String token) {
        Logger.show("okhttp", token);
        try {
            uploadManager.put(keyFile, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // Only when info.isOK() is true does res reach the presenter, which reads its
                    // "hash" field; otherwise a toast is shown and the values are logged.
                    if (info.isOK()) {
                        getPresenter().saveUploadedImage(res);
                    } else {
                        ToastUtils.show(getString(R.string.upload_failed));
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }
            }, null);
        } catch (Exception e) {
        }

    }

    /**
     * Rechecks both permissions instead of reading requestCode, so the photo dialog opens only
     * once both are held.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);

        if (checkPermissions(new String[]{
                Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PhotoUtils.showPhotoDialog(this);
        }
    }

    /**
     * Every denial shows the same camera-refusal toast, whatever the request code.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.show(getString(R.string.refuse_camera_permission_tips));
    }

    /**
     * Runs after the server has stored the new picture. When pickedBitmap is null, avatarBitmap
     * becomes null too, but both image views keep their previous contents.
     */
    public void refreshHeadImage() {
        avatarBitmap = null;
        avatarBitmap = pickedBitmap;
        if(avatarBitmap!=null){
            Blurry.with(this)
                    .from(avatarBitmap)
                    .into(img_user_head_bg);
            img_user_head.setImageBitmap(avatarBitmap);
        }
    }
}
