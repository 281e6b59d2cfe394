package com.applovin.mediation;

/**
 * Stand-in for the ad mediation SDK's reward; the project reads none of it.
 */
public interface MaxReward {
}
