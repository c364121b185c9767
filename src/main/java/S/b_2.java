/*
 * A shared singleton ViewModelProvider.Factory: create ignores the CreationExtras and hands the
 * Java class of the requested KClass to JvmViewModelProviders, which builds the ViewModel
 * instance.
 */
package S;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class b_2 implements ViewModelProvider.Factory {
    public static final b_2 a = new b_2();

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras creationExtras) {
        return JvmViewModelProviders.INSTANCE.createViewModel(JvmClassMappingKt.getJavaClass(modelClass));
    }
}
