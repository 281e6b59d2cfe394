/*
 * Contract for an ad mediation adapter: init with an activity, config and completion callback,
 * then show interstitials, rewarded videos and banners, reporting their events through the three
 * listener setters. getMediationType and getMediationVersion supply the mediationType and version
 * values an adapter can pass to the PeldaFenEvent helpers.
 */
package com.peldafen.simplenativead;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;

import java.util.Map;

public interface AdapterInterface {
    void init(Activity activity, SimpleConfig config, AdapterInitCallback callback);
    boolean hasInterstitial();
    boolean hasReward();

    void showInterstitial(String unitId);
    void showReward(String unitId);

    void setPeldaFenInterstitialAdListener(PeldaFenInterstitialAdListener listener);
    void setPeldaFenRewardedVideoListener(PeldaFenRewardedVideoListener listener);
    void setPeldaFenBannerAdListener(PeldaFenBannerAdListener listener);

    void showOrReShowBanner(int position);
    void removeBanner();
    void hideBanner();
    void setBannerBackGround(int color);
    void setBannerRect(float widthProportion, float heightProportion, float xProportion, float yProportion);
    /**
     * Lifecycle hooks matching AttributionInterface, so a host can forward resume and pause to
     * both kinds of component.
     */
    void onResume(Context context);
    void onPause(Context context);

    Map<String, String> getLoadingStatusSummary();

    String getMediationType();
    String getMediationVersion();
}
