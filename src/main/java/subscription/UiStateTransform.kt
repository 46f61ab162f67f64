/*
 * Two-argument suspend function that turns settings and a colour flag into DiscoverUiDefaults.
 */
package subscription

import com.pelsalio.led_remote.watchshow.ui.discover.DiscoverViewModel
import discoverstate.DiscoverUiDefaults
import settings.Settings

/** Builds the Discover state from the settings and the colour state. */
class UiStateTransform(viewModel: DiscoverViewModel, completion: kotlin.coroutines.Continuation<*>?, arity: Int) :
    suspend (Any?, Any?) -> Any? {
    /**
     * A first value that is not Settings throws ClassCastException; a second value that is null or
     * anything but true gives false.
     */
    override suspend fun invoke(settings: Any?, dynamicColor: Any?) =
        DiscoverUiDefaults((settings as Settings).appsDisplayConfig, dynamicColor == true)
}
