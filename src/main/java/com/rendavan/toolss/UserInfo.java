package com.rendavan.toolss;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in role and names, kept in the SharedPreferences file "UserInfo".
 */
public class UserInfo {

    private static final String FILE = "UserInfo";
    private static final UserInfo INSTANCE = new UserInfo();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The stored value as text (a boolean as "true"/"false"); "" when the key is absent.
     */
    public String objectForKey(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void setObject(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public void setObject(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
