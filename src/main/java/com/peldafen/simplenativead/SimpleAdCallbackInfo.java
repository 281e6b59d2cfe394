/*
 * Record of which network, placement and ad source served an ad; the PeldaFenEvent show and click
 * helpers read it through the getters, and toJson turns it into a Gson JsonObject.
 */
package com.peldafen.simplenativead;

import com.google.gson.JsonObject;

public class SimpleAdCallbackInfo {
    public SimpleAdCallbackInfo(String network, String placementId, String adsourceId) {
        this.network = network;
        this.placementId = placementId;
        this.adsourceId = adsourceId;
    }

    String network;
    String placementId;
    String adsourceId;

    public String getNetwork() {
        return network;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    /**
     * Keys are network, placementId and adsourceId; Gson's addProperty stores a null getter result
     * as a JSON null rather than omitting the key.
     */
    public JsonObject toJson() {
        JsonObject object = new JsonObject();
        try {
            object.addProperty("network", this.getNetwork());
            object.addProperty("placementId", this.getPlacementId());
            object.addProperty("adsourceId", this.getAdsourceId());
        } catch (Exception err) {

        }
        return object;
    }
}
