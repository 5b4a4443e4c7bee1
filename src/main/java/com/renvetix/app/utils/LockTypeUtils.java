/*
 * Maps a lock type code to icon and animation resources and checks whether the device is ready for
 * fingerprint use. The first character of the code picks the lock family, and the second character
 * refines it (J, T, or the letters accepted by isGacModel). getLockIcon and getActivationIcon both
 * follow this scheme, and the small predicates read the same positions. checkFingerprintAvailable
 * checks API level, permission, hardware, enrolled fingerprints and a secure lock screen in that
 * order, and shows a message at the first failing step.
 */
package com.renvetix.app.utils;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvetix.y.R;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.utils.ToastUtils;

public class LockTypeUtils {

    /**
     * isOpen false selects the _open image and true selects the plain one; for example, "GJ1" with
     * isOpen true gives lock_type_g_j, and "M5" with isOpen false gives lock_type_m_open.
     */
    public static int getLockIcon(String lockType, boolean isOpen) {
        int resId = R.mipmap.lock_type_g_b;
        // An empty or null code skips the switch and gets the G-B pair, the same as the default
        // branch.
        if (TextUtils.isEmpty(lockType)) {
            if (!isOpen) {
                return R.mipmap.lock_type_g_b_open;
            } else {
                return resId;
            }
        }
        // Only the first character selects the family, so "M" and "M99" give the same icons.
        switch (lockType.substring(0, 1)) {
            case "M":
                if (!isOpen) {
                    return R.mipmap.lock_type_m_open;
                } else {
                    return R.mipmap.lock_type_m;
                }
            case "Z":
                if (!isOpen) {
                    return R.mipmap.lock_type_z_open;
                } else {
                    return R.mipmap.lock_type_z;
                }
            // A J in the second position is checked before T; any other G code uses the G-B pair.
            case "G":
                if (isJType(lockType)) {
                    if (!isOpen) {
                        return R.mipmap.lock_type_g_j_open;
                    } else {
                        return R.mipmap.lock_type_g_j;
                    }
                } else if (isTType(lockType)) {
                    if (!isOpen) {
                        return R.mipmap.lock_type_g_t_open;
                    } else {
                        return R.mipmap.lock_type_g_t;
                    }
                } else {
                    if (!isOpen) {
                        return R.mipmap.lock_type_g_b_open;
                    } else {
                        return resId;
                    }
                }

            case "B":
                if (!isOpen) {
                    return R.mipmap.lock_type_b_open;
                } else {
                    return R.mipmap.lock_type_b;
                }
            case "Q":
                if (!isOpen) {
                    return R.mipmap.lock_type_q_open;
                } else {
                    return R.mipmap.lock_type_q;
                }
            case "K":
                if (!isOpen) {
                    return R.mipmap.lock_type_k_open;
                } else {
                    return R.mipmap.lock_type_k;
                }
            case "U":
                if (!isOpen) {
                    return R.mipmap.lock_type_u_open;
                } else {
                    return R.mipmap.lock_type_u;
                }
            case "X":
                // X1 codes borrow the H images, while every other X code uses the X images.
                if (lockType.startsWith("X1")) {
                    if (!isOpen) {
                        return R.mipmap.lock_type_h_open;
                    } else {
                        return R.mipmap.lock_type_h;
                    }
                } else {
                    if (!isOpen) {
                        return R.mipmap.lock_type_x_open;
                    } else {
                        return R.mipmap.lock_type_x;
                    }
                }
            case "H":
                if (!isOpen) {
                    return R.mipmap.lock_type_h_open;
                } else {
                    return R.mipmap.lock_type_h;
                }
            case "A":
                boolean isGac = isGacModel(lockType);
                if (isGac) {
                    if (!isOpen) {
                        return R.mipmap.lock_type_a_b_open;
                    } else {
                        return R.mipmap.lock_type_a_b;
                    }
                } else {
                    if (!isOpen) {
                        return R.mipmap.lock_type_a_b_open;
                    } else {
                        return R.mipmap.lock_type_a_b;
                    }
                }
            case "L":
                if (!isOpen) {
                    return R.mipmap.lock_type_l_open;
                } else {
                    return R.mipmap.lock_type_l;
                }
            case "C":
                if (!isOpen) {
                    return R.mipmap.lock_type_c_open;
                } else {
                    return R.mipmap.lock_type_c;
                }
            default:
                if (!isOpen) {
                    return R.mipmap.lock_type_g_b_open;
                } else {
                    return resId;
                }
        }
    }

    //检查指纹识别是否可用
    public static boolean checkFingerprintAvailable(Context context) {
        // FingerprintManager exists only from API 23, so older devices stop here with a toast.
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtils.show(context.getString(R.string.system_no_support));
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Without USE_FINGERPRINT, the missing permission is reported by both a toast and a tip
        // dialog.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) { //判断权限
            Toast.makeText(context, R.string.no_fingerprint, Toast.LENGTH_SHORT).show();
            DialogHelper.showTip(context, context.getString(R.string.no_fingerprint));
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                // 判断硬件支持
                if (!fingerprintManager.isHardwareDetected()) {
                    DialogHelper.showTip(context, context.getString(R.string.no));
                    return false;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    // 判断是否注册了指纹
                    DialogHelper.showTip(context, context.getString(R.string.no_fingerprints));
                    return false;
                }
            }

            // 判断是否开启锁屏密码
            if (!keyguardManager.isKeyguardSecure()) {

                DialogHelper.showTip(context, context.getString(R.string.no_open_password));
                return false;
            } else {

                // Reached only after all five checks pass: API level, permission, hardware, an
                // enrolled fingerprint and a secure lock screen.
                return true;
            }

        }
    }

    /**
     * True for non-empty codes whose second character is G, A or C, as decided by isGacModel.
     */
    public static boolean isSpecialLock(String lockType) {
        if (TextUtils.isEmpty(lockType)) {
            return false;
        } else if (isGacModel(lockType)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Looks only at the first occurrence of each letter: "AN1" and "BX" are true, but "NN" is
     * false because indexOf finds the N at index 0.
     */
    public static boolean isNxType(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else if (name.indexOf("N") == 1 || name.indexOf("X") == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the code starts with L, e.g. "L5"; "AL" is false.
     */
    public static boolean isLType(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else if (name.indexOf("L") == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads only the second character, so "GJ" and "XJ" are both true whatever the first character
     * is.
     */
    public static boolean isJType(String lockType) {
        if (TextUtils.isEmpty(lockType)) {
            return false;
        } else {
            if (lockType.substring(1, 2).equals("J")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same rule as isJType, with T in the second position.
     */
    public static boolean isTType(String lockType) {
        if (TextUtils.isEmpty(lockType)) {
            return false;
        } else {
            if (lockType.substring(1, 2).equals("T")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns -1 where no activation animation applies: empty codes, M, Z, C, unknown families,
     * and A codes that isGacModel accepts. For example, "AB" gives the G-B animation while "AG"
     * gives -1, and Q codes also share the G-B animation.
     */
    public static int getActivationIcon(String lockType) {
        if (TextUtils.isEmpty(lockType)) {
            return -1;
        }
        switch (lockType.substring(0, 1)) {
            case "M":
                return -1;
            case "Z":
                return -1;
            case "G":
                if (isJType(lockType)) {
                    return R.mipmap.gif_activation_g_j;
                } else if (isTType(lockType)) {
                    return R.mipmap.gif_activation_g_t;
                } else {
                    return R.mipmap.gif_activation_g_b;
                }
            case "B":
                return R.mipmap.gif_activation_b;
            case "Q":
                return R.mipmap.gif_activation_g_b;
            case "K":
                return R.mipmap.gif_activation_k;

            case "U":
                return R.mipmap.gif_activation_u;

            case "X":
                return R.mipmap.gif_activation_x;

            case "C":
                return -1;

            case "H":
                return R.mipmap.gif_activation_h;

            case "A":
                boolean isGac = isGacModel(lockType);
                if (isGac) {
                    return -1;
                } else {
                    return R.mipmap.gif_activation_g_b;
                }


            default:
                return -1;
        }
    }

    /**
     * Scans from the last character backwards and fails on anything outside 0-9, A-Z and a-z;
     * "Ab3" is true and "a_b" is false.
     */
    public static boolean isAlphanumeric(String password) {
        int iLength = password.length();
        while (--iLength >= 0) {
            char c = password.charAt(iLength);
            if ((c < '0' || (c > '9' && c < 'A') || (c > 'Z' && c < 'a') || (c > 'z'))) {
                return false;
            }
        }

        return true;

    }

    /**
     * A second character of G, A or C counts as a match; e.g. "AG1" and "XC" are true, and "AB" is
     * false.
     */
    private static boolean isGacModel(String lockType) {
        if (TextUtils.isEmpty(lockType)) {
            return false;
        } else {
            String substring = lockType.substring(1, 2);
            if (substring.equals("G")||substring.equals("A")) {
                return true;
            } else if (substring.equals("C")) {
                return true;
            } else {
                return false;
            }
        }
    }
}
