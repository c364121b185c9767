/*
 * Holds the suspended state of AppLimitsViewModel.buildUiState between suspension points and
 * resumes it. When the awaited value arrives, invokeSuspend stores it in result, marks label and
 * calls buildUiState again with this object. The label and saved fields on this object tell
 * buildUiState where to continue.
 */
package launcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model2.AppSettings;
import usage.limit.CategoryEvaluator;

import com.dramenia.hooshyarak.domain.model.CategoryPolicy;

import java.time.ZoneId;

import usage.limit.SessionUsageMapper;

public final class CategoryLoadContinuation extends ContinuationImpl {
    /**
     * The spill fields, zone, response, source, request, policy fields and timings keep
     * buildUiState's locals alive across its suspensions.
     */
    public AppLimitsViewModel viewModel;
    public Object spill0;
    public Object spill3;
    public Object spill2;
    public ZoneId zone;
    public SessionUsageMapper response;
    public Object spill4;
    public Object spill5;
    public final AppLimitsViewModel self;
    public boolean isRetry;
    public long startTime;
    public AppSettings source;
    public CategoryEvaluator request;
    public Object spill1;
    public long elapsed;
    public Object result;
    public CategoryPolicy policy;
    public CategoryPolicy resolvedPolicy;
    public int label;

    public CategoryLoadContinuation(AppLimitsViewModel appLimitsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.self = appLimitsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the state machine that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return AppLimitsViewModel.buildUiState(this.self, 0L, this);
    }
}
