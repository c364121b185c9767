/*
 * Hosts the Compose UI full screen with the system bars hidden. An app launcher from a Hilt entry
 * point wraps the base context. The mode controller's graceDeadline links the lifecycle calls:
 * onResume sets it to 0, and a real stop clears the wizard once the current time reaches it.
 */
package com.dramenia.hooshyarak

import android.content.Context
import android.os.Bundle
import app.ui2.ChipContent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.mode.ModeController
import app.ui2.AppLauncherEntryPoint
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : ChipContent() {
    @Inject
    lateinit var modeManager: ModeController

    override fun attachBaseContext(newBase: Context) {
        val applicationContext = newBase.applicationContext
        // Field injection has not run yet in attachBaseContext, so the launcher is taken from the
        // application's component directly.
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, AppLauncherEntryPoint::class.java)
        super.attachBaseContext(entryPoint.appLauncher().wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            MainContent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val activeWindow = this.modeManager
        // With the deadline at 0, the next stop meets the onStop check unless something sets a
        // later deadline first.
        activeWindow.graceDeadline = 0L
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(this.window, false)
            val localWindow = this.window
            WindowInsetsControllerCompat(localWindow, localWindow.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onStop() {
        super.onStop()
        // Rotation and other configuration changes never clear the wizard.
        if (!this.isChangingConfigurations) {
            val activeWindow = this.modeManager
            if (System.currentTimeMillis() >= activeWindow.graceDeadline) {
                this.modeManager.clearWizard()
            }
        }
    }
}
