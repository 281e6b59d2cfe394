package com.aliyun.sls.android.producer;

/**
 * Stand-in for the log service client's exception, thrown when a config or client can't be made.
 */
public class LogProducerException extends Exception {
}
