package com.dramenia.hooshyarak.ui.launcher

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import app.mode.ModeController
import app.ui2.ChipContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import launcher.LauncherActivityComposables

/**
 * The child's home: the launcher tiles inside the chosen launcher theme, drawn edge to edge
 * (LauncherLambdas). MainActivity opens it after the PIN gate; the manifest's HomeAlias, which
 * ModeController switches on, makes it the device's HOME screen. Its fields and view models come
 * from the graph (ChipContent, ActivityMembersInjector).
 */
@AndroidEntryPoint
class LauncherActivity : ChipContent() {
    @Inject
    lateinit var modeManager: ModeController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            LauncherActivityComposables.activityContent.invoke(currentComposer, 0)
        }
    }
}
