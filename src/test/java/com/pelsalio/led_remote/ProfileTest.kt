/*
 * Robolectric tests for the profile and watchlist view models over a freshly filled watchlist
 * database, with the connection made through the controller manager and the list id passed as a
 * route argument.
 */
package com.pelsalio.led_remote

import com.pelsalio.led_remote.core.data.WatchList
import com.pelsalio.led_remote.core.data.WatchListItem
import com.pelsalio.led_remote.profile.ui.profile.ProfileViewModel
import com.pelsalio.led_remote.profile.ui.watchlist.WatchListViewModel
import controller.ConnectionStatus.CONNECTED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profilestate.SavedDevicesLoaded
import watchliststate.WatchListLoaded

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /** Stores two default lists around one that is not, with items; returns the first list's id. */
    private fun storeLists() = runBlocking(Dispatchers.IO) {
        // The assertions below expect a fresh database to give the lists ids 1, 2 and 3 in
        // insertion order.
        val dao = app.watchListDatabase.watchListDao()
        val favourites = dao.insert(WatchList(0, "Favourites", true))
        dao.insert(WatchList(0, "Later", false))
        val family = dao.insert(WatchList(0, "Family", true))
        // Items are inserted out of list order, so grouping must come from each item's list id.
        dao.insertItem(WatchListItem(0, favourites, "Office Hours"))
        dao.insertItem(WatchListItem(0, family, "Family Table"))
        dao.insertItem(WatchListItem(0, favourites, "Star Drift"))
        favourites
    }

    @Test
    fun profileShowsDefaultListsDevicesSubscriptionAndConnection() {
        storeLists()
        runBlocking { app.controllerManager.connect(device()) }
        val viewModel = screen<ProfileViewModel>("profile")
        // Only the two default lists appear; Later, which is not a default list, is left out.
        val lists = await<Any>(viewModel.watchListState) { it is Map<*, *> && it.size == 2 }
        // Keys follow the lists' order, and each item list keeps its insertion order.
        assertEquals("{WatchList(1, Favourites, default)=[Office Hours, Star Drift], WatchList(3, Family, default)=[Family Table]}", lists.toString())
        assertEquals(SavedDevicesLoaded(listOf(device())), await<Any>(viewModel.savedDevicesState) { it is SavedDevicesLoaded })
        assertEquals(false, await(viewModel.isSubscribed))
        assertEquals(CONNECTED, viewModel.connectionState.value)
    }

    @Test
    fun watchListShowsThatListWithItsItems() {
        // insert returns a Long, but the route argument is passed as an Int.
        val id = storeLists().toInt()
        val viewModel = screen<WatchListViewModel>("watchlist", "list_id" to id)
        val state = await<Any>(viewModel.uiState) { it is WatchListLoaded } as WatchListLoaded
        assertEquals("Favourites", state.list.name)
        assertEquals("[Office Hours, Star Drift]", state.items.toString())
    }

    @Test
    fun watchListNeedsAListId() {
        // Without list_id, the view model throws while it is being created.
        assertThrows(NullPointerException::class.java) { screen<WatchListViewModel>("watchlist") }
    }
}
