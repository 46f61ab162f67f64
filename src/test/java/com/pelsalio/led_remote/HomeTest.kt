/*
 * Robolectric tests for the settings, home and onboarding view models. They drive the view models
 * through the app's repositories, remote config, ads manager and billing, and check the records
 * kept by app.tv and app.watch or the states the view models emit.
 */
package com.pelsalio.led_remote

import com.pelsalio.led_remote.core.datastore.UserData
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig.GRID
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig.LIST
import com.pelsalio.led_remote.feature.settings.SettingsViewModel
import com.pelsalio.led_remote.ui.screens.home.HomeViewModel
import com.pelsalio.led_remote.ui.screens.onboarding.OnBoardingViewModel
import controller.ConnectionStatus.AWAIT_CONNECTION
import controller.ConnectionStatus.CONNECTED
import controller.ConnectionStatus.CONNECTING
import homestate.HomeState
import kotlinx.coroutines.runBlocking
import onboardingdata.OnboardingUiDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.Settings
import settingsstate.SettingsLoaded

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun settingsScreenFollowsAChange() {
        val viewModel = screen<SettingsViewModel>("settings")
        await<Any>(viewModel.uiState) { it == SettingsLoaded(Settings(GRID)) }
        runBlocking { app.settingsRepository.setAppsDisplayConfig(LIST) }
        // The settings screen keeps following the repository after its first state.
        await<Any>(viewModel.uiState) { it == SettingsLoaded(Settings(LIST)) }
    }

    @Test
    fun homeReconnectsToTheLastSavedDevice() {
        runBlocking {
            app.savedDevicesRepository.save(device())
            // The Bluetooth device is saved last, so it is the one that home reconnects to.
            app.savedDevicesRepository.save(device(bluetooth = true))
        }
        val viewModel = screen<HomeViewModel>("home")
        assertEquals(AWAIT_CONNECTION, viewModel.connectionStatus.value)
        await<Any>(viewModel.connectionStatus) { it == CONNECTED }
        // There is exactly one connect record: only the last saved device is tried.
        assertEquals(listOf("BLUETOOTH connect bt-01"), app.tv.received)
        // Writing the controller's state directly shows that the view model mirrors it rather than
        // keeping its own status.
        app.controllerManager.controllerState.connectionState.value = CONNECTING
        await<Any>(viewModel.connectionStatus) { it == CONNECTING }
        val state = await<Any>(viewModel.uiState) { it is HomeState }
        // Devices are listed with the last saved first.
        assertEquals(HomeState(Settings(GRID), listOf(device(true), device()), false), state)
    }

    @Test
    fun homeWithoutSavedDevicesAwaitsAConnection() {
        val viewModel = screen<HomeViewModel>("home")
        assertEquals(HomeState(Settings(GRID), listOf(), false), await<Any>(viewModel.uiState) { it is HomeState })
        assertEquals(AWAIT_CONNECTION, await(viewModel.connectionStatus))
        // With nothing saved, no connect is attempted at all.
        assertEquals(listOf<String>(), app.tv.received)
    }

    @Test
    fun adsShowWhenFlaggedLoadedAndNotSubscribed() {
        val viewModel = screen<HomeViewModel>("home")
        val showAds = { expected: Boolean -> await<Any>(viewModel.uiState) { it is HomeState && it.showAds == expected } }
        // Trace: ads show only while the show_ads flag is on, an ad is loaded and no premium
        // purchase is known; each step below changes one of these three.
        showAds(false)
        app.remoteConfig.set("show_ads", true)
        showAds(true)
        app.admobCustomService.adsManager.adsState.value = false
        showAds(false)
        app.admobCustomService.adsManager.adsState.value = true
        showAds(true)
        app.playBilling.setPurchased("premium_yearly")
        // setPurchased alone only records the product in PlayBillingStandIn; start() lets the
        // billing client learn of it.
        app.billingClient.start()
        showAds(false)
    }

    @Test
    fun settingsReachTheWatchOnlyWithTheWatchFlag() {
        screen<HomeViewModel>("home")
        // settle gives any sending work time to run, so an empty record means nothing was sent.
        settle()
        assertEquals(listOf<Any>(), app.watch.received)
        app.remoteConfig.set("enable_watch_feature", true)
        // A second view model is built after the flag is set; the first was made without it.
        screen<HomeViewModel>("home")
        runBlocking { app.settingsRepository.setAppsDisplayConfig(LIST) }
        settle()
        // Only the last value is checked, since earlier settings may also have reached the watch.
        assertTrue(app.watch.received.toString(), app.watch.received.last() == Settings(LIST))
    }

    @Test
    fun finishedOnboardingIsStored() {
        screen<OnBoardingViewModel>("onboarding").finishOnboarding()
        await<UserData>(app.userDataStore.data) { it.onboardingDone }
        // A fresh view model reads the stored flag, which shows that it outlives the view model
        // that finished onboarding.
        await<Any>(screen<OnBoardingViewModel>("onboarding").uiState) { it == OnboardingUiDefaults(true) }
    }
}
