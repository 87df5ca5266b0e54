/*
 * Scene2d actor that draws either the score or an fps reading in the asset manager's font, at a
 * position fixed in the constructor. The text starts as "0" and changes only when updateScore or
 * updateFPS is called.
 */
package com.elberex.mess.world.objects;

import com.elberex.mess.screens.GameScreen;
import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextDrawer extends Actor {

    private String value = "0";
    private BitmapFont bitmapFont;

    private float x;
    private float y;

    public TextDrawer(float x_t, float y_t, boolean fps_counter) {
        bitmapFont = MessGame.asset.get(Utils.FONT_FNT, BitmapFont.class);

        // The fps reading sits 20 units right of and below the given point; the score is centred
        // on the width of "0" and lowered by two text heights.
        if (fps_counter) {
            x = x_t + 20f;
            y = y_t - 20f;
        } else {
            GlyphLayout bounds = new GlyphLayout(bitmapFont, value);
            x = x_t - bounds.width / 2;
            y = y_t - bounds.height * 2;
            // AssetManager hands every caller the same BitmapFont, so the colour set here and in
            // updateFPS applies to all text drawn with it.
            bitmapFont.setColor(Color.valueOf(Utils.GREEN_COLOR));
        }
    }

    public void updateScore() {
        value = Long.toString(MessGame.gamePreferences.score);
    }

    public int updateFPS() {
        int fps = Gdx.graphics.getFramesPerSecond();
        value = Integer.toString(fps) + " fps";
        // Below MIN_FPS the counter turns red.
        if (fps < GameScreen.MIN_FPS)
            bitmapFont.setColor(Color.valueOf(Utils.RED_COLOR));
        else
            bitmapFont.setColor(Color.valueOf(Utils.GREEN_COLOR));

        return fps;
    }


    @Override
    public void draw(Batch spriteBatch, float parentAlpha) {
        // Draws at the stored x and y, ignoring parentAlpha and the actor's own position.
        bitmapFont.draw(spriteBatch, value, x, y);
    }

    public void free() {
        bitmapFont.dispose();
    }

    @Override
    public float getHeight() {
        return bitmapFont.getLineHeight();
    }
}
