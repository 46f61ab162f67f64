/*
 * Suspend function that forwards each value it is given to the KeyMapper held since construction.
 */
package watchsync

import com.pelsalio.led_remote.ui.screens.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import remote.KeyMapper

/** Sends each settings value to the watch. */
class SettingsCollectLambda(
    completion: kotlin.coroutines.Continuation<*>?,
    private val keyMapper: KeyMapper,
    viewModel: HomeViewModel,
    arity: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * The collector is ignored and nothing is emitted; the value goes to sendSettings without a
     * cast.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, settings: Any?) = keyMapper.sendSettings(settings)
}
