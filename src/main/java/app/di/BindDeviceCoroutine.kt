package app.di

import com.dramenia.hooshyarak.HooshyarakApp
import kotlinx.coroutines.CoroutineScope

/** Asks the app's device binder to bind this device. */
fun bindDeviceCoroutine(app: HooshyarakApp): suspend CoroutineScope.() -> Unit = {
    app.deviceBinder.pairDevice()
}
