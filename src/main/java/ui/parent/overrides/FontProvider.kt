/*
 * Hosts the backup settings screen and a base class for building typefaces. BackupScreen renders
 * the view model's state and shows a premium prompt when that state is locked. It passes system
 * document picks to export and import, and acknowledges each new event. CsCodes leaves two
 * typeface builders to subclasses, and supplies a temp-file loader for font resources and a
 * weight-based pick among variations.
 */
@file:JvmName("FontProvider")

package ui.parent.overrides

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.R
import androidx.activity.compose.rememberLauncherForActivityResult as rememberResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import app.ui.compose.AppScaffold
import app.ui.settings.BackupScreenContent
import app.ui.settings.BackupViewModel
import app.ui.settings.event
import app.ui.settings.showPremiumLock
import androidx.core.graphics.TypefaceCompatUtil as FontFileUtils
import java.util.concurrent.ConcurrentHashMap
import ui.parent.billing.PremiumFeature
import ui.parent.billing.PremiumLockedPrompt

@Composable
fun BackupScreen(onBack: () -> Unit, onOpenPremium: (() -> Unit)?, viewModel: BackupViewModel = viewModel()) {
    val state = viewModel.uiState.collectAsState()
    if (state.value.showPremiumLock) {
        // The prompt stays composed while showPremiumLock is true, and dismissing it calls
        // clearLocked.
        PremiumLockedPrompt(PremiumFeature.BACKUP, onOpenPremium, viewModel::clearLocked)
    }
    // The picked document Uri goes straight to the view model, and export asks the system to
    // create a new JSON file.
    val exportLauncher = rememberResultLauncher(ActivityResultContracts.CreateDocument("application/json")) { uri -> viewModel.exportBackup(uri) }
    val importLauncher = rememberResultLauncher(ActivityResultContracts.OpenDocument()) { uri -> viewModel.importBackup(uri) }
    // The effect is keyed on the event, so each distinct event is reported handled once rather
    // than on every recomposition.
    LaunchedEffect(state.value.event) {
        viewModel.onEventHandled(state.value.event)
    }
    AppScaffold(title = stringResource(R.string.settings_backup), onBack = onBack) {
        BackupScreenContent(state.value, exportLauncher, viewModel, importLauncher)
    }
}

abstract class CsCodes {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(type: Int)

    abstract fun createTypefaceFromFontInfo(
        context: Context,
        fontInfo: FontFamilyFilesResourceEntry,
        resources: Resources
    ): Typeface?

    abstract fun createTypefaceFromVariations(
        context: Context,
        variations: Array<FontInfo>
    ): Typeface?

    open fun createTypefaceFromResources(
        context: Context,
        resources: Resources,
        resourceId: Int,
        cacheId: String
    ): Typeface? {
        // Without a temp file the resource cannot be copied, so null is returned.
        val cacheFile = FontFileUtils.getTempFile(context) ?: return null

        try {
            val ok = FontFileUtils.copyToFile(cacheFile, resources, resourceId)
            if (!ok) {
                return null
            }
            return Typeface.createFromFile(cacheFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // This runs after a success, a copy failure or a caught RuntimeException, so deleting
            // the temp copy is attempted on every exit.
            cacheFile.delete()
        }
    }

    open fun createTypefaceWithFallback(
        context: Context,
        variationLists: List<*>
    ): Typeface? {
        // This base version always throws, so calling it needs a subclass override.
        throw IllegalStateException(
            "createFromFontInfoWithFallback must only be called on API 29+"
        )
    }

    // Picks the font closest to regular weight, preferring upright over italic.
    open fun findBestFont(variations: Array<FontInfo>): FontInfo? {
        val targetWeight = 400
        val slopeIfNotItalic = 2
        val slopeIfItalic = 1
        val initialCost = Int.MAX_VALUE

        var index = 0
        var bestCost = initialCost
        var bestFont: FontInfo? = null

        while (index < variations.size) {
            val font = variations[index]
            val weightDiff = (font.weight - targetWeight)
            val absWeightDiff = if (weightDiff < 0) -weightDiff else weightDiff

            // Cost is twice the distance from weight 400, plus 1 if italic, so upright 500 costs
            // 200 and italic 400 costs 1. Italic adds less than one weight step, so upright wins
            // only when the distances are equal, and italic 400 still beats upright 401 (cost 2).
            var cost = absWeightDiff * slopeIfNotItalic
            if (font.italic) cost += slopeIfItalic

            // The strict comparison keeps the first of several equal-cost fonts, and an empty
            // array returns null.
            if (bestFont == null || bestCost > cost) {
                bestCost = cost
                bestFont = font
            }
            index++
        }

        return bestFont
    }
}

// The library's FontInfo names its slant isItalic.
private val FontInfo.italic: Boolean get() = isItalic
