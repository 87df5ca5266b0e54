/*
 * Runs one round of the game each frame. Circles spawn just off-screen at a rate that speeds up
 * over time, bullets from the gun destroy the circles they hit and raise the shared score, and the
 * UI shows the score and frame rate. MessGame.GAME_STATE drives render: STATE_HINT and
 * STATE_RESTART start a fresh round through startGame, STATE_RENDER plays it, and
 * STATE_STOP_RENDER idles while PauseScreen is up. The constructor builds only the renderers and
 * UI, so startGame must run before renderGame touches circles or gun. A lasting low frame rate
 * ends the round and opens GameOverScreen.
 */
package com.elberex.mess.screens;

import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.elberex.mess.world.objects.Circle;
import com.elberex.mess.world.objects.Gun;
import com.elberex.mess.world.objects.UIDrawer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;

public class GameScreen implements Screen {
    /**
     * Shared line thickness, set by initGame to 4 divided by the camera zoom, so 4 at the default
     * zoom of 1.
     */
    public static float LINE_WIDTH;
    /**
     * Frame rates from uiDrawer.updateFPS below this count toward game over in renderGame.
     */
    public static final int MIN_FPS = 24;

    /**
     * Seconds of unbroken low frame rate before each gameOver call; two calls are needed to leave
     * the screen, so the total is about twice this.
     */
    private float OVER_AFTER=3;
    /**
     * spawn_interval is not lowered once it reaches this floor.
     */
    private final float MIN_SPAWN_INTERVAL = 0.5f;
    /**
     * Seconds of play between cuts of 0.25 to spawn_interval.
     */
    private final float INTERVAL_DELAY = 10;

    private OrthographicCamera guiCam;
    private ShapeRenderer shapeRenderer;
    private MessGame game;
    private SpriteBatch spriteBatch;
    /**
     * Seconds since the last spawn; set back to 0 on each spawn.
     */
    private float spawn_counter;
    private float spawn_interval;
    private float spawn_angle;
    private ArrayList<Circle> circles;
    private Gun gun;
    private UIDrawer uiDrawer;
    private float interval_counter;
    private float game_over_counter;
    /**
     * Set by the first gameOver call; the second call switches to GameOverScreen.
     */
    private boolean game_over;

    public GameScreen(MessGame messGame) {
        this.game=messGame;
        initGame();
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClearColor(Utils.bgColor.r, Utils.bgColor.g, Utils.bgColor.b, 0f);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // STATE_HINT and STATE_RESTART only call startGame, which sets STATE_RENDER. Play begins on
        // the next frame, so this frame shows just the cleared background.
        switch (MessGame.GAME_STATE){
            case MessGame.STATE_RENDER:
                renderGame(delta);
                // The back key pauses the round; startGame asks for it to be caught so it reaches
                // this check.
                if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
                    pauseGame();
                }
                break;
            case MessGame.STATE_STOP_RENDER:
                break;
            case MessGame.STATE_HINT:
                startGame();
                break;
            case MessGame.STATE_RESTART:
                startGame();
                break;
        }

    }

    /**
     * Order per frame: lower the spawn interval, spawn, test bullets against circles while drawing
     * survivors, draw shells with blending, aim the gun on a touch, draw the gun, then update the
     * UI and watch the frame rate.
     */
    private void renderGame(float delta) {
        //reduce interval to increase difficulty
        if(spawn_interval>MIN_SPAWN_INTERVAL){
            if(interval_counter>INTERVAL_DELAY){
                interval_counter=0;
                spawn_interval-=0.25;
            }else{
                interval_counter+=delta;
            }
        }
        spawnCircles(delta);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        Iterator<Circle> circleIterator=circles.iterator();
        // Every bullet is tested against each circle. remove_circle stays true when the circle
        // survives and is drawn, and turns false once a bullet destroys it.
        while (circleIterator.hasNext()){
            Circle circle=circleIterator.next();
            boolean remove_circle=true;
            for(int i=0;i<gun.getBullets().size();i++){
                // Hits count only while the circle's x and y lie inside the camera area, so
                // freshly spawned off-screen circles can't be shot. The remove_circle test stops a
                // second bullet from scoring a circle that was already removed.
                if(remove_circle&&circle.getCircle().x>0&&circle.getCircle().x<MessGame.CAMERA_WIDTH&&
                        circle.getCircle().y>0&&circle.getCircle().y<MessGame.CAMERA_HEIGHT){
                    if(Utils.isInCircle(circle.getCircle(),gun.getBullets().get(i).getCircle())){
                        // Only a bullet whose canDestroy is true scores. It is marked filled, and
                        // the circle is removed through the iterator, which keeps the loop valid.
                        if(gun.getBullets().get(i).canDestroy()){
                            gun.getBullets().get(i).setFilled(true);
                            MessGame.gamePreferences.score++;
                            remove_circle=false;
                            circleIterator.remove();
                        }
                    }
                }
                // Spent bullets are dropped here; i-- stops the next bullet, which shifts into
                // slot i, from being skipped.
                if(gun.getBullets().get(i).canRemove()){
                    gun.getBullets().remove(i--);
                }
            }
            if(remove_circle){
                circle.draw(shapeRenderer,delta);
            }
        }
        // Blending must be on before end(), because that is when the queued filled shapes are
        // drawn, so both the circles and the shells are alpha blended.
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.end();
        gun.drawShells(shapeRenderer,delta);
        Gdx.gl20.glDisable(GL20.GL_BLEND);
        if(Gdx.input.justTouched()){
            // The touch y is mirrored against CAMERA_HEIGHT before the gun is aimed at the point.
            Vector2 touchPoint=new Vector2(MessGame.getX(),(MessGame.CAMERA_HEIGHT-MessGame.getY()));
            gun.updateGun(touchPoint);
        }
        gun.drawGun(spriteBatch,delta);

        //Update UI
        uiDrawer.updateScore();
        // Each frame under MIN_FPS adds delta. Once the sum passes OVER_AFTER, gameOver is called
        // and resets it, and any frame at or above MIN_FPS also resets it.
        if(uiDrawer.updateFPS()<MIN_FPS){
            if(game_over_counter>OVER_AFTER){
                gameOver();
            }else game_over_counter+=delta;
        }else game_over_counter=0;
        uiDrawer.act();
        uiDrawer.draw();
    }

    /**
     * The first call only sets game_over; a second call, after another OVER_AFTER seconds of low
     * frame rate, opens GameOverScreen. Example: at a steady 20 fps the switch comes after about 6
     * seconds.
     */
    private void gameOver() {
        game_over_counter=0;
        if(!game_over){
            game_over=true;
        }else{
            game.setScreen(new GameOverScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Gives input back to the UI each time the screen is shown again, for example after
        // PauseScreen took the input processor.
        Gdx.input.setInputProcessor(uiDrawer);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
        // An app pause takes the same path as the back key and opens PauseScreen if a round is
        // running.
        pauseGame();
    }

    @Override
    public void resume() {
        // Also reached when PauseScreen's play button returns to this screen.
        resumeGame();
    }

    @Override
    public void dispose() {
        uiDrawer.dispose();
        spriteBatch.dispose();
        shapeRenderer.dispose();
        circles.clear();
        gun.free();
        // Clears input so the disposed UIDrawer gets no further events.
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Creates only the rendering objects. circles and gun are made by startGame, so GAME_STATE
     * must be STATE_HINT or STATE_RESTART when this screen first renders.
     */
    private void initGame(){
        spawn_interval=4;
        game_over_counter=0;
        interval_counter=0;
        spriteBatch=new SpriteBatch();
        guiCam=new OrthographicCamera(MessGame.CAMERA_WIDTH, MessGame.CAMERA_HEIGHT);
        guiCam.position.set(MessGame.getCenterX(),MessGame.getCenterY(),0);
        guiCam.update();
        LINE_WIDTH= 4f/guiCam.zoom;
        shapeRenderer=new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(guiCam.combined);
        uiDrawer=new UIDrawer(game,this,MessGame.CAMERA_WIDTH,MessGame.CAMERA_HEIGHT,spriteBatch);
    }
    /**
     * Starts a fresh round with score 0 and new circles and gun. When music is on, stop then play
     * restarts the track from its beginning.
     */
    private void startGame() {
        game_over=false;
        MessGame.gamePreferences.score=0;
        Gdx.input.setCatchBackKey(true);
        circles=new ArrayList<Circle>();
        gun=new Gun();
        MessGame.asset.get(Utils.MUSIC_MAIN, Music.class).setLooping(true);
        if(MessGame.gamePreferences.music){
            MessGame.asset.get(Utils.MUSIC_MAIN, Music.class).stop();
            MessGame.asset.get(Utils.MUSIC_MAIN, Music.class).play();
        }
        MessGame.GAME_STATE=MessGame.STATE_RENDER;
    }
    /**
     * Adds one circle once spawn_counter passes spawn_interval, and the counter restarts at 0,
     * dropping the overshoot. Sides: 0 left and 3 bottom sit 1.5 BODY_SIZE outside the edge, while
     * 1 top and 2 right sit one BODY_SIZE outside.
     */
    private void spawnCircles(float delta){
        if(spawn_counter>spawn_interval){
            spawn_counter=0f;
            int random_side = MathUtils.random(0, 3);
            float x_random = 0;
            float y_random = 0;
            float offset = 1.5f;

            // spawn just outside one of the four screen edges
            switch (random_side) {
                case 0:
                    x_random -= Utils.BODY_SIZE * offset;
                    y_random = MathUtils.random(x_random, MessGame.CAMERA_HEIGHT);
                    break;
                case 1:
                    x_random = MathUtils.random(-Utils.BODY_SIZE * offset, MessGame.CAMERA_WIDTH + Utils.BODY_SIZE);
                    y_random = MessGame.CAMERA_HEIGHT + Utils.BODY_SIZE;
                    break;
                case 2:
                    x_random = MessGame.CAMERA_WIDTH + Utils.BODY_SIZE;
                    y_random = MathUtils.random(0f, MessGame.CAMERA_HEIGHT);
                    break;
                case 3:
                    x_random = MathUtils.random(-Utils.BODY_SIZE * offset, MessGame.CAMERA_WIDTH + Utils.BODY_SIZE);
                    y_random -= Utils.BODY_SIZE * offset;
                    break;
            }
            circles.add(new Circle(x_random,y_random));
        }else spawn_counter+=delta;
    }
    /**
     * The state check stops a call made while already stopped from opening a second PauseScreen;
     * the music is paused either way when it is enabled.
     */
    private void pauseGame() {
        if(MessGame.gamePreferences.music){
            MessGame.asset.get(Utils.MUSIC_MAIN, Music.class).pause();
        }
        if(MessGame.GAME_STATE==MessGame.STATE_RENDER){
            MessGame.GAME_STATE=MessGame.STATE_STOP_RENDER;
            game.setScreen(new PauseScreen(game,this));
        }
    }

    private void resumeGame() {
        if(MessGame.gamePreferences.music){
            MessGame.asset.get(Utils.MUSIC_MAIN, Music.class).play();
        }
        // Only a stopped round is resumed, so STATE_HINT and STATE_RESTART are left unchanged.
        if(MessGame.GAME_STATE==MessGame.STATE_STOP_RENDER){
            MessGame.GAME_STATE=MessGame.STATE_RENDER;
        }
    }
}
