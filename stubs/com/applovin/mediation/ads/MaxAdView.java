package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the ad mediation SDK's banner view, a real FrameLayout: every load fills, on the
 * main looper, and a click on it opens the ad's landing page (clicked, then expanded).
 */
public class MaxAdView extends FrameLayout {
    private final FilledAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        ad = new FilledAd(adUnitId);
        setOnClickListener(view -> {
            listener.onAdClicked(ad);
            listener.onAdExpanded(ad);
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }
}
