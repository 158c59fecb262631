package com.rendavan.toolss;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.rendavan.MyApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UtilVer {

    private static final String TAG = "UtilVer";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    public static void showToast(String msg) {
        showToast(MyApp.getContext(), msg);
    }

    /**
     * Safe to call from any thread.
     */
    public static void showToast(Context context, final String msg) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void logStr(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * The time stamp of the identity-code requests: yyyyMMddHHmmss.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * True for a non-empty text; null and "" are false.
     */
    public static boolean checkStringValue(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * The name of this app's process (the package name unless the manifest says otherwise).
     */
    public static String getAppProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * The phone of the signed-in user or waiter, as HttpVer sends it.
     */
    public static String getLoginName(Context context) {
        UserInfo info = UserInfo.getInstance();
        return info.objectForKey(context, "main").equals("1") ? info.objectForKey(context, "username") : info.objectForKey(context, "waitername");
    }

    /**
     * Shows msg in a dialog. The builder passed is not used (callers pass null); a new one is made.
     */
    public static void showAlert(Context context, AlertDialog.Builder builder, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * "0A1b" gives {0x0a, 0x1b}.
     */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    /**
     * True when the field holds more than blanks.
     */
    public static boolean etFormat(EditText et) {
        return getEtValue(et).length() > 0;
    }

    /**
     * True when the field holds at least min characters besides leading and trailing blanks.
     */
    public static boolean etFormatWithLength(EditText et, int min) {
        return etFormat(et) && getEtValue(et).length() >= min;
    }

    public static boolean comStr(String a, String b) {
        return a != null && a.equals(b);
    }

    public static int getEtLength(EditText et) {
        return getEtValue(et).length();
    }

    /** the text without leading and trailing blanks */
    public static String getEtValue(EditText et) {
        return et.getText().toString().trim();
    }

    /** the text as typed */
    public static String getEtValueWithSpace(EditText et) {
        return et.getText().toString();
    }

    /**
     * An 18-character resident ID number: 17 digits, a birth date (yyyyMMdd at 7-14) between
     * 1900 and today, and the ISO 7064 MOD 11-2 check character (0-9 or X).
     */
    public static boolean isValidate18Idcard(String id) {
        if (id == null || !id.matches("[1-9]\\d{16}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.before(format.parse("19000101")) || birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }
}
