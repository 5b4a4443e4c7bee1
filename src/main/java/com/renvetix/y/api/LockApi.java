/*
 * Wraps each lock-related server call in a static method that packs its arguments into a HashMap
 * keyed by the server's field names and hands it to one method of the API object from
 * ServerAPIClient.getApi(). Every method then applies the same three scheduler operators, so
 * subscription and unsubscription run on the Rx io scheduler and results and errors reach
 * subscribers on the Android main thread. The class keeps no state, and nothing in it requires
 * calls in a particular order; callers subscribe to the returned Observable and read the
 * JsonResult there. Only editLockInfo2 and fetchWarnLog leave keys out depending on their input.
 */
package com.renvetix.y.api;

import android.text.TextUtils;

import com.valtalia.library.http.JsonResult;
import com.valtalia.library.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 门锁
 */
public class LockApi {
    /**
     * 获取门锁授权
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> fetchLockAuth(int userId, int lockId) {
        // A fresh map is built per call, so concurrent calls share nothing. lockId is an int here
        // and goes in as an Integer, while every other method in this class takes lockId as a
        // String.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        // getApi() is asked for the API object on each call. subscribeOn(io) moves subscription to
        // the upstream off the caller's thread, unsubscribeOn(io) runs unsubscription there too,
        // and observeOn(mainThread) delivers onNext, onError and onCompleted on the main thread,
        // so subscribers may update views directly. The same chain ends every method below.
        return ServerAPIClient.getApi()
                .getLockAuth(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取授权过的列表
     *
     * @param uid
     */
    public static Observable<JsonResult> fetchAuthList(int uid) {
        // Of the methods here, only this one sends the user id under the key "uid" instead of
        // "userId".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        return ServerAPIClient.getApi()
                .requestAuthList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 处理授权
     *
     * @param id
     * @param type
     */
    public static Observable<JsonResult> handleAuth(int id, int type) {
        // No user id is sent. The type argument is stored under the key "status", so handleAuth(7,
        // 1) sends id=7 and status=1.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", type);
        return ServerAPIClient.getApi()
                .authHandler(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询密码列表
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> fetchPasswordList(int userId, String lockId) {
        // Sends the same two keys, userId and lockId, as fetchFingerprintList, fetchCardList and
        // fetchMemberList; they differ only in which API method receives the map.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .passwordList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新门卡名称
     *
     * @param userId
     * @param lockId
     * @param doorId
     * @param cardName
     */
    public static Observable<JsonResult> updateCardName2(int userId, String lockId, String doorId, String cardName) {
        // doorId is the same key deleteCard2 and addDoorCard2 send, so it picks the card while
        // cardName carries the new name. The strings go into the map as given, null included,
        // since HashMap accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("doorId", doorId);
        params.put("cardName", cardName);
        return ServerAPIClient.getApi()
                .updateCardName(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加密码
     *
     * @param userId
     * @param lockId
     * @param password
     * @param name
     */
    public static Observable<JsonResult> addPassword2(int userId, String lockId, String password, String name) {
        // password and name are adjacent String parameters, so swapping them still compiles and
        // each value then lands under the other's key.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("password", password);
        params.put("name", name);
        return ServerAPIClient.getApi()
                .addPassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除密码
     *
     * @param userId
     * @param lockId
     * @param id
     */
    public static Observable<JsonResult> deletePassword2(int userId, String lockId, int id) {
        // id is an int here; deleteZw2 sends its id as a String under the same key name.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("id", id);
        return ServerAPIClient.getApi()
                .deletePassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 编辑门锁信息
     *
     * @param userId
     * @param lockId
     * @param name
     * @param lockPwd
     */
    public static Observable<JsonResult> editLockInfo2(int userId, String lockId, String name, String lockPwd) {
        // userId and lockId are always sent; the other two keys depend on their values.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        // TextUtils.isEmpty is true for both null and "", so either one omits the key from the
        // request. Example: name "Front" with lockPwd null gives {userId, lockId, name}; both
        // empty gives just {userId, lockId}.
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        // Checked independently of name, so either field can be sent alone.
        if (!TextUtils.isEmpty(lockPwd))
            params.put("lockPwd", lockPwd);
        return ServerAPIClient.getApi()
                .editLockInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除指纹
     *
     * @param userId
     * @param lockId
     * @param id
     */
    public static Observable<JsonResult> deleteFingerprint2(int userId, String lockId, int id) {
        // Same key set as deletePassword2, {userId, lockId, id}; only the API method called
        // differs.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("id", id);
        return ServerAPIClient.getApi()
                .deleteFingerprint(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加指纹
     *
     * @param userId
     * @param zwId
     * @param lockId
     * @param name
     */
    public static Observable<JsonResult> addFingerprint2(int userId, int zwId, String lockId, String name) {
        // The parameter order (userId, zwId, lockId, name) differs from the order of these puts;
        // since HashMap keeps no insertion order, only the argument order matters to callers.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("zwId", zwId);
        params.put("name", name);
        return ServerAPIClient.getApi()
                .addFingerprint(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询指纹列表
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> fetchFingerprintList(int userId, String lockId) {
        // Sends {userId, lockId} like fetchPasswordList, but to fingerprintList.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .fingerprintList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除卡
     *
     * @param userId
     * @param lockId
     * @param doorId
     */
    public static Observable<JsonResult> deleteCard2(int userId, String lockId, String doorId) {
        // doorId alone selects the card; no card number is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("doorId", doorId);
        return ServerAPIClient.getApi()
                .deleteCard(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询卡列表
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> fetchCardList(int userId, String lockId) {
        // The same {userId, lockId} request as the other list queries, sent to cardList.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .cardList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加IC卡
     *
     * @param userId
     * @param lockId
     * @param name
     * @param cardNumber
     * @param cardName
     * @param doorId
     */
    public static Observable<JsonResult> addDoorCard2(int userId, String lockId, String name, String cardNumber, String cardName, String doorId) {
        // Four String parameters sit side by side (name, cardNumber, cardName, doorId), so the
        // compiler cannot catch them being passed in the wrong order; each is stored under its own
        // parameter's name, and both name and cardName are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("cardName", cardName);
        params.put("name", name);
        params.put("cardNumber", cardNumber);
        params.put("doorId", doorId);
        return ServerAPIClient.getApi()
                .addDoorCard(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 报告设备使用记录
     *
     * @param userId
     * @param lockId
     * @param status
     * @param type
     * @param lon
     * @param lat
     * @param firmwareVersion
     * @param electricity
     */
    public static Observable<JsonResult> uploadUseLockLog(int userId, String lockId, int status, int type, double lon, double lat, String firmwareVersion, int electricity) {
        // The eight values are boxed as they go in, ints to Integer and lon and lat to Double, and
        // are sent as given without any checks.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("status", status);
        params.put("type", type);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("firmwareVersion", firmwareVersion);
        params.put("electricity", electricity);
        return ServerAPIClient.getApi()
                .upUseLockLog(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询设备使用记录
     *
     * @param userId
     * @param status
     */
    public static Observable<JsonResult> fetchUseLockLog(int userId, String status) {
        // status is a String here, while uploadUseLockLog sends status as an int under the same
        // key.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        return ServerAPIClient.getApi()
                .getUseLockLog(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询告警记录
     *
     * @param userId
     * @param status
     * @param lockId 为"-1"时不按门锁筛选
     */
    public static Observable<JsonResult> fetchWarnLog(int userId, String status, String lockId) {
        // lockId must not be null, since equals is called on it below.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        // Only the exact string "-1" drops the key: "-1" gives {userId, status}, while "" or "12"
        // gives {userId, status, lockId}.
        if (!lockId.equals("-1"))
            params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .getWarnLog(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清空门卡
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> cleanDoorCard2(int userId, String lockId) {
        // cleanDoorCard2, cleanFingerprint2, resetDevice2 and clearMember2 all send this same
        // {userId, lockId} map and differ only in the API method called.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .cleanDoorCard(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清空指纹
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> cleanFingerprint2(int userId, String lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .cleanFingerprint(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 恢复出厂设备
     *
     * @param userId
     * @param lockId
     */
    public static Observable<JsonResult> resetDevice2(int userId, String lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .resetDevice(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询共享门锁日志
     *
     * @param userId
     * @param type
     */
    public static Observable<JsonResult> fetchShareLockLog(int userId, String type) {
        // As in handleAuth, the parameter named type is sent under the key "status".
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", type);
        return ServerAPIClient.getApi()
                .getShareLockLog(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据条形码查询设备
     *
     * @param barcode
     */
    public static Observable<JsonResult> queryDeviceByBarcode(String barcode) {
        // Neither device query sends a user id; the barcode or MAC string is the only key.
        Map<String, Object> params = new HashMap<>();
        params.put("barcode", barcode);
        return ServerAPIClient.getApi()
                .queryDeviceForBarcode(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据MAC地址查询设备
     *
     * @param mac
     */
    public static Observable<JsonResult> queryDeviceByMac(String mac) {
        // The MAC string is passed through as given, with no change of format or case here.
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        return ServerAPIClient.getApi()
                .queryDevice(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * GPRS开锁
     *
     * @param userId
     * @param barcode
     */
    public static Observable<JsonResult> gprsOpenLock2(int userId, String barcode) {
        // gprsOpenLock2 and gprsLock2 build identical {userId, barcode} maps; only the API method
        // called tells them apart, so the request data alone does not show which one was made.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("barcode", barcode);
        return ServerAPIClient.getApi()
                .gprsOpenLock(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * GPRS锁
     *
     * @param userId
     * @param barcode
     */
    public static Observable<JsonResult> gprsLock2(int userId, String barcode) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("barcode", barcode);
        return ServerAPIClient.getApi()
                .gprsLock(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定设备到用户
     *
     * @param userId
     * @param mac
     * @param name
     */
    public static Observable<JsonResult> bindDevice2(int userId, String mac, String name) {
        // The device is identified by mac, the same key queryDeviceByMac sends, with name
        // attached.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mac", mac);
        params.put("name", name);
        return ServerAPIClient.getApi()
                .bindDevice(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询共享门锁日志
     *
     * @param userId
     * @param status
     * @param lockId
     */
    public static Observable<JsonResult> fetchShareLockLogPage(int userId, String status, String lockId) {
        // Adds lockId to the {userId, status} keys that fetchShareLockLog sends, and goes to
        // shareLockLogP; unlike fetchWarnLog, lockId is always put, with no "-1" case.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .shareLockLogP(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询使用门锁日志
     *
     * @param userId
     * @param status
     * @param lockId
     */
    public static Observable<JsonResult> fetchUseLockLogPage(int userId, String status, String lockId) {
        // Same shape as fetchShareLockLogPage but sent to useLockLogP; compared with
        // fetchUseLockLog it adds lockId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .useLockLogP(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 成员列表 (the people whose fingerprints a lock keeps)
     */
    public static Observable<JsonResult> fetchMemberList(int userId, String lockId) {
        // The member methods below all identify the lock by lockId and the caller by userId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .getZW(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加成员
     */
    public static Observable<JsonResult> addMember2(int userId, String lockId, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("name", name);
        return ServerAPIClient.getApi()
                .addMember(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改成员名称
     */
    public static Observable<JsonResult> updateMember2(int userId, String lockId, String memberId, String name) {
        // memberId goes under the key "id", as in deleteMember2, whereas fetchMemberFingerprints
        // and addZw2 send it as "memberId".
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("id", memberId);
        params.put("name", name);
        return ServerAPIClient.getApi()
                .updateMember(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除成员
     */
    public static Observable<JsonResult> deleteMember2(int userId, String lockId, String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("id", memberId);
        return ServerAPIClient.getApi()
                .deleteMember(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清空成员
     */
    public static Observable<JsonResult> clearMember2(int userId, String lockId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        return ServerAPIClient.getApi()
                .clearMember(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询成员的指纹
     */
    public static Observable<JsonResult> fetchMemberFingerprints(int userId, String lockId, String memberId) {
        // Here the member is sent as "memberId", not "id".
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("memberId", memberId);
        return ServerAPIClient.getApi()
                .queryZw(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加成员指纹: zwId is the fingerprint's number in the lock, type its place (0 to 9).
     */
    public static Observable<JsonResult> addZw2(int userId, int zwId, String lockId, String memberId, int type) {
        // zwId comes second and lockId third in the argument list, as in addFingerprint2. zwId and
        // type are boxed to Integer and sent unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("memberId", memberId);
        params.put("zwId", zwId);
        params.put("type", type);
        return ServerAPIClient.getApi()
                .addZw(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除成员指纹
     */
    public static Observable<JsonResult> deleteZw2(int userId, String lockId, String id) {
        // id is a String here, unlike the int id of deleteFingerprint2.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("id", id);
        return ServerAPIClient.getApi()
                .deleteZW(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置报警指纹: alert 1 marks the fingerprint as the alarm one, 0 as an ordinary one.
     */
    public static Observable<JsonResult> updateAlert2(int userId, String lockId, int id, int alert) {
        // Both id and alert are ints sent unchanged; for example updateAlert2(3, "L1", 12, 1)
        // sends userId=3, lockId=L1, id=12, alert=1.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lockId", lockId);
        params.put("id", id);
        params.put("alert", alert);
        return ServerAPIClient.getApi()
                .updateAlert(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
