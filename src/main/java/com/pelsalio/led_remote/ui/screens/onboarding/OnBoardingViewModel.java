/*
 * Exposes onboarding state for the screen and completes onboarding on request. The constructor
 * maps the user data store's stream into uiState, which the ViewModel scope keeps running while it
 * is collected. finishOnboarding launches a task in that same scope and hands it this ViewModel,
 * so the task can reach the settings, analytics and controller fields held here.
 */
package com.pelsalio.led_remote.ui.screens.onboarding;

import analytics.AnalyticsHelper;

import controller.ControllerManager;

import flows.MappedFlow;

import onboardingdata.OnboardingUiDefaults;
import onboardingdata.UserDataStore;

import onboardingtasks.FinishOnboardingTask;

import settings.SettingsRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class OnBoardingViewModel extends ViewModel {
    public final AnalyticsHelper analyticsHelper;

    public final ControllerManager controllerManager;

    public final SettingsRepository settings;

    public final StateFlow uiState;

    static {
        // Resolves the class name; the result is not kept.
        Reflection.getOrCreateKotlinClass(OnBoardingViewModel.class).getSimpleName();
    }

    public OnBoardingViewModel(UserDataStore dataStore, SettingsRepository settings, AnalyticsHelper analyticsHelper, ControllerManager controllerManager) {
        this.settings = settings;
        this.analyticsHelper = analyticsHelper;
        this.controllerManager = controllerManager;
        // The shared onboarding state, OnboardingUiDefaults.INITIAL until the stored data arrives.
        this.uiState = FlowKt.stateIn(new MappedFlow(dataStore.data, 4), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), OnboardingUiDefaults.INITIAL);
    }

    public final void finishOnboarding() {
        // Runs in the ViewModel scope, so the task is cancelled if the ViewModel is cleared before
        // it finishes; the call itself returns at once without waiting.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishOnboardingTask(this, null));
    }
}
