// Stands for the Bluetooth lock (a device): under Robolectric it accepts the app's GATT connection
// to its mac, decrypts each 16-byte frame written to it with its AES key and notifies the reply
// frame, computed from what it holds (password, battery, timed passwords, cards, fingerprints,
// records, Wi-Fi settings).
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.renvetix.blelibrary.BLEService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInLock implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    private final String mac;
    private final byte[] key;
    private String password;
    private String keyPassword;
    private int battery;
    private final int versionMajor = 2;
    private final int versionMinor = 1;
    private boolean open;
    private boolean passwordChangeArmed;
    /**
     * Timed passwords: password to {uses left (-1 = any number), start, end (0 = none)}, times in
     * seconds.
     */
    private final Map<String, long[]> timedPasswords = new LinkedHashMap<>();
    /** The numbers of the cards the lock keeps; the app names a card by its number. */
    private final List<Long> cards = new ArrayList<>();
    /** Each record: type, index, time in seconds. */
    private final List<long[]> records = new ArrayList<>();
    private long cardHeld;
    private boolean cardAwaited;
    /** Fingerprint numbers in the lock; a finger is taken only after the app's 1101. */
    private final List<Integer> fingerprints = new ArrayList<>();
    private boolean fingerAwaited;
    /** Motor settings: opening direction, torque, seconds before it locks again. */
    private final int[] settings = new int[3];
    /** The Wi-Fi network the app named, and its password. */
    private String wifiName = "";
    private String wifiPassword = "";

    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private final Handler radio = new Handler(Looper.getMainLooper());

    /**
     * keyHex: the lock's AES key as 32 hex characters (the lockKey the server lists).
     */
    public StandInLock(String mac, String keyHex, String password, int battery) {
        this.mac = mac;
        this.key = new byte[keyHex.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(keyHex.substring(2 * i, 2 * i + 2), 16);
        }
        this.password = password;
        this.battery = battery;
    }

    /**
     * Switches the phone's Bluetooth on and puts the lock in its range: connections to its mac
     * reach it from now on.
     */
    public StandInLock install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName("Lock");
        shadowDevice.setGattConnectionInterceptor(this);
        return this;
    }

    /**
     * Advertises once: each running LE scan hears the lock.
     */
    public void advertise() {
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(adapter.getLeScanCallbacks())) {
            callback.onLeScan(device, -60, new byte[]{5, 0x09, 'L', 'o', 'c', 'k'});
        }
    }

    /**
     * A card held to the lock's reader: while the lock waits for a card (after the app's FC01 with
     * number 0) it stores it and reports its number (FC82).
     */
    public void holdCard(long number) {
        cardHeld = number;
        if (cardAwaited) {
            storeCard(number);
        }
    }

    private void storeCard(long number) {
        cardAwaited = false;
        cards.add(number);
        reply(0xFC, 0x82, 5, 0, (int) number, (int) (number >> 8), (int) (number >> 16), (int) (number >> 24));
    }

    /**
     * A finger put on the lock's reader: while the lock waits for one it stores it under the next
     * number and reports that (1103).
     */
    public void touchFinger() {
        if (!fingerAwaited) {
            return;
        }
        fingerAwaited = false;
        int id = fingerprints.isEmpty() ? 1 : fingerprints.get(fingerprints.size() - 1) + 1;
        fingerprints.add(id);
        reply(0x11, 0x03, 3, 0, id & 0xFF, id >> 8);
    }

    public List<Integer> getFingerprints() {
        return fingerprints;
    }

    public boolean isOpen() {
        return open;
    }

    public int getBattery() {
        return battery;
    }

    public String getPassword() {
        return password;
    }

    public String getKeyPassword() {
        return keyPassword;
    }

    public int[] getSettings() {
        return settings;
    }

    public String getWifi() {
        return wifiName + " " + wifiPassword;
    }

    public List<Long> getCards() {
        return cards;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        app = shadowGatt.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BLEService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BLEService.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BLEService.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BLEService.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        // the lock sits between the link and the app: it sees each write and answers it
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                final byte[] frame = characteristic.getValue();
                radio.post(new Runnable() {
                    @Override
                    public void run() {
                        receive(frame);
                    }
                });
            }
        });
        radio.post(new Runnable() {
            @Override
            public void run() {
                ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyConnection(mac);
            }
        });
    }

    private void receive(byte[] frame) {
        if (frame == null || frame.length != 16) {
            return;
        }
        byte[] f = crypt(Cipher.DECRYPT_MODE, frame);
        int length = f[2] & 0xFF;
        String type = String.format("%02X%02X", f[0], f[1]);
        switch (type) {
            case "0201":
                reply(0x02, 0x02, battery);
                break;
            case "0601":
                reply(0x06, 0x02, 12, hex(mac, 2), hex(mac, 3), hex(mac, 4), hex(mac, 5), 0, versionMajor, versionMinor);
                break;
            case "0501":
                if (accepts(text(f, 3, length))) {
                    opened(1, 0);
                    reply(0x05, 0x02, 0);
                } else {
                    reply(0x05, 0x02, 1);
                }
                break;
            case "0503":
                if (f[3] == 0) {
                    opened(2, 0);
                    reply(0x05, 0x02, 0);
                } else {
                    open = false;
                    reply(0x05, 0x08, 0);
                }
                break;
            case "0504":
                timedPasswords.clear();
                cards.clear();
                records.clear();
                reply(0x05, 0x05, 0);
                break;
            case "0507":
                open = false;
                reply(0x05, 0x08, 0);
                break;
            case "050C":
                // opening direction: 0 left, 1 right
                settings[0] = f[3];
                reply(0x05, 0x0D, f[3] == 0 || f[3] == 1 ? 0 : 1);
                break;
            case "051E":
                // motor torque: 0 low, 1 high
                settings[1] = f[3];
                reply(0x05, 0x1F, f[3] == 0 || f[3] == 1 ? 0 : 1);
                break;
            case "0603":
                // seconds before it locks again
                settings[2] = f[3];
                reply(0x06, 0x04, f[3] > 0 ? 0 : 1);
                break;
            case "0581":
                // 9, the six password bytes, then the level bits: opens at that power
                if (password.equals(text(f, 3, 6))) {
                    opened(1, 0);
                    reply(0x05, 0x0F, 0);
                } else {
                    reply(0x05, 0x0F, 1);
                }
                break;
            case "0607":
                reply(0x06, 0x08, records.size());
                for (int i = 0; i < records.size(); i++) {
                    long[] r = records.get(i);
                    long t = r[2];
                    // byte 2 carries the record's number, 1 to count
                    reply(0x06, 0x09, i + 1, (int) (r[0] << 2 | r[1]), (int) (t >> 24), (int) (t >> 16), (int) (t >> 8), (int) t);
                }
                break;
            case "1101":
                fingerAwaited = true;
                reply(0x11, 0x02, 0);
                break;
            case "1201": {
                Integer id = (f[3] & 0xFF) | (f[4] & 0xFF) << 8;
                reply(0x12, 0x02, fingerprints.remove(id) ? 0 : 1);
                break;
            }
            case "1300": {
                // the six password bytes, the uses, the start in seconds (four bytes) and the hours
                // it lasts (two bytes, 0 for no end), lowest bytes first
                int uses = f[9] & 0xFF;
                long start = (f[10] & 0xFFL) | (f[11] & 0xFFL) << 8 | (f[12] & 0xFFL) << 16 | (f[13] & 0xFFL) << 24;
                long hours = (f[14] & 0xFF) | (f[15] & 0xFF) << 8;
                timedPasswords.put(text(f, 3, 6), new long[]{uses == 0 ? -1 : uses, start, hours == 0 ? 0 : start + hours * 3600});
                reply(0x13, 0x01, 0);
                break;
            }
            case "E201": {
                // 12, six key bytes (the lock's password), six bytes of the password to remove
                boolean removed = password.equals(text(f, 3, 6)) && timedPasswords.remove(text(f, 9, 6)) != null;
                reply(0xE2, 0x02, removed ? 0 : 1);
                break;
            }
            case "E401":
                // the key password, as its characters
                keyPassword = text(f, 3, length);
                reply(0xE4, 0x02, 0);
                break;
            case "E801":
                // the current password; the answer comes with the new one
                passwordChangeArmed = password.equals(text(f, 3, length));
                break;
            case "E803":
                if (passwordChangeArmed) {
                    password = text(f, 3, length);
                }
                reply(0xE8, 0x02, passwordChangeArmed ? 0 : 1);
                passwordChangeArmed = false;
                break;
            case "E805":
                reply(0xE8, 0x06, 0);
                break;
            case "E807":
                cards.clear();
                reply(0xE8, 0x08, 0);
                break;
            case "F001":
                fingerprints.clear();
                reply(0xF0, 0x02, 2, 0, 0);
                break;
            case "F002":
                reply(0xF0, 0x03, password.equals(text(f, 3, length)) ? 0 : 1);
                break;
            case "F003":
                // the id goes low byte first
                reply(0xF0, 0x04, 3, 0, versionMinor, versionMajor);
                break;
            case "F101":
                wifiPassword = packet(wifiPassword, f);
                reply(0xF1, 0x02, 0);
                if (wifiPassword.getBytes().length == (f[3] & 0xFF)) {
                    // the whole password: joins the network it was named, and says so
                    reply(0xF1, 0x04, wifiName.isEmpty() ? 1 : 0);
                }
                break;
            case "F103":
                reply(0xF1, 0x04, open ? 0 : 1);
                break;
            case "F201":
                reply(0xF2, 0x02, 2, 0, f[3]);
                break;
            case "F303":
                wifiName = packet(wifiName, f);
                reply(0xF3, 0x04, 0);
                break;
            case "F401":
                reply(0xF4, 0x02, 0);
                break;
            case "FC01": {
                // the number to store, or 0 for the card at the reader (now or once one is held)
                long number = (f[3] & 0xFFL) | (f[4] & 0xFFL) << 8 | (f[5] & 0xFFL) << 16 | (f[6] & 0xFFL) << 24;
                cardAwaited = true;
                reply(0xFC, 0x02, 0);
                if (number != 0 || cardHeld != 0) {
                    storeCard(number != 0 ? number : cardHeld);
                }
                break;
            }
            case "FC0B": {
                long number = (f[3] & 0xFFL) | (f[4] & 0xFFL) << 8 | (f[5] & 0xFFL) << 16 | (f[6] & 0xFFL) << 24;
                reply(0xFC, 0x0C, cards.remove((Long) number) ? 0 : 1);
                break;
            }
            default:
                // commands this lock does not know are not answered
                break;
        }
    }

    /** A 12-byte packet's bytes after those of the packets before it (packet 1 starts anew). */
    private static String packet(String before, byte[] f) {
        int number = f[2] & 0xFF;
        int total = f[3] & 0xFF;
        return (number == 1 ? "" : before) + text(f, 4, Math.min(12, total - 12 * (number - 1)));
    }

    /** The lock's password, or a timed password with uses left, within its time. */
    private boolean accepts(String given) {
        if (password.equals(given)) {
            return true;
        }
        long[] timed = timedPasswords.get(given);
        long now = System.currentTimeMillis() / 1000;
        if (timed == null || timed[0] == 0 || now < timed[1] || (timed[2] != 0 && now >= timed[2])) {
            return false;
        }
        if (timed[0] > 0) {
            timed[0]--;
        }
        return true;
    }

    private void opened(int type, int index) {
        open = true;
        records.add(new long[]{type, index, System.currentTimeMillis() / 1000});
    }

    /**
     * Notifies one frame: the two type bytes, then for a single value the length 1 and the value,
     * else the given bytes as they are (length byte first).
     */
    private void reply(int type0, int type1, int... values) {
        byte[] frame = new byte[16];
        frame[0] = (byte) type0;
        frame[1] = (byte) type1;
        if (values.length == 1) {
            frame[2] = 1;
            frame[3] = (byte) values[0];
        } else {
            for (int i = 0; i < values.length; i++) {
                frame[2 + i] = (byte) values[i];
            }
        }
        final byte[] sent = crypt(Cipher.ENCRYPT_MODE, frame);
        radio.post(new Runnable() {
            @Override
            public void run() {
                notify.setValue(sent);
                app.onCharacteristicChanged(gatt, notify, sent);
            }
        });
    }

    private byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(byte[] f, int from, int count) {
        return new String(Arrays.copyOfRange(f, from, Math.min(from + count, f.length)));
    }

    /** Byte i of the mac "AA:BB:CC:DD:EE:FF". */
    private static int hex(String mac, int i) {
        return Integer.parseInt(mac.substring(3 * i, 3 * i + 2), 16);
    }
}
