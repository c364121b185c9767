/*
 * Writes a URL list into DataStore preferences as a suspend edit block. create binds the
 * MutablePreferences to L$0 in a fresh copy, invoke runs that copy once, and invokeSuspend either
 * removes the key or stores the URLs joined by commas.
 */
package app.dispatch;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.List;

public final class SaveSelectedListLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object L$0;
    public final List $urls;

    public SaveSelectedListLambda(List urls, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$urls = urls;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each edit gets its own instance, so the preferences object bound in L$0 belongs to one
        // call.
        SaveSelectedListLambda lambda = new SaveSelectedListLambda(this.$urls, continuation);
        lambda.L$0 = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SaveSelectedListLambda lambda = (SaveSelectedListLambda)this.create(((MutablePreferences)preferences), ((kotlin.coroutines.Continuation)continuation));
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend contains no suspending call, so it finishes here and Unit is returned
        // directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value it was resumed with is a failure, before any preference is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences)this.L$0;
        List urls = this.$urls;
        // An empty list clears the stored value; otherwise it is kept comma-separated.
        if(urls.isEmpty()) {
            UpdateSourceStore.getCompanion();
            mutablePreferences.remove(UpdateSourceStore.SOURCE_URLS_KEY);
        }
        else {
            UpdateSourceStore.getCompanion();
            // Example: ["a", "b"] is stored as "a,b", and a one-element list is stored with no
            // comma.
            mutablePreferences.set(UpdateSourceStore.SOURCE_URLS_KEY, kotlin.collections.CollectionsKt.joinToString$default(urls, ",", null, null, 0, null, null, 62, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
