/*
 * Adds an NFC tag as a lock. While the screen is in front, foreground dispatch sends tag intents
 * to onNewIntent. There the tag id is turned into hex and looked up in the local device table.
 * Known tags get a notice; unknown ones go to the presenter's checkDevice.
 * showChangeLockNameDialog takes a lock JSON string, asks for a name and passes both to the
 * presenter's addDevice. Dispatch is enabled in onResume and disabled in onPause.
 */
package com.renvetix.y.activity.lock.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.DialogHelper;
import com.sunshine.dao.db.DeviceListBeanDao;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(NFCAddPresenter.class)
public class NFCAddActivity extends BaseActivity<NFCAddPresenter> {
    @BindView(R.id.txt_info)
    TextView txt_info;

    /**
     * Holds the most recently scanned tag.
     */
    protected Tag tag;
    protected NfcAdapter nfcAdapter;
    /**
     * Replaced each time the dialog is built; the confirm handler reads the name from it.
     */
    private EditText nameEdit;

    public static void start(Activity activity) {
        IntentUtils.openActivity(activity, NFCAddActivity.class);
    }

    public void showChangeLockNameDialog(final String json) {

        final LockBean mLockBean = GsonUtils.fromJson(json, LockBean.class);

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The button array has one entry, so position 0 means confirm; any other position only
        // hides the keyboard.
        final AlertView alertView = new AlertView(getString(R.string.change_lock_name), null, getString(R.string.cancel), null,
                new String[]{getString(R.string.confirm)}, NFCAddActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                KeyboardUtils.hideKeyboard(NFCAddActivity.this);
                if (position == 0) {
                    String name = nameEdit.getText().toString().trim();
                    // The name is trimmed first, so input made only of spaces is rejected as
                    // empty.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(getString(R.string.lock_name_not_empty));
                        return;
                    }
                    // The original JSON string is sent along with the name.
                    getPresenter().addDevice(json, name);
                }
            }
        });
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText etName = ((EditText) extView.findViewById(R.id.etName));
        // The form layout has two fields; the first is hidden and the second takes the name.
        etName.setVisibility(View.GONE);
        nameEdit = ((EditText) extView.findViewById(R.id.etName1));
        nameEdit.setVisibility(View.VISIBLE);
        nameEdit.setHint(getString(R.string.please_enter_lock_name));
        // lift the dialog while the soft keyboard is shown
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // The offset is 120 only when the input method is active and the field has focus;
                // otherwise it is 0.
                alertView.setBottomOffset((isOpen && hasFocus) ? 120 : 0);
                System.out.println(isOpen);
            }
        });
        alertView.addExtView(extView);
        alertView.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_nfc2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getString(R.string.nfc_add), true);
        // Clears the info text on start.
        txt_info.setText("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any of the three discovery actions is accepted; dispatch with null filters delivers
        // ACTION_TAG_DISCOVERED.
        if (intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED) ||
                intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED) ||
                intent.getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {

            tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // The tag id in hex serves as the device's mac and is compared with the stored Mac
            // column.
            String mac = CryptoUtil.bytesToHex(tag.getId());
            // 判断设备是否已被添加
            DeviceListBean deviceBean = App.getInstance().getDaoSession().getDeviceListBeanDao()
                    .queryBuilder().where(DeviceListBeanDao.Properties.Mac.eq(mac)).unique();
            if (deviceBean != null) {
                // The button's handler is empty, so the dialog only informs; the tag is not
                // checked again.
                DialogHelper.showSingleButton(NFCAddActivity.this, getString(R.string.has_been_in_control), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return;
            }
            getPresenter().checkDevice(mac);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch must be turned off before the activity pauses.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // SINGLE_TOP with CLEAR_TOP sends tag intents to the running instance through onNewIntent
        // instead of starting a new one.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);

        nfcAdapter = (NfcAdapter) NfcAdapter.getDefaultAdapter(this);

        if (nfcAdapter != null) {
            // Dispatch is enabled even when NFC is switched off; the toast only warns.
            nfcAdapter.enableForegroundDispatch(this, pIntent, null, null);

            if (!nfcAdapter.isEnabled())
                Toast.makeText(getApplicationContext(), "NFC IS NOT TURNED ON!", Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(getApplicationContext(), "NO NFC AVAILABLE ON THIS DEVICE!", Toast.LENGTH_LONG).show();
    }
}
