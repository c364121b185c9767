package ui.parent.remote

suspend fun deleteChild(viewModel: ParentViewModel, childId: String) {
        // Failures are ignored; the list is reloaded either way
        runCatching { viewModel.api.deleteChild(childId) }
        viewModel.loadChildren()
    }
