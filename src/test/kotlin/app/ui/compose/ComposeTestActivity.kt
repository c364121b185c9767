@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import android.content.ComponentName
import androidx.activity.ComponentActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * createComposeRule() starts a bare ComponentActivity, which the app's manifest does not declare:
 * this chain registers it with the package manager before the compose rule starts it. Coroutines that
 * earlier tests' objects leave running (collectors the app never cancels) can fail once Robolectric
 * deletes those tests' files; the compose rule's test scope is told not to count them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun withComposeActivity(composeRule: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        catchNonTestRelatedExceptions = false
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}).around(composeRule)
