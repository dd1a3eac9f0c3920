package com.belrania.game.desktop;

import com.belrania.game.AdsController;

//Stand-in for the ad service, which is not rebuilt here: no ad is shown. It reports Wi-Fi as
//connected, prints a line where an interstitial would show and then runs the Runnable as the ad closing.
public class StubAdsController implements AdsController {

    @Override
    public boolean isWifiConnected() {
        return true;
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        System.out.println("Stub ads: an interstitial would show here");
        then.run();
    }
}
