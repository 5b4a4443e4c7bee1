/*
 * Shows the alert log list for one lock. The list is set up when the view is created,
 * WarnLogPresenter is asked for the logs, and the result comes back through showLogs, which fills
 * the adapter and toggles the empty hint. Unlike the usage log page, entries have no tap handling.
 */
package com.renvetix.y.activity.log;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.adapter.WarnLogAdapter;
import com.renvetix.y.bean.WarnLogBean;
import com.renvetix.app.utils.DividerItemDecoration;
import com.valtalia.library.base.RxBaseFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(WarnLogPresenter.class)
public class WarnLogFragment extends RxBaseFragment<WarnLogPresenter> {
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_log)
    TextView tvNoLog;
    private WarnLogAdapter adapter;

    private String lockId;

    /**
     * The id goes into both the field and the arguments, so a recreated fragment can still read
     * it.
     */
    public static Fragment newInstance(String lockId) {
        WarnLogFragment instance = new WarnLogFragment();
        instance.lockId = lockId;
        Bundle args = new Bundle();
        args.putString("lockId", lockId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_warn_log;
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (getArguments() != null) {
            // Reading the argument again restores the id after recreation, when newInstance did
            // not run.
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
        // The adapter is attached before the load starts, because showLogs writes into it.
        adapter = new WarnLogAdapter();
        ryView.setAdapter(adapter);
        //加载日志
        getPresenter().loadLogs(lockId);
    }

    public void showLogs(final List<WarnLogBean> logs) {
        adapter.setLogs(logs);
        // The hint appears only when there are zero entries.
        tvNoLog.setVisibility(logs.size() > 0 ? View.GONE : View.VISIBLE);
    }

}
