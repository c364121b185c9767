/*
 * Returns the result of the API family call directly, without error handling.
 */
package app.devicefamily

suspend fun fetchFamily(viewModel: FamilyDevicesViewModel) = viewModel.api.family()
