package com.pelsalio.led_remote.watchshow.ui.genres;

import catalog.MediaType;
import catalog.MediaTypeParser;

import content.ContentService;

import data.ShowRemoteSource;
import data.ShowRepository;

import flows.LatestTransform;
import flows.MappedFlow;

import genres.GenreProvider;

import genrestate.GenreItemsTransform;

import model.Genre;

import settings.SettingsRepository;

import theme.DynamicColorSelector;

import V9.x_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;
import ia.l_2;
import ia.v0_2;

import ja.n_2;

public final class GenreViewModel extends ViewModel {
    public static final int $stable;
    public final SettingsRepository settings;

    public final DynamicColorSelector dynamicColorSelector;

    public final n_2 genreItems;

    public final v0_2 genreId;

    public final v0_2 mediaType;

    public final c0_2 uiState;

    public GenreViewModel(SettingsRepository settings, SavedStateHandle savedStateHandle, ShowRepository repository, ShowRemoteSource remoteSource, ContentService localStore, GenreProvider resourceProvider, DynamicColorSelector dynamicColorSelector) {
        this.settings = settings;
        this.dynamicColorSelector = dynamicColorSelector;
        // The cast throws ClassCastException if "genre_id" holds something other than an Integer;
        // a missing key falls back to the default id below.
        Integer num = (Integer) savedStateHandle.get("genre_id");
        int genre;
        if (num != null) {
            genre = num.intValue();
        } else {
            GenreProvider genreCompanion = Genre.Companion;
            // Default genre id
            genre = 35;
        }
        this.genreId = i0_2.c(Integer.valueOf(genre));
        // A missing "media_type", or one MediaTypeParser returns null for, falls back to TV, the
        // same rule the category screen uses.
        String str = (String) savedStateHandle.get("media_type");
        MediaType mediaTypeValue = MediaType.TV;
        if (str != null) {
            mediaTypeValue = MediaTypeParser.fromValue(str);
            if (mediaTypeValue == null) {
                mediaTypeValue = MediaType.TV;
            }
        }
        this.mediaType = i0_2.c(mediaTypeValue);
        l_2 settingsFlow = (l_2) settings.settingsFlow;
        this.uiState = i0_2.u(new MappedFlow(settingsFlow, 7), b0_2.j(this), l0_2.a(5000L, 2), AppsDisplayConfig.GRID);
        // genreItems is derived from genreId, mediaType and the same settings flow that feeds
        // uiState, so both state holders must be assigned before this line.
        this.genreItems = i0_2.v(i0_2.k(this.genreId, this.mediaType, settingsFlow, new GenreItemsTransform(repository, this, remoteSource, localStore, resourceProvider, null)), new LatestTransform(3, null, 5));
    }

    static {
        $stable = 0;
        // Resolves the class name; the result is not kept.
        x_2.a(GenreViewModel.class).b();
    }
}
