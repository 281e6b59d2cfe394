package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's settings: only verbose logging is set by the project.
 */
public class AppLovinSdkSettings {
    boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
