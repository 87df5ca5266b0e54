/*
 * Shows a centred hint image that fades in on show. Once MessGame.asset.update() reports true, a
 * touch fades the image out and then opens a new GameScreen in STATE_HINT, which starts the round.
 * Being a Stage, the screen is also its own input processor and draws its actors through act and
 * draw.
 */
package com.elberex.mess.screens;

import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class HintScreen extends Stage implements Screen{
    private MessGame messGame;
    private Image hint_image;
    private Texture texture_hint;
    public HintScreen(MessGame game) {
        super(new StretchViewport(MessGame.CAMERA_WIDTH, MessGame.CAMERA_HEIGHT));
        Gdx.input.setInputProcessor(this);
        this.messGame=game;
        texture_hint=new Texture(Gdx.files.internal(Utils.HINT_IMAGE));
        texture_hint.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hint_image = new Image(texture_hint);
        float hint_size=texture_hint.getHeight();
        // The image is square, with a side equal to the texture's height capped at the window's
        // pixel height. Example: a 512-pixel texture in a 480-pixel-high window gives 480, placed
        // 240 units left of and below the centre.
        if(Gdx.graphics.getHeight()<hint_size) hint_size=Gdx.graphics.getHeight();
        hint_image.setSize(hint_size,hint_size);
        hint_image.setPosition(MessGame.CAMERA_WIDTH/2f -hint_size/2f , MessGame.CAMERA_HEIGHT/2f-hint_size/2f);
        addActor(hint_image);
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClearColor(Utils.bgColor.r, Utils.bgColor.g, Utils.bgColor.b, 0f);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() runs every frame, and touches are acted on only in frames where it returns
        // true.
        if(MessGame.asset.update()){
            if(Gdx.input.justTouched()){
                Action completeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // STATE_HINT makes the new GameScreen run startGame on its first frame.
                        MessGame.GAME_STATE=MessGame.STATE_HINT;
                        messGame.setScreen(new GameScreen(messGame));
                        // Disposed once the frame that drew it is over.
                        Gdx.app.postRunnable(HintScreen.this::dispose);
                        return true;
                    }
                };
                // Alpha is set to 1 first so the 0.5-second fade always starts from fully visible,
                // even during the fade-in.
                addAction(Actions.sequence(Actions.alpha(1), Actions.fadeOut(0.5f), completeAction));
            }
        }
        act();
        draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Starts from transparent and fades in over 0.5 seconds.
        addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The hint texture belongs to this screen and is freed before the stage itself.
        texture_hint.dispose();
        super.dispose();
    }
}
