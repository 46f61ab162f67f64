/*
 * Holds the category screen's starting state and the transform that turns a category, a media type
 * and the settings into that category's shows through showsOf. The transform expects its inputs as
 * category, media type and settings, in that order.
 */
package categorystate

import catalog.CategoryType
import catalog.MediaType
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig
import com.pelsalio.led_remote.watchshow.ui.category.CategoryViewModel
import content.ContentService
import data.ShowRemoteSource
import data.ShowRepository
import data.showsOf
import genres.GenreProvider

/** The category screen's state: the display config. */
data class CategoryUiDefaults(val displayConfig: AppsDisplayConfig) {
    companion object {
        /**
         * Starts in grid layout until the settings arrive.
         */
        @JvmField val INITIAL = CategoryUiDefaults(AppsDisplayConfig.GRID)
    }
}

/** The shows of the category and media type. */
class CategoryItemsTransform(
    private val repository: ShowRepository,
    viewModel: CategoryViewModel,
    private val remoteSource: ShowRemoteSource,
    contentService: ContentService,
    genreProvider: GenreProvider,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    /**
     * Passes a null genre, so the category alone selects the shows. A category or media type of
     * another type throws ClassCastException, so the inputs must arrive in this order.
     */
    override suspend fun invoke(category: Any?, mediaType: Any?, settings: Any?) =
        showsOf(mediaType as MediaType, repository, remoteSource, category as CategoryType, null)
}
