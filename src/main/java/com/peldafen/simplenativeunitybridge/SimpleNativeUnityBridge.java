/*
 * Exposes the native Android ad and attribution SDK to Unity as static methods, and relays SDK
 * events back to Unity through UnitySendMessage. unityInit must run first: it registers the three
 * ad listeners and the attribution callback on the SDK before calling sdkInitWithString. Calls
 * from Unity pass plain values or a JSON string, and results go back as JSON text built with the
 * shared Gson instance. Every event is sent to the GameObject named by objectName. The Unity
 * method name matches the listener method name, except attribution, which calls
 * SetAttributionInfo.
 */
package com.peldafen.simplenativeunitybridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldafen.attribution.SimpleAttributionCallback;
import com.peldafen.attribution.SimpleAttributionInfo;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;
import com.peldafen.simplenativeandroidsdk.SimpleCallback;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;
import com.peldafen.simplenativeandroidsdk.SimpleStaticInfo;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimpleNativeUnityBridge {
    /**
     * Target GameObject for every UnitySendMessage call. It is public and non-final, and the
     * listeners read it at send time, so reassigning it redirects all later events.
     */
    public static String objectName = "NativeInternalObject";
    static String LOG_TAG = "SimpleUnityBridge";

    /**
     * Shared by the static methods and the nested listeners. Gson serializes SDK objects by
     * reflection on their fields.
     */
    private static Gson gson = new Gson();
    private static JsonParser jsonParser = new JsonParser();


    /**
     * Listeners are set before sdkInitWithString is called. The init outcome is only written to
     * logcat and is not forwarded to Unity.
     */
    public static void unityInit(final Activity mainActivity, String sdkConfig) {
        SimpleNativeAndroidSDK.getAdInstance().setPeldaFenRewardedVideoListener(new SimpleNativeUnityBridgeRewardListener());
        SimpleNativeAndroidSDK.getAdInstance().setPeldaFenInterstitialAdListener(new SimpleNativeUnityBridgenInterstitialAdListener());
        SimpleNativeAndroidSDK.getAdInstance().setPeldaFenBannerAdListener(new SimpleNativeUnityBridgenBannerAdListener());
        SimpleNativeAndroidSDK.getAttrInstance().setSimpleAttributionCallback(new SimpleNativeUnityBridgeAttrCallback());
        SimpleNativeAndroidSDK.sdkInitWithString(mainActivity, sdkConfig, new SimpleCallback() {
            @Override
            public void callback(boolean init, String msg) {
                Log.d(LOG_TAG,"sdk init finish "+init+" "+msg);
            }
        });
    }


    public static void onPause(Context context) {
        Log.d(LOG_TAG,"onPause");
        SimpleNativeAndroidSDK.onPause(context);
    }

    public static void onResume(Context context) {
        Log.d(LOG_TAG,"onResume");
        SimpleNativeAndroidSDK.onResume(context);
    }

    /**
     * Returns the SDK's static info as JSON, or null while SimpleNativeAndroidSDK.simpleStaticInfo
     * is still null. Unity must handle the null case.
     */
    public static String getStaticInfo() {
        SimpleStaticInfo simpleStaticInfo = SimpleNativeAndroidSDK.simpleStaticInfo;
        if (simpleStaticInfo != null) {
            return gson.toJson(simpleStaticInfo);
        } else {
            return null;
        }
    }
    /**
     * Expects {"eventName":...,"params":{...}}. For example,
     * {"eventName":"level_end","params":{"level":3}} calls the SDK with "level_end" and a map of
     * level to "3". A missing eventName or params key makes get return null, so the chained call
     * throws NullPointerException.
     */
    public static void log(String json) {
        Log.d(LOG_TAG,"ready to upload "+json);
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        String eventName = jsonObject.get("eventName").getAsString();
        JsonObject params = jsonObject.get("params").getAsJsonObject();
        Map<String,String> paramsMap = new HashMap<String, String>();
        Iterator<Map.Entry<String, JsonElement>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            // getAsString turns numbers and booleans into their text form, but a nested object
            // value throws, which aborts the whole log call. Entries go into a HashMap, so key
            // order is not kept.
            paramsMap.put(entry.getKey(), entry.getValue().getAsString());
        }
        SimpleNativeAndroidSDK.log(eventName, paramsMap);
    }


    /**
     * Lets Unity check availability before calling showInterstitial. The tag is passed to the SDK
     * unchanged.
     */
    public static boolean hasInterstitial() {
        return SimpleNativeAndroidSDK.getAdInstance().hasInterstitial();
    }
    public static void showInterstitial(String tag) {
        SimpleNativeAndroidSDK.getAdInstance().showInterstitial(tag);
    }

    public static boolean hasReward() {
        return SimpleNativeAndroidSDK.getAdInstance().hasReward();
    }
    public static void showReward(String tag) {
        SimpleNativeAndroidSDK.getAdInstance().showReward(tag);
    }

    /**
     * The int layout value is passed to the SDK as is.
     */
    public static void showOrReShowBanner(int phone_banner_layout) {
        SimpleNativeAndroidSDK.getAdInstance().showOrReShowBanner(phone_banner_layout);
    }
    public static void hideBanner() {
        SimpleNativeAndroidSDK.getAdInstance().hideBanner();
    }
    public static void removeBanner() {
        SimpleNativeAndroidSDK.getAdInstance().removeBanner();
    }
    /**
     * Serializes the SDK's status map into a flat JSON object string of string keys and values.
     */
    public static String getLoadingStatusSummary() {
        Map<String,String> result = SimpleNativeAndroidSDK.getAdInstance().getLoadingStatusSummary();
        return gson.toJson(result);
    }

    /**
     * Sends the whole SimpleAttributionInfo, serialized by Gson, to the Unity method
     * SetAttributionInfo.
     */
    public static class SimpleNativeUnityBridgeAttrCallback implements SimpleAttributionCallback {
        @Override
        public void getAttribution(SimpleAttributionInfo simpleAttributionInfo) {
            UnityPlayer.UnitySendMessage(objectName, "SetAttributionInfo", gson.toJson(simpleAttributionInfo));
        }
    }

    /**
     * Each banner event sends {"unitId":...,"callbackInfo":...}. The callbackInfo subtree comes
     * from SimpleAdCallbackInfo.toJson, so its shape is set by that class.
     */
    public static class SimpleNativeUnityBridgenBannerAdListener implements PeldaFenBannerAdListener {

        @Override
        public void onAdImpress(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onAdImpress", temp.toString());
        }

        @Override
        public void onAdClick(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onAdClick", temp.toString());
        }
    }
    /**
     * Uses the same unitId plus callbackInfo payload as the banner listener, one message per show,
     * close or click event.
     */
    public static class SimpleNativeUnityBridgenInterstitialAdListener implements PeldaFenInterstitialAdListener {

        @Override
        public void onInterstitialAdShow(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onInterstitialAdShow", temp.toString());
        }

        @Override
        public void onInterstitialAdClose(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onInterstitialAdClose", temp.toString());
        }

        @Override
        public void onInterstitialAdClick(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onInterstitialAdClick", temp.toString());
        }
    }
    /**
     * Four of its events use the unitId plus callbackInfo payload. onRewardedVideoAdPlayFail
     * instead sends unitId, code and message as strings.
     */
    public static class SimpleNativeUnityBridgeRewardListener implements PeldaFenRewardedVideoListener {

        @Override
        public void onRewardedVideoAdPlayStart(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onRewardedVideoAdPlayStart", temp.toString());
        }

        @Override
        public void onRewardedVideoAdPlayFail(String unitId, String code, String message) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.addProperty("code",code);
            temp.addProperty("message",message);
            UnityPlayer.UnitySendMessage(objectName, "onRewardedVideoAdPlayFail", temp.toString());
        }

        @Override
        public void onRewardedVideoAdPlayClosed(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onRewardedVideoAdPlayClosed", temp.toString());
        }

        @Override
        public void onRewardedVideoAdPlayClicked(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onRewardedVideoAdPlayClicked", temp.toString());
        }

        /**
         * The reward grant arrives as a separate onReward message rather than as part of
         * onRewardedVideoAdPlayClosed. Unity-side handlers must not assume either message arrives
         * first.
         */
        @Override
        public void onReward(String unitId, SimpleAdCallbackInfo simpleAdCallbackInfo) {
            JsonObject temp = new JsonObject();
            temp.addProperty("unitId",unitId);
            temp.add("callbackInfo",simpleAdCallbackInfo.toJson());
            UnityPlayer.UnitySendMessage(objectName, "onReward", temp.toString());
        }
    }
}
