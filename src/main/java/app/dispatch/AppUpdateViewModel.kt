/*
 * Exposes the coordinator's update results and dismiss action to the dialog, with no logic of its
 * own.
 */
package app.dispatch

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppUpdateViewModel @Inject constructor(val coordinator: CheckState) : ViewModel() {
    val state = coordinator.results

    fun dismiss() {
        coordinator.dismiss()
    }
}
