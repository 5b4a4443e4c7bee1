/*
 * Shows the profile tab: the logged-in user's nickname, avatar and id, plus buttons that open the
 * collection, order, settings, help page and profile-editing screens. The profile fields are
 * filled in lazyLoad from the user bean held by App. All six buttons reach onClick through the
 * Butter Knife binding, which tells them apart by view id.
 */
package com.renvetix.y.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.user.collection.CollectionActivity;
import com.renvetix.y.activity.user.info.UserInfoActivity;
import com.renvetix.y.activity.user.myorder.MyOrderActivity;
import com.renvetix.y.activity.user.set.SettingActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.widget.CircleImageView;

public class UserFragment extends RxBaseLazyFragment {


    @BindView(R.id.img_user_head)
    CircleImageView img_user_head;
    @BindView(R.id.txt_user_id)
    TextView txt_user_id;
    @BindView(R.id.txt_nick_name)
    TextView txt_nick_name;



    private void setupViews() {
    }

    @Override
    public void finishCreateView(Bundle state) {
        isAlways = true;
        setupViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void lazyLoad() {
    // While no user is stored nothing is filled in, so the views keep their layout defaults; the
    // bean is fetched again for each field.
    if (App.getInstance().getUserBean()!=null){

         txt_nick_name.setText(App.getInstance().getUserBean().getNickName());
            ImageLoader.load(UserFragment.this, img_user_head, App.getInstance().getUserBean().getPicUrl());
         txt_user_id.setText(App.getInstance().getUserBean().getUserId());


    }
    }

    /**
     * Every id listed here must exist in the layout, because the binding looks each one up as
     * required and throws otherwise.
     */
    @OnClick({R.id.btn_my_collection, R.id.btn_my_order, R.id.btn_my_bill, R.id.btn_my_setting, R.id.btn_use_desc, R.id.bt_user})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_my_collection:
                IntentUtils.startActivity(getActivity(), CollectionActivity.class);
                break;
            case R.id.btn_my_order:
                IntentUtils.startActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.btn_my_bill:
                break;

            case R.id.btn_use_desc:
                // The help page opens in BaseH5Activity, with its title and address passed under
                // the keys name and url.
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.use_desc));
                bundle.putString("url", "http://www.lockvendor.example/grapp/help.html");
                IntentUtils.startActivity(getActivity(), BaseH5Activity.class, bundle);
                break;
            case R.id.btn_my_setting:
                IntentUtils.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.bt_user:
                // The avatar's current bitmap is passed on to the profile screen along with the
                // hosting activity.
                UserInfoActivity.start(getActivity(), img_user_head.getBitmap());
                break;


        }
    }



}
