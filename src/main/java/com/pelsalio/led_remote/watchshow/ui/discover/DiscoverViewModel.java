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

import G9.t_2;

import N9.b_2;

import V9.x_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import com.pelsalio.led_remote.watchshow.ui.category.CategoryViewModel;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;
import ia.l_2;
import ia.v0_2;

import ja.n_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DiscoverViewModel extends ViewModel {

    public final ArrayList categories;

    public final GenreProvider discoverApi;

    public final DiscoverScreenState discoverScreenState;

    public final DynamicColorSelector dynamicColorSelector;
    public int currentIndex;

    public final v0_2 currentPage;

    public final v0_2 genreMap;

    public final n_2 movieRows;

    public final v0_2 isRefreshing;

    public final n_2 rowEight;

    public final n_2 rowFive;

    public final n_2 rowFour;

    public final n_2 rowOne;

    public final n_2 rowSeven;

    public final n_2 rowSix;

    public final n_2 rowThree;

    public final n_2 rowTwo;

    public final v0_2 selectedGenre;

    public final SettingsRepository settings;

    public final v0_2 showAll;

    public final c0_2 uiState;
    public boolean loaded = false;

    public final ContentService tmdbApi;

    static {
        // Resolves the class name; the result is not kept.
        x_2.a(DiscoverViewModel.class).b();
    }

    public DiscoverViewModel(ShowRepository repository, ShowRemoteSource remoteSource, ContentService tmdbApi, GenreProvider discoverApi, SettingsRepository settings, DynamicColorSelector dynamicColorSelector, DiscoverScreenState discoverScreenState) {
        this.tmdbApi = tmdbApi;
        this.discoverApi = discoverApi;
        this.settings = settings;
        this.dynamicColorSelector = dynamicColorSelector;
        this.discoverScreenState = discoverScreenState;
        // selectedGenre must be assigned before the row flows below; read through this before
        // assignment it would be null. It starts as null, so each row's first input is null.
        this.selectedGenre = i0_2.c(null);
        this.genreMap = i0_2.c(new LinkedHashMap());
        this.categories = new ArrayList();
        // currentPage and showAll are the same objects as the screen state's category and
        // mediaType, so a change made through either side is seen by both.
        this.currentPage = discoverScreenState.category;
        this.showAll = discoverScreenState.mediaType;
        CategoryType currentCategory = (CategoryType) this.currentPage.getValue();
        // Taken once during construction; later changes to currentPage do not update currentIndex
        // here.
        this.currentIndex = currentCategory.ordinal();
        // Read only to initialise CategoryViewModel; the value is unused.
        int categoryStable = CategoryViewModel.$stable;
        // Tabs follow the iteration order of DiscoverCategories.ENTRIES, not
        // CategoryType.values().
        b_2 entries = DiscoverCategories.ENTRIES;
        t_2 entryIterator = new t_2(entries, 4);
        while (entryIterator.hasNext()) {
            CategoryType category = (CategoryType) entryIterator.next();
            this.categories.add(new CategoryTab(category, category.title));
        }
        CombinedFlow combinedFlow = new CombinedFlow((l_2) this.settings.settingsFlow, this.dynamicColorSelector.colorState, new UiStateTransform(this, null, 4));
        g2.a scope = b0_2.j(this);
        this.uiState = i0_2.u(combinedFlow, scope, l0_2.a(5000L, 2), DiscoverUiDefaults.INITIAL);
        this.isRefreshing = i0_2.c(Boolean.FALSE);
        DiscoverScreenState screenState = this.discoverScreenState;
        // movieRows reads category and media type straight from the screen state, the same objects
        // held in currentPage and showAll.
        this.movieRows = i0_2.v(i0_2.k(screenState.category, screenState.mediaType, (l_2) this.settings.settingsFlow, new DiscoverItemsTransform(repository, this, remoteSource, null)), new LatestTransform(3, null, 4));
        v0_2 genre = this.selectedGenre;
        // Eight rows share selectedGenre. Slots 0 to 3 come from the remote source and slots 0 to
        // 3 again from the repository, so each slot number appears twice with different sources.
        this.rowOne = i0_2.v(genre, new RemoteSourceRowTransform(null, remoteSource, this, 0));
        this.rowTwo = i0_2.v(genre, new RemoteSourceRowTransform(null, remoteSource, this, 1));
        this.rowThree = i0_2.v(genre, new RemoteSourceRowTransform(null, remoteSource, this, 2));
        this.rowFour = i0_2.v(genre, new RemoteSourceRowTransform(null, remoteSource, this, 3));
        this.rowFive = i0_2.v(genre, new RepositoryRowTransform(null, repository, this, 0));
        this.rowSix = i0_2.v(genre, new RepositoryRowTransform(null, repository, this, 1));
        this.rowSeven = i0_2.v(genre, new RepositoryRowTransform(null, repository, this, 2));
        this.rowEight = i0_2.v(genre, new RepositoryRowTransform(null, repository, this, 3));
    }

    /**
     * Stored positions are kept per media type: MOVIE reads movieIndexes, and every other type
     * reads tvIndexes, keyed by the current page. A page with no stored entry returns 0.
     */
    public final int getSelectedIndex() {
        DiscoverScreenState screenState = this.discoverScreenState;
        if (screenState.mediaType.getValue() == MediaType.MOVIE) {
            Integer num = (Integer) screenState.movieIndexes.get(this.currentPage.getValue());
            if (num != null) {
                return num.intValue();
            }
            return 0;
        }
        Integer num2 = (Integer) screenState.tvIndexes.get(this.currentPage.getValue());
        if (num2 != null) {
            return num2.intValue();
        }
        return 0;
    }
}
