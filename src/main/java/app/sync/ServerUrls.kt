package app.sync

import app.service.SettingsRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicBoolean

class ServerUrls(val settingsRepo: SettingsRepository) {

    companion object {
        private const val DEFAULT_BASE_URL = "https://backend.example"
    }

    private val resolving = AtomicBoolean(false)
    /**
     * Written by the settings collector thread and read by any caller, hence volatile.
     */
    @Volatile var baseUrl: String = DEFAULT_BASE_URL
    @Volatile var resolved: Boolean = false

    init {
        // This scope is never stored, so nothing here can cancel the collector.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            SettingsCollector(this@ServerUrls).collect()
        }
    }

    /** Returns the backend base URL; on first use it blocks once to read the stored settings. */
    fun resolveBaseUrl(): String {
        // Only the first caller to win compareAndSet attempts the blocking read. resolving is
        // never reset, so a failed read is not retried.
        if (!resolved && baseUrl == DEFAULT_BASE_URL && resolving.compareAndSet(false, true)) {
            // Blocks the calling thread until the first settings emission; any failure yields null
            // and keeps the default URL.
            val s = runCatching { runBlocking { SettingsFetcher(this@ServerUrls).fetch() } }.getOrNull()
            if (s != null) {
                baseUrl = s.backendUrl
                resolved = true
            }
        }
        // Falls back to the trimmed URL without a trailing slash when it can't be parsed.
        val trimmed = baseUrl.trim()
        val parsed = trimmed.toHttpUrlOrNull()?.toString()?.trimEnd('/')
        return parsed ?: trimmed.removeSuffix("/")
    }
}
