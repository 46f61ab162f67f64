/*
 * Loads the shows of one genre across all categories, from the source the media type picks, as a
 * Result.
 */
package genrestate

import catalog.MediaType
import com.pelsalio.led_remote.watchshow.ui.genres.GenreViewModel
import content.ContentService
import data.ShowRemoteSource
import data.ShowRepository
import data.showsOf
import genres.GenreProvider

/** The shows of the genre and media type. */
class GenreItemsTransform(
    private val repository: ShowRepository,
    viewModel: GenreViewModel,
    private val remoteSource: ShowRemoteSource,
    contentService: ContentService,
    genreProvider: GenreProvider,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    /**
     * genreId must be a non-null Int, because a null fails the cast before showsOf and throws
     * instead of becoming a failure.
     */
    override suspend fun invoke(genreId: Any?, mediaType: Any?, settings: Any?) =
        showsOf(mediaType as MediaType, repository, remoteSource, null, genreId as Int)
}
