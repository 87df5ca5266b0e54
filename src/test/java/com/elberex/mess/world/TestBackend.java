/*
 * Sets up libGDX for the game tests with no window or GPU. startGame builds one
 * HeadlessApplication per JVM, then on every call swaps in fresh Graphics, Input and GL mocks,
 * clears the stored preferences and creates a MessGame. tap, press and renderUntilScreenChanges
 * let a test feed input and move frames on by itself. The static fps, exits and tap fields are
 * shared by every test in the JVM.
 */
package com.elberex.mess.world;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.elberex.mess.tools.GooglePlayInterface;
import com.elberex.mess.tools.Utils;

import java.lang.reflect.Proxy;

/**
 * The headless backend as the game's tests need it: an 800x480 Graphics whose frame rate the test
 * sets, a GL20 that does nothing, and an Input whose taps the test makes.
 */
public class TestBackend {
    /**
     * Returned by getFramesPerSecond and reset to 60 on each startGame, so a slow rate set by one
     * test does not carry into the next.
     */
    public static int fps = 60;
    public static int exits;
    private static int tapX, tapY;
    private static boolean tapped;

    public static MessGame startGame(GooglePlayInterface play) {
        // Gdx.app outlives each test, so only the first call builds the application; later calls
        // reuse its preferences and posted runnables.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // No loop thread: posted runnables run when the test renders, as in a real frame loop.
            config.updatesPerSecond = -1;
            // The listener is empty because tests call MessGame's create and render themselves.
            new HeadlessApplication(new ApplicationAdapter() {
            }, config) {
                @Override
                public void exit() {
                    exits++;
                }
            };
        }
        fps = 60;
        // These mocks replace whatever the headless backend set, every call, so the screen is
        // always 800x480.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 800; }
            public int getHeight() { return 480; }
            public int getBackBufferWidth() { return 800; }
            public int getBackBufferHeight() { return 480; }
            public int getFramesPerSecond() { return fps; }
            // A fixed delta of 1/30 s for anything reading it from Gdx.graphics; tests pass their
            // own deltas to Screen.render.
            public float getDeltaTime() { return 1 / 30f; }
        };
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            // Reports true once per tap and then clears the flag, so a tap is seen on one frame
            // only.
            public boolean justTouched() { boolean was = tapped; tapped = false; return was; }
            public int getX() { return tapX; }
            public int getY() { return tapY; }
            public void setInputProcessor(InputProcessor p) { processor = p; }
            public InputProcessor getInputProcessor() { return processor; }
        };
        // A dynamic proxy answers every GL20 call without a GPU, returning a default chosen by the
        // method's return type.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    String name = method.getName();
                    // Shader compile and link status are read back through the buffer; writing 1
                    // makes every shader and program count as compiled and linked.
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                        ((java.nio.IntBuffer) args[2]).put(0, 1);
                    // Generated or created objects get handle 1, so they look valid and nonzero;
                    // every other int query gives 0.
                    if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    // Strings such as shader info logs come back empty, not null; void and
                    // object-returning calls give null.
                    return type == String.class ? "" : null;
                });
        // Clearing and flushing the game's preference store before create makes every game start
        // from first-run values.
        Gdx.app.getPreferences(Utils.PREFERENCES).clear();
        Gdx.app.getPreferences(Utils.PREFERENCES).flush();
        MessGame game = new MessGame(play);
        game.create();
        return game;
    }

    /** A tap at window pixels, seen by the next justTouched. */
    public static void tap(int x, int y) {
        tapX = x;
        tapY = y;
        tapped = true;
    }

    /** Presses a stage button through the input processor, as a click on it would. */
    public static void press(Actor button) {
        // Validating a layout parent gives the button its real size and position before its centre
        // is taken.
        if (button.getParent() instanceof Layout) ((Layout) button.getParent()).validate();
        Vector2 at = button.getStage().stageToScreenCoordinates(
                button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
        // A down then an up at the same point is what a button's click listener needs to fire.
        Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
    }

    /** Renders frames until the screen changes, at most 60, then runs what they posted. */
    public static void renderUntilScreenChanges(MessGame game) {
        Object screen = game.getScreen();
        // The 60-frame cap keeps a screen that never changes from hanging the test;
        // executeRunnables then runs work posted during those frames, since no loop thread runs it
        // here.
        for (int i = 0; i < 60 && game.getScreen() == screen; i++) game.render();
        ((HeadlessApplication) Gdx.app).executeRunnables();
    }
}
