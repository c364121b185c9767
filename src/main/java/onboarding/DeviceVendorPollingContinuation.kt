/*
 * Re-reads the permissions and the device manufacturer three times after staggered waits, writing
 * both into the view model's UI state each round. The waits add up to 350 + 900 + 1800 = 3050 ms,
 * so the last check runs about three seconds after the call.
 */
package onboarding

import android.os.Build
import app.permission.Manufacturer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DeviceVendorPollingContinuation(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun invoke() {
        listOf(350L, 900L, 1800L).forEach { delayMillis ->
            delay(delayMillis)
            viewModel.uiState.update {
                it.copy(
                    permissions = viewModel.permissionChecker.checkAll(),
                    manufacturer = when {
                        // Matching ignores case, so "XIAOMI" or "redmi" both map to XIAOMI; a null
                        // manufacturer matches no branch and falls to GENERIC.
                        Build.MANUFACTURER?.equals("Xiaomi", true) == true ||
                            Build.MANUFACTURER?.equals("Redmi", true) == true -> Manufacturer.XIAOMI
                        Build.MANUFACTURER?.equals("Huawei", true) == true ||
                            Build.MANUFACTURER?.equals("Honor", true) == true -> Manufacturer.HUAWEI
                        Build.MANUFACTURER?.equals("samsung", true) == true -> Manufacturer.SAMSUNG
                        else -> Manufacturer.GENERIC
                    }
                )
            }
        }
    }
}
