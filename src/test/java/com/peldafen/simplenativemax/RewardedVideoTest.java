/*
 * Plays one rewarded video through the bridge. It then checks the engine callbacks in order, the
 * reward's JSON, the show and load events, and that another ad is ready afterwards.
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
public class RewardedVideoTest {

    @Test
    public void showRewardPlaysRewardsAndLoadsTheNext() throws Exception {
        GameHost.unityInit();
        assertTrue(SimpleNativeUnityBridge.hasReward());

        SimpleNativeUnityBridge.showReward("level_up_reward");
        // The stub's showAd only posts play to the main looper, so the checks below come after
        // idle().
        idle();

        // engineCalls lists every engine message in order. The one SetAttributionInfo from init
        // comes before the start, reward and closed messages from the show.
        assertEquals(List.of("SetAttributionInfo", "onRewardedVideoAdPlayStart", "onReward",
                "onRewardedVideoAdPlayClosed"), engineCalls());
        // The unit id and the network name come from the stub's FilledAd, which always names
        // AppLovin.
        JSONObject reward = new JSONObject(engine("onReward").get(0));
        assertEquals("demo_reward_unit", reward.getString("unitId"));
        assertEquals("AppLovin", reward.getJSONObject("callbackInfo").getString("network"));
        assertEquals("reward", adEvents("ad_show", "demo_reward_unit").get(0).getString("adtype"));
        // There are two loads: one before the first hasReward check, and one after the video
        // closed. The stub clears ready on show, so hasReward is true again only because of the
        // second load.
        assertEquals(2, adEvents("ad_load", "demo_reward_unit").size());
        assertTrue(SimpleNativeUnityBridge.hasReward());
    }
}
