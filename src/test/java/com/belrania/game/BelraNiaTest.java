/*
 * Drives the real BelraNia one frame at a time and checks its fields, the sounds it plays, the
 * text it draws and what it stores. startApp builds one headless application for the whole class
 * so that Gdx.app, files and preferences exist. Before each test, setUp puts in a mocked GL, a
 * mocked screen and a mocked input, wipes the stored records and builds a fresh game. The helpers
 * tap, play, meet and gameOver script input and collisions so that each test can reach a game
 * state in a few calls.
 */
package com.belrania.game;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

//Runs the real BelraNia on libGDX's headless backend with a mocked GL, a 1776x1080 screen at 60
//frames a second and scripted taps, as the desktop launcher would run it
class BelraNiaTest {

    //The AdsController the test hands in, recording what the game asks of it
    static class Ads implements AdsController {
        /**
         * Tests switch this off to check that no ad is asked for without Wi-Fi.
         */
        boolean wifi = true;
        /**
         * Counts every request, so a test can tell on which restarts the game asked for an ad.
         */
        int asked = 0;

        public boolean isWifiConnected() {
            return wifi;
        }

        /**
         * Runs the Runnable at once, as if the ad closed straight away, so the game goes on within
         * the same tap frame.
         */
        public void showInterstitialAd(Runnable then) {
            asked++;
            then.run();
        }
    }

    /**
     * Kept so that stored() can open the same preferences file again from disk.
     */
    static String prefsDir;
    static Preferences prefs;
    Graphics graphics = mock(Graphics.class);
    /**
     * Read by the mocked justTouched, and true for just one render in tap.
     */
    boolean touched;
    Ads ads = new Ads();
    BelraNia game;

    @BeforeAll
    static void startApp() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        //The headless backend runs no frames itself: the tests call render()
        config.updatesPerSecond = -1;
        //Preferences live under target/, named relative to the home folder as the backend wants
        config.preferencesDirectory = prefsDir = Paths.get(System.getProperty("user.home"))
                .relativize(Paths.get("target/prefs").toAbsolutePath()).toString();
        // The empty adapter only brings up the backend; each game is built and rendered by the
        // tests themselves.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // The same name that stored() opens, so clearing it here wipes the records the next game
        // would read.
        prefs = Gdx.app.getPreferences("My Preferences");
    }

    @BeforeEach
    void setUp() {
        GL20 gl = mock(GL20.class);
        // The nonzero handles together with the status answers below let shader programs compile
        // and link with no real GPU.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 only for a GL_COMPILE_STATUS query and 0 for any other query on the shader.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_COMPILE_STATUS ? 1 : 0))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        // Both fields point to the mock, because libGDX code reads either one.
        Gdx.gl = Gdx.gl20 = gl;
        when(graphics.getWidth()).thenReturn(1776);
        when(graphics.getHeight()).thenReturn(1080);
        // 1/60 s matches the desktop's 60 frames a second, so 60 renders make one second of play
        // time.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        when(graphics.getRawDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        // thenAnswer reads touched at each call, so a change to the field shows up in the next
        // frame.
        when(input.justTouched()).thenAnswer(i -> touched);
        Gdx.input = input;
        // Clearing and then flushing also empties the file on disk, so every test starts with no
        // stored records.
        prefs.clear();
        prefs.flush();
        game = newGame();
    }

    BelraNia newGame() {
        BelraNia belraNia = new BelraNia(ads);
        // create() runs first because it loads the sounds and the font that the next lines
        // replace.
        belraNia.create();
        // The sound fields are static, so these mocks also serve any game built before the next
        // newGame.
        BelraNia.bark = mock(Sound.class);
        BelraNia.lifeLost = mock(Sound.class);
        BelraNia.arrowshot = mock(Sound.class);
        BelraNia.point = mock(Sound.class);
        // The spy still draws for real, and the game uses it from here on, so shows() can check
        // each text drawn.
        belraNia.lemonspongeFontScore = spy(belraNia.lemonspongeFontScore);
        return belraNia;
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    void tap() {
        touched = true;
        game.render();
        touched = false;
    }

    //The first frame shows the home page, then a tap starts the round
    void play() {
        game.render();
        tap();
    }

    //Puts the first hazard of a kind on the cat and runs the frame in which they meet
    void meet(List<Integer> xs, List<Integer> ys) {
        // Index 0 is the oldest hazard of that kind.
        xs.set(0, game.catX);
        ys.set(0, game.catY);
        game.render();
    }

    void gameOver() {
        // With one life left, a single dog hit ends the round, and gameState 2 is the game over
        // screen.
        game.lives = 1;
        game.makeDog();
        meet(game.dogXs, game.dogYs);
        assertEquals(2, game.gameState);
    }

    //What is written to storage, as the next run of the game reads it
    Preferences stored() {
        // A new object reads the file afresh, so only what the game flushed can be seen here.
        return new HeadlessPreferences("My Preferences", prefsDir);
    }

    void shows(String text) {
        // The text is drawn every frame, so at least one matching call is enough.
        verify(game.lemonspongeFontScore, atLeastOnce()).draw(any(), eq(text), anyFloat(), anyFloat());
    }

    @Test
    void startLoadsAssetsAndRecordsThenShowsHomePage() {
        prefs.putInteger("highscore", 7);
        prefs.putInteger("gamesplayed", 4);
        prefs.putFloat("longesttime", 3725.6f);
        prefs.flush();
        game = newGame();
        assertNotNull(game.cat[15]);
        assertNotNull(game.catWalk[19]);
        assertNotNull(game.catDead[9]);
        assertNotNull(game.bird[3][3]);
        assertNotNull(game.slug[3]);
        assertEquals(1, game.catY);
        game.render();
        assertEquals(0, game.gameState);
        shows("High Score  7");
        //Centred with the width of the font that draws it
        float width = new GlyphLayout(game.lemonspongeFontScore, "High Score  7").width;
        // The x is half the screen minus half the text, so the text's middle falls at 888.
        verify(game.lemonspongeFontScore).draw(any(), eq("High Score  7"), eq(1776 / 2 - width / 2), anyFloat());
        shows("Games Played  4");
        //getTime splits 3725.6 seconds into hh:mm:ss
        shows("Longest Game 01:02:05");
    }

    @Test
    void tapOnHomePageStartsRoundAndCountsGame() {
        game.render();
        assertEquals(0, game.gameState);
        tap();
        assertEquals(1, game.gameState);
        assertEquals(1, game.numberOfGamesPlayed);
    }

    @Test
    void tapInPlayJumpsAndGravityBringsCatDown() {
        play();
        tap();
        // A tap in play lifts the cat above its ground level of 1, and 150 frames, 2.5 s, are
        // enough for it to land again.
        assertTrue(game.catY > 1);
        frames(150);
        assertEquals(1, game.catY);
    }

    @Test
    void hazardsComeInFromTheRightOnTheirFrameCounts() {
        play();
        //Keeps the round going while the hazards that reach the cat take lives
        game.lives = 1000;
        List<List<Integer>> xs = List.of(game.birdXs, game.dogXs, game.arrowXs, game.slugXs, game.wolfXs);
        int[] firstFrame = new int[5];
        int[] firstX = new int[5];
        for (int frame = 1; frame <= 2001; frame++) {
            game.render();
            for (int i = 0; i < 5; i++) {
                if (firstFrame[i] == 0 && !xs.get(i).isEmpty()) {
                    firstFrame[i] = frame;
                    firstX[i] = xs.get(i).get(0);
                }
            }
        }
        // Counted from the first frame after play() started the round.
        assertArrayEquals(new int[] {101, 351, 451, 751, 2001}, firstFrame);
        //Each came in at the right edge and moved left by its speed in that frame
        assertArrayEquals(new int[] {1776 - 6, 1776 - 8, 1776 - 10, 1776 - 2, 1776 - 8}, firstX);
        // Clears the calls made by the hazards spawned in the loop, so only the calls below are
        // counted.
        clearInvocations(BelraNia.bark, BelraNia.arrowshot);
        game.makeDog();
        game.makeWolf();
        verify(BelraNia.bark, times(2)).play();
        game.makeArrow();
        verify(BelraNia.arrowshot).play();
        //Birds and slugs come in all four of their types
        for (int i = 0; i < 100; i++) {
            game.makeBird();
            game.makeSlug();
        }
        assertEquals(Set.of(0, 1, 2, 3), new HashSet<>(game.birdType));
        assertEquals(Set.of(0, 1, 2, 3), new HashSet<>(game.slugType));
    }

    @Test
    void birdThatMeetsTheCatIsEatenAndScores() {
        play();
        game.makeBird();
        meet(game.birdXs, game.birdYs);
        assertEquals(1, game.score);
        // The high score follows the score in the same frame, here from 0 to 1.
        assertEquals(1, game.highScore);
        // The three lists are emptied together, so they stay the same length.
        assertTrue(game.birdXs.isEmpty() && game.birdYs.isEmpty() && game.birdType.isEmpty());
        verify(BelraNia.point).play();
        shows("Score   1");
        shows("High Score 1");
        shows("Lives  3");
        shows("Timer  00:00");
    }

    @Test
    void eachHazardThatMeetsTheCatCostsALifeAndTheLastEndsTheGame() {
        play();
        // Four lives: slug, dog and arrow bring them down to 1, and the wolf ends the round,
        // playing the life lost sound four times in all.
        game.lives = 4;
        game.makeSlug();
        meet(game.slugXs, game.slugYs);
        assertEquals(3, game.lives);
        assertTrue(game.slugType.isEmpty());
        game.makeDog();
        meet(game.dogXs, game.dogYs);
        game.makeArrow();
        meet(game.arrowXs, game.arrowYs);
        assertEquals(1, game.lives);
        assertEquals(1, game.gameState);
        game.makeWolf();
        meet(game.wolfXs, game.wolfYs);
        assertEquals(2, game.gameState);
        verify(BelraNia.lifeLost, times(4)).play();
    }

    @Test
    void gameOverTapStartsCleanRoundAndAsksForAdEveryOtherRestartOnWifi() {
        play();
        // Set so that the next round can be seen starting again at 0.
        game.score = 5;
        game.makeSlug();
        gameOver();
        tap();
        assertEquals(1, game.gameState);
        assertEquals(3, game.lives);
        assertEquals(0, game.score);
        assertTrue(game.dogXs.isEmpty() && game.slugXs.isEmpty() && game.slugType.isEmpty());
        // The first restart asks once, the second does not, and the third, with Wi-Fi off, does
        // not either, yet it still starts a round.
        assertEquals(1, ads.asked);
        gameOver();
        tap();
        assertEquals(1, ads.asked);
        ads.wifi = false;
        gameOver();
        tap();
        assertEquals(1, ads.asked);
        assertEquals(1, game.gameState);
    }

    @Test
    void recordsAreReadBackAfterGameOverAndAfterDispose() {
        play();
        game.score = 3;
        gameOver();
        //Time on the game over screen is not added to the round or its record
        float longest = game.longestTime;
        frames(60);
        assertEquals(longest, game.longestTime);
        // Already on disk after game over, with no dispose.
        assertEquals(3, stored().getInteger("highscore"));
        game = newGame();
        assertEquals(3, game.highScore);
        assertEquals(1, game.numberOfGamesPlayed);
        //A round closed mid-play
        play();
        frames(60);
        game.score = 6;
        game.dispose();
        assertEquals(6, stored().getInteger("highscore"));
        game = newGame();
        assertEquals(6, game.highScore);
        assertEquals(2, game.numberOfGamesPlayed);
        assertEquals(1f, game.longestTime, 0.05f);
    }

    @Test
    void speedsFollowScreenTierAndRiseByOnePerTenPoints() {
        // Columns: screen height, then the base speed of dog, arrow, wolf, slug and bird.
        int[][] tiers = {{720, 7, 8, 7, 1, 5}, {1080, 8, 10, 8, 2, 6}, {1440, 9, 12, 9, 3, 7}};
        for (int[] tier : tiers) {
            when(graphics.getHeight()).thenReturn(tier[0]);
            // Reads the new height before setSpeeds uses it.
            game.getScreenPositions();
            // 25 points add 25 / 10 = 2 to each speed, with the integer division dropping the 5.
            game.score = 25;
            game.setSpeeds();
            assertArrayEquals(new int[] {tier[1] + 2, tier[2] + 2, tier[3] + 2, tier[4] + 2, tier[5] + 2},
                    new int[] {game.dogSpeed, game.arrowSpeed, game.wolfSpeed, game.slugSpeed, game.birdSpeed});
            // Gravity scales with the height, so 720 gives 720 / 1080 * 0.2 ≈ 0.1333.
            assertEquals(tier[0] / 1080f * 0.2f, game.gravity, 0.0001f);
        }
    }

    @Test
    void backdropLayersScrollLeftAtThreeSpeedsAndWrap() {
        //create() puts each first copy one width to the left, so the first frame wraps them
        game.render();
        assertArrayEquals(new float[] {0, 1776, 0, 1776, 0, 1776}, new float[] {game.xCoordBgA1, game.xCoordBgA2,
                game.xCoordBgB1, game.xCoordBgB2, game.xCoordFgC1, game.xCoordFgC2});
        game.render();
        // In one 1/60 s frame the layers move 100, 150 and 225 pixels a second, so the first layer
        // moves about 1.667 pixels. The second copy of each layer stays one screen width to the
        // right.
        assertArrayEquals(new float[] {-100 / 60f, 1776 - 100 / 60f, -150 / 60f, 1776 - 150 / 60f, -225 / 60f, 1776 - 225 / 60f},
                new float[] {game.xCoordBgA1, game.xCoordBgA2, game.xCoordBgB1, game.xCoordBgB2, game.xCoordFgC1,
                        game.xCoordFgC2}, 0.001f);
    }
}
