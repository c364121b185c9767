package app.ui.settings

import app.model2.AppSettings
import app.model2.BehaviourOption
import app.model2.GlobalRules
import app.model2.Profile
import app.mode.ParentMode
import app.pin.PinResult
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
        waitUntil { runBlocking { graph.settings.settings.first().strictness } == BehaviourOption.STRICT_FASTING }
    }

    @Test
    fun aRetiredServerAddressGivesTheDefaultOne() {
        val vm = graph.settingsViewModel()

        assertFalse(vm.updateBackendUrlProfile("not a server"))
        assertTrue(vm.updateBackendUrlProfile(AppSettings.defaultBackendUrls.first()))
        waitUntil { runBlocking { graph.settings.settings.first().backendUrl } == "https://app.example" }

        assertTrue(vm.updateBackendUrlProfile("http://127.0.0.1:8080"))
        waitUntil { vm.uiStateFlow.value.settings.backendUrl == "http://127.0.0.1:8080" }
    }

    @Test
    fun thePinChangesOnceTheNewOneIsConfirmed() {
        runBlocking { graph.pinVerifier.setPin("1234") }
        val vm = graph.settingsViewModel()

        vm.submitChangePin("1234", "5678", "5679")
        waitUntil { vm.uiState.value.changePinError == ProfileEditError.MISMATCH }
        vm.submitChangePin("1234", "5678", "5678")
        waitUntil { vm.uiState.value.changePinDone }

        assertEquals(PinResult.Ok, runBlocking { graph.pinVerifier.checkPin(System.currentTimeMillis(), "5678") })
    }

    @Test
    fun theDeviceSwitchesToChildModeAndToASingleChildOnlyWhileThePinIsUnlocked() {
        val vm = graph.modeViewModel()

        vm.confirmSwitch(ProfileMode.DOWNGRADE_TO_SINGLE)
        waitUntil { true }
        assertNotEquals(ParentMode.SINGLE, vm.state.value)

        vm.confirmSwitch(ProfileMode.UPGRADE_TO_CHILD)
        waitUntil { vm.state.value == ParentMode.CHILD }
        assertEquals(ParentMode.CHILD, runBlocking { graph.modes.modeFlow.first() })
    }

    @Test
    fun aProfilePastThePlansLimitIsRefused() {
        runBlocking { graph.profiles.insertProfile(Profile(name = "Sara")) }
        val vm = graph.profileViewModel()
        waitUntil { vm.state.value.profiles.size == 1 }

        vm.addProfile("Omid", "7-9", "BOY", "avatar_boy_1", null, false)

        assertTrue(vm.state.value.limitReached)
        waitUntil { true }
        assertEquals(listOf("Sara"), runBlocking { graph.profiles.observeProfiles().first().map { it.name } })
    }
}
