/*
 * Builds the two connectors to the shared TV object, each with its troubleshooting steps, and
 * picks one for a device or finds steps by connector name. The network connector gets two steps,
 * on finding the TV's IP and MAC addresses; the Bluetooth one gets a single step on permissions.
 * Steps hold string resource ids, which the launcher turns into text.
 */
package connector;

import com.pelsalio.led_remote.core.datastore.Device;

import java.util.List;

import resources.StringResources;
import tips.TroubleshootingStep;
import tips.TroubleshootingStepGroup;
import tv.TvStandIn;

/** The app's network and Bluetooth connectors to the TV. */
public final class ConnectorFactory {
    public final Connector network;
    public final Connector bluetooth;

    public ConnectorFactory(TvStandIn tv) {
        // Step ids restart at 0 in each connector's list, so an id is only unique within one
        // connector.
        network = new Connector("NETWORK", List.of(
                step(0, StringResources.find_your_tv_ip_title, StringResources.find_your_tv_ip_description,
                        StringResources.find_your_tv_ip_step1, StringResources.find_your_tv_ip_step2,
                        StringResources.find_your_tv_ip_step3, StringResources.find_your_tv_ip_step4,
                        StringResources.find_your_tv_ip_step5),
                step(1, StringResources.find_your_tv_mac_title, StringResources.find_your_tv_mac_description,
                        StringResources.find_your_tv_mac_step1, StringResources.find_your_tv_mac_step2,
                        StringResources.find_your_tv_mac_step3, StringResources.find_your_tv_mac_step4,
                        StringResources.find_your_tv_mac_step5)), tv);
        bluetooth = new Connector("BLUETOOTH", List.of(
                step(0, StringResources.enable_bluetooth_permissions,
                        StringResources.enable_bluetooth_permissions_description,
                        StringResources.enable_bluetooth_permissions_step1,
                        StringResources.enable_bluetooth_permissions_step2,
                        StringResources.enable_bluetooth_permissions_step3,
                        StringResources.enable_bluetooth_permissions_step4,
                        StringResources.enable_bluetooth_permissions_step5,
                        StringResources.enable_bluetooth_permissions_step6)), tv);
    }

    /**
     * Each step gets a single group that holds all of its lines, in the order given; the remaining
     * constructor values are the same for every step.
     */
    private static TroubleshootingStep step(int id, int title, int description, Integer... lines) {
        return new TroubleshootingStep(id, title, false, false, description,
                List.of(new TroubleshootingStepGroup(null, null, true, List.of(lines), 3)), 12);
    }

    public Connector connector(Device device) {
        // A device flagged as Bluetooth uses the Bluetooth connector; every other device uses the
        // network one.
        return device.getBluetooth() ? bluetooth : network;
    }

    /** The steps of the named connector; null for an unknown name. */
    public List troubleshootingSteps(String name) {
        // Matches the name exactly, so NETWORK and BLUETOOTH find steps, while network or an
        // unknown name returns null.
        for (Connector connector : new Connector[] {network, bluetooth}) {
            if (connector.name.equals(name)) {
                return connector.steps;
            }
        }
        return null;
    }
}
