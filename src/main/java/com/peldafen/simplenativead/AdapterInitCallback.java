/*
 * Tells the caller that an ad adapter has finished its init.
 */
package com.peldafen.simplenativead;

public interface AdapterInitCallback {
    public void initFinish();
}
