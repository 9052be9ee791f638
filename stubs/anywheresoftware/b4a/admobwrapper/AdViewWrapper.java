// Stand-in for the AdMob ad service's wrappers: it fetches and shows no ads.
package anywheresoftware.b4a.admobwrapper;

public class AdViewWrapper {
    public static class InterstitialAdWrapper {
        public void LoadAd() {
        }
    }
}
