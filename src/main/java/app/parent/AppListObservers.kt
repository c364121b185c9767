package app.parent

import app.model2.AppearanceState
import java.util.Locale

/** Keeps the apps list sorted by the app language's collation. */
internal class LocaleObserver(private val store: AppListViewModel) {
    suspend fun run() {
        store.settingsRepo.settings.collect { settings ->
            val locale = when (settings.language) {
                AppearanceState.SYSTEM -> Locale.getDefault()
                AppearanceState.PERSIAN -> Locale("fa")
                AppearanceState.ENGLISH -> Locale.ENGLISH
            }
            if (locale == store.locale) return@collect
            store.locale = locale
            // Before the catalog has loaded there is nothing to sort yet.
            if (store.lastTimestamp != 0L) store.applyFilters()
        }
    }
}

/** Reloads the list when another profile becomes active, since each profile has its own rules. */
internal class AppRulesObserver(private val store: AppListViewModel) {
    suspend fun run() {
        store.profilesRepo.observeProfiles().collect { profiles ->
            val active = profiles.firstOrNull { it.isActive } ?: return@collect
            if (store.lastTimestamp != 0L && active.id != store.lastTimestamp) LoadCategories(store).run()
        }
    }
}
