package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.ui.launcher.LauncherActivity
import java.io.File
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (`mvn -B -o test -Dtest=StartRun`), not a test (surefire runs it only
 * by name): Robolectric starts HooshyarakApp, then MainActivity, as the manifest declares them; the
 * texts of the first screen (with any dialog over it) are printed and a picture of them is written to
 * target/start-screen.png. With -Dstart.server=<url> the app's server setting points at that server
 * (the backend stand-in) before the activity starts, and the server is this device's HTTP proxy for
 * the run, so the update check at the start gets the stand-in's manifest. -Dstart.launcher starts the
 * child's launcher (LauncherActivity, the child device's home, which hosts the update dialog) in
 * place of MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach(::walk)
        }
        // The activity's window and each dialog's window have a root each.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    @Test
    fun start() {
        val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
        val settings = (app.generatedComponent() as SingletonComponentImpl2).settingsRepository.get()
        System.getProperty("start.server")?.takeIf { it.isNotBlank() }?.let { url ->
            runBlocking { settings.updateSettings { it.copy(backendUrl = url) } }
        }
        println("Server: " + runBlocking { settings.settings.first().backendUrl })
        val activity = if (System.getProperty("start.launcher") != null) LauncherActivity::class.java else MainActivity::class.java
        val scenario = ActivityScenario.launch(activity)
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            texts().isNotEmpty()
        }
        rule.waitForIdle()
        println("First screen:")
        texts().forEach { println("  $it") }
        val png = File("target/start-screen.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // A dialog has a window of its own: it is drawn over the activity, centred.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
                val decor = dialog.window!!.decorView
                canvas.save()
                canvas.translate((view.width - decor.width) / 2f, (view.height - decor.height) / 2f)
                decor.draw(canvas)
                canvas.restore()
            }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Picture: ${png.absolutePath}")
    }

    companion object {
        /** Before the app starts (and with it the update check). */
        @BeforeClass
        @JvmStatic
        fun proxy() {
            System.getProperty("start.server")?.takeIf { it.isNotBlank() }?.let { useAsHttpProxy(it) }
        }
    }
}

/**
 * Makes [server] this device's HTTP proxy (the JVM's http.proxyHost/http.proxyPort, in place of the
 * closed port that surefire's argLine sets); the returned function puts the old setting back.
 */
fun useAsHttpProxy(server: String): () -> Unit {
    val keys = listOf("http.proxyHost", "http.proxyPort")
    val saved = keys.map { System.getProperty(it) }
    val url = URI(server)
    System.setProperty(keys[0], url.host)
    System.setProperty(keys[1], url.port.takeIf { it > 0 }?.toString() ?: "80")
    return { keys.zip(saved).forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) } }
}
