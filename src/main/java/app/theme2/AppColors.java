/*
 * Builds the app's fixed palette in the static initializer: a light and a dark Material 3
 * ColorScheme, a matching light and dark SemanticColors set, and a composition local that passes a
 * SemanticColors down the UI tree. Every color is made by passing a long literal to ColorKt.Color.
 * Each builder takes its colors by position, so a literal's role depends only on where it sits in
 * the argument list. Callers read the public static finals directly, and the JVM fills them the
 * first time the class is touched.
 */
package app.theme2;

import androidx.compose.material3.ColorScheme;
import app.compose.bridge.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import factories.DefaultFactory;

/**
 * Abstract and declaring only static members, so it acts purely as a holder for shared theme
 * constants.
 */
public abstract class AppColors {
    /**
     * Light Material 3 scheme, assigned once in the static block and shared by every reader.
     */
    public static final ColorScheme lightColorScheme;
    /**
     * Dark counterpart of lightColorScheme, built from its own argument list.
     */
    public static final ColorScheme darkColorScheme;
    /**
     * Light colors for the success, warning and info roles, which ColorScheme does not cover.
     */
    public static final SemanticColors lightSemanticColors;
    public static final SemanticColors darkSemanticColors;
    /**
     * Declared with a raw type, so a read from it must be cast to SemanticColors by the caller.
     */
    public static final ProvidableCompositionLocal LocalSemanticColors;

    static {
        // The thirty-six literals map in order onto the builder's color parameters. Inserting,
        // dropping or swapping one shifts every later role, so change a value by editing that
        // literal in place.
        lightColorScheme = ColorSchemeKt.lightColorScheme_C_Xl9yA(androidx.compose.ui.graphics.ColorKt.Color(4280246224L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4292667135L), androidx.compose.ui.graphics.ColorKt.Color(4278196042L), androidx.compose.ui.graphics.ColorKt.Color(4289709823L), androidx.compose.ui.graphics.ColorKt.Color(4282279507L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4290898901L), androidx.compose.ui.graphics.ColorKt.Color(4278198548L), androidx.compose.ui.graphics.ColorKt.Color(4287257088L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4294959008L), androidx.compose.ui.graphics.ColorKt.Color(4281014016L), androidx.compose.ui.graphics.ColorKt.Color(4294441210L), androidx.compose.ui.graphics.ColorKt.Color(4279901214L), androidx.compose.ui.graphics.ColorKt.Color(4294441210L), androidx.compose.ui.graphics.ColorKt.Color(4279901214L), androidx.compose.ui.graphics.ColorKt.Color(4292994282L), androidx.compose.ui.graphics.ColorKt.Color(4282664782L), androidx.compose.ui.graphics.ColorKt.Color(4280246224L), androidx.compose.ui.graphics.ColorKt.Color(4281282611L), androidx.compose.ui.graphics.ColorKt.Color(4294045940L), androidx.compose.ui.graphics.ColorKt.Color(4289930782L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4294565596L), androidx.compose.ui.graphics.ColorKt.Color(4282453515L), androidx.compose.ui.graphics.ColorKt.Color(4285822847L), androidx.compose.ui.graphics.ColorKt.Color(4291086031L), androidx.compose.ui.graphics.ColorKt.Color(4278190080L), androidx.compose.ui.graphics.ColorKt.Color(4294441210L), androidx.compose.ui.graphics.ColorKt.Color(4293651954L), androidx.compose.ui.graphics.ColorKt.Color(4293257197L), androidx.compose.ui.graphics.ColorKt.Color(4292862696L), androidx.compose.ui.graphics.ColorKt.Color(4294046711L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4292401886L));
        // Also thirty-six positional literals. Several values are shared with the light scheme at
        // different positions; for example, the light scheme's first literal is this scheme's
        // fifth. Changing a shared value in one scheme therefore leaves the other untouched.
        darkColorScheme = ColorSchemeKt.darkColorScheme_C_Xl9yA(androidx.compose.ui.graphics.ColorKt.Color(4289709823L), androidx.compose.ui.graphics.ColorKt.Color(4278201962L), androidx.compose.ui.graphics.ColorKt.Color(4278207131L), androidx.compose.ui.graphics.ColorKt.Color(4292667135L), androidx.compose.ui.graphics.ColorKt.Color(4280246224L), androidx.compose.ui.graphics.ColorKt.Color(4289122997L), androidx.compose.ui.graphics.ColorKt.Color(4278925090L), androidx.compose.ui.graphics.ColorKt.Color(4280503862L), androidx.compose.ui.graphics.ColorKt.Color(4290898901L), androidx.compose.ui.graphics.ColorKt.Color(4293967944L), androidx.compose.ui.graphics.ColorKt.Color(4282723072L), androidx.compose.ui.graphics.ColorKt.Color(4284432640L), androidx.compose.ui.graphics.ColorKt.Color(4294959008L), androidx.compose.ui.graphics.ColorKt.Color(4279309078L), androidx.compose.ui.graphics.ColorKt.Color(4293124838L), androidx.compose.ui.graphics.ColorKt.Color(4279309078L), androidx.compose.ui.graphics.ColorKt.Color(4293124838L), androidx.compose.ui.graphics.ColorKt.Color(4282664782L), androidx.compose.ui.graphics.ColorKt.Color(4291086031L), androidx.compose.ui.graphics.ColorKt.Color(4289709823L), androidx.compose.ui.graphics.ColorKt.Color(4293124838L), androidx.compose.ui.graphics.ColorKt.Color(4281282611L), androidx.compose.ui.graphics.ColorKt.Color(4294097077L), androidx.compose.ui.graphics.ColorKt.Color(4284486672L), androidx.compose.ui.graphics.ColorKt.Color(4287372568L), androidx.compose.ui.graphics.ColorKt.Color(4294565596L), androidx.compose.ui.graphics.ColorKt.Color(4287533209L), androidx.compose.ui.graphics.ColorKt.Color(4282664782L), androidx.compose.ui.graphics.ColorKt.Color(4278190080L), androidx.compose.ui.graphics.ColorKt.Color(4281809213L), androidx.compose.ui.graphics.ColorKt.Color(4280032802L), androidx.compose.ui.graphics.ColorKt.Color(4280756525L), androidx.compose.ui.graphics.ColorKt.Color(4281414455L), androidx.compose.ui.graphics.ColorKt.Color(4279769629L), androidx.compose.ui.graphics.ColorKt.Color(4278980113L), androidx.compose.ui.graphics.ColorKt.Color(4279309078L));
        // Twelve literals in constructor order: the success group of four, then warning, then
        // info. The four info literals repeat the light scheme's first four literals, so the two
        // stay in step only if both copies are edited together.
        SemanticColors semanticColors = new SemanticColors(androidx.compose.ui.graphics.ColorKt.Color(4279987002L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4290310345L), androidx.compose.ui.graphics.ColorKt.Color(4278198541L), androidx.compose.ui.graphics.ColorKt.Color(4286208256L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4294959244L), androidx.compose.ui.graphics.ColorKt.Color(4280556032L), androidx.compose.ui.graphics.ColorKt.Color(4280246224L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4292667135L), androidx.compose.ui.graphics.ColorKt.Color(4278196042L));
        lightSemanticColors = semanticColors;
        // Same layout as the light set. Its four info literals likewise repeat the dark scheme's
        // first four literals.
        darkSemanticColors = new SemanticColors(androidx.compose.ui.graphics.ColorKt.Color(4287617446L), androidx.compose.ui.graphics.ColorKt.Color(4278204698L), androidx.compose.ui.graphics.ColorKt.Color(4278211114L), androidx.compose.ui.graphics.ColorKt.Color(4290310345L), androidx.compose.ui.graphics.ColorKt.Color(4293509961L), androidx.compose.ui.graphics.ColorKt.Color(4282199552L), androidx.compose.ui.graphics.ColorKt.Color(4283908864L), androidx.compose.ui.graphics.ColorKt.Color(4294959244L), androidx.compose.ui.graphics.ColorKt.Color(4289709823L), androidx.compose.ui.graphics.ColorKt.Color(4278201962L), androidx.compose.ui.graphics.ColorKt.Color(4278207131L), androidx.compose.ui.graphics.ColorKt.Color(4292667135L));
        // staticCompositionLocalOf calls the DefaultFactory to supply a value only when no
        // provider sets one. Reads of a static local are not tracked, so providing a different
        // value recomposes the whole provided subtree. Creating it last in the block keeps every
        // color above already assigned.
        LocalSemanticColors = CompositionLocalKt.staticCompositionLocalOf(new DefaultFactory(2));
    }
}
