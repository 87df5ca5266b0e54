/*
 * Pause menu shown during a round: a row of play, restart and menu image buttons that fades in on
 * show, with a banner shown while the screen is visible. Play fades out and returns to the screen
 * passed in, then resumes it. Restart fades out and opens a new GameScreen in STATE_RESTART, and
 * menu exits the application at once. Each fade-out ends in an action that switches screens and
 * posts dispose for a later frame. Button images come from MessGame.asset, so those textures must
 * already be loaded when the constructor runs.
 */
package com.elberex.mess.screens;

import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class PauseScreen extends Stage implements Screen {
    /**
     * One skin per button, each holding a pressed and an unpressed region made from loaded
     * textures; newDrawable builds the down and up images from them.
     */
    private Skin skin_restart;
    private Skin skin_menu;
    private Skin skin_play;
    private MessGame messGame;


    /**
     * previousScreen is final so the play listener can return to it. The constructor also makes
     * this stage the input processor, taking input away from the game screen until its show runs
     * again.
     */
    public PauseScreen(MessGame game, final Screen previousScreen){
        super(new StretchViewport(MessGame.CAMERA_WIDTH, MessGame.CAMERA_HEIGHT));
        Gdx.input.setInputProcessor(this);
        this.messGame = game;
        skin_restart = new Skin();
        skin_restart.add("pressed", new TextureRegion(MessGame.asset.get(Utils.RESTART_PRESSED_SPRITE, Texture.class)));
        skin_restart.add("unpressed",new TextureRegion(MessGame.asset.get(Utils.RESTART_SPRITE, Texture.class)));

        skin_menu=new Skin();
        skin_menu.add("pressed",new TextureRegion(MessGame.asset.get(Utils.MAIN_PRESSED_SPRITE, Texture.class)));
        skin_menu.add("unpressed",new TextureRegion(MessGame.asset.get(Utils.MAIN_SPRITE, Texture.class)));

        skin_play=new Skin();
        skin_play.add("pressed",new TextureRegion(MessGame.asset.get(Utils.PLAY_PRESSED_SPRITE, Texture.class)));
        skin_play.add("unpressed",new TextureRegion(MessGame.asset.get(Utils.PLAY_SPRITE, Texture.class)));

        ImageButton.ImageButtonStyle button_style_menu=new ImageButton.ImageButtonStyle();
        button_style_menu.up=skin_menu.newDrawable("unpressed");
        button_style_menu.down=skin_menu.newDrawable("pressed");

        ImageButton.ImageButtonStyle button_style_restart=new ImageButton.ImageButtonStyle();
        button_style_restart.up=skin_restart.newDrawable("unpressed");
        button_style_restart.down=skin_restart.newDrawable("pressed");

        ImageButton.ImageButtonStyle button_style_play=new ImageButton.ImageButtonStyle();
        button_style_play.up=skin_play.newDrawable("unpressed");
        button_style_play.down=skin_play.newDrawable("pressed");

        ImageButton button_menu=new ImageButton(button_style_menu);
        ImageButton button_play=new ImageButton(button_style_play);
        ImageButton button_restart=new ImageButton(button_style_restart);

        button_menu.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
               // Menu plays the click and quits the application with no fade.
               click();
                Gdx.app.exit();

            }
        });
        button_play.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                click();

                // Runs only after the fade-out, because it is last in the sequence added below.
                Action completeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // setScreen calls hide here, which removes the banner, then show on the
                        // game screen, which restores its input. resume afterwards sets
                        // STATE_STOP_RENDER back to STATE_RENDER and restarts the music.
                        messGame.setScreen(previousScreen);
                        previousScreen.resume();
                        // Disposed once the frame that drew it is over.
                        Gdx.app.postRunnable(PauseScreen.this::dispose);
                        return true;
                    }
                };
                // Alpha is set back to 1 so the fade starts from fully visible.
                addAction(Actions.sequence(Actions.alpha(1), Actions.fadeOut(0.5f), completeAction));
            }
        });
        button_restart.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                click();

                Action completeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // STATE_RESTART makes the new GameScreen run startGame on its first
                        // frame: a fresh round with score 0.
                        MessGame.GAME_STATE=MessGame.STATE_RESTART;
                        messGame.setScreen(new GameScreen(messGame));
                        // Disposed once the frame that drew it is over.
                        Gdx.app.postRunnable(PauseScreen.this::dispose);
                        return true;
                    }
                };
                addAction(Actions.sequence(Actions.alpha(1), Actions.fadeOut(0.5f), completeAction));
            }
        });
        // The table fills the stage and centres one row: play, restart, menu, 100 units apart,
        // with 50 units of padding on each side.
        final Table table = new Table();
        table.setFillParent(true);
        table.center();
        table.padRight(50f);
        table.padLeft(50f);
        table.add(button_play).padRight(100f);
        table.add(button_restart).padRight(100f);
        table.add(button_menu);
        addActor(table);
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClearColor(Utils.bgColor.r, Utils.bgColor.g, Utils.bgColor.b, 0f);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        act();
        draw();
    }

    /**
     * The click sound plays only when the sounds preference is on.
     */
    private void click() {
        if(MessGame.gamePreferences.sounds){
            MessGame.asset.get(Utils.SOUND_CLICK, Sound.class).play();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        // Asks googlePlayInterface to show the banner while this screen is up; hide turns it off
        // again.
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
        // The three skins are owned by this screen and are freed before the stage.
        skin_menu.dispose();
        skin_play.dispose();
        skin_restart.dispose();
        super.dispose();
    }
}
