/*
 * Holds nineteen ComposableLambda singletons that the static block builds once, when the class is
 * first used, and that callers read as fixed composable content. Each field wraps one block: a
 * Function2 singleton such as RefreshIconLambda.INSTANCE, a block returned by a
 * ComposableLambdasKt getter, or a ControlsUiState field. Every call passes its own fixed int key
 * and false for the tracked flag.
 */
package app.feedback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and holding only static fields, so it cannot be instantiated directly and is used only
 * through those fields.
 */
public abstract class AdminFeedbackLambdas {
    public static final ComposableLambda lambdaAdminBadge;
    public static final ComposableLambda lambdaAdminBottomBar;
    public static final ComposableLambda lambdaAdminDialogConfirm;
    public static final ComposableLambda lambdaAdminDialogDismiss;
    public static final ComposableLambda lambdaAdminDialogText;
    public static final ComposableLambda lambdaAdminDialogTitle;
    public static final ComposableLambda lambdaAdminEmpty;
    public static final ComposableLambda lambdaAdminFab;
    public static final ComposableLambda lambdaAdminFooter;
    public static final ComposableLambda lambdaAdminHeader;
    public static final ComposableLambda lambdaAdminListItem;
    public static final ComposableLambda lambdaAdminRow;
    public static final ComposableLambda lambdaAdminSnackbar;
    public static final ComposableLambda lambdaAdminTopBar;
    public static final ComposableLambda lambdaErrorState;
    public static final ComposableLambda lambdaLoadingState;
    public static final ComposableLambda lambdaNotAdminState;
    public static final ComposableLambda lambdaSignedOutState;
    public static final ComposableLambda refreshIcon;

    static {
        // This key, -762854571, is the same number RefreshIconLambda passes to traceEventStart, so
        // the lambda key and the trace id match.
        refreshIcon = ComposableLambdaKt.composableLambdaInstance(-762854571, false, RefreshIconLambda.INSTANCE);
        // What a field shows comes from its right-hand side, not its name: lambdaLoadingState, for
        // instance, renders the block from getFeedbackAlertItem.
        lambdaLoadingState = ComposableLambdaKt.composableLambdaInstance(-1113269627, false, ComposableLambdasKt.getFeedbackAlertItem());
        // ControlsUiState fields are read at this moment, so whatever they hold when this class
        // initializes is what these lambdas keep.
        lambdaNotAdminState = ComposableLambdaKt.composableLambdaInstance(960297342, false, ControlsUiState.notAdminContent);
        lambdaSignedOutState = ComposableLambdaKt.composableLambdaInstance(936606493, false, ControlsUiState.signedOutContent);
        lambdaErrorState = ComposableLambdaKt.composableLambdaInstance(-1795658955, false, ControlsUiState.errorContent);
        lambdaAdminListItem = ComposableLambdaKt.composableLambdaInstance(-715854402, false, ComposableLambdasKt.getFeedbackOutlinedButtonText());
        lambdaAdminRow = ComposableLambdaKt.composableLambdaInstance(1659604219, false, ComposableLambdasKt.getFeedbackPromptItem());
        lambdaAdminHeader = ComposableLambdaKt.composableLambdaInstance(695754435, false, ComposableLambdasKt.getFeedbackCardItem());
        // Passing an INSTANCE singleton means this lambda shares one block object with every other
        // user of that INSTANCE.
        lambdaAdminFooter = ComposableLambdaKt.composableLambdaInstance(-982506304, false, AdminFeedbackLoadingIndicator.INSTANCE);
        lambdaAdminEmpty = ComposableLambdaKt.composableLambdaInstance(443132552, false, AdminFeedbackSettingsText10.INSTANCE);
        lambdaAdminDialogTitle = ComposableLambdaKt.composableLambdaInstance(-46786232, false, ComposableLambdasKt.getInboxDividerItem());
        lambdaAdminDialogText = ComposableLambdaKt.composableLambdaInstance(-331778773, false, ComposableLambdasKt.getFeedbackLabelItem());
        lambdaAdminDialogConfirm = ComposableLambdaKt.composableLambdaInstance(2084865103, false, ComposableLambdasKt.getFeedbackHintItem());
        lambdaAdminDialogDismiss = ComposableLambdaKt.composableLambdaInstance(-1741128826, false, ComposableLambdasKt.getFeedbackSubmitItem());
        lambdaAdminBadge = ComposableLambdaKt.composableLambdaInstance(-300141651, false, ComposableLambdasKt.getFeedbackButtonItem());
        lambdaAdminSnackbar = ComposableLambdaKt.composableLambdaInstance(-1076854393, false, AdminFeedbackSettingsText16.INSTANCE);
        lambdaAdminTopBar = ComposableLambdaKt.composableLambdaInstance(422173383, false, ComposableLambdasKt.getFeedbackTextItem());
        lambdaAdminBottomBar = ComposableLambdaKt.composableLambdaInstance(1863160558, false, ComposableLambdasKt.getFeedbackFooterItem());
        // Each static final field above must be assigned exactly once in this block, or the class
        // does not compile.
        lambdaAdminFab = ComposableLambdaKt.composableLambdaInstance(-1479124960, false, ControlsUiState.adminFabContent);
    }
}
