/*
 * Drives the ad controllers through their MaxAdListener callbacks as the ad SDK would, without
 * running the bridge's init. setUp installs an uploader and wires the bridge's reward and
 * interstitial listeners into a MaxAdapter, so uploads and engine messages show up in ShadowLog.
 * The tests cover load-failure uploads with doubling reload delays, a display failure, clicks, and
 * showAd before any ad is ready.
 */
package com.peldafen.simplenativemax;

import static com.peldafen.GameHost.adEvents;
import static com.peldafen.GameHost.engine;
import static com.peldafen.GameHost.engineCalls;
import static com.peldafen.GameHost.idle;
import static com.peldafen.GameHost.idleFor;
import static com.peldafen.GameHost.uploads;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.peldafen.SimpleConfig;
import com.peldafen.log.PeldaFenUploadService;
import com.peldafen.simplenativeandroidsdk.PeldaFenAliUploader;
import com.peldafen.simplenativeandroidsdk.SimpleStaticInfo;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The controllers' branches, driven as the ad SDK calls them. Each test takes its own ad units,
 * since the SDK keeps one rewarded ad per unit for the life of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBranchesTest {
    /**
     * A fake load or display error with code 204.
     */
    private static final MaxError NO_FILL = new MaxError() {
        @Override
        public int getCode() {
            return 204;
        }

        @Override
        public String getMessage() {
            return "No Fill";
        }
    };
    /**
     * The null placement tests how a missing placement is sent.
     */
    private static final MaxAd AD = new MaxAd() {
        @Override
        public String getNetworkName() {
            return "AppLovin";
        }

        @Override
        public String getPlacement() {
            return null;
        }

        @Override
        public String getAdUnitId() {
            return "unit";
        }
    };

    private Activity activity;
    private final MaxAdapter adapter = new MaxAdapter();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Without bridge init, no uploader exists, so one is made here from the game name and a
        // default config.
        PeldaFenUploadService.setUploader(new PeldaFenAliUploader(activity,
                new SimpleStaticInfo(activity, "demo_game"), new SimpleConfig()));
        // The bridge's listeners send controller events to the engine under the "Unity" log tag.
        adapter.setPeldaFenRewardedVideoListener(new SimpleNativeUnityBridge.SimpleNativeUnityBridgeRewardListener());
        adapter.setPeldaFenInterstitialAdListener(new SimpleNativeUnityBridge.SimpleNativeUnityBridgenInterstitialAdListener());
    }

    @Test
    public void loadFailureUploadsAndRetriesAfterGrowingDelays() throws Exception {
        assertBackoff(new RewardController(activity, adapter, "backoff_reward"), "backoff_reward");
        assertBackoff(new InterController(activity, adapter, "backoff_inter"), "backoff_inter");

        new BannerController(activity, adapter, "fail_banner").onAdLoadFailed("fail_banner", NO_FILL);
        assertEquals("banner", adEvents("ad_load_fail", "fail_banner").get(0).getString("adtype"));
    }

    private static void assertBackoff(MaxAdListener controller, String unitId) throws JSONException {
        // Idling lets the load that the constructor starts run first.
        idle();
        for (int i = 0; i < 7; i++) {
            controller.onAdLoadFailed(unitId, NO_FILL);
        }
        JSONObject fail = adEvents("ad_load_fail", unitId).get(0);
        assertEquals("204", fail.getString("code"));
        assertEquals("No Fill", fail.getString("messsage"));
        // The seven failures arrive at once, so each reload is timed from now. The nth reload
        // waits 2^n seconds, capped at 64. That gives 2, 4, 8, 16, 32, 64, 64, with two reloads in
        // second 64.
        assertEquals(List.of(2, 4, 8, 16, 32, 64, 64), reloadSeconds(unitId, 70));

        // The reloads filled, so the next failure starts again from 2 s.
        controller.onAdLoadFailed(unitId, NO_FILL);
        // Only 3 seconds are watched, enough for the 2 s reload.
        assertEquals(List.of(2), reloadSeconds(unitId, 3));
    }

    /**
     * The seconds from now at which the unit loads again, watched for the given time.
     */
    private static List<Integer> reloadSeconds(String unitId, int seconds) throws JSONException {
        // Earlier loads are counted first, so only new ones are recorded.
        int before = adEvents("ad_load", unitId).size();
        List<Integer> reloads = new ArrayList<>();
        for (int second = 1; second <= seconds; second++) {
            idleFor(1000);
            // A while loop rather than an if records two reloads that land in the same second
            // twice.
            while (adEvents("ad_load", unitId).size() - before > reloads.size()) {
                reloads.add(second);
            }
        }
        return reloads;
    }

    @Test
    public void rewardedDisplayFailureReachesTheEngineAndReloads() throws Exception {
        RewardController reward = new RewardController(activity, adapter, "fail_reward");
        idle();

        reward.onAdDisplayFailed(AD, NO_FILL);
        idle();

        JSONObject fail = new JSONObject(engine("onRewardedVideoAdPlayFail").get(0));
        assertEquals("fail_reward", fail.getString("unitId"));
        assertEquals("204", fail.getString("code"));
        assertEquals("No Fill", fail.getString("message"));
        // Two loads: the one the constructor starts and the reload after the display failure.
        assertEquals(2, adEvents("ad_load", "fail_reward").size());
    }

    @Test
    public void clicksOnFullScreenAdsUploadAndReachTheEngine() throws Exception {
        // Clicks are sent straight to new controllers, with no ad loaded.
        new RewardController(activity, adapter, "click_reward").onAdClicked(AD);
        new InterController(activity, adapter, "click_inter").onAdClicked(AD);

        JSONObject rewardClick = adEvents("ad_click", "click_reward").get(0);
        assertEquals("AppLovin", rewardClick.getString("network_firm_id"));
        // A null placement is sent as "".
        assertEquals("", rewardClick.getString("network_placement_id"));
        assertEquals("interstitial", adEvents("ad_click", "click_inter").get(0).getString("adtype"));
        // engineCalls keeps only method names. The exact list shows that each click reached the
        // engine once, in order.
        assertEquals(List.of("onRewardedVideoAdPlayClicked", "onInterstitialAdClick"), engineCalls());
    }

    @Test
    public void nothingShowsWhileNoAdIsReady() throws Exception {
        // showAd comes right after construction.
        RewardController reward = new RewardController(activity, adapter, "early_reward");
        InterController inter = new InterController(activity, adapter, "early_inter");

        // Their first loads have not come back yet.
        reward.showAd();
        inter.showAd();
        idle();

        // Neither an ad_show upload nor any engine message came out.
        assertEquals(List.of(), uploads("ad_show"));
        assertEquals(List.of(), engineCalls());
    }
}
