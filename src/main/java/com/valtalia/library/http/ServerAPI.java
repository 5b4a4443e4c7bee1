/*
 * Declares the server's endpoints as a Retrofit interface, and ServerAPIClient.getApi turns it
 * into a proxy whose every method issues one HTTP request against SERVER_URL. All methods but
 * groupTypeList are POSTs that take a single parameter map, which the Gson converter serializes
 * into the JSON request body. Every method returns an RxJava Observable that carries the response
 * parsed by Gson into a JsonResult. The paths fall under user, message, lock, shop, order and pay
 * prefixes, and no request leaves the device until the returned Observable is subscribed.
 */
package com.valtalia.library.http;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ServerAPI {
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/loginByPassword")
    Observable<JsonResult> loginByPassword(@Body Map<String, Object> params);

    /**
     * Gson serializes map values by their runtime types, and with the default settings it leaves
     * out entries whose value is null, so a key mapped to null never reaches the server.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/loginByOther")
    Observable<JsonResult> loginByOther(@Body Map<String, Object> params);

    /**
     * Each subscription to the returned Observable runs a fresh HTTP call; a non-2xx status
     * arrives through onError as an HttpException instead of as a JsonResult.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/getCode")
    Observable<JsonResult> getCode(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/userIsExist")
    Observable<JsonResult> userIsExist(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/register")
    Observable<JsonResult> register(@Body Map<String, Object> params);

    /**
     * Like the others, this sends a JSON body, not a multipart form, so whatever it carries has to
     * be placed in a map value.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/upload")
    Observable<JsonResult> upload(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/upImageUrl")
    Observable<JsonResult> upImageUrl(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/forget")
    Observable<JsonResult> forget(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/getInfo")
    Observable<JsonResult> getInfo(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/modify")
    Observable<JsonResult> modify(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/updateCid")
    Observable<JsonResult> updateCid(@Body Map<String, Object> params);

    /**
     * The method name differs from its path: messageLog posts to message/messageList, so search by
     * path when matching server logs.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/messageList")
    Observable<JsonResult> messageLog(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/announcementList")
    Observable<JsonResult> announcementList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/pushCircle")
    Observable<JsonResult> pushCircle(@Body Map<String, Object> params);

    /**
     * Names and paths diverge in this group: bindDevice posts to lock/bind, unBind to lock/unbind
     * and getDeviceList to lock/getLockList.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/bind")
    Observable<JsonResult> bindDevice(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/unbind")
    Observable<JsonResult> unBind(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getLockList")
    Observable<JsonResult> getDeviceList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/editLockInfo")
    Observable<JsonResult> editLockInfo(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/addDoorCard")
    Observable<JsonResult> addDoorCard(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/addPassword")
    Observable<JsonResult> addPassword(@Body Map<String, Object> params);

    /**
     * passwordList maps to lock/queryPasswordList, cardList to lock/queryDoorCard and
     * updateCardName to lock/updateCardInfo, so the Java name alone does not locate the path.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/queryPasswordList")
    Observable<JsonResult> passwordList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/cleanDoorCard")
    Observable<JsonResult> cleanDoorCard(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/queryDoorCard")
    Observable<JsonResult> cardList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/updateCardInfo")
    Observable<JsonResult> updateCardName(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/requestAuthList")
    Observable<JsonResult> requestAuthList(@Body Map<String, Object> params);

    /**
     * sendMsg posts to message/requestAuth, while requestAuth below posts to lock/requestAuth; the
     * two share a final segment under different prefixes.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/requestAuth")
    Observable<JsonResult> sendMsg(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/queryDevice")
    Observable<JsonResult> queryDevice(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/requestAuth")
    Observable<JsonResult> requestAuth(@Body Map<String, Object> params);

    /**
     * Path casing is sent exactly as written and is not uniform: lock/addZw and lock/queryZw use
     * Zw, while the delete, update and get variants use ZW.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/addZw")
    Observable<JsonResult> addZw(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/queryZw")
    Observable<JsonResult> queryZw(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/resetDevice")
    Observable<JsonResult> resetDevice(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/lastMessage")
    Observable<JsonResult> lastMessage(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/addFingerprint")
    Observable<JsonResult> addFingerprint(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/fingerprintList")
    Observable<JsonResult> fingerprintList(@Body Map<String, Object> params);

    /**
     * authLock and unAuthLock post to their own lock paths, which are separate from getLockAuth
     * and getAuthLock further down.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/authLock")
    Observable<JsonResult> authLock(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/authHandler")
    Observable<JsonResult> authHandler(@Body Map<String, Object> params);

    /**
     * Share-log paths come in two forms, lock/shareLockLogP here and lock/getShareLockLog below,
     * each bound to its own method.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/shareLockLogP")
    Observable<JsonResult> shareLockLogP(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/deleteFingerprint")
    Observable<JsonResult> deleteFingerprint(@Body Map<String, Object> params);

    /**
     * cleanFingerprint posts to lock/clearFingerprint; the verb in the method name differs from
     * the one in the path.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/clearFingerprint")
    Observable<JsonResult> cleanFingerprint(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/unAuthLock")
    Observable<JsonResult> unAuthLock(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getShareLockLog")
    Observable<JsonResult> getShareLockLog(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getWarnLog")
    Observable<JsonResult> getWarnLog(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/updateAlert")
    Observable<JsonResult> updateAlert(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/deleteZW")
    Observable<JsonResult> deleteZW(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/updateZW")
    Observable<JsonResult> updateZW(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/deleteZWAll")
    Observable<JsonResult> deleteZWAll(@Body Map<String, Object> params);

    /**
     * Friend calls are under the user prefix, while member calls further down are under lock.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/sendFriends")
    Observable<JsonResult> sendFriends(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/getFriendList")
    Observable<JsonResult> getFriendList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/getReqFriendList")
    Observable<JsonResult> getReqFriendList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/addFriend")
    Observable<JsonResult> addFriend(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/deleteFriend")
    Observable<JsonResult> deleteFriend(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/editFriendRemark")
    Observable<JsonResult> editFriendRemark(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/findUser")
    Observable<JsonResult> findUser(@Body Map<String, Object> params);

    /**
     * The address calls, from add through delete, all sit under the user prefix and each take the
     * same kind of parameter map.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/addAddress")
    Observable<JsonResult> addAddress(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/getAddressList")
    Observable<JsonResult> getAddressList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/updateAddress")
    Observable<JsonResult> updateAddress(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/setDefaultAddress")
    Observable<JsonResult> setDefaultAddress(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/deleteAddress")
    Observable<JsonResult> deleteAddress(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/updateMember")
    Observable<JsonResult> updateMember(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/addMember")
    Observable<JsonResult> addMember(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/deleteMember")
    Observable<JsonResult> deleteMember(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/clearMember")
    Observable<JsonResult> clearMember(@Body Map<String, Object> params);

    /**
     * deleteCard posts to lock/deleteDoorCard, the counterpart of addDoorCard and cleanDoorCard
     * above.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/deleteDoorCard")
    Observable<JsonResult> deleteCard(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/deletePassword")
    Observable<JsonResult> deletePassword(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getZW")
    Observable<JsonResult> getZW(@Body Map<String, Object> params);

    /**
     * Three use-log paths differ only by prefix or suffix, getUseLockLog, useLockLogP and
     * upUseLockLog, so a typo in a name reaches a different endpoint.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getUseLockLog")
    Observable<JsonResult> getUseLockLog(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/useLockLogP")
    Observable<JsonResult> useLockLogP(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/upUseLockLog")
    Observable<JsonResult> upUseLockLog(@Body Map<String, Object> params);

    /**
     * gprsOpenLock keeps its path name, while gprsLock below posts to lock/gprsClose.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/gprsOpenLock")
    Observable<JsonResult> gprsOpenLock(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/gprsClose")
    Observable<JsonResult> gprsLock(@Body Map<String, Object> params);

    /**
     * This is the only GET and the only method without a parameter map, so it has no request body;
     * the headers from the client's interceptor still go with it.
     */
    @GET(value = "shop/groupType")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<JsonResult> groupTypeList();

    /**
     * groupList posts to shop/commodityList and groupBuyInfo to shop/groupOne; both names differ
     * from their paths.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/commodityList")
    Observable<JsonResult> groupList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/groupOne")
    Observable<JsonResult> groupBuyInfo(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/commodityInfo")
    Observable<JsonResult> commodityInfo(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/bannerList")
    Observable<JsonResult> shopBannerList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/commodityKeep")
    Observable<JsonResult> commodityKeep(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/commodityKeepList")
    Observable<JsonResult> commodityKeepList(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "shop/deleteCommodityKeep")
    Observable<JsonResult> deleteCommodityKeep(@Body Map<String, Object> params);

    /**
     * createOrder posts to order/order, the only order path whose segment repeats its prefix.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "order/order")
    Observable<JsonResult> createOrder(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "order/myOrder")
    Observable<JsonResult> myOrder(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "order/deleteOrder")
    Observable<JsonResult> deleteOrder(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "pay/pay")
    Observable<JsonResult> pay(@Body Map<String, Object> params);

    /**
     * The app version also travels in the appVersion header that the client interceptor sets, so
     * the server receives it with this call whatever the map holds.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/checkVersion")
    Observable<JsonResult> checkVersion(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getLockAuth")
    Observable<JsonResult> getLockAuth(@Body Map<String, Object> params);

    /**
     * getAuthLock and getLockAuth above differ only in word order, both in their Java names and in
     * their paths.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getAuthLock")
    Observable<JsonResult> getAuthLock(@Body Map<String, Object> params);

    /**
     * Like every call, this carries whatever token header the interceptor reads from preferences;
     * a token from the response reaches later requests only once it is stored under
     * Constant.TOKEN.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "user/getToken")
    Observable<JsonResult> getToken(@Body Map<String, Object> params);

    /**
     * queryDeviceForBarcode posts to lock/getDeviceInfo, which is distinct from queryDevice's
     * lock/queryDevice.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "lock/getDeviceInfo")
    Observable<JsonResult> queryDeviceForBarcode(@Body Map<String, Object> params);
}
