package com.dramenia.hooshyarak

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.di.ComposeContentLambda

/**
 * The root composable MainActivity sets: its content lambda (ComposeContentLambda kind 0) keeps
 * the activity's leavePinToLauncher action and shows MainRoot with it.
 */
@Composable
fun MainContent(activity: MainActivity) {
    ComposeContentLambda(activity, 0).invoke(currentComposer, 0)
}
