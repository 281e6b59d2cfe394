package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which can't run here: what the engine is sent is
 * written to the log under the tag "Unity", where tests and the example read it.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
