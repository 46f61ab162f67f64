/*
 * Single-value marker for the state in which no banner shows; the launcher prints it as its class
 * name.
 */
package bannerstate;

/** No banner shows. */
public enum BannerHidden {
    INSTANCE
}
