package app.dispatch;

import java.util.List;

public final class LoadListContinuation extends R1.c_2 {
    public List L$0;
    public Object result;
    public int label;
    public final UpdateSourceStore this$0;

    public LoadListContinuation(UpdateSourceStore store, R1.c_2 continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flag that this continuation is being resumed.
        this.label |= 0x80000000;
        return this.this$0.getSourceUrls(null, this);
    }
}
