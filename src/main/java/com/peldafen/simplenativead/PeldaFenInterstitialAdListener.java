/*
 * Interstitial show, click and close events, each reporting the ad id and a SimpleAdCallbackInfo
 * with network, placement and source ids.
 */
package com.peldafen.simplenativead;

public interface PeldaFenInterstitialAdListener {
    void onInterstitialAdShow(String id, SimpleAdCallbackInfo adCallbackInfo);
    void onInterstitialAdClick(String id, SimpleAdCallbackInfo adCallbackInfo);
    void onInterstitialAdClose(String id, SimpleAdCallbackInfo adCallbackInfo);
}
