/*
 * Answers each GooglePlayInterface call through the libGDX log; submitScore keeps the highest
 * score, which showLeaderBoard prints, and a null error text gets a default.
 */
package com.elberex.mess.tools;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Stand-in for Google Play services (banner ads, leaderboard, sign-in), which are not rebuilt
 * here. It lets the game run where they are missing: the online check asks the machine's network
 * interfaces, and ads, scores and the leaderboard are only logged.
 */
public class GooglePlayStandIn implements GooglePlayInterface {
    private static final String TAG = "GooglePlay";

    private long best_score = 0;

    @Override
    public boolean isOnline() {
        try {
            for (NetworkInterface net : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (net.isUp() && !net.isLoopback()) return true;
            }
        } catch (SocketException e) {
            Gdx.app.error(TAG, "network interfaces unreadable", e);
        }
        return false;
    }

    @Override
    public void showError(String text) {
        Gdx.app.error(TAG, text != null ? text : "Could not sync with Google Play");
    }

    @Override
    public void showBannerAd(boolean show) {
        Gdx.app.log(TAG, show ? "banner ad shown" : "banner ad hidden");
    }

    @Override
    public void showLeaderBoard() {
        Gdx.app.log(TAG, "leaderboard best: " + best_score);
    }

    @Override
    public void submitScore(long score) {
        best_score = Math.max(best_score, score);
        Gdx.app.log(TAG, "score submitted: " + score + ", best: " + best_score);
    }

    @Override
    public void share(File shotImage, long score) {
        Gdx.app.log(TAG, "share " + shotImage + " with score " + score);
    }
}
