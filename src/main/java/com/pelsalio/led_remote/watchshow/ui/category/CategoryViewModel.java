/*
 * Supplies a category listing screen: which category and media type to show, the tab list, and the
 * item stream. Both selections come from navigation arguments with fallbacks and live in mutable
 * state flows. Combined with the settings flow, they drive categoryItems, which reloads through a
 * transform that receives the repositories and this ViewModel. uiState separately maps settings
 * alone, and selectedIndex starts at the chosen category's ordinal, which matches its tab
 * position.
 */
package com.pelsalio.led_remote.watchshow.ui.category;

import catalog.CategoryType;
import catalog.MediaType;
import catalog.MediaTypeParser;

import categorystate.CategoryItemsTransform;
import categorystate.CategoryTab;
import categorystate.CategoryUiDefaults;

import content.ContentService;

import data.ShowRemoteSource;
import data.ShowRepository;

import flows.LatestTransform;
import flows.MappedFlow;

import genres.GenreProvider;

import settings.SettingsRepository;

import theme.DynamicColorSelector;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CategoryViewModel extends ViewModel {
    public static final int $stable;

    public final ArrayList categories;

    public final Flow categoryItems;

    public final MutableStateFlow categoryType;

    public final DynamicColorSelector dynamicColorSelector;

    public final MutableStateFlow itemStates;

    public final MutableStateFlow mediaType;
    public int selectedIndex;

    public final SettingsRepository settings;

    public final StateFlow uiState;
    public boolean loaded = false;

    static {
        $stable = 0;
        // Resolves the class name; the result is not kept.
        Reflection.getOrCreateKotlinClass(CategoryViewModel.class).getSimpleName();
    }

    public CategoryViewModel(SettingsRepository settings, SavedStateHandle savedStateHandle, ShowRepository repository, ShowRemoteSource remoteSource, ContentService localStore, GenreProvider resourceProvider, DynamicColorSelector dynamicColorSelector) {
        this.settings = settings;
        this.dynamicColorSelector = dynamicColorSelector;
        // Resolved by matching CategoryType.key against the saved "category_type", and the first
        // match wins. An absent key or one no entry has leaves TRENDING.
        String categoryKey = (String) savedStateHandle.get("category_type");
        CategoryType categoryTypeValue = CategoryType.TRENDING;
        if (categoryKey != null) {
            Object match = null;
            Iterator iterator = CategoryType.ALL.iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (((CategoryType) candidate).key.equals(categoryKey)) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                match = categoryTypeValue;
            }
            categoryTypeValue = (CategoryType) match;
        }
        this.categoryType = StateFlowKt.MutableStateFlow(categoryTypeValue);
        String mediaTypeKey = (String) savedStateHandle.get("media_type");
        MediaType mediaTypeValue = MediaType.TV;
        if (mediaTypeKey != null) {
            // The parser may return null for an unrecognised string; that case falls back to TV,
            // just like an absent argument.
            mediaTypeValue = MediaTypeParser.fromValue(mediaTypeKey);
            if (mediaTypeValue == null) {
                mediaTypeValue = MediaType.TV;
            }
        }
        this.mediaType = StateFlowKt.MutableStateFlow(mediaTypeValue);
        CategoryType currentCategory = (CategoryType) this.categoryType.getValue();
        // The ordinal equals the tab's position because categories is built from values() in
        // declaration order below.
        this.selectedIndex = currentCategory.ordinal();
        Flow settingsFlow = settings.settingsFlow;
        this.uiState = FlowKt.stateIn(new MappedFlow(settingsFlow, 6), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CategoryUiDefaults.INITIAL);
        // Starts as an empty map; this class only creates it.
        this.itemStates = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        // combine emits whenever the category, media type or settings change. transformLatest then
        // cancels the load still running for the previous combination, so only the newest
        // selection's items reach collectors.
        this.categoryItems = FlowKt.transformLatest(FlowKt.combine(this.categoryType, this.mediaType, this.settings.settingsFlow, new CategoryItemsTransform(repository, this, remoteSource, localStore, resourceProvider, null)), new LatestTransform(3, null, 3));
        this.categories = new ArrayList();
        CategoryType[] allCategories = CategoryType.values();
        for (CategoryType category : allCategories) {
            // One tab per enum constant, titled with the constant's own title.
            this.categories.add(new CategoryTab(category, category.title));
        }
    }
}
