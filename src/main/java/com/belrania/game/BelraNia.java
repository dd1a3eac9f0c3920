package com.belrania.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

public class BelraNia extends ApplicationAdapter {

    private AdsController adsController;

    public BelraNia(AdsController adsController) {
        this.adsController = adsController;
    }

    //SpriteBatch handles all textures and rendering operations
    SpriteBatch batch;

    //Backgrounds to create scrolling effects
    Texture backgroundA1;
    Texture backgroundA2;
    Texture backgroundB1;
    Texture backgroundB2;
    Texture foregroundC1;
    Texture foregroundC2;

    //Backdrop variables
    float xCoordBgA1;
    float xCoordBgA2;
    float xCoordBgB1;
    float xCoordBgB2;
    float xCoordFgC1;
    float xCoordFgC2;
    float xMaxA;
    float xMaxB;
    float xMaxC;

    //Screen sizes on Android devices are varied, so these values are used to determine the screen height/width or ratio to some often used positions for text etc in game
    final float VIRTUAL_HEIGHT = 1080;
    final float VIRTUAL_WIDTH = 1776;
    float VIRTUAL_HEIGHT_RATIO = 1f;
    float VIRTUAL_WIDTH_RATIO = 1f;

    //Scroll direction of the backdrop: -1 to the left, +1 to the right
    int directionOfTravel = -1;

    //Indicative scrolling speeds
    final int BACKGROUND_MOVE_SPEEDA = 100;
    final int BACKGROUND_MOVE_SPEEDB = 150;
    final int FOREGROUND_MOVE_SPEEDC = 225;

    //Create an array of character animations, there are 16 frames for jumping, 20 for walking, 10 for dying etc
    Texture[] cat;
    Texture[] catWalk;
    Texture[] catDead;
    Texture[][] bird;
    Texture[] dog;
    Texture[] arrow;
    Texture[] wolf;
    Texture[] slug;
    Texture deadCat;

    //The number of the current character animation frame
    int catState = 0;
    int catStateMax = 7;
    int birdState = 0;
    int dogState = 0;
    int arrowState = 0;
    int wolfState = 0;


    //Frame counters that slow down each animation
    int catPause = 0;
    int wolfPause = 0;
    int dogPause = 0;
    int arrowPause = 0;

    //Variables to define cat jump position
    float gravity = 0.2f;
    float velocity = 0;
    int catX = 0;
    int catY = 0;
    int moveBackground = 0;
    int jumpX = 0;

    //Start moving right
    int moveDirection = 1;

    //Track player score
    int score = 0;
    int highScore = 0;
    float longestTime = 0;
    int numberOfGamesPlayed = 0;

    //Track number of lives
    int lives = 3;

    //Track game state
    int gameState = -1; //0 home page, 1 live play, 2 game over
    int randomBird;

    //Speeds of objects detracting from game
    int dogSpeed = 8;
    int arrowSpeed = 10;
    int birdSpeed = 6;
    int slugSpeed = 2;
    int wolfSpeed = 8;
    int birdFrame = 0;

    int tapToStart = 0;

    int gameAdCount = 0;

    //Variables for screen position, having tried to adjust to the different Android screen shapes and sizes
    float DISPLAY_CENTER_X_1 = 0;
    float DISPLAY_CENTER_Y_1 = 0;
    float DISPLAY_CENTER_X_2 = 0;
    float DISPLAY_CENTER_Y_2 = 0;
    float DISPLAY_CENTER_X_3 = 0;
    float DISPLAY_CENTER_Y_3 = 0;
    float DISPLAY_CENTER_X_4 = 0;
    float DISPLAY_CENTER_Y_4 = 0;

    float DISPLAY_TOP_X_1_1 = 0;
    float DISPLAY_TOP_Y_1_1 = 0;
    float DISPLAY_TOP_X_2_1 = 0;
    float DISPLAY_TOP_Y_2_1 = 0;
    float DISPLAY_TOP_X_1_2 = 0;
    float DISPLAY_TOP_Y_1_2 = 0;
    float DISPLAY_TOP_X_2_2 = 0;
    float DISPLAY_TOP_Y_2_2 = 0;

    //Create arrays to hold positions of moving objects
    ArrayList<Integer> birdXs = new ArrayList<Integer>();
    ArrayList<Integer> birdYs = new ArrayList<Integer>();
    ArrayList<Integer> birdType = new ArrayList<Integer>();
    ArrayList<Rectangle> birdRectangles = new ArrayList<Rectangle>();
    int birdCount;
    ArrayList<Integer> dogXs = new ArrayList<Integer>();
    ArrayList<Integer> dogYs = new ArrayList<Integer>();
    ArrayList<Rectangle> dogRectangles = new ArrayList<Rectangle>();
    int dogCount;
    ArrayList<Integer> arrowXs = new ArrayList<Integer>();
    ArrayList<Integer> arrowYs = new ArrayList<Integer>();
    ArrayList<Rectangle> arrowRectangles = new ArrayList<Rectangle>();
    int arrowCount;
    ArrayList<Integer> wolfXs = new ArrayList<Integer>();
    ArrayList<Integer> wolfYs = new ArrayList<Integer>();
    ArrayList<Rectangle> wolfRectangles = new ArrayList<Rectangle>();
    int wolfCount;
    ArrayList<Integer> slugXs = new ArrayList<Integer>();
    ArrayList<Integer> slugYs = new ArrayList<Integer>();
    ArrayList<Integer> slugType = new ArrayList<Integer>();
    ArrayList<Rectangle> slugRectangles = new ArrayList<Rectangle>();
    int slugCount;
    //Hit box of the cat, rebuilt each frame from the animation frame drawn
    Rectangle catRectangle;

    //Track and record time
    private int timeSeconds = 0;
    private int timeMinutes = 0;
    private int timeHours = 0;
    private String timeString = "00:00:00";
    private float period = 1f;
    private int gameTimer = 0;
    private float totalTime = 0;

    //Fonts for the on-screen text
    BitmapFont fontScore;
    BitmapFont lemonspongeFontScore;
    BitmapFont fontHomeScreen;

    //Music
    static Sound bark;
    static Sound lifeLost;
    static Sound arrowshot;
    static Sound point;

    Random random;

    @Override
    public void create() {
        batch = new SpriteBatch();

        //The files used for the game are contained in the assets/ folder

        //Background A
        backgroundA1 = new Texture(Gdx.files.internal("scroll.png"));
        backgroundA2 = new Texture(Gdx.files.internal("scroll.png"));
        xMaxA = Gdx.graphics.getWidth();
        xCoordBgA1 = xMaxA * -1;
        xCoordBgA2 = 0;

        //Background B
        backgroundB1 = new Texture(Gdx.files.internal("middleground1.png"));
        backgroundB2 = new Texture(Gdx.files.internal("middleground1.png"));
        xMaxB = Gdx.graphics.getWidth();
        xCoordBgB1 = xMaxB * -1;
        xCoordBgB2 = 0;

        //Foreground C
        foregroundC1 = new Texture(Gdx.files.internal("foreground.png"));
        foregroundC2 = new Texture(Gdx.files.internal("foreground.png"));
        xMaxC = Gdx.graphics.getWidth();
        xCoordFgC1 = xMaxC * -1;
        xCoordFgC2 = 0;

        //The sequence of cat textures used for animation, gameplay and special effects
        cat = new Texture[16];
        cat[0] = new Texture("jump-1.png");
        cat[1] = new Texture("jump-2.png");
        cat[2] = new Texture("jump-3.png");
        cat[3] = new Texture("jump-4.png");
        cat[4] = new Texture("jump-5.png");
        cat[5] = new Texture("jump-6.png");
        cat[6] = new Texture("jump-7.png");
        cat[7] = new Texture("jump-8.png");
        cat[8] = new Texture("jump-9.png");
        cat[9] = new Texture("jump-10.png");
        cat[10] = new Texture("jump-11.png");
        cat[11] = new Texture("jump-12.png");
        cat[12] = new Texture("jump-13.png");
        cat[13] = new Texture("jump-14.png");
        cat[14] = new Texture("jump-15.png");
        cat[15] = new Texture("jump-16.png");

        //The cat walking animation textures, e.g. for home page
        catWalk = new Texture[20];
        catWalk[0] = new Texture("Walk-1.png");
        catWalk[1] = new Texture("Walk-2.png");
        catWalk[2] = new Texture("Walk-3.png");
        catWalk[3] = new Texture("Walk-4.png");
        catWalk[4] = new Texture("Walk-5.png");
        catWalk[5] = new Texture("Walk-6.png");
        catWalk[6] = new Texture("Walk-7.png");
        catWalk[7] = new Texture("Walk-8.png");
        catWalk[8] = new Texture("Walk-9.png");
        catWalk[9] = new Texture("Walk-10.png");
        catWalk[10] = new Texture("Walk-11.png");
        catWalk[11] = new Texture("Walk-12.png");
        catWalk[12] = new Texture("Walk-13.png");
        catWalk[13] = new Texture("Walk-14.png");
        catWalk[14] = new Texture("Walk-15.png");
        catWalk[15] = new Texture("Walk-16.png");
        catWalk[16] = new Texture("Walk-17.png");
        catWalk[17] = new Texture("Walk-18.png");
        catWalk[18] = new Texture("Walk-19.png");
        catWalk[19] = new Texture("Walk-20.png");

        //The cat dying animation textures shown after cat is hit
        catDead = new Texture[10];
        catDead[0] = new Texture("Dead-1.png");
        catDead[1] = new Texture("Dead-2.png");
        catDead[2] = new Texture("Dead-3.png");
        catDead[3] = new Texture("Dead-4.png");
        catDead[4] = new Texture("Dead-5.png");
        catDead[5] = new Texture("Dead-6.png");
        catDead[6] = new Texture("Dead-7.png");
        catDead[7] = new Texture("Dead-8.png");
        catDead[8] = new Texture("Dead-9.png");
        catDead[9] = new Texture("Dead-10.png");

        //The four different types of bird
        bird = new Texture[4][4];
        bird[0][0] = new Texture("bird-1-0.png");
        bird[0][1] = new Texture("bird-1-1.png");
        bird[0][2] = new Texture("bird-1-2.png");
        bird[0][3] = new Texture("bird-1-3.png");
        bird[1][0] = new Texture("bird-2-0.png");
        bird[1][1] = new Texture("bird-2-1.png");
        bird[1][2] = new Texture("bird-2-2.png");
        bird[1][3] = new Texture("bird-2-3.png");
        bird[2][0] = new Texture("bird-3-0.png");
        bird[2][1] = new Texture("bird-3-1.png");
        bird[2][2] = new Texture("bird-3-2.png");
        bird[2][3] = new Texture("bird-3-3.png");
        bird[3][0] = new Texture("bird-4-0.png");
        bird[3][1] = new Texture("bird-4-1.png");
        bird[3][2] = new Texture("bird-4-2.png");
        bird[3][3] = new Texture("bird-4-3.png");

        // The same image as the last dying frame. It is used as the still cat on the game over
        // screen.
        deadCat = new Texture("Dead-10.png");

        //Set the status of the game
        catY = 1;
        // The cat starts a third of the way across, centred on that point using its first jump
        // frame's width.
        catX = Gdx.graphics.getWidth() / 3 - cat[catState].getWidth() / 2;


        dog = new Texture[4];
        dog[0] = new Texture("dog1.png");
        dog[1] = new Texture("dog2.png");
        dog[2] = new Texture("dog3.png");
        dog[3] = new Texture("dog4.png");

        arrow = new Texture[4];
        arrow[0] = new Texture("arrow.png");
        arrow[1] = new Texture("arrow.png");
        arrow[2] = new Texture("arrow.png");
        arrow[3] = new Texture("arrow.png");
        wolf = new Texture[4];
        wolf[0] = new Texture("arrow.png");
        wolf[1] = new Texture("arrow.png");
        wolf[2] = new Texture("arrow.png");
        wolf[3] = new Texture("arrow.png");

        //The four different types of slug
        slug = new Texture[4];
        slug[0] = new Texture("slug1.png");
        slug[1] = new Texture("slug2.png");
        slug[2] = new Texture("slug3.png");
        slug[3] = new Texture("slug4.png");

        random = new Random();

        //Set the fonts and font types for the on-screen text
        fontScore = new BitmapFont();
        fontScore.setColor(Color.WHITE);
        fontScore.getData().setScale(4);

        lemonspongeFontScore = new BitmapFont(Gdx.files.internal("lemonsponge.fnt"), false);
        lemonspongeFontScore.setColor(Color.WHITE);
        lemonspongeFontScore.getData().setScale(Gdx.graphics.getHeight() / VIRTUAL_HEIGHT * 0.4f);

        fontHomeScreen = new BitmapFont();
        fontHomeScreen.setColor(Color.WHITE);
        fontHomeScreen.getData().setScale(5);

        //Load the audio files
        bark = Gdx.audio.newSound(Gdx.files.internal("bark.wav"));
        lifeLost = Gdx.audio.newSound(Gdx.files.internal("Sad-cat.mp3"));
        arrowshot = Gdx.audio.newSound(Gdx.files.internal("arrow.ogg"));
        point = Gdx.audio.newSound(Gdx.files.internal("point.wav"));

        // setSpeeds runs before getScreenPositions, so the gravity and speed tiers use the
        // starting ratio of 1 until the first setSpeeds call in play.
        setSpeeds();
        getScoreSheet();
        getScreenPositions();
    }

    //Create an instance of bird that appears (flies) at a random height along the right side of the screen
    public void makeBird() {
        // Y is anywhere from 0 up to the screen height. X starts at the right edge, and each frame
        // moves the bird left by birdSpeed.
        float yCoord = random.nextFloat() * Gdx.graphics.getHeight();
        birdYs.add((int) yCoord);
        birdXs.add(Gdx.graphics.getWidth());
        // nextInt(4) gives 0 to 3, one of the four bird types.
        birdType.add(new Random().nextInt(4));
    }

    //Ensure scaling of positioning to attempt consistency of screen access on different devices (position 1 is the high score, 3 the longest time etc)
    public void getScreenPositions(){
        // These ratios compare the real screen to 1776x1080. For example, on a 2560x1440 screen
        // the height ratio is 1.333.
        VIRTUAL_WIDTH_RATIO = Gdx.graphics.getWidth() / VIRTUAL_WIDTH;
        VIRTUAL_HEIGHT_RATIO = Gdx.graphics.getHeight() / VIRTUAL_HEIGHT;

        //Home page lines: high score, number of games, longest time of game
        DISPLAY_CENTER_X_1 = Gdx.graphics.getWidth() / 2;
        // Line 1 sits two thirds of the way up the screen. On a 1440-high screen that is 1440 -
        // 480 = 960. Line 2 is then 960 - 150 * 1.333 = 760.
        DISPLAY_CENTER_Y_1 = Gdx.graphics.getHeight() - Gdx.graphics.getHeight() /3;
        DISPLAY_CENTER_X_2 = DISPLAY_CENTER_X_1;
        DISPLAY_CENTER_Y_2 = DISPLAY_CENTER_Y_1 - 150 * VIRTUAL_HEIGHT_RATIO;
        DISPLAY_CENTER_X_3 = DISPLAY_CENTER_X_1;
        DISPLAY_CENTER_Y_3 = DISPLAY_CENTER_Y_1 - 270 * VIRTUAL_HEIGHT_RATIO;
        DISPLAY_CENTER_X_4 = DISPLAY_CENTER_X_1;
        DISPLAY_CENTER_Y_4 = DISPLAY_CENTER_Y_1 - 390 * VIRTUAL_HEIGHT_RATIO;

        //Display current score
        DISPLAY_TOP_X_1_1 = 30 * VIRTUAL_WIDTH_RATIO;
        DISPLAY_TOP_Y_1_1 = Gdx.graphics.getHeight() - 30 * VIRTUAL_HEIGHT_RATIO;
        //Display high score
        DISPLAY_TOP_X_2_1 = 30 * VIRTUAL_WIDTH_RATIO;
        DISPLAY_TOP_Y_2_1 = Gdx.graphics.getHeight() - 110 * VIRTUAL_HEIGHT_RATIO;
        //Display lives left
        DISPLAY_TOP_X_1_2 = Gdx.graphics.getWidth() - 390 * VIRTUAL_WIDTH_RATIO;
        DISPLAY_TOP_Y_1_2 = Gdx.graphics.getHeight() - 30 * VIRTUAL_HEIGHT_RATIO;
        //Display timer
        DISPLAY_TOP_X_2_2 = Gdx.graphics.getWidth() - 390 * VIRTUAL_WIDTH_RATIO;
        DISPLAY_TOP_Y_2_2 = Gdx.graphics.getHeight() - 90 * VIRTUAL_HEIGHT_RATIO;
    }

    public void displayHomePage() {
        GlyphLayout layout = new GlyphLayout();

        //Display high score
        String text = "High Score  " + String.valueOf(highScore);
        layout.setText(lemonspongeFontScore, text);
        lemonspongeFontScore.draw(batch, text, DISPLAY_CENTER_X_1 - (layout.width/2), DISPLAY_CENTER_Y_1);

        //Display games played
        text = "Games Played  " + String.valueOf(numberOfGamesPlayed);
        layout.setText(lemonspongeFontScore, text);
        lemonspongeFontScore.draw(batch, text, DISPLAY_CENTER_X_2 - (layout.width/2), DISPLAY_CENTER_Y_2);

        //Display longest time played for one game
        getTime(longestTime);
        text = "Longest Game " + timeString;
        layout.setText(lemonspongeFontScore, text);
        lemonspongeFontScore.draw(batch, text, DISPLAY_CENTER_X_3 - (layout.width/2), DISPLAY_CENTER_Y_3);

      }

    //Create an instance of slug that appears (crawls) along the bottom of the screen
    public void makeSlug() {
        slugYs.add(10);
        slugXs.add(Gdx.graphics.getWidth());
        // nextInt(4) gives 0 to 3, one of the four slug types.
        slugType.add(new Random().nextInt(4));
    }

    //Create an instance of dog that appears along the bottom right of the screen
    public void makeDog() {
        dogYs.add(8);
        dogXs.add(Gdx.graphics.getWidth());
        bark.play();
    }

   //Create an instance of arrow that appears at a random height along the right side of the screen
    public void makeArrow() {
        float yCoord = random.nextFloat() * Gdx.graphics.getHeight();
        arrowYs.add((int) yCoord);
        arrowXs.add(Gdx.graphics.getWidth());
        arrowshot.play();
    }

    //Create an instance of wolf that appears at a random height along the right side of the screen
    public void makeWolf() {
        float yCoord = random.nextFloat() * Gdx.graphics.getHeight();
        wolfYs.add((int) yCoord);
        wolfXs.add(Gdx.graphics.getWidth());
        bark.play();
    }

    //Update the high score and longest time records if exceeded
    public void updateRecords() {
        if(score > highScore) {
            highScore = score;
        }
        if(totalTime > longestTime) {
            longestTime= totalTime;
        }
    }

    public void displayScores() {
        lemonspongeFontScore.draw(batch, "Score   " + String.valueOf(score), DISPLAY_TOP_X_1_1, DISPLAY_TOP_Y_1_1);
        lemonspongeFontScore.draw(batch, "High Score " + String.valueOf(highScore), DISPLAY_TOP_X_2_1, DISPLAY_TOP_Y_2_1);
        lemonspongeFontScore.draw(batch, "Lives  " + String.valueOf(lives), DISPLAY_TOP_X_1_2, DISPLAY_TOP_Y_1_2);
        // substring(3) drops the hours part, so "00:01:05" is shown as "01:05".
        lemonspongeFontScore.draw(batch,"Timer  " + timeString.substring(3), DISPLAY_TOP_X_2_2, DISPLAY_TOP_Y_2_2);
    }

    public void getScoreSheet() {
        // The preference name and the three keys must match those in saveScoreSheet. Missing
        // values read as 0.
        Preferences scoreSheet = Gdx.app.getPreferences("My Preferences");
        highScore = scoreSheet.getInteger("highscore",0);
        numberOfGamesPlayed = scoreSheet.getInteger("gamesplayed",0);
        longestTime = scoreSheet.getFloat("longesttime",0);
    }

    public void saveScoreSheet(){
        Preferences scoreSheet = Gdx.app.getPreferences("My Preferences");
        scoreSheet.putInteger("highscore", highScore);
        scoreSheet.putInteger("gamesplayed", numberOfGamesPlayed);
        scoreSheet.putFloat("longesttime", longestTime);
        // Without flush the values are not written to storage.
        scoreSheet.flush();
    }

    /**
     * lives, score, timers and spawn counters are reset here, and every list is cleared. This
     * includes slugType, which must stay the same length as the slug positions.
     */
    public void clearGame() {
        score = 0;
        velocity = 0;
        birdXs.clear();
        birdYs.clear();
        birdType.clear();
        birdRectangles.clear();
        birdCount = 0;

        dogXs.clear();
        dogYs.clear();
        dogRectangles.clear();
        dogCount = 0;

        arrowXs.clear();
        arrowYs.clear();
        arrowRectangles.clear();
        arrowCount = 0;

        wolfXs.clear();
        wolfYs.clear();
        wolfRectangles.clear();
        wolfCount = 0;

        slugXs.clear();
        slugYs.clear();
        slugRectangles.clear();
        slugCount = 0;
        slugType.clear();

        totalTime = 0;

        // catY 1 puts the cat on the ground.
        catY =1;
        catX = Gdx.graphics.getWidth() / 3 - cat[catState].getWidth() / 2;
        lives = 3;

        setSpeeds();
    }

    //Set speeds of objects relative to score, varied by screen size
    public void setSpeeds(){
        //Set the cat jump gravity
        gravity = VIRTUAL_HEIGHT_RATIO * 0.2f;

        //Base speeds, raised by one for every 10 points scored
        dogSpeed = score / 10 + 8;
        arrowSpeed = score / 10 + 10;
        wolfSpeed = score / 10 + 8;
        slugSpeed = score / 10 + 2;
        birdSpeed = score / 10 + 6;

        //Have 3 tiers according to screen ratio
        if (VIRTUAL_HEIGHT_RATIO > 1.1) {
            dogSpeed = score / 10 + 9;
            arrowSpeed = score / 10 + 12;
            wolfSpeed = score / 10 + 9;
            slugSpeed = score / 10 + 3;
            birdSpeed = score / 10 + 7;
        }

        if (VIRTUAL_HEIGHT_RATIO < 0.9) {
            dogSpeed = score / 10 + 7;
            arrowSpeed = score / 10 + 8;
            wolfSpeed = score / 10 + 7;
            slugSpeed = score / 10 + 1;
            birdSpeed = score / 10 + 5;
        }
    }

    public void getTime(float gameTime) {
        //Split the time played in seconds into hours, minutes and seconds
        // The cast applies before the division. For example, 3725.6 seconds becomes 3725, which
        // gives 1 hour, 2 minutes, 5 seconds: "01:02:05".
        timeHours = (int) gameTime / 3600;
        timeMinutes = (int) (gameTime % 3600) / 60;
        timeSeconds = (int) gameTime % 60;
        timeString = String.format("%02d:%02d:%02d", timeHours, timeMinutes, timeSeconds);
    }

    public void moveBackground() {

        //Scroll image to the left or the right according to the direction of travel
        if ( this.directionOfTravel == +1 ) {
            this.xCoordBgA1 += Gdx.graphics.getDeltaTime() * this.BACKGROUND_MOVE_SPEEDA;
            this.xCoordBgB1 += Gdx.graphics.getDeltaTime() * this.BACKGROUND_MOVE_SPEEDB;
            this.xCoordFgC1 += Gdx.graphics.getDeltaTime() * this.FOREGROUND_MOVE_SPEEDC;
        } else  {
            this.xCoordBgA1 -= Gdx.graphics.getDeltaTime() * this.BACKGROUND_MOVE_SPEEDA;
            this.xCoordBgB1 -= Gdx.graphics.getDeltaTime() * this.BACKGROUND_MOVE_SPEEDB;
            this.xCoordFgC1 -= Gdx.graphics.getDeltaTime() * this.FOREGROUND_MOVE_SPEEDC;
        }
        // The second copy of each layer sits one screen width to the right of the first, so the
        // two tile across the screen.
        xCoordBgA2 = this.xCoordBgA1 + xMaxA;
        // Scrolling right, once the first copy reaches 0 it jumps back one width, and the second
        // copy is put at 0.
        if ( this.xCoordBgA1 >= 0 && this.directionOfTravel == +1 ) {
            this.xCoordBgA1 = xMaxA * directionOfTravel * -1;
            xCoordBgA2 = 0;
        }
        // Scrolling left, once the first copy reaches -width it is put back at 0. The second copy
        // is placed at +width for this frame.
        if ( this.xCoordBgA1 <= xMaxA * directionOfTravel && this.directionOfTravel == -1 ) {
            this.xCoordBgA2 = xMaxA * directionOfTravel * -1;
            this.xCoordBgA1 = 0;
        }
        // The middle layer moves at 150 and the front layer at 225, against 100 for the back
        // layer. The different speeds give the depth effect.
        xCoordBgB2 = this.xCoordBgB1 + xMaxB;
        if ( this.xCoordBgB1 >= 0 && this.directionOfTravel == +1 ) {
            this.xCoordBgB1 = xMaxB * directionOfTravel * -1;
            xCoordBgB2 = 0;
        }
        if ( this.xCoordBgB1 <= xMaxB * directionOfTravel && this.directionOfTravel == -1 ) {
            this.xCoordBgB2 = xMaxB * directionOfTravel * -1;
            this.xCoordBgB1 = 0;
        }
        xCoordFgC2 = this.xCoordFgC1 + xMaxC;
        if ( this.xCoordFgC1 >= 0 && this.directionOfTravel == +1 ) {
            this.xCoordFgC1 = xMaxC * directionOfTravel * -1;
            xCoordFgC2 = 0;
        }
        if ( this.xCoordFgC1 <= xMaxC * directionOfTravel && this.directionOfTravel == -1 ) {
            this.xCoordFgC2 = xMaxC * directionOfTravel * -1;
            this.xCoordFgC1 = 0;
        }
        // The layers are drawn back to front. Each is stretched to the full screen, which is why
        // the wrap distance is the screen width.
        batch.draw(backgroundA1, xCoordBgA1, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.draw(backgroundA2, xCoordBgA2, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.draw(backgroundB1, xCoordBgB1, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.draw(backgroundB2, xCoordBgB2, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.draw(foregroundC1, xCoordFgC1, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.draw(foregroundC2, xCoordFgC2, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void render () {
        //Draw a batch of objects using the SpriteBatch command
        batch.begin();

        moveBackground = 0;

        // The && binds tighter than the ||, so the catY test applies only to game state 2: the
        // backdrop always scrolls on the intro, home and play screens, and on the game over screen
        // only while catY is at least 1.
        if (gameState == -1 || gameState == 0 || gameState == 1 || gameState == 2 && catY >= 1) {
            moveBackground();
            //Do this only once at the start of the game
            if(gameState == -1) {
                gameState = 0;
            }
        }

        //Place objects and set game status depending on player progress
        if(gameState == 1) {
            //Add a bird every 100 frames
            if (birdCount < 100) {
                birdCount++;
            } else {
                birdCount = 0;
                makeBird();
            }

            //Draw the birds flying across the screen
            birdRectangles.clear();
            // Each frame every bird is drawn at its current position, then moved, and its hit box
            // is rebuilt from the moved position. The list was cleared just above, so index i here
            // always lines up with index i in birdXs, birdYs and birdType.
            for (int i = 0; i < birdXs.size(); i++) {
                // birdFrame is shared by all birds and advances once per bird drawn, so with
                // several birds on screen each one shows a different wing frame. It wraps through
                // 0 to 3, the second index of bird.
                birdFrame++;
                if (birdFrame > 3) {
                    birdFrame = 0;
                }
                batch.draw(bird[birdType.get(i)][birdFrame], birdXs.get(i), birdYs.get(i));
                birdXs.set(i, birdXs.get(i) - birdSpeed);
                birdRectangles.add(new Rectangle(birdXs.get(i), birdYs.get(i), bird[birdType.get(i)][birdFrame].getWidth(), bird[birdType.get(i)][birdFrame].getHeight()));
            }

            //Add a dog along the bottom of the screen every 350 frames
            if (dogCount < 350) {
                dogCount++;

            } else {
                dogCount = 0;
                makeDog();
            }
            // The frame counter further down lets dogState reach 4. This reset runs before the
            // draw so the index stays within the four dog textures.
            if (dogState > 3) {
                dogState = 0;
            }
            // The speeds are recomputed from the score before each group of objects moves, so
            // points scored earlier in play speed things up right away.
            setSpeeds();
            //Draw the dog
            dogRectangles.clear();
            for (int i = 0; i < dogXs.size(); i++) {
                batch.draw(dog[dogState], dogXs.get(i), dogYs.get(i));
                dogXs.set(i, dogXs.get(i) - dogSpeed);
                // The bark only plays on a frame where the x position equals exactly half the
                // screen width. x moves in steps of dogSpeed, so whether that frame happens
                // depends on the width and the speed.
                if (dogXs.get(i)  == Gdx.graphics.getWidth() / 2 ) {
                    bark.play();
                }
                dogRectangles.add(new Rectangle(dogXs.get(i), dogYs.get(i), dog[dogState].getWidth(), dog[dogState].getHeight()));
            }

            //Add an arrow every 450 frames
            if (arrowCount < 450) {
                arrowCount++;
            } else {
                arrowCount = 0;
                makeArrow();
            }
            // Same guard as for the dog: arrowState can reach 4, and arrow has four entries.
            if (arrowState > 3) {
                arrowState = 0;
            }
            setSpeeds();

            //Draw the arrows flying across the screen
            arrowRectangles.clear();
            for (int i = 0; i < arrowXs.size(); i++) {
                batch.draw(arrow[arrowState], arrowXs.get(i), arrowYs.get(i));
                arrowXs.set(i, arrowXs.get(i) - arrowSpeed);

                // Plays only when the x position lands exactly on half the screen width, as with
                // the dog.
                if (arrowXs.get(i)  == Gdx.graphics.getWidth() / 2 ) {
                    arrowshot.play();
                }
                arrowRectangles.add(new Rectangle(arrowXs.get(i), arrowYs.get(i), arrow[arrowState].getWidth(), arrow[arrowState].getHeight()));
            }

            //Add a wolf every 2000 frames
            if (wolfCount < 2000) {
                wolfCount++;
            } else {
                wolfCount = 0;
                makeWolf();
            }
            // Same guard: wolfState can reach 4, and wolf has four entries.
            if (wolfState > 3) {
                wolfState = 0;
            }
            setSpeeds();
            //Draw the wolf
            wolfRectangles.clear();
            for (int i = 0; i < wolfXs.size(); i++) {
                batch.draw(wolf[wolfState], wolfXs.get(i), wolfYs.get(i));
                wolfXs.set(i, wolfXs.get(i) - wolfSpeed);
                // Plays only when the x position lands exactly on half the screen width, as with
                // the dog.
                if (wolfXs.get(i)  == Gdx.graphics.getWidth() / 2 ) {
                    bark.play();
                }
                wolfRectangles.add(new Rectangle(wolfXs.get(i), wolfYs.get(i), wolf[wolfState].getWidth(), wolf[wolfState].getHeight()));
            }

           //Add a slug every 750 frames
            if (slugCount < 750) {
                slugCount++;
            } else {
                slugCount = 0;
                makeSlug();
            }
            setSpeeds();
            //Draw the slugs passing along the bottom of the screen
            slugRectangles.clear();
            for (int i = 0; i < slugXs.size(); i++) {
                batch.draw(slug[slugType.get(i)], slugXs.get(i), slugYs.get(i));
                slugXs.set(i, slugXs.get(i) - slugSpeed);
                slugRectangles.add(new Rectangle(slugXs.get(i), slugYs.get(i), slug[slugType.get(i)].getWidth(), slug[slugType.get(i)].getHeight()));

            }
            // A negative velocity moves the cat up, because catY is reduced by velocity each
            // frame. Gravity then adds to it until the cat falls again.
            if (Gdx.input.justTouched()) {
                        velocity = -10;
            }

            //Depending on the state of the game (or cat) change the animation frame used
            if (catPause < 10) {
                catPause++;
            } else {
                //Choose the animation frame to show
                if (catState < catStateMax) {
                        catState++;
                } else {
                        // After wrapping, catStateMax goes back to 7, the normal jump cycle.
                        catState = 0;
                        catStateMax = 7;
                }
                catPause = 0;
            }

            if (dogPause < 10) {
                dogPause++;
            } else {
                if (dogState < 4) {
                    dogState++;
                } else {
                    dogState = 0;
                }
                dogPause = 0;
            }

            if (arrowPause < 10) {
                arrowPause++;
            } else {
                if (arrowState < 4) {
                    arrowState++;
                } else {
                    arrowState = 0;
                }
                arrowPause = 0;
            }

            if (wolfPause < 10) {
                wolfPause++;
            } else {
                if (wolfState < 4) {
                    wolfState++;
                } else {
                    wolfState = 0;
                }
                wolfPause = 0;
            }

            //Make the cat jump and switch direction on screen edge
            velocity = velocity + gravity;
            //Falling
            catY = (int) (catY - velocity);
            // At either edge the cat is pushed back by one step and its direction flips. The right
            // limit lets half the sprite go past the edge.
            if (catX <= 0) {
                catX = catX + jumpX;
                moveDirection = 1;
            } else {
            if (catX >= Gdx.graphics.getWidth() - (cat[catState].getWidth() / 2)) {
                    catX = catX - jumpX;
                    moveDirection = -1;
                }
            }
            if (moveDirection == +1) {
                catX = catX + jumpX;
            } else {
                catX = catX - jumpX;
            }
            // Ground level is catY == 1, not 0. The home page and the walking and scoring checks
            // below test for exactly 1.
            if (catY <= 0) {
                catY = 1;
            }
       } else {
         if (gameState == 0) {
           displayHomePage();
           // The walking cat is drawn only while it is on the ground.
           if (catY == 1) {
               batch.draw(catWalk[catState], catX, catY);
              }
           //Start another round of game
            if (Gdx.input.justTouched()) {
                gameState = 1;
                // The count goes up on the tap that starts play. It is written to storage on the
                // game over screen.
                numberOfGamesPlayed++;
             }
        } else {
            if (gameState == 2 ){
                //End of game screen
                saveScoreSheet();
                if (Gdx.input.justTouched()) {
                    // gameAdCount flips between 0 and 1 on each restart tap, so every other restart
                    // tries to show an interstitial.
                    if (gameAdCount == 0) {
                        gameAdCount = 1;

                        // The interstitial is requested only when the ads controller reports a
                        // Wi-Fi connection. The runnable runs when the ad is closed.
                        if (adsController.isWifiConnected()) {
                            adsController.showInterstitialAd(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("Interstitial app closed");
                                }
                            });
                        } else {
                            System.out.println("Interstitial ad not (yet) loaded");
                        }

                    } else {
                        gameAdCount = 0;
                    }

                    //Start another round of game
                    if (Gdx.input.justTouched()) {
                    //Delete objects & restart game
                     clearGame();
                    }
                }
               //Start another game
                if (Gdx.input.justTouched()) {
                 // Game state is set to play before clearGame, so the next frame starts a fresh
                 // round with 3 lives, score 0 and empty object lists.
                 gameState = 1;
                 //Delete objects & restart game

                 clearGame();
               }
            }
        }

       }

        // Drawing the cat, collisions, scores and the timer apply only to play (1) and game over
        // (2). The home page draws its own cat.
        if(gameState > 0) {
            // On the ground (catY == 1) the walking frames and their sizes are used. In the air
            // the jump frames are used.
            if (catY == 1) {
                if(gameState == 2) {
                    //Game over
                    batch.draw(deadCat,catX, catY);
                } else {
                    batch.draw(catWalk[catState],catX, catY);
                }
                //Loop through the cat animation drawables
                if (catState > catStateMax) {
                    catState = 0;
                    catStateMax = 9;
                }
                // The hit box takes its size from the frame just drawn, so it changes with the
                // animation.
                catRectangle = new Rectangle(catX, catY, catWalk[catState].getWidth(), catWalk[catState].getHeight());
                for (int i = 0; i < birdRectangles.size(); i++) {
                    // A bird hit removes the matching entry from all four bird lists at the same
                    // index, which keeps them aligned. The break stops the loop, since removing
                    // shifts later indices, so at most one bird is eaten per frame.
                    if (Intersector.overlaps(catRectangle, birdRectangles.get(i))) {
                        score++;
                        //Play audio

                        point.play();

                        birdRectangles.remove(i);
                        birdXs.remove(i);
                        birdYs.remove(i);
                        birdType.remove(i);
                        break;
                    }
                }
            } else {
                if(gameState == 2) {
                    //Cat in flight until reaching the ground
                    if (catY >= 1) {
                        //Death screen
                        batch.draw(deadCat, catX, catY);
                        velocity = velocity + gravity;
                        //Falling
                        catY = (int) (catY - velocity);
                        //Land on the ground (catY 1), where the dead cat stays drawn
                        if (catY <= 0) {
                            catY = 1;
                        }
                    }
                } else {
                    //Standard game in progress
                    batch.draw(cat[catState], catX, catY);
                }
                //Loop through the cat animation drawables
                if (catState > catStateMax) {
                    catState = 0;
                    catStateMax = 7;
                }
                catRectangle = new Rectangle(catX, catY, cat[catState].getWidth(), cat[catState].getHeight());
                for (int i = 0; i < birdRectangles.size(); i++) {
                    // Same scoring rule as on the ground: at most one bird per frame, with the
                    // parallel lists trimmed together.
                    if (Intersector.overlaps(catRectangle, birdRectangles.get(i))) {
                        score++;
                        //Play audio if a bird is eaten
                        point.play();

                        birdRectangles.remove(i);
                        birdXs.remove(i);
                        birdYs.remove(i);
                        birdType.remove(i);
                        break;
                    }
                }
            }

            //Check for lives lost, including slowing down (undo animations), low lives left, update the game status
            for (int i = 0; i < dogRectangles.size(); i++) {
                if (Intersector.overlaps(catRectangle, dogRectangles.get(i))) {
                    //Lose a life
                    //Play sad cat sound
                    lifeLost.play();

                    //Delete objects from collection & change game screen
                    dogRectangles.remove(i);
                    dogXs.remove(i);
                    dogYs.remove(i);
                    // On the last life, lives is not reduced. The state switches to game over and
                    // lives still shows 1.
                    if (lives > 1) {
                        lives--;
                        // A hit moves the cat animation to a range higher in the frame arrays. 7
                        // is used for the jump cycle and 9 for the walking cycle.
                        if(catStateMax == 7) {
                            catState = catState + 7;
                            catStateMax = catStateMax + 7;
                        }
                        // This test runs after the one above. If catStateMax was 7 it is now 14,
                        // so this block does not also fire for the same hit.
                        if(catStateMax == 9) {
                            catState = catState + 9;
                            catStateMax = catStateMax + 9;
                        }

                    } else {
                        //Game over
                        gameState = 2;
                    }
                }
            }
            // Same life-loss rules as for dogs. The two arrow lists are trimmed at the same index
            // as the hit box.
            for (int i = 0; i < arrowRectangles.size(); i++) {
                if (Intersector.overlaps(catRectangle, arrowRectangles.get(i))) {
                    //Lose a life
                    //Play sad cat sound
                    lifeLost.play();

                    //Delete objects from collection & change game screen
                    arrowRectangles.remove(i);
                    arrowXs.remove(i);
                    arrowYs.remove(i);
                    if (lives > 1) {
                        lives--;
                        if(catStateMax == 7) {
                            catState = catState + 7;
                            catStateMax = catStateMax + 7;
                        }
                        if(catStateMax == 9) {
                            catState = catState + 9;
                            catStateMax = catStateMax + 9;
                        }

                    } else {
                        //Game over
                        gameState = 2;
                    }
                }
            }
            // Same life-loss rules as for dogs.
            for (int i = 0; i < wolfRectangles.size(); i++) {
                if (Intersector.overlaps(catRectangle, wolfRectangles.get(i))) {
                    //Lose a life
                    //Play sad cat sound
                    lifeLost.play();

                    //Delete objects from collection & change game screen
                    wolfRectangles.remove(i);
                    wolfXs.remove(i);
                    wolfYs.remove(i);
                    if (lives > 1) {
                        lives--;
                        if(catStateMax == 7) {
                            catState = catState + 7;
                            catStateMax = catStateMax + 7;
                        }
                        if(catStateMax == 9) {
                            catState = catState + 9;
                            catStateMax = catStateMax + 9;
                        }

                    } else {
                        //Game over
                        gameState = 2;
                    }
                }
            }
            // Same life-loss rules as for dogs. slugType must also be trimmed, because the slug
            // draw loop indexes it in parallel with the positions.
            for (int i = 0; i < slugRectangles.size(); i++) {
                if (Intersector.overlaps(catRectangle, slugRectangles.get(i))) {
                    //Lose a life
                    //Play sad cat sound
                    lifeLost.play();

                    //Delete objects from collection & change game screen
                    slugRectangles.remove(i);
                    slugXs.remove(i);
                    slugYs.remove(i);
                    slugType.remove(i);
                    if (lives > 1) {
                        lives--;
                        if(catStateMax == 7) {
                            catState = catState + 7;
                            catStateMax = catStateMax + 7;
                        }
                        if(catStateMax == 9) {
                            catState = catState + 9;
                            catStateMax = catStateMax + 9;
                        }

                    } else {
                        //Game over
                        gameState = 2;
                    }
                }
            }

            // The records are updated every frame during play and game over, so they are already
            // current when saveScoreSheet runs.
            updateRecords();
            displayScores();
            // The raw delta is not smoothed, so the timer follows real elapsed seconds. It counts
            // only in play, so time on the game over screen is not added to the round.
            if (gameState == 1) {
                totalTime = totalTime + Gdx.graphics.getRawDeltaTime();
            }
            getTime(totalTime);
        }
        batch.end();
    }

    public void displayTimer() {

    }

    @Override
    public void dispose() {


        // The records are brought up to date and saved, so a round closed mid-play keeps them.
        updateRecords();
        saveScoreSheet();
        batch.dispose();
    }
}
