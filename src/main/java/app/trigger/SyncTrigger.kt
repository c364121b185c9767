package app.trigger

/**
 * What a push from the server asks of the child's sync, one value per socket event (in the order
 * SyncModeRunner registers them: rules_changed, command_created, time_request_decided).
 * StateCollector key 3 runs a full sync for [Started] and a changes-only sync for the other two.
 */
enum class SyncTrigger {
    Started,
    Changed,
    Periodic,
}
