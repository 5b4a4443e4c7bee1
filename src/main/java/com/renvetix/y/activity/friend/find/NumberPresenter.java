/*
 * Runs the two network steps behind adding a friend by account. searchUser looks up the typed
 * account, reads the numeric id from the JSON reply and passes it to sendRequest. sendRequest
 * posts the friend request from the signed-in user and closes the screen when it succeeds. Both
 * calls use a BaseSubscriber tied to the current view.
 */
package com.renvetix.y.activity.friend.find;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberPresenter extends BasePresenter<NumberActivity> {


    private void sendRequest(int id) {
        ApiRequests.sendFriendRequest(App.getInstance().getUserBean().getId(), id).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String s) {
                // The toast comes before finishActivity, so the confirmation still shows while the
                // screen closes.
                ToastUtils.show(NumberPresenter.this.getView().getString(R.string.sent_success));
                IntentUtils.finishActivity(NumberPresenter.this.getView());
            }
        });
    }


    public void searchUser(String number) {
        ApiRequests.searchUser(App.getInstance().getUserBean().getId(), number).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // getInt throws when "id" is absent or not numeric, for example with a reply
                    // of {}. The exception is only printed, so no request is sent and the user
                    // gets no message.
                    int id = object.getInt("id");
                    sendRequest(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
