/*
 * Returns the API's family device list directly; exceptions reach the caller.
 */
package app.devicefamily

suspend fun fetchFamilyDevices(viewModel: FamilyDevicesViewModel) = viewModel.api.familyDevices()
