/*
 * Sends Wi-Fi credentials to a lock over Bluetooth. On start it builds the list, turns Wi-Fi on if
 * needed, registers a scan-result receiver and starts a scan; the receiver filters the results and
 * gives that same list object to WifiAdapter. Tapping a network opens a password dialog, and
 * confirming starts a background thread that sends the SSID and then the password through
 * BleFacade in numbered packets. Results arrive through the three onWifi overrides, which toast
 * the outcome and close the screen once the connection succeeds.
 */
package com.renvetix.y.activity.lock.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.app.utils.DateFormats;
import com.renvetix.app.utils.DividerItemDecoration;
import com.valtalia.library.utils.ArithUtil;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置wifi
 */

public class LockWifiActivity extends BaseBleActivity   {

  @BindView(R.id.ry_view)
  RecyclerView ryView;
  @BindView(R.id.tv_more)
  TextView tv_more;

  WifiAdapter adapter;
  /**
   * Replaced on every tap with the field from the newest dialog; the sending thread reads
   * whichever field is current when it runs.
   */
  private EditText passwordEdit;
  /**
   * Shared with the adapter after each scan, so a clicked adapter position indexes the same
   * ScanResult here.
   */
  private List<ScanResult>scanResults=new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_lock_wifi;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // The adapter is created before the receiver is registered and the scan starts, so the
    // receiver always has an adapter to fill.
    showPermissionDialog();
    openAppSettings();
  }


  private void showPermissionDialog(){
    setToolBarInfo(getRsString(R.string.wifi_config),true);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    ryView.setLayoutManager(mLayoutManager);
    ryView.setHasFixedSize(true);
    ryView.setItemAnimator(new DefaultItemAnimator());
    ryView.addItemDecoration(new DividerItemDecoration(this, 1));
    adapter=new WifiAdapter();
    ryView.setAdapter(adapter);
    adapter.setItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(Object o, final int position) {

        final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // position is the tapped row. It is read again later on the worker thread to get the SSID,
        // so it indexes scanResults as it stands at that moment.
        final AlertView alertView=new AlertView(String.format(getString(R.string.password_enter_title), scanResults.get(position).SSID),
            null,
            getString(R.string.cancel),
            null,new String[]{getString(R.string.confirm)}
            ,LockWifiActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
          @Override
          public void onItemClick(Object o, final int position2) {

            KeyboardUtils.hideSoftInput(LockWifiActivity.this);


            // Only button index 0 starts sending; any other index only hides the keyboard.
            if(position2==0){

              showLoading();
              // sends the SSID and then the password to the lock in 12-byte packets
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    String name = scanResults.get(position).SSID;
                    String password =passwordEdit.getText().toString().trim();
                    if (DateFormats.isAnyEmpty(name, password)) {
                      // Feedback is posted with runOnUiThread because this code runs on the worker
                      // thread, and views and toasts must be handled on the main thread.
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          hideLoading();
                          ToastUtils.show(getString(R.string.name_password_cannot_empty));
                        }
                      });
                      return;
                    }
                    byte[] bytes = name.getBytes();
                    int numBleSend = 12;
                    int sleepTime = 2000;
                    // The number of packets comes from ArithUtil.div with scale 0 applied to the
                    // byte length divided by 12.
                    int loopSize = (int)ArithUtil.div(bytes.length, 12, 0);
                    byte[] buffer;
                    for(int i = 0; i < loopSize; ++i) {
                      // Packet layout: byte 0 is the 1-based packet number, byte 1 is the total
                      // SSID length (the cast keeps only the low 8 bits), bytes 2 to 13 hold up to
                      // 12 data bytes, and unused bytes stay zero.
                      buffer = new byte[14];
                      buffer[0] = (byte)(i + 1);//第几包
                      buffer[1] = (byte)bytes.length;
                      // Example: for a 20-byte SSID at i = 1, count is 20 - 12 = 8, so 8 bytes
                      // from offset 12 go into buffer[2..9] and buffer[10..13] stay zero.
                      int count = bytes.length - 12 * i;
                      if (count < 12) {
                        numBleSend = bytes.length - 12 * i;
                      } else {
                        numBleSend = 12;
                      }
                      System.arraycopy(bytes, 12 * i, buffer, 2, numBleSend);
                      BleFacade.sendEncryptedData(buffer);
                      // Each packet is followed by a 2-second sleep; the wait blocks only this
                      // worker thread, not the UI thread.
                      Thread.sleep(sleepTime);
                    }
                    // The password uses the same packet layout, with numbering restarting at 1,
                    // but goes out through sendKeyData instead of sendEncryptedData.
                    byte[] bytes1 = password.getBytes();
                    loopSize = (int)ArithUtil.div(bytes1.length, 12, 0);

                    for(int i = 0; i < loopSize; ++i) {
                      buffer = new byte[14];
                      buffer[0] = (byte)(i + 1);
                      buffer[1] = (byte)bytes1.length;
                      if (bytes1.length - 12 * i >= 12) {
                        numBleSend = 12;
                      } else {
                        numBleSend = bytes1.length - 12 * i;
                      }
                      System.arraycopy(bytes1, 12 * i, buffer, 2, numBleSend);
                      BleFacade.sendKeyData(buffer);
                      Thread.sleep(sleepTime);
                    }
                  } catch (Exception e) {
                    // Any exception, including an interrupted sleep, stops the remaining sends and
                    // is only printed.
                    e.printStackTrace();
                  }
                }
              }).start();

            }
          }

        });

        ViewGroup extView = (ViewGroup)LayoutInflater.from(LockWifiActivity.this).inflate(R.layout.alertext_form, null);
         passwordEdit = extView.findViewById(R.id.etName);
        passwordEdit.setHint(R.string.enter_wifi_password);
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View view, boolean hasFocus) {
              boolean isOpen= imm.isActive();
              // The dialog moves up by 120 only while the input method is active and this field
              // has focus; otherwise its margin is reset to 0.
              alertView.setMarginBottom(isOpen&&hasFocus?120:0);
          }
        });
        alertView.addExtView(extView);
        alertView.show();

      }

    });

  }



  WifiManager wifiManager;
  private void openAppSettings() {
    wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(WIFI_SERVICE);
    if (!wifiManager.isWifiEnabled()) {
      // Wi-Fi is turned on first because a scan needs the radio enabled.
      wifiManager.setWifiEnabled(true);
    }

    // The receiver is registered before startScan so the results broadcast is not missed.
    registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    showLoading();
    wifiManager.startScan();

  }

  private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
        hideLoading();
        // Each broadcast replaces the list with the platform's latest results before filtering.
        scanResults = wifiManager.getScanResults();
        // drops 5 GHz networks and networks without an SSID
        for (int i = 0; i< scanResults.size(); i++){
          int frequency = scanResults.get(i).frequency;
          // Example: an entry at 5180 MHz is dropped and one at 2437 MHz is kept. Stepping i back
          // after a removal keeps the element that shifted into slot i from being skipped.
          if((frequency>4900&&frequency<5900)||TextUtils.isEmpty(scanResults.get(i).SSID)){
            scanResults.remove(i);
            i--;
          }
        }

         adapter.setResults(scanResults);


      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check and reset make sure unregisterReceiver runs at most once for this receiver.
    if(scanReceiver!=null){
      unregisterReceiver(scanReceiver);
      scanReceiver=null;
    }
  }

  @Override
  public void onWifiNameResult(boolean success, int code) {
    ToastUtils.show(success?getString(R.string.wifi_name_configuration_succeeded):getString(R.string.wifi_name_configuration_failed));
  }

  @Override
  public void onWifiPasswordResult(boolean success, int code) {
    ToastUtils.show(success?getString(R.string.wifi_password_configuration_succeeded):getString(R.string.wifi_password_configuration_failed));
  }

  @Override
  public void onWifiConnectResult(boolean success, int code) {
    // Hides the loading indicator shown on confirm. On success the screen closes; otherwise it
    // stays open for another try.
    hideLoading();
      if(success){
          ToastUtils.show(getString(R.string.wifi_is_connected));
        IntentUtils.finishActivity(this);
      }else {
        ToastUtils.show(getString(R.string.wifi_is_sleeping));
      }
  }
}
