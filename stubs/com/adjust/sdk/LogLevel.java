package com.adjust.sdk;

/**
 * Stand-in for the attribution SDK's log levels that the project sets.
 */
public enum LogLevel {
    VERBOSE, INFO
}
