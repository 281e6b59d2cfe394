package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;

/**
 * Part of the ad mediation SDK's stand-in: a full-screen ad that every load fills. Callbacks come
 * on the main looper; after a show the ad is not ready until the next load.
 */
abstract class FullscreenAd<L extends MaxAdListener> {
    final Handler handler = new Handler(Looper.getMainLooper());
    final FilledAd ad;
    L listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        ad = new FilledAd(adUnitId);
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            Log.e("AppLovinSdk", "no ad ready to show for " + ad.getAdUnitId());
            return;
        }
        ready = false;
        handler.post(this::play);
    }

    /**
     * The player watches the ad to its end and closes it.
     */
    abstract void play();
}
