/*
 * Opens the game in an 800x480 LWJGL3 desktop window titled Mess and gives MessGame a
 * GooglePlayStandIn to answer its platform calls.
 */
package com.elberex.mess.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elberex.mess.tools.GooglePlayStandIn;
import com.elberex.mess.world.MessGame;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Mess");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new MessGame(new GooglePlayStandIn()), config);
    }
}
