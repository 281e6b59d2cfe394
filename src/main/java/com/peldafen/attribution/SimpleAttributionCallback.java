/*
 * Receives the attribution result from BaseAttribution, called at most once per provider instance.
 */
package com.peldafen.attribution;

public interface SimpleAttributionCallback {
    void getAttribution(SimpleAttributionInfo info);
}
