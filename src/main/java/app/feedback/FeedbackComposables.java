/*
 * Builds eleven ComposableLambda singletons in a static block that runs once, on first use of the
 * class. Each wraps one Function2 block: a singleton from this package, a block from a
 * ComposableLambdasKt getter, or a ControlsUiState field. Callers take these fields as ready-made
 * composable content, and every call passes a fixed key and false for tracked.
 */
package app.feedback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackComposables {
    public static final ComposableLambda lambdaFeedbackCancel;
    public static final ComposableLambda lambdaFeedbackCloseIcon;
    public static final ComposableLambda lambdaFeedbackDialog;
    public static final ComposableLambda lambdaFeedbackEmpty;
    public static final ComposableLambda lambdaFeedbackFooter;
    public static final ComposableLambda lambdaFeedbackHeader;
    public static final ComposableLambda lambdaFeedbackPlaceholder;
    public static final ComposableLambda lambdaFeedbackRefreshIcon;
    public static final ComposableLambda lambdaFeedbackRefreshIcon2;
    public static final ComposableLambda lambdaFeedbackSubmit;
    public static final ComposableLambda lambdaFeedbackTitle;

    static {
        // Key 2135303525 matches the trace id FeedbackRefreshIconLambda uses; likewise 1550687415
        // pairs with FeedbackCloseIconLambda and -2126596691 with FeedbackRefreshIconLambda2.
        lambdaFeedbackRefreshIcon = ComposableLambdaKt.composableLambdaInstance(2135303525, false, FeedbackRefreshIconLambda.INSTANCE);
        lambdaFeedbackTitle = ComposableLambdaKt.composableLambdaInstance(1465511612, false, ComposableLambdasKt.getFeedbackTitleItem());
        // ControlsUiState fields are read when this initializer runs, so these two lambdas keep
        // the blocks those fields hold at that time.
        lambdaFeedbackSubmit = ComposableLambdaKt.composableLambdaInstance(959550563, false, ControlsUiState.submitContent);
        lambdaFeedbackCancel = ComposableLambdaKt.composableLambdaInstance(1929153188, false, ControlsUiState.cancelContent);
        lambdaFeedbackCloseIcon = ComposableLambdaKt.composableLambdaInstance(1550687415, false, FeedbackCloseIconLambda.INSTANCE);
        // Despite its field name, this lambda renders FeedbackAttachButtonContent; what each field
        // shows follows its right-hand side.
        lambdaFeedbackPlaceholder = ComposableLambdaKt.composableLambdaInstance(511911, false, FeedbackAttachButtonContent.INSTANCE);
        lambdaFeedbackRefreshIcon2 = ComposableLambdaKt.composableLambdaInstance(-2126596691, false, FeedbackRefreshIconLambda2.INSTANCE);
        // Blocks given by INSTANCE are shared with every other user of that singleton rather than
        // created per lambda.
        lambdaFeedbackEmpty = ComposableLambdaKt.composableLambdaInstance(-1599457769, false, FeedbackSettingsText8.INSTANCE);
        lambdaFeedbackHeader = ComposableLambdaKt.composableLambdaInstance(-1709899945, false, ComposableLambdasKt.getFeedbackSpacerItem());
        lambdaFeedbackFooter = ComposableLambdaKt.composableLambdaInstance(-760521228, false, ComposableLambdasKt.getFeedbackLinkText());
        lambdaFeedbackDialog = ComposableLambdaKt.composableLambdaInstance(1485038576, false, ComposableLambdasKt.getFeedbackRowButtonText());
    }
}
