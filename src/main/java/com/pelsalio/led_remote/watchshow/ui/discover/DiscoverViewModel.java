/*
 * Backs a discover screen with a category pager, a filtered list and eight genre-driven rows.
 * Category and media type are not owned here: currentPage and showAll are the flows of the
 * injected DiscoverScreenState, so a change made through either is seen by both. getSelectedIndex
 * reads the per-category positions that the same object stores. uiState combines settings with the
 * dynamic color state, movieRows reloads on category, media type or settings, and every row flow
 * reloads whenever selectedGenre changes.
 */
package com.pelsalio.led_remote.watchshow.ui.discover;

import catalog.CategoryType;
import catalog.MediaType;

import categorystate.CategoryTab;

import content.ContentService;

import data.ShowRemoteSource;
import data.ShowRepository;

import discoverstate.DiscoverCategories;
import discoverstate.DiscoverItemsTransform;
import discoverstate.DiscoverScreenState;
import discoverstate.DiscoverUiDefaults;
import discoverstate.RemoteSourceRowTransform;
import discoverstate.RepositoryRowTransform;

import flows.CombinedFlow;
import flows.LatestTransform;

import genres.GenreProvider;

import settings.SettingsRepository;

import subscription.UiStateTransform;

import theme.DynamicColorSelector;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class DiscoverViewModel extends ViewModel {

    public final ArrayList categories;

    public final GenreProvider discoverApi;

    public final DiscoverScreenState discoverScreenState;

    public final DynamicColorSelector dynamicColorSelector;
    public int currentIndex;

    /**
     * The same object as discoverScreenState.category, not a copy.
     */
    public final MutableStateFlow currentPage;

    public final MutableStateFlow genreMap;

    public final Flow movieRows;

    public final MutableStateFlow isRefreshing;

    public final Flow rowEight;

    public final Flow rowFive;

    public final Flow rowFour;

    public final Flow rowOne;

    public final Flow rowSeven;

    public final Flow rowSix;

    public final Flow rowThree;

    public final Flow rowTwo;

    public final MutableStateFlow selectedGenre;

    public final SettingsRepository settings;

    /**
     * Holds the media type: it is discoverScreenState.mediaType itself.
     */
    public final MutableStateFlow showAll;

    public final StateFlow uiState;
    public boolean loaded = false;

    public final ContentService tmdbApi;

    static {
        // Resolves the class name; the result is not kept.
        Reflection.getOrCreateKotlinClass(DiscoverViewModel.class).getSimpleName();
    }

    public DiscoverViewModel(ShowRepository repository, ShowRemoteSource remoteSource, ContentService tmdbApi, GenreProvider discoverApi, SettingsRepository settings, DynamicColorSelector dynamicColorSelector, DiscoverScreenState discoverScreenState) {
        this.tmdbApi = tmdbApi;
        this.discoverApi = discoverApi;
        this.settings = settings;
        this.dynamicColorSelector = dynamicColorSelector;
        this.discoverScreenState = discoverScreenState;
        // Starts as null, so the eight row flows first run with no genre selected.
        this.selectedGenre = StateFlowKt.MutableStateFlow(null);
        this.genreMap = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        this.categories = new ArrayList();
        this.currentPage = discoverScreenState.category;
        this.showAll = discoverScreenState.mediaType;
        CategoryType currentCategory = (CategoryType) this.currentPage.getValue();
        // Taken once at construction; later page changes do not update it here.
        this.currentIndex = currentCategory.ordinal();
        List entries = DiscoverCategories.ENTRIES;
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            CategoryType category = (CategoryType) entryIterator.next();
            // Tabs follow the order of DiscoverCategories.ENTRIES, one per entry.
            this.categories.add(new CategoryTab(category, category.title));
        }
        CombinedFlow combinedFlow = new CombinedFlow(this.settings.settingsFlow, this.dynamicColorSelector.colorState, new UiStateTransform(this, null, 4));
        // Collectors see DiscoverUiDefaults.INITIAL until both settings and color state have
        // emitted; the upstream stops five seconds after the last collector leaves.
        this.uiState = FlowKt.stateIn(combinedFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), DiscoverUiDefaults.INITIAL);
        this.isRefreshing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        DiscoverScreenState screenState = this.discoverScreenState;
        // Reads screenState's flows directly, which are the same ones aliased by currentPage and
        // showAll. transformLatest drops the load still running when any of the three inputs
        // changes.
        this.movieRows = FlowKt.transformLatest(FlowKt.combine(screenState.category, screenState.mediaType, this.settings.settingsFlow, new DiscoverItemsTransform(repository, this, remoteSource, null)), new LatestTransform(3, null, 4));
        MutableStateFlow genre = this.selectedGenre;
        // Rows one to four load through the remote source and rows five to eight through the
        // repository. Within each group, the transforms differ only in the trailing 0 to 3. Every
        // selectedGenre change restarts all eight rows and cancels their pending loads.
        this.rowOne = FlowKt.transformLatest(genre, new RemoteSourceRowTransform(null, remoteSource, this, 0));
        this.rowTwo = FlowKt.transformLatest(genre, new RemoteSourceRowTransform(null, remoteSource, this, 1));
        this.rowThree = FlowKt.transformLatest(genre, new RemoteSourceRowTransform(null, remoteSource, this, 2));
        this.rowFour = FlowKt.transformLatest(genre, new RemoteSourceRowTransform(null, remoteSource, this, 3));
        this.rowFive = FlowKt.transformLatest(genre, new RepositoryRowTransform(null, repository, this, 0));
        this.rowSix = FlowKt.transformLatest(genre, new RepositoryRowTransform(null, repository, this, 1));
        this.rowSeven = FlowKt.transformLatest(genre, new RepositoryRowTransform(null, repository, this, 2));
        this.rowEight = FlowKt.transformLatest(genre, new RepositoryRowTransform(null, repository, this, 3));
    }

    public final int getSelectedIndex() {
        DiscoverScreenState screenState = this.discoverScreenState;
        // Only MOVIE reads movieIndexes; every other media type, TV included, reads tvIndexes.
        if (screenState.mediaType.getValue() == MediaType.MOVIE) {
            Integer movieIndex = (Integer) screenState.movieIndexes.get(this.currentPage.getValue());
            if (movieIndex != null) {
                return movieIndex.intValue();
            }
            // A category with no stored index gives 0; for example, a MOVIE page that was never
            // recorded returns 0.
            return 0;
        }
        Integer tvIndex = (Integer) screenState.tvIndexes.get(this.currentPage.getValue());
        if (tvIndex != null) {
            return tvIndex.intValue();
        }
        return 0;
    }
}
