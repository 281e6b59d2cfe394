/*
 * Checks the failure paths of sdkInitWithString through its callback. Malformed JSON reports false
 * with the exception. An empty config reports false and can be tried again. A config with only
 * gameName starts the SDK and uploads game_start, but it never calls back, and it also makes a
 * later full-config init do nothing.
 */
package com.peldafen.simplenativeandroidsdk;

import static com.peldafen.GameHost.config;
import static com.peldafen.GameHost.idle;
import static com.peldafen.GameHost.uploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitErrorPathsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> results = new ArrayList<>();
    /**
     * Each report is stored as "init msg", so the tests compare plain strings.
     */
    private final SimpleCallback callback = (init, msg) -> results.add(init + " " + msg);

    @Test
    public void malformedJsonGivesFalseWithTheReason() {
        // The JSON breaks off after a key, so parsing throws.
        SimpleNativeAndroidSDK.sdkInitWithString(activity, "{\"gameName\":", callback);

        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("false sdkInitWithString catch unknow exception "));
    }

    @Test
    public void failedInitCanBeTriedAgainButWithoutTheAdKeyInitNeverEnds() throws Exception {
        // An empty config parses to null, and init fails on it.
        SimpleNativeAndroidSDK.sdkInitWithString(activity, "", callback);
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("false sdk start with error "));
        results.clear();

        // With only gameName set, init gets as far as uploading game_start but never reports a
        // result.
        SimpleNativeAndroidSDK.sdkInitWithString(activity, "{\"gameName\":\"demo_game\"}", callback);
        idle();
        assertEquals(List.of(), results);
        assertEquals(1, uploads("game_start").size());

        // The first init is still running: a full config is skipped as well.
        SimpleNativeAndroidSDK.sdkInitWithString(activity, config(), callback);
        idle();
        assertEquals(List.of(), results);
        // game_start is still uploaded only once, so the second init did nothing.
        assertEquals(1, uploads("game_start").size());
    }
}
