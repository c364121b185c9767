/*
 * Returns the family, devices and profiles together as a Triple, with each fetch started as an
 * async child of the receiver scope.
 */
package app.devicefamily

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Loads family, devices and profiles in parallel
suspend fun CoroutineScope.loadFamilyData(viewModel: FamilyDevicesViewModel) = run {
    val family = async { fetchFamily(viewModel) }
    val devices = async { fetchFamilyDevices(viewModel) }
    val profiles = async { fetchProfiles(viewModel) }
    Triple(family.await(), devices.await(), profiles.await())
}
