package onboardingdata

import androidx.datastore.core.DataStore
import com.pelsalio.led_remote.core.datastore.UserData
import ia.d0_2

/** The user data store: settings, saved devices, the selected remote, onboarding and premium preferences. */
class UserDataStore(private val store: DataStore<UserData>) {
    @JvmField val data = d0_2(store.data)

    suspend fun update(change: UserData.Builder.() -> Unit) {
        store.updateData { it.toBuilder().apply(change).build() }
    }
}

/** The onboarding screen's state. */
data class OnboardingUiDefaults(val onboardingDone: Boolean) {
    companion object {
        @JvmField val INITIAL = OnboardingUiDefaults(false)
    }
}
