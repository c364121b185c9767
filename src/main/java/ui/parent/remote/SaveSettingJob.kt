package ui.parent.remote

private suspend fun RemoteViewModel.SaveSettingJob(key: String, enabled: Boolean) {
    // A failed save is swallowed, so the reload below runs either way.
    runCatching { commands.saveFlag(key, enabled) }
    loadChildData()
}
