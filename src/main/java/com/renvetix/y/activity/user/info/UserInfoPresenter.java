/*
 * Performs the network side of profile edits for UserInfoActivity. Each request goes through
 * ApiRequests with a BaseSubscriber tied to the view. On success, it updates App's cached UserBean
 * or the local DAO table and calls back into the activity. The avatar flow is requestUploadToken,
 * then the activity's uploadHeadImage, then saveUploadedImage, then refreshHeadImage; a rename
 * runs updateUserInfo, reloads the user and calls updateNickName.
 */
package com.renvetix.y.activity.user.info;

import android.text.TextUtils;

import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.renvetix.y.R;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.UserBean;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

import java.io.File;

import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoActivity> {

    /**
     * Parses the reply with Gson and replaces the DAO table with that single user by deleting all
     * rows before inserting. It also stores the userId under LOGIN_ACCOUNT, but it does not touch
     * App's in-memory bean.
     */
    void loadUserInfo(int userId) {
        ApiRequests.getUserInfo(userId)
                .subscribe(new BaseSubscriber(getView(),true) {
                    @Override
                    public void onSuccess(String info) {

                        UserBean userBean=new Gson().fromJson(info, UserBean.class);
                        LogUtils.d(LoginActivity.class.getSimpleName(), userBean.toString());
                        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                        App.getInstance().getDaoSession().getUserBeanDao().insert(userBean);
                        PreferenceUtils.putString(getView().getApplicationContext(), "LOGIN_ACCOUNT", userBean.getUserId());
                    }

                    @Override
                    public void onFail(String msg) {
                        // The code "4002" gets the account-missing toast first, and every failure
                        // still falls through to the base handling.
                        if(!TextUtils.isEmpty(msg)&&msg.equals("4002")){
                            ToastUtils.show(getView().getString(R.string.accout_dose_not_exist));
                        }
                        super.onFail(msg);
                    }
                });
    }

    public void requestUploadToken(final File file) {
        // The object name is built as id, "_", userId and "head.png": id 7 with userId "abc" gives
        // "7_abchead.png". The returned token string goes straight to uploadHeadImage together
        // with the file.
        ApiRequests.getToken2(App.getInstance().getUserBean().getId(),App.getInstance().getUserBean().getId()+"_"+App.getInstance().getUserBean().getUserId()+"head.png")
                .subscribe(new BaseSubscriber(getView(),true) {
                    @Override
                    public void onSuccess(String info) {
                        getView().uploadHeadImage(file,info);
                    }
                });
    }


    /**
     * The identity fields and status 1 are applied only when idCard is non-empty. The nickname is
     * always applied, and the DAO row is then refreshed through loadUserInfo.
     */
    public void updateUserInfo(final String nickName, final String userName, final String idCard) {
        ApiRequests.modifyUserInfo(App.getInstance().getUserBean().getId(), nickName, userName,idCard)
                .subscribe(new BaseSubscriber(getView(),true) {
                    @Override
                    public void onSuccess(String info) {
                        App.getInstance().getUserBean().setNickName(nickName);
                        if (!TextUtils.isEmpty(idCard)) {
                            App.getInstance().getUserBean().setIdCard(idCard);
                            App.getInstance().getUserBean().setUserName(userName);
                            App.getInstance().getUserBean().setUStatus(1);
                        }
                        loadUserInfo(App.getInstance().getUserBean().getId());

                        getView().updateNickName(nickName);
                    }
                });
    }

    /**
     * Sends the "hash" field of the upload response, which is empty if the field is absent. The
     * server's reply is stored as picUrl, the DAO table is rewritten with the updated bean, and
     * only then is the activity told to show the new picture.
     */
    public void saveUploadedImage(JSONObject res) {
        ApiRequests.uploadImage(App.getInstance().getUserBean().getId(),res.optString("hash"))
                .subscribe(new BaseSubscriber(getView(),true) {
                    @Override
                    public void onSuccess(String info) {
                        UserBean userBean = App.getInstance().getUserBean();
                        userBean.setPicUrl(info);
                        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                        App.getInstance().getDaoSession().getUserBeanDao().insert(userBean);
                        App.getInstance().setUser(userBean);
                        ToastUtils.show(getView().getString(R.string.upload_successfully));
                        getView().refreshHeadImage();
                    }
                });

    }
}
