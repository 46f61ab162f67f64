package g2

import kotlinx.coroutines.CoroutineScope

/** A view model's CoroutineScope. */
class a(scope: CoroutineScope) : CoroutineScope by scope
