package tv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the TV (a device, not rebuilt): keeps every key and text it receives, as
 * "PATH key|text VALUE" with the connector it came over, and reports its installed apps on a connect.
 */
public final class TvStandIn {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final List<String> installedApps;

    public TvStandIn(List<String> installedApps) {
        this.installedApps = installedApps;
    }

    public List<String> connect(String path, String address) {
        received.add(path + " connect " + address);
        return installedApps;
    }

    public void receive(String path, String kind, Object value) {
        received.add(path + " " + kind + " " + value);
    }
}
