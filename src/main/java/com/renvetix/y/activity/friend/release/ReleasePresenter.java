/*
 * Carries out ReleaseActivity's two network steps: fetching an upload token for one image, and
 * publishing the post once all hashes are known. requestUploadToken hands the server's reply back
 * to the activity's uploadImage along with the same index, which keeps the upload chain moving.
 */
package com.renvetix.y.activity.friend.release;

import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.MessageApi;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class ReleasePresenter extends BasePresenter<ReleaseActivity> {


    public void requestUploadToken(final int index)
    {
        // The name sent is the user id, an underscore, the current millisecond time and ".png",
        // for example "42_1000.png" for user 42 at time 1000.
        ApiRequests.getToken2(App.getInstance().getUserBean().getId(),
                App.getInstance().getUserBean().getId() + "_" + System.currentTimeMillis() + ".png")
                .subscribe(new BaseSubscriber(getView(),false) {
                    @Override
                    public void onSuccess(String t) {
                        ReleasePresenter.this.getView().uploadImage(index,t);
                    }
                });
    }

    public void publish(String content,String hashes)
    {
        // With no user bean, nothing is published and there is no callback.
        if(App.getInstance().getUserBean()!=null)
            MessageApi.pushCircle2(App.getInstance().getUserBean().getId(),content,hashes).subscribe(new BaseSubscriber(getView(),true) {
                @Override
                public void onSuccess(String t) {
                }
            });
    }


}
