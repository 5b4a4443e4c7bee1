package com.renvetix.y.api;

import com.valtalia.library.http.JsonResult;
import com.valtalia.library.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Account, friend, address and lock-list calls, shaped like LockApi: each builds its own map and
 * returns the request on an io thread, observed on the main thread.
 */
public class ApiRequests {

    /**
     * Sign in with account (phone or e-mail) and password; the data is a LoginBean {token, userId}.
     */
    public static Observable<JsonResult> loginByPassword2(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        return ServerAPIClient.getApi()
                .loginByPassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sign in with a third-party account; the data is a LoginBean.
     */
    public static Observable<JsonResult> loginByOther2(String account, int type, String openId, String headimgurl, String nickname, String sign) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("type", type);
        params.put("openId", openId);
        params.put("headimgurl", headimgurl);
        params.put("nickname", nickname);
        params.put("sign", sign);
        return ServerAPIClient.getApi()
                .loginByOther(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Send a verification code to a phone number or e-mail address.
     */
    public static Observable<JsonResult> requestCode(String mobileOrEmail) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", mobileOrEmail);
        return ServerAPIClient.getApi()
                .getCode(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ask whether an account exists; the answer comes as failure code 4004 (exists) or 4002 (not registered).
     */
    public static Observable<JsonResult> userIsExist2(String mobileOrEmail) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", mobileOrEmail);
        return ServerAPIClient.getApi()
                .userIsExist(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Register an account with the verification code sent to it.
     */
    public static Observable<JsonResult> register2(String mobileOrEmail, String password, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", mobileOrEmail);
        params.put("password", password);
        params.put("code", code);
        return ServerAPIClient.getApi()
                .register(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set a new password with the verification code sent to the account.
     */
    public static Observable<JsonResult> resetPassword(String mobileOrEmail, String password, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", mobileOrEmail);
        params.put("password", password);
        params.put("code", code);
        return ServerAPIClient.getApi()
                .forget(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * User details; the data is a UserBean.
     */
    public static Observable<JsonResult> getUserInfo(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ServerAPIClient.getApi()
                .getInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Change nickname, real name and id card number.
     */
    public static Observable<JsonResult> modifyUserInfo(int userId, String nickName, String userName, String idCard) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("nickName", nickName);
        params.put("userName", userName);
        params.put("idCard", idCard);
        return ServerAPIClient.getApi()
                .modify(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upload token for one file name; the data is the token itself.
     */
    public static Observable<JsonResult> getToken2(int userId, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("key", key);
        return ServerAPIClient.getApi()
                .getToken(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Store an uploaded file as the user's avatar; the data is the new picture URL.
     */
    public static Observable<JsonResult> uploadImage(int userId, String hash) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("url", hash);
        return ServerAPIClient.getApi()
                .upImageUrl(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Store the push client id; an empty cid stops pushes to this user.
     */
    public static Observable<JsonResult> updateCid2(int userId, String cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("cid", cid);
        return ServerAPIClient.getApi()
                .updateCid(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user's locks; the data is a DeviceListBean list.
     */
    public static Observable<JsonResult> getDeviceList2(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ServerAPIClient.getApi()
                .getDeviceList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Bind a lock to the user; fails with 5001 when another user has bound it.
     */
    public static Observable<JsonResult> bindDevice3(int userId, String mac, String name) {
        return LockApi.bindDevice2(userId, mac, name);
    }

    /**
     * Ask the owner of a lock for access; the asking user is the one signed in.
     */
    public static Observable<JsonResult> requestAuth2(int lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .requestAuth(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Remove a lock from the user's list.
     */
    public static Observable<JsonResult> unbindLock(int userId, String lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .unBind(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Give friends access to a lock; receiverIds are friend ids joined by commas.
     */
    public static Observable<JsonResult> authLock2(int userId, String receiverIds, int lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("receiverIds", receiverIds);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .authLock(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Take access to a lock back from friends; receiverIds as in authLock2.
     */
    public static Observable<JsonResult> unAuthLock2(int userId, String receiverIds, int lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("receiverIds", receiverIds);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .unAuthLock(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user's own locks, each marked with whether the friend has access; the data is a FriendAuthBean list.
     */
    public static Observable<JsonResult> getAuthLock2(int userId, int friendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendId", friendId);
        return ServerAPIClient.getApi()
                .getAuthLock(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user's friends; the data is a FriendBean list.
     */
    public static Observable<JsonResult> getFriendList2(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ServerAPIClient.getApi()
                .getFriendList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Friend requests sent to the user; the data is a FriendBean list.
     */
    public static Observable<JsonResult> getRequestFriendList(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ServerAPIClient.getApi()
                .getReqFriendList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Send a friend request.
     */
    public static Observable<JsonResult> sendFriendRequest(int userId, int friendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendId", friendId);
        return ServerAPIClient.getApi()
                .sendFriends(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Answer a friend request: status "2" accepts, "3" rejects.
     */
    public static Observable<JsonResult> addFriend2(int userId, int friendId, String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendId", friendId);
        params.put("status", status);
        return ServerAPIClient.getApi()
                .addFriend(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Remove a friend.
     */
    public static Observable<JsonResult> deleteFriend2(int userId, int friendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendId", friendId);
        return ServerAPIClient.getApi()
                .deleteFriend(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set the remark shown for a friend.
     */
    public static Observable<JsonResult> editFriendRemark2(int userId, int friendId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendId", friendId);
        params.put("remark", remark);
        return ServerAPIClient.getApi()
                .editFriendRemark(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Find a user by account; the data is {id}.
     */
    public static Observable<JsonResult> searchUser(int userId, String number) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("account", number);
        return ServerAPIClient.getApi()
                .findUser(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user's delivery addresses; the data is an AddressBean list.
     */
    public static Observable<JsonResult> getAddressList2(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ServerAPIClient.getApi()
                .getAddressList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Add a delivery address; city is the region picked on the screen.
     */
    public static Observable<JsonResult> addAddress2(int userId, String name, String tel, String country, String city, String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userName", name);
        params.put("userTel", tel);
        params.put("country", country);
        params.put("city", city);
        params.put("address", address);
        return ServerAPIClient.getApi()
                .addAddress(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Change a delivery address; df 1 marks it as the default.
     */
    public static Observable<JsonResult> saveAddress(int userId, int id, String name, String tel, String country, String city, String address, boolean isDefault) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", id);
        params.put("userName", name);
        params.put("userTel", tel);
        params.put("country", country);
        params.put("city", city);
        params.put("address", address);
        params.put("df", isDefault ? 1 : 0);
        return ServerAPIClient.getApi()
                .updateAddress(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Make an address the user's default one.
     */
    public static Observable<JsonResult> setDefaultAddress2(int userId, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", id);
        return ServerAPIClient.getApi()
                .setDefaultAddress(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delete a delivery address.
     */
    public static Observable<JsonResult> deleteAddress2(int userId, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", id);
        return ServerAPIClient.getApi()
                .deleteAddress(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
