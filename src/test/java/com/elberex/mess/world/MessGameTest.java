/*
 * Plays MessGame through whole rounds on the headless TestBackend, driven by fake taps, button
 * presses and explicit render calls. The tests cover the hint screen ignoring taps until loading
 * ends, firing and growing bullets, and scoring only wholly covered circles. They also cover the
 * pause menu's play, restart and menu buttons, game over after slow frame rates, the high score
 * rules and screenshot sharing. asset, gamePreferences and GAME_STATE are statics on MessGame, so
 * every test begins with startGame, which clears the stored preferences and creates a new game.
 */
package com.elberex.mess.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elberex.mess.screens.GameOverScreen;
import com.elberex.mess.screens.GameScreen;
import com.elberex.mess.screens.HintScreen;
import com.elberex.mess.screens.PauseScreen;
import com.elberex.mess.tools.GooglePlayInterface;
import com.elberex.mess.tools.GooglePlayStandIn;
import com.elberex.mess.tools.Utils;
import com.elberex.mess.world.objects.Bullet;
import com.elberex.mess.world.objects.Circle;
import com.elberex.mess.world.objects.Gun;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.elberex.mess.world.TestBackend.*;
import static org.junit.Assert.*;

public class MessGameTest {

    /** Records what the game asks of Google Play; online as the test says. */
    static class Play implements GooglePlayInterface {
        boolean online = true;
        List<String> calls = new ArrayList<>();
        public boolean isOnline() { return online; }
        public void showError(String text) { calls.add("error " + text); }
        public void showBannerAd(boolean show) { }
        public void showLeaderBoard() { }
        public void submitScore(long score) { calls.add("submit " + score); }
        public void share(File shotImage, long score) { calls.add("share"); }
    }

    /**
     * Loading must finish first because the hint screen ignores taps until then; the extra render
     * after the switch lets the round begin with GAME_STATE at STATE_RENDER.
     */
    private static MessGame startRound(GooglePlayInterface play) {
        MessGame game = startGame(play);
        MessGame.asset.finishLoading();
        tap(400, 240);
        renderUntilScreenChanges(game);
        game.render();
        return game;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    @Test
    public void startShowsHintAndATapOnceLoadedStartsARound() {
        MessGame game = startGame(new GooglePlayStandIn());
        assertEquals(800f, MessGame.CAMERA_WIDTH, 0.01f);
        assertTrue(game.getScreen() instanceof HintScreen);
        tap(400, 240);
        game.render();
        game.render();
        assertTrue("a tap while loading is ignored", game.getScreen() instanceof HintScreen);

        MessGame.asset.finishLoading();
        tap(400, 240);
        renderUntilScreenChanges(game);
        assertTrue(game.getScreen() instanceof GameScreen);
        game.render();
        assertEquals(MessGame.STATE_RENDER, MessGame.GAME_STATE);
    }

    @Test
    public void aTapTurnsTheGunAndFiresABulletThatFliesThereAndGrows() throws Exception {
        MessGame game = startRound(new GooglePlayStandIn());
        Gun gun = field(game.getScreen(), "gun");
        tap(600, 100);
        // Firing is not immediate, so frames run until the gun holds a bullet, for at most 40
        // frames of 0.05 s, which is 2 s.
        for (int i = 0; i < 40 && gun.getBullets().isEmpty(); i++) game.getScreen().render(0.05f);
        assertEquals(1, gun.getBullets().size());
        Bullet bullet = gun.getBullets().get(0);
        for (int i = 0; i < 20; i++) game.getScreen().render(0.1f);
        // Taps are window pixels with y pointing down; on the 480-high screen, (600, 100) lands at
        // (600, 480 − 100 = 380).
        assertEquals(600f, bullet.getCircle().x, 1f);
        assertEquals(380f, bullet.getCircle().y, 1f);
        assertTrue(bullet.canDestroy());
        for (int i = 0; i < 100; i++) game.getScreen().render(0.1f);
        assertTrue("a faded bullet that hit nothing is removed", gun.getBullets().isEmpty());
    }

    @Test
    public void aGrownBulletDestroysAndScoresACircleWhollyInsideOnly() throws Exception {
        MessGame game = startRound(new GooglePlayStandIn());
        List<Circle> circles = field(game.getScreen(), "circles");
        // One circle sits at the tap point and one far off at (100, 100), so only the first can
        // end up inside the grown bullet.
        Circle inside = new Circle(400, 240), outside = new Circle(100, 100);
        circles.add(inside);
        circles.add(outside);
        tap(400, 240);
        for (int i = 0; i < 40; i++) game.getScreen().render(0.05f);
        assertEquals(1, MessGame.gamePreferences.score);
        assertFalse(circles.contains(inside));
        assertTrue(circles.contains(outside));
        Gun gun = field(game.getScreen(), "gun");
        for (int i = 0; i < 100; i++) game.getScreen().render(0.1f);
        assertTrue("a filled bullet is removed after it fades", gun.getBullets().isEmpty());
    }

    @Test
    public void pausePlayReturnsToTheRoundRestartStartsAFreshOneMenuExits() {
        MessGame game = startRound(new GooglePlayStandIn());
        Screen round = game.getScreen();
        MessGame.gamePreferences.score = 5;
        // While a round runs, its HUD stage is the input processor, and pressing its last actor
        // opens the pause screen.
        Stage hud = (Stage) Gdx.input.getInputProcessor();
        press(hud.getActors().peek());
        assertTrue(game.getScreen() instanceof PauseScreen);
        assertEquals(MessGame.STATE_STOP_RENDER, MessGame.GAME_STATE);

        // The pause screen is itself a Stage; its first actor holds the play, restart and menu
        // buttons as children 0, 1 and 2.
        Group buttons = (Group) ((Stage) game.getScreen()).getActors().first();
        press(buttons.getChildren().get(0));
        renderUntilScreenChanges(game);
        assertSame(round, game.getScreen());
        assertEquals(MessGame.STATE_RENDER, MessGame.GAME_STATE);
        game.render();
        assertEquals(5, MessGame.gamePreferences.score);
        assertNotEquals("the disposed pause screen leaves the shared buttons", 0,
                MessGame.asset.get("ui/start.png", Texture.class).getTextureObjectHandle());

        press(hud.getActors().peek());
        buttons = (Group) ((Stage) game.getScreen()).getActors().first();
        press(buttons.getChildren().get(1));
        renderUntilScreenChanges(game);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertNotSame(round, game.getScreen());
        game.render();
        assertEquals(0, MessGame.gamePreferences.score);

        press(((Stage) Gdx.input.getInputProcessor()).getActors().peek());
        // exits counts Gdx.app.exit calls, which TestBackend's application overrides to count
        // instead of quitting, so the menu button's exit shows up here.
        int before = exits;
        buttons = (Group) ((Stage) game.getScreen()).getActors().first();
        press(buttons.getChildren().get(2));
        assertEquals(before + 1, exits);
    }

    @Test
    public void twoSlowSpellsOpenGameOverWhichRaisesTheHighScoreAndCountsUpTo() throws Exception {
        MessGame game = startRound(new GooglePlayStandIn());
        MessGame.gamePreferences.score = 1000;
        // An fps one below MIN_FPS makes every frame slow; five frames of 1 s do not yet end the
        // round, but a second five do.
        fps = GameScreen.MIN_FPS - 1;
        for (int i = 0; i < 5; i++) game.getScreen().render(1f);
        assertTrue("one slow spell is not enough", game.getScreen() instanceof GameScreen);
        for (int i = 0; i < 5; i++) game.getScreen().render(1f);
        assertTrue(game.getScreen() instanceof GameOverScreen);
        assertEquals(1000, MessGame.gamePreferences.high_score);

        Label shown = field(game.getScreen(), "label_score");
        for (int i = 0; i < 60; i++) game.getScreen().render(1 / 30f);
        // The label counts from 0 to 1000 over 4 s, and 60 frames of 1/30 s make 2 s, so about 500
        // shows after the 7-character "Score: " prefix.
        assertEquals("half way after 2 of 4 s", 500, Long.parseLong(shown.getText().substring(7)), 1);
        // 150 frames of 1/60 s add 2.5 s, reaching 4.5 s, which is past the end, so the count
        // holds at the full score.
        for (int i = 0; i < 150; i++) game.getScreen().render(1 / 60f);
        assertEquals("Score: 1000", shown.getText().toString());
    }

    @Test
    public void highScoreRisesOnlyWhenStrictlyHigherAndIsSubmittedOnlineOrReportedOffline() {
        Play play = new Play();
        MessGame game = startGame(play);
        MessGame.asset.finishLoading();
        MessGame.gamePreferences.high_score = 5;
        MessGame.gamePreferences.score = 5;
        // One render of a new GameOverScreen is enough for it to compare and store the score; 5
        // against 5 changes nothing.
        new GameOverScreen(game).render(1 / 30f);
        assertEquals(5, MessGame.gamePreferences.high_score);
        assertTrue("a tie is neither submitted nor reported", play.calls.isEmpty());

        MessGame.gamePreferences.score = 6;
        new GameOverScreen(game).render(1 / 30f);
        assertEquals(6, Gdx.app.getPreferences(Utils.PREFERENCES).getLong(Utils.HIGH_SCORE));
        play.online = false;
        MessGame.gamePreferences.score = 8;
        // Offline, a score of 8 that beats 6 is reported with a null text instead of submitted, so
        // the log ends with submit 6 and then error null.
        new GameOverScreen(game).render(1 / 30f);
        assertEquals(List.of("submit 6", "error null"), play.calls);
    }

    @Test
    public void shareWritesTheScreenshotInTheHomeFolder() {
        Play play = new Play();
        MessGame game = startGame(play);
        MessGame.asset.finishLoading();
        // Deleted first so that only the share press below can leave a nonempty file.
        File shot = Gdx.files.external(Utils.SCREEN_SHOT_NAME).file();
        shot.delete();
        game.setScreen(new GameOverScreen(game));
        // On the game over screen, the second actor holds the buttons, and its second child is
        // share.
        Group buttons = (Group) ((Stage) game.getScreen()).getActors().get(1);
        press(buttons.getChildren().get(1));
        assertTrue(shot.length() > 0);
        assertFalse("only Android hands it to share", play.calls.contains("share"));
    }
}
