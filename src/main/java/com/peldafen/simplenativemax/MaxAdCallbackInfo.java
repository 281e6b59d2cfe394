/*
 * Converts an SDK ad into the app's callback info: network name, placement and ad unit ID.
 */
package com.peldafen.simplenativemax;

import com.applovin.mediation.MaxAd;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;

public class MaxAdCallbackInfo {

    public static SimpleAdCallbackInfo getCallbackInfo(MaxAd ad){
        String networkName = ad.getNetworkName();
        String placementId =  ad.getPlacement();
        // A missing placement becomes an empty string, so consumers never receive null.
        if(placementId == null){
            placementId = "";
        }
        String adUnitId  =  ad.getAdUnitId();

        return new SimpleAdCallbackInfo(networkName, placementId, adUnitId);
    }
}
