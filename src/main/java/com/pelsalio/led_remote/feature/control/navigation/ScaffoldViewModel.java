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
import androidx.lifecycle.b0_2;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;
import ia.l_2;
import ia.v0_2;

/**
 * Holds the scaffold UI state built from controller status and the state source's flow.
 */
public final class ScaffoldViewModel extends ViewModel {

    public final DynamicColorSelector dynamicColorSelector;
    public final AppSettings settings;
    public final ControllerManager controllerManager;
    public final c0_2 uiState;

    public ScaffoldViewModel(
            DynamicColorSelector dynamicColorSelector,
            AppSettings settings,
            ControllerManager controllerManager,
            SettingsRepository stateSource
    ) {
        this.dynamicColorSelector = dynamicColorSelector;
        this.settings = settings;
        this.controllerManager = controllerManager;

        // The status reference is read once here; swapping controllerManager.state later does not
        // reach uiState.
        v0_2 status = controllerManager.controllerState.connectionState;
        // ScaffoldUiState.INITIAL is passed as the starting value alongside the combined inputs.
        this.uiState = i0_2.u(
                new CombinedFlow(status, (l_2) stateSource.settingsFlow, new ScaffoldUiDefaults(3, null, 3)),
                b0_2.j(this),
                l0_2.a(5000L, 2),
                ScaffoldUiState.INITIAL
        );
    }

    static {
        Reflection.getOrCreateKotlinClass(ScaffoldViewModel.class).getSimpleName();
    }
}
