package com.pelsalio.led_remote.ui.screens.premium;

import ads.AdmobCustomService;

import analytics.AdSettings;
import analytics.AnalyticsHelper;

import billing.AppBillingClient;
import billing.BillingNotReadyTask;
import billing.BillingReadyTask;
import billing.BillingState;

import combine.PreferencesCombiner;

import flows.CombinedFlow;

import preferences.PreferencesRepository;

import premiumstate.PremiumStartupTask;
import premiumstate.PremiumUiDefaults;

import services.SubscriptionChecker;

import transform.PremiumUiStateTransform;

import V9.x_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import fa.E_2;

import ia.X_2;
import ia.b0_2;
import ia.c0_2;
import ia.h0_2;
import ia.i0_2;
import ia.l0_2;
import ia.l_2;
import ia.v0_2;

public final class PremiumViewModel extends ViewModel {
    public static final int $stable;

    public final AnalyticsHelper analyticsHelper;

    public final AdmobCustomService admobCustomService;

    public final AppBillingClient billingClient;
    public final String source;

    public final h0_2 events;

    public final b0_2 eventsFlow;

    public final AdSettings adSettings;

    public final PreferencesRepository preferences;

    public final c0_2 uiState;

    static {
        $stable = 0;
        // Resolves the class name; the result is not kept.
        x_2.a(PremiumViewModel.class).b();
    }

    public PremiumViewModel(SavedStateHandle savedStateHandle, PreferencesRepository preferences, AppBillingClient billingClient, AnalyticsHelper analyticsHelper, AdmobCustomService admobCustomService, AdSettings adSettings, SubscriptionChecker subscriptionChecker) {
        this.preferences = preferences;
        this.billingClient = billingClient;
        this.analyticsHelper = analyticsHelper;
        this.admobCustomService = admobCustomService;
        this.adSettings = adSettings;
        // The cast throws ClassCastException if something other than a String is stored under
        // "source"; a missing key gives "unknown".
        String str = (String) savedStateHandle.get("source");
        this.source = str == null ? "unknown" : str;
        h0_2 sharedFlow = i0_2.b(0, 0, 0, 7);
        this.events = sharedFlow;
        this.eventsFlow = new b0_2(sharedFlow);
        PreferencesCombiner combiner = new PreferencesCombiner(5, null);
        // The four premium preferences are combined in this fixed order; the casts fail during
        // construction if any preference field is not a c0_2.
        l_2[] preferenceFlows = {(c0_2) preferences.firstPremiumPreference, (c0_2) preferences.secondPremiumPreference, (c0_2) preferences.thirdPremiumPreference, (c0_2) preferences.fourthPremiumPreference};
        X_2 combinedPreferences = new X_2(preferenceFlows, combiner);
        CombinedFlow subscriptionFlow = subscriptionChecker.isSubscribed();
        PremiumUiStateTransform transform = new PremiumUiStateTransform(this, null, 4);
        // uiState is derived from the combined preferences, the subscription flow and the billing
        // updates, so a change in any of the three reaches the transform.
        this.uiState = i0_2.u(i0_2.k(combinedPreferences, subscriptionFlow, billingClient.billingUpdates, transform), androidx.lifecycle.b0_2.j(this), l0_2.a(5000L, 2), PremiumUiDefaults.INITIAL);
        // Started after every field is assigned, so the startup task, which receives this
        // instance, never sees an unset field.
        E_2.y(androidx.lifecycle.b0_2.j(this), null, 0, new PremiumStartupTask(this, null), 3);
    }

    @Override
    public final void onCleared() {
        v0_2 state;
        Object value;
        // Compare-and-set loop that clears the last field of the billing state.
        do {
            state = this.billingClient.billingState;
            value = state.getValue();
        } while (!state.j(value, BillingState.copy$default((BillingState) value, null, null, null, false, false, null, 31)));
    }

    public final void startPurchase() {
        g2.a scope = androidx.lifecycle.b0_2.j(this);
        AppBillingClient billing = this.billingClient;
        // The task chosen depends on the Play client check; both are launched in the view-model
        // scope with the same billing client.
        if (!billing.playClient.b()) {
            E_2.y(scope, null, 0, new BillingNotReadyTask(billing, null), 3);
        } else {
            E_2.y(scope, null, 0, new BillingReadyTask(billing, null), 3);
        }
    }
}
