/*
 * Shared ComposableLambda singletons, each built once when the class initializes by wrapping a
 * Function2 block with an integer key and tracked set to false. Callers pass these fields as
 * content slots; for example, ScheduleButton uses lambda34 as its Button content, so every use
 * shares one instance. The blocks come from RefreshIcon.instance, from the INSTANCE of
 * CardContentLambda and FamilyDeviceCardItem, and from static fields of AppFilter and
 * ColorFilterHolder.
 */
package app.devicefamily;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made only of static fields, so it is used only by reference and never instantiated.
 */
public abstract class FamilyDevicesLambdas {
    /**
     * Wraps RefreshIcon.instance. Its key, 1886039496, is the same number RefreshIcon passes to
     * traceEventStart, which links the group to its trace event.
     */
    public static final ComposableLambda refreshIcon = ComposableLambdaKt.composableLambdaInstance(
            1886039496, false, RefreshIcon.instance);

    /**
     * Each field has its own key. The composer identifies the lambda's group by that key, so
     * changing a key makes Compose treat the content as new, and any state remembered inside it is
     * lost.
     */
    public static final ComposableLambda lambda02 = ComposableLambdaKt.composableLambdaInstance(
            -2022400208, false, AppFilter.lambda02);

    public static final ComposableLambda lambda03 = ComposableLambdaKt.composableLambdaInstance(
            1794797304, false, AppFilter.lambda03);

    public static final ComposableLambda lambda04 = ComposableLambdaKt.composableLambdaInstance(
            -1528737122, false, AppFilter.lambda04);

    public static final ComposableLambda lambda05 = ComposableLambdaKt.composableLambdaInstance(
            -1604575683, false, AppFilter.lambda05);

    public static final ComposableLambda lambda06 = ComposableLambdaKt.composableLambdaInstance(
            1431655364, false, AppFilter.lambda06);

    public static final ComposableLambda lambda07 = ComposableLambdaKt.composableLambdaInstance(
            1985165651, false, AppFilter.lambda07);

    /**
     * lambda08, 09, 17, 26, 29, 31 and 36 take their blocks from ColorFilterHolder. Every other
     * numbered field except lambda11 and lambda12 takes its block from AppFilter.
     */
    public static final ComposableLambda lambda08 = ComposableLambdaKt.composableLambdaInstance(
            1123790808, false, ColorFilterHolder.lambda08);

    public static final ComposableLambda lambda09 = ComposableLambdaKt.composableLambdaInstance(
            -1223446055, false, ColorFilterHolder.lambda09);

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
            -570080320, false, AppFilter.lambda10);

    /**
     * lambda11 and lambda12 wrap singleton INSTANCE objects rather than holder fields.
     */
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
            -1054465919, false, CardContentLambda.INSTANCE);

    /**
     * Static fields initialize top to bottom, so each holder field referenced here is read at the
     * moment this class first loads.
     */
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(
            1331273139, false, FamilyDeviceCardItem.INSTANCE);

    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(
            -1836267465, false, AppFilter.lambda13);

    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(
            1518722750, false, AppFilter.lambda14);

    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(
            -2146518114, false, AppFilter.lambda15);

    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(
            1473180723, false, AppFilter.lambda16);

    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(
            -1603234859, false, ColorFilterHolder.lambda17);

    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(
            -729190229, false, AppFilter.lambda18);

    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(
            1287598247, false, AppFilter.lambda19);

    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(
            -375376098, false, AppFilter.lambda20);

    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(
            -168814808, false, AppFilter.lambda21);

    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(
            -1831789153, false, AppFilter.lambda22);

    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(
            1361008512, false, AppFilter.lambda23);

    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(
            -1211688370, false, AppFilter.lambda24);

    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(
            -1268410787, false, AppFilter.lambda25);

    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(
            1166185570, false, ColorFilterHolder.lambda26);

    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(
            -583134597, false, AppFilter.lambda27);

    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(
            1473775884, false, AppFilter.lambda28);

    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(
            702258151, false, ColorFilterHolder.lambda29);

    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(
            -1034423390, false, AppFilter.lambda30);

    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(
            1936792553, false, ColorFilterHolder.lambda31);

    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(
            -315752146, false, AppFilter.lambda32);

    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(
            -390315043, false, AppFilter.lambda33);

    /**
     * Used by ScheduleButton as the Button content slot, so changing its block changes what that
     * button shows.
     */
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(
            605373466, false, AppFilter.lambda34);

    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(
            2039751337, false, AppFilter.lambda35);

    /**
     * The last wrapper. Adding a field here needs a block reference and a key not used by any
     * other field.
     */
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(
            1732439086, false, ColorFilterHolder.lambda36);
}
