package com.rendavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sdses.jz.android.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theApplicationIsMyAppWithItsResources() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getContext());
        assertEquals("家政服务", MyApp.getContext().getString(R.string.app_name));
    }
}
