/*
 * Holds the score, the stored high score and the sound and music switches; load reads the last
 * three from the libGDX preferences named by Utils.PREFERENCES, and save writes them back and
 * flushes them. The score itself is never stored.
 */
package com.elberex.mess.tools;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {

    public long score = 0;
    public long high_score = 0;
    public boolean sounds = true;
    public boolean music = true;

    private Preferences prefs;

    public GamePreferences() {
        prefs = Gdx.app.getPreferences(Utils.PREFERENCES);
    }

    public void load() {
        // A missing key reads as true for sounds and music, as in Settings, and 0 for the high
        // score.
        sounds = prefs.getBoolean(Utils.SOUNDS, true);
        music = prefs.getBoolean(Utils.MUSIC, true);
        high_score = prefs.getLong(Utils.HIGH_SCORE);
        // On desktop the stored switches are overridden and both are forced on, so a later save
        // stores them as on.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            sounds = true;
            music = true;
        }
    }

    public void save() {
        prefs.putBoolean(Utils.SOUNDS, sounds);
        prefs.putBoolean(Utils.MUSIC, music);
        prefs.putLong(Utils.HIGH_SCORE, high_score);
        prefs.flush();
    }
}
