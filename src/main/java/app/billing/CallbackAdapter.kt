package app.billing

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] with the outcome of an HTTP call.
 *
 * Invoked as a cancellation handler, it cancels [call]. A failure reported for a call that was
 * already cancelled is not forwarded.
 */
internal class CallbackAdapter internal constructor(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : (Throwable?) -> Unit, Callback {
    override fun invoke(throwable: Throwable?) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
            // Cancelling is best effort.
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }
}
