/*
 * Stand-in for the Appnext ad SDK's banner record (no registry serves that SDK): the values the
 * popup's listeners and click tasks set and read. The stand-in popup loads none.
 */
package unnamed;

public class BannerData {
    String bannerId;
    String zoneId;
    String bannerParams;
    String zoneParams;
    String packageName;
    String clickUrl;
    String cacheBuster;
    boolean openInWebView;
    boolean clickInProgress;
    boolean followUpDone;
}
