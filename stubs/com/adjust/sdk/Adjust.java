package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the attribution SDK, whose service can't be reached from here. onCreate keeps the
 * config; the first onResume after it answers the install as an organic one, on the main looper,
 * with an adid of 32 hex digits made once per process. An empty app token is logged as an error
 * and answered with nothing.
 */
public class Adjust {
    private static final String TAG = "Adjust";
    private static final String ADID = UUID.randomUUID().toString().replace("-", "");
    private static AdjustConfig config;
    private static boolean answered;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        answered = false;
        if (config.appToken == null || config.appToken.isEmpty()) {
            Log.e(TAG, "Missing App Token");
        }
    }

    public static void onResume() {
        if (config == null || answered || config.appToken == null || config.appToken.isEmpty()) {
            return;
        }
        answered = true;
        final OnAttributionChangedListener listener = config.onAttributionChangedListener;
        if (listener == null) {
            return;
        }
        final AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.campaign = "";
        attribution.adgroup = "";
        attribution.creative = "";
        attribution.adid = ADID;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(attribution));
    }

    public static void onPause() {
    }
}
