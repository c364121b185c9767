@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import android.content.ComponentName
import androidx.activity.ComponentActivity
import kotlinx.coroutines.test.internal.ExceptionCollector
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * createComposeRule() starts a bare ComponentActivity, which the app's manifest does not declare:
 * this chain registers it with the package manager before the compose rule starts it. Coroutines that
 * earlier tests' objects leave running (collectors the app never cancels) can fail once Robolectric
 * deletes those tests' files: what they raised before this test starts is dropped, while an exception
 * in a coroutine during the test still fails it.
 */
fun withComposeActivity(composeRule: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        ExceptionCollector.addOnExceptionCallback(this) {}
        ExceptionCollector.removeOnExceptionCallback(this)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}).around(composeRule)
