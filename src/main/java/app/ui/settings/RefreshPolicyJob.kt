package app.ui.settings

/** Runs the data wipe for a signed-in session; without a session it reports a failure. */
internal suspend fun RefreshPolicyJob(viewModel: ParentSettingsViewModel) {
    val uiState = viewModel.uiState
    // Signed-out sessions report accountDeleteFailed and never call refreshPolicy.
    if (!viewModel.session.loggedInFlow.value) {
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, value.copy(accountDeleting = false, accountDeleteFailed = true))) break
        }
        return
    }
    // The account is deleted on the server first; a refusal keeps the session and reports the
    // failure.
    if (!viewModel.session.deleteAccount()) {
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, value.copy(accountDeleting = false, accountDeleteFailed = true))) break
        }
        return
    }
    viewModel.dataWiper.refreshPolicy()
    // accountDeleted is set only after refreshPolicy returns; an exception leaves accountDeleting
    // unchanged.
    while (true) {
        val value = uiState.value
        if (uiState.compareAndSet(value, value.copy(accountDeleting = false, accountDeleted = true))) break
    }
}
