/*
 * Exposes one UI state for the control scaffold by combining the controller's connection state
 * with the settings flow through CombinedFlow, and holds the latest result as a StateFlow in the
 * view model scope.
 */
package com.pelsalio.led_remote.feature.control.navigation;

import theme.DynamicColorSelector;
import controller.ControllerManager;
import flows.CombinedFlow;
import scaffold.ScaffoldUiDefaults;
import settings.AppSettings;
import settings.SettingsRepository;
import uistate.ScaffoldUiState;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ScaffoldViewModel extends ViewModel {

    public final DynamicColorSelector dynamicColorSelector;
    public final AppSettings settings;
    public final ControllerManager controllerManager;
    public final StateFlow uiState;

    public ScaffoldViewModel(
            DynamicColorSelector dynamicColorSelector,
            AppSettings settings,
            ControllerManager controllerManager,
            SettingsRepository stateSource
    ) {
        this.dynamicColorSelector = dynamicColorSelector;
        this.settings = settings;
        this.controllerManager = controllerManager;

        // The status reference is read once here; swapping controllerManager.controllerState later
        // does not reach uiState.
        MutableStateFlow status = controllerManager.controllerState.connectionState;
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for 5 seconds after the
        // last collector leaves, so a quick resubscribe does not restart it, and it never expires
        // the cached value. INITIAL is the value until the combined flow first emits.
        this.uiState = FlowKt.stateIn(
                new CombinedFlow(status, stateSource.settingsFlow, new ScaffoldUiDefaults(3, null, 3)),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                ScaffoldUiState.INITIAL
        );
    }

    static {
        Reflection.getOrCreateKotlinClass(ScaffoldViewModel.class).getSimpleName();
    }
}
