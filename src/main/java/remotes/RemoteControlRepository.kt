/*
 * Writes the selected remote id into the user data store, and SelectRemoteAction runs that write
 * as a coroutine task.
 */
package remotes

import kotlinx.coroutines.CoroutineScope
import onboardingdata.UserDataStore

/** The selected remote, stored in the user data store. */
class RemoteControlRepository(private val store: UserDataStore) {
    /**
     * Held in memory only; storeSelection does not change it.
     */
    @JvmField var selectedRemoteId: String? = null

    suspend fun storeSelection(remoteId: String) = store.update { selectedRemote = remoteId }
}

/** Stores a remote selection. */
class SelectRemoteAction(
    private val repository: RemoteControlRepository,
    private val remoteId: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each action stores the single id it was built with.
     */
    override suspend fun invoke(scope: CoroutineScope) = repository.storeSelection(remoteId)
}
