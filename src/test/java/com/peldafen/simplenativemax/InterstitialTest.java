/*
 * Checks the interstitial path from the engine's side. After the bridge's init, an interstitial is
 * ready. showInterstitial sends a show message and then a close message to the engine, and uploads
 * an ad_show of type interstitial for the configured unit.
 */
package com.peldafen.simplenativemax;

import static com.peldafen.GameHost.adEvents;
import static com.peldafen.GameHost.engine;
import static com.peldafen.GameHost.engineCalls;
import static com.peldafen.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldafen.GameHost;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void showInterstitialShowsAndCloses() throws Exception {
        GameHost.unityInit();
        // hasInterstitial is true straight after init, so the first load has already finished by
        // then.
        assertTrue(SimpleNativeUnityBridge.hasInterstitial());

        SimpleNativeUnityBridge.showInterstitial("level_end");
        idle();

        // SetAttributionInfo comes from init. The exact list proves that show came before close
        // and that nothing else, such as a click, was sent.
        assertEquals(List.of("SetAttributionInfo", "onInterstitialAdShow", "onInterstitialAdClose"), engineCalls());
        JSONObject close = new JSONObject(engine("onInterstitialAdClose").get(0));
        assertEquals("demo_inter_unit", close.getString("unitId"));
        assertEquals("interstitial", adEvents("ad_show", "demo_inter_unit").get(0).getString("adtype"));
    }
}
