package com.rendavan.toolss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SSUtil {

    /**
     * Decodes a Base64 image; null for an empty or unreadable value.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Scales the image down until Utilss.Bitmap2Bytes makes at most maxKb kilobytes of it.
     */
    public static Bitmap compressImage(Bitmap image, double maxKb) {
        Bitmap bitmap = image;
        while (Utilss.Bitmap2Bytes(bitmap).length > maxKb * 1024 && bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 4 / 5, bitmap.getHeight() * 4 / 5, true);
        }
        return bitmap;
    }

    /**
     * Keeps the first 4 and last 4 characters of an ID number: 3701**********1234.
     */
    public static String hideId(String id) {
        return mask(id, 4, 4);
    }

    /**
     * 138****5678
     */
    public static String hidePhoneNum(String phone) {
        return mask(phone, 3, 4);
    }

    private static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) {
            return s == null ? "" : s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    /**
     * Reads a yyyy-MM-dd date (anything after the day is ignored).
     */
    public static Date parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null", 0);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }

    /**
     * Whole years from date until today.
     */
    public static int getAge(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < then.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == then.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return Math.max(years, 0);
    }

    /**
     * True when the yyyy-MM-dd date a is the same day as b or later; false if either is unreadable.
     */
    public static boolean isDateOneBigger(String a, String b) {
        try {
            return !parse(a).before(parse(b));
        } catch (ParseException e) {
            return false;
        }
    }
}
