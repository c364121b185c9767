/*
 * Drives OnboardingViewModel through the wizard steps over a test database, with a PinVerifier on
 * the same prefs and a two-app catalog. wizard() activates the mode first and waits until the view
 * model has read it. go() runs one move and waits for the step to change. The child path is
 * expected to run WELCOME, PIN, PROFILE, APPS, PAIRING, USAGE and to save the profile, a 60-minute
 * global limit and one allowed app. The parent path skips PAIRING, skips PIN when one is already
 * set, and backing out of WELCOME resets the mode to UNSET. Reopening keeps an existing active
 * profile unchanged.
 */
package onboarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.locale.AppLauncher
import app.mode.ParentMode
import app.model2.InstalledApp
import app.model2.Profile
import app.model2.RuleMode
import app.permission.PermissionChecker
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.remote.waitUntil
import app.service.SuspendHandler
import app.sync.TestDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingWizardTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val device = TestDatabase(context)
    private val profiles = device.profiles
    private val rules = device.rules
    private val settings = device.settings
    private val modes = device.modes
    /**
     * The same verifier instance is passed to the view model, so a PIN set through it here is what
     * the wizard sees.
     */
    private val pins = PinVerifier(device.prefs, PinHasher(), PinLockoutPolicy())

    /** This device's apps, as the local catalog lists them. */
    private val apps = object : SuspendHandler {
        override suspend fun handle() = listOf(
            InstalledApp("org.example.paint", "Paint", false),
            InstalledApp("com.instagram.android", "Instagram", false),
        )
    }

    /**
     * The mode is activated before construction because the view model picks it up when it starts.
     */
    private fun wizard(mode: ParentMode): OnboardingViewModel {
        runBlocking { modes.activateMode(mode) }
        val vm = OnboardingViewModel(modes, profiles, rules, apps, PermissionChecker(context), settings, AppLauncher(context, settings), pins)
        // The stored progress is read in first (it fills in the permission states).
        waitUntil { vm.mode.value == mode && vm.state.value.permissions.isNotEmpty() }
        return vm
    }

    /**
     * Only for moves that change the step: for any other move, the wait would run until waitUntil
     * gives up.
     */
    private fun OnboardingViewModel.go(move: OnboardingViewModel.() -> Unit): OnboardingStep {
        val from = state.value.step
        move()
        // Steps change asynchronously, so this polls until the step differs from the one read
        // before the move.
        waitUntil { state.value.step != from }
        return state.value.step
    }

    @Test
    fun childWizardPairsAfterTheAppsAndSavesProfileAndRules() {
        val vm = wizard(ParentMode.CHILD)
        assertEquals(OnboardingStep.WELCOME, vm.state.value.step)
        assertEquals(OnboardingStep.PIN, vm.go { next() })
        // The PIN is set straight through the verifier, not through the screen, so the next move
        // can pass the PIN step.
        runBlocking { pins.setPin("1234") }
        assertEquals(OnboardingStep.PROFILE, vm.go { next() })
        vm.onProfileNameChange("Sara")
        assertEquals(OnboardingStep.APPS, vm.go { next() })
        // The app list fills in after APPS is reached, not at the moment the step changes.
        waitUntil { vm.state.value.apps.isNotEmpty() }
        // The social app starts unselected; the rest are allowed.
        assertEquals(listOf("com.instagram.android" to false, "org.example.paint" to true), vm.state.value.apps.map { it.packageName to it.selected })
        assertEquals(OnboardingStep.PAIRING, vm.go { next() })
        // On a child device, the step after PAIRING is USAGE, the first permission step.
        assertEquals(OnboardingStep.USAGE, vm.go { next() })
        // Back from the first permission returns to pairing on a child device.
        assertEquals(OnboardingStep.PAIRING, vm.go { back() })

        runBlocking {
            // The profile and rules are expected to be written while the wizard moves through its
            // steps; the !! fails the test if no active profile exists.
            val profile = profiles.getActiveProfile()!!
            assertEquals("Sara", profile.name)
            // No limit was chosen in the wizard, yet a 60-minute global limit is expected.
            assertEquals(60, rules.getGlobalRule(profile.id)!!.totalDailyLimitMinutes)
            // Only the selected app gets a rule; the unselected Instagram entry gets none.
            assertEquals(listOf("org.example.paint" to RuleMode.ALLOWED), rules.getAppRules(profile.id).map { it.packageName to it.mode })
        }
    }

    @Test
    fun parentWizardSkipsPairingAndASetPinSkipsThePinStep() {
        // Set before the wizard is built, so the first next goes from WELCOME straight to PROFILE.
        runBlocking { pins.setPin("1234") }
        val vm = wizard(ParentMode.PARENT)
        assertEquals(OnboardingStep.PROFILE, vm.go { next() })
        vm.onProfileNameChange("Ali")
        assertEquals(OnboardingStep.APPS, vm.go { next() })
        // In parent mode, APPS leads straight to USAGE without PAIRING.
        assertEquals(OnboardingStep.USAGE, vm.go { next() })
        assertEquals(OnboardingStep.APPS, vm.go { back() })
        // Back from WELCOME leads to the mode chooser.
        repeat(2) { vm.go { back() } }
        // Two backs from APPS pass through PROFILE and land on WELCOME.
        assertEquals(OnboardingStep.WELCOME, vm.state.value.step)
        // Called directly because the step stays at WELCOME; only the mode changes, so the wait is
        // on the mode instead.
        vm.back()
        waitUntil { vm.mode.value == ParentMode.UNSET }
        assertEquals(ParentMode.UNSET, vm.mode.value)
    }

    @Test
    fun theWizardOpenedAgainKeepsTheActiveProfile() {
        // Inserted and activated before the wizard opens, with its id kept to check the rules
        // afterwards.
        val id = runBlocking { profiles.insertProfile(Profile(name = "Sara", ageGroup = "10-12")).also { profiles.setProfileActive(it) } }
        runBlocking { pins.setPin("1234") }
        val vm = wizard(ParentMode.PARENT)
        assertEquals(OnboardingStep.PROFILE, vm.go { next() })

        runBlocking {
            // Name and age group are expected to be unchanged after passing PROFILE.
            assertEquals("Sara" to "10-12", profiles.getActiveProfile()!!.let { it.name to it.ageGroup })
            // Reaching PROFILE alone writes no global rule.
            assertEquals(null, rules.getGlobalRule(id))
        }
    }
}
