/*
 * Builds and holds the application-wide dependency graph. Every binding has a numeric id and a
 * Provider, created in the constructor either through createScopedProvider or as a
 * SwitchingProvider inside DoubleCheck, then exposed again under typed names. The constructor only
 * creates providers and never calls get, so objects are built on first request: when
 * injectHooshyarakApp fills the application's fields, or when an accessor method is called. Id 23
 * sits behind a DelegateFactory that is filled partway through the constructor, and one binding is
 * a plain lambda. The component also hands itself to the retained-activity builder, the service
 * builder and the worker factory.
 */
package app.di;

import static app.providers.ProviderHelpers.createScopedProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

import com.dramenia.hooshyarak.HooshyarakApp;
import androidx.work.Configuration;
import app.work.GraphWorkerFactory;

/**
 * Each binding can be reached through one numbered raw field and one or two typed names assigned
 * from it. All of these fields point to the same Provider object.
 */
public final class SingletonComponentImpl2 extends SingletonComponentBase {

  /** The bindings under their names, over the numbered providers below (id 23, ParentApi, through savedStateHolder). */
  public final Provider<app.mode.ModeController> modeControllerProvider;
  /**
   * Alias of modeControllerProvider, since both hold provider0. The other pairs in this list, such
   * as settingsRepository, syncManager and serverUrls, are aliases in the same way, so switching
   * which name a caller reads changes nothing.
   */
  public final Provider<app.mode.ModeController> modeController;
  public final Provider<app.mode.ModeSource> modeSourceProvider;
  public final Provider<app.core.ResetRepository> resetRepositoryProvider;
  public final Provider<com.dramenia.hooshyarak.data.db.HooshyarakDatabase> databaseProvider;
  public final Provider<app.prefs.PrefsStore> prefsStoreProvider;
  public final Provider<app.service.SettingsRepository> settingsRepositoryProvider;
  public final Provider<app.service.SettingsRepository> settingsRepository;
  /**
   * This is app.themes.UsageRepository, id 6, not the app.children.UsageRepository held by
   * usageRepositoryProvider, id 43. The simple names clash, so only the package tells them apart.
   */
  public final Provider<app.themes.UsageRepository> themeUsageRepositoryProvider;
  public final Provider<app.sync.SyncManager> syncManagerProvider;
  public final Provider<app.sync.SyncManager> syncManager;
  public final Provider<app.sync.SyncEngine> syncEngineProvider;
  /**
   * The API, its Retrofit and its OkHttpClient are ids 9, 10 and 11. The constructor makes them in
   * the order 11, 10, 9.
   */
  public final Provider<com.dramenia.hooshyarak.sync.HooshyarakApi> hooshyarakApiProvider;
  public final Provider<retrofit2.Retrofit> hooshyarakRetrofitProvider;
  public final Provider<okhttp3.OkHttpClient> hooshyarakClientProvider;
  public final Provider<app.prefs.CredentialsStore> credentialsStoreProvider;
  public final Provider<app.prefs.InstallIdStore> installIdStoreProvider;
  public final Provider<app.sync.ServerUrls> serverUrlsProvider;
  public final Provider<app.sync.ServerUrls> serverUrls;
  public final Provider<app.prefs.RuleStateStore> ruleStateStoreProvider;
  public final Provider<app.sync.RulePayloadMapper> rulePayloadMapperProvider;
  public final Provider<app.service.ArchiveRepository> archiveRepositoryProvider;
  public final Provider<app.service.ArchiveRepository> archiveRepository;
  public final Provider<app.children.ParentControlPolicy> parentControlPolicyProvider;
  public final Provider<app.children.SessionStore> sessionStoreProvider;
  public final Provider<app.children.SessionStore> sessionStore;
  public final Provider<app.children.PreferenceStore> preferenceStoreProvider;
  public final Provider<app.children.PreferenceStore> preferenceStore;
  /**
   * Same declared type as archiveRepositoryProvider but a separate id, 21 rather than 17.
   * localEventRepositoryProvider (31 vs 30), localSessionRepositoryProvider (34 vs 33),
   * localProfileRepositoryProvider (42 vs 41) and localCountRepositoryProvider (45 vs 44) pair up
   * the same way. Swapping either member of a pair changes which binding a caller gets.
   */
  public final Provider<app.service.ArchiveRepository> localArchiveRepositoryProvider;
  public final Provider<app.children.RulesRepository> rulesRepositoryProvider;
  public final Provider<com.dramenia.hooshyarak.remote.ParentApi> parentApiProvider;
  public final Provider<com.dramenia.hooshyarak.remote.ParentApi> parentApi;
  /**
   * Ids 24 and 25 are made as 25 then 24, just before id 23 fills the placeholder that parentApi
   * reads.
   */
  public final Provider<retrofit2.Retrofit> parentRetrofitProvider;
  public final Provider<okhttp3.OkHttpClient> parentClientProvider;
  public final Provider<app.children.AuthRepository> authRepositoryProvider;
  public final Provider<app.children.AuthRepository> authRepository;
  public final Provider<app.children.AlertStore> alertStoreProvider;
  public final Provider<app.prefs.TicketStore> ticketStoreProvider;
  public final Provider<app.prefs.TicketStore> ticketStore;
  public final Provider<app.sync.CommandHandler> commandHandlerProvider;
  public final Provider<app.service.EventRepository> eventRepositoryProvider;
  public final Provider<app.service.EventRepository> eventRepository;
  public final Provider<app.service.EventRepository> localEventRepositoryProvider;
  public final Provider<app.children.CommandRepository> commandRepositoryProvider;
  public final Provider<app.service.SessionRepository> sessionRepositoryProvider;
  public final Provider<app.service.SessionRepository> sessionRepository;
  public final Provider<app.service.SessionRepository> localSessionRepositoryProvider;
  public final Provider<app.children.ChildRepository> childRepositoryProvider;
  public final Provider<app.sync.ProfileSyncer> profileSyncerProvider;
  public final Provider<app.pin.PinVerifier> pinVerifierProvider;
  public final Provider<app.pin.PinVerifier> pinVerifier;
  public final Provider<app.pin.PinHasher> pinHasherProvider;
  public final Provider<app.pin.PinLockoutPolicy> pinLockoutPolicyProvider;
  public final Provider<app.enforcement.BlockController> blockControllerProvider;
  public final Provider<app.enforcement.BlockController> blockController;
  public final Provider<app.service.ProfileRepository> profileRepositoryProvider;
  public final Provider<app.service.ProfileRepository> profileRepository;
  public final Provider<app.service.ProfileRepository> localProfileRepositoryProvider;
  public final Provider<app.children.UsageRepository> usageRepositoryProvider;
  public final Provider<app.service.CountRepository> countRepositoryProvider;
  public final Provider<app.service.CountRepository> countRepository;
  public final Provider<app.service.CountRepository> localCountRepositoryProvider;
  public final Provider<app.children.EventRepository> childEventRepositoryProvider;
  public final Provider<app.ui.screens.OverlayWindowManager> overlayWindowManagerProvider;
  public final Provider<app.sync.ClockTamperDetector> clockTamperDetectorProvider;
  public final Provider<app.permission.PermissionChecker> permissionCheckerProvider;
  public final Provider<app.permission.PermissionChecker> permissionChecker;
  public final Provider<app.service.SuspendHandler> suspendHandlerProvider;
  public final Provider<app.service.SuspendHandler> suspendHandler;
  /** This device's installed apps, the local catalog DelegatingFetcher (id 50) falls back to; unscoped. */
  public final Provider<app.service.SuspendHandler> localSuspendHandlerProvider;
  public final Provider<app.notification.NotificationChannels> notificationChannelsProvider;
  public final Provider<app.children.CatalogRepository> catalogRepositoryProvider;
  public final Provider<app.time.ClockSource> clockSourceProvider;
  public final Provider<app.sync.DevicePairingCoordinator> devicePairingCoordinatorProvider;
  public final Provider<app.sync.DevicePairingCoordinator> devicePairingCoordinator;
  public final Provider<app.sync.DevicePairingRepository> devicePairingRepositoryProvider;
  public final Provider<app.sync.DevicePairingRepository> devicePairingRepository;
  public final Provider<app.children.SocketHolder> socketHolderProvider;
  public final Provider<app.children.AlertNotifier> alertNotifierProvider;
  public final Provider<app.core.CrashContext> crashContextProvider;
  public final Provider<app.dispatch.CheckState> checkStateProvider;
  public final Provider<app.dispatch.CheckState> checkState;
  public final Provider<app.dispatch.UpdateChecker> updateCheckerProvider;
  public final Provider<app.dispatch.UpdateSourceStore> updateSourceStoreProvider;
  public final Provider<app.billing.BillingRepository> billingRepositoryProvider;
  public final Provider<app.billing.BillingRepository> billingRepository;
  public final Provider<app.billing.BillingStore> parentSettingsStoreProvider;
  public final Provider<app.billing.BillingGateway> billingGatewayProvider;
  public final Provider<app.billing.BillingGateway> billingGateway;
  public final Provider<app.locale.AppLauncher> appLauncherProvider;
  /**
   * Holds provider65, the same Provider as appLauncherProvider and the one appLauncher() reads.
   */
  public final Provider<app.locale.AppLauncher> languageManager;
  public final Provider<app.core.AppUsageRepository> appUsageRepositoryProvider;
  public final Provider<app.core.AppUsageRepository> appUsageRepository;
  public final Provider<app.service.RequestRepository> requestRepositoryProvider;
  public final Provider<app.service.RequestRepository> requestRepository;
  public final Provider<app.children.TimeRequestRepository> timeRequestRepositoryProvider;
  public final Provider<app.children.NoOpRouter> noOpRouterProvider;
  public final Provider<app.themes.ThemeRepository> themeRepositoryProvider;
  public final Provider<app.themes.ThemeRepository> themeRepository;
  public final Provider<app.themes.UsageRemoteSource> usageRemoteSourceProvider;
  public final Provider<app.themes.AssetSource> assetSourceProvider;


    /**
     * Java runs field initializers before the constructor body, so this field already equals this
     * when the createScopedProvider and SwitchingProvider calls below pass it. It is also what the
     * two builder methods receive.
     */
    public final SingletonComponentImpl2 component = this;
    /**
     * Set as the constructor's first statement. The localSuspendHandlerProvider lambda reads this
     * field again on every get.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * The numbered fields use the raw Provider type, so assigning them to the typed fields above
     * is unchecked. A mismatch between an id and the type it is stored under shows up only as a
     * ClassCastException where the result is used.
     */
    public final Provider provider1;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider2;
    public final Provider provider0;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider11;
    public final Provider provider10;
    public final Provider provider9;
    public final Provider provider15;
    public final Provider provider19;
    public final Provider provider20;
    public final Provider provider18;
    public final Provider provider21;
    /**
     * A DelegateFactory can exist as an object before the provider for id 23 is made, and be
     * filled in later.
     */
    public final DelegateFactory savedStateHolder;
    public final Provider provider27;
    public final Provider provider28;
    public final Provider provider26;
    public final Provider provider25;
    public final Provider provider24;
    public final Provider provider22;
    public final Provider provider17;
    public final Provider provider16;
    public final Provider provider31;
    public final Provider provider32;
    public final Provider provider30;
    public final Provider provider34;
    public final Provider provider35;
    public final Provider provider33;
    public final Provider provider36;
    public final Provider provider38;
    public final Provider provider39;
    public final Provider provider37;
    public final Provider provider42;
    public final Provider provider43;
    public final Provider provider41;
    public final Provider provider45;
    public final Provider provider46;
    public final Provider provider44;
    public final Provider provider47;
    public final Provider provider48;
    public final Provider provider49;
    public final Provider provider40;
    public final Provider provider29;
    public final Provider provider51;
    public final Provider provider52;
    public final Provider provider50;
    public final Provider provider8;
    public final Provider provider53;
    public final Provider provider7;
    public final Provider provider55;
    public final Provider provider54;
    public final Provider provider57;
    public final Provider provider56;
    public final Provider provider58;
    public final Provider provider61;
    public final Provider provider60;
    public final Provider provider59;
    public final Provider provider63;
    public final Provider provider64;
    public final Provider provider62;
    public final Provider provider65;
    public final Provider provider66;
    public final Provider provider68;
    public final Provider provider69;
    public final Provider provider67;
    public final Provider provider72;
    public final Provider provider71;
    public final Provider provider70;

    /**
     * Only creates providers and assigns fields; nothing here calls get. The order below decides
     * only which fields already exist when each later line runs.
     */
    public SingletonComponentImpl2(ApplicationContextModule applicationContextModuleParam) {

        this.applicationContextModule = applicationContextModuleParam;
        // Ids are created out of numeric order: 1 and 3 to 6 come before 2, then 0, and later 12
        // to 14 come before 11, 10 and 9. The sequence is set by these lines, not by the id
        // values.
        provider1 = createScopedProvider(component, 1);
        provider3 = createScopedProvider(component, 3);
        provider4 = createScopedProvider(component, 4);
        provider5 = createScopedProvider(component, 5);
        provider6 = createScopedProvider(component, 6);
        provider2 = createScopedProvider(component, 2);
        provider0 = createScopedProvider(component, 0);
        provider12 = createScopedProvider(component, 12);
        provider13 = createScopedProvider(component, 13);
        provider14 = createScopedProvider(component, 14);
        provider11 = createScopedProvider(component, 11);
        provider10 = createScopedProvider(component, 10);
        provider9 = createScopedProvider(component, 9);
        provider15 = createScopedProvider(component, 15);
        provider19 = createScopedProvider(component, 19);
        provider20 = createScopedProvider(component, 20);
        provider18 = createScopedProvider(component, 18);
        provider21 = createScopedProvider(component, 21);
        // Starts empty. In Dagger, calling get on a DelegateFactory whose delegate is unset throws
        // IllegalStateException, so nothing may call get on it before setDelegate below runs.
        savedStateHolder = new DelegateFactory();
        provider27 = createScopedProvider(component, 27);
        provider28 = createScopedProvider(component, 28);
        provider26 = createScopedProvider(component, 26);
        provider25 = createScopedProvider(component, 25);
        provider24 = createScopedProvider(component, 24);
        // Id 23 gets its scoped provider only after ids 24 to 28 exist. setDelegate accepts one
        // delegate, and setting a second one throws IllegalStateException.
        DelegateFactory tempDelegate = savedStateHolder;
        Provider tempProvider = createScopedProvider(component, 23);
        DelegateFactory.setDelegate(tempDelegate, tempProvider);
        // Ids 22, 17 and 16 are made after the placeholder is filled, so when they exist
        // savedStateHolder already resolves to id 23.
        provider22 = createScopedProvider(component, 22);
        provider17 = createScopedProvider(component, 17);
        provider16 = createScopedProvider(component, 16);
        provider31 = createScopedProvider(component, 31);
        provider32 = createScopedProvider(component, 32);
        provider30 = createScopedProvider(component, 30);
        provider34 = createScopedProvider(component, 34);
        provider35 = createScopedProvider(component, 35);
        provider33 = createScopedProvider(component, 33);
        provider36 = createScopedProvider(component, 36);
        provider38 = createScopedProvider(component, 38);
        provider39 = createScopedProvider(component, 39);
        provider37 = createScopedProvider(component, 37);
        provider42 = createScopedProvider(component, 42);
        provider43 = createScopedProvider(component, 43);
        provider41 = createScopedProvider(component, 41);
        provider45 = createScopedProvider(component, 45);
        provider46 = createScopedProvider(component, 46);
        provider44 = createScopedProvider(component, 44);
        provider47 = createScopedProvider(component, 47);
        provider48 = createScopedProvider(component, 48);
        provider49 = createScopedProvider(component, 49);
        provider40 = createScopedProvider(component, 40);
        // Id 40 is made only after ids 41 to 49, and id 29 after all of 30 to 49.
        provider29 = createScopedProvider(component, 29);
        provider51 = createScopedProvider(component, 51);
        // The remaining ids, including 7 and 8, are built directly as SwitchingProvider wrapped
        // by DoubleCheck rather than through createScopedProvider. Id 51 above still goes
        // through the helper.
        provider52 = DoubleCheck.provider(new SwitchingProvider(component, 52));
        // DoubleCheck runs the SwitchingProvider's get once and caches the result with
        // double-checked locking. Every later get on, for example, provider50 returns that same
        // instance for as long as this component lives.
        provider50 = DoubleCheck.provider(new SwitchingProvider(component, 50));
        // Ids 8 and 7 belong to the DoubleCheck group and are made after 52 and 50. Like every
        // provider here, they are created but nothing is built yet.
        provider8 = DoubleCheck.provider(new SwitchingProvider(component, 8));
        provider53 = DoubleCheck.provider(new SwitchingProvider(component, 53));
        provider7 = DoubleCheck.provider(new SwitchingProvider(component, 7));
        provider55 = DoubleCheck.provider(new SwitchingProvider(component, 55));
        provider54 = DoubleCheck.provider(new SwitchingProvider(component, 54));
        provider57 = DoubleCheck.provider(new SwitchingProvider(component, 57));
        provider56 = DoubleCheck.provider(new SwitchingProvider(component, 56));
        provider58 = DoubleCheck.provider(new SwitchingProvider(component, 58));
        provider61 = DoubleCheck.provider(new SwitchingProvider(component, 61));
        provider60 = DoubleCheck.provider(new SwitchingProvider(component, 60));
        provider59 = DoubleCheck.provider(new SwitchingProvider(component, 59));
        provider63 = DoubleCheck.provider(new SwitchingProvider(component, 63));
        provider64 = DoubleCheck.provider(new SwitchingProvider(component, 64));
        provider62 = DoubleCheck.provider(new SwitchingProvider(component, 62));
        provider65 = DoubleCheck.provider(new SwitchingProvider(component, 65));
        provider66 = DoubleCheck.provider(new SwitchingProvider(component, 66));
        provider68 = DoubleCheck.provider(new SwitchingProvider(component, 68));
        provider69 = DoubleCheck.provider(new SwitchingProvider(component, 69));
        provider67 = DoubleCheck.provider(new SwitchingProvider(component, 67));
        provider72 = DoubleCheck.provider(new SwitchingProvider(component, 72));
        provider71 = DoubleCheck.provider(new SwitchingProvider(component, 71));
        provider70 = DoubleCheck.provider(new SwitchingProvider(component, 70));
        // From here on, each line copies a Provider reference already made above. For example,
        // modeControllerProvider.get() and provider0.get() are the very same call.
        modeControllerProvider = provider0;
        modeController = provider0;
        modeSourceProvider = provider1;
        resetRepositoryProvider = provider2;
        databaseProvider = provider3;
        prefsStoreProvider = provider4;
        settingsRepositoryProvider = provider5;
        settingsRepository = provider5;
        themeUsageRepositoryProvider = provider6;
        syncManagerProvider = provider7;
        syncManager = provider7;
        syncEngineProvider = provider8;
        hooshyarakApiProvider = provider9;
        hooshyarakRetrofitProvider = provider10;
        hooshyarakClientProvider = provider11;
        credentialsStoreProvider = provider12;
        installIdStoreProvider = provider13;
        serverUrlsProvider = provider14;
        serverUrls = provider14;
        ruleStateStoreProvider = provider15;
        rulePayloadMapperProvider = provider16;
        archiveRepositoryProvider = provider17;
        archiveRepository = provider17;
        parentControlPolicyProvider = provider18;
        sessionStoreProvider = provider19;
        sessionStore = provider19;
        preferenceStoreProvider = provider20;
        preferenceStore = provider20;
        localArchiveRepositoryProvider = provider21;
        rulesRepositoryProvider = provider22;
        // Both names take the DelegateFactory rather than a provider built for id 23 directly, so
        // callers go through the delegate set earlier in this constructor.
        parentApiProvider = savedStateHolder;
        parentApi = savedStateHolder;
        parentRetrofitProvider = provider24;
        parentClientProvider = provider25;
        authRepositoryProvider = provider26;
        authRepository = provider26;
        alertStoreProvider = provider27;
        ticketStoreProvider = provider28;
        ticketStore = provider28;
        commandHandlerProvider = provider29;
        eventRepositoryProvider = provider30;
        eventRepository = provider30;
        localEventRepositoryProvider = provider31;
        commandRepositoryProvider = provider32;
        sessionRepositoryProvider = provider33;
        sessionRepository = provider33;
        localSessionRepositoryProvider = provider34;
        childRepositoryProvider = provider35;
        profileSyncerProvider = provider36;
        pinVerifierProvider = provider37;
        pinVerifier = provider37;
        pinHasherProvider = provider38;
        pinLockoutPolicyProvider = provider39;
        blockControllerProvider = provider40;
        blockController = provider40;
        profileRepositoryProvider = provider41;
        profileRepository = provider41;
        localProfileRepositoryProvider = provider42;
        usageRepositoryProvider = provider43;
        countRepositoryProvider = provider44;
        countRepository = provider44;
        localCountRepositoryProvider = provider45;
        childEventRepositoryProvider = provider46;
        overlayWindowManagerProvider = provider47;
        clockTamperDetectorProvider = provider48;
        permissionCheckerProvider = provider49;
        permissionChecker = provider49;
        suspendHandlerProvider = provider50;
        suspendHandler = provider50;
        notificationChannelsProvider = provider51;
        catalogRepositoryProvider = provider52;
        clockSourceProvider = provider53;
        devicePairingCoordinatorProvider = provider54;
        devicePairingCoordinator = provider54;
        devicePairingRepositoryProvider = provider55;
        devicePairingRepository = provider55;
        socketHolderProvider = provider56;
        alertNotifierProvider = provider57;
        crashContextProvider = provider58;
        checkStateProvider = provider59;
        checkState = provider59;
        updateCheckerProvider = provider60;
        updateSourceStoreProvider = provider61;
        billingRepositoryProvider = provider62;
        billingRepository = provider62;
        parentSettingsStoreProvider = provider63;
        billingGatewayProvider = provider64;
        billingGateway = provider64;
        appLauncherProvider = provider65;
        languageManager = provider65;
        appUsageRepositoryProvider = provider66;
        appUsageRepository = provider66;
        requestRepositoryProvider = provider67;
        requestRepository = provider67;
        timeRequestRepositoryProvider = provider68;
        noOpRouterProvider = provider69;
        themeRepositoryProvider = provider70;
        themeRepository = provider70;
        usageRemoteSourceProvider = provider71;
        assetSourceProvider = provider72;
        // Neither the helper nor DoubleCheck wraps this lambda, so each get builds a new
        // InstalledAppsCatalog. The context is fetched from applicationContextModule on every
        // call, and that field was assigned at the start of the constructor.
        localSuspendHandlerProvider = () -> new app.util.InstalledAppsCatalog(
            dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Fills the application's fields from the graph, and the field names there differ from the
     * bindings. serviceStarter gets the SyncManager (id 7), sessionManager the
     * DevicePairingCoordinator (54), syncRepository the AuthRepository (26), appUpdate the
     * CheckState (59) and appInitializer the BillingRepository (62).
     */
    @Override
    public void injectHooshyarakApp(HooshyarakApp app) {
        // The workers are made by the graph, so WorkManager is configured with its factory.
        app.workConfiguration = new Configuration.Builder().setWorkerFactory(new GraphWorkerFactory(this)).build();
        // Each get below builds its binding and that binding's dependencies the first time it
        // runs. If one throws, the exception leaves this method with the fields before it already
        // set and the rest untouched.
        app.modeManager = modeController.get();
        app.serviceStarter = syncManager.get();
        app.sessionManager = devicePairingCoordinator.get();
        app.syncRepository = authRepository.get();
        app.socketHolder = socketHolderProvider.get();
        app.crashReporter = crashContextProvider.get();
        app.appUpdate = checkState.get();
        app.appInitializer = billingRepository.get();
    }

    @Override
    public app.mode.ModeController getModeController() {
        return modeController.get();
    }

    @Override
    public app.prefs.CredentialsStore getCredentialsStore() {
        return credentialsStoreProvider.get();
    }

    @Override
    public Provider<com.dramenia.hooshyarak.sync.HooshyarakApi> getApiProvider() {
        return hooshyarakApiProvider;
    }

    @Override
    public app.locale.AppLauncher appLauncher() {
        return appLauncherProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ComponentBuilders.ActivityRetained(this.component);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ComponentBuilders.ServiceBuilder(this.component);
    }
}
