/*
 * Supplies the trailing content of several top bars, with variant choosing what target must be: 0
 * a refresh button for GlobalRulesViewModel, 1 a refresh button for FamilyDevicesViewModel, 2 a
 * count label from AdminFeedbackUiState, and any other value a PIN-setup title from
 * PinSetupUiState. A target that does not match its variant fails its cast when drawn. Both
 * refresh buttons remember their click handler the same way, keyed on the view model instance.
 */
package app.parent

import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.devicefamily.FamilyDevicesLambdas
import app.devicefamily.FamilyDevicesViewModel
import app.feedback.AdminFeedbackUiState
import app.ui.compose.currentLocale
import app.util.NumberFormatter
import pin.PinSetupUiState
import pin.PinStage
import java.util.Locale

internal class TopBarActionContent(private val target: Any, private val variant: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Unless the changed bits say nothing changed and the composer may skip, the branch for
        // variant is drawn; otherwise the whole group is skipped.
        if (!((changed and 0x11) == 16 && composer.skipping)) {
            // Any variant other than 0, 1 and 2 reads target as PinSetupUiState and shows one
            // title for the ENTER stage and another for every other stage.
            when (variant) {
                0 -> {
                    composer.startReplaceGroup(1870282180)
                    val viewModel = target as GlobalRulesViewModel
                    val dirty = composer.changedInstance(viewModel)
                    var value = composer.rememberedValue()
                    // The refresh reference is rebuilt only for a new view model or an empty slot,
                    // so IconButton keeps the same onClick between recompositions.
                    if (dirty || value === Composer.Empty) {
                        value = viewModel::refresh
                        composer.updateRememberedValue(value)
                    }

                    composer.endReplaceGroup()
                    IconButton(
                        value as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        SetupHealthComposables.refreshIcon, composer, 196608, 30
                    )
                }

                1 -> {
                    composer.startReplaceGroup(980876542)
                    val familyViewModel = target as FamilyDevicesViewModel
                    val dirtyA = composer.changedInstance(familyViewModel)
                    var valueA = composer.rememberedValue()
                    // Same remembering as variant 0, keyed on the family view model instance.
                    if (dirtyA || valueA === Composer.Empty) {
                        valueA = familyViewModel::refresh
                        composer.updateRememberedValue(valueA)
                    }

                    composer.endReplaceGroup()
                    IconButton(
                        valueA as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        FamilyDevicesLambdas.refreshIcon, composer, 196608, 30
                    )
                }

                2 -> {
                    val formatArgs = arrayOfNulls<Any>(2)
                    val feedbackState = target as AdminFeedbackUiState
                    // The string gets the loaded item count first and the total second, each
                    // formatted for the current locale; for example, 12 loaded of 40 passes the
                    // formatted 12, then the formatted 40.
                    formatArgs[0] = NumberFormatter.format(feedbackState.items.size, currentLocale(composer))
                    val locale: Locale = currentLocale(composer)
                    formatArgs[1] = NumberFormatter.format(feedbackState.total, locale)
                    val text = stringResource(2131623969, formatArgs, composer, 0)
                    val labelMedium = MaterialTheme.typography.labelMedium
                    Text(
                        text, null, MaterialTheme.colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer,
                        0, 0, 65530
                    )
                }

                else -> Text(
                    stringResource(if ((target as PinSetupUiState).stage === PinStage.ENTER) 2131624664 else 2131624656, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                    0, 131070
                )
            }
        } else {
            composer.skipToGroupEnd()
        }

    }

}
