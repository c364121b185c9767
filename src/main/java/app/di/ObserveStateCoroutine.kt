package app.di

import com.dramenia.hooshyarak.HooshyarakApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/** Hands every change of the mode or of the wizard state to [StateCollector]. */
fun observeStateCoroutine(app: HooshyarakApp): suspend CoroutineScope.() -> Unit = {
    combine(app.modeManager.modeHolder, app.modeManager.wizardBusyHolder) { mode, wizardBusy -> mode to wizardBusy }
        .collect(StateCollector(app, 0))
}
