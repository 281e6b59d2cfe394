package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's settings: the project sets only verbose logging, which the stand-in
 * doesn't change.
 */
public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
    }
}
