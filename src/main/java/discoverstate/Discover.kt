/*
 * Supplies the Discover screen's show data: the fixed category list, the screen's mutable
 * selection, its default UI state and the transforms that load shows. The whole-screen transform
 * picks the source from the media type. Each row transform owns one slot, maps it to a category by
 * position and emits the fetch as a Result, so a failed row is emitted as a value rather than
 * thrown.
 */
package discoverstate

import catalog.CategoryType
import catalog.MediaType
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig
import com.pelsalio.led_remote.watchshow.ui.discover.DiscoverViewModel
import data.ShowRemoteSource
import data.ShowRepository
import data.showsOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import model.Show

/** The Discover categories, one tab and one row each. */
object DiscoverCategories {
    /**
     * A slot is an index into this list: 0 POPULAR, 1 TOP_RATED, 2 UPCOMING, 3 TRENDING.
     * Reordering the list moves rows between slots.
     */
    @JvmField val ENTRIES = listOf(CategoryType.POPULAR, CategoryType.TOP_RATED, CategoryType.UPCOMING, CategoryType.TRENDING)
}

/** The Discover screen's category and media type, and the selected position kept per category for each media type. */
class DiscoverScreenState {
    /**
     * Starts at POPULAR, with movies selected.
     */
    @JvmField val category = MutableStateFlow(DiscoverCategories.ENTRIES[0])
    @JvmField val mediaType = MutableStateFlow(MediaType.MOVIE)
    /**
     * Both maps start empty and keep insertion order.
     */
    @JvmField val movieIndexes = LinkedHashMap<CategoryType, Int>()
    @JvmField val tvIndexes = LinkedHashMap<CategoryType, Int>()
}

/** The Discover screen's state: the display config and whether colours are dynamic. */
data class DiscoverUiDefaults(val displayConfig: AppsDisplayConfig, val dynamicColor: Boolean) {
    companion object {
        @JvmField val INITIAL = DiscoverUiDefaults(AppsDisplayConfig.GRID, false)
    }
}

/** The shows of the screen state's category and media type. */
class DiscoverItemsTransform(
    private val repository: ShowRepository,
    viewModel: DiscoverViewModel,
    private val remoteSource: ShowRemoteSource,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    /**
     * The casts run before showsOf, so a null or wrongly typed category or media type throws here
     * instead of becoming a failed Result.
     */
    override suspend fun invoke(category: Any?, mediaType: Any?, settings: Any?) =
        showsOf(mediaType as MediaType, repository, remoteSource, category as CategoryType, null)
}

/** A movie row: the slot's Discover category in the selected genre (null: all genres). */
class RemoteSourceRowTransform(
    completion: kotlin.coroutines.Continuation<*>?,
    private val remoteSource: ShowRemoteSource,
    viewModel: DiscoverViewModel,
    private val slot: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Example: slot 1 with a null genre emits the result of remoteSource.shows(TOP_RATED, null).
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, genre: Any?) =
        collector.emitRow(slot, genre, remoteSource::shows)
}

/** A TV row: the slot's Discover category in the selected genre (null: all genres). */
class RepositoryRowTransform(
    completion: kotlin.coroutines.Continuation<*>?,
    private val repository: ShowRepository,
    viewModel: DiscoverViewModel,
    private val slot: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * A slot outside 0 to 3, or a genre that is not an Int, fails inside runCatching and is
     * emitted as a failed Result.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, genre: Any?) =
        collector.emitRow(slot, genre, repository::shows)
}

/** Emits the shows of the slot's Discover category in the genre, or the failure. */
private suspend fun FlowCollector<Any?>.emitRow(slot: Int, genre: Any?, shows: suspend (CategoryType, Int?) -> List<Show>) =
    emit(runCatching { shows(DiscoverCategories.ENTRIES[slot], genre as Int?) })
