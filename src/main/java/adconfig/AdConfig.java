/*
 * Holds the ad settings in three groups that Gson fills from JSON by field name, so the JSON keys
 * must match these field names. There are no setters, and AdConfigProvider reads the values. The
 * open flags default to false, so an ad kind stays off unless the file turns it on.
 */
package adconfig;

/** The ad switches, read from res/raw/ad_config.json; absent values keep these defaults. */
public class AdConfig {
    private ScreenAd screenAd = new ScreenAd();
    private InterstitialAd interstitialAd = new InterstitialAd();
    private IncentiveAd incentiveAd = new IncentiveAd();

    public ScreenAd getScreenAd() { return screenAd; }
    public InterstitialAd getInterstitialAd() { return interstitialAd; }
    public IncentiveAd getIncentiveAd() { return incentiveAd; }

    /** Open-screen ad: on, on at the first boot too, wait time in seconds (0 = default). */
    public static class ScreenAd {
        private boolean isOpen;
        private boolean isFirstBootOpen;
        private int waitTime;

        public boolean isOpen() { return isOpen; }
        public boolean isFirstBootOpen() { return isFirstBootOpen; }
        public int getWaitTime() { return waitTime; }
    }

    /** Interstitial on tab switches: interval in minutes (-1 = none set), shows per day. */
    public static class InterstitialAd {
        private boolean isOpen;
        /**
         * -1 is the unset marker, which AdConfigProvider.adShowInterval turns into one minute; 0
         * stays a zero wait.
         */
        private int adInterval = -1;
        /**
         * Kept when the key is absent. The rewarded group's adNumber has no initializer, so it
         * defaults to 0.
         */
        private int adNumber = 10;

        public boolean isOpen() { return isOpen; }
        public int getAdInterval() { return adInterval; }
        public int getAdNumber() { return adNumber; }
    }

    /** Rewarded ad: button text, rewards per day, minutes that a reward opens the paid features. */
    public static class IncentiveAd {
        private boolean isOpen;
        private String btnText = "";
        private int adNumber;
        /**
         * AdConfigProvider multiplies this by 60,000 to get the free time, so 0 means a reward
         * opens nothing.
         */
        private int validMinutes;

        public boolean isOpen() { return isOpen; }
        public String getBtnText() { return btnText; }
        public int getAdNumber() { return adNumber; }
        public int getValidMinutes() { return validMinutes; }
    }
}
