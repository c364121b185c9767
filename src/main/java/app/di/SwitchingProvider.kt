/*
 * Builds the app's dependency objects on demand, picking what to construct by an integer id fixed
 * when the provider is created. The single get method switches on that id. Most branches pull
 * their own inputs from other providers held on the shared component, cast each untyped result to
 * the expected type and pass it to a constructor, so one get can set off a chain of others. Every
 * branch constructs a new object on each call, and any reuse of instances has to come from how the
 * component holds its provider fields. Stores take the application context, DAO-based repositories
 * take the Room database, and two Retrofit and OkHttp chains serve the device API and the parent
 * API.
 */
package app.di

import androidx.room.Room
import app.auth.TokenAuthenticator
import app.billing.BillingGateway
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
import app.children.AlertNotifier
import app.children.AlertStore
import app.children.AuthRepository
import app.children.CatalogRepository
import app.children.ChildRepository
import app.children.CommandRepository
import app.children.DelegatingCounter
import app.children.DelegatingFetcher
import app.children.DelegatingRouter
import app.children.DelegatingRulesSource
import app.children.DelegatingStore
import app.children.DelegatingWriter
import app.children.EventRepository
import app.children.NoOpRouter
import app.children.ParentControlPolicy
import app.children.PreferenceStore
import app.children.RulesRepository
import app.children.SessionStore
import app.children.SocketHolder
import app.children.SwitchingRepository
import app.children.TimeRequestRepository
import app.children.UsageRepository
import app.core.AppUsageRepository
import app.core.CrashContext
import app.core.ResetRepository
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.EventLogRepositoryImpl
import app.data.repo.OverrideRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.dispatch.CheckState
import app.dispatch.UpdateChecker
import app.dispatch.UpdateSourceStore
import app.enforcement.BlockController
import dagger.internal.Provider as ScopedProvider
import app.locale.AppLauncher
import app.mode.ModeController
import app.mode.ModeSource
import app.mode.PreferenceModeStore
import app.notification.NotificationChannels
import app.permission.PermissionChecker
import app.pin.PinLockoutPolicy
import app.pin.PinHasher
import app.pin.PinVerifier
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.prefs.PrefsStore
import app.prefs.RuleStateStore
import app.prefs.SettingsStore
import app.prefs.TicketStore
import app.remote.DeviceHeaderInterceptor
import app.remote.HooshyarakSerialization
import app.remote.ParentHeaderInterceptor
import app.remote.ParentSerialization
import app.service.ArchiveRepository
import app.service.CountRepository
import app.service.EventRepository as ServiceEventRepository
import app.service.ProfileRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import app.sync.ClockTamperDetector
import app.sync.CommandHandler
import app.sync.DevicePairingCoordinator
import app.sync.DevicePairingRepository
import app.sync.ProfileSync
import app.sync.ProfileSyncer
import app.sync.RulePayloadMapper
import app.sync.ServerUrls
import app.sync.SyncEngine
import app.sync.SyncManager
import app.themes.AssetFileSource
import app.themes.AssetSource
import app.themes.PreferencesStore
import app.themes.ThemeRepository
import app.themes.ThemeSource
import app.themes.UsageRemoteSource
import app.themes.UsageRepository as ThemeUsageRepository
import app.time.ClockSource
import app.ui.screens.OverlayWindowManager
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.sync.HooshyarakApi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Creates the binding selected by [switchId]. */
class SwitchingProvider(
    @JvmField val component: SingletonComponentImpl2,
    @JvmField val switchId: Int
) : ScopedProvider<Any> {
  /**
   * Returns Any, so the type of each binding is enforced only by the casts at call sites. A
   * mismatch between an id and the type a caller expects fails at runtime with ClassCastException,
   * not at compile time.
   */
  override fun get(): Any {
    // Ids run 0 to 72 without gaps, and anything else throws an AssertionError carrying the id. A
    // new binding needs its own unused id and its own branch here.
    return when (switchId) {
      // Building the mode controller calls get on the mode source and reset repository providers.
      // Constructing a ResetRepository, as the reset branch does, needs the database, so this one
      // object can pull in the whole storage stack.
      0 -> ModeController(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          component.modeSourceProvider.get() as ModeSource,
          component.resetRepositoryProvider.get() as ResetRepository)

      1 -> PreferenceModeStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // The theme-side UsageRepository is imported under an alias because a separate
      // UsageRepository class lives in the children package. The two are different types, and the
      // cast must name the theme one.
      2 -> ResetRepository(
          component.databaseProvider.get() as HooshyarakDatabase,
          component.prefsStoreProvider.get() as PrefsStore,
          component.settingsRepositoryProvider.get() as SettingsRepository,
          component.themeUsageRepositoryProvider.get() as ThemeUsageRepository)

      // Opens the named Room database file and registers the upgrade steps 1→2 through 5→6. Room
      // chains these steps, so a file at schema version 3 upgrades by running 3→4, then 4→5, then
      // 5→6. If the database's declared version rises and no step leads to it, Room throws when
      // the database is first opened, because no destructive fallback is configured.
      3 -> {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        val builder = Room.databaseBuilder(context, HooshyarakDatabase::class.java, "kids_launcher.db")
        builder.addMigrations(
            HooshyarakDatabase.MIGRATION_1_2,
            HooshyarakDatabase.MIGRATION_2_3,
            HooshyarakDatabase.MIGRATION_3_4,
            HooshyarakDatabase.MIGRATION_4_5,
            HooshyarakDatabase.MIGRATION_5_6)
        // Room opens the database lazily on first access. A failing migration therefore surfaces
        // at the first query, not at this build call.
        builder.build()
      }

      4 -> PrefsStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      5 -> SettingsStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      6 -> PreferencesStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // The sync manager combines the sync engine, clock, credentials, profile syncer and server
      // URLs. Constructing it therefore also builds the engine branch with its dozen inputs.
      7 -> SyncManager(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          component.syncEngineProvider.get() as SyncEngine,
          component.clockSourceProvider.get() as ClockSource,
          component.credentialsStoreProvider.get() as CredentialsStore,
          component.profileSyncerProvider.get() as ProfileSyncer,
          component.serverUrlsProvider.get() as ServerUrls)

      // The outbox DAO comes from the database, not from a provider of its own.
      8 -> {
        val api = component.hooshyarakApiProvider.get() as HooshyarakApi
        val ruleStateStore = component.ruleStateStoreProvider.get() as RuleStateStore
        val database = component.databaseProvider.get() as HooshyarakDatabase
        val dao = database.outboxDao()
        // checkNotNullFromProvides throws a NullPointerException if the DAO is null. A missing DAO
        // then fails here, when the object graph is built, rather than later inside the sync
        // engine.
        Preconditions.checkNotNullFromProvides(dao)
        SyncEngine(
            api,
            ruleStateStore,
            dao,
            component.rulePayloadMapperProvider.get() as RulePayloadMapper,
            component.commandHandlerProvider.get() as CommandHandler,
            component.clockTamperDetectorProvider.get() as ClockTamperDetector,
            component.profileRepositoryProvider.get() as ProfileRepository,
            component.countRepositoryProvider.get() as CountRepository,
            component.sessionRepositoryProvider.get() as SessionRepository,
            component.profileSyncerProvider.get() as ProfileSyncer,
            component.suspendHandlerProvider.get() as SuspendHandler,
            component.permissionCheckerProvider.get() as PermissionChecker)
      }

      // Retrofit.create returns a dynamic proxy that implements the interface. Each call of this
      // branch makes a new proxy over the same Retrofit instance the provider returns.
      9 -> {
        val retrofit = component.hooshyarakRetrofitProvider.get() as Retrofit
        retrofit.create(HooshyarakApi::class.java)
      }

      // The base URL is a fixed constant. Retrofit requires it to end in a slash, and endpoint
      // paths resolve against it. Responses are decoded with the device-side JSON configuration,
      // and request bodies are sent as application/json.
      10 -> {
        val client = component.hooshyarakClientProvider.get() as OkHttpClient
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(HooshyarakSerialization.json.asConverterFactory("application/json".toMediaType()))
            .build()
      }

      // The device client sets a 15 second connect timeout and a 20 second read timeout. Write and
      // call timeouts are left at OkHttp's defaults: 10 seconds for writes and no overall call
      // limit.
      11 -> {
        val credentials = component.credentialsStoreProvider.get() as CredentialsStore
        val installId = component.installIdStoreProvider.get() as InstallIdStore
        val urls = component.serverUrlsProvider.get() as ServerUrls
        val unit = TimeUnit.SECONDS
        // DeviceHeaderInterceptor receives the install id, the credentials and the server URLs. As
        // an application interceptor, it sees every request made through this client.
        OkHttpClient.Builder()
            .connectTimeout(15L, unit)
            .readTimeout(20L, unit)
            .addInterceptor(DeviceHeaderInterceptor(installId, credentials, urls))
            .build()
      }

      12 -> CredentialsStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      13 -> InstallIdStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // ServerUrls is built from the settings repository, so both API clients depend on settings
      // through it.
      14 -> ServerUrls(component.settingsRepositoryProvider.get() as SettingsRepository)

      15 -> RuleStateStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      16 -> RulePayloadMapper(
          component.archiveRepositoryProvider.get() as ArchiveRepository,
          component.databaseProvider.get() as HooshyarakDatabase)

      // This branch combines the parent-control policy with the archive repository from
      // localArchiveRepositoryProvider and the network-backed rules repository. That local archive
      // provider is a different field from archiveRepositoryProvider, which the mapper and block
      // controller use.
      17 -> DelegatingRulesSource(
          component.parentControlPolicyProvider.get() as ParentControlPolicy,
          component.localArchiveRepositoryProvider.get() as ArchiveRepository,
          component.rulesRepositoryProvider.get() as RulesRepository)

      // The policy reads the mode controller, the session store and the preference store. Every
      // Delegating* class here receives it as its first argument.
      18 -> ParentControlPolicy(
          component.modeControllerProvider.get() as ModeController,
          component.sessionStoreProvider.get() as SessionStore,
          component.preferenceStoreProvider.get() as PreferenceStore)

      19 -> SessionStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      20 -> PreferenceStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // This branch asks the database provider four times: one result is passed whole, and the
      // other three supply one DAO each. The constructor takes them in a fixed order: database,
      // app-rule DAO, time-window DAO, global-rule DAO.
      21 -> {
        val database = component.databaseProvider.get() as HooshyarakDatabase
        val database1 = component.databaseProvider.get() as HooshyarakDatabase
        val dao = database1.appRuleDao()
        // Each DAO is checked for null on its own, so a failure names the first DAO that came back
        // null.
        Preconditions.checkNotNullFromProvides(dao)
        val database2 = component.databaseProvider.get() as HooshyarakDatabase
        val dao1 = database2.timeWindowDao()
        Preconditions.checkNotNullFromProvides(dao1)
        val database3 = component.databaseProvider.get() as HooshyarakDatabase
        val dao2 = database3.globalRuleDao()
        Preconditions.checkNotNullFromProvides(dao2)
        AppRuleRepositoryImpl(database, dao, dao1, dao2)
      }

      // The rules repository talks only to the parent API and holds no local store.
      22 -> RulesRepository(component.parentApiProvider.get() as ParentApi)

      23 -> {
        val retrofit = component.parentRetrofitProvider.get() as Retrofit
        retrofit.create(ParentApi::class.java)
      }

      // The parent Retrofit uses ParentSerialization's Json rather than the device-side one. A
      // change to either serializer setup affects only its own API.
      24 -> {
        val client = component.parentClientProvider.get() as OkHttpClient
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(ParentSerialization.json.asConverterFactory("application/json".toMediaType()))
            .build()
      }

      // The parent client sets 15 seconds for connect, 30 for read, 120 for write and 180 for the
      // whole call. OkHttp's call timeout spans the entire call, including any retry the
      // authenticator triggers after a 401. A slow upload plus a token refresh therefore still has
      // to finish within 180 seconds.
      25 -> {
        val tokens = component.sessionStoreProvider.get() as SessionStore
        val urls = component.serverUrlsProvider.get() as ServerUrls
        // The provider itself is handed over, not an instance.
        val sessionProvider = component.authRepositoryProvider
        val authenticator = TokenAuthenticator(sessionProvider, tokens)
        val unit = TimeUnit.SECONDS
        // ParentHeaderInterceptor is an application interceptor, so it runs once per call. A
        // request the authenticator rebuilds after a 401 does not pass through it again.
        OkHttpClient.Builder()
            .connectTimeout(15L, unit)
            .readTimeout(30L, unit)
            .writeTimeout(120L, unit)
            .callTimeout(180L, unit)
            .authenticator(authenticator)
            .addInterceptor(ParentHeaderInterceptor(tokens, urls))
            .build()
      }

      // AuthRepository takes the parent API, the session, preference, alert and ticket stores.
      26 -> AuthRepository(
          component.parentApiProvider.get() as ParentApi,
          component.sessionStoreProvider.get() as SessionStore,
          component.preferenceStoreProvider.get() as PreferenceStore,
          component.alertStoreProvider.get() as AlertStore,
          component.ticketStoreProvider.get() as TicketStore)

      27 -> AlertStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      28 -> TicketStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // The profile syncer provider's result is cast to ProfileSync here, while the sync engine,
      // pairing and syncer users cast it to ProfileSyncer. The object it returns must satisfy both
      // casts.
      29 -> CommandHandler(
          component.eventRepositoryProvider.get() as ServiceEventRepository,
          component.sessionRepositoryProvider.get() as SessionRepository,
          component.profileSyncerProvider.get() as ProfileSync,
          component.pinVerifierProvider.get() as PinVerifier,
          component.blockControllerProvider.get() as BlockController,
          component.settingsRepositoryProvider.get() as SettingsRepository)

      // This branch takes the events repository from localEventRepositoryProvider, not from the
      // eventRepositoryProvider that CommandHandler and BlockController use, and pairs it with the
      // remote command repository.
      30 -> DelegatingWriter(
          component.parentControlPolicyProvider.get() as ParentControlPolicy,
          component.localEventRepositoryProvider.get() as ServiceEventRepository,
          component.commandRepositoryProvider.get() as CommandRepository)

      // This is the same DAO-to-repository pattern as the other single-DAO branches. A null
      // override DAO fails here.
      31 -> {
        val database = component.databaseProvider.get() as HooshyarakDatabase
        val dao = database.overrideDao()
        Preconditions.checkNotNullFromProvides(dao)
        OverrideRepositoryImpl(dao)
      }

      32 -> CommandRepository(
          component.parentApiProvider.get() as ParentApi,
          component.preferenceStoreProvider.get() as PreferenceStore)

      // This branch pairs the local session repository with the remote child repository under the
      // same policy.
      33 -> DelegatingStore(
          component.parentControlPolicyProvider.get() as ParentControlPolicy,
          component.localSessionRepositoryProvider.get() as SessionRepository,
          component.childRepositoryProvider.get() as ChildRepository)

      34 -> {
        val database = component.databaseProvider.get() as HooshyarakDatabase
        val dao = database.profileDao()
        Preconditions.checkNotNullFromProvides(dao)
        ProfileRepositoryImpl(dao)
      }

      35 -> ChildRepository(
          component.parentApiProvider.get() as ParentApi,
          component.preferenceStoreProvider.get() as PreferenceStore)

      // ProfileSyncer reaches the device API directly and keeps rule state through RuleStateStore.
      36 -> ProfileSyncer(
          component.hooshyarakApiProvider.get() as HooshyarakApi,
          component.sessionRepositoryProvider.get() as SessionRepository,
          component.ruleStateStoreProvider.get() as RuleStateStore)

      // Verification combines the stored prefs, the hasher and the lockout policy. The latter two
      // have no inputs and are built fresh in their own branches.
      37 -> PinVerifier(
          component.prefsStoreProvider.get() as PrefsStore,
          component.pinHasherProvider.get() as PinHasher,
          component.pinLockoutPolicyProvider.get() as PinLockoutPolicy)

      38 -> PinHasher()

      39 -> PinLockoutPolicy()

      // This branch has the widest fan-out: the context plus eleven provider lookups. A failure
      // anywhere in those chains surfaces as a failure to build the block controller.
      40 -> BlockController(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          component.archiveRepositoryProvider.get() as ArchiveRepository,
          component.profileRepositoryProvider.get() as ProfileRepository,
          component.eventRepositoryProvider.get() as ServiceEventRepository,
          component.sessionRepositoryProvider.get() as SessionRepository,
          component.countRepositoryProvider.get() as CountRepository,
          component.settingsRepositoryProvider.get() as SettingsRepository,
          component.overlayWindowManagerProvider.get() as OverlayWindowManager,
          component.clockTamperDetectorProvider.get() as ClockTamperDetector,
          component.pinVerifierProvider.get() as PinVerifier,
          component.modeControllerProvider.get() as ModeController,
          component.permissionCheckerProvider.get() as PermissionChecker)

      // This branch pairs the local profile repository with the children-package UsageRepository,
      // not the theme one imported under an alias.
      41 -> SwitchingRepository(
          component.parentControlPolicyProvider.get() as ParentControlPolicy,
          component.localProfileRepositoryProvider.get() as ProfileRepository,
          component.usageRepositoryProvider.get() as UsageRepository)

      42 -> {
        val database = component.databaseProvider.get() as HooshyarakDatabase
        val dao = database.usageSessionDao()
        Preconditions.checkNotNullFromProvides(dao)
        UsageSessionRepositoryImpl(dao)
      }

      43 -> UsageRepository(component.parentApiProvider.get() as ParentApi)

      // This branch pairs the local count repository with the children-package EventRepository,
      // which is the unaliased import.
      44 -> DelegatingCounter(
          component.parentControlPolicyProvider.get() as ParentControlPolicy,
          component.localCountRepositoryProvider.get() as CountRepository,
          component.childEventRepositoryProvider.get() as EventRepository)

      // The event log repository wraps only its DAO. The null check fails early if the database
      // returns none.
      45 -> {
        val database = component.databaseProvider.get() as HooshyarakDatabase
        val dao = database.eventLogDao()
        Preconditions.checkNotNullFromProvides(dao)
        EventLogRepositoryImpl(dao)
      }

      46 -> EventRepository(
          component.parentApiProvider.get() as ParentApi,
          component.preferenceStoreProvider.get() as PreferenceStore)

      47 -> OverlayWindowManager(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // Tamper detection reads both the rule state store and the count repository.
      48 -> ClockTamperDetector(
          component.ruleStateStoreProvider.get() as RuleStateStore,
          component.countRepositoryProvider.get() as CountRepository)

      49 -> PermissionChecker(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // This branch pairs the local suspend handler with the remote catalog repository under the
      // policy.
      50 -> DelegatingFetcher(
          component.parentControlPolicyProvider.get() as ParentControlPolicy,
          component.localSuspendHandlerProvider.get() as SuspendHandler,
          component.catalogRepositoryProvider.get() as CatalogRepository)

      51 -> NotificationChannels(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      52 -> CatalogRepository(
          component.parentApiProvider.get() as ParentApi,
          component.preferenceStoreProvider.get() as PreferenceStore)

      53 -> ClockSource()

      // The pairing coordinator is the only branch that takes both the device API and the parent
      // API, along with the sync manager and the mode controller.
      54 -> DevicePairingCoordinator(
          component.hooshyarakApiProvider.get() as HooshyarakApi,
          component.parentApiProvider.get() as ParentApi,
          component.devicePairingRepositoryProvider.get() as DevicePairingRepository,
          component.installIdStoreProvider.get() as InstallIdStore,
          component.sessionRepositoryProvider.get() as SessionRepository,
          component.profileSyncerProvider.get() as ProfileSyncer,
          component.syncManagerProvider.get() as SyncManager,
          component.modeControllerProvider.get() as ModeController)

      55 -> DevicePairingRepository(
          component.hooshyarakApiProvider.get() as HooshyarakApi,
          component.credentialsStoreProvider.get() as CredentialsStore,
          component.installIdStoreProvider.get() as InstallIdStore,
          component.modeControllerProvider.get() as ModeController,
          component.sessionRepositoryProvider.get() as SessionRepository,
          component.rulePayloadMapperProvider.get() as RulePayloadMapper)

      // The socket holder takes the session store, the server URLs and the alert notifier.
      56 -> SocketHolder(
          component.sessionStoreProvider.get() as SessionStore,
          component.serverUrlsProvider.get() as ServerUrls,
          component.alertNotifierProvider.get() as AlertNotifier)

      57 -> AlertNotifier(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      58 -> CrashContext(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // The update chain runs CheckState, then UpdateChecker, then UpdateSourceStore, and each
      // link gets its dependency from the next provider.
      59 -> CheckState(component.updateCheckerProvider.get() as UpdateChecker)

      60 -> UpdateChecker(component.updateSourceStoreProvider.get() as UpdateSourceStore)

      61 -> UpdateSourceStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // Unlike the parent client branch, this one resolves the auth repository immediately. That
      // is possible because billing is not among the inputs of the parent client.
      62 -> BillingRepository(
          component.parentApiProvider.get() as ParentApi,
          component.parentSettingsStoreProvider.get() as ParentSettingsStore,
          component.billingGatewayProvider.get() as BillingGateway,
          component.authRepositoryProvider.get() as AuthRepository)

      63 -> ParentSettingsStore(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      // The concrete BillingGatewayImpl is returned. The billing repository branch casts it to the
      // BillingGateway type.
      64 -> BillingGatewayImpl(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      65 -> AppLauncher(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          component.settingsRepositoryProvider.get() as SettingsRepository)

      // This branch takes the reset repository, the mode controller and five stores, so building
      // it touches both the database and the preference-backed state.
      66 -> AppUsageRepository(
          component.resetRepositoryProvider.get() as ResetRepository,
          component.modeControllerProvider.get() as ModeController,
          component.sessionStoreProvider.get() as SessionStore,
          component.credentialsStoreProvider.get() as CredentialsStore,
          component.preferenceStoreProvider.get() as PreferenceStore,
          component.alertStoreProvider.get() as AlertStore,
          component.ticketStoreProvider.get() as TicketStore)

      // This router takes the mode controller directly instead of the policy, plus the time
      // request repository and a NoOpRouter.
      67 -> DelegatingRouter(
          component.modeControllerProvider.get() as ModeController,
          component.timeRequestRepositoryProvider.get() as TimeRequestRepository,
          component.noOpRouterProvider.get() as NoOpRouter)

      68 -> TimeRequestRepository(
          component.parentApiProvider.get() as ParentApi,
          component.preferenceStoreProvider.get() as PreferenceStore)

      69 -> NoOpRouter()

      // The theme repository pairs the remote usage source with the aliased theme UsageRepository.
      70 -> ThemeRepository(
          component.usageRemoteSourceProvider.get() as UsageRemoteSource,
          component.themeUsageRepositoryProvider.get() as ThemeUsageRepository)

      71 -> ThemeSource(component.assetSourceProvider.get() as AssetSource)

      // The asset file source reads from the application context. ThemeSource receives it through
      // the asset source provider.
      72 -> AssetFileSource(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      else -> throw AssertionError(switchId)
    }
  }
}
