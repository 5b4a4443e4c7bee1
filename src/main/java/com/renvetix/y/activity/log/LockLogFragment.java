/*
 * Shows a lock's usage log list and, when an entry with a location is tapped, opens a map page for
 * it in an in-app web view. The lock id comes in through the arguments bundle. Once the view is
 * created, the list is set up and the presenter is asked to load logs, which it later hands back
 * through showLogs. Each showLogs call replaces both the adapter's data and the click listener, so
 * taps always index the newest list.
 */
package com.renvetix.y.activity.log;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.TimeUtils;
import com.renvetix.y.R;
import com.renvetix.y.adapter.LockLogAdapter;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.LockLogBean;
import com.renvetix.app.utils.DividerItemDecoration;
import com.valtalia.library.base.RxBaseFragment;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

@RequiresPresenter(LockLogPresenter.class)
public class LockLogFragment extends RxBaseFragment<LockLogPresenter> {
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_log)
    TextView tvNoLog;
    private LockLogAdapter adapter;

    private String lockId;

    /**
     * Stores the id both in the field and in the arguments, so a fragment rebuilt by the system
     * from its arguments still knows which lock to load.
     */
    public static Fragment newInstance(String lockId) {
        LockLogFragment instance = new LockLogFragment();
        instance.lockId = lockId;
        Bundle args = new Bundle();
        args.putString("lockId", lockId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_log;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Reading the argument again here covers a fragment that was recreated without going
        // through newInstance, where the field would be unset.
        if (getArguments() != null) {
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
        // The adapter has to exist and be attached before the load below starts, because showLogs
        // writes straight into it.
        adapter = new LockLogAdapter();
        ryView.setAdapter(adapter);
        //加载日志
        getPresenter().loadLogs(lockId);
    }


    public void showLogs(final List<LockLogBean> logs) {
        adapter.setLogs(logs);
        // The empty-log hint is visible only when the list has zero entries, and hidden as soon as
        // there is at least one.
        tvNoLog.setVisibility(logs.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.setListener(new OnItemClickListener() {

            @Override
            public void onItemClick(Object view, int position) {
                // The position is looked up in the list captured by this listener, which is the
                // one just passed to the adapter.
                LockLogBean log = logs.get(position);
                // A log counts as having no location when the latitude is empty or either
                // coordinate parses to exactly 0, and such entries only show a toast.
                if (TextUtils.isEmpty(log.getLat())
                        || Double.parseDouble(log.getLat()) == 0
                        || Double.parseDouble(log.getLon()) == 0) {
                    ToastUtils.show(getString(R.string.unlock_no_location));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", getString(R.string.open_log));
                    // The query carries the raw coordinates, a type of "no" for status 1 and "off"
                    // for any other status, the URL-encoded log name, and createAt divided by 1000
                    // before formatting, so "1500000000000" becomes 1500000000.
                    bundle.putString("url", String.format("http://www.vendor.example/grapp/ditushow.php?lat=%s&lng=%s&type=%s&name=%s&time=%s",
                            log.getLat(), log.getLon(), log.getStatus() == 1 ? "no" : "off", Uri.encode(log.getName()), TimeUtils.formatTime(Long.valueOf(log.getCreateAt()) / 1000)));
                    IntentUtils.startActivity(getActivity(), BaseH5Activity.class, bundle);
                }
            }
        });
    }
}
