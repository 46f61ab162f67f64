// Adapters: launch and Dispatchers.IO.
package fa

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** launch; a null context is none, the ints are the start and a default mask. */
object E_2 {
    @JvmStatic fun y(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

/** Dispatchers. */
object N_2 {
    @JvmField val c: CoroutineContext = Dispatchers.IO
}
