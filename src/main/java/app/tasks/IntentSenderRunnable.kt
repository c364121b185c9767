/*
 * Delivers a deferred result to target, with selector choosing how target and payload are read.
 * Selector 0 passes requestCode and payload straight to an AppFilter's listener. Any other value
 * treats payload as a SendIntentException and reports a cancelled intent-sender request to the
 * registry.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry as g_2
import java.io.Serializable

/**
 * Delivers a deferred result to [target]; [selector] tells which kind of target it is.
 */
class IntentSenderRunnable : Runnable {
    val target: Any
    val requestCode: Int
    val payload: Serializable
    val selector: Int

    constructor(target: Any, requestCode: Int, payload: Serializable, selector: Int) {
        this.target = target
        this.requestCode = requestCode
        this.payload = payload
        this.selector = selector
    }

    override fun run() {
        when (selector) {
            0 -> {
                // The payload is forwarded unchanged, together with the request code.
                val r = target as AppFilter
                r.listener.onResult(requestCode, payload)
            }
            else -> {
                // Every non-zero selector lands here, so payload must then be a
                // SendIntentException.
                val r = target as g_2
                val e = payload as IntentSender.SendIntentException
                val i = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                // The request is reported as RESULT_CANCELED, with the exception attached under
                // the intent-sender extra so the receiving contract can read why it failed.
                r.dispatchResult(requestCode, Activity.RESULT_CANCELED, i)
            }
        }
    }
}
