/*
 * Builds the application's shared objects and gives each screen a view model made from them.
 * Objects that need no Context are created as fields when the application is constructed; the data
 * stores, repositories and database that need a Context or a data store are built in onCreate.
 * create maps a route name to its view model, passing the same shared instances to every screen,
 * so all screens see one state per object. control builds the five control tabs by reflection from
 * one fixed argument list. The saved-state handle goes only to the routes whose view models take
 * it.
 */
package com.pelsalio.led_remote;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import ads.AdmobCustomService;
import ads.AdsManager;
import analytics.AdSettings;
import analytics.AnalyticsHelper;
import analytics.FeatureFlagHelper;
import billing.AppBillingClient;
import com.pelsalio.led_remote.core.data.WatchListDatabase;
import com.pelsalio.led_remote.core.datastore.ProtoSerializer;
import com.pelsalio.led_remote.core.datastore.ProtoSerializersKt;
import com.pelsalio.led_remote.core.datastore.UserRewardsDataSource;
import com.pelsalio.led_remote.feature.connect.troubleshooting.TroubleshootingViewModel;
import com.pelsalio.led_remote.feature.control.navigation.ScaffoldViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.ChooseControlViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.apps.AppsViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.dpads.DpadsViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.keyboard.KeyboardViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.mouse.MouseViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.touch.TouchViewModel;
import com.pelsalio.led_remote.feature.control.ui.screens.voice.VoiceAssistanceViewModel;
import com.pelsalio.led_remote.feature.settings.SettingsViewModel;
import com.pelsalio.led_remote.profile.ui.profile.ProfileViewModel;
import com.pelsalio.led_remote.profile.ui.watchlist.WatchListViewModel;
import com.pelsalio.led_remote.ui.screens.home.HomeViewModel;
import com.pelsalio.led_remote.ui.screens.onboarding.OnBoardingViewModel;
import com.pelsalio.led_remote.ui.screens.premium.PremiumViewModel;
import com.pelsalio.led_remote.watchshow.ui.category.CategoryViewModel;
import com.pelsalio.led_remote.watchshow.ui.discover.DiscoverViewModel;
import com.pelsalio.led_remote.watchshow.ui.genres.GenreViewModel;
import connection.ConnectionSettings;
import connector.ConnectorFactory;
import content.ContentService;
import controller.BluetoothControllerManager;
import controller.ControllerManager;
import data.ShowRemoteSource;
import data.ShowRepository;
import discovery.DeviceDiscoveryManager;
import discoverstate.DiscoverScreenState;
import kotlinx.coroutines.CoroutineScopeKt;
import migration.DatabaseMigrationHelper;
import model.Genre;
import onboardingdata.UserDataStore;
import playbilling.PlayBillingStandIn;
import preferences.PreferencesRepository;
import remote.KeyMapper;
import remote.RemoteRepository;
import remoteconfig.RemoteConfigStandIn;
import remotes.RemoteControlRepository;
import saveddevices.SavedDevicesRepository;
import services.AppReviewService;
import services.SubscriptionChecker;
import settings.AppSettings;
import settings.BannerRepository;
import settings.SettingsRepository;
import smartwatch.WatchStandIn;
import theme.DynamicColorSelector;
import tmdb.TmdbRepository;
import tv.TvStandIn;
import usecase.GetSavedDevicesUseCase;
import watchlistdata.ItemsWatchListRepository;
import watchlistdata.WatchListRepository;

import java.util.List;

/** Creates the object graph once and the view model of each route. */
public final class App extends Application {
    /**
     * connectorFactory passes this one TV object to both connectors, so network and Bluetooth
     * calls reach the same object.
     */
    public final TvStandIn tv = new TvStandIn(List.of("Live TV", "Media Player", "Web Browser"));
    public final WatchStandIn watch = new WatchStandIn();
    public final RemoteConfigStandIn remoteConfig = new RemoteConfigStandIn();
    public final PlayBillingStandIn playBilling = new PlayBillingStandIn();
    public final AppReviewService appReviewService = new AppReviewService();
    /**
     * One AdsManager for the whole app, reached by every view model that takes admobCustomService.
     */
    public final AdmobCustomService admobCustomService = new AdmobCustomService(new AdsManager());
    public final AnalyticsHelper analyticsHelper = new AnalyticsHelper();
    /**
     * Field initializers run from top to bottom, so remoteConfig already exists here and the flag
     * helper shares its values flow.
     */
    public final FeatureFlagHelper featureFlagHelper = new FeatureFlagHelper(remoteConfig.values);
    public final ConnectionSettings connectionSettings = new ConnectionSettings();
    /**
     * Must come before bluetoothControllerManager, which takes this factory's Bluetooth connector.
     */
    public final ConnectorFactory connectorFactory = new ConnectorFactory(tv);
    /**
     * Gets the same Bluetooth connector that connectorFactory hands out, so both see one
     * connector.
     */
    public final BluetoothControllerManager bluetoothControllerManager = new BluetoothControllerManager(connectorFactory.bluetooth);
    /**
     * The key mapper is built over the shared watch object.
     */
    public final KeyMapper keyMapper = new KeyMapper(watch);
    public final DynamicColorSelector dynamicColorSelector = new DynamicColorSelector();
    public final AppSettings appSettings = new AppSettings();
    public final DeviceDiscoveryManager deviceDiscoveryManager = new DeviceDiscoveryManager();
    public final TmdbRepository tmdbRepository = new TmdbRepository();
    public final RemoteRepository remoteRepository = new RemoteRepository();
    public final DatabaseMigrationHelper databaseMigrationHelper = new DatabaseMigrationHelper();
    public final BannerRepository bannerRepository = new BannerRepository();
    public final AdSettings adSettings = new AdSettings();
    /**
     * Wraps playBilling; the premium screen receives this same client, so purchases made there
     * land in the one billing state.
     */
    public final AppBillingClient billingClient = new AppBillingClient(playBilling);
    /**
     * Declared after billingClient so it gets the already built client instead of null.
     */
    public final SubscriptionChecker subscriptionChecker = new SubscriptionChecker(billingClient);
    public final ContentService contentService = new ContentService();
    /**
     * The repository and the remote source wrap the one ContentService, so both send the same
     * requests to the same base address.
     */
    public final ShowRepository showRepository = new ShowRepository(contentService);
    public final ShowRemoteSource showRemoteSource = new ShowRemoteSource(contentService);
    /**
     * The same instance goes to every discover view model that create builds, so its state
     * outlives any single view model.
     */
    public final DiscoverScreenState discoverScreenState = new DiscoverScreenState();
    /**
     * This field and the ones below are assigned in onCreate and are null before it runs; create
     * must not be called earlier, or screens get null dependencies.
     */
    public UserRewardsDataSource userRewardsDataSource;
    public UserDataStore userDataStore;
    public SettingsRepository settingsRepository;
    public SavedDevicesRepository savedDevicesRepository;
    public GetSavedDevicesUseCase getSavedDevicesUseCase;
    public RemoteControlRepository remoteControlRepository;
    public ControllerManager controllerManager;
    public PreferencesRepository preferencesRepository;
    public WatchListDatabase watchListDatabase;
    public WatchListRepository watchListRepository;
    public ItemsWatchListRepository itemsWatchListRepository;

    @Override
    public void onCreate() {
        // Runs the framework's onCreate before anything here uses this Context.
        super.onCreate();
        // The rewards and the user data each get their own file in the files folder, through
        // protoDataStore and their own serializer.
        userRewardsDataSource = new UserRewardsDataSource(ProtoSerializersKt.protoDataStore(this, "user_rewards.pb", ProtoSerializer.USER_REWARDS));
        userDataStore = new UserDataStore(ProtoSerializersKt.protoDataStore(this, "user_data.pb", ProtoSerializer.USER_DATA));
        // Settings, saved devices, remote controls, preferences and onboarding all read and write
        // the one user data store.
        settingsRepository = new SettingsRepository(userDataStore);
        savedDevicesRepository = new SavedDevicesRepository(userDataStore);
        // Built after savedDevicesRepository, which it wraps.
        getSavedDevicesUseCase = new GetSavedDevicesUseCase(savedDevicesRepository);
        remoteControlRepository = new RemoteControlRepository(userDataStore);
        // Needs savedDevicesRepository, so it comes after it; connectorFactory and
        // bluetoothControllerManager already exist as fields.
        controllerManager = new ControllerManager(connectorFactory, savedDevicesRepository, bluetoothControllerManager);
        // Gets a MainScope, whose coroutines run on the main dispatcher under a SupervisorJob, so
        // one failing child does not cancel the others.
        preferencesRepository = new PreferencesRepository(userDataStore, CoroutineScopeKt.MainScope());
        // Room opens the database file on first access, not at build time, so this call does no
        // disk work.
        watchListDatabase = Room.databaseBuilder(this, WatchListDatabase.class, "watchlists.db").build();
        // Both watchlist repositories share this one database instance.
        watchListRepository = new WatchListRepository(watchListDatabase);
        itemsWatchListRepository = new ItemsWatchListRepository(watchListDatabase);
    }

    /** The view model of the route, with the screen's arguments in the handle. */
    public ViewModel create(String route, SavedStateHandle handle) throws ReflectiveOperationException {
        // Each call builds a new view model from the shared fields. Routes that take the screen's
        // arguments get handle: troubleshooting, watchlist, premium, category and genre.
        return switch (route) {
            case "troubleshooting" -> new TroubleshootingViewModel(handle, connectorFactory, controllerManager);
            case "scaffold" -> new ScaffoldViewModel(dynamicColorSelector, appSettings, controllerManager, settingsRepository);
            case "choose_control" -> new ChooseControlViewModel(remoteControlRepository, connectionSettings, dynamicColorSelector,
                    deviceDiscoveryManager, keyMapper, settingsRepository, featureFlagHelper);
            case "apps" -> new AppsViewModel(settingsRepository, controllerManager, savedDevicesRepository, appSettings,
                    appReviewService, admobCustomService, keyMapper, connectionSettings, featureFlagHelper, dynamicColorSelector,
                    bluetoothControllerManager, analyticsHelper, connectorFactory);
            // The five control tabs share one constructor shape, so they go through control
            // instead of a case each.
            case "dpads" -> control(DpadsViewModel.class);
            case "keyboard" -> control(KeyboardViewModel.class);
            case "mouse" -> control(MouseViewModel.class);
            case "touch" -> control(TouchViewModel.class);
            case "voice" -> control(VoiceAssistanceViewModel.class);
            case "settings" -> new SettingsViewModel(settingsRepository, tmdbRepository, itemsWatchListRepository,
                    admobCustomService, deviceDiscoveryManager);
            case "profile" -> new ProfileViewModel(watchListRepository, getSavedDevicesUseCase, savedDevicesRepository,
                    controllerManager, itemsWatchListRepository, subscriptionChecker);
            case "watchlist" -> new WatchListViewModel(handle, watchListRepository, remoteRepository, itemsWatchListRepository,
                    dynamicColorSelector);
            case "home" -> new HomeViewModel(connectionSettings, controllerManager, analyticsHelper, dynamicColorSelector,
                    deviceDiscoveryManager, connectorFactory, databaseMigrationHelper, admobCustomService, settingsRepository,
                    keyMapper, getSavedDevicesUseCase, featureFlagHelper, bannerRepository, subscriptionChecker);
            case "onboarding" -> new OnBoardingViewModel(userDataStore, settingsRepository, analyticsHelper, controllerManager);
            case "premium" -> new PremiumViewModel(handle, preferencesRepository, billingClient, analyticsHelper,
                    admobCustomService, adSettings, subscriptionChecker);
            case "category" -> new CategoryViewModel(settingsRepository, handle, showRepository, showRemoteSource,
                    contentService, Genre.Companion, dynamicColorSelector);
            case "discover" -> new DiscoverViewModel(showRepository, showRemoteSource, contentService, Genre.Companion,
                    settingsRepository, dynamicColorSelector, discoverScreenState);
            case "genre" -> new GenreViewModel(settingsRepository, handle, showRepository, showRemoteSource, contentService,
                    Genre.Companion, dynamicColorSelector);
            // Unknown or misspelled routes fail here; the launcher uses home when no route is
            // given.
            default -> throw new IllegalArgumentException("Unknown route " + route);
        };
    }

    /** A control tab's view model; they all take the same eleven arguments. */
    private ViewModel control(Class<? extends ViewModel> type) throws ReflectiveOperationException {
        // Uses the first public constructor, and the order of getConstructors is unspecified, so
        // each control class must have exactly one public constructor. Its parameters must match
        // these eleven arguments in this order, or newInstance throws IllegalArgumentException. A
        // constructor that throws comes back as InvocationTargetException.
        return (ViewModel) type.getConstructors()[0].newInstance(appReviewService, admobCustomService, analyticsHelper,
                featureFlagHelper, connectionSettings, bluetoothControllerManager, controllerManager, settingsRepository,
                connectorFactory, keyMapper, dynamicColorSelector);
    }
}
