/*
 * Exercises the settings view models against a SettingsTestGraph. The cases are a strictness
 * preset and the global rules it writes, the backend address check, a PIN change, mode switches
 * that depend on a recorded PIN unlock, and the profile limit. Actions launch their work in the
 * view model's scope, so the tests poll with waitUntil. The running extension at the end counts
 * the view model's active child coroutines, which tells the test when launched work has ended.
 */
package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AppSettings
import app.model2.BehaviourOption
import app.model2.GlobalRules
import app.model2.Profile
import app.mode.ParentMode
import app.pin.PinResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private val graph = SettingsTestGraph()

    @After
    fun close() = graph.close()

    @Test
    fun aStrictnessPresetSetsTheRulesItNames() {
        val id = runBlocking { graph.profiles.insertProfile(Profile(name = "Sara", isActive = true)) }
        val vm = graph.settingsViewModel()

        vm.applyStrictness(BehaviourOption.STRICT_FASTING)
        waitUntil { vm.uiState.value.strictnessApplied }

        val rules = runBlocking { graph.rules.getGlobalRule(id) }
        assertEquals(GlobalRules(id, 60, 20 * 60, 7 * 60 + 30, 30, 10, true, true), rules)
        // strictnessApplied can be true before the settings store shows the preset, so the stored
        // strictness is awaited on its own.
        waitUntil { runBlocking { graph.settings.settings.first().strictness } == BehaviourOption.STRICT_FASTING }
    }

    @Test
    fun aRetiredServerAddressGivesTheDefaultOne() {
        val vm = graph.settingsViewModel()

        // An address that is not accepted returns false at once.
        assertFalse(vm.updateBackendUrlProfile("not a server"))
        // The first entry of defaultBackendUrls is accepted but stored as a different address, the
        // one awaited below.
        assertTrue(vm.updateBackendUrlProfile(AppSettings.defaultBackendUrls.first()))
        waitUntil { runBlocking { graph.settings.settings.first().backendUrl } == "https://app.example" }

        // A local address with a port is accepted and must reach uiStateFlow, not just the store.
        assertTrue(vm.updateBackendUrlProfile("http://127.0.0.1:8080"))
        waitUntil { vm.uiStateFlow.value.settings.backendUrl == "http://127.0.0.1:8080" }
    }

    @Test
    fun thePinChangesOnceTheNewOneIsConfirmed() {
        runBlocking { graph.pinVerifier.setPin("1234") }
        val vm = graph.settingsViewModel()

        vm.submitChangePin("1234", "5678", "5679")
        // The confirmation differs from the new PIN, so the view model reports MISMATCH.
        waitUntil { vm.uiState.value.changePinError == ProfileEditError.MISMATCH }
        vm.submitChangePin("1234", "5678", "5678")
        waitUntil { vm.uiState.value.changePinDone }

        // The new PIN is checked against the verifier directly, which proves it was stored and not
        // just reported as done.
        assertEquals(PinResult.Ok, runBlocking { graph.pinVerifier.checkPin(System.currentTimeMillis(), "5678") })
    }

    @Test
    fun theDeviceSwitchesToChildModeAndToASingleChildOnlyWhileThePinIsUnlocked() {
        val vm = graph.modeViewModel()

        // With no unlock recorded the downgrade is refused. running() reaching zero marks the end
        // of the launched attempt, and only then is the mode checked as unchanged.
        vm.confirmSwitch(ProfileMode.DOWNGRADE_TO_SINGLE)
        waitUntil { vm.running() == 0 }
        assertNotEquals(ParentMode.SINGLE, runBlocking { graph.modes.modeFlow.first() })
        // A correct PIN records the unlock time; within its cooldown the switch goes through.
        runBlocking { graph.pinVerifier.recordUnlock(System.currentTimeMillis()) }
        vm.confirmSwitch(ProfileMode.DOWNGRADE_TO_SINGLE)
        waitUntil { vm.running() == 0 }
        assertEquals(ParentMode.SINGLE, runBlocking { graph.modes.modeFlow.first() })

        vm.confirmSwitch(ProfileMode.UPGRADE_TO_CHILD)
        // This switch is awaited through the view model's own state instead of running().
        waitUntil { vm.state.value == ParentMode.CHILD }
        assertEquals(ParentMode.CHILD, runBlocking { graph.modes.modeFlow.first() })
    }

    @Test
    fun aProfilePastThePlansLimitIsRefused() {
        val vm = graph.profileViewModel()
        // The free plan allows one profile: the first is added.
        vm.addProfile("Sara", "7-9", "GIRL", "avatar_girl_1", null, false)
        waitUntil { vm.state.value.profiles.size == 1 }

        // The number of active coroutines before the refused add, so the wait below can tell when
        // any work that add launched has ended.
        val collectors = vm.running()
        vm.addProfile("Omid", "7-9", "BOY", "avatar_boy_1", null, false)

        // limitReached is checked with no wait, so the test expects addProfile to set the refusal
        // before it returns.
        assertTrue(vm.state.value.limitReached)
        waitUntil { vm.running() == collectors }
        assertEquals(listOf("Sara"), runBlocking { graph.profiles.observeProfiles().first().map { it.name } })
    }
}

/** How many coroutines that the view model launched are still running. */
private fun ViewModel.running() = viewModelScope.coroutineContext[Job]!!.children.count { it.isActive }
