package com.elberex.mess.tools;

import java.io.File;

/**
 * interface to communicate with google play services like leaderboard, showAds, share etc
 */
public interface GooglePlayInterface {
    boolean isOnline();

    void showError(String text);

    void showBannerAd(boolean show);

    void showLeaderBoard();

    void submitScore(long score);

    /**
     * Shares an image file, such as one from Utils.saveScreenShot, with the score.
     */
    void share(File shotImage, long score);
}
