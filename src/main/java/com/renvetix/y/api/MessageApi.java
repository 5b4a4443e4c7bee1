/*
 * Wraps the messaging, announcement and circle-post server calls: each static method builds a
 * fresh HashMap of short server keys, passes it to one method of ServerAPIClient.getApi(), and
 * returns an Observable that subscribes on the io scheduler and delivers results on the Android
 * main thread. No state is kept between calls.
 */
package com.renvetix.y.api;

import com.valtalia.library.http.JsonResult;
import com.valtalia.library.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class MessageApi {

    /**
     * 查询公告列表
     *
     * @param uid
     * @param page
     * @param limit
     */
    public static Observable<JsonResult> fetchAnnouncementList(int uid, int page, int limit) {
        // page and limit go to the server unchanged, so any paging arithmetic is the caller's job.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        params.put("limit", limit);
        return ServerAPIClient.getApi()
                .announcementList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询消息记录
     *
     * @param userId
     * @param senderId
     * @param page
     * @param limit
     */
    public static Observable<JsonResult> fetchMessageLog(int userId, int senderId, int page, int limit) {
        // The user is sent as "uid" and senderId as "pid".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pid", senderId);
        params.put("page", page);
        params.put("limit", limit);
        return ServerAPIClient.getApi()
                .messageLog(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送消息
     *
     * @param senderId
     * @param receiverId
     * @param content
     * @param type
     */
    public static Observable<JsonResult> sendMessage(int senderId, int receiverId, String content, int type) {
        // Here the sender goes under "sid" and the receiver under "gid", so these keys differ from
        // fetchMessageLog's uid and pid even for the same two users.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", senderId);
        params.put("gid", receiverId);
        params.put("content", content);
        params.put("type", type);
        return ServerAPIClient.getApi()
                .sendMsg(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询最近消息
     *
     * @param userId
     * @param page
     * @param limit
     */
    public static Observable<JsonResult> fetchLastMessage(int userId, String page, int limit) {
        // page is a String in this method but an int in fetchAnnouncementList and fetchMessageLog;
        // each ends up as a map value under the same key name.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("page", page);
        params.put("limit", limit);
        return ServerAPIClient.getApi()
                .lastMessage(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 推送朋友圈
     *
     * @param userId
     * @param content
     * @param pic
     */
    public static Observable<JsonResult> pushCircle2(int userId, String content, String pic) {
        // The pic argument is sent under the key "url".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("content", content);
        params.put("url", pic);
        return ServerAPIClient.getApi()
                .pushCircle(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
