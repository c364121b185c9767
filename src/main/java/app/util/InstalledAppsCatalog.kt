package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import app.model2.InstalledApp
import app.service.SuspendHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app catalog of this device (the graph's local SuspendHandler, which DelegatingFetcher uses
 * while parent control is off): every app with a launcher activity, this app left out, one entry a
 * package, sorted by label as the server's catalog is.
 */
class InstalledAppsCatalog(private val context: Context) : SuspendHandler {
    override suspend fun handle(): List<InstalledApp> = withContext(Dispatchers.IO) {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        pm.queryIntentActivities(launcher, 0)
            .mapNotNull { it.activityInfo?.applicationInfo }
            .filter { it.packageName != context.packageName }
            .distinctBy { it.packageName }
            .map { info ->
                InstalledApp(
                    packageName = info.packageName,
                    label = pm.getApplicationLabel(info).toString(),
                    isSystem = info.flags and ApplicationInfo.FLAG_SYSTEM != 0,
                )
            }
            .sortedBy { it.label }
    }
}
