package app.ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import app.model2.AppSettings

/**
 * The behaviour screen's list: four sections, each a header followed by its settings item
 * (warnings and sounds, per-app limits, new apps, strictness presets).
 */
internal fun LazyListScope.behaviourSettingsItems(settings: AppSettings, viewModel: ParentSettingsViewModel) {
    item(content = SettingsComposables.behaviourTitleItem)
    item { SettingsItemContent(settings, viewModel, 4) }
    item(content = SettingsComposables.behaviourSecondHeaderItem)
    item { SettingsItemContent(settings, viewModel, 5) }
    item(content = SettingsComposables.behaviourThirdHeaderItem)
    item { SettingsItemContent(settings, viewModel, 7) }
    item(content = SettingsComposables.behaviourCompletionHeaderItem)
    item { SettingsItemContent(settings, viewModel, 8) }
}
