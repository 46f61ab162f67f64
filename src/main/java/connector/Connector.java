/*
 * Wraps one named transport to the TV and tags each connect, key and text call with that name.
 */
package connector;

import java.util.List;

import tv.TvStandIn;

/** One way to reach the TV (network or Bluetooth), with its troubleshooting steps. */
public final class Connector {
    public final String name;
    /**
     * Raw list of the TroubleshootingStep objects that ConnectorFactory builds for this connector.
     */
    public final List steps;
    private final TvStandIn tv;

    public Connector(String name, List steps, TvStandIn tv) {
        this.name = name;
        this.steps = steps;
        this.tv = tv;
    }

    /** Returns the TV's installed apps. */
    public List<String> connect(String address) {
        return tv.connect(name, address);
    }

    public void sendKey(String key) {
        // Keys and text go through the same receive call and are told apart by the kind, key or
        // text.
        tv.receive(name, "key", key);
    }

    public void sendText(String text) {
        tv.receive(name, "text", text);
    }
}
