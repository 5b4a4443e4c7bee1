/*
 * Loads three server lists for the friend list screen and handles adding a friend by id, handing
 * each parsed result to the FriendListFragment view. Every request is keyed by the current user's
 * id from App's user bean, so a logged-in user bean is required before any method runs.
 * loadRequests, loadFriends and loadSuggestions each parse the response into FriendBean objects
 * and pass them to one view method. Adding a friend follows a chain: checkAndAddFriend looks the
 * id up, then confirmAddFriend asks for confirmation, then the request is sent and the suggestions
 * list is reloaded.
 */
package com.renvetix.y.activity.friend.list;

import android.text.TextUtils;
import android.view.View;

import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class FriendListPresenter  extends BasePresenter<FriendListFragment> {

    /**
     * Shows a one-button dialog, and only its click sends the friend request, so nothing is sent
     * if the dialog is dismissed another way.
     */
    private void confirmAddFriend(String friendId) {
        DialogHelper.showSingleButton(getView().getActivity(),getView().getString(R.string.add_friend_confirm),new View.OnClickListener(){

            @Override
            public void onClick(View view) {


                // friendId was already parsed in checkAndAddFriend before this point, so parseInt
                // here cannot fail on the same string.
                ApiRequests.sendFriendRequest(App.getInstance().getUserBean().getId(),Integer.parseInt(friendId))
                        .subscribe(new BaseSubscriber(getView().getActivity(),true){
                            @Override
                            public void onSuccess(String t) {
                                ToastUtils.show(FriendListPresenter.this.getView().getString(R.string.sent_success));
                                // Reloads the list shown by setFriends so it reflects the request
                                // just sent.
                                loadSuggestions();
                            }
                        });
            }
        });
    }

    /**
     * The request list is used here only for updateRequestCountVisibility, not shown item by item.
     */
    public void loadRequests()
    {

        ApiRequests.getRequestFriendList(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView().getActivity(),true){
            @Override
            public void onSuccess(String t) {
                 FriendListPresenter.this.getView().updateRequestCountVisibility(GsonUtils.parseList(t,FriendBean.class));
            }
        });
    }



    /**
     * friendId must be a decimal integer string, or parseInt throws NumberFormatException before
     * any request is made.
     */
    public void checkAndAddFriend(final String friendId) {
       ApiRequests.getUserInfo(Integer.parseInt(friendId)).subscribe(new BaseSubscriber(getView().getActivity(),true){
           @Override
           public void onSuccess(String t) {
               // A null or zero-length user-info response is treated as "user does not exist", and
               // no confirmation dialog appears.
               if(!TextUtils.isEmpty(t))
                confirmAddFriend(friendId);
               else
                   ToastUtils.show(FriendListPresenter.this.getView().getString(R.string.user_info_not_exist));
           }
       });
    }

    /**
     * Uses LockApi rather than ApiRequests, and passes the parsed list to
     * updateUnlockCountVisibility.
     */
    public void loadFriends() {

        LockApi.fetchAuthList(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView().getActivity(), true) {

            @Override
            public void onSuccess(String t) {
                FriendListPresenter.this.getView().updateUnlockCountVisibility(GsonUtils.parseList(t,FriendBean.class));
            }
        });
    }

    /**
     * Feeds the parsed getFriendList2 response to setFriends, which is also the refresh step after
     * a friend request succeeds.
     */
    public void loadSuggestions() {
        ApiRequests.getFriendList2(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView().getActivity(),true){
            @Override
            public void onSuccess(String t) {

                FriendListPresenter.this.getView().setFriends(GsonUtils.parseList(t,FriendBean.class));
            }
        });
    }
}
