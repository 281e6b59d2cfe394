package com.peldafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game engine's part for the tests, and reads what the engine got (tag "Unity") and
 * what was uploaded (tag "LogProducerClient") from ShadowLog.
 */
public final class GameHost {
    private GameHost() {
    }

    public static String config() throws IOException {
        return new String(Files.readAllBytes(Paths.get("src/main/assets/PeldaFenConfig.json")));
    }

    /**
     * Starts the SDK as the engine does, and lets the main looper run.
     */
    public static Activity unityInit() throws IOException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SimpleNativeUnityBridge.unityInit(activity, config());
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The uploads of one event, oldest first.
     */
    public static List<JSONObject> uploads(String event) throws JSONException {
        List<JSONObject> uploads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogProducerClient")) {
            JSONObject upload = new JSONObject(item.msg);
            if (upload.getString("ev").equals(event)) {
                uploads.add(upload);
            }
        }
        return uploads;
    }

    /**
     * The params of an upload, sent as one JSON string under "value".
     */
    public static JSONObject value(JSONObject upload) throws JSONException {
        return new JSONObject(upload.getString("value"));
    }

    /**
     * The params of an ad event's uploads for one ad unit, oldest first.
     */
    public static List<JSONObject> adEvents(String event, String unitId) throws JSONException {
        List<JSONObject> params = new ArrayList<>();
        for (JSONObject upload : uploads(event)) {
            if (value(upload).getString("unitId").equals(unitId)) {
                params.add(value(upload));
            }
        }
        return params;
    }

    /**
     * The methods that the engine was called with, oldest first.
     */
    public static List<String> engineCalls() {
        List<String> methods = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            methods.add(item.msg.split(" ", 3)[1]);
        }
        return methods;
    }

    /**
     * The messages that the engine got for one method, oldest first.
     */
    public static List<String> engine(String method) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            String[] parts = item.msg.split(" ", 3);
            if (parts[0].equals(SimpleNativeUnityBridge.objectName) && parts[1].equals(method)) {
                messages.add(parts[2]);
            }
        }
        return messages;
    }
}
