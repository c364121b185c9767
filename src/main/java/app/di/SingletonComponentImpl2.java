package app.di;

import static app.providers.ProviderHelpers.createScopedProvider;

import app.builders.BigTextStyle;
import app.inject.DelegateProvider;
import app.inject.ScopedProvider;
import app.inject.SingletonProvider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

/**
 * Singleton-scope component holding one provider per binding id. Each id is handed to the factory
 * together with this component, and each field is assigned exactly once in the constructor.
 */
public final class SingletonComponentImpl2 extends SingletonComponentBase {

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when the constructor passes it to every provider.
     */
    public final SingletonComponentImpl2 component = this;
    public final ApplicationContextModule applicationContextModule;
    public final ScopedProvider provider1;
    public final ScopedProvider provider3;
    public final ScopedProvider provider4;
    public final ScopedProvider provider5;
    public final ScopedProvider provider6;
    public final ScopedProvider provider2;
    public final ScopedProvider provider0;
    public final ScopedProvider provider12;
    public final ScopedProvider provider13;
    public final ScopedProvider provider14;
    public final ScopedProvider provider11;
    public final ScopedProvider provider10;
    public final ScopedProvider provider9;
    public final ScopedProvider provider15;
    public final ScopedProvider provider19;
    public final ScopedProvider provider20;
    public final ScopedProvider provider18;
    public final ScopedProvider provider21;
    /**
     * Created empty and filled later in the constructor. This lets providers made in between hold
     * a reference to it before its target exists.
     */
    public final DelegateProvider savedStateHolder;
    public final ScopedProvider provider27;
    public final ScopedProvider provider28;
    public final ScopedProvider provider26;
    public final ScopedProvider provider25;
    public final ScopedProvider provider24;
    public final ScopedProvider provider22;
    public final ScopedProvider provider17;
    public final ScopedProvider provider16;
    public final ScopedProvider provider31;
    public final ScopedProvider provider32;
    public final ScopedProvider provider30;
    public final ScopedProvider provider34;
    public final ScopedProvider provider35;
    public final ScopedProvider provider33;
    public final ScopedProvider provider36;
    public final ScopedProvider provider38;
    public final ScopedProvider provider39;
    public final ScopedProvider provider37;
    public final ScopedProvider provider42;
    public final ScopedProvider provider43;
    public final ScopedProvider provider41;
    public final ScopedProvider provider45;
    public final ScopedProvider provider46;
    public final ScopedProvider provider44;
    public final ScopedProvider provider47;
    public final ScopedProvider provider48;
    public final ScopedProvider provider49;
    public final ScopedProvider provider40;
    public final ScopedProvider provider29;
    public final ScopedProvider provider51;
    public final ScopedProvider provider52;
    public final ScopedProvider provider50;
    public final ScopedProvider provider8;
    public final ScopedProvider provider53;
    public final ScopedProvider provider7;
    public final ScopedProvider provider55;
    public final ScopedProvider provider54;
    public final ScopedProvider provider57;
    public final ScopedProvider provider56;
    public final ScopedProvider provider58;
    public final ScopedProvider provider61;
    public final ScopedProvider provider60;
    public final ScopedProvider provider59;
    public final ScopedProvider provider63;
    public final ScopedProvider provider64;
    public final ScopedProvider provider62;
    public final ScopedProvider provider65;
    public final ScopedProvider provider66;
    public final ScopedProvider provider68;
    public final ScopedProvider provider69;
    public final ScopedProvider provider67;
    public final ScopedProvider provider72;
    public final ScopedProvider provider71;
    public final ScopedProvider provider70;

    /**
     * Keep the existing order of statements. The delegate must be created before ids 27 to 24 and
     * must be filled before id 22 is created.
     */
    public SingletonComponentImpl2(ApplicationContextModule applicationContextModuleParam) {

        this.applicationContextModule = applicationContextModuleParam;
        provider1 = createScopedProvider(component, 1);
        provider3 = createScopedProvider(component, 3);
        provider4 = createScopedProvider(component, 4);
        provider5 = createScopedProvider(component, 5);
        provider6 = createScopedProvider(component, 6);
        provider2 = createScopedProvider(component, 2);
        provider0 = createScopedProvider(component, 0);
        provider12 = createScopedProvider(component, 12);
        provider13 = createScopedProvider(component, 13);
        provider14 = createScopedProvider(component, 14);
        provider11 = createScopedProvider(component, 11);
        provider10 = createScopedProvider(component, 10);
        provider9 = createScopedProvider(component, 9);
        provider15 = createScopedProvider(component, 15);
        provider19 = createScopedProvider(component, 19);
        provider20 = createScopedProvider(component, 20);
        provider18 = createScopedProvider(component, 18);
        provider21 = createScopedProvider(component, 21);
        // Starts with no target. Its target is set once, to the id 23 provider, a few lines below.
        savedStateHolder = new DelegateProvider();
        provider27 = createScopedProvider(component, 27);
        provider28 = createScopedProvider(component, 28);
        provider26 = createScopedProvider(component, 26);
        provider25 = createScopedProvider(component, 25);
        provider24 = createScopedProvider(component, 24);
        DelegateProvider tempDelegate = savedStateHolder;
        ScopedProvider tempProvider = createScopedProvider(component, 23);
        // A delegate may be set only once. A second assignment throws instead of quietly replacing
        // the target that earlier providers already hold.
        if (tempDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        tempDelegate.delegate = tempProvider;
        provider22 = createScopedProvider(component, 22);
        provider17 = createScopedProvider(component, 17);
        provider16 = createScopedProvider(component, 16);
        provider31 = createScopedProvider(component, 31);
        provider32 = createScopedProvider(component, 32);
        provider30 = createScopedProvider(component, 30);
        provider34 = createScopedProvider(component, 34);
        provider35 = createScopedProvider(component, 35);
        provider33 = createScopedProvider(component, 33);
        provider36 = createScopedProvider(component, 36);
        provider38 = createScopedProvider(component, 38);
        provider39 = createScopedProvider(component, 39);
        provider37 = createScopedProvider(component, 37);
        provider42 = createScopedProvider(component, 42);
        provider43 = createScopedProvider(component, 43);
        provider41 = createScopedProvider(component, 41);
        provider45 = createScopedProvider(component, 45);
        provider46 = createScopedProvider(component, 46);
        provider44 = createScopedProvider(component, 44);
        provider47 = createScopedProvider(component, 47);
        provider48 = createScopedProvider(component, 48);
        provider49 = createScopedProvider(component, 49);
        provider40 = createScopedProvider(component, 40);
        provider29 = createScopedProvider(component, 29);
        provider51 = createScopedProvider(component, 51);
        // The remaining ids, including 7 and 8, are built directly as SwitchingProvider2 wrapped
        // by SingletonProvider rather than through createScopedProvider. Id 51 above still goes
        // through the helper.
        provider52 = SingletonProvider.wrap(new SwitchingProvider2(component, 52));
        provider50 = SingletonProvider.wrap(new SwitchingProvider2(component, 50));
        provider8 = SingletonProvider.wrap(new SwitchingProvider2(component, 8));
        provider53 = SingletonProvider.wrap(new SwitchingProvider2(component, 53));
        provider7 = SingletonProvider.wrap(new SwitchingProvider2(component, 7));
        provider55 = SingletonProvider.wrap(new SwitchingProvider2(component, 55));
        provider54 = SingletonProvider.wrap(new SwitchingProvider2(component, 54));
        provider57 = SingletonProvider.wrap(new SwitchingProvider2(component, 57));
        provider56 = SingletonProvider.wrap(new SwitchingProvider2(component, 56));
        provider58 = SingletonProvider.wrap(new SwitchingProvider2(component, 58));
        provider61 = SingletonProvider.wrap(new SwitchingProvider2(component, 61));
        provider60 = SingletonProvider.wrap(new SwitchingProvider2(component, 60));
        provider59 = SingletonProvider.wrap(new SwitchingProvider2(component, 59));
        provider63 = SingletonProvider.wrap(new SwitchingProvider2(component, 63));
        provider64 = SingletonProvider.wrap(new SwitchingProvider2(component, 64));
        provider62 = SingletonProvider.wrap(new SwitchingProvider2(component, 62));
        provider65 = SingletonProvider.wrap(new SwitchingProvider2(component, 65));
        provider66 = SingletonProvider.wrap(new SwitchingProvider2(component, 66));
        provider68 = SingletonProvider.wrap(new SwitchingProvider2(component, 68));
        provider69 = SingletonProvider.wrap(new SwitchingProvider2(component, 69));
        provider67 = SingletonProvider.wrap(new SwitchingProvider2(component, 67));
        provider72 = SingletonProvider.wrap(new SwitchingProvider2(component, 72));
        provider71 = SingletonProvider.wrap(new SwitchingProvider2(component, 71));
        provider70 = SingletonProvider.wrap(new SwitchingProvider2(component, 70));
        
    }

    /**
     * No values are contributed, so callers always get an empty set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Every call returns a new builder bound to this component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new BigTextStyle(this.component);
    }

    /**
     * Same builder type as the retained one above, also new on every call.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new BigTextStyle(this.component);
    }
}
