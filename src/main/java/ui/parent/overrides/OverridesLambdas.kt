package ui.parent.overrides

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.R
import app.ui.compose.SettingsComponents.sectionHeader

/**
 * Stateless composable content lambdas used by OverridesScreen.
 */
internal val HeaderItemLambda: @Composable LazyItemScope.() -> Unit = {
  // First section header of the list.
  sectionHeader(stringResource(R.string.overrides_intro_title))
}

/**
 * Held as top-level vals, these lambdas are created once, and the same instance is passed on every
 * recomposition.
 */
internal val TextButtonLambda: @Composable RowScope.() -> Unit = {
  // Text button label.
  Text(stringResource(R.string.cancel))
}

internal val IconButtonLambda: @Composable RowScope.() -> Unit = {
  // Button label.
  Text(stringResource(R.string.overrides_apply))
}

internal val ItemLambda: @Composable LazyItemScope.() -> Unit = {
  // Section header item.
  sectionHeader(stringResource(R.string.overrides_extra_time_title))
}

internal val NoticeItemLambda: @Composable LazyItemScope.() -> Unit = {
  // Section header item of the pause section.
  sectionHeader(stringResource(R.string.overrides_pause_title))
}

internal val ButtonLabelLambda: @Composable RowScope.() -> Unit = {
  // Button label.
  Text(stringResource(R.string.overrides_apply))
}

internal val ItemLambda7: @Composable LazyItemScope.() -> Unit = {
  // Section header item of the lock section.
  sectionHeader(stringResource(R.string.overrides_lock_header))
}

/**
 * This takes a LazyItemScope receiver despite its name, so it fits only as lazy list item content,
 * not as button row content.
 */
internal val ButtonLambda9: @Composable LazyItemScope.() -> Unit = {
  // Section header item of the active overrides list.
  sectionHeader(stringResource(R.string.overrides_active_title))
}

/**
 * The when has no else branch, so a new PauseChoice value needs its own label here, or this stops
 * compiling.
 */
internal val ChoiceLambda: @Composable (PauseChoice) -> String = {
  // Pause-choice label — switched on PauseChoice.
  stringResource(
    when (it) {
      PauseChoice.ONE_HOUR -> R.string.overrides_pause_one_hour
      PauseChoice.TWO_HOURS -> R.string.overrides_pause_two_hours
      PauseChoice.UNTIL_ROLLOVER -> R.string.overrides_pause_until_rollover
    }
  )
}
