/*
 * Static bridge between app screens and the BLE service. Each send method builds a command object
 * or raw payload, encodes it with CryptoUtil and hands it to BLEService.send using the application
 * context stored by init. Replies come back as local broadcasts: registerReceivers attaches one
 * data receiver and one connection-state receiver per activity and routes both to a BleListener.
 * In connect state 7, JSON results are parsed by message id and raw frames are deduplicated and
 * rebroadcast for decryption. In other states, frames are decrypted here with the session key and
 * dispatched by their first two bytes. init must run before any other call, since every path uses
 * the stored context or broadcast manager.
 */
package com.renvetix.blelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.renvetix.blelibrary.listener.BleListener;
import com.renvetix.blelibrary.util.BleSession;
import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.blelibrary.util.HexUtil;
import com.renvetix.blelibrary.util.Logger2;
import com.renvetix.blelibrary.mode.CustomCommand;
import com.renvetix.blelibrary.mode.EncryptedDataCommand;
import com.renvetix.blelibrary.mode.GetInfoCommand;
import com.renvetix.blelibrary.mode.KeyDataCommand;
import com.renvetix.blelibrary.mode.LockAllCommand;
import com.renvetix.blelibrary.mode.LockCommand;
import com.renvetix.blelibrary.mode.Order;
import com.renvetix.blelibrary.mode.PasswordCommand;
import com.renvetix.blelibrary.mode.QueryCommand;
import com.renvetix.blelibrary.mode.ReadRecordsCommand;
import com.renvetix.blelibrary.mode.ReadStatusCommand;
import com.renvetix.blelibrary.mode.ResetCommand;
import com.renvetix.blelibrary.mode.ResetPasswordCommand;
import com.renvetix.blelibrary.mode.SetKeyCommand;
import com.renvetix.blelibrary.mode.SetNameCommand;
import com.renvetix.blelibrary.mode.SetTimeCommand;
import com.renvetix.blelibrary.mode.StringDataCommand;
import com.renvetix.blelibrary.mode.TimedAuthCommand;
import com.renvetix.blelibrary.mode.TimestampCommand;
import com.renvetix.blelibrary.mode.UnlockCommand;
import com.renvetix.blelibrary.mode.VersionCommand;
import com.renvetix.blelibrary.mode.ClearCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BleFacade {


    public static boolean enabled = false;
    /**
     * Holds the hex of the last raw frame seen in connect state 7 and is shared by every
     * registered data receiver. Only a frame equal to the one just before it is dropped, so A, A,
     * B, A passes A, B, A.
     */
    private static String lastData;//消息重复问题

    /**
     * Set only by init. Every send path passes it to BLEService, so sends before init reach the
     * service with a null context.
     */
    private static android.app.Application appContext;
    private static LocalBroadcastManager localBroadcastManager;
    /**
     * Keeps each activity's receivers so unregisterReceivers can find them. Registering twice for
     * one activity replaces the entry, and unregisterReceivers then removes only the later pair.
     */
    private static Map<Activity, BroadcastReceiver> dataReceivers = new HashMap<>();
    private static Map<Activity, BroadcastReceiver> stateReceivers = new HashMap<>();

    public static void sendQuery() {
        QueryCommand queryCommand = new QueryCommand();
        BLEService.send(appContext, CryptoUtil.encode(queryCommand));
    }


    public static void sendSetTime(int method) {
        SetTimeCommand queryCommand = new SetTimeCommand(method);
        BLEService.send(appContext, CryptoUtil.encode(queryCommand));
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, and the read-status command is sent on that thread after the delay.
     */
    public static void sendReadStatusAfter(long milliseconds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReadStatusCommand cmd = new ReadStatusCommand();
                BLEService.send(appContext, CryptoUtil.encode(cmd));
            }
        }, milliseconds);
    }


    /**
     * Unregisters both receivers through the same broadcast manager before dropping them from the
     * maps, so the activity stops getting callbacks and the maps no longer hold a reference to it.
     */
    public static void unregisterReceivers(Activity activity) {
        localBroadcastManager.unregisterReceiver(dataReceivers.get(activity));
        localBroadcastManager.unregisterReceiver(stateReceivers.get(activity));
        dataReceivers.remove(activity);
        stateReceivers.remove(activity);
    }


    /**
     * The listener is captured by both anonymous receivers, so callbacks keep arriving until
     * unregisterReceivers is called for this activity.
     */
    public static void registerReceivers(Activity activity, final BleListener listener) {
        BroadcastReceiver dataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // The byte extra decides the path: null means a JSON result carried in msgId
                    // and result extras; non-null is a raw frame.
                    byte[] data = intent.getByteArrayExtra("com.renvetix.y.ble_data_byte");

                    // In connection state 7 results arrive as JSON, raw frames are forwarded for decryption
                    if (BleSession.getInstance().getConnectState() == 7) {
                        if (data == null) {
                            // A missing msgId defaults to 0, which matches no case, so the intent
                            // is ignored.
                            int msgId = intent.getIntExtra("msgId", 0);
                            String result = intent.getStringExtra("result");
                            try {
                                switch (msgId) {
                                    case 116:
                                        // Every getInt below throws JSONException when its key is
                                        // missing; the catch then logs it and the listener hears
                                        // nothing for this message.
                                        JSONObject json = new JSONObject(result);
                                        int queryResult = json.getInt("result");
                                        int queryData = json.getInt("power");
                                        listener.onBattery(queryResult == 0, queryData);
                                        break;

                                    case 123:
                                        JSONObject listenEventObject = new JSONObject(result);
                                        int listenEventResult = listenEventObject.getInt("result");
                                        int listenEventType = listenEventObject.getInt("opType");
                                        // The value is discarded, but the call still requires the
                                        // key, so a 123 result without cardType is dropped
                                        // entirely.
                                        listenEventObject.getInt("cardType");
                                        int listenEventData = listenEventObject.getInt("authID");
                                        // opType 1 reports the password-mode switch and 2 a read
                                        // card number, with authID widened to long; other types
                                        // are ignored.
                                        switch (listenEventType) {
                                            case 1:
                                                listener.onPasswordModeSwitch(listenEventResult == 0, listenEventResult);
                                                break;
                                            case 2:
                                                listener.onReadCardNumber(listenEventResult == 0, listenEventResult, (long) listenEventData);
                                                break;
                                            default:
                                                break;
                                        }

                                        break;

                                    case 125:
                                        JSONObject listenAuthObject = new JSONObject(result);
                                        int listenAuthResult = listenAuthObject.getInt("result");
                                        int listenAuthOpType = listenAuthObject.getInt("opType");
                                        int listenAuthMode = listenAuthObject.getInt("authType");
                                        int listenAuthData = listenAuthObject.getInt("authID");

                                        // Routes first on opType, then on authType. For example,
                                        // opType 4 with authType 2 calls onSetKey with authID,
                                        // while opType 1 calls onSetPassword with the result code
                                        // whatever authType is.
                                        switch (listenAuthOpType) {
                                            case 1:
                                                listener.onSetPassword(listenAuthResult == 0, listenAuthResult);
                                                break;
                                            case 3:
                                                switch (listenAuthMode) {
                                                    case 3:
                                                        listener.onTimestampSync(listenAuthResult == 0, listenAuthData);
                                                        break;
                                                    case 4:
                                                        // Unlike opType 1, this passes authID rather than
                                                        // the result code as the second argument.
                                                        listener.onSetPassword(listenAuthResult == 0, listenAuthData);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 4:
                                                switch (listenAuthMode) {
                                                    case 2:
                                                        listener.onSetKey(listenAuthResult == 0, listenAuthData);
                                                        break;
                                                    case 3:
                                                        listener.onLockStatusReport(listenAuthResult == 0, listenAuthData);
                                                        break;
                                                    case 4:
                                                        listener.onDeleteCardById(listenAuthResult == 0, listenAuthData);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            default:
                                                break;
                                        }


                                        break;
                                    case 126:
                                        JSONObject listenLockResult = new JSONObject(result);
                                        int listenLockData = listenLockResult.getInt("result");
                                        listener.onOpenLock(listenLockData == 0, listenLockData);
                                        break;
                                    case 121:
                                        JSONObject authResResult = new JSONObject(result);
                                        int resultData = authResResult.getInt("result");
                                        int authId = authResResult.getInt("authID");
                                        listener.onDecryptionKey(resultData == 0, authId);
                                        break;
                                    case 122:
                                        JSONObject authListResult = new JSONObject(result);
                                        int authListResultData = authListResult.getInt("result");
                                        int opType = authListResult.getInt("opType");
                                        int progress = authListResult.getInt("progress");
                                        int authListId = authListResult.getInt("authID");

                                        // opType 5 passes progress rather than authID, and opType
                                        // 6 passes both the result code and authID.
                                        switch (opType) {
                                            case 1:
                                                listener.onAppPassword(authListResultData == 0, authListId);
                                                break;
                                            case 5:
                                                listener.onLockAllSwitch(authListResultData == 0, progress);
                                                break;
                                            case 6:
                                                listener.onFactoryInfo(authListResultData == 0, authListResultData, authListId);
                                                break;
                                            default:
                                                break;

                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // JSON messages end here whether or not they parsed, so they never
                            // reach the raw-frame path below.
                            return;
                        }

                        String strData = CryptoUtil.bytesToHex(data);
                        // An empty hex string is never treated as a duplicate, so lastData only
                        // suppresses real repeated content.
                        if (!TextUtils.isEmpty(strData) && strData.equals(lastData)) {
                            Logger2.log("BLEService", "===接收到重复数据=== ");
                            return;
                        }
                        lastData = strData;

                        Logger2.log("BLEService", "===获取到响应数据=== " + strData);

                        // Replaces the local intent with a new action carrying the same bytes, so
                        // whatever receives that action does the decryption instead of
                        // dispatchResponse.
                        intent = new Intent("com.renvetix.y.ble_data_to_decrypt");
                        intent.putExtra("com.renvetix.y.ble_data_byte", data);
                        sendLocalBroadcast(intent);
                        return;
                    }
                    // Outside state 7, raw frames (or a null byte extra) go to local decryption;
                    // dispatchResponse ignores null or short data.
                    dispatchResponse(data, listener);
                }
            }
        };

        localBroadcastManager.registerReceiver(dataReceiver, new IntentFilter("com.renvetix.y.ble_data"));
        dataReceivers.put(activity, dataReceiver);


        BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // A missing extra reads as 0, which falls to default and is ignored.
                    int state = intent.getIntExtra("com.renvetix.y.ble_connect_state", 0);
                    // States 1 to 6 report progress, 7 connected, -2 timeout, and 8 to 11
                    // disconnected; any other value, including 0, produces no callback.
                    switch (state) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            listener.onConnecting(state);
                            break;
                        case 7:
                            listener.onConnected(state);
                            break;
                        case -2:
                            listener.onConnectTimeout();
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            listener.onDisconnected(state);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        localBroadcastManager.registerReceiver(connectStateReceiver, new IntentFilter("com.renvetix.y.ble_connect_state_change"));
        stateReceivers.put(activity, connectStateReceiver);
    }

    /**
     * Must run once before any send or register call, because both use appContext and
     * localBroadcastManager.
     */
    public static void init(android.app.Application context) {
        appContext = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
    }


    /**
     * Delivers only within this process, through the manager created in init.
     */
    public static void sendLocalBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Takes the command as a hex string and encodes it with encodeHex rather than encode, which
     * every command-object path uses.
     */
    public static void sendCommand(String code_command) {
        Logger2.log("BLEService", "====发送指令=== " + code_command);
        BLEService.send(appContext, CryptoUtil.encodeHex(code_command));
    }


    /**
     * password must have at least six characters; only the first six are sent, each cast to a
     * byte.
     */
    public static void sendPowerLevel(String password, int powerLevel) {
        char[] states = password.toCharArray();

        // The level becomes a single set bit: powerLevel 3 gives 2^3 = 8, and 0 gives 1.
        int value = (int) Math.pow(2, powerLevel);
        byte[] valueByte = HexUtil.intToBytes(value);


        // The leading 9 equals the count of bytes after it: six password characters plus three
        // value bytes, taken from indexes 2, 1, 0 of intToBytes in that order.
        sendCustomCommand("0581", new byte[]{(byte) 9, (byte) states[0], (byte) states[1], (byte) states[2], (byte) states[3], (byte) states[4], (byte) states[5],valueByte[2],valueByte[1],valueByte[0]});
    }


    /**
     * pwd must have at least six characters; only the first six are sent.
     */
    public static void sendTimedAuth(String pwd, int type, long startTime, long endTime) {
        char[] data = pwd.toCharArray();

        byte[] password = new byte[]{(byte) data[0], (byte) data[1], (byte) data[2], (byte) data[3], (byte) data[4], (byte) data[5]};
        TimedAuthCommand timedAuthCommand;
        // An endTime of 0 sends a duration of 0; otherwise the command gets a duration, not an end
        // time. For example, start 1000 and end 4600 give 3600.
        if (endTime == 0) {
            timedAuthCommand = new TimedAuthCommand(password, type, startTime, 0);
        } else {
            timedAuthCommand = new TimedAuthCommand(password, type, startTime, endTime - startTime);
        }


        BLEService.send(appContext, CryptoUtil.encode(timedAuthCommand));
    }


    /**
     * Both key and pwd must have at least six characters; only the first six of each are sent.
     */
    public static void sendBindKeys(String key, String pwd) {
        char[] data = pwd.toCharArray();

        char[] keetData = key.toCharArray();

        // The leading 12 is the count of the six key bytes plus the six password bytes after it.
        byte[] value = new byte[]{(byte) 12, (byte) keetData[0], (byte) keetData[1], (byte) keetData[2], (byte) keetData[3], (byte) keetData[4], (byte) keetData[5], (byte) data[0], (byte) data[1], (byte) data[2], (byte) data[3], (byte) data[4], (byte) data[5]};

        SetKeyCommand setKeyCommand = new SetKeyCommand(value);
        BLEService.send(appContext, CryptoUtil.encode(setKeyCommand));
    }


    /**
     * Sends two commands: the current password now, and the new password after executionTime
     * milliseconds. The second is posted regardless of the first's reply, on the calling thread's
     * Looper.
     */
    public static void sendResetPassword(String currentPassword, final String newPassword, long executionTime) {
        ResetPasswordCommand command = new ResetPasswordCommand(Order.TYPE.RESET_PASSWORD, currentPassword);
        BLEService.send(appContext, CryptoUtil.encode(command));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ResetPasswordCommand command = new ResetPasswordCommand(Order.TYPE.RESET_PASSWORD2, newPassword);
                BLEService.send(appContext, CryptoUtil.encode(command));
            }
        }, executionTime);
    }

    /**
     * opt is passed through as a string to CustomCommand alongside the payload. In every call in
     * this class, the payload's first byte equals the number of bytes after it.
     */
    public static void sendCustomCommand(String opt, byte[] data) {
        CustomCommand customCommand = new CustomCommand(opt, data);
        BLEService.send(appContext, CryptoUtil.encode(customCommand));
    }

    public static void setEnabled(boolean enabled) {
        BleFacade.enabled = enabled;
    }

    public static void sendEncryptedData(byte[] encryptedData) {
        EncryptedDataCommand encryptedDataCommand = new EncryptedDataCommand(encryptedData);
        BLEService.send(appContext, CryptoUtil.encode(encryptedDataCommand));
    }

    public static void sendGetInfo() {
        GetInfoCommand command = new GetInfoCommand();
        BLEService.send(appContext, CryptoUtil.encode(command));
    }


    /**
     * Posts the 0201 custom command after executionTime milliseconds on the calling thread's
     * Looper; nothing cancels it once posted.
     */
    public static void sendDelayedBind(long executionTime) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendCustomCommand("0201", new byte[]{0x01, 0x01});
            }
        }, executionTime);
    }


    public static void sendSetName(String name) {
        SetNameCommand customCommand = new SetNameCommand(name);
        BLEService.send(appContext, CryptoUtil.encode(customCommand));
    }


    public static void sendKeyData(byte[] keyData) {
        KeyDataCommand command = new KeyDataCommand(keyData);
        BLEService.send(appContext, CryptoUtil.encode(command));
    }

    /**
     * Decrypts only the first 16 bytes and ignores anything after them. onResponse is called for
     * every decoded frame before the type-specific callback, and unknown types go to
     * onUnhandledResponse.
     */
    private static void dispatchResponse(byte[] data, BleListener listener) {
        if (data == null || data.length < 16) {
            return;
        }
        byte[] frame = new byte[16];
        System.arraycopy(data, 0, frame, 0, frame.length);

        // Uses whatever key the session holds at the moment of receipt, so frames arriving before
        // a key is set are decrypted with that earlier state.
        byte[] decrypted = CryptoUtil.decrypt(frame, BleSession.getInstance().getKey());

        String strData = CryptoUtil.bytesToHex(decrypted);
        Logger2.log("BLEService", "===获取到响应数据=== " + strData);

        // the first two bytes, as hex, select the response type
        String cmd_value = strData.substring(0, 4);

        listener.onResponse(cmd_value, decrypted);
        switch (cmd_value) {

            case "0602": {
                // Bytes 3 to 6 are stored in the session as the MAC, and bytes 8 and 9 form the
                // version.
                byte[] mac = new byte[]{decrypted[3], decrypted[4], decrypted[5], decrypted[6]};
                // Concatenating bytes gives signed decimal text, so bytes 1 and 2 give "1.2".
                String version = decrypted[8] + "." + decrypted[9];
                Integer.parseInt(strData.substring(26, 30), 16);

                BleSession.getInstance().setMac(mac);
                BleSession.getInstance().setVersion(version);
                listener.onDeviceInfo(mac, version);
                break;
            }

            case "0202": {
                byte battery = decrypted[3];
                BleSession.getInstance().setBattery(battery);
                // Success is judged only by the byte being at most 100; the same byte is stored in
                // the session and reported.
                listener.onBattery(battery <= 100, battery);
                break;
            }

            case "0502"://开锁
                listener.onOpenLock(decrypted[3] == 0, decrypted[3]);
                break;

            case "0508"://关锁
                listener.onCloseLock(decrypted[3] == 0, decrypted[3]);
                break;

            case "E802"://修改密码
                listener.onSetPassword(decrypted[3] == 0, decrypted[3]);
                break;

            case "F102":
                listener.onDeleteKey(decrypted[3]);
                break;

            case "F003"://APP验证密码
                listener.onAppPassword(decrypted[3] == 0, decrypted[3]);
                break;
            case "F402"://时间戳同步
                listener.onTimestampSync(decrypted[3] == 0, decrypted[3]);

                break;
            case "F002":
                // Unlike the neighbouring cases, the second argument is byte 4, not the status
                // byte 3.
                listener.onLockAllSwitch(decrypted[3] == 0, decrypted[4]);
                break;

            case "F004": {
                // Byte 5 is passed before byte 4 to bytesToInt to build the id.
                int id = CryptoUtil.bytesToInt(new byte[]{decrypted[5], decrypted[4]});
                listener.onFactoryInfo(decrypted[3] == 0, decrypted[3], id);
                break;
            }

            case "F202":
                // Passes both the status byte and byte 4.
                listener.onResponseF202(decrypted[3] == 0, decrypted[3], decrypted[4]);
                break;

            case "F104":
                listener.onLockStatusReport(decrypted[3] == 0, decrypted[3]);
                break;

            case "0604"://设置锁的名字
                listener.onSetName(decrypted[3] == 0, decrypted[3]);
                break;

            case "E402":
                listener.onDecryptionKey(decrypted[3] == 0, decrypted[3]);
                break;

            case "0505":
                listener.onExitSystem(decrypted[3] == 0, decrypted[3]);
                break;

            case "E202":
                listener.onSetKey(decrypted[3] == 0, decrypted[3]);
                break;
            case "1102":
                listener.onReadPassword(decrypted[3] == 0, decrypted[3]);
                break;
            case "1202":
                listener.onReadPasswordList(decrypted[3] == 0, decrypted[3]);
                break;
            case "1301":
                listener.onTimedAuthorization(decrypted[3] == 0, decrypted[3]);
                break;
            case "FC02":
                listener.onPasswordModeSwitch(decrypted[3] == 0, decrypted[3]);
                break;
            case "FC82":
                // Byte 2 counts the status byte plus the number bytes, so the number is one byte
                // shorter.
                int numberLength = decrypted[2] - 1;
                // Succeeds only with status 0 and a number length that fits in the frame after
                // byte 3; otherwise control falls through to the failure callback below.
                if (decrypted[3] == 0x00 && numberLength > 0 && numberLength <= decrypted.length - 4) {
                    // the number follows in reversed byte order
                    byte[] dt = new byte[numberLength];
                    // Reverses bytes 4 to 3+length. With length 4, dt becomes bytes 7, 6, 5, 4, so
                    // frame bytes 78 56 34 12 give hex 12345678.
                    for (int i = 0; i < dt.length; i++) {
                        dt[i] = decrypted[3 + dt.length - i];
                    }
                    String numberStr = HexUtil.toHexString(dt);
                    long number = -1L;
                    try {
                        // Eight or more bytes can exceed a signed long; parseLong then throws,
                        // number stays -1, and the failure callback runs.
                        number = Long.parseLong(numberStr, 16);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (number >= 0) {
                        listener.onReadCardNumber(true, 0, number);
                        break;
                    }
                }
                // The failure path reports byte 4 as the code and -1 as the number.
                listener.onReadCardNumber(false, decrypted[4], -1L);
                break;
            case "FC0F":
                listener.onDeletePasswordById(decrypted[3] == 0, decrypted[3]);
                break;
            case "FC0C":
                listener.onDeleteCardById(decrypted[3] == 0, decrypted[3]);
                break;
            case "F304":
                listener.onStatusByPackage(decrypted[3] == 0, decrypted[3]);
                break;
            case "050D":
                listener.onLockSleepSwitch(decrypted[3] == 0, decrypted[3]);
                break;
            case "0608":
                listener.onResponse0608(decrypted[3]);
                break;
            case "0609": {
                // Byte 2 is passed on as the record length.
                byte length = decrypted[2];
                String bitString = HexUtil.toBinaryString(decrypted[3]);
                // The first six characters of the binary string give the type and the last two the
                // index, so "00010110" gives type 5 and index 2.
                int type = Integer.parseInt(bitString.substring(0, 6), 2);
                int index = Integer.parseInt(bitString.substring(6, 8), 2);
                // Bytes 4 to 7 are converted by HexUtil.bytesToLong, and the full decrypted frame
                // is also passed so the listener can read any further fields.
                byte[] timeStamp = new byte[]{decrypted[4], decrypted[5], decrypted[6], decrypted[7]};
                long time = HexUtil.bytesToLong(timeStamp);

                listener.onRecord(length, type, index, time, decrypted);
                break;
            }
            case "E804":
                listener.onSoundSwitch(decrypted[3] == 0, decrypted[3]);
                break;
            case "E806":
                listener.onRecoverKey(decrypted[3] == 0, decrypted[3]);
                break;
            case "E808":
                listener.onReadCard(decrypted[3] == 0, decrypted[3]);
                break;
            case "051F":
                listener.onSleepTimeSwitch(decrypted[3] == 0, decrypted[3]);
                break;
            case "050F":
                listener.onPowerLevel(decrypted[3]);
                break;

            default:
                listener.onUnhandledResponse(cmd_value, decrypted);
                break;
        }
    }


    public static void sendTimestamp(long timestampCode) {
        TimestampCommand cmd = new TimestampCommand(timestampCode);
        BLEService.send(appContext, CryptoUtil.encode(cmd));
    }


    public static void sendStringData(String data) {
        // getBytes uses the platform default charset, which on Android is UTF-8, so non-ASCII text
        // takes more than one byte per character.
        byte[] dataBytes = data.getBytes();
        StringDataCommand sdCmd = new StringDataCommand(dataBytes);
        BLEService.send(appContext, CryptoUtil.encode(sdCmd));
    }


    public static void sendUnlock() {
        UnlockCommand unlockCommand = new UnlockCommand();
        BLEService.send(appContext, CryptoUtil.encode(unlockCommand));
    }

    public static void sendLockAll() {
        LockAllCommand cmd = new LockAllCommand();
        BLEService.send(appContext, CryptoUtil.encode(cmd));
    }

    public static void sendPassword(String data) {
        PasswordCommand pwdCmd = new PasswordCommand(data);
        BLEService.send(appContext, CryptoUtil.encode(pwdCmd));
    }

    /**
     * 开锁
     */
    public static void sendOpenLock() {
        LockCommand lockCommand = new LockCommand(0);
        BLEService.send(appContext, CryptoUtil.encode(lockCommand));
    }

    /**
     * 关锁
     */
    public static void sendCloseLock() {
        LockCommand lockCommand = new LockCommand(2);
        BLEService.send(appContext, CryptoUtil.encode(lockCommand));
    }


    /**
     * 重置
     */
    public static void sendReset() {
        ResetCommand resetCommand = new ResetCommand();
        BLEService.send(appContext, CryptoUtil.encode(resetCommand));
    }


    /**
     * 读取记录
     */
    public static void sendReadRecords() {
        ReadRecordsCommand readRecordsCommand = new ReadRecordsCommand();
        BLEService.send(appContext, CryptoUtil.encode(readRecordsCommand));
    }

    /**
     * 读取锁的固件版本信息
     */
    public static void sendGetVersion() {
        VersionCommand versionCommand = new VersionCommand();
        BLEService.send(appContext, CryptoUtil.encode(versionCommand));
    }

    public static void sendClear() {
        ClearCommand clearCommand = new ClearCommand();
        BLEService.send(appContext, CryptoUtil.encode(clearCommand));
    }

    /**
     * 添加卡片: the lock stores the card with this number (four bytes, lowest first); 0 lets it
     * read the next card held to it. Answered by FC02 once it waits for the card, then by FC82
     * with the number of the card it stored.
     */
    public static void addCard(long number) {
        // Each shift keeps the low eight bits, so only the lowest four bytes of number are sent.
        // For example, 0x12345678 goes out as 04 78 56 34 12.
        sendCustomCommand("FC01", new byte[]{(byte) 4, (byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) (number >> 24)});
    }

    /**
     * 删除卡片: cardId is the card's number as the lock reported it (FC82), in decimal. Answered
     * by FC0C.
     */
    public static void deleteCard(String cardId) {
        // Throws NumberFormatException unless cardId is decimal text within long range. For
        // example, "305419896" is 0x12345678 and is sent as 04 78 56 34 12, the same layout as
        // addCard.
        long id = Long.parseLong(cardId);
        sendCustomCommand("FC0B", new byte[]{(byte) 4, (byte) id, (byte) (id >> 8), (byte) (id >> 16), (byte) (id >> 24)});
    }

    /**
     * 清空卡片. Answered by E808.
     */
    public static void clearCards() {
        sendCustomCommand("E807", new byte[]{0x01, 0x01});
    }

    /**
     * Lets the lock go on with the card operation it paused. Answered by E806.
     */
    public static void continueOperation() {
        sendCustomCommand("E805", new byte[]{0x01, 0x01});
    }
}
