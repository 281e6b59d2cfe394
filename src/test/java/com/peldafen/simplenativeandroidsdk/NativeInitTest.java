/*
 * Checks that sdkInit, which takes its config from the app's assets, reports success once through
 * the callback and ignores a repeated call.
 */
package com.peldafen.simplenativeandroidsdk;

import static com.peldafen.GameHost.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeInitTest {

    @Test
    public void sdkInitReadsTheAssetAndReportsOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> results = new ArrayList<>();
        // Reports are kept as "init msg" strings for comparison.
        SimpleCallback callback = (init, msg) -> results.add(init + " " + msg);

        SimpleNativeAndroidSDK.sdkInit(activity, callback);
        idle();
        assertEquals(List.of("true sdk start"), results);

        // Once done, another init is skipped.
        SimpleNativeAndroidSDK.sdkInit(activity, callback);
        idle();
        assertEquals(1, results.size());
    }
}
