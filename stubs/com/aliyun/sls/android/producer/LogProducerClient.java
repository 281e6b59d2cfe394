package com.aliyun.sls.android.producer;

import org.json.JSONObject;

/**
 * Stand-in for the log service's client. The service can't be reached from here, so each log's
 * contents are written as one JSON object to the Android log under the tag "LogProducerClient",
 * where tests and the example read the uploads.
 */
public class LogProducerClient {
    public static final String TAG = "LogProducerClient";

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
    }

    public void addLog(Log log, int flush) {
        android.util.Log.i(TAG, new JSONObject(log.getContent()).toString());
    }
}
