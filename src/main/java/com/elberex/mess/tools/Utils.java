/*
 * Holds shared constants and helpers: preference keys, asset paths, colours and circle sizes, plus
 * circle geometry tests, a blank-text check, an MD5 hex digest and a screenshot writer. The
 * screenshot path reads the current frame back from OpenGL, can reorder its rows top-down, and
 * saves it as a PNG.
 */
package com.elberex.mess.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Circle;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    public static final String PREFERENCES = "MESS_PREFS";

    //Sounds
    public static final String SOUNDS = "sounds";
    public static final String MUSIC = "music";
    //!Sounds


    //Sounds path
    public static final String SOUND_BOMB = "sounds/bomb.ogg";
    public static final String SOUND_CLICK = "sounds/click.ogg";
    public static final String SOUND_END = "sounds/end_game.ogg";
    public static final String SOUND_SHOOT = "sounds/shoot.ogg";
    public static final String MUSIC_MAIN = "sounds/background.ogg";
    //!Sounds path

    //Colors
    public static final String RED_COLOR = "FB5353";
    public static final String GREEN_COLOR = "8BC672";
    //!Colors

    //Fonts path
    public static final String FONT_TTF = "font/font.ttf";
    public static final String FONT_FNT = "font/font.fnt";
    //!Fonts

    //UI Sprite path
    public static final String PLAY_SPRITE = "ui/start.png";
    public static final String PLAY_PRESSED_SPRITE = "ui/start_pressed.png";
    public static final String MAIN_SPRITE = "ui/menu.png";
    public static final String MAIN_PRESSED_SPRITE = "ui/menu_pressed.png";
    public static final String RESTART_SPRITE = "ui/restart.png";
    public static final String RESTART_PRESSED_SPRITE = "ui/restart_pressed.png";
    public static final String SHARE_SPRITE = "ui/share.png";
    public static final String SHARE_PRESSED_SPRITE = "ui/share_pressed.png";
    public static final String PAUSE_SPRITE = "ui/pause.png";
    public static final String PAUSE_PRESSED_SPRITE = "ui/pause_pressed.png";
    //!UI sprite path

    public static final String HINT_IMAGE = "hint.png";
    public static final String GUN_IMAGE = "gun.png";
    public static final String DEF_PR = "deflt";
    public static final String HIGH_SCORE = "hscore";

    /**
     * These are hex RGB strings for Color.valueOf; Circle picks one at random for each body, so
     * any entry can appear.
     */
    public static final String[] colors = {
            "e8da44",
            "f5ea42",
            "ff9933",
            "f1af8c",
            "e55ea1",
            "f675b5",
            "ad72c6",

            "4d83df",
            "4ab6ef",
            "74caf8",
            "4fb866",
            "80d894"
    };

    public static final String SCREEN_SHOT_NAME = "MessShot.png";

    public static final Color bgColor = new Color(249f / 255f, 249f / 255f, 249f / 255f, 0);

    //Circle
    public static final int SEGMENTS = 150;
    /**
     * SMALL_SIZE is the radius a Circle body shrinks toward and BODY_SIZE its starting radius;
     * SHELL_SIZE is the radius from which a Bullet can destroy, and SHELL_MAX_SIZE is where its
     * growth stops.
     */
    public static final float SMALL_SIZE = 10.0f;
    public static final float SHELL_SIZE = 12.0f;
    public static final float SHELL_MAX_SIZE = 36.0f;
    public static final float BODY_SIZE = 40.0f;


    /**
     * Returns true when one circle lies wholly inside the other, in either order: centres 3 apart
     * with radii 10 and 6 give 3 <= |6 - 10| = 4. Equal concentric circles count as inside.
     */
    public static boolean isInCircle(Circle circle_m, Circle circle_t) {
        double distance = Math.sqrt(Math.pow(circle_m.x - circle_t.x, 2) + Math.pow(circle_m.y - circle_t.y, 2));
        if (distance <= Math.abs(circle_t.radius - circle_m.radius)) {
            return true;
        }
        return false;
    }

    /**
     * This is a strict overlap test: circles of radius 6 and 40 whose centres are exactly 46 apart
     * only touch, so it returns false.
     */
    public static boolean isIntersect(Circle circle_o, Circle circle_t) {
        double x = circle_o.x - circle_t.x;
        double y = circle_o.y - circle_t.y;
        double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        if (distance < (circle_o.radius + circle_t.radius)) {
            return true;
        }
        return false;
    }

    /**
     * Blank means null, empty or a single space; a string of two spaces returns false.
     */
    public static boolean isEmpty(String text) {
        if (text == null || text.equalsIgnoreCase("") ||
                text.equalsIgnoreCase(" ") || text.length() == 0)
            return true;

        return false;
    }

    /**
     * Returns the 32-character lower-case hex MD5 of the string's bytes in the platform default
     * charset. If MD5 is unavailable the input comes back unchanged, and a null input throws at
     * getBytes.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        String digest = s;
        try {
            // Create MD5 Hash
            MessageDigest digester = MessageDigest.getInstance(MD5);
            digester.update(s.getBytes());
            byte messageDigest[] = digester.digest();

            // Create Hex String
            StringBuilder hexStringBuffer = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                // Single-digit bytes are padded: 0x0A gives "a", which becomes "0a", so every byte
                // takes exactly two characters.
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexStringBuffer.append(hex);
            }
            digest = hexStringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Captures the whole back buffer, so it must run on the rendering thread after the frame is
     * drawn. The pixmap is disposed once written, and the handle's java.io.File is returned.
     */
    public static File saveScreenShot(FileHandle image) {
        Pixmap pixmap = getScreenShot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        PixmapIO.writePNG(image, pixmap);
        pixmap.dispose();
        return image.file();
    }

    private static Pixmap getScreenShot(int x, int y, int w, int h, boolean flipY) {
        // Pack alignment 1 makes each row that is read exactly w * 4 bytes, matching the RGBA8888
        // pixmap with no row padding.
        Gdx.gl20.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
        final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        // OpenGL returns rows bottom-up. With flipY the loop below reverses them into lines: for h
        // = 3, source row 2 becomes row 0.
        Gdx.gl20.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
        final int numBytes = w * h * 4;
        byte[] lines = new byte[numBytes];
        if (flipY) {
            final int numBytesPerLine = w * 4;
            for (int i = 0; i < h; i++) {
                ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
                pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
            }
            ((Buffer) pixels).clear();
            pixels.put(lines);
        } else {
            ((Buffer) pixels).clear();
            pixels.get(lines);
        }
        return pixmap;
    }
}
