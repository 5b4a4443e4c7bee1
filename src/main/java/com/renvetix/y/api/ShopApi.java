/*
 * Wraps the shop's server calls for orders, payment, favourites, banners, commodities and package
 * lists as static methods that each fill a fresh HashMap with server field names and pass it to
 * one method of ServerAPIClient.getApi(). Each returned Observable subscribes and unsubscribes on
 * the io scheduler and emits its JsonResult on the Android main thread. No state is shared between
 * methods, and amounts are plain ints forwarded as given.
 */
package com.renvetix.y.api;

import com.valtalia.library.http.JsonResult;
import com.valtalia.library.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 商城
 */
public class ShopApi {
    /**
     * 创建订单
     *
     * @param userId
     * @param commodityId
     * @param quantity
     * @param address
     * @param unitPrice
     * @param totalFee
     * @param details
     */
    public static Observable<JsonResult> createOrder2(int userId, int commodityId, int quantity, String address, int unitPrice, int totalFee, String details) {
        // The commodity id goes under the snake-case key "commodity_id", while addCommodityKeep,
        // deleteCommodityKeep2 and fetchCommodityInfo use "commodityId". totalFee comes from the
        // caller and is not derived here: unitPrice 1500 and quantity 2 are sent alongside
        // whatever totalFee is passed.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("commodity_id", commodityId);
        params.put("unitPrice", unitPrice);
        params.put("quantity", quantity);
        params.put("totalFee", totalFee);
        params.put("address", address);
        params.put("details", details);
        return ServerAPIClient.getApi()
                .createOrder(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的订单
     *
     * @param userId
     * @param status
     * @param page
     * @param limit
     */
    public static Observable<JsonResult> fetchMyOrder(int userId, int status, int page, int limit) {
        // status, page and limit are forwarded as ints with no defaults, so a caller must supply
        // all three.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("status", status);
        params.put("page", page);
        params.put("limit", limit);
        return ServerAPIClient.getApi()
                .myOrder(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除订单
     *
     * @param userId
     * @param orderId
     */
    public static Observable<JsonResult> deleteOrder2(int userId, int orderId) {
        // orderId is sent under the plain key "id".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", orderId);
        return ServerAPIClient.getApi()
                .deleteOrder(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加收藏
     *
     * @param userId
     * @param commodityId
     */
    public static Observable<JsonResult> addCommodityKeep(int userId, int commodityId) {
        // addCommodityKeep and deleteCommodityKeep2 send the same {uid, commodityId} map; only the
        // API method differs.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("commodityId", commodityId);
        return ServerAPIClient.getApi()
                .commodityKeep(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除收藏商品
     *
     * @param userId
     * @param commodityId
     */
    public static Observable<JsonResult> deleteCommodityKeep2(int userId, int commodityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("commodityId", commodityId);
        return ServerAPIClient.getApi()
                .deleteCommodityKeep(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询收藏商品
     *
     * @param userId
     * @param page
     * @param limit
     */
    public static Observable<JsonResult> fetchCommodityKeepList(int userId, int page, int limit) {
        // Same uid, page and limit shape as fetchMyOrder, without status.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("page", page);
        params.put("limit", limit);
        return ServerAPIClient.getApi()
                .commodityKeepList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付订单
     *
     * @param userId
     * @param groupId
     * @param price
     * @param out_trade_no
     * @param payType
     */
    public static Observable<JsonResult> payOrder(int userId, int groupId, int price, String out_trade_no, final int payType) {
        // This is the only method here that sends the user as "userId" rather than "uid".
        // Parameters are renamed on the way: groupId becomes "orderId", price becomes "totalFee"
        // and out_trade_no becomes "details"; payType keeps its name.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", groupId);
        params.put("totalFee", price);
        params.put("details", out_trade_no);
        params.put("payType", payType);
        return ServerAPIClient.getApi()
                .pay(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询广告
     *
     * @param companyId
     */
    public static Observable<JsonResult> fetchShopBannerList(int companyId) {
        // The only input is companyId; no user id is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", companyId);
        return ServerAPIClient.getApi()
                .shopBannerList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品详情
     *
     * @param userId
     * @param commodityId
     */
    public static Observable<JsonResult> fetchCommodityInfo(int userId, int commodityId) {
        // Unlike fetchShopBannerList and fetchGroupList, this query carries the user as uid beside
        // commodityId.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("commodityId", commodityId);
        return ServerAPIClient.getApi()
                .commodityInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取套餐列表
     *
     * @param type
     * @param page
     * @param limit
     */
    public static Observable<JsonResult> fetchGroupList(int type, int page, int limit) {
        // No user id is sent; type, page and limit are the whole request.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
        return ServerAPIClient.getApi()
                .groupList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取套餐类型
     */
    public static Observable<JsonResult> fetchGroupTypeList() {
        // Takes no arguments and builds no map; groupTypeList() is called without parameters.
        return ServerAPIClient.getApi()
                .groupTypeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
