/*
 * Pairing UI built with Compose, where every composable picks its content from the phase (IDLE,
 * WAITING, PAIRED) of a PairingUiState. PairingScreen collects the view model's uiState, calls
 * userInteracted on each state it sees in WAITING or PAIRED, and hands the layout to
 * PairingContent inside an orientation-padded CenteredColumn. PairingVisual turns the pairing code
 * into large text plus a QR bitmap drawn with ZXing and cached per code. PairingStatus supplies
 * the matching status text, and PairingActions the buttons that report back through the caller's
 * callbacks.
 */
package onboarding

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.theme2.Dimens
import app.theme2.Fonts
import app.theme2.Spacing
import app.ui.compose.CenteredColumn
import app.ui.compose.isolateText
import app.ui.isLandscape
import androidx.compose.foundation.layout.padding
import app.parent.serverErrorWithChangeLink
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** QR code pixel dimensions used when rendering the pairing code. */
private const val QR_CODE_SIZE = 512

/**
 * Action buttons for the pairing screen.
 *
 * Shows the Connect button while idle, a single button once paired,
 * and Cancel/Done side-by-side otherwise.
 */
@Composable
fun PairingActions(
    uiState: PairingUiState,
    onConnect: () -> Unit,
    onChangeLink: (newUrl: String) -> Unit,
    onCancel: () -> Unit,
    onDone: () -> Unit
) {
    // Actions stack top to bottom, left-aligned, with Spacing.small between the error block, the
    // Connect button and the button row.
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small), horizontalAlignment = Alignment.Start) {
        // Connect button — only visible in IDLE phase.
        if (uiState.phase == PairingState.IDLE) {
            // Inline error message with a link to change the server
            if (uiState.error) {
                // The error block appears only when the phase is IDLE and error is set; a new URL
                // chosen through its link goes straight to onChangeLink.
                serverErrorWithChangeLink(
                    message = buildString {
                        append(stringResource(R.string.pairing_server_unreachable))
                        // Detail is appended only when it is non-null and not blank, so detail
                        // "timeout" yields the message, a newline, then "(timeout)", while "" or "
                        // " adds nothing.
                        uiState.errorDetail?.let { if (!it.isBlank()) append("\n($it)") }
                    },
                    serverUrl = uiState.serverUrl,
                    onServerUrlChange = onChangeLink
                )
            }
            // Connect button
            Button(onClick = onConnect, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.pairing_connect)) }
        }

        // This check is separate from the IDLE block, so IDLE also falls into the else branch and
        // shows Connect above the Cancel/Done row; WAITING shows only the row, and PAIRED shows
        // only the re-pair button wired to onDone.
        if (uiState.phase == PairingState.PAIRED) {
            // PAIRED phase: a single full-width button
            Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.pairing_repair_btn)) }
        } else {
            // Other phases: Cancel then Done, side-by-side
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons use weight(1f), so they split the row width equally after the
                // Spacing.small gap.
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f)
                ) { Text(stringResource(R.string.pairing_cancel)) }
                Button(onClick = onDone, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.pairing_done)) }
            }
        }
    }
}

/**
 * Pairing header content: title and instruction text.
 */
@Composable
fun PairingHeader() {
    // Title and hint are centred horizontally, with an extra-small spacer between them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.pairing_title), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        // Faded instruction
        Spacer(Modifier.height(Spacing.extraSmall))
        Text(
            text = stringResource(R.string.onboard_parent_enter_code_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * QR code pairing screen using ZXing for client-side QR rendering.
 */
@Composable
fun PairingScreen(
    onDone: () -> Unit,
    onBack: () -> Unit,
    vm: PairingViewModel = viewModel()
) {
    // This holds the Compose State object itself rather than its value, and it is passed on as
    // such to PairingContent.
    val uiState = vm.uiState.collectAsState()
    val landscape = isLandscape()

    // Reset idle timer while pairing is in progress
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection starts once when the screen enters composition and is
        // cancelled when it leaves. userInteracted runs for each emitted state in WAITING or
        // PAIRED, not on a timer, so a phase that emits no new state makes no further calls.
        vm.uiState.collect { state ->
            if (state.phase == PairingState.PAIRED || state.phase == PairingState.WAITING) {
                vm.userInteracted()
            }
        }
    }

    // Landscape uses the wide content padding and portrait the narrow one.
    CenteredColumn(modifier = Modifier.padding(if (landscape) Dimens.wideContentPadding else Dimens.narrowContentPadding)) {
        // PairingContent returns a lambda that is invoked with the CenteredColumn content
        // receiver, so its children are laid out inside that column.
        PairingContent(landscape, vm, onBack, onDone, uiState).invoke(this)
    }
}

/**
 * Status text for the current pairing phase.
 */
@Composable
fun PairingStatus(uiState: PairingUiState) {
    when (uiState.phase) {
        PairingState.IDLE -> {
        }
        PairingState.WAITING -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
            ) {
                // Copying to a local lets the null check smart-cast the code for the branch below.
                val code = uiState.code
                // With a code present, the status pairs a small 24 dp spinner with the "pairing
                // with device" text; without one, it shows only the no-code message, while
                // PairingVisual shows its own spinner.
                if (code != null) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                    Text(stringResource(R.string.pairing_pairing_with_device), style = MaterialTheme.typography.bodyMedium)
                } else {
                    Text(
                        stringResource(R.string.pairing_no_code),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        PairingState.PAIRED -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
            ) {
                Text(
                    stringResource(R.string.pairing_paired_title),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    stringResource(R.string.pairing_paired_message),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Main visual for each phase: nothing in IDLE, the code with its QR image or a spinner in WAITING,
 * and a primary-tinted check icon in PAIRED.
 */
@Composable
fun PairingVisual(uiState: PairingUiState, size: Dp) {
    when (uiState.phase) {
        PairingState.IDLE -> {}
        PairingState.WAITING -> {
            val code = uiState.code
            if (code != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Pairing code (large, mono) — above QR
                    Text(
                        text = isolateText(code),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.displaySmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontFamily = Fonts.display,
                            letterSpacing = 6.sp
                        ),
                        maxLines = 1
                    )
                    Spacer(Modifier.height(Spacing.medium))
                    // remember(code) rebuilds the bitmap only when the code string changes, so
                    // recompositions with the same code reuse the 512×512 image instead of
                    // re-encoding 262,144 pixels.
                    val qrBitmap = remember(code) {
                        val matrix = QRCodeWriter().encode(
                            code,
                            BarcodeFormat.QR_CODE,
                            QR_CODE_SIZE,
                            QR_CODE_SIZE
                        )
                        // RGB_565 has no alpha channel and uses 2 bytes per pixel, so the bitmap
                        // takes 512 × 512 × 2 = 524,288 bytes.
                        Bitmap.createBitmap(QR_CODE_SIZE, QR_CODE_SIZE, Bitmap.Config.RGB_565).apply {
                            for (x in 0 until QR_CODE_SIZE) {
                                for (y in 0 until QR_CODE_SIZE) {
                                    // A set module in the ZXing bit matrix becomes a black pixel
                                    // and a clear one a white pixel, giving the standard
                                    // dark-on-light QR.
                                    setPixel(x, y, if (matrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
                                }
                            }
                        }
                    }
                    // The fixed 512-pixel bitmap is scaled to the caller's size in dp, and the
                    // pairing title string is reused as its accessibility description.
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = stringResource(R.string.pairing_title),
                        modifier = Modifier.size(size)
                    )
                }
            } else {
                // Spinner while waiting for the code
                CircularProgressIndicator()
            }
        }
        PairingState.PAIRED -> {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
