/*
 * Holds the suspended state of FeedbackViewModel.fetchTicket: the resumed result, a ticket, a view
 * model holder and the label field.
 */
package app.feedback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore$LocalTicket;

public final class LocalTicketContinuation extends ContinuationImpl {
    public Object result;
    public FeedbackLocalStore$LocalTicket ticket;
    public FeedbackViewModel holder;
    public int label;
    public final FeedbackViewModel viewModel;

    public LocalTicketContinuation(FeedbackViewModel viewModel, ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls fetchTicket again with null and this object as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return FeedbackViewModel.fetchTicket(this.viewModel, null, this);
    }
}
