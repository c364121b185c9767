package ui.parent.remote

suspend fun addChildRequest(viewModel: ParentViewModel, serverUrl: String) {
        // A new address replaces the stored server address.
        viewModel.settingsRepo.updateSettings { it.copy(backendUrl = serverUrl) }
        viewModel.loadChildren()
    }
