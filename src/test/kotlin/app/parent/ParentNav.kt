package app.parent

import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import com.dramenia.hooshyarak.MainActivity
import kotlinx.coroutines.runBlocking

/** Stores parent mode in the app's graph with the wizard done, and the PIN [pin] if any. */
fun SingletonComponentImpl2.parentMode(pin: String?) = runBlocking {
    val store = modeSourceProvider.get() as PreferenceModeStore
    store.save(ParentMode.PARENT)
    store.saveNeedsWizard(false)
    if (pin != null) pinVerifier.get().setPin(pin)
}

/**
 * The parent nav host's controller. NavHost hands it the activity as its lifecycle owner, so
 * the activity's lifecycle holds the controller's observer, which holds the controller.
 */
fun navController(activity: MainActivity): NavController {
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
        .apply { isAccessible = true }.get(activity.lifecycle) as Iterable<Map.Entry<Any, Any>>
    return observers.firstNotNullOf { (observer, _) ->
        observer.javaClass.declaredFields.firstOrNull { it.type == NavController::class.java }
            ?.apply { isAccessible = true }?.get(observer) as NavController?
    }
}
