/*
 * View-model component that makes one ViewModelSwitchingProvider for each view-model id from 0 to
 * 32, and gives each the singleton component and this component. It hands Hilt a map from string
 * keys to those providers, built by getHiltViewModelMap and passed through HiltKeys.byClass. The
 * assisted map is always empty. The saved-state handle given at construction stays on this
 * component for its whole life.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {

    /**
     * A public field on the component that every provider here receives as this, so each provider
     * can reach the handle through the component.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Ids 0 to 32, one field each. Unlike most singleton bindings they are not wrapped in
     * DoubleCheck here, and every new component gets its own set.
     */
    public final ViewModelSwitchingProvider provider0;
    public final ViewModelSwitchingProvider provider1;
    public final ViewModelSwitchingProvider provider2;
    public final ViewModelSwitchingProvider provider3;
    public final ViewModelSwitchingProvider provider4;
    public final ViewModelSwitchingProvider provider5;
    public final ViewModelSwitchingProvider provider6;
    public final ViewModelSwitchingProvider provider7;
    public final ViewModelSwitchingProvider provider8;
    public final ViewModelSwitchingProvider provider9;
    public final ViewModelSwitchingProvider provider10;
    public final ViewModelSwitchingProvider provider11;
    public final ViewModelSwitchingProvider provider12;
    public final ViewModelSwitchingProvider provider13;
    public final ViewModelSwitchingProvider provider14;
    public final ViewModelSwitchingProvider provider15;
    public final ViewModelSwitchingProvider provider16;
    public final ViewModelSwitchingProvider provider17;
    public final ViewModelSwitchingProvider provider18;
    public final ViewModelSwitchingProvider provider19;
    public final ViewModelSwitchingProvider provider20;
    public final ViewModelSwitchingProvider provider21;
    public final ViewModelSwitchingProvider provider22;
    public final ViewModelSwitchingProvider provider23;
    public final ViewModelSwitchingProvider provider24;
    public final ViewModelSwitchingProvider provider25;
    public final ViewModelSwitchingProvider provider26;
    public final ViewModelSwitchingProvider provider27;
    public final ViewModelSwitchingProvider provider28;
    public final ViewModelSwitchingProvider provider29;
    public final ViewModelSwitchingProvider provider30;
    public final ViewModelSwitchingProvider provider31;
    public final ViewModelSwitchingProvider provider32;

    /**
     * Assigns the handle first, then the providers in id order 0 to 32. The id given to each
     * provider must equal the number in its field name, because getHiltViewModelMap pairs its keys
     * with these fields.
     */
    public ViewModelComponentImpl(SingletonComponentImpl2 singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {

        this.savedStateHandle = savedStateHandle;
        provider0 = new ViewModelSwitchingProvider(singletonComponent, this, 0);
        provider1 = new ViewModelSwitchingProvider(singletonComponent, this, 1);
        provider2 = new ViewModelSwitchingProvider(singletonComponent, this, 2);
        provider3 = new ViewModelSwitchingProvider(singletonComponent, this, 3);
        provider4 = new ViewModelSwitchingProvider(singletonComponent, this, 4);
        provider5 = new ViewModelSwitchingProvider(singletonComponent, this, 5);
        provider6 = new ViewModelSwitchingProvider(singletonComponent, this, 6);
        provider7 = new ViewModelSwitchingProvider(singletonComponent, this, 7);
        provider8 = new ViewModelSwitchingProvider(singletonComponent, this, 8);
        provider9 = new ViewModelSwitchingProvider(singletonComponent, this, 9);
        provider10 = new ViewModelSwitchingProvider(singletonComponent, this, 10);
        provider11 = new ViewModelSwitchingProvider(singletonComponent, this, 11);
        provider12 = new ViewModelSwitchingProvider(singletonComponent, this, 12);
        provider13 = new ViewModelSwitchingProvider(singletonComponent, this, 13);
        provider14 = new ViewModelSwitchingProvider(singletonComponent, this, 14);
        provider15 = new ViewModelSwitchingProvider(singletonComponent, this, 15);
        provider16 = new ViewModelSwitchingProvider(singletonComponent, this, 16);
        provider17 = new ViewModelSwitchingProvider(singletonComponent, this, 17);
        provider18 = new ViewModelSwitchingProvider(singletonComponent, this, 18);
        provider19 = new ViewModelSwitchingProvider(singletonComponent, this, 19);
        provider20 = new ViewModelSwitchingProvider(singletonComponent, this, 20);
        provider21 = new ViewModelSwitchingProvider(singletonComponent, this, 21);
        provider22 = new ViewModelSwitchingProvider(singletonComponent, this, 22);
        provider23 = new ViewModelSwitchingProvider(singletonComponent, this, 23);
        provider24 = new ViewModelSwitchingProvider(singletonComponent, this, 24);
        provider25 = new ViewModelSwitchingProvider(singletonComponent, this, 25);
        provider26 = new ViewModelSwitchingProvider(singletonComponent, this, 26);
        provider27 = new ViewModelSwitchingProvider(singletonComponent, this, 27);
        provider28 = new ViewModelSwitchingProvider(singletonComponent, this, 28);
        provider29 = new ViewModelSwitchingProvider(singletonComponent, this, 29);
        provider30 = new ViewModelSwitchingProvider(singletonComponent, this, 30);
        provider31 = new ViewModelSwitchingProvider(singletonComponent, this, 31);
        provider32 = new ViewModelSwitchingProvider(singletonComponent, this, 32);
        
    }

    /**
     * Always returns the immutable empty map from Collections.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds a new map on every call but from the same provider objects, so two calls give maps
     * with equal contents.
     */
    @Override
    public Map getHiltViewModelMap() {
        // A LinkedHashMap keeps insertion order, so id 0 comes first. The keys are fixed strings
        // and must stay unique, since a repeated put would replace the earlier provider and drop
        // one view model.
        Map<String, Object> tempViewModelMap = new LinkedHashMap<>();
        // Each key and its provider are paired on the same line, so moving a key to another line
        // maps it to a different view model.
        tempViewModelMap.put("w1.c", provider0);
        tempViewModelMap.put("w1.u", provider1);
        tempViewModelMap.put("s1.c", provider2);
        tempViewModelMap.put("r1.I", provider3);
        tempViewModelMap.put("B1.u", provider4);
        tempViewModelMap.put("n1.A", provider5);
        tempViewModelMap.put("w1.Q", provider6);
        tempViewModelMap.put("o1.l", provider7);
        tempViewModelMap.put("u1.r", provider8);
        tempViewModelMap.put("n1.K", provider9);
        tempViewModelMap.put("q1.f0", provider10);
        tempViewModelMap.put("u1.a0", provider11);
        tempViewModelMap.put("r1.H0", provider12);
        tempViewModelMap.put("n1.B0", provider13);
        tempViewModelMap.put("k1.Y", provider14);
        tempViewModelMap.put("k1.l0", provider15);
        tempViewModelMap.put("h1.g", provider16);
        tempViewModelMap.put("w1.P0", provider17);
        tempViewModelMap.put("l1.k0", provider18);
        tempViewModelMap.put("t1.G", provider19);
        tempViewModelMap.put("l1.w0", provider20);
        tempViewModelMap.put("u1.n0", provider21);
        tempViewModelMap.put("l1.x0", provider22);
        tempViewModelMap.put("x1.q", provider23);
        tempViewModelMap.put("y1.z", provider24);
        tempViewModelMap.put("y1.P", provider25);
        tempViewModelMap.put("o1.Q", provider26);
        tempViewModelMap.put("w1.p1", provider27);
        tempViewModelMap.put("v1.x", provider28);
        tempViewModelMap.put("n1.i1", provider29);
        tempViewModelMap.put("w1.V1", provider30);
        tempViewModelMap.put("n1.s1", provider31);
        tempViewModelMap.put("z1.b", provider32);

        // With 33 entries the map is never empty, so the unmodifiable wrapper is what goes on. It
        // is a view over the LinkedHashMap, not a copy, and any put on it throws
        // UnsupportedOperationException.
        Map<String, Object> finalImmutableMap = tempViewModelMap.isEmpty() 
                ? Collections.emptyMap() 
                : Collections.unmodifiableMap(tempViewModelMap);
        return HiltKeys.byClass(finalImmutableMap);
    }
}
