/*
 * Sink for named events with string parameters; returns whether the event was accepted.
 */
package com.peldafen.log;

import java.util.Map;

public interface PeldaFenUploader {
    boolean log(String eventName, Map<String, String> params);
}
