/*
 * Requests one page of announcements for the current user and hands the parsed list back to the
 * fragment. lastId is final so the success callback can pass on the same value the request used,
 * which lets the fragment tell a first page (0) from a later one. On failure or error, the base
 * handling runs first and then the refresh spinner is stopped.
 */
package com.renvetix.y.activity.friend.announcement;

import com.renvetix.y.app.App;
import com.renvetix.y.api.MessageApi;
import com.renvetix.y.bean.AnnouncementBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class AnnouncementPresenter extends BasePresenter<AnnouncementFragment> {
    public void loadAnnouncements(final int lastId, int top) {
        MessageApi.fetchAnnouncementList(
                App.getInstance().getUserBean().getId()
                , lastId
                , top
        ).subscribe(new BaseSubscriber(getView().getActivity(), false) {
            @Override
            public void onSuccess(String data) {
                List<AnnouncementBean> items = GsonUtils.parseList(data, AnnouncementBean.class);
                AnnouncementPresenter.this.getView().onAnnouncementsLoaded(items, lastId);
            }

            @Override
            public void onFail(String code) {
                super.onFail(code);
                AnnouncementPresenter.this.getView().layout_refresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AnnouncementPresenter.this.getView().layout_refresh.setRefreshing(false);
            }
        });
    }
}
