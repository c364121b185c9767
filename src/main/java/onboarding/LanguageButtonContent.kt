package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Row content of a language button: index 0 is the filled Button, any other index the OutlinedButton.
private class LanguageButtonContent(
    private val content: @Composable () -> Unit,
    private val index: Int,
) : @Composable (RowScope) -> Unit {

    /**
     * The scope is never used, and content is drawn unchanged for every index, negative ones
     * included.
     */
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        when (index) {
            0 -> content()
            else -> content()
        }
    }
}
