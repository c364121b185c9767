package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Connects on the main thread and reports `true` once connected. */
internal suspend inline fun BillingGatewayImpl.startConnectionJob(): Boolean = withContext(Dispatchers.Main.immediate) { connectSuspend() }.let { true }
