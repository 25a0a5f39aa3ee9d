package xx.hdvideo.player;

/**
 * These fields are public, static and non-final, so any class can reassign them at run time.
 */
public final class AppConfig {
    public static String storeUrl="https://play.google.com/store/apps/developer?id=Sample+Studio";

    /**
     * Holds HTML anchor markup, not a bare address.
     */
    public static String privacyPolicyLink="<a href='https://policy.example/2018/12/1-overview-this-privacy-policy.html'> ( User Protocol )</a>";

	public static String adUnitId="YOUR_ADMOB_AD_UNIT_ID";
	public static String adAppId="YOUR_ADMOB_APP_ID";
    public static String analyticsId="YOUR_APP_ID";
    public static String facebookPlacementOne="YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookPlacementTwo="YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookPlacementThree="YOUR_FACEBOOK_PLACEMENT_ID_3";
	public static boolean adsEnabled=true;
}
