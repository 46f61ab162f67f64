/*
 * Builds screen flows from untyped inputs and chooses their behaviour by a constructor index.
 * CombinedFlow either joins two flows through a transform or, by index, passes settings to the
 * watch or joins a watchlist with its items and the selection. MappedFlow turns one settings or
 * user-data value into a screen state. The values themselves are cast as each one arrives, so a
 * type mismatch only surfaces while collecting.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@file:Suppress("UNCHECKED_CAST")

package flows

import categorystate.CategoryUiDefaults
import com.pelsalio.led_remote.core.datastore.UserData
import com.pelsalio.led_remote.profile.ui.watchlist.WatchListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import onboardingdata.OnboardingUiDefaults
import remote.KeyMapper
import settings.Settings
import settingsstate.SettingsLoaded
import watchlistdata.ItemsWatchListRepository
import watchliststate.WatchListLoaded
import com.pelsalio.led_remote.core.data.WatchList

/** Two flows combined: by a transform, or by a switch index over the callers' inputs. */
class CombinedFlow private constructor(source: Flow<Any?>) : Flow<Any?> by source {
    /**
     * combine waits until both flows have emitted, then emits on each new value of either, paired
     * with the latest value of the other.
     */
    constructor(first: Flow<Any?>, second: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?) :
        this(combine(first, second, transform))

    /**
     * Index 3 sends each settings value to the watch as it passes and emits it unchanged. Every
     * other index builds the watchlist state, where a new list cancels the previous items query
     * and a null list queries items for id 0.
     */
    constructor(first: Any, second: Any, owner: Any, index: Int) : this(
        when (index) {
            // The settings, each synced to the watch.
            3 -> (first as Flow<Any?>).onEach { (second as KeyMapper).sendSettings(it) }
            // The list with its items and the selection.
            else -> (first as Flow<WatchList?>).flatMapLatest { list ->
                combine(
                    (second as ItemsWatchListRepository).items(list?.id ?: 0L),
                    (owner as WatchListViewModel).selectionState,
                ) { items, selection -> WatchListLoaded(list, items as List<*>, selection as Map<*, *>) }
            }
        },
    )
}

/** A flow mapped by a switch index: 3 settings screen, 4 onboarding, 6 category, 7 genre. */
class MappedFlow(source: Flow<Any?>, index: Int) : Flow<Any?> by source.map({ value ->
    when (index) {
        // Example: index 6 with Settings(LIST) emits CategoryUiDefaults(LIST), while an index
        // other than 3, 4 or 6 emits the bare display config.
        3 -> SettingsLoaded(value as Settings)
        4 -> OnboardingUiDefaults((value as UserData).onboardingDone)
        6 -> CategoryUiDefaults((value as Settings).appsDisplayConfig)
        else -> (value as Settings).appsDisplayConfig
    }
})

/** The watch's state: the settings that it is given. */
class WatchState(settings: Flow<Any?>, mask: Int) : Flow<Any?> by settings

/** Emits each value as it comes, dropping one still in work when the next comes. */
open class LatestTransform(arity: Int, completion: kotlin.coroutines.Continuation<*>?, index: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(value)
}

/** The watch state's latest value. */
class WatchDefaults(arity: Int, completion: kotlin.coroutines.Continuation<*>?, index: Int) :
    LatestTransform(arity, completion, index)
