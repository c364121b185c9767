/*
 * Coroutine block that reads the view model's stored tickets and returns them as its result. The
 * CoroutineScope it is invoked with is not used.
 */
package app.feedback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
public final class InitialLoadContinuation extends SuspendLambda implements Function2 {

    public final FeedbackViewModel viewModel;

    public InitialLoadContinuation(FeedbackViewModel feedbackViewModel, Continuation interceptedArityLambda) {
        super(2, interceptedArityLambda);
        this.viewModel = feedbackViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the same view model for each start, so runs do not
        // share state.
        return new InitialLoadContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitialLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before reading from store.
        ResultKt.throwOnFailure(obj);
        return this.viewModel.store.readTickets();
    }
}
