/*
 * Sends the two profile changes for FriendInfoActivity. deleteFriend removes the friend and closes
 * the screen on success. updateRemark saves a new remark, then shows a toast and passes the remark
 * back to the activity. Both send the signed-in user's numeric id first and use a BaseSubscriber
 * tied to the current view.
 */
package com.renvetix.y.activity.friend.info;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class FriendInfoPresenter extends BasePresenter<FriendInfoActivity> {

    public void deleteFriend(int id)
    {
        // On success the activity is finished with no toast; the reply text is not read.
        ApiRequests.deleteFriend2(App.getInstance().getUserBean().getId(),id).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String s) {
                IntentUtils.finishActivity(FriendInfoPresenter.this.getView());
            }
        });
    }
    /**
     * remark is final because the success callback uses it; the activity is shown the text the
     * user typed, not anything read from the reply.
     */
    public void updateRemark(int friendId, final String remark)
    {
        ApiRequests.editFriendRemark2(App.getInstance().getUserBean().getId(),friendId,remark).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(FriendInfoPresenter.this.getView().getString(R.string.successfully_modified));
                FriendInfoPresenter.this.getView().showRemark(remark);
             }
        });
    }
}
