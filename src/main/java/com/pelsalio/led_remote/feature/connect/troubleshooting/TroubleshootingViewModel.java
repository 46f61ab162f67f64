/*
 * Resolves which troubleshooting step a screen should show from two saved-state arguments, an
 * index and a connector name. For the name "GENERAL" the step comes from a fixed in-class map
 * keyed by index. For any other name the step list is fetched from the connector factory and
 * searched by each step's id. The result is fixed once in the constructor and may be null when
 * nothing matches.
 */
package com.pelsalio.led_remote.feature.connect.troubleshooting;

import resources.StringResources;
import tips.TroubleshootingStep;
import tips.TroubleshootingStepGroup;

import connector.ConnectorFactory;
import controller.ControllerManager;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TroubleshootingViewModel extends ViewModel {

    // Steps used for the "GENERAL" connector, keyed by troubleshooting index.
    public static final LinkedHashMap GENERAL_STEPS;

    public final ControllerManager controllerManager;
    public final int stepIndex;
    /**
     * Step chosen in the constructor; null when the map has no such key, the factory returns no
     * list, or no listed step has a matching id.
     */
    public final TroubleshootingStep step;

    /**
     * Runs the whole lookup eagerly, so the chosen step does not follow later changes to the
     * saved-state values.
     */
    public TroubleshootingViewModel(
            SavedStateHandle savedStateHandle,
            ConnectorFactory connectorFactory,
            ControllerManager controllerManager
    ) {

        this.controllerManager = controllerManager;

        // The stored value must be an Integer or null; any other type fails this cast with a
        // ClassCastException.
        Integer input = (Integer) savedStateHandle.get("troubleshooting_idx");
        // A missing index falls back to 0, so a "GENERAL" screen opened without an index shows the
        // map entry at key 0.
        this.stepIndex = input != null ? input.intValue() : 0;

        String connectorName = (String) savedStateHandle.get("connector_name");
        TroubleshootingStep stepTip;

        // areEqual is null-safe, so a missing connector name takes the factory branch with a null
        // name.
        if (Intrinsics.areEqual(connectorName, "GENERAL")) {
            // Looked up by the map key, not by the step's own id field; the int is boxed to an
            // Integer key, and an index outside 0 to 2 yields null.
            stepTip = (TroubleshootingStep) GENERAL_STEPS.get(stepIndex);
        } else {
            // The factory may return null, which is checked below.
            List stepTipList = connectorFactory.troubleshootingSteps(connectorName);
            stepTip = null;
            if (stepTipList != null) {
                Iterator iterator = stepTipList.iterator();
                // Linear scan that stops at the first step whose id equals the index, so if two
                // steps share an id the earlier one wins: ids [0, 2, 2] with index 2 pick the
                // second element.
                do {
                    if (!iterator.hasNext()) break;
                    TroubleshootingStep candidate = (TroubleshootingStep) iterator.next();
                    if (candidate.id == stepIndex) {
                        stepTip = candidate;
                        break;
                    }
                } while (true);
            }
        }

        this.step = stepTip;
    }

    static {
        Reflection.getOrCreateKotlinClass(TroubleshootingViewModel.class).getSimpleName();

        // linkedMapOf keeps insertion order, so iteration yields keys 0, 1, 2. Each entry pairs a
        // key with a step built from string resource ids, and the numeric and boolean arguments
        // are passed through as they stand.
        GENERAL_STEPS = MapsKt.linkedMapOf(
                new Pair(0, new TroubleshootingStep(
                        0,
                        StringResources.enable_bluetooth_permissions,
                        false,
                        false,
                        StringResources.enable_bluetooth_permissions_description,
                        CollectionsKt.arrayListOf(
                                new TroubleshootingStepGroup(
                                        null,
                                        null,
                                        false,
                                        CollectionsKt.arrayListOf(
                                                StringResources.enable_bluetooth_permissions_step1,
                                                StringResources.enable_bluetooth_permissions_step2,
                                                StringResources.enable_bluetooth_permissions_step3,
                                                StringResources.enable_bluetooth_permissions_step4,
                                                StringResources.enable_bluetooth_permissions_step5,
                                                StringResources.enable_bluetooth_permissions_step6
                                        ),
                                        7
                                )
                        ),
                        12
                )),

                new Pair(1, new TroubleshootingStep(
                        1,
                        StringResources.find_your_tv_ip_title,
                        false,
                        false,
                        StringResources.find_your_tv_ip_description,
                        CollectionsKt.arrayListOf(
                                new TroubleshootingStepGroup(
                                        null,
                                        null,
                                        true,
                                        CollectionsKt.arrayListOf(
                                                StringResources.find_your_tv_ip_step1,
                                                StringResources.find_your_tv_ip_step2,
                                                StringResources.find_your_tv_ip_step3,
                                                StringResources.find_your_tv_ip_step4,
                                                StringResources.find_your_tv_ip_step5
                                        ),
                                        3
                                )
                        ),
                        12
                )),

                new Pair(2, new TroubleshootingStep(
                        1,
                        StringResources.find_your_tv_mac_title,
                        false,
                        false,
                        StringResources.find_your_tv_mac_description,
                        CollectionsKt.arrayListOf(
                                new TroubleshootingStepGroup(
                                        null,
                                        null,
                                        true,
                                        CollectionsKt.arrayListOf(
                                                StringResources.find_your_tv_mac_step1,
                                                StringResources.find_your_tv_mac_step2,
                                                StringResources.find_your_tv_mac_step3,
                                                StringResources.find_your_tv_mac_step4,
                                                StringResources.find_your_tv_mac_step5
                                        ),
                                        3
                                )
                        ),
                        12
                ))
        );
    }
}
