/*
 * Each draw call advances the state machine described below by one step and then renders the
 * circle, so the state changes only while the bullet is being drawn each frame. Gun creates
 * bullets and drops them once canRemove is true; getCircle, canDestroy and setFilled are open to
 * other callers.
 */
package com.elberex.mess.world.objects;

import com.elberex.mess.screens.GameScreen;
import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

/**
 * Moves to its target, grows to SHELL_MAX_SIZE, holds for DELAY seconds, then fades. Once faded it
 * can be removed: at once if it hit nothing, FILL_DELAY seconds later if it is filled.
 */
public class Bullet {
    private final float MOVE_SPEED = 1.0f;
    /**
     * Applied per call, not per second: alpha falls by 0.025 each frame, so fading takes 40 frames
     * at any frame rate.
     */
    private final float GONE_SPEED = 0.025f;
    /**
     * Measured in radius units per second: growing from 6 to 36 takes about 30 / 24 = 1.25 s.
     */
    private final float RESIZE_SPEED = 24.0f;
    private final Interpolation lerp = Interpolation.swingOut;

    private final int STATE_POS = 0;
    private final int STATE_RESIZE = 1;
    private final int STATE_TRANS = 2;
    private final int STATE_NULL = 3;
    private final float DELAY = 3.0f;
    private final float FILL_DELAY = 1f;

    private boolean isFilled = false;
    private float filled_counter = 0.0f;
    private float delay_counter = 0.0f;
    private boolean canRemove = false;
    private Vector2 heading;
    private com.badlogic.gdx.math.Circle circle;
    private float radius;

    private float alpha;
    private int state;

    public Bullet(Vector2 start, Vector2 heading_t) {
        heading = heading_t;
        alpha = 1.0f;
        state = STATE_POS;

        radius = 6f;
        circle = new com.badlogic.gdx.math.Circle(start.x, start.y, radius);
    }

    public void draw(ShapeRenderer shapeRenderer, float delta) {
        switch (state){
            case STATE_POS:
                // The eased approach never lands exactly, so arrival is the frame on which both
                // coordinates round to the target's; the bomb sound plays once on that frame.
                if (Math.round(circle.x) == Math.round(heading.x) && Math.round(circle.y) == Math.round(heading.y)) {
                    state = STATE_RESIZE;
                    if (MessGame.gamePreferences.sounds) {
                        MessGame.asset.get(Utils.SOUND_BOMB, Sound.class).play();
                    }
                } else {
                    // Each frame covers a swingOut-shaped fraction, taken at delta * MOVE_SPEED,
                    // of the remaining distance, so the bullet slows as it nears the target.
                    float x = lerp.apply(circle.x, heading.x, delta * MOVE_SPEED);
                    float y = lerp.apply(circle.y, heading.y, delta * MOVE_SPEED);

                    circle.setPosition(x, y);
                }
                break;
            case STATE_RESIZE:
                // Growth can pass SHELL_MAX_SIZE by up to one step of 24 * delta, and the hold
                // timer starts only after that.
                if (circle.radius < Utils.SHELL_MAX_SIZE) {
                    radius += RESIZE_SPEED * delta;
                    circle.setRadius(radius);
                } else {
                    if (delay_counter > DELAY) {
                        state = STATE_TRANS;
                    } else {
                        delay_counter += delta;
                    }
                }
                break;
            case STATE_TRANS:
                if (alpha > 0.0f) {
                    alpha -= GONE_SPEED;
                } else {
                    // A filled bullet stays fully faded for FILL_DELAY more seconds before it can
                    // be removed; an unfilled one can be removed at once.
                    if (isFilled) {
                        if (filled_counter > FILL_DELAY)
                            canRemove = true;
                        else
                            filled_counter += delta;
                    } else
                        canRemove = true;
                    // STATE_NULL has no case in the switch, so from then on draw only renders.
                    if (canRemove)
                        state = STATE_NULL;
                }
                break;
        }

        // Filled bullets are drawn solid and others as outlines; the line width has to be set
        // before begin.
        if (isFilled)
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        else {
            Gdx.gl20.glLineWidth(GameScreen.LINE_WIDTH);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        }

        // This is the same red as Utils.RED_COLOR, with the fading alpha.
        shapeRenderer.setColor(new Color(251f / 255f, 83f / 255f, 83f / 255f, alpha));
        shapeRenderer.circle(circle.x, circle.y, circle.radius, Utils.SEGMENTS);

        // Blending is switched on before end, where ShapeRenderer flushes, so the alpha takes
        // effect for this circle.
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.end();
    }

    public void setFilled(boolean flag) {
        isFilled = flag;
    }

    /**
     * Returns true once the radius reaches 12, partway through growing from the starting 6.
     */
    public boolean canDestroy() {
        return circle.radius >= Utils.SHELL_SIZE;
    }

    public boolean canRemove() {
        return canRemove;
    }

    public com.badlogic.gdx.math.Circle getCircle() {
        return circle;
    }
}
