/*
 * Maps the stored list-display flag to a display config and writes it back, and also holds the
 * banner's state.
 */
package settings

import bannerstate.BannerHidden
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import onboardingdata.UserDataStore

/** The settings value. */
data class Settings(val appsDisplayConfig: AppsDisplayConfig)

/** Reads and writes the settings in the user data store. */
class SettingsRepository(private val store: UserDataStore) {
    @JvmField val settingsFlow = store.data.map {
        Settings(if (it.listDisplay) AppsDisplayConfig.LIST else AppsDisplayConfig.GRID)
    }

    /**
     * Only LIST stores true; any other config stores false and reads back as GRID.
     */
    suspend fun setAppsDisplayConfig(config: AppsDisplayConfig) = store.update { listDisplay = config == AppsDisplayConfig.LIST }

    /**
     * Nothing in this repository clears the flag again.
     */
    suspend fun setOnboardingDone() = store.update { onboardingDone = true }
}

/** The home screen's banner. */
class BannerRepository {
    /**
     * Starts hidden.
     */
    @JvmField val bannerFlow = MutableStateFlow<Any>(BannerHidden.INSTANCE)
}
