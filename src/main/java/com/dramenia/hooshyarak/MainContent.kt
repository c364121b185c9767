package com.dramenia.hooshyarak

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dispatch.ReceiverAction
import app.util.MainRoot

/**
 * The root composable MainActivity sets (its content lambda, ComposeContentLambda kind 0): the
 * activity's leavePinToLauncher action, kept while the activity stays the same, and the app's root
 * with it.
 */
@Composable
fun MainContent(activity: MainActivity) {
    val leavePinToLauncher = remember(activity) {
        ReceiverAction(0, activity, MainActivity::class.java, "leavePinToLauncher", "leavePinToLauncher()V", 0, 1)
    }
    MainRoot({ leavePinToLauncher() })
}
