package discovery;

/** Finds TVs on the network; no member of it is used. */
public final class DeviceDiscoveryManager {
}
