/*
 * Static entry point that starts the SDK once and forwards app lifecycle calls. sdkInit reads
 * PeldaFenConfig.json from assets, and sdkInitWithString parses it with Gson into SimpleConfig.
 * initWithConfig then starts attribution, builds SimpleStaticInfo, installs the Aliyun uploader,
 * starts the ad adapter, logs GAME_START and begins the heartbeat. initStatus moves from NOT_INIT
 * to INITING and reaches HAS_INIT only when the adapter reports it has finished; onResume and
 * onPause do nothing before that.
 */
package com.peldafen.simplenativeandroidsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.peldafen.SimpleConfig;
import com.peldafen.attribution.AttributionInterface;
import com.peldafen.base.Utils;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.log.PeldaFenUploadService;
import com.peldafen.simplenativead.AdapterInitCallback;
import com.peldafen.simplenativead.AdapterInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class SimpleNativeAndroidSDK {

    public static String LOG_TAG = "SimpleNative";
    public static String CONFIG_NAME = "PeldaFenConfig.json";
    /**
     * Values of initStatus; an exception during initWithConfig sets it back to NOT_INIT so a later
     * call can retry.
     */
    private static int NOT_INIT = 0;
    private static int INITING = 1;

    private static int HAS_INIT = 2;


    /**
     * volatile so that a HAS_INIT written from the adapter callback is seen by whichever thread
     * calls onResume or onPause.
     */
    private static volatile int initStatus = NOT_INIT;

    private static Gson gson = new Gson();

    private static boolean hasCall = false;

    private static Activity activity = null;


    /**
     * Resolved once when the class loads, before any init; null when no listed adapter class could
     * be created.
     */
    static AdapterInterface adapterInterface = AdapterInterfaceFactory.newInstance();

    static AttributionInterface attributionInterface = AttrbutionInterfaceFactory.newInstance();

    public static SimpleStaticInfo simpleStaticInfo = null;

    public static boolean log(String event, Map<String, String> params){
        return PeldaFenUploadService.log(event, params);
    }

    /**
     * A missing or unreadable asset reports false with "not found PeldaFenConfig.json" and starts
     * nothing.
     */
    public static void sdkInit(Activity activity, SimpleCallback cb) {
        String configStr = tryReadAssetsFile(activity, CONFIG_NAME);
        if (configStr != null) {
            sdkInitWithString(activity, configStr, cb);
        } else {
            cb.callback(false, "not found " + CONFIG_NAME);
        }
    }

    public static AdapterInterface getAdInstance(){
        return  adapterInterface;
    };

    public static AttributionInterface getAttrInstance(){
        return attributionInterface;
    };

    /**
     * Lines are joined without separators, which keeps JSON valid because line breaks are only
     * whitespace there. Any IOException, including a missing asset, yields null, and the reader is
     * closed either way.
     */
    private static String tryReadAssetsFile(Context context, String configName) {
        BufferedReader bf = null;
        try {
            InputStream is = context.getAssets().open(configName);
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {

        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {

                }
            }
        }
        return null;
    }

    /**
     * Parse failures reach cb as false with the exception message.
     */
    public static void sdkInitWithString(Activity activity, String configStr, SimpleCallback cb) {
        try {
            SimpleConfig simpleConfig = gson.fromJson(configStr, SimpleConfig.class);
            initWithConfig(activity, simpleConfig, cb);
        } catch (Exception e) {
            Log.d(LOG_TAG, "sdkInitWithString catch unknow exception", e);
            cb.callback(false, "sdkInitWithString catch unknow exception " + e.getMessage());
        }
    }

    private static void initWithConfig(Activity activity, SimpleConfig simpleConfig, SimpleCallback cb) {
        try {

            // A second call made while starting or after success returns here without invoking its
            // callback.
            if (initStatus == INITING){
                Log.d(LOG_TAG, "the sdk is initing and skip");
                return;
            }

            if (initStatus == HAS_INIT){
                Log.d(LOG_TAG, "the sdk has init and skip");
                return;
            }

            // Set before any other work so reentrant calls take the early returns above.
            initStatus = INITING;
            SimpleNativeAndroidSDK.activity = activity;
            Log.d(LOG_TAG, "sdk init with Config:" + gson.toJson(simpleConfig) + " version:0.0.27 base:" + Utils.getBaseVersion()
                    + " mediation:" + getAdInstance().getMediationType() + "-" + getAdInstance().getMediationVersion());
            // Attribution starts first because every uploaded record reads getAttributionId.
            // SimpleStaticInfo must exist before the uploader, which keeps it and reads its fields
            // for each record.
            attributionInterface.init(activity, simpleConfig);
            simpleStaticInfo = new SimpleStaticInfo(activity, simpleConfig.gameName);
            PeldaFenUploadService.setUploader(new PeldaFenAliUploader(activity, simpleStaticInfo, simpleConfig));
            Log.d(LOG_TAG, "ready to init the adapterInterface");
            // Success is reported only from this callback, which also sets HAS_INIT.
            adapterInterface.init(activity, simpleConfig, new AdapterInitCallback() {
                @Override
                public void initFinish() {
                    initStatus = HAS_INIT;
                    cb.callback(true, "sdk start");
                }
            });

            // Logged right after the adapter init call, without waiting for initFinish.
            PeldaFenUploadService.log(PeldaFenEvent.GAME_START, new HashMap<String, String>(){{
                put("model", simpleStaticInfo.model);
                put("band", simpleStaticInfo.band);
                put("version", "native0.0.27");
                put("debug", Boolean.toString(simpleConfig.debug));
                put("attr_name", "appsflyer");
                put("attr_version", "native0.0.27");
                put("base_version", Utils.getBaseVersion());
                put("ad_mediation_type", SimpleNativeAndroidSDK.getAdInstance().getMediationType());
                put("ad_mediation_version", SimpleNativeAndroidSDK.getAdInstance().getMediationVersion());
                put("channel", simpleConfig.androidRychannel);
                put("adtag", simpleConfig.adtag);
            }});

            // Begins the first 10 s gap while status may still be INITING, so a pause before
            // HAS_INIT does not stop it.
            HeartbeatHandler.getInstance().onReStartHeartBeat();

        } catch (Exception e) {
            Log.d(LOG_TAG, "catch unknow exception", e);
            initStatus = NOT_INIT;
            cb.callback(false, "sdk start with error " + e.getMessage());
        }
    }

    public static void onResume(Context context) {
       if (initStatus == HAS_INIT){
           adapterInterface.onResume(context);
           attributionInterface.onResume(context);
           HeartbeatHandler.getInstance().onReStartHeartBeat();
       }
    }

    public static void onPause(Context context) {
        if (initStatus == HAS_INIT){
            adapterInterface.onPause(context);
            attributionInterface.onPause(context);
            // Saves the unused part of the current gap so that onResume continues it rather than
            // starting over.
            HeartbeatHandler.getInstance().onStopHeartBeat();
        }
    }

    public static void logPaySuccess(final String store, final String transactionID, final String productID, final Date purchaseDate, final double price, final String priceString, final String currency) {
        // purchaseDate is written in GMT as yyyy-MM-dd HH:mm:ss, and price uses Double.toString,
        // so 4.99 becomes "4.99".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        log("pay_success", new HashMap<String, String>(){{
            put("store", store);
            put("transactionID", transactionID);
            put("productID", productID);
            put("purchaseDate", sdf.format(purchaseDate));
            put("currency", currency);
            put("priceString",priceString);
            put("price", Double.toString(price));
        }});
    }
}
