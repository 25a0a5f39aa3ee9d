/*
 * Preference key strings; MyApp reads the screen orientation under searchOrdersKey.
 */
package xx.hdvideo.player.Model;

public final class PrefKeys {

  public static String lastOpenedPageKey = "PREF_LAST_OPSEN_PAGE";
  public static String searchOrdersKey = "PREF_SEARCH_ORDERS";
}
