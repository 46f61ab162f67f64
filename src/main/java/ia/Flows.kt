// Adapters: the obfuscated flow names over kotlinx.coroutines.
package ia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/** Flow. */
interface l_2<out T> : Flow<T>

/** StateFlow. */
interface c0_2<out T> : l_2<T>, StateFlow<T>

/** MutableStateFlow; j is compareAndSet. */
class v0_2<T>(state: MutableStateFlow<T>) : c0_2<T>, MutableStateFlow<T> by state {
    fun j(expect: T, update: T) = compareAndSet(expect, update)
}

/** MutableSharedFlow. */
class h0_2<T>(shared: MutableSharedFlow<T>) : l_2<T>, MutableSharedFlow<T> by shared

/** The read-only view of a MutableSharedFlow. */
class b0_2<T>(shared: h0_2<T>) : l_2<T>, SharedFlow<T> by shared.asSharedFlow()

/** The flow { } builder; also wraps a flow made elsewhere. */
class d0_2<T>(source: Flow<T>) : l_2<T>, Flow<T> by source {
    constructor(block: suspend FlowCollector<T>.() -> Unit) : this(flow(block))
}

/** combine of N flows; the transform takes the N values. */
class X_2(flows: Array<out l_2<Any?>>, transform: Function<*>) : l_2<Any?>,
    Flow<Any?> by combine(flows.asList(), { values -> invokeSuspend(transform, values) })

@Suppress("UNCHECKED_CAST")
suspend fun invokeSuspend(transform: Function<*>, v: Array<Any?>): Any? = when (v.size) {
    2 -> (transform as suspend (Any?, Any?) -> Any?)(v[0], v[1])
    3 -> (transform as suspend (Any?, Any?, Any?) -> Any?)(v[0], v[1], v[2])
    else -> (transform as suspend (Any?, Any?, Any?, Any?) -> Any?)(v[0], v[1], v[2], v[3])
}

/** SharingStarted. */
class s0_2(started: SharingStarted) : SharingStarted by started

/** SharingStarted.WhileSubscribed; the trailing int is a default mask. */
object l0_2 {
    @JvmStatic fun a(stopTimeoutMillis: Long, mask: Int) = s0_2(SharingStarted.WhileSubscribed(stopTimeoutMillis))
}

/** FlowKt. */
object i0_2 {
    @JvmStatic fun b(replay: Int, extraBufferCapacity: Int, overflow: Int, mask: Int) = h0_2(MutableSharedFlow<Any?>())

    @JvmStatic fun <T> c(value: T) = v0_2(MutableStateFlow(value))

    @JvmStatic fun k(a: l_2<Any?>, b: l_2<Any?>, c: l_2<Any?>, transform: Function<*>) = X_2(arrayOf(a, b, c), transform)

    @JvmStatic fun u(flow: l_2<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?): c0_2<Any?> =
        object : c0_2<Any?>, StateFlow<Any?> by flow.stateIn(scope, started, initial) {}

    @JvmStatic fun v(flow: l_2<Any?>, transform: suspend FlowCollector<Any?>.(Any?) -> Unit) = ja.n_2(flow.transformLatest(transform))
}
