/*
 * Game-over stage used as a libGDX Screen, showing the final score counting up, the high score,
 * and restart, share and exit buttons. The constructor does all one-time work: it takes input,
 * builds the widgets from textures already loaded in MessGame.asset, raises the stored high score
 * when beaten, reports it through the Google Play interface, saves the preferences and plays the
 * end sound. render animates the score label and drives the stage, while show and hide fade the
 * stage in and toggle the banner ad. Restart swaps in a new GameScreen after a fade and then
 * disposes this one.
 */
package com.elberex.mess.screens;

import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.io.File;

public class GameOverScreen extends Stage implements Screen {

    private final String SCORE_STRING = "Score: ";
    private final String HIGH_SCORE_STRING = "High score: ";
    private final float SCORE_DELAY = 4000f;
    /**
     * Score shown on screen, raised each frame in render until it reaches the saved score.
     */
    private float score_value;
    private MessGame messGame;
    private Skin skin_menu, skin_restart, skin_share;
    private Label label_score, label_high_score;
    /**
     * Set when a new high score was reached and not yet reported; syncScore clears it.
     */
    private boolean should_update;

    public GameOverScreen(MessGame game) {
        super(new StretchViewport(MessGame.CAMERA_WIDTH, MessGame.CAMERA_HEIGHT));
        // Touches reach this stage's buttons as soon as it is built, before show runs.
        Gdx.input.setInputProcessor(this);
        messGame = game;
        should_update = false;

        skin_share = new Skin();
        skin_share.add("pressed", new TextureRegion(MessGame.asset.get(Utils.SHARE_PRESSED_SPRITE, Texture.class)));
        skin_share.add("unpressed", new TextureRegion(MessGame.asset.get(Utils.SHARE_SPRITE, Texture.class)));

        ImageButton.ImageButtonStyle button_style_share = new ImageButton.ImageButtonStyle();
        button_style_share.up = skin_share.newDrawable("unpressed");
        button_style_share.down = skin_share.newDrawable("pressed");

        final ImageButton button_share = new ImageButton(button_style_share);
        button_share.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                click();
                // The screenshot is written to external storage first; Android hands it and the
                // score to the share call, desktop opens the file path, and iOS does nothing with
                // it.
                File file = Utils.saveScreenShot(Gdx.files.external(Utils.SCREEN_SHOT_NAME));
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    messGame.googlePlayInterface.share(file, MessGame.gamePreferences.score);
                } else if (Gdx.app.getType() != Application.ApplicationType.iOS) {
                    Gdx.app.getNet().openURI(file.getAbsolutePath());
                }
            }
        });

        Label.LabelStyle labelStyle_score = new Label.LabelStyle();
        labelStyle_score.font = MessGame.asset.get(Utils.FONT_FNT, BitmapFont.class);
        labelStyle_score.fontColor = Color.valueOf(Utils.GREEN_COLOR);

        Label.LabelStyle labelStyle_high_score = new Label.LabelStyle();
        labelStyle_high_score.font = MessGame.asset.get(Utils.FONT_FNT, BitmapFont.class);
        labelStyle_high_score.fontColor = Color.valueOf(Utils.RED_COLOR);

        skin_restart = new Skin();
        skin_restart.add("pressed", new TextureRegion(MessGame.asset.get(Utils.RESTART_PRESSED_SPRITE, Texture.class)));
        skin_restart.add("unpressed", new TextureRegion(MessGame.asset.get(Utils.RESTART_SPRITE, Texture.class)));

        ImageButton.ImageButtonStyle button_style_restart = new ImageButton.ImageButtonStyle();
        button_style_restart.up = skin_restart.newDrawable("unpressed");
        button_style_restart.down = skin_restart.newDrawable("pressed");

        skin_menu = new Skin();
        skin_menu.add("pressed", new TextureRegion(MessGame.asset.get(Utils.MAIN_PRESSED_SPRITE, Texture.class)));
        skin_menu.add("unpressed", new TextureRegion(MessGame.asset.get(Utils.MAIN_SPRITE, Texture.class)));

        ImageButton.ImageButtonStyle button_style_menu = new ImageButton.ImageButtonStyle();
        button_style_menu.up = skin_menu.newDrawable("unpressed");
        button_style_menu.down = skin_menu.newDrawable("pressed");

        label_score = new Label(SCORE_STRING, labelStyle_score);
        label_high_score = new Label(HIGH_SCORE_STRING, labelStyle_high_score);

        ImageButton button_menu = new ImageButton(button_style_menu);
        ImageButton button_restart = new ImageButton(button_style_restart);

        button_menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                click();
                // The menu button leaves the app entirely rather than switching screens.
                Gdx.app.exit();
            }
        });

        button_restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                click();
                // Runs once, after the half-second fade-out below, so the next screen appears only
                // when this one has faded.
                Action completeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        MessGame.GAME_STATE = MessGame.STATE_RESTART;
                        messGame.setScreen(new GameScreen(messGame));
                        // Disposed once the frame that drew it is over.
                        Gdx.app.postRunnable(GameOverScreen.this::dispose);
                        return true;
                    }
                };
                // alpha(1) makes the fade start from fully opaque.
                addAction(Actions.sequence(
                        Actions.alpha(1),
                        Actions.fadeOut(.5f),
                        completeAction
                ));
            }
        });

        // Both tables fill the whole stage and overlap: labels sit at the top, buttons in the
        // centre, and the pads only shift each group on screen.
        Table table_labels = new Table();
        table_labels.setFillParent(true);
        table_labels.padBottom(50);
        table_labels.padTop(50);
        table_labels.top();

        table_labels.add(label_score).padBottom(50);
        table_labels.row();
        table_labels.add(label_high_score).padBottom(50);
        table_labels.row();

        Table table_buttons = new Table();
        table_buttons.setFillParent(true);
        table_buttons.center();
        table_buttons.padTop(50);

        table_buttons.add(button_restart).padRight(100);
        table_buttons.add(button_share).padRight(100);
        table_buttons.add(button_menu);

        addActor(table_labels);
        addActor(table_buttons);

        // Only a strictly greater score replaces the high score. Example: score 120 over high
        // score 100 sets high score 120 and should_update true, while an equal score leaves both
        // alone.
        if (MessGame.gamePreferences.score > MessGame.gamePreferences.high_score) {
            should_update = true;
            MessGame.gamePreferences.high_score = MessGame.gamePreferences.score;
        }
        label_high_score.setText(HIGH_SCORE_STRING + Long.toString(MessGame.gamePreferences.high_score));

        // Reports while the screen is built, before the preferences are saved.
        syncScore();

        // Persists the new high score whether or not the report went through.
        MessGame.gamePreferences.save();

        if (MessGame.gamePreferences.sounds) {
            MessGame.asset.get(Utils.SOUND_END, Sound.class).play();
        }
    }

    @Override
    public void render(float delta) {
        // Clears to the shared background colour with zero alpha.
        Gdx.gl20.glClearColor(Utils.bgColor.r, Utils.bgColor.g, Utils.bgColor.b, 0);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (score_value < MessGame.gamePreferences.score) {
            // SCORE_DELAY is in milliseconds, so the count takes 4 s at any frame rate and stops
            // at the score. A score of zero skips this branch at once.
            score_value += MessGame.gamePreferences.score / SCORE_DELAY * delta * 1000f;
            // Clamped so a long frame cannot overshoot. Example: score 200 with delta 0.016 adds
            // 200 / 4000 * 0.016 * 1000 = 0.8 per frame.
            score_value = Math.min(score_value, MessGame.gamePreferences.score);
        } else {
            // Does nothing once the constructor's call has cleared should_update.
            syncScore();
        }

        // The cast truncates, so 37.8 shows as 37.
        label_score.setText(SCORE_STRING + Long.toString((long) score_value));

        // act advances the fade actions, including the restart sequence, before the frame is
        // drawn.
        act();
        draw();
    }

    private void syncScore() {
        if (should_update) {
            // Offline, only showError(null) is called; the flag is cleared either way, so this
            // screen reports at most once.
            if (messGame.googlePlayInterface.isOnline()) {
                messGame.googlePlayInterface.submitScore(MessGame.gamePreferences.high_score);
            } else {
                messGame.googlePlayInterface.showError(null);
            }
            should_update = false;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Plays the click only when sounds are on in the saved preferences.
     */
    private void click() {
        if (MessGame.gamePreferences.sounds)
            MessGame.asset.get(Utils.SOUND_CLICK, Sound.class).play();
    }

    @Override
    public void show() {
        // The stage starts invisible and fades in over half a second.
        addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(.5f)
        ));

        // The banner shows while this screen is visible and is hidden again in hide.
        messGame.googlePlayInterface.showBannerAd(true);
    }

    @Override
    public void hide() {
        messGame.googlePlayInterface.showBannerAd(false);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Skins are disposed before the stage; Skin disposes only Disposable resources, and
        // TextureRegion is not one, so the textures stay with MessGame.asset.
        skin_menu.dispose();
        skin_share.dispose();
        skin_restart.dispose();
        super.dispose();
    }

}
