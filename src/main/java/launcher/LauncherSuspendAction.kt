package launcher

class LauncherSuspendAction(
    private val viewModel: AppLimitsViewModel
) {
    suspend fun invoke() {
        // Clears the PIN lockout unconditionally, unlike the time check.
        viewModel.pinGuard.resetLockout()
    }
}
