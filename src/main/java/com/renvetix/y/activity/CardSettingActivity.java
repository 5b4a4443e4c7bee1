/*
 * Runs a screen that reads an identity card over NFC, fetches the card's details from a web
 * service and shows them, alongside Bluetooth card writing and a separate tag UID capture.
 * setupViews prepares Bluetooth card entry, requests permissions, checks NFC and creates the card
 * reader with handler as its callback. onResume enables foreground dispatch, so tag intents reach
 * onNewIntent, which passes them to the reader. A successful read starts requestCardInfo on a
 * worker thread, and the JSON it fetches comes back to handler as message 153 for showCardInfo.
 * The bind button launches ReadActivity and keeps the returned uid, which upload needs together
 * with cardBean.
 */
package com.renvetix.y.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eidlink.wfty.reader.CardReader;
import com.eidlink.wfty.reader.CardReaderFactory;
import com.eidlink.wfty.util.Logutil;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.google.gson.Gson;
import com.renvetix.blelibrary.BleCardOperations;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.CardBean;
import com.renvetix.y.utils.FontTextView;
import com.valtalia.library.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class CardSettingActivity extends BaseBleActivity {

	public static String deviceAddressKey = "device_address";

	private static final String TAG = CardSettingActivity.class.getSimpleName();

	@BindView(R.id.tv_user)
	FontTextView tvUser;
	@BindView(R.id.title_bar_text)
	TextView titleBarText;
	@BindView(R.id.tv_more)
	FontTextView tvMore;
	@BindView(R.id.rl_title_bar)
	RelativeLayout rlTitleBar;
	@BindView(R.id.tv_content)
	TextView tvContent;

	@BindView(R.id.bt_write)
	Button btWrite;
	/**
	 * Created in connectReader and used by onNewIntent to read tag intents; the handler given to
	 * it receives the read-progress messages.
	 */
	private CardReader reader;
	/**
	 * Upper-case hex tag ID returned by ReadActivity under request code 102; upload refuses to
	 * proceed while it is empty.
	 */
	private String uid;
	/**
	 * Written by the requestCardInfo worker thread and read on the main thread by showCardInfo
	 * once message 153 arrives.
	 */
	private String cardJson;
	private long startTime;
	/**
	 * Milliseconds from the read-start message to the read-success message, shown in the success
	 * line.
	 */
	private long readDuration;
	/**
	 * Stays null until a lookup succeeds and parses; upload checks it before filling in uid, user
	 * and lock IDs.
	 */
	private CardBean cardBean;
	@BindView(R.id.bt_bind)
	Button btBind;
	@BindView(R.id.bt_upload)
	Button btUpload;

	@Override
	public int getLayoutId() {
		return R.layout.activity_card_setting;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setupViews();
	}

	private void setupViews() {
		tvMore.setVisibility(View.GONE);
		titleBarText.setText("录入身份证");
		tvUser.setVisibility(View.VISIBLE);
		tvUser.setText(getResources().getString(R.string.back_icon));
		// Only a warning; setup goes on, and wirteCard checks the connection again before each
		// write.
		if (isBleConnected() == false) {
			ToastUtils.show("蓝牙未连接，无法使用蓝牙录入功能。");
		}
		BleCardOperations.prepareCardEntry();
		requestPermission(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);

		// Exceptions from NFC setup or reader creation are printed and not rethrown. setupNfc may
		// call finish(), but finish does not return early, so connectReader still runs afterwards.
		try {
			setupNfc();
			connectReader("203.0.113.10", 443);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void connectReader(String ip, int port) {
		reader = CardReaderFactory.create(handler, this, "YOUR_APP_ID", ip, port);
	}

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Records when the read started, so the success case can subtract it, e.g. start 1000
			// and success 1850 give a readDuration of 850.
			case 10000001:
				tvContent.append("\n开始读卡\n");
				startTime = System.currentTimeMillis();
				break;
			case 30000003:
				readDuration = System.currentTimeMillis() - startTime;
				// msg.obj holds the card ID string, which becomes the key for the info lookup.
				String cardId = (String) msg.obj;
				Logutil.print_e("   读卡成功    salt    " + cardId);
				tvContent.append("读卡成功   " + cardId + "  时间 " + readDuration + "\n");
				Log.e(TAG, "id:" + cardId);
				// 获取身份证信息
				requestCardInfo(cardId);

				break;
			case 90000009:
				// The reader puts its failure code in arg1; it is only shown, and no retry is
				// made.
				int errorCode = msg.arg1;
				tvContent.append("读卡失败 " + errorCode + "\n");
				break;
			/**
			 * 读取到身份证信息
			 */
			case 153:
				// Posted by requestCardInfo after a 200 response; obj holds the "result" string
				// from the response.
				String cardInfoJson = (String) msg.obj;
				showCardInfo(cardInfoJson);

				break;
			}
		}
	};

	/**
	 * 将查询来的身份证信息展示到Textview
	 */
	private void showCardInfo(String cardInfoJson) {
		// Gson reads the cardJson field, which holds the same string requestCardInfo put in
		// msg.obj. A null or empty JSON string gives null, so nothing is shown and cardBean stays
		// null.
		cardBean = new Gson().fromJson(cardJson, CardBean.class);
		if (cardBean == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("身份证信息:").append("\n");
		sb.append("姓名:"+cardBean.getName()).append("\n");
		sb.append("性别:"+cardBean.getSex()).append("\n");
		sb.append("种族:"+cardBean.getNation()).append("\n");
		sb.append("生日:"  + cardBean.getBirthDate()).append("\n");
		sb.append("身份证:" + cardBean.getIdnum()).append("\n");
		sb.append("户籍地址:" + cardBean.getAddress()).append("\n");
		sb.append("发证机关:"+ cardBean.getSigningOrganization()).append("\n");
		// The validity period is shown as begin and end joined by "--".
		sb.append("有限期:"+ cardBean.getBeginTime()+"--"+cardBean.getEndTime());
		tvContent.append(sb.toString()+"\n");

	}

	/**
	 * 通过读到的id 获取相关身份证信息
	 */
	private void requestCardInfo(final String uid) {
		// The request runs on its own thread because Android does not allow network calls on the
		// main thread. The result goes back to the UI only through handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection urlConnection = null;
				try {
					JSONObject jsonObject = new JSONObject();
					// Drops the first seven characters of the read ID, e.g. "ABCDEFG12345" sends
					// "12345". An ID shorter than seven characters throws here, and the outer
					// catch logs it.
					jsonObject.put("id", uid.substring(7));
					String requestJson = jsonObject.toString();
					byte[] requestpostData = requestJson.getBytes();
					java.net.URL url = new URL("https://app.vendor.example/lock_v3/card/readCard");
					urlConnection = (HttpURLConnection) url.openConnection();
					// Both connecting and reading give up after 5 seconds, and the exception is
					// logged.
					urlConnection.setConnectTimeout(5 * 1000);
					urlConnection.setReadTimeout(5 * 1000);
					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);
					urlConnection.setUseCaches(false);
					urlConnection.setRequestMethod("POST");
					urlConnection.setInstanceFollowRedirects(true);
					urlConnection.setRequestProperty("Content-Type", "application/json");
					urlConnection.connect();

					DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
					// The body is the JSON text encoded with the platform default charset.
					dataOutputStream.write(requestpostData);
					dataOutputStream.flush();
					dataOutputStream.close();

					int responseCode = urlConnection.getResponseCode();
					// Only status 200 posts a message. Any other code is just logged, so the
					// screen gets no failure line.
					if (responseCode == 200) {
						InputStream responseStream = urlConnection.getInputStream();
						String responseJson = readStream(responseStream);
						JSONObject jsonObject1 = new JSONObject(responseJson);
						// optString returns an empty string when "result" is missing. That empty
						// string is still posted, and showCardInfo then parses it to null.
						cardJson = jsonObject1.optString("result");
						Message msg = handler.obtainMessage();
						msg.obj = cardJson;
						msg.what = 153;
						handler.sendMessage(msg);

						Log.e(TAG, "Post方式请求成功");
					} else {
						Log.e(TAG, "Post方式请求失败");
					}

				} catch (Exception e) {
					Log.e(TAG, e.toString());
				} finally {
					// The connection is closed on every path, including after an exception.
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * 根据输入流返回字符串
	 */
	public String readStream(InputStream inputStream) {
		// Reads 1024-byte chunks until read returns -1 and decodes them with the default charset.
		// On any exception it returns null, and the caller's JSONObject constructor then throws
		// into its logged catch.
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			bout.close();
			inputStream.close();

			byte[] data = bout.toByteArray();
			return new String(data);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return null;
	}

	@OnClick(R.id.tv_user)
	void setTvUser() {
		// The back icon in the title bar closes this screen.
		IntentUtils.finishActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; 102 matches the request code bindCard uses to start
		// ReadActivity.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 102:
				if (data == null) {
					return;
				}
				uid = data.getStringExtra("uid");
				tvContent.append("身份证id:" + uid);
				break;
			}
		}
	}

	@OnClick(R.id.bt_bind)
	void bindCard() {
		startActivityForResult(new Intent(CardSettingActivity.this, ReadActivity.class), 102);
	}

	@OnClick(R.id.bt_upload)
	void upload() {
		// Both the tag UID and parsed card details must exist before the bean is filled in.
		if (TextUtils.isEmpty(uid)) {
			ToastUtils.show("身份UID还没有读取");
			return;
		}
		if (cardBean == null) {
			ToastUtils.show("身份证信息还没有读取");
			return;
		}
		cardBean.setUid(uid);
		cardBean.setUserId(App.getInstance().getUserBean().getId());
		// parseInt throws NumberFormatException if the app's lockId is not a whole number.
		cardBean.setLockId(Integer.parseInt(App.getInstance().lockId));

	}

	@OnClick(R.id.bt_write)
	void wirteCard() {
		// Writing needs a live Bluetooth link; the check is repeated here because the link can
		// drop after setup.
		if (isBleConnected() == false) {
			ToastUtils.show("蓝牙已断开，无法写入数据");
			return;
		}
		BleCardOperations.writeCard();
	}

	NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;

	private void setupNfc() {
		// With no adapter or NFC turned off, the screen shows a message and closes itself.
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		if (nfcAdapter == null) {
			tvContent.append("设备不支持NFC\n");
			finish();
			return;
		} else if (!nfcAdapter.isEnabled()) {
			tvContent.append("请在系统设置中先启用NFC功能\n");
			finish();
			return;
		} else {
			// SINGLE_TOP makes dispatched tags reach this running instance through onNewIntent
			// instead of starting a new copy.
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		/**
		 * 读到成功之后不再接着读取
		 */
		if (tvContent.getText().toString().trim().contains("读卡成功")) {
			return;
		}
		// With null filters and tech lists in enableForegroundDispatch, every tag arrives as
		// ACTION_TAG_DISCOVERED. Once "读卡成功" (read succeeded) is in the text view, later tags are
		// ignored.
		if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
			reader.readCard(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Foreground dispatch gives this screen priority over other apps for any tag seen while it
		// is resumed.
		nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
	}

}
