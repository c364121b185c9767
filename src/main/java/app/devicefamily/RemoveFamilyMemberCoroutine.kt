/*
 * Asks the API to remove one family member. On success it posts a confirmation message and reloads
 * the family; on failure it posts the error text as the message.
 */
package app.devicefamily

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Removes a family member and reports the outcome as a message.
 */
internal class RemoveFamilyMemberCoroutine(
    private val viewModel: FamilyDevicesViewModel,
    private val memberId: String,
) {
    suspend operator fun invoke() {
        val result = runCatching { viewModel.api.removeFamilyMember(memberId) }
        // Cancellation is rethrown from onFailure instead of being shown as a message.
        result.fold(
            onSuccess = {
                viewModel.mutableState.update { it.copy(message = "عضو حذف شد") }
                viewModel.refreshFamily()
            },
            onFailure = {
                if (it is CancellationException) throw it
                viewModel.mutableState.update { state -> state.copy(message = viewModel.errorMessage(it)) }
            },
        )
    }
}
