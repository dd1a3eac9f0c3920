package com.belrania.game;

//The ad service the game asks for an interstitial on the game over screen
public interface AdsController {

    /**
     * When this is false the game asks for no ad.
     */
    boolean isWifiConnected();

    //The Runnable runs when the ad is closed
    void showInterstitialAd(Runnable then);
}
