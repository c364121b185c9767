/*
 * Caches one child's app rules and global settings in state flows, loads them from ParentApi and
 * writes them back as a whole payload tagged with a revision. Reads reuse the cache for up to 15
 * seconds. Every write first reloads, builds the complete next rule list and then pushes it. Each
 * profileId is mapped to a child key through ChildIdCache, and a different key than the cached one
 * forces a reload. A 409 on push replaces the cache with the server's copy and is reported as
 * PaymentException.
 */
package app.children

import app.billing.PaymentException
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleMode
import app.service.ArchiveRepository
import app.util2.toAppRules
import app.util2.toGlobalRules
import app.util2.toRulePayload
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.PutRulesRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException
import java.io.IOException

class RulesRepository(
    private val api: ParentApi
) : ArchiveRepository {
    /**
     * Holds only the most recently loaded child's rules, not one list per profile.
     */
    private val rules = MutableStateFlow<List<AppRule>>(emptyList())
    private val settings = MutableStateFlow<GlobalRules?>(null)
    /**
     * Sent with every PutRulesRequest; it is updated by each pull, by each successful push and by
     * a conflict refetch.
     */
    @Volatile
    private var revision = 0
    @Volatile
    private var lastRulesKey: String? = null
    @Volatile
    private var lastSyncTime = 0L

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    override suspend fun getAppRules(profileId: Long): List<AppRule> {
        val key = ChildIdCache.childIdForIndex(profileId)
        // With a sync at 100000 ms, a call at 110000 reuses the cache, while one at 115000 reloads
        // because the check uses >=.
        refreshIfStale(15_000L, key)
        return rules.value
    }

    override suspend fun getAppRule(profileId: Long, packageName: String): AppRule? {
        val key = ChildIdCache.childIdForIndex(profileId)
        refreshIfStale(15_000L, key)
        return rules.value.firstOrNull { it.packageName == packageName }
    }

    override suspend fun setAppCategory(profileId: Long, packageName: String, mode: RuleMode) {
        val key = ChildIdCache.childIdForIndex(profileId)
        // An age limit of 0 makes the age check pass, so the edit starts from the server's current
        // list.
        refreshIfStale(0L, key)
        val updated = rules.value.firstOrNull { it.packageName == packageName }
        // An existing rule keeps its other fields. A new rule starts with no daily limit.
        val rule = updated?.copy(mode = mode) ?: AppRule(profileId = profileId, packageName = packageName, mode = mode, dailyLimitMinutes = null)
        // Removing every entry for the package and then appending leaves exactly one entry for it,
        // placed at the end.
        val next = rules.value.filterNot { it.packageName == packageName } + rule
        pushRules(key, next, settings.value)
    }

    override suspend fun deleteAppRule(profileId: Long, packageName: String) {
        val key = ChildIdCache.childIdForIndex(profileId)
        refreshIfStale(0L, key)
        pushRules(key, rules.value.filterNot { it.packageName == packageName }, settings.value)
    }

    override suspend fun setGlobalRule(settings: GlobalRules) {
        val key = ChildIdCache.childIdForIndex(settings.profileId)
        refreshIfStale(0L, key)
        // Here settings is the parameter, not the cached flow.
        pushRules(key, rules.value, settings)
    }

    override suspend fun saveAppRule(rule: AppRule): Long {
        val key = ChildIdCache.childIdForIndex(rule.profileId)
        refreshIfStale(0L, key)
        val next = rules.value.filterNot { it.packageName == rule.packageName } + rule.copy(profileId = rule.profileId)
        pushRules(key, next, settings.value)
        // Returns the caller's id. The put response does not change it.
        return rule.id
    }

    override suspend fun getGlobalRule(profileId: Long): GlobalRules? {
        val key = ChildIdCache.childIdForIndex(profileId)
        refreshIfStale(15_000L, key)
        return settings.value
    }

    // Reloads from the server unless the cached rules belong to this child and are younger than maxAgeMs.
    private suspend fun refreshIfStale(maxAgeMs: Long, key: String) {
        val now = System.currentTimeMillis()
        // A different child key reloads whatever the age.
        if (key != lastRulesKey || now - lastSyncTime >= maxAgeMs) pullRules(key)
    }

    private suspend fun pullRules(childId: String) {
        // If this call throws, nothing below runs, so the cache and key stay as they were.
        val remote = api.getRules(childId)
        revision = remote.revision
        rules.value = toAppRules(childId, remote.payload)
        settings.value = toGlobalRules(remote.payload)
        lastRulesKey = childId
        lastSyncTime = System.currentTimeMillis()
    }

    private suspend fun pushRules(childId: String, nextRules: List<AppRule>, nextSettings: GlobalRules?) {
        val previousRules = rules.value
        val previousSettings = settings.value
        // The new state is shown before the server confirms it. An HttpException or IOException rolls it back.
        rules.value = nextRules
        settings.value = nextSettings
        try {
            val remote = api.putRules(
                childId,
                PutRulesRequest(revision, toRulePayload(nextRules, nextSettings))
            )
            revision = remote.revision
            lastSyncTime = System.currentTimeMillis()
        } catch (error: IOException) {
            rules.value = previousRules
            settings.value = previousSettings
            throw error
        } catch (error: HttpException) {
            rules.value = previousRules
            settings.value = previousSettings
            // Other HTTP errors propagate after the rollback.
            if (error.code() != 409) throw error
            // Revision conflict: take over the server's current rules before reporting it.
            val latest = runCatching { api.getRules(childId) }.getOrNull()
            latest?.let {
                revision = it.revision
                rules.value = toAppRules(childId, it.payload)
                settings.value = toGlobalRules(it.payload)
            }
            throw PaymentException("Stale rule revision; server is at ${latest?.revision ?: revision}")
        }
    }
}
