/*
 * Provides the genre listing screen: a genre id and media type taken from navigation arguments, a
 * settings-derived uiState, and genreItems. genreItems reloads through a transform that receives
 * the repositories and this ViewModel. Because the genre id and media type are public mutable
 * state flows, setting either one triggers a reload, as does any settings change.
 */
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

import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig;

public final class GenreViewModel extends ViewModel {
    public static final int $stable;
    public final SettingsRepository settings;

    public final DynamicColorSelector dynamicColorSelector;

    public final Flow genreItems;

    public final MutableStateFlow genreId;

    public final MutableStateFlow mediaType;

    public final StateFlow uiState;

    public GenreViewModel(SettingsRepository settings, SavedStateHandle savedStateHandle, ShowRepository repository, ShowRemoteSource remoteSource, ContentService localStore, GenreProvider resourceProvider, DynamicColorSelector dynamicColorSelector) {
        this.settings = settings;
        this.dynamicColorSelector = dynamicColorSelector;
        // The saved value is cast to Integer, so the argument must be stored as an integer; when
        // it is absent, the fixed default below applies.
        Integer savedGenreId = (Integer) savedStateHandle.get("genre_id");
        int genre;
        if (savedGenreId != null) {
            genre = savedGenreId.intValue();
        } else {
            // Default genre id
            genre = 35;
        }
        this.genreId = StateFlowKt.MutableStateFlow(Integer.valueOf(genre));
        String mediaTypeKey = (String) savedStateHandle.get("media_type");
        MediaType mediaTypeValue = MediaType.TV;
        if (mediaTypeKey != null) {
            // An unrecognised string makes the parser return null, which falls back to TV just
            // like an absent argument.
            mediaTypeValue = MediaTypeParser.fromValue(mediaTypeKey);
            if (mediaTypeValue == null) {
                mediaTypeValue = MediaType.TV;
            }
        }
        this.mediaType = StateFlowKt.MutableStateFlow(mediaTypeValue);
        Flow settingsFlow = settings.settingsFlow;
        // Until settings emit, collectors see AppsDisplayConfig.GRID rather than a screen-specific
        // default.
        this.uiState = FlowKt.stateIn(new MappedFlow(settingsFlow, 7), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), AppsDisplayConfig.GRID);
        // Uses the same settings flow as uiState. transformLatest cancels any load still running
        // when an input changes, so stale genre results are not delivered.
        this.genreItems = FlowKt.transformLatest(FlowKt.combine(this.genreId, this.mediaType, settingsFlow, new GenreItemsTransform(repository, this, remoteSource, localStore, resourceProvider, null)), new LatestTransform(3, null, 5));
    }

    static {
        // The static initializer runs once, when the class is first initialised, regardless of its
        // position after the constructor.
        $stable = 0;
        // Resolves the class name; the result is not kept.
        Reflection.getOrCreateKotlinClass(GenreViewModel.class).getSimpleName();
    }
}
