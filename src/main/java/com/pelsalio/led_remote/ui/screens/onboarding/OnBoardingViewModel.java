package com.pelsalio.led_remote.ui.screens.onboarding;

import analytics.AnalyticsHelper;

import controller.ControllerManager;

import flows.MappedFlow;

import onboardingdata.OnboardingUiDefaults;
import onboardingdata.UserDataStore;

import onboardingtasks.FinishOnboardingTask;

import settings.SettingsRepository;

import V9.x_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import fa.E_2;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;

public final class OnBoardingViewModel extends ViewModel {
    public final AnalyticsHelper analyticsHelper;

    public final ControllerManager controllerManager;

    public final SettingsRepository settings;

    public final c0_2 uiState;

    static {
        // Resolves the class name; the result is not kept.
        x_2.a(OnBoardingViewModel.class).b();
    }

    /**
     * dataStore is read only here to build the onboarding state; it is not kept in a field, so
     * nothing later can reach it through this view model.
     */
    public OnBoardingViewModel(UserDataStore dataStore, SettingsRepository settings, AnalyticsHelper analyticsHelper, ControllerManager controllerManager) {
        this.settings = settings;
        this.analyticsHelper = analyticsHelper;
        this.controllerManager = controllerManager;
        // The shared onboarding state, OnboardingUiDefaults.INITIAL until the stored data arrives.
        this.uiState = i0_2.u(new MappedFlow(dataStore.data, 4), b0_2.j(this), l0_2.a(5000L, 2), OnboardingUiDefaults.INITIAL);
    }

    /**
     * Passes this instance to FinishOnboardingTask, giving the task access to the public settings,
     * analytics and controller fields.
     */
    public final void finishOnboarding() {
        E_2.y(b0_2.j(this), null, 0, new FinishOnboardingTask(this, null), 3);
    }
}
