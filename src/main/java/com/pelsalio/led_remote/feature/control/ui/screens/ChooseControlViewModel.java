/*
 * Backs the remote-choosing screen: it holds a count of remote key constants, a mutable map of
 * remotes that starts empty, and a watch state built from the settings flow. selectRemote starts
 * an asynchronous selection in the view model scope and records the chosen id on the repository at
 * once. A feature flag decides whether a watch-related flow over settings and the key mapper is
 * built during construction.
 */
package com.pelsalio.led_remote.feature.control.ui.screens;

import theme.DynamicColorSelector;
import connection.ConnectionSettings;
import discovery.DeviceDiscoveryManager;
import flows.CombinedFlow;
import flows.WatchDefaults;
import flows.WatchState;
import keys.RcKeys;
import remotes.RemoteControlRepository;
import remotes.SelectRemoteAction;
import analytics.FeatureFlagHelper;
import settings.SettingsRepository;
import remote.KeyMapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public final class ChooseControlViewModel extends ViewModel {

    public final RemoteControlRepository remoteControlRepository;
    public final ConnectionSettings deviceConnector;
    public final DynamicColorSelector dynamicColorSelector;
    public final DeviceDiscoveryManager deviceDiscoveryManager;
    public final int remoteCount;
    public final MutableStateFlow remotesState;
    public final WatchState watchState;

    public ChooseControlViewModel(
            RemoteControlRepository remoteControlRepository,
            ConnectionSettings deviceConnector,
            DynamicColorSelector dynamicColorSelector,
            DeviceDiscoveryManager deviceDiscoveryManager,
            KeyMapper watchSettings,
            SettingsRepository stateSource,
            FeatureFlagHelper featureFlags
    ) {
        this.remoteControlRepository = remoteControlRepository;
        this.deviceConnector = deviceConnector;
        this.dynamicColorSelector = dynamicColorSelector;
        this.deviceDiscoveryManager = deviceDiscoveryManager;
        // Counts the RcKeys fields whose names start with "rc_".
        Field[] fields = RcKeys.class.getFields();
        Intrinsics.checkNotNullExpressionValue(fields, "getFields(...)");
        int count = 0;
        for (Field field : fields) {
            String name = field.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // ignoreCase is false, so a field named "RC_POWER" is not counted while "rc_power" is.
            if (StringsKt.startsWith(name, "rc_", false)) {
                count++;
            }
        }
        this.remoteCount = count;
        // Starts as an empty map; nothing in the constructor fills it.
        this.remotesState = StateFlowKt.MutableStateFlow(new LinkedHashMap());

        Flow stateFlow = stateSource.settingsFlow;
        this.watchState = new WatchState(stateFlow, 2);

        // Checked once at construction; turning the flag on later does not build the flow for this
        // instance.
        if (featureFlags.isEnabled("enable_watch_feature")) {
            FlowKt.transformLatest(
                    new CombinedFlow(stateFlow, watchSettings, this, 3),
                    new WatchDefaults(3, null, 2)
            );
        }
    }

    /**
     * remoteId must not be null; the intrinsic check throws before anything is launched.
     */
    public final void selectRemote(String remoteId) {
        Intrinsics.checkNotNullParameter(remoteId, "remoteId");
        // The action runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectRemoteAction(remoteControlRepository, remoteId, null));
        // Assigned on the calling thread right after launch returns, so this assignment is not
        // ordered after the launched action finishes.
        remoteControlRepository.selectedRemoteId = remoteId;
    }

    static {
        Reflection.getOrCreateKotlinClass(ChooseControlViewModel.class).getSimpleName();
    }
}
