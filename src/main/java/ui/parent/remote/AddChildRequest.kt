package ui.parent.remote

suspend fun addChildRequest(viewModel: ParentViewModel, name: String) {
        // A new name replaces any earlier pending request.
        viewModel.settingsRepo.updateSettings { it.copy(backendUrl = name) }
        viewModel.loadChildren()
    }
