package com.dramenia.hooshyarak.ui.launcher

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.R
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The child's home as MainActivity opens it: its fields and theme view model come from the graph; a
 * device with no synced apps shows the launcher's empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class LauncherActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun inChildModeTheLauncherShowsItsHomeScreen() {
        val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
        val modes = (app.generatedComponent() as SingletonComponentImpl2).modeControllerProvider.get()
        runBlocking { modes.activateMode(ParentMode.CHILD); modes.finishSetup() }

        ActivityScenario.launch(LauncherActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodesWithText(app.getString(R.string.sync_to_load_apps)).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
