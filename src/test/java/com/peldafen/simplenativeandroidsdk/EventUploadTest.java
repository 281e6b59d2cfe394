/*
 * Checks what reaches the uploader. SimpleNativeAndroidSDK.log returns false before init and true
 * after it. Events from the engine's JSON, from log and from logPaySuccess are each uploaded with
 * the shared static fields. Params go as a JSON string under "value", clientTs is in seconds, and
 * logIndex numbers the uploads.
 */
package com.peldafen.simplenativeandroidsdk;

import static com.peldafen.GameHost.uploads;
import static com.peldafen.GameHost.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.peldafen.GameHost;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    @Test
    public void eventsAreUploadedWithTheStaticFields() throws Exception {
        assertFalse(SimpleNativeAndroidSDK.log("too_early", Map.of()));
        // ANDROID_ID is set before init so that both deviceId and androidId pick it up.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        Activity activity = GameHost.unityInit();

        SimpleNativeUnityBridge.log("{\"eventName\":\"level_up\",\"params\":{\"level\":3,\"hero\":\"knight\"}}");
        assertTrue(SimpleNativeAndroidSDK.log("shop_open", Map.of("shop", "gems")));
        SimpleNativeAndroidSDK.logPaySuccess("google", "t1", "gems_100", new Date(946_728_000_000L), 0.99, "$0.99", "USD");

        JSONObject levelUp = uploads("level_up").get(0);
        // Each pair is a field name and its expected text.
        String[][] fields = {{"gameName", "demo_game"}, {"deviceId", "a1b2c3"}, {"androidId", "a1b2c3"},
                {"package", activity.getPackageName()}, {"platform", "android"}, {"ev", "level_up"},
                {"idfa", AdvertisingIdClient.getAdvertisingIdInfo(activity).getId()},
                {"attrid", SimpleNativeAndroidSDK.getAttrInstance().getAttributionId()},
                {"sessionId", SimpleNativeAndroidSDK.simpleStaticInfo.sessionId},
                {"appVersion", String.valueOf(SimpleNativeAndroidSDK.simpleStaticInfo.appVersion)}};
        for (String[] field : fields) {
            // The field name is the failure message. opt with String.valueOf turns a missing field
            // into "null" instead of throwing.
            assertEquals(field[0], field[1], String.valueOf(levelUp.opt(field[0])));
        }
        // Numbers from the engine are sent as text.
        assertEquals("{\"level\":\"3\",\"hero\":\"knight\"}", levelUp.getString("value"));
        // clientTs is in seconds and may differ from now by up to 5.
        assertEquals(System.currentTimeMillis() / 1000, levelUp.getLong("clientTs"), 5);
        assertEquals("gems", value(uploads("shop_open").get(0)).getString("shop"));
        JSONObject pay = value(uploads("pay_success").get(0));
        assertEquals("2000-01-01 12:00:00", pay.getString("purchaseDate"));
        // The price double 0.99 is sent as the text "0.99".
        assertEquals("0.99", pay.getString("price"));

        // logIndex counts every upload, whatever the event, from 0 with no gaps.
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag("LogProducerClient");
        for (int i = 0; i < all.size(); i++) {
            assertEquals(i, new JSONObject(all.get(i).msg).getInt("logIndex"));
        }
    }
}
