package com.aliyun.sls.android.producer;

/**
 * Stand-in for the log service client's config. The service can't be reached from here and the
 * stand-in client writes each log at once, so the batching and persistence settings change
 * nothing.
 */
public class LogProducerConfig {
    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId,
                             String accessKeySecret) throws LogProducerException {
    }

    public void setPacketLogBytes(int packetLogBytes) {
    }

    public void setPacketLogCount(int packetLogCount) {
    }

    public void setPacketTimeout(int packetTimeout) {
    }

    public void setMaxBufferLimit(int maxBufferLimit) {
    }

    public void setSendThreadCount(int sendThreadCount) {
    }

    public void setPersistent(int persistent) {
    }

    public void setPersistentFilePath(String persistentFilePath) {
    }

    public void setPersistentForceFlush(int persistentForceFlush) {
    }

    public void setPersistentMaxFileCount(int persistentMaxFileCount) {
    }

    public void setPersistentMaxFileSize(int persistentMaxFileSize) {
    }

    public void setPersistentMaxLogCount(int persistentMaxLogCount) {
    }
}
