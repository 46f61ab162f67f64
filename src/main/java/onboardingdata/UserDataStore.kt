/*
 * Wraps the user DataStore: reads stream its UserData, and updates rebuild a copy through its
 * builder and write it back.
 */
package onboardingdata

import androidx.datastore.core.DataStore
import com.pelsalio.led_remote.core.datastore.UserData

/** The user data store: settings, saved devices, the selected remote, onboarding and premium preferences. */
class UserDataStore(private val store: DataStore<UserData>) {
    @JvmField val data = store.data

    suspend fun update(change: UserData.Builder.() -> Unit) {
        // updateData applies each change to the latest stored value, one update at a time.
        store.updateData { it.toBuilder().apply(change).build() }
    }
}

/** The onboarding screen's state. */
data class OnboardingUiDefaults(val onboardingDone: Boolean) {
    companion object {
        @JvmField val INITIAL = OnboardingUiDefaults(false)
    }
}
