/*
 * Banner click and impression events, each with the ad id and network details.
 */
package com.peldafen.simplenativead;

public interface PeldaFenBannerAdListener {
    void onAdClick(String id, SimpleAdCallbackInfo adCallbackInfo);
    void onAdImpress(String id, SimpleAdCallbackInfo adCallbackInfo);
}
