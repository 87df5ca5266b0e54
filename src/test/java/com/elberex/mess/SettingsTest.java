/*
 * Drives the Settings activity under Robolectric against the MESS_PREFS store. Sounds starts
 * stored as off and music unset, and the checkboxes must show those values. Each click must then
 * write its key, and the click sound must play only once sounds is on. The back button must finish
 * the activity.
 */
package com.elberex.mess;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void opensWithStoredValuesEachCheckboxWritesItsKeyAndBackCloses() throws Exception {
        // ShadowMediaPlayer needs media info for any data source it is given; an empty info for
        // every source lets Settings create its players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MESS_PREFS", 0);
        // commit writes at once, so the value is stored before the activity reads it.
        prefs.edit().putBoolean("sounds", false).commit();

        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        CheckBox sounds = settings.findViewById(R.id.checkbox_sounds);
        CheckBox music = settings.findViewById(R.id.checkbox_music);
        assertFalse(sounds.isChecked());
        assertTrue("music was never written, so it is on", music.isChecked());
        // click_sound is private, so reflection fetches it to watch its shadow state.
        Field field = Settings.class.getDeclaredField("click_sound");
        field.setAccessible(true);
        MediaPlayer click = (MediaPlayer) field.get(settings);

        music.performClick();
        assertFalse(prefs.getBoolean("music", true));
        assertNotEquals("no click while sounds are off", ShadowMediaPlayer.State.STARTED, shadowOf(click).getState());
        sounds.performClick();
        assertTrue(prefs.getBoolean("sounds", false));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(click).getState());

        settings.findViewById(R.id.button_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
