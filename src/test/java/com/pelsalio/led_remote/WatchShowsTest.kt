/*
 * Robolectric tests for the category, discover and genre view models, whose content comes from a
 * local TmdbServer; titles unwraps each emitted Result and lists the shows' titles.
 */
package com.pelsalio.led_remote

import catalog.CategoryType
import catalog.MediaType
import categorystate.CategoryTab
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig.GRID
import com.pelsalio.led_remote.watchshow.ui.category.CategoryViewModel
import com.pelsalio.led_remote.watchshow.ui.discover.DiscoverViewModel
import com.pelsalio.led_remote.watchshow.ui.genres.GenreViewModel
import content.ContentService
import discoverstate.DiscoverCategories
import kotlinx.coroutines.flow.MutableStateFlow
import model.Show
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tmdb.TmdbServer

@RunWith(RobolectricTestRunner::class)
class WatchShowsTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server.
     */
    private val server = TmdbServer()

    @Before
    fun pointAtServer() {
        // Set before the view models are built, so their content requests go to this server.
        System.setProperty(ContentService.BASE_URL_SETTING, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun titles(items: Any?) = (items as Result<List<Show>>).getOrThrow().map { it.title }

    @Test
    fun categoryItemsAreTheServersShowsOfThatCategoryAndMediaType() {
        val viewModel = screen<CategoryViewModel>("category", "category_type" to "top_rated", "media_type" to "movie")
        // The tabs cover every CategoryType in declaration order.
        assertEquals(CategoryType.entries, viewModel.categories.map { (it as CategoryTab).category })
        assertEquals(listOf("Laugh Track", "Quiet Harbour"), titles(await(viewModel.categoryItems)))
    }

    @Test
    fun categoryFallsBackToTrendingTv() {
        // An unknown category and media type fall back to the first tab and trending TV.
        val viewModel = screen<CategoryViewModel>("category", "category_type" to "newest", "media_type" to "radio")
        assertEquals(0, viewModel.selectedIndex)
        assertEquals(listOf("Office Hours", "Deep Orbit"), titles(await(viewModel.categoryItems)))
    }

    @Test
    fun serverErrorReachesTheItems() {
        // Stopping the server first makes the request fail; the failure arrives inside the Result
        // instead of being thrown.
        server.stop()
        val items = await<Any>(screen<CategoryViewModel>("category").categoryItems) as Result<*>
        assertTrue(items.exceptionOrNull() is java.io.IOException)
    }

    @Test
    fun discoverRowsFollowTheSelectedGenre() {
        val viewModel = screen<DiscoverViewModel>("discover")
        assertEquals(DiscoverCategories.ENTRIES, viewModel.categories.map { (it as CategoryTab).category })
        val popularMovies = listOf("The Long Heist", "Laugh Track", "Double Booked", "Night Shift Comedy")
        assertEquals(popularMovies, titles(await(viewModel.movieRows)))
        // Before a genre is chosen, row one matches the popular movies row.
        assertEquals(popularMovies, titles(await(viewModel.rowOne)))
        @Suppress("UNCHECKED_CAST")
        (viewModel.selectedGenre as MutableStateFlow<Int?>).value = 35
        assertEquals(listOf("Laugh Track", "Double Booked", "Night Shift Comedy"), titles(await(viewModel.rowOne)))
        assertEquals(listOf("Office Hours", "Family Table"), titles(await(viewModel.rowSix)))
    }

    @Test
    fun selectedIndexIsKeptPerMediaType() {
        val viewModel = screen<DiscoverViewModel>("discover")
        val state = app.discoverScreenState
        state.movieIndexes[CategoryType.POPULAR] = 2
        state.tvIndexes[CategoryType.POPULAR] = 5
        // Indexes are stored per category and media type: POPULAR gives 2 for movies and 5 for TV.
        assertEquals(2, viewModel.getSelectedIndex())
        state.mediaType.value = MediaType.TV
        assertEquals(5, viewModel.getSelectedIndex())
        state.category.value = CategoryType.TOP_RATED
        // A category with no stored index gives 0.
        assertEquals(0, viewModel.getSelectedIndex())
    }

    @Test
    fun genreItemsAreTheServersShowsOfThatGenre() {
        val viewModel = screen<GenreViewModel>("genre", "genre_id" to 878, "media_type" to "movie")
        assertEquals(listOf("Star Drift"), titles(await(viewModel.genreItems)))
        // With nothing stored, the display config is GRID.
        assertEquals(GRID, await(viewModel.uiState))
    }

    @Test
    fun genreDefaultsToComedy() {
        val viewModel = screen<GenreViewModel>("genre")
        // Without arguments, the genre defaults to comedy and these titles come back.
        assertEquals(listOf("Office Hours", "Family Table", "Sketch Club"), titles(await(viewModel.genreItems)))
    }
}
