/*
 * Plain holder for one attribution result; SimpleNativeAdjust stores it in SharedPreferences as
 * Gson JSON and reads it back, and attrid carries the Adjust adid.
 */
package com.peldafen.attribution;

public class SimpleAttributionInfo {

    public SimpleAttributionInfo(String network, String campaign, String adgroup, String creative, String attrid) {
        this.network = network;
        this.campaign = campaign;
        this.adgroup = adgroup;
        this.creative = creative;
        this.attrid = attrid;
    }

    public String network;
    public String campaign;
    public String adgroup;
    public String creative;

    public String attrid;
}
