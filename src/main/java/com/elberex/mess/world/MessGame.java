/*
 * Root libGDX Game: create derives a world of fixed height 480 whose width follows the screen's
 * aspect ratio, along with per-pixel scale factors. It then loads preferences, queues every sound,
 * texture and font in the AssetManager, and shows HintScreen. Game objects reach the preferences,
 * the assets, GAME_STATE and the coordinate helpers through static members, so those are usable
 * only after create has run.
 */
package com.elberex.mess.world;

import com.elberex.mess.screens.HintScreen;
import com.elberex.mess.tools.GamePreferences;
import com.elberex.mess.tools.GooglePlayInterface;
import com.elberex.mess.tools.Utils;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MessGame extends Game implements ApplicationListener {

    /**
     * These are the values for GAME_STATE, which is static and shared by everything that reads or
     * sets it.
     */
    public static final int STATE_RENDER = 0;
    public static final int STATE_STOP_RENDER = 1;
    public static final int STATE_HINT = 2;
    public static final int STATE_RESTART = 3;

    public static int GAME_STATE = STATE_RENDER;
    public static final float CAMERA_HEIGHT = 480;
    public static float CAMERA_WIDTH;

    public static GamePreferences gamePreferences;
    public static AssetManager asset;

    private float aspect;
    /**
     * World units per screen pixel on each axis, fixed in create.
     */
    private static float ppx;
    private static float ppy;

    public GooglePlayInterface googlePlayInterface;

    /**
     * Empty, so CAMERA_WIDTH, ppx and ppy keep the values computed in create after any later
     * resize.
     */
    @Override
    public void resize(int width, int height) {
    }

    public MessGame(GooglePlayInterface googlePlayInterface_t){
        googlePlayInterface = googlePlayInterface_t;
    }

    @Override
    public void create() {
        // On a 1920x1080 screen, aspect is 1.778, CAMERA_WIDTH is 853.3 and ppx = ppy = 0.444; an
        // 800x480 screen gives a scale of 1.
        aspect = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        CAMERA_WIDTH = CAMERA_HEIGHT * aspect;

        ppx = CAMERA_WIDTH / Gdx.graphics.getWidth();
        ppy = CAMERA_HEIGHT / Gdx.graphics.getHeight();

        loadGame();
    }

    private void loadGame() {
        asset = new AssetManager();

        gamePreferences = new GamePreferences();
        gamePreferences.load();

        // AssetManager.load only queues an asset; get works only after the manager has finished
        // loading, and this method does not wait for that.
        asset.load(Utils.SOUND_BOMB, Sound.class);
        asset.load(Utils.SOUND_CLICK, Sound.class);
        asset.load(Utils.SOUND_END, Sound.class);
        asset.load(Utils.SOUND_SHOOT, Sound.class);
        asset.load(Utils.MUSIC_MAIN, Music.class);

        // Linear min and mag filters smooth the UI and gun textures when they are scaled to the
        // world size.
        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;

        asset.load(Utils.MAIN_PRESSED_SPRITE, Texture.class, param);
        asset.load(Utils.MAIN_SPRITE, Texture.class, param);
        asset.load(Utils.RESTART_PRESSED_SPRITE, Texture.class, param);
        asset.load(Utils.RESTART_SPRITE, Texture.class, param);
        asset.load(Utils.PLAY_PRESSED_SPRITE, Texture.class, param);
        asset.load(Utils.PLAY_SPRITE, Texture.class, param);
        asset.load(Utils.SHARE_PRESSED_SPRITE, Texture.class, param);
        asset.load(Utils.SHARE_SPRITE, Texture.class, param);
        asset.load(Utils.PAUSE_PRESSED_SPRITE, Texture.class, param);
        asset.load(Utils.PAUSE_SPRITE, Texture.class, param);

        asset.load(Utils.FONT_FNT, BitmapFont.class);

        asset.load(Utils.GUN_IMAGE, Texture.class, param);

        setScreen(new HintScreen(this));
    }


    /**
     * Gives the pointer position in world units; Gdx.input measures y from the top edge, and it is
     * not flipped here.
     */
    public static float getX() {
        return Gdx.input.getX() * ppx;
    }

    public static float getY() {
        return Gdx.input.getY() * ppy;
    }

    public static float getCenterX() {
        return (Gdx.graphics.getWidth() / 2f) * ppx;
    }

    public static float getCenterY() {
        return (Gdx.graphics.getHeight() / 2f) * ppy;
    }

    @Override
    public void dispose() {
        // clear unloads every loaded asset before the manager itself is disposed.
        asset.clear();
        asset.dispose();
    }
}
