package app.sync

import io.socket.emitter.Emitter
import timber.log.Timber

/** Logs the push socket's state: [status] 0 for connect, 1 for connect_error (with its cause). */
class SocketStatusListener(private val status: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        if (status == 0) {
            Timber.i("Push socket connected")
        } else {
            Timber.w("Push socket connect error: %s", args.firstOrNull())
        }
    }
}
