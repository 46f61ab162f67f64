/*
 * String names of remote keys, each equal to its field name. ControlViewModel.sendKey takes these
 * and forwards them unchanged to a connector.
 */
package keys;

/** The names of the remote's keys. */
public final class RcKeys {
    /**
     * sendKey takes any String, so nothing checks that a key comes from this list.
     */
    public static final String rc_power = "rc_power";
    public static final String rc_home = "rc_home";
    public static final String rc_back = "rc_back";
    public static final String rc_menu = "rc_menu";
    public static final String rc_up = "rc_up";
    public static final String rc_down = "rc_down";
    public static final String rc_left = "rc_left";
    public static final String rc_right = "rc_right";
    public static final String rc_ok = "rc_ok";
    public static final String rc_volume_up = "rc_volume_up";
    public static final String rc_volume_down = "rc_volume_down";
    public static final String rc_mute = "rc_mute";
    public static final String rc_channel_up = "rc_channel_up";
    public static final String rc_channel_down = "rc_channel_down";
    public static final String rc_play_pause = "rc_play_pause";
}
