package com.renvetix.y.activity.lock.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleCommands;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.FingerprintBean;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.TipView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fingerprint list of one lock, laid out like the card list. Adding asks the finger's name first, as
 * the card list asks a card's remark, then registers a finger on the lock (AddFingerprintActivity, as
 * MemberFingerprintActivity does) and stores it on the server under that name with the number the
 * lock gave it. Clearing resets the lock's fingerprints before the server
 * list is cleared. Delete removes the finger from the lock, then its server record.
 */
@RequiresPresenter(FingerprintPresenter.class)
public class FingerprintListActivity extends BaseBleActivity<FingerprintPresenter> {

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycler_view)
    RecyclerView ryView;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;

    private String lockId;
    private List<FingerprintBean> fingerprints = new ArrayList<>();
    /** The server id of the fingerprint the lock was asked to delete, for onFingerprintDeleted. */
    private int pendingId;
    /** The name typed before the lock was asked for a finger, stored with the number it gives. */
    private String name;
    FingerprintAdapter adapter = new FingerprintAdapter();

    public static void start(Activity activity, String lockId) {
        Bundle params = new Bundle();
        params.putString("lockId", lockId);
        IntentUtils.startWithBundle(activity, FingerprintListActivity.class, params);
    }

    public void showFingerprints(List<FingerprintBean> fingerprints) {
        this.fingerprints = fingerprints;
        adapter.setFingerprints(fingerprints);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        lockId = getIntent().getStringExtra("lockId");
        setToolBarInfo(getRsString(R.string.fingerprint_set), true);
        tvMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add, 0, 0, 0);
        ryView.setLayoutManager(new LinearLayoutManager(this));
        ryView.setAdapter(adapter);
        adapter.setLongClickListener(new FingerprintAdapter.OnItemMenuListener() {
            @Override
            public void onItemLongClick(int x, int y, final int id, final int zwId) {
                new TipView.Builder(getApplicationContext(), layout_bg, x, y)
                        .addItem(new TipView.TipItem(getRsString(R.string.delete)))
                        .setOnItemClickListener(new TipView.OnItemClickListener() {
                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void onItemClick(String text, int position) {
                                pendingId = id;
                                BleCommands.deleteFingerprint(zwId);
                            }
                        })
                        .create();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadFingerprints(lockId);
    }

    @OnClick(R.id.tv_more)
    void onAddClick() {
        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
            return;
        }
        // a lock holds at most 15 fingerprints
        if (fingerprints.size() >= 15) {
            DialogHelper.showTip(this, getString(R.string.fingerprint_upper_limit));
            return;
        }
        final ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText editText = (EditText) extView.findViewById(R.id.etName);
        editText.setHint(getString(R.string.remark_input));
        AlertView alertView = new AlertView(getString(R.string.remark), null, getString(R.string.cancel), null,
                new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideSoftInput(FingerprintListActivity.this);
                if (position == 0) {
                    name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(getString(R.string.remark_name_too_short));
                    } else {
                        BleFacade.sendUnlock();
                    }
                }
            }
        });
        alertView.addExtView(extView);
        alertView.show();
    }

    @OnClick(R.id.btn_clear)
    void onClearClick() {
        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
            return;
        }
        DialogHelper.showSingleButton(this, getString(R.string.is_reset_fingerprint), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleFacade.sendLockAll();
            }
        });
    }

    @Override
    public void onRegisterResult(boolean result, int index) {
        if (!result) {
            ToastUtils.show(getString(R.string.operation_fail_try_again));
            return;
        }
        // 3638 is the request code matched in onActivityResult.
        IntentUtils.startForResult(this, AddFingerprintActivity.class, 3638);
    }

    /**
     * The lock has taken a new finger under the number AddFingerprintActivity returns ("code"); it
     * is stored under the name typed before. Leaving that screen without a finger stores nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 3638 || resultCode != RESULT_OK) {
            return;
        }
        getPresenter().addFingerprint(data.getIntExtra("code", 0), lockId, name);
    }

    @Override
    public void onFingerprintDeleted(boolean success, int code) {
        if (success) {
            getPresenter().updateFingerprint(lockId, pendingId);
        } else {
            ToastUtils.show(getString(R.string.failed));
        }
    }

    @Override
    public void onResetResult(boolean result, int data) {
        if (result) {
            getPresenter().deleteFingerprint(lockId);
        } else {
            ToastUtils.show(getString(R.string.reset_failure));
        }
    }
}
