package com.applovin.mediation;

/**
 * Stand-in for the ad mediation SDK's ad: the network that served it, its placement and unit id.
 */
public interface MaxAd {
    String getNetworkName();

    String getPlacement();

    String getAdUnitId();
}
