/*
 * Stands for the IoT lock server of com.renvetix.nokeiotlibrary, which commands type-7 locks over
 * their network link. A plain in-memory stand-in: a lock named by addDevice opens on request, and
 * the passwords and cards authorized on it are kept until deleted, cleared or the lock is reset.
 * Answers are {"code","msg","data"} with code 0 for success, 1 for an unknown lock and 2 for an
 * unknown authorization. The authType and opType values are the ones IOTUtils sends.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class IotServer {
    private static final int OP_DELETE = 0;
    private static final int OP_CLEAR = 1;
    private static final int OP_RESET = 2;

    private static class Device {
        boolean locked = true;
        /** The power the lock holds, in percent. */
        int power;
        int nextAuthId = 1;
        /** authID -> the request that authorized it */
        final Map<Integer, JsonObject> auths = new LinkedHashMap<>();
    }

    private final Map<String, Device> devices = new HashMap<>();
    private final Random random = new Random();

    /** A type-7 lock known to the IoT server by its device id, holding the power given (percent). */
    public synchronized void addDevice(String deviceId, int power) {
        Device device = new Device();
        device.power = power;
        devices.put(deviceId, device);
    }

    /** Whether the lock was opened and not locked since. */
    public synchronized boolean isOpen(String deviceId) {
        return !devices.get(deviceId).locked;
    }

    /** The authorizations of one type kept on the lock, by authID. */
    public synchronized Map<Integer, JsonObject> authorizations(String deviceId, int authType) {
        Map<Integer, JsonObject> result = new LinkedHashMap<>();
        for (Map.Entry<Integer, JsonObject> auth : devices.get(deviceId).auths.entrySet()) {
            if (auth.getValue().get("authType").getAsInt() == authType) {
                result.put(auth.getKey(), auth.getValue());
            }
        }
        return result;
    }

    synchronized JsonObject handle(String path, JsonObject p) {
        Device device = devices.get(p.has("deviceID") ? p.get("deviceID").getAsString() : "");
        if (device == null) {
            return result(1, null);
        }
        switch (path) {
            case "getDeviceStatus":
                JsonObject status = new JsonObject();
                status.addProperty("lockStatus", device.locked ? 1 : 0);
                status.addProperty("power", device.power);
                return result(0, status);
            case "openlock":
                device.locked = false;
                return result(0, null);
            case "getTempPassword":
                return result(0, new JsonPrimitive(String.format("%06d", random.nextInt(1000000))));
            case "addPassword":
                p.addProperty("authType", 1);
                return addAuth(device, p);
            case "addCard":
                p.addProperty("authType", p.get("type").getAsInt());
                return addAuth(device, p);
            case "author":
                JsonObject auth = device.auths.get(p.get("authID").getAsInt());
                if (auth == null) {
                    return result(2, null);
                }
                for (String key : new String[]{"beginTime", "endTime", "weekLimit"}) {
                    auth.add(key, p.get(key));
                }
                return result(0, null);
            case "delauthor":
                int authType = p.get("authType").getAsInt();
                switch (p.get("opType").getAsInt()) {
                    case OP_DELETE:
                        JsonObject deleted = device.auths.get(p.get("authID").getAsInt());
                        if (deleted == null || deleted.get("authType").getAsInt() != authType) {
                            return result(2, null);
                        }
                        device.auths.remove(p.get("authID").getAsInt());
                        return result(0, null);
                    case OP_CLEAR:
                        Iterator<JsonObject> it = device.auths.values().iterator();
                        while (it.hasNext()) {
                            if (it.next().get("authType").getAsInt() == authType) {
                                it.remove();
                            }
                        }
                        return result(0, null);
                    case OP_RESET:
                        device.auths.clear();
                        device.locked = true;
                        return result(0, null);
                    default:
                        return result(2, null);
                }
            default:
                return null;
        }
    }

    private JsonObject addAuth(Device device, JsonObject p) {
        int authId = device.nextAuthId++;
        device.auths.put(authId, p);
        JsonObject data = new JsonObject();
        data.addProperty("authID", authId);
        return result(0, data);
    }

    private static JsonObject result(int code, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", code == 0 ? "success" : code == 1 ? "unknown lock" : "unknown authorization");
        result.add("data", data);
        return result;
    }
}
