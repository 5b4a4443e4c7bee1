/*
 * Lists the user's addresses and lets the user edit them, delete them after a confirmation dialog,
 * or add new ones. When opened through startForResult, it returns the tapped address id to the
 * caller. On every onStart it first shows the locally stored addresses and then asks
 * AddressPresenter to refresh them from the server. The presenter saves the response locally and
 * calls showAddresses. All row actions arrive through the adapter's ItemActionListener and turn
 * the row position into an address id through the adapter.
 */
package com.renvetix.y.activity.shop.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.shop.address.add.AddressAddActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.AddressBean;
import com.renvetix.app.utils.ItemActionListener;
import com.renvetix.main.view.ItemRemoveRecyclerView;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(AddressPresenter.class)
public class MyAddressActivity extends BaseActivity<AddressPresenter> {
    @BindView(R.id.recycler_view)
    ItemRemoveRecyclerView recycler_view;

    MyAddressAdapter adapter;
    /**
     * True only when the screen was opened by startForResult. Then a row tap returns that row's id
     * and closes the screen; otherwise a tap does nothing.
     */
    boolean needResult;

    private void setupRecycler() {
        setToolBarInfo(getRsString(R.string.address_my), true);
        // Defaults to false when the screen was opened with start, which passes no bundle.
        needResult = getIntent().getBooleanExtra("needResult", false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyAddressAdapter(this);
        recycler_view.setAdapter(adapter);
        adapter.setItemActionListener(new ItemActionListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (needResult) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("addressId", String.valueOf(adapter.getAddressId(position)))
                    );
                    backActivity();
                }
            }

            @Override
            public void onItemRemoved(final int position) {
                DialogHelper.showSingleButton(MyAddressActivity.this,
                        getString(R.string.address_delete_message), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is fixed when the delete view is clicked, but the
                                // id is looked up only when the dialog button is pressed.
                                getPresenter().deleteAddress(adapter.getAddressId(position));
                            }
                        });
            }

            @Override
            public void onItemChanged(int position) {
                // Opens the edit screen for this address. Returning from it runs onStart, which
                // reloads the list.
                AddressAddActivity.startWithId(MyAddressActivity.this, adapter.getAddressId(position));
            }
        });
    }

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, MyAddressActivity.class);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needResult", true);
        IntentUtils.startActivityForResult(activity, MyAddressActivity.class, requestCode, bundle);
    }

    private void refreshAddresses() {
        getPresenter().loadAddresses();
    }

    public void showAddresses(List<AddressBean> list) {
        // Shows the locally stored copy that the presenter has just saved
        adapter.setAddresses(App.getInstance().getDaoSession().getAddressBeanDao().loadAll());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupRecycler();
    }

    @OnClick(R.id.btn_add)
    void onAddAddressClick() {
        AddressAddActivity.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the stored copy shows at once and the network refresh that
        // follows picks up changes made on the add or edit screens.
        adapter.setAddresses(App.getInstance().getDaoSession().getAddressBeanDao().loadAll());
        refreshAddresses();
    }
}
