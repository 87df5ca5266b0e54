/*
 * Enemy body that starts at the given point with radius BODY_SIZE and a random palette colour. On
 * each draw it moves toward the screen centre as it was at construction and shrinks toward
 * SMALL_SIZE.
 */
package com.elberex.mess.world.objects;

import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class Circle {

    private final float MOVE_SPEED = 0.075f;
    private final float RESIZE_SPEED = 0.0005f;

    private float target_x;
    private float target_y;
    private com.badlogic.gdx.math.Circle circle;

    private Color color;
    private Interpolation rad_interp;
    private Interpolation move_interp;

    public Circle(float x_t, float y_t) {
        target_x = MessGame.getCenterX();
        target_y = MessGame.getCenterY();

        circle = new com.badlogic.gdx.math.Circle(x_t, y_t, Utils.BODY_SIZE);
        color = Color.valueOf(Utils.colors[MathUtils.random(0, Utils.colors.length - 1)]);
        rad_interp = Interpolation.circleOut;
        move_interp = Interpolation.linear;
    }

    public void draw(ShapeRenderer shapeRenderer, float delta) {
        // At 60 fps the blend factor is 0.0167 * 0.075 ≈ 0.00125, so each frame covers about
        // 0.125% of the remaining distance.
        circle.setX(move_interp.apply(circle.x, target_x, delta * MOVE_SPEED));
        circle.setY(move_interp.apply(circle.y, target_y, delta * MOVE_SPEED));
        // circleOut turns the tiny factor 0.0005 * delta ≈ 0.0000083 into about 0.004, which is
        // roughly 0.4% of the gap to SMALL_SIZE per frame.
        circle.setRadius(rad_interp.apply(circle.radius, Utils.SMALL_SIZE, RESIZE_SPEED * delta));

        // Draws with the caller's ShapeRenderer, which must already have begun.
        shapeRenderer.setColor(color);
        shapeRenderer.circle(circle.x, circle.y, circle.radius, Utils.SEGMENTS);

        try {
            // Sleeps 1 ms per body on each draw, so frame time grows with the number of bodies.
            Thread.sleep(1l);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public com.badlogic.gdx.math.Circle getCircle() {
        return circle;
    }
}
