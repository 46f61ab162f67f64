package preferences

import ia.i0_2
import ia.l0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import onboardingdata.UserDataStore

/** The four premium preferences, from the user data store; each false until stored. */
class PreferencesRepository(private val store: UserDataStore, private val scope: CoroutineScope) {
    private fun preference(key: String) =
        i0_2.u(ia.d0_2(store.data.map { it.premiumPreferencesMap[key] == true }), scope, l0_2.a(5000L, 2), false)

    @JvmField val firstPremiumPreference = preference("first")
    @JvmField val secondPremiumPreference = preference("second")
    @JvmField val thirdPremiumPreference = preference("third")
    @JvmField val fourthPremiumPreference = preference("fourth")
}
