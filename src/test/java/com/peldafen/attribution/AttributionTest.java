/*
 * Checks how attribution flows. The bridge's init sends one SetAttributionInfo message to the
 * engine, puts the attribution id on every upload and keeps the same JSON in the "peldafen_adjust"
 * preferences under "ADJUST". A later SimpleNativeAdjust start hands that kept value to its
 * callback before the attribution SDK answers. The callback fires only once, whether the info or
 * the callback comes second.
 */
package com.peldafen.attribution;

import static com.peldafen.GameHost.engine;
import static com.peldafen.GameHost.idle;
import static com.peldafen.GameHost.uploads;
import static com.peldafen.GameHost.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peldafen.GameHost;
import com.peldafen.SimpleConfig;
import com.peldafen.simplenativeadjust.SimpleNativeAdjust;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    @Test
    public void organicAttributionReachesTheEngineOnceAndIsKept() throws Exception {
        Activity activity = GameHost.unityInit();
        // The id the SDK reports must be exactly 32 lowercase hex characters.
        String adid = SimpleNativeAndroidSDK.getAttrInstance().getAttributionId();
        assertTrue(adid, adid.matches("[0-9a-f]{32}"));

        // Gson builds the expected message from an organic info with empty middle fields, so field
        // order and escaping match what the bridge sends and keeps.
        String sent = new Gson().toJson(new SimpleAttributionInfo("Organic", "", "", "", adid));
        // Comparing with a one-element list proves the engine got this message exactly once.
        assertEquals(List.of(sent), engine("SetAttributionInfo"));
        // The attr_on event carries the id inside its params as attr_id, while ordinary uploads
        // carry it at the top level as attrid.
        assertEquals(adid, value(uploads("attr_on").get(0)).getString("attr_id"));
        SimpleNativeUnityBridge.log("{\"eventName\":\"level_up\",\"params\":{}}");
        assertEquals(adid, uploads("level_up").get(0).getString("attrid"));
        assertEquals(sent, prefs(activity).getString("ADJUST", ""));
    }

    @Test
    public void aLaterStartDeliversTheKeptAttributionAtOnce() {
        // A bare activity with no bridge init, so only the module's own init runs here.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Two characters or fewer count as nothing kept.
        assertEquals(List.of(), startWithKept(activity, "{}"));

        // The kept info reaches the callback during init itself, before the looper is idled.
        List<SimpleAttributionInfo> got = startWithKept(activity, "{\"network\":\"Facebook\",\"attrid\":\"kept\"}");
        assertEquals("Facebook", got.get(0).network);
        // Idling lets the attribution SDK answer; the size staying at 1 shows that the answer does
        // not fire the callback again.
        idle();
        assertEquals(1, got.size());
    }

    /**
     * Starts the attribution module with this value kept, and gives what its callback got before
     * the attribution SDK answered.
     */
    private static List<SimpleAttributionInfo> startWithKept(Activity activity, String kept) {
        // commit writes synchronously, so the value is stored before init reads it.
        prefs(activity).edit().putString("ADJUST", kept).commit();
        List<SimpleAttributionInfo> got = new ArrayList<>();
        SimpleNativeAdjust adjust = new SimpleNativeAdjust();
        adjust.setSimpleAttributionCallback(got::add);
        adjust.init(activity, adjustConfig());
        return got;
    }

    @Test
    public void theCallbackFiresOnceWhicheverOfInfoAndCallbackComesSecond() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<SimpleAttributionInfo> got = new ArrayList<>();
        SimpleNativeAdjust late = new SimpleNativeAdjust();
        late.init(activity, adjustConfig());
        idle();
        // Setting the callback twice after the info arrived still delivers it only once.
        late.setSimpleAttributionCallback(got::add);
        late.setSimpleAttributionCallback(got::add);
        assertEquals(1, got.size());
        assertEquals("Organic", got.get(0).network);

        SimpleNativeAdjust early = new SimpleNativeAdjust();
        early.setSimpleAttributionCallback(got::add);
        SimpleAttributionInfo first = new SimpleAttributionInfo("Facebook", "c", "a", "cr", "1");
        SimpleAttributionInfo second = new SimpleAttributionInfo("Google", "c", "a", "cr", "1");
        early.callAttrCallbackFromThird(first);
        early.callAttrCallbackFromThird(second);
        // got already holds the organic info from the first instance, so only the first
        // third-party info may follow it.
        assertEquals(List.of(got.get(0), first), got);
        // The later info is still stored, even though it does not reach the callback.
        assertSame(second, early.getAttributionInfo());
    }

    /**
     * Only the app token is set; every other config field keeps its default.
     */
    private static SimpleConfig adjustConfig() {
        SimpleConfig config = new SimpleConfig();
        config.androidAdjustAppkey = "demo_adjust_app_token";
        return config;
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("peldafen_adjust", 0);
    }
}
