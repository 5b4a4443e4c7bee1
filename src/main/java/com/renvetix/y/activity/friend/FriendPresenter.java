/*
 * Runs the add-friend flow for FriendFragment. lookupUser asks the server for the user's info.
 * Only a non-empty reply leads to a confirmation dialog, and its button sends a friend request
 * from the current user to that id.
 */
package com.renvetix.y.activity.friend;

import android.text.TextUtils;
import android.view.View;

import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class FriendPresenter extends BasePresenter<FriendFragment> {
    /**
     * userId must parse as an int; the only caller passes an id it has already checked for digits
     * and int range.
     */
    private void confirmAddFriend(final String userId) {
        DialogHelper.showSingleButton(getView().getActivity(), getView().getString(R.string.add_friend_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signed-in user's id is the sender and the scanned id is the receiver; a
                // toast reports success.
                ApiRequests.sendFriendRequest(App.getInstance().getUserBean().getId(), Integer.parseInt(userId)).subscribe(new BaseSubscriber(FriendPresenter.this.getView().getActivity(), true) {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show(FriendPresenter.this.getView().getString(R.string.sent_success));
                    }
                });
            }
        });
    }

    public void lookupUser(final String userId) {
        ApiRequests.getUserInfo(Integer.parseInt(userId)).subscribe(new BaseSubscriber(getView().getActivity(), true) {
            @Override
            public void onSuccess(String data) {
                // An empty body means no such user, so the flow ends with a toast instead of the
                // dialog.
                if (!TextUtils.isEmpty(data)) {
                    FriendPresenter.this.confirmAddFriend(userId);
                } else {
                    ToastUtils.show(FriendPresenter.this.getView().getString(R.string.user_info_not_exist));
                }
            }
        });
    }
}
