package com.applovin.mediation;

/**
 * Stand-in for the ad mediation SDK's error.
 */
public interface MaxError {
    int getCode();

    String getMessage();
}
