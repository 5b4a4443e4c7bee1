/*
 * Lets the user write text, pick up to nine images and publish them as a post. Publishing runs as
 * a strict chain: onRelease checks the input, then uploadNext asks the presenter for a token for
 * one image. The presenter calls back into uploadImage, whose completion handler appends the
 * returned hash and moves on to the next index. Only after the last image does uploadNext dismiss
 * the loading dialog and call publish with the text and the comma-joined hashes. The loading
 * dialog is created once in initViews and reused by every publish attempt.
 */
package com.renvetix.y.activity.friend.release;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.b_2;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.AlertUtils;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

@RequiresPresenter(ReleasePresenter.class)
public class ReleaseActivity extends BaseActivity<ReleasePresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_detail)
    TextView txt_detail;

    @BindView(R.id.tv_more)
    TextView tv_more;

    PhotoGridAdapter adapter;
    /**
     * Stays null until the picker returns a result, which onRelease checks before starting
     * uploads.
     */
    List<com.luck.picture.lib.f.b> selectedImages;

    /**
     * content is read once per release attempt, and uploadedHashes is rebuilt from scratch
     * whenever index 0 completes.
     */
    String content,uploadedHashes;

    Dialog loadingDialog2;

    private UploadManager uploadManager;


    /**
     * Only creates the dialog; it must run before onRelease, which calls show and dismiss on it.
     */
    private void showLoadingDialog()
    {
        loadingDialog2 = AlertUtils.getLoadingDialog(this,"");


    }
    private void initPushService()
    {
        GridLayoutManager manager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(manager);
        adapter = new PhotoGridAdapter(this);
        adapter.setListener(new PhotoGridAdapter.OnPhotoActionListener(){
            @Override
            public void onAddClick() {

                // The last call passes 188, the request code that onActivityResult matches to read
                // the picked images.
                b_2.a(ReleaseActivity.this)
                        .a(com.luck.picture.lib.d.a.b())
                        .c(4)
                        .b(9)
                        .a(2)
                        .d(false)
                        .c(true)
                        .a(".png")
                        .b(true)
                        .a(0.5f)
                        .b("/Cach")
                        .d(100)

                        .a(true)
                        .a(selectedImages)
                        .e(188);

            }

            @Override
            public void onDeleteClick(int index) {

                // Removes from the same list the adapter holds, then setImages rebinds so the
                // remaining delete buttons get their new positions.
                selectedImages.remove(index);
                adapter.setImages(selectedImages);

            }
        });
        recyclerView.setAdapter(adapter);

        // the setting qiniu.upHost ("host:port/path", plain http) puts the uploads on another host
        String upHost = System.getProperty("qiniu.upHost");
        // Without the property, the zone is FixedZone.zone0 and the other builder settings stay at
        // their defaults.
        Configuration config = upHost == null ? new Configuration.Builder()
                .zone(FixedZone.zone0)
                .build()
                : new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).useHttps(false).build();
        // 使用以上配置，实例化上传类
        uploadManager = new UploadManager(config);
    }


    // Uploads the selected images one after another; publishes once all are uploaded
    private void uploadNext(int index)
    {
        // Reaching the list size means every image uploaded, so this is the only path that
        // publishes.
        if(index==selectedImages.size())
        {
            loadingDialog2.dismiss();

            getPresenter().publish(content,uploadedHashes);

            return;
        }
        // Does not upload directly; the presenter fetches a token and then calls uploadImage with
        // this same index.
        getPresenter().requestUploadToken(index);

    }

    public void uploadImage(int index,String key)
    {
        Logger.show("okhttp",key);

        try {

            // In the Qiniu put call the object-key argument is null and the string received here
            // as key goes in the token position.
            uploadManager.put(selectedImages.get(index).b(), null, key, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {

                    // Example with three images: the hashes h0, h1 and h2 build up as "h0", then
                    // "h0,h1", then "h0,h1,h2", and the next uploadNext call hits the size check
                    // and publishes that string.
                    if (info.isOK()) {
                        // Collect the returned hashes as a comma-separated list
                        if (index == 0)
                            uploadedHashes = response.optString("hash");
                        else
                            uploadedHashes = uploadedHashes + "," + response.optString("hash");

                        uploadNext(index + 1);

                    } else {
                        // A failed upload ends the chain: no further images are uploaded and
                        // publish is not called.
                        loadingDialog2.dismiss();
                        ToastUtils.show(getString(R.string.upload_failed));
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }


                }
            }, null);
        }   catch (Exception e)
        {


        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setToolBarInfo(getRsString(R.string.circle),true);
        tv_more.setText("发布");
        tv_more.setTextColor(getResources().getColor(R.color.link));
        // Creates the dialog before any click can reach onRelease.
        showLoadingDialog();
        initPushService();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picker results leave the current selection unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // 图片选择结果回调
            case 188:
                // Replaces the whole selection with the list read from the result intent.
                selectedImages = b_2.a(data);
                adapter.setImages(selectedImages);
                break;


        }
    }

    @OnClick(R.id.tv_more)
    void onRelease()
    {
        // The dialog is shown before validation, so each early return below must dismiss it.
        loadingDialog2.show();
        content = txt_detail.getText().toString();
        if(TextUtils.isEmpty(content))
        {
            loadingDialog2.dismiss();
            ToastUtils.show("对大家说些什么吧");
            return;
        }

        // Covers both a picker that never returned and a selection emptied through delete clicks.
        if(selectedImages==null||selectedImages.size()==0)
        {
            loadingDialog2.dismiss();
            ToastUtils.show("请选择最少一张图片");
            return;
        }

        // Starts the sequential upload chain at the first image.
        uploadNext(0);
    }
    

}
