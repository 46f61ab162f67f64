/*
 * Re-exposes R.string ids for three step-by-step guides: enabling Bluetooth permissions, finding
 * the TV's IP address and finding its MAC address. Each field holds a resource id, not text, and
 * the text comes from the app's resources for the current locale. Adding a step therefore needs
 * both a strings.xml entry and a field here.
 */
package resources;

import com.pelsalio.led_remote.R;

/** Ids of the app's string resources (res/values/strings.xml). */
public final class StringResources {
    /**
     * The Bluetooth guide has no separate title id. This one heads it and is followed by a
     * description and six steps.
     */
    public static final int enable_bluetooth_permissions = R.string.enable_bluetooth_permissions;
    public static final int enable_bluetooth_permissions_description = R.string.enable_bluetooth_permissions_description;
    public static final int enable_bluetooth_permissions_step1 = R.string.enable_bluetooth_permissions_step1;
    public static final int enable_bluetooth_permissions_step2 = R.string.enable_bluetooth_permissions_step2;
    public static final int enable_bluetooth_permissions_step3 = R.string.enable_bluetooth_permissions_step3;
    public static final int enable_bluetooth_permissions_step4 = R.string.enable_bluetooth_permissions_step4;
    public static final int enable_bluetooth_permissions_step5 = R.string.enable_bluetooth_permissions_step5;
    public static final int enable_bluetooth_permissions_step6 = R.string.enable_bluetooth_permissions_step6;
    /**
     * The IP guide has a title, a description and five steps.
     */
    public static final int find_your_tv_ip_title = R.string.find_your_tv_ip_title;
    public static final int find_your_tv_ip_description = R.string.find_your_tv_ip_description;
    public static final int find_your_tv_ip_step1 = R.string.find_your_tv_ip_step1;
    public static final int find_your_tv_ip_step2 = R.string.find_your_tv_ip_step2;
    public static final int find_your_tv_ip_step3 = R.string.find_your_tv_ip_step3;
    public static final int find_your_tv_ip_step4 = R.string.find_your_tv_ip_step4;
    public static final int find_your_tv_ip_step5 = R.string.find_your_tv_ip_step5;
    /**
     * The MAC guide has the same shape as the IP guide: a title, a description and five steps.
     */
    public static final int find_your_tv_mac_title = R.string.find_your_tv_mac_title;
    public static final int find_your_tv_mac_description = R.string.find_your_tv_mac_description;
    public static final int find_your_tv_mac_step1 = R.string.find_your_tv_mac_step1;
    public static final int find_your_tv_mac_step2 = R.string.find_your_tv_mac_step2;
    public static final int find_your_tv_mac_step3 = R.string.find_your_tv_mac_step3;
    public static final int find_your_tv_mac_step4 = R.string.find_your_tv_mac_step4;
    public static final int find_your_tv_mac_step5 = R.string.find_your_tv_mac_step5;
}
