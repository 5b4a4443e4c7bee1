/*
 * Shows the share log list for a lock, loading it through ShareLogPresenter when the view is
 * created and again whenever a device-list update broadcast arrives. The receiver is registered on
 * the host activity during list setup and unregistered in onDestroy, so reloads can happen from
 * view creation until the fragment is destroyed. The lock id comes from the arguments bundle.
 */
package com.renvetix.y.activity.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.adapter.ShareLogAdapter;
import com.renvetix.y.bean.ShareLogBean;
import com.renvetix.app.utils.BroadcastActions;
import com.renvetix.app.utils.DividerItemDecoration;
import com.valtalia.library.base.RxBaseFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(ShareLogPresenter.class)
public class ShareLogFragment extends RxBaseFragment<ShareLogPresenter> {
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_log)
    TextView tvNoLog;
    private ShareLogAdapter adapter;

    private String lockId;

    /**
     * Stores the id both in the field and in the arguments, so a fragment rebuilt from its
     * arguments still has it.
     */
    public static Fragment newInstance(String lockId) {
        ShareLogFragment instance = new ShareLogFragment();
        instance.lockId = lockId;
        Bundle args = new Bundle();
        args.putString("lockId", lockId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_log;
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (getArguments() != null) {
            // Reading the argument again restores the id when the field set by newInstance is
            // unset after recreation.
            lockId = getArguments().getString("lockId");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(true);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is attached before the load and before the receiver is registered, since
        // either can lead to showLogs writing into it.
        adapter = new ShareLogAdapter();
        ryView.setAdapter(adapter);
        //加载日志
        getPresenter().loadLogs(lockId);
        //动态注册广播
        getActivity().registerReceiver(shareReceiver, BroadcastActions.createIntentFilter());
    }


    public void showLogs(final List<ShareLogBean> logs) {
        adapter.setLogs(logs);
        // The hint is shown only for an empty list and hidden once any entry exists.
        tvNoLog.setVisibility(logs.size() > 0 ? View.GONE : View.VISIBLE);
    }

    // Reloads the share logs when the device list has changed
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the UPDATE_DEVICE_LIST action reloads with the current lockId, and every other
            // action the filter lets through is ignored.
            String action = intent.getAction();
            intent.getStringExtra("data");
            switch (action) {
                case "com.renvetix.y.utils.config.UPDATE_DEVICE_LIST":
                    getPresenter().loadLogs(lockId);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering makes a repeated call skip unregisterReceiver,
        // which throws for a receiver that is not registered.
        if (shareReceiver != null) {
            getActivity().unregisterReceiver(shareReceiver);
            shareReceiver = null;
        }
    }

}
