/*
 * Turret at the screen centre. updateGun stores the target point, takes the angle toward the
 * current pointer, and arms one shot. drawGun, called each frame, eases the sprite toward that
 * angle and, once it lines up and SHOT_INTERVAL has passed, fires a Bullet at the stored point.
 * drawShells draws live bullets and drops the ones that can be removed.
 */
package com.elberex.mess.world.objects;

import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.MessGame;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;

public class Gun {
    private final Interpolation rotate_interp = Interpolation.circleOut;
    private final float ROTATION_SPEED = 2f;
    private final float SHOT_INTERVAL = 0.3f;
    private final float FULL_TURN = 360f;

    /**
     * Set by updateGun and cleared by shoot, so each update fires at most one bullet.
     */
    private boolean canShoot = false;
    private Vector2 target = new Vector2();
    private Sprite gun_sprite;

    private float shot_counter = 0f;
    private float target_angle = 0f;
    private float start_angle = 0f;

    private final float ORIGIN_X;
    private final float ORIGIN_Y;
    private ArrayList<Bullet> bullets = new ArrayList<>();

    public Gun() {
        gun_sprite = new Sprite(MessGame.asset.get(Utils.GUN_IMAGE, Texture.class));
        ORIGIN_X = gun_sprite.getWidth() / 2f;
        ORIGIN_Y = gun_sprite.getHeight() / 2f;

        gun_sprite.setPosition(MessGame.getCenterX() - ORIGIN_X, MessGame.getCenterY() - ORIGIN_Y);
        gun_sprite.setOrigin(ORIGIN_X, ORIGIN_Y);
        gun_sprite.setRotation(target_angle);
    }

    private void shoot() {
        canShoot = false;
        float start_x = MessGame.getCenterX();
        float start_y = MessGame.getCenterY();
        // The target is copied so that later updateGun calls don't move bullets already in flight.
        bullets.add(new Bullet(new Vector2(start_x, start_y), target.cpy()));
        if (MessGame.gamePreferences.sounds)
            MessGame.asset.get(Utils.SOUND_SHOOT, Sound.class).play();
    }

    public void drawShells(ShapeRenderer shapeRenderer, float delta) {
        Iterator<Bullet> bullet_items = bullets.iterator();
        while (bullet_items.hasNext()) {
            Bullet bullet = bullet_items.next();
            if (bullet.canRemove()) {
                bullet_items.remove();
            } else {
                bullet.draw(shapeRenderer, delta);
            }
        }
    }

    public ArrayList<Bullet> getBullets() {
        return bullets;
    }

    public void updateGun(Vector2 target_t) {
        target.set(target_t);

        // atan2 gets (dx, dy) with y measured downward. A pointer to the right of centre gives 90,
        // which becomes 0 after the shift; a pointer straight below gives 0, which becomes -90 and
        // wraps to 270.
        double rad = Math.atan2(MessGame.getX() - MessGame.getCenterX(), MessGame.getY() - MessGame.getCenterY());
        target_angle = (float) (MathUtils.radiansToDegrees * rad);
        target_angle -= 90;
        if (target_angle < 0) target_angle += FULL_TURN;
        canShoot = true;
    }

    public void drawGun(SpriteBatch spriteBatch, float delta) {
        start_angle = gun_sprite.getRotation();
        float temp_target = target_angle - 90;

        // Unwraps one end so the ease goes the short way: turning from 10 toward 300 differs by
        // 290, so the start becomes 370 and the sprite turns from 370 to 300.
        if (Math.abs(gun_sprite.getRotation() - temp_target) > FULL_TURN / 2) {
            if (temp_target > start_angle)
                start_angle += FULL_TURN;
            else
                temp_target += FULL_TURN;

        }

        float rotation = rotate_interp.apply(start_angle, temp_target, delta * ROTATION_SPEED);
        // A NaN rotation is skipped, which leaves the sprite as it was.
        if (!Float.isNaN(rotation)) {
            rotation = norAngle(rotation);
            gun_sprite.setRotation(rotation);
        }

        if (shot_counter < SHOT_INTERVAL) {
            shot_counter += delta;
        } else {
            // Fires only when the rounded rotation equals the rounded target and a shot is armed;
            // until then the interval counter stays past SHOT_INTERVAL.
            if (Math.round(gun_sprite.getRotation()) == Math.round(temp_target) && canShoot) {
                shot_counter = 0f;
                shoot();
            }
        }

        spriteBatch.begin();
        gun_sprite.draw(spriteBatch);
        spriteBatch.end();
    }

    /**
     * Java's % keeps the sign, so 370 becomes 10 but -30 stays -30; values from 0 to 360 pass
     * through unchanged.
     */
    private float norAngle(float rotation) {
        if (rotation < 0 || rotation > FULL_TURN)
            rotation = rotation % FULL_TURN;

        return rotation;
    }

    public void free() {
        bullets.clear();
    }
}
