/*
 * Adapts a MapHandler into a one-argument function that hands each HashMap it receives to one of
 * two handler methods, chosen by a fixed variant.
 */
package app.handlers;

import java.util.HashMap;

import kotlin.Unit;

public final class MapCallback implements kotlin.jvm.functions.Function1 {
    // Selects which handler method receives the map
    public final int variant;
    public final MapHandler $data;

    public MapCallback(MapHandler handler, int variant) {
        this.variant = variant;
        this.$data = handler;
    }

    @Override
    public final Object invoke(Object mapArg) {
        int variant = this.variant;
        // The argument must be a HashMap or the cast throws ClassCastException; variant 0 calls
        // handleFirst, and any other value calls handleSecond.
        HashMap hashMap = (HashMap) mapArg;
        switch (variant) {
            case 0:
                this.$data.handleFirst(hashMap);
                return Unit.INSTANCE;
            default:
                this.$data.handleSecond(hashMap);
                return Unit.INSTANCE;
        }
    }
}
