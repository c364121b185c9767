/*
 * Reads the server time offset in milliseconds from the detector's store.
 */
package app.sync

suspend fun ReadStoreCoroutine(
    monitor: ClockTamperDetector,
): Long {
    return monitor.store.readServerOffsetMs()
}
