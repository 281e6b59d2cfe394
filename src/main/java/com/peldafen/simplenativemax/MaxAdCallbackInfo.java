package com.peldafen.simplenativemax;

import com.applovin.mediation.MaxAd;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;

public class MaxAdCallbackInfo {

    /**
     * A null placement becomes an empty string; network name and ad unit id are passed through
     * unchanged.
     */
    public static SimpleAdCallbackInfo getCallbackInfo(MaxAd ad){
        String networkId = ad.getNetworkName();
        String placementId =  ad.getPlacement();
        if(placementId == null){
            placementId = "";
        }
        String adUnitId  =  ad.getAdUnitId();

        SimpleAdCallbackInfo info = new SimpleAdCallbackInfo(networkId,placementId, adUnitId);
        return  info;
    }
}
