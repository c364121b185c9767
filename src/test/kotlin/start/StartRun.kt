package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B -o test -Dtest=StartRun`), not a test (surefire runs it only
 * by name): Robolectric starts HooshyarakApp, then MainActivity, as the manifest declares them; the
 * texts of the first screen are printed and a picture of it is written to target/start-screen.png.
 * With -Dstart.server=<url> the app's server setting points at that server (the backend stand-in)
 * before the activity starts.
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
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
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
        val scenario = ActivityScenario.launch(MainActivity::class.java)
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
            view.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Picture: ${png.absolutePath}")
    }
}
