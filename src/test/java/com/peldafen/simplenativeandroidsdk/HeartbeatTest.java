package com.peldafen.simplenativeandroidsdk;

import static com.peldafen.GameHost.idleFor;
import static com.peldafen.GameHost.uploads;
import static com.peldafen.GameHost.value;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peldafen.GameHost;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The heartbeat measures a paused cycle with System.currentTimeMillis: the SDK's package is
 * instrumented so that it reads Robolectric's clock, as the main looper does. That clock moves a
 * few milliseconds during init, hence the half-second margins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.peldafen.simplenativeandroidsdk")
public class HeartbeatTest {

    @Test
    public void heartbeatStepsUpAndPausesWithTheActivity() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Before init these do nothing: neither starts nor bends a cycle.
        SimpleNativeUnityBridge.onPause(activity);
        SimpleNativeUnityBridge.onResume(activity);
        SimpleNativeUnityBridge.unityInit(activity, GameHost.config());

        idleFor(9_500);
        assertEquals(List.of(), passTimes());
        idleFor(1_000);
        assertEquals(List.of("10"), passTimes());
        idleFor(50_000);
        assertEquals(List.of("10", "30", "60"), passTimes());

        // 10 s into the 60 s cycle: the pause holds the other 50 s back.
        idleFor(10_000);
        SimpleNativeUnityBridge.onPause(activity);
        idleFor(300_000);
        assertEquals(3, passTimes().size());
        SimpleNativeUnityBridge.onResume(activity);
        idleFor(49_000);
        assertEquals(3, passTimes().size());
        idleFor(61_000);
        assertEquals(List.of("10", "30", "60", "120", "180"), passTimes());
    }

    private static List<String> passTimes() throws JSONException {
        List<String> passTimes = new ArrayList<>();
        for (JSONObject upload : uploads("native_heartbeat")) {
            passTimes.add(value(upload).getString("passTime"));
        }
        return passTimes;
    }
}
