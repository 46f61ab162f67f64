/*
 * Produces the home screen's state and the start-up reconnect. StartupTask marks the view model as
 * loading while it reconnects. HomeStateLambda combines that flag with the settings, the devices
 * and the ad decision, which AdsCombineLambda makes from the feature flags, an ad's availability
 * and the subscription. StatusCombineLambda merges two connection statuses.
 */
@file:Suppress("UNCHECKED_CAST")

package homestate

import analytics.FeatureFlagHelper
import com.pelsalio.led_remote.core.datastore.Device
import com.pelsalio.led_remote.ui.screens.home.HomeViewModel
import controller.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import settings.Settings
import settings.SettingsRepository

/** The home screen's state. */
data class HomeState(val settings: Settings, val devices: List<Device>, val showAds: Boolean)

/** The home screen before its inputs have produced a state. */
data object HomeLoading

/** No one-off home event is pending. */
data object NoHomeEvent

/** On start-up, with isLoading true, reconnects to the last saved device. */
class StartupTask(private val viewModel: HomeViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isLoading = viewModel.isLoading as MutableStateFlow<Boolean>
        isLoading.value = true
        val manager = viewModel.controllerManager
        // Saved devices are kept latest first, so this reconnects the most recently saved one;
        // with none saved it only clears the flag. An exception from first or connect skips the
        // reset and leaves isLoading true.
        manager.savedDevicesRepository.devices.first().firstOrNull()?.let { manager.connect(it) }
        isLoading.value = false
    }
}

/** Builds the home state from isLoading, the settings, the saved devices and whether ads show. */
class HomeStateLambda(
    featureFlags: FeatureFlagHelper,
    private val viewModel: HomeViewModel,
    settingsRepository: SettingsRepository,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(isLoading: Any?, settings: Any?, devices: Any?, showAds: Any?): Any {
        // Written on every combination, including those that return HomeLoading.
        viewModel.showAds = showAds == true
        return if (isLoading == true) HomeLoading else HomeState(settings as Settings, devices as List<Device>, showAds == true)
    }
}

/** Ads show when the flags allow, the ads manager has an ad and the user is not subscribed. */
class AdsCombineLambda(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : suspend (Any?, Any?, Any?) -> Any? {
    /**
     * A missing show_ads flag means no ads, and a null subscription counts as not subscribed. For
     * example, {show_ads=true} with an ad and false gives true.
     */
    override suspend fun invoke(flags: Any?, hasAd: Any?, subscribed: Any?) =
        (flags as Map<String, Boolean>)["show_ads"] == true && hasAd == true && subscribed != true
}

/** The home screen's connection status: the controller's connection state, CONNECTED only with a device. */
class StatusCombineLambda(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    /**
     * Example: CONNECTING passes through unchanged, while CONNECTED with deviceStatus
     * AWAIT_CONNECTION gives AWAIT_CONNECTION.
     */
    override suspend fun invoke(deviceStatus: Any?, connectionState: Any?) =
        if (connectionState == ConnectionStatus.CONNECTED) deviceStatus else connectionState
}
