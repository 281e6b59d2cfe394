/*
 * Runs the engine init once and checks its side effects: the game_start upload, the first log line
 * under the bridge's tag, and a single attribution message sent to the engine.
 */
package com.peldafen.simplenativeunitybridge;

import static com.peldafen.GameHost.engine;
import static com.peldafen.GameHost.uploads;
import static com.peldafen.GameHost.value;
import static org.junit.Assert.assertEquals;

import com.peldafen.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineInitTest {

    @Test
    public void unityInitStartsTheSdk() throws Exception {
        GameHost.unityInit();

        JSONObject gameStart = uploads("game_start").get(0);
        assertEquals("demo_game", gameStart.getString("gameName"));
        // value(gameStart) gives the object that holds ad_mediation_type.
        assertEquals("max", value(gameStart).getString("ad_mediation_type"));
        // Only the first log line under this tag is compared, so later lines from the same tag
        // don't affect the test.
        assertEquals("sdk init finish true sdk start",
                ShadowLog.getLogsForTag("SimpleUnityBridge").get(0).msg);
        // Exactly one SetAttributionInfo is expected, so the init must not send it twice.
        assertEquals(1, engine("SetAttributionInfo").size());
    }
}
