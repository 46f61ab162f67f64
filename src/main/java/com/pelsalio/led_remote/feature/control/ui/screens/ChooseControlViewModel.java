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
import androidx.lifecycle.b0_2;

import fa.E_2;

import ia.i0_2;
import ia.l_2;
import ia.v0_2;

import kotlin.text.StringsKt;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * Backs the remote chooser: the selection, the count of known remote keys and the optional watch
 * state.
 */
public final class ChooseControlViewModel extends ViewModel {

    public final RemoteControlRepository remoteControlRepository;
    public final ConnectionSettings deviceConnector;
    public final DynamicColorSelector dynamicColorSelector;
    public final DeviceDiscoveryManager deviceDiscoveryManager;
    public final int remoteCount;
    public final v0_2 remotesState;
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
        // getFields returns public fields only, inherited ones included.
        Intrinsics.checkNotNullExpressionValue(fields, "getFields(...)");
        int count = 0;
        for (Field field : fields) {
            String name = field.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // The match is case-sensitive, so a field named "RC_x" is not counted.
            if (StringsKt.startsWith(name, "rc_", false)) {
                count++;
            }
        }
        // The count is taken once per instance, at construction.
        this.remoteCount = count;
        // The remote map starts empty.
        this.remotesState = i0_2.c(new LinkedHashMap());

        l_2 stateFlow = (l_2) stateSource.settingsFlow;
        this.watchState = new WatchState(stateFlow, 2);

        // The flag is read only at construction, so enabling it later has no effect on an existing
        // instance.
        if (featureFlags.isEnabled("enable_watch_feature")) {
            i0_2.v(
                    new CombinedFlow(stateFlow, watchSettings, this, 3),
                    new WatchDefaults(3, null, 2)
            );
        }
    }

    public final void selectRemote(String remoteId) {
        // A null remoteId throws here before anything is dispatched.
        Intrinsics.checkNotNullParameter(remoteId, "remoteId");
        E_2.y(b0_2.j(this), null, 0, new SelectRemoteAction(remoteControlRepository, remoteId, null), 3);
        // The repository field is written directly, separately from the SelectRemoteAction handed
        // off above.
        remoteControlRepository.selectedRemoteId = remoteId;
    }

    static {
        Reflection.getOrCreateKotlinClass(ChooseControlViewModel.class).getSimpleName();
    }
}
