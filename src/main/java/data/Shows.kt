/*
 * Fetches shows from the content service on the IO dispatcher, with one source per media type, and
 * wraps the chosen fetch in a Result.
 */
package data

import catalog.CategoryType
import catalog.MediaType
import content.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Movies from the content service. */
class ShowRemoteSource(private val service: ContentService) {
    /**
     * withContext moves the service call to the IO dispatcher and hands its list back in the
     * caller's context.
     */
    suspend fun shows(category: CategoryType?, genre: Int?) = withContext(Dispatchers.IO) { service.shows(MediaType.MOVIE, category, genre) }
}

/** TV shows from the content service. */
class ShowRepository(private val service: ContentService) {
    /**
     * Example: showsOf with MediaType.TV comes here and asks the service for TV shows in the given
     * category and genre.
     */
    suspend fun shows(category: CategoryType?, genre: Int?) = withContext(Dispatchers.IO) { service.shows(MediaType.TV, category, genre) }
}

/** The shows of the media type: movies from the remote source, TV shows from the repository; a failure is the result. */
suspend fun showsOf(mediaType: MediaType, repository: ShowRepository, remoteSource: ShowRemoteSource, category: CategoryType?, genre: Int?) =
    runCatching { if (mediaType == MediaType.MOVIE) remoteSource.shows(category, genre) else repository.shows(category, genre) }
