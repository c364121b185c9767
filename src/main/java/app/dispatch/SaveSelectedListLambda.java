package app.dispatch;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.List;

public final class SaveSelectedListLambda extends R1.i_2 implements Y1.e_2 {
    public Object L$0;
    public final List $urls;

    public SaveSelectedListLambda(List urls, P1.d_2 continuation) {
        super(2, continuation);
        this.$urls = urls;
    }

    @Override
    public final P1.d_2 create(Object value, P1.d_2 continuation) {
        SaveSelectedListLambda lambda = new SaveSelectedListLambda(this.$urls, continuation);
        lambda.L$0 = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SaveSelectedListLambda lambda = (SaveSelectedListLambda)this.create(((MutablePreferences)preferences), ((P1.d_2)continuation));
        L1.B_2 unit = L1.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        L1.a_2.e(result);
        MutablePreferences mutablePreferences = (MutablePreferences)this.L$0;
        List urls = this.$urls;
        // An empty list clears the stored value; otherwise it is kept comma-separated.
        if(urls.isEmpty()) {
            UpdateSourceStore.getCompanion();
            mutablePreferences.remove(UpdateSourceStore.SOURCE_URLS_KEY);
        }
        else {
            UpdateSourceStore.getCompanion();
            mutablePreferences.set(UpdateSourceStore.SOURCE_URLS_KEY, M1.s_2.D0(urls, ",", null, null, null, 62));
        }
        return L1.B_2.a;
    }
}
