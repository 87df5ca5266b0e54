/*
 * Runs MessGame inside an Android activity and hands the game this activity as its
 * GooglePlayInterface, so every ad, score, share and error call the game makes lands here. Network
 * checks, error toasts and sharing use Android services directly. Banner ads, the leaderboard and
 * score submission go on to the one GooglePlayStandIn this activity owns.
 */
package com.elberex.mess;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elberex.mess.tools.GooglePlayInterface;
import com.elberex.mess.tools.GooglePlayStandIn;
import com.elberex.mess.world.MessGame;

import java.io.File;

/**
 * Starts the game on Android. Ads and the leaderboard go to the Google Play stand-in.
 */
public class AndroidLauncher extends AndroidApplication implements GooglePlayInterface {
	private final GooglePlayStandIn googlePlay = new GooglePlayStandIn();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing this activity to the game is what routes the game's platform calls to the
		// methods below; the libGDX configuration keeps its defaults.
		initialize(new MessGame(this), new AndroidApplicationConfiguration());
	}

	@Override
	public boolean isOnline() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as offline instead of
		// failing.
		return info != null && info.isConnected();
	}

	@Override
	public void showError(final String text) {
		// The game calls in from its own render thread, but a Toast has to be shown from the UI
		// thread, so the work is posted there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null text falls back to the app_error_sync string, so callers can pass null
				// for the usual sync failure.
				Toast.makeText(AndroidLauncher.this,
						text != null ? text : getString(R.string.app_error_sync), Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void showBannerAd(boolean show) {
		googlePlay.showBannerAd(show);
	}

	@Override
	public void showLeaderBoard() {
		googlePlay.showLeaderBoard();
	}

	@Override
	public void submitScore(long score) {
		googlePlay.submitScore(score);
	}

	@Override
	public void share(File shotImage, long score) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shotImage));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share, score));
		// The chooser, titled with the app name, lets the user pick the target app; the score
		// fills the format of the app_share string.
		startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
	}
}
