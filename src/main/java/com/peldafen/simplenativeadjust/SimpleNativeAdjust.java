/*
 * Adjust-backed attribution provider: init configures and starts the Adjust SDK, and each
 * attribution Adjust reports is saved as JSON in SharedPreferences and passed to the base class
 * for logging and callback delivery. At the end of init the last saved result, if any, is read
 * back and passed on the same way, so a result from an earlier launch can reach the callback
 * before Adjust answers. onResume and onPause just forward to Adjust.
 */
package com.peldafen.simplenativeadjust;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.peldafen.SimpleConfig;
import com.peldafen.attribution.BaseAttribution;
import com.peldafen.attribution.SimpleAttributionInfo;

public class SimpleNativeAdjust extends BaseAttribution {

    String LOG_TAG = "SimpleAdjust";
    /**
     * Set only by the live Adjust callback; a result restored from SharedPreferences leaves it
     * empty.
     */
    String attrid = "";

    static String key = "ADJUST";

    /**
     * SharedPreferences file that, under key, holds the last attribution as JSON.
     */
    static String FILENAME = "peldafen_adjust";

    private static SimpleAttributionInfo info;
    static Gson gson = new Gson();
    @Override
    public void init(final Activity activity, SimpleConfig config) {
        LogLevel logLevel = LogLevel.INFO;
        String environment;
        // Debug builds get VERBOSE logs and the sandbox environment; otherwise INFO logs and
        // production.
        if (config.debug) {
            logLevel = LogLevel.VERBOSE;
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }

        final AdjustConfig adjustConfig = new AdjustConfig(activity, config.androidAdjustAppkey, environment);

        adjustConfig.setLogLevel(logLevel);


        // Runs on each attribution change reported by Adjust: record the adid, persist the JSON,
        // then hand the result to the base class.
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {

            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {

                attrid = attribution.adid;

                SimpleAttributionInfo info = new SimpleAttributionInfo(attribution.network,
                        attribution.campaign,
                        attribution.adgroup,
                        attribution.creative,
                        attribution.adid);

                Log.d(LOG_TAG, "get adjust callback:" + gson.toJson(info));

                saveAttrData(activity, gson.toJson(info));

                callAttrCallbackFromThird(info);

            }
        });


        // The SDK is started and resumed before the cached result is replayed below.
        Adjust.onCreate(adjustConfig);
        Adjust.onResume();

        // A replayed result also goes through callAttrCallbackFromThird, so if a callback is
        // already set it may be the one delivered, and a later live result will then only be
        // logged.
        readAttrData(activity);
    }

    @Override
    public String getAttributionId() {
        return attrid;
    }

    @Override
    public void onResume(Context context) {
        Adjust.onResume();
    }

    @Override
    public void onPause(Context context) {
        Adjust.onPause();
    }

    /**
     * apply writes in the background; each new attribution replaces the previous JSON under the
     * same key.
     */
    void saveAttrData(Activity activity, String attrdata) {
        SharedPreferences settings = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, attrdata);
        editor.apply();

        Log.i("peldafen", "save attr data");
    }

    void readAttrData(Activity activity) {
        SharedPreferences settings = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        String attrdata = settings.getString(key, "");
        // Requiring more than two characters skips the empty default and a bare "{}" object.
        if (attrdata != null && attrdata.length() > 2) {
            Log.i("peldafen", "read data from local Shared " + attrdata);
            SimpleNativeAdjust.info = gson.fromJson(attrdata, SimpleAttributionInfo.class);
            callAttrCallbackFromThird(this.info);
        }
    }

    @Override
    public String getAttributionType() {
        return "adjust";
    }

    @Override
    public String getAttributionVersion() {
        // Sent as attr_version in the attr_on event built by the base class.
        return "0.0.27";
    }
}
