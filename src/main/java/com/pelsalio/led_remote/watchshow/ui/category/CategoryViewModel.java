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

import V9.x_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;
import ia.l_2;
import ia.v0_2;

import ja.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CategoryViewModel extends ViewModel {
    public static final int $stable;

    public final ArrayList categories;

    public final n_2 categoryItems;

    public final v0_2 categoryType;

    public final DynamicColorSelector dynamicColorSelector;

    public final v0_2 itemStates;

    public final v0_2 mediaType;
    public int selectedIndex;

    public final SettingsRepository settings;

    public final c0_2 uiState;
    public boolean loaded = false;

    static {
        $stable = 0;
        // Resolves the class name; the result is not kept.
        x_2.a(CategoryViewModel.class).b();
    }

    public CategoryViewModel(SettingsRepository settings, SavedStateHandle savedStateHandle, ShowRepository repository, ShowRemoteSource remoteSource, ContentService localStore, GenreProvider resourceProvider, DynamicColorSelector dynamicColorSelector) {
        this.settings = settings;
        this.dynamicColorSelector = dynamicColorSelector;
        // The first entry of CategoryType.ALL whose key equals the saved string wins; a missing
        // key, or one matching no entry, leaves TRENDING.
        String str = (String) savedStateHandle.get("category_type");
        CategoryType categoryTypeValue = CategoryType.TRENDING;
        if (str != null) {
            Object obj = null;
            Iterator it = CategoryType.ALL.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((CategoryType) next).key.equals(str)) {
                    obj = next;
                    break;
                }
            }
            if (obj == null) {
                obj = categoryTypeValue;
            }
            categoryTypeValue = (CategoryType) obj;
        }
        this.categoryType = i0_2.c(categoryTypeValue);
        String str2 = (String) savedStateHandle.get("media_type");
        MediaType mediaTypeValue = MediaType.TV;
        // A missing "media_type", or one MediaTypeParser returns null for, falls back to TV; an
        // unrecognised value opens the TV list.
        if (str2 != null) {
            mediaTypeValue = MediaTypeParser.fromValue(str2);
            if (mediaTypeValue == null) {
                mediaTypeValue = MediaType.TV;
            }
        }
        this.mediaType = i0_2.c(mediaTypeValue);
        CategoryType currentCategory = (CategoryType) this.categoryType.getValue();
        // The tab index is the enum ordinal. It matches the position in categories because that
        // list is built from values(), which is in declaration order.
        this.selectedIndex = currentCategory.ordinal();
        l_2 settingsFlow = (l_2) settings.settingsFlow;
        this.uiState = i0_2.u(new MappedFlow(settingsFlow, 6), b0_2.j(this), l0_2.a(5000L, 2), CategoryUiDefaults.INITIAL);
        this.itemStates = i0_2.c(new LinkedHashMap());
        // Items are derived from category type, media type and settings, so categoryType and
        // mediaType must be assigned before this line.
        this.categoryItems = i0_2.v(i0_2.k(this.categoryType, this.mediaType, (l_2) this.settings.settingsFlow, new CategoryItemsTransform(repository, this, remoteSource, localStore, resourceProvider, null)), new LatestTransform(3, null, 3));
        // Tabs come from values(), not ALL, so every enum constant gets a tab, labelled with its
        // own title.
        this.categories = new ArrayList();
        CategoryType[] allCategories = CategoryType.values();
        ArrayList arrayList = this.categories;
        for (CategoryType category : allCategories) {
            arrayList.add(new CategoryTab(category, category.title));
        }
    }
}
