package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util2.ParentNavHost
import onboarding.OnboardingScreen
import pin.PinGateScreen

/**
 * The body of the app's root (MainRoot): the onboarding wizard on a new install or while the
 * wizard is needed, else the PIN gate, and once it is passed the parent's nav host. Back from the
 * gate leaves to the child's launcher ([onLeavePinToLauncher]: MainActivity's leavePinToLauncher,
 * which opens it only in an enforced mode and closes this activity).
 */
@Composable
fun MainRootContent(viewModel: MainRootViewModel, onLeavePinToLauncher: () -> Unit) {
    val screen by viewModel.screen.collectAsStateWithLifecycle()
    LifecycleResumeEffect(viewModel) {
        viewModel.refresh()
        onPauseOrDispose { }
    }
    when (screen) {
        MainScreen.ONBOARDING -> OnboardingScreen(onDone = viewModel::refresh)
        MainScreen.PIN_GATE -> PinGateScreen(onUnlocked = viewModel::refresh, onBack = onLeavePinToLauncher)
        MainScreen.PARENT -> ParentNavHost(onLock = viewModel::refresh)
        null -> Unit
    }
}
