package com.adjust.sdk;

/**
 * Stand-in for the attribution SDK's answer: where the install came from and the device's adid.
 */
public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
}
