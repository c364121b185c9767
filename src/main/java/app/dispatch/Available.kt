package app.dispatch

/** An update is available. */
data class Available(val result: UpdateResult) : UpdateState
