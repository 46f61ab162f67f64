/*
 * Drives the premium purchase screen from preferences, subscription status and billing updates.
 * The constructor reads the launch source from saved state and merges four premium preferences,
 * the subscription flow and the billing client's updates into uiState. It then launches a startup
 * task in the ViewModel scope. startPurchase picks one of two billing tasks by whether the Play
 * client is ready, and onCleared resets part of the billing client's state when the ViewModel goes
 * away.
 */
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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class PremiumViewModel extends ViewModel {
    public static final int $stable;

    public final AnalyticsHelper analyticsHelper;

    public final AdmobCustomService admobCustomService;

    public final AppBillingClient billingClient;
    public final String source;

    /**
     * Has no replay and no buffer, so an emit suspends until every current collector takes the
     * value, and an event sent while nothing collects is lost.
     */
    public final MutableSharedFlow events;

    /**
     * Read-only view of events, so screens can collect but cannot emit.
     */
    public final SharedFlow eventsFlow;

    public final AdSettings adSettings;

    public final PreferencesRepository preferences;

    public final StateFlow uiState;

    static {
        $stable = 0;
        // Resolves the class name; the result is not kept.
        Reflection.getOrCreateKotlinClass(PremiumViewModel.class).getSimpleName();
    }

    public PremiumViewModel(SavedStateHandle savedStateHandle, PreferencesRepository preferences, AppBillingClient billingClient, AnalyticsHelper analyticsHelper, AdmobCustomService admobCustomService, AdSettings adSettings, SubscriptionChecker subscriptionChecker) {
        this.preferences = preferences;
        this.billingClient = billingClient;
        this.analyticsHelper = analyticsHelper;
        this.admobCustomService = admobCustomService;
        this.adSettings = adSettings;
        String savedSource = (String) savedStateHandle.get("source");
        // A missing "source" argument becomes "unknown", so source is never null.
        this.source = savedSource == null ? "unknown" : savedSource;
        MutableSharedFlow sharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.events = sharedFlow;
        this.eventsFlow = FlowKt.asSharedFlow(sharedFlow);
        PreferencesCombiner combiner = new PreferencesCombiner(5, null);
        // The four premium preferences are combined in this fixed order.
        Flow combinedPreferences = FlowKt.combine(preferences.firstPremiumPreference, preferences.secondPremiumPreference, preferences.thirdPremiumPreference, preferences.fourthPremiumPreference, combiner);
        CombinedFlow subscriptionFlow = subscriptionChecker.isSubscribed();
        PremiumUiStateTransform transform = new PremiumUiStateTransform(this, null, 4);
        // combine waits for at least one value from each of its three inputs before the transform
        // runs, and until then collectors see PremiumUiDefaults.INITIAL. Because replay expiration
        // is Long.MAX_VALUE, the last computed state is kept even after the upstream stops.
        this.uiState = FlowKt.stateIn(FlowKt.combine(combinedPreferences, subscriptionFlow, billingClient.billingUpdates, transform), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), PremiumUiDefaults.INITIAL);
        // Launched on every construction, after uiState is built; the task receives this
        // ViewModel.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumStartupTask(this, null));
    }

    @Override
    public final void onCleared() {
        MutableStateFlow state;
        Object value;
        // Compare-and-set loop that clears the last field of the billing state.
        do {
            // Re-read on each pass: if another coroutine changes the billing state between
            // getValue and compareAndSet, the set fails and the loop retries with the fresh value,
            // so that change is not overwritten.
            state = this.billingClient.billingState;
            value = state.getValue();
        } while (!state.compareAndSet(value, BillingState.copy$default((BillingState) value, null, null, null, false, false, null, 31)));
    }

    public final void startPurchase() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        AppBillingClient billing = this.billingClient;
        // Readiness is checked once here; a later change in readiness does not re-choose the
        // launched task.
        if (!billing.playClient.isReady()) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingNotReadyTask(billing, null));
        } else {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingReadyTask(billing, null));
        }
    }
}
