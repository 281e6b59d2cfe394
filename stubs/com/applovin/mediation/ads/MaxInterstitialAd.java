package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the ad mediation SDK's interstitial: shown, then closed by the player.
 */
public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId);
    }

    @Override
    void play() {
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }
}
