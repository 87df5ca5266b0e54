/*
 * Builds a stretched-viewport HUD stage that holds two text drawers, one for frames per second and
 * one for score, plus a pause image button near the top-right corner. Clicking the button plays a
 * click sound when sounds are enabled, pauses the current screen and switches the game to a pause
 * screen built around it. The update methods forward to the text drawers, and dispose releases the
 * score drawer, the skin and the stage.
 */
package com.elberex.mess.world.objects;

import com.elberex.mess.screens.PauseScreen;
import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * An UIDrawer is a Stage that has a reference of every hud element.
 */
public class UIDrawer extends Stage {
    private TextDrawer fpsDrawer = new TextDrawer(0, MessGame.CAMERA_HEIGHT, true);
    private TextDrawer scoreDrawer;
    private Skin pauseSkin;
    private ImageButton pauseButton;

    public UIDrawer(final MessGame messGame, final Screen screen, float camera_width, float camera_height,
                    SpriteBatch batch) {
        super(new StretchViewport(camera_width, camera_height), batch);

        addActor(fpsDrawer);

        scoreDrawer = new TextDrawer(MessGame.getCenterX(), MessGame.CAMERA_HEIGHT, false);
        addActor(scoreDrawer);

        pauseSkin = new Skin();
        // Both textures are fetched from MessGame.asset, so they must already be loaded before
        // this constructor runs.
        pauseSkin.add("pressed", new TextureRegion(MessGame.asset.get(Utils.PAUSE_PRESSED_SPRITE, Texture.class)));
        pauseSkin.add("unpressed", new TextureRegion(MessGame.asset.get(Utils.PAUSE_SPRITE, Texture.class)));

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = pauseSkin.newDrawable("unpressed");
        style.down = pauseSkin.newDrawable("pressed");

        pauseButton = new ImageButton(style);
        pauseButton.setSize(72, 72);
        pauseButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (MessGame.gamePreferences.sounds)
                    MessGame.asset.get(Utils.SOUND_CLICK, Sound.class).play();
                // The old screen is paused before the switch and handed to PauseScreen, which gets
                // a reference to it.
                screen.pause();
                messGame.setScreen(new PauseScreen(messGame, screen));
            }
        });
        // The right edge sits 10 units in from the camera width and the top is flush with the
        // camera height; with the 72-unit size, x is CAMERA_WIDTH minus 82.
        pauseButton.setPosition(MessGame.CAMERA_WIDTH - pauseButton.getWidth() - 10,
                MessGame.CAMERA_HEIGHT - pauseButton.getHeight());
        addActor(pauseButton);
    }

    public void updateScore() {
        scoreDrawer.updateScore();
    }

    public int updateFPS() {
        return fpsDrawer.updateFPS();
    }

    @Override
    public void dispose() {
        scoreDrawer.free();

        // The skin holds only texture regions, so disposing it leaves the shared textures to their
        // owner.
        pauseSkin.dispose();
        super.dispose();
    }
}
