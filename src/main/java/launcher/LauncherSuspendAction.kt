package launcher

class LauncherSuspendAction(
    private val viewModel: AppLimitsViewModel
) {
    suspend fun invoke() {
        // Forgets the PIN unlock unconditionally, unlike the time check.
        viewModel.pinGuard.forgetUnlock()
    }
}
