/*
 * Runs the launcher's Android-facing methods under Robolectric. share must start a chooser
 * wrapping an ACTION_SEND that carries the image URI and the score. isOnline must follow the
 * shadow ConnectivityManager's active network. A null error text must toast the sync error string.
 */
package com.elberex.mess;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    // Under Robolectric there is no GL surface, so onCreate cannot finish: the launcher's own
    // methods are tried on the activity as built.
    private final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();

    @Test
    public void shareStartsAChooserWithTheImageAndTheScore() {
        // The file need not exist; only its URI is compared.
        File shot = new File("/sdcard/MessShot.png");
        launcher.share(shot, 42);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Only checks that the score appears, so the wording of app_share can change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("42"));
    }

    @Test
    public void isOnlineFollowsTheNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(launcher.isOnline());
        // A null active network must read as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(launcher.isOnline());
    }

    @Test
    public void showErrorWithoutTextShowsTheSyncError() {
        launcher.showError(null);
        assertEquals(launcher.getString(R.string.app_error_sync), ShadowToast.getTextOfLatestToast());
    }
}
