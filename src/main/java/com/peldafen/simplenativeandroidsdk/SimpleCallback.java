/*
 * Receives the SDK start outcome: a success flag and an explanatory message.
 */
package com.peldafen.simplenativeandroidsdk;

public interface SimpleCallback {
     void callback(boolean init, String msg);
}
