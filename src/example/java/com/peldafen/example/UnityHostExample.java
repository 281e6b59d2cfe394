package com.peldafen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: plays the game engine's part on an Android activity, as a Unity game calls the
 * bridge. The engine's messages (tag "Unity") and the uploads (tag "LogProducerClient") are
 * printed with the library's own log. Run it with `mvn test -Dtest=UnityHostExample`; the
 * system property "config" names the config file.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheGame() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.setupActivity(Activity.class);
        String config = new String(Files.readAllBytes(
                Paths.get(System.getProperty("config", "src/main/assets/PeldaFenConfig.json"))));

        SimpleNativeUnityBridge.unityInit(activity, config);
        run();
        print("getStaticInfo", SimpleNativeUnityBridge.getStaticInfo());
        SimpleNativeUnityBridge.log("{\"eventName\":\"level_up\",\"params\":{\"level\":2,\"hero\":\"knight\"}}");
        run();
        print("hasReward", SimpleNativeUnityBridge.hasReward());
        SimpleNativeUnityBridge.showReward("level_up_reward");
        run();
        print("hasInterstitial", SimpleNativeUnityBridge.hasInterstitial());
        SimpleNativeUnityBridge.showInterstitial("level_end");
        run();
        SimpleNativeUnityBridge.hideBanner();
        run();
        SimpleNativeUnityBridge.showOrReShowBanner(0);
        run();
        print("getLoadingStatusSummary", SimpleNativeUnityBridge.getLoadingStatusSummary());
        SimpleNativeUnityBridge.onPause(activity);
        run();
        SimpleNativeUnityBridge.onResume(activity);
        run();
    }

    /**
     * Lets the main looper run for a while, as the game keeps going between calls.
     */
    private static void run() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }
}
