/*
 * Exposes four premium flags as state flows, each looked up by key in the stored preferences map.
 */
package preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import onboardingdata.UserDataStore

/** The four premium preferences, from the user data store; each false until stored. */
class PreferencesRepository(private val store: UserDataStore, private val scope: CoroutineScope) {
    private fun preference(key: String) =
        store.data.map { it.premiumPreferencesMap[key] == true }.stateIn(scope, SharingStarted.WhileSubscribed(5000L), false)

    @JvmField val firstPremiumPreference = preference("first")
    @JvmField val secondPremiumPreference = preference("second")
    @JvmField val thirdPremiumPreference = preference("third")
    @JvmField val fourthPremiumPreference = preference("fourth")
}
