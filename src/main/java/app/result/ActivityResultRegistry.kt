/*
 * Gives each string key a random request code and routes activity results back to the callback
 * registered under that key. A key gets its code only once. The callback is stored together with
 * its contract. Any result already held for the key is handed over at registration, either a raw
 * value from pendingResults or an ActivityResult parked in savedState and parsed with the
 * contract. dispatchResult finds the key by request code and either calls the callback at once or
 * parks the result in savedState for a later register call.
 */
package app.result

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat as BundleParcelCompat
import androidx.activity.result.contract.ActivityResultContract as ResultContract

abstract class ActivityResultRegistry {

    /**
     * Kept in step with keyToCode, so a code resolves to one key and a key keeps the same code
     * across repeated register calls.
     */
    private val codeToKey = mutableMapOf<Int, String>()
    private val keyToCode = mutableMapOf<String, Int>()
    private val registeredKeys = mutableMapOf<String, Any>()
    private val pendingKeys = mutableListOf<String>()
    @Transient private val callbacks = mutableMapOf<String, CallbackWrapper<Any?>>()
    private val pendingResults = mutableMapOf<String, Any?>()
    private val savedState = Bundle()

    fun <I : Any, O : Any> register(
        key: String,
        contract: ResultContract<I, O>,
        callback: ResultCallback<O>,
    ): ResultLauncher<I> {
        @Suppress("UNCHECKED_CAST")
        contract as ResultContract<Any?, Any?>
        if (keyToCode[key] == null) {
            var rc: Int
            // Draws again until the code is unused, so two keys never share a request code.
            do {
                rc = RequestCodeGenerator()
            } while (codeToKey.containsKey(rc))
            codeToKey[rc] = key
            keyToCode[key] = rc
        }
        @Suppress("UNCHECKED_CAST")
        callbacks[key] = CallbackWrapper(callback as ResultCallback<Any?>, contract)

        if (pendingResults.containsKey(key)) {
            val res = pendingResults[key]
            pendingResults.remove(key)
            @Suppress("UNCHECKED_CAST")
            callback.onResult(res as O)
        }

        // From SDK 34 the typed compat lookup is used; older versions read an untyped Parcelable
        // and keep it only if it is an ActivityResult.
        val parcel = if (Build.VERSION.SDK_INT >= 34)
            BundleParcelCompat.getParcelable(savedState, key, ActivityResult::class.java)
        else savedState.getParcelable<Parcelable>(key).takeIf { it is ActivityResult }
        val ar = parcel as ActivityResult?
        if (ar != null) {
            // Removed before the callback runs, so a later register for the same key does not
            // deliver this result again.
            savedState.remove(key)
            @Suppress("UNCHECKED_CAST")
            callback.onResult(contract.parseResult(ar.data, ar.resultCode) as O)
        }
        return ResultLauncher(this, key, contract)
    }

    abstract fun <I, O> onLaunch(requestCode: Int, contract: ResultContract<I, O>, input: I)

    // Delivers the result at once when the key was launched and has a callback;
    // otherwise keeps it in the saved state until the key is registered again.
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = codeToKey[requestCode] ?: return false
        val w = callbacks[key]
        if (w != null && pendingKeys.contains(key)) {
            w.callback.onResult(w.contract.parseResult(data, resultCode))
            pendingKeys.remove(key)
            return true
        }
        // Drops any raw pending value so that the next register delivers the newer result from
        // savedState.
        pendingResults.remove(key)
        savedState.putParcelable(key, ActivityResult(data, resultCode))
        return true
    }
}
