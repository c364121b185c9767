/*
 * One callback type serves several onboarding events: the constructor's kind picks the branch and
 * arg carries the payload. Most kinds just refresh permissions. Kinds 3 to 5 update the UI state
 * at once, then launch a coroutine in the view model's scope to pass the change on.
 */
package onboarding

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handles onboarding callbacks, selected by [kind].
 */
internal class OnboardingEventHandler(
    private val kind: kotlin.Int,
    private val viewModel: OnboardingViewModel
) : kotlin.Function1<Any?, kotlin.Unit> {
    override fun invoke(arg: Any?): kotlin.Unit {
        when (kind) {
            0 -> { viewModel.refreshPermissions() }
            1 -> { viewModel.refreshPermissions() }
            2 -> { viewModel.refreshPermissions() }
            3 -> {
                // A null uri leaves the state untouched; otherwise the URI string goes into the UI
                // state and is handed to PauseEventSender.
                val uri = arg as Uri?
                uri?.let { safeUri ->
                    val uriStr = safeUri.toString()
                    viewModel.uiState.update {
                        it.copy(customPhotoUri = uriStr)
                    }
                    viewModel.viewModelScope.launch {
                        PauseEventSender(viewModel, uriStr).invoke()
                    }
                }
            }
            4 -> {
                val gender = arg as kotlin.String
                val currentState = viewModel.uiState.value
                // The state is read before the update, so a chosen photo keeps its avatar; with no
                // photo, "GIRL" sets avatarKey "avatar_girl_1" and any other gender
                // "avatar_boy_1".
                val hasCustomPhoto = !currentState.customPhotoUri.isNullOrBlank()
                val defaultAvatar = if (gender == "GIRL") "avatar_girl_1" else "avatar_boy_1"
                viewModel.uiState.update {
                    if (hasCustomPhoto) it.copy(gender = gender) else it.copy(gender = gender, avatarKey = defaultAvatar)
                }
                viewModel.viewModelScope.launch {
                    MessageSender(viewModel, hasCustomPhoto, gender, defaultAvatar).invoke()
                }
            }
            5 -> {
                // Only the pair's first element, cast to String, is used as the age group key; the
                // second is ignored.
                val key = (arg as Pair<*, *>).first as kotlin.String
                viewModel.uiState.update { it.copy(ageGroup = key) }
                viewModel.viewModelScope.launch {
                    ShowMessageContinuation(viewModel, key).invoke()
                }
            }
            6 -> { viewModel.refreshPermissions() }
            7 -> { viewModel.refreshPermissions() }
            8 -> { viewModel.refreshPermissions() }
            else -> { viewModel.refreshPermissions() }
        }
    }
}
