/*
 * Turns each emitted list of watchlists into a map from list to items: flatMapLatest drops the old
 * combination when the lists change, and combine waits until every item flow has emitted.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@file:Suppress("UNCHECKED_CAST")

package watchflows

import com.pelsalio.led_remote.core.data.WatchList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import watchlistdata.ItemsWatchListRepository

/** The watchlists joined with their items, in the lists' order; the int is a default mask. */
class JoinedFlow(lists: Flow<Any?>, mask: Int, items: ItemsWatchListRepository) :
    Flow<Any?> by lists.flatMapLatest({ value ->
        val watchLists = value as List<WatchList>
        /**
         * combine over no flows never emits, so an empty map is emitted directly.
         */
        if (watchLists.isEmpty()) flowOf(mapOf())
        else combine(watchLists.map { list -> (items.items(list.id) as Flow<List<*>>).map { list to it } }) { it.toMap() }
    })
