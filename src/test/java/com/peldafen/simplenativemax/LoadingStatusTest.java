/*
 * Checks the bridge's loading summary: the empty JSON object before GameHost.unityInit, then one
 * entry for each of the reward, inter and banner ad types once the init has run.
 */
package com.peldafen.simplenativemax;

import static org.junit.Assert.assertEquals;

import com.peldafen.GameHost;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingStatusTest {

    @Test
    public void summaryGivesEachAdState() throws Exception {
        // This runs before unityInit, so no ad type has an entry yet.
        assertEquals("{}", SimpleNativeUnityBridge.getLoadingStatusSummary());
        GameHost.unityInit();

        JSONObject summary = new JSONObject(SimpleNativeUnityBridge.getLoadingStatusSummary());
        // The expected strings keep their leading space, so any change to the summary's format
        // breaks these checks.
        assertEquals(" ready:true", summary.getString("reward"));
        assertEquals(" ready:true", summary.getString("inter"));
        assertEquals("vis:0", summary.getString("banner"));
    }
}
