package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;

/**
 * Part of the ad mediation SDK's stand-in: the ad that fills every load, served by the SDK's own
 * network with no placement.
 */
class FilledAd implements MaxAd {
    private final String adUnitId;

    FilledAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
