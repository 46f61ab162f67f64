package j2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** launchIn. */
object B_2 {
    @JvmStatic fun b(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)
}
