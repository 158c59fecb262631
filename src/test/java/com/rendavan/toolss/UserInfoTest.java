package com.rendavan.toolss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UserInfo, the store of the signed-in role and names. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences file() {
        return context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }

    @Test
    public void keepsStringValuesInTheUserInfoFile() {
        UserInfo.getInstance().setObject(context, "waitername", "13800000001");

        assertEquals("13800000001", file().getString("waitername", null));
        assertEquals("13800000001", UserInfo.getInstance().objectForKey(context, "waitername"));
    }

    @Test
    public void keepsBooleanValuesInTheUserInfoFile() {
        UserInfo.getInstance().setObject(context, "waiterface", true);

        assertTrue(file().getBoolean("waiterface", false));
    }

    @Test
    public void givesAnEmptyStringForAMissingKey() {
        assertEquals("", UserInfo.getInstance().objectForKey(context, "username"));
    }
}
