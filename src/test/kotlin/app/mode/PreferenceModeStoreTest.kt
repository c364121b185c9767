package app.mode

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceModeStoreTest {
    @Test
    fun modeAndWizardFlagAreKept() = runBlocking {
        val store = PreferenceModeStore(ApplicationProvider.getApplicationContext<Context>())
        // A fresh install has no mode (PARENT) and still needs the wizard.
        assertEquals(ParentMode.PARENT to true, store.modeFlow.first() to store.needsWizardFlow.first())
        store.save(ParentMode.CHILD)
        store.saveNeedsWizard(false)
        assertEquals(ParentMode.CHILD to false, store.modeFlow.first() to store.needsWizardFlow.first())
    }
}
