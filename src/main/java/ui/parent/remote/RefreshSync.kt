/*
 * Logs the current session out and does nothing else.
 */
package ui.parent.remote

suspend fun refreshSync(viewModel: ParentViewModel) {
        viewModel.session.logout()
    }
