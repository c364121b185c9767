package app.parent

import androidx.test.core.app.ApplicationProvider
import app.model2.InstalledApp
import app.model2.Profile
import app.service.SuspendHandler
import app.sync.TestDatabase
import kotlinx.coroutines.runBlocking

/** The repositories the parent screens' view models are built from, with the active profile Sara. */
class ParentTestRig(vararg apps: InstalledApp) : TestDatabase(ApplicationProvider.getApplicationContext()) {
    /** The device's installed apps as the app catalog reports them. */
    val catalog = object : SuspendHandler {
        override suspend fun handle(): List<InstalledApp> = apps.toList()
    }
    val profileId: Long = runBlocking { profiles.insertProfile(Profile(name = "Sara", isActive = true)) }
}
