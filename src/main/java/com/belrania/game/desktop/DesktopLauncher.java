package com.belrania.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belrania.game.BelraNia;

//Desktop start of the game: a mouse click is the tap the game reads
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BelraNia");
        //The game counts frames, so the frame rate is fixed
        config.setForegroundFPS(60);
        // This is the size the tests assume, and speeds and gravity scale with its height.
        config.setWindowedMode(1776, 1080);
        // The stub ad service always reports Wi-Fi and runs the callback at once.
        new Lwjgl3Application(new BelraNia(new StubAdsController()), config);
    }
}
