/*
 * Checks GamePreferences against the MESS_PREFS store that startGame clears. Fresh values are
 * sounds and music on with a zero high score. save writes them under sounds, music and hscore, and
 * load on a new instance reads them back.
 */
package com.elberex.mess.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.elberex.mess.world.MessGame;
import com.elberex.mess.world.TestBackend;
import org.junit.Test;

import static org.junit.Assert.*;

public class GamePreferencesTest {

    @Test
    public void firstRunHasSoundsAndMusicOnAndSavedValuesComeBackFromMessPrefs() {
        TestBackend.startGame(new GooglePlayStandIn());
        GamePreferences prefs = MessGame.gamePreferences;
        assertTrue(prefs.sounds);
        assertTrue(prefs.music);
        assertEquals(0, prefs.high_score);

        prefs.sounds = false;
        prefs.music = false;
        prefs.high_score = 42;
        prefs.save();
        Preferences stored = Gdx.app.getPreferences("MESS_PREFS");
        assertFalse(stored.getBoolean("sounds", true));
        assertFalse(stored.getBoolean("music", true));
        assertEquals(42, stored.getLong("hscore"));

        // A separate instance shows that load reads the store instead of sharing fields with the
        // first one.
        GamePreferences loaded = new GamePreferences();
        loaded.load();
        assertFalse(loaded.sounds);
        assertFalse(loaded.music);
        assertEquals(42, loaded.high_score);
    }
}
