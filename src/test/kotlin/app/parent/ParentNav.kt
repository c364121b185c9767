package app.parent

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import app.remote.waitUntil
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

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

/**
 * MainActivity on the app's own graph, its server setting at a backend stand-in: [signIn] signs a parent in
 * there, [launch] starts the activity in parent mode with no PIN and [open] goes on to a parent route.
 */
@Config(application = HooshyarakApp::class)
abstract class ParentRouteTest {
    protected val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    protected val graph = app.generatedComponent() as SingletonComponentImpl2
    protected val server = BackendStandIn().start()

    @get:Rule
    val rule = createEmptyComposeRule()

    protected var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
        server.stop()
    }

    protected fun waitForText(text: String) = waitUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    protected fun signIn(phone: String) = runBlocking {
        graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
        graph.parentApi.get().otpRequest(OtpRequestDto(phone))
        graph.authRepository.get().verifyOtp(phone, server.lastOtp(phone)!!)
    }

    protected fun launch() {
        graph.parentMode(pin = null)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    protected fun open(route: String) {
        launch()
        waitForText(app.getString(R.string.app_name))
        scenario!!.onActivity { navController(it).navigate(route) }
    }
}
