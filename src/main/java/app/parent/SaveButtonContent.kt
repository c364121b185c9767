/*
 * Draws the full-width, padded save button whose click runs the editor's save, with the label
 * taken from GlobalRulesComposables.
 */
package app.parent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme2.Spacing

internal class SaveButtonContent(private val editor: ControlsViewModel) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When no argument has changed and the composer may skip, the button is left as it was
        // last drawn.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(994867580)
            val dirty = composer.changedInstance(editor)
            var value = composer.rememberedValue()
            // The editor::save reference is rebuilt only when editor is a different instance or
            // nothing is stored yet, so Button gets the same lambda on every recomposition.
            if (dirty || value === Composer.Empty) {
                value = editor::save
                composer.updateRememberedValue(value)
            }

            composer.endReplaceGroup()
            Button(
                value as () -> Unit,
                Modifier.fillMaxWidth()
                    .padding(Spacing.defaultSpacing),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                GlobalRulesComposables.saveButtonLabel, composer, 805306368, 508
            )
        }

    }

}
