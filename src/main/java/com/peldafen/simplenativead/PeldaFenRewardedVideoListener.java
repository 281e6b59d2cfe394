/*
 * Rewarded video events from play start through close, plus the reward grant itself.
 */
package com.peldafen.simplenativead;

public interface PeldaFenRewardedVideoListener {
    void onRewardedVideoAdPlayStart(String rewardId, SimpleAdCallbackInfo callbackInfo);

    void onRewardedVideoAdPlayClicked(String rewardId, SimpleAdCallbackInfo callbackInfo);

    /**
     * Failure carries an error code and message as strings instead of a SimpleAdCallbackInfo.
     */
    void onRewardedVideoAdPlayFail(String rewardId, String errorcode, String errormessage);

    void onRewardedVideoAdPlayClosed(String rewardId, SimpleAdCallbackInfo callbackInfo);

    void onReward(String rewardId, SimpleAdCallbackInfo callbackInfo);
}
