/*
 * Maps a fixed index to one piece of settings UI content and exposes it as a three-argument
 * function taking a receiver, a Composer and changed flags. Each shared instance holds its index,
 * and every call runs the content lambda, whose when-branch renders a Text, a section header or
 * the device mode section, or returns a resolved string. Only the last two branches read the
 * receiver, so its type matters only there.
 */
package app.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsComponents

// Bodies of the composable lambdas used by the settings screens, picked by index.
class ComposableLambda2(val index: Int) : Function3<Any, Composer, Int, Any> {
    /**
     * Holds 28 shared instances, indices 0 through 27, as plain static fields; only lambda27 falls
     * past the explicit branches into the else case.
     */
    companion object {
        @JvmField
        val lambda0 = ComposableLambda2(0)
        @JvmField
        val lambda1 = ComposableLambda2(1)
        @JvmField
        val lambda2 = ComposableLambda2(2)
        @JvmField
        val lambda3 = ComposableLambda2(3)
        @JvmField
        val lambda4 = ComposableLambda2(4)
        @JvmField
        val lambda5 = ComposableLambda2(5)
        @JvmField
        val lambda6 = ComposableLambda2(6)
        @JvmField
        val lambda7 = ComposableLambda2(7)
        @JvmField
        val lambda8 = ComposableLambda2(8)
        @JvmField
        val lambda9 = ComposableLambda2(9)
        @JvmField
        val lambda10 = ComposableLambda2(10)
        @JvmField
        val lambda11 = ComposableLambda2(11)
        @JvmField
        val lambda12 = ComposableLambda2(12)
        @JvmField
        val lambda13 = ComposableLambda2(13)
        @JvmField
        val lambda14 = ComposableLambda2(14)
        @JvmField
        val lambda15 = ComposableLambda2(15)
        @JvmField
        val lambda16 = ComposableLambda2(16)
        @JvmField
        val lambda17 = ComposableLambda2(17)
        @JvmField
        val lambda18 = ComposableLambda2(18)
        @JvmField
        val lambda19 = ComposableLambda2(19)
        @JvmField
        val lambda20 = ComposableLambda2(20)
        @JvmField
        val lambda21 = ComposableLambda2(21)
        @JvmField
        val lambda22 = ComposableLambda2(22)
        @JvmField
        val lambda23 = ComposableLambda2(23)
        @JvmField
        val lambda24 = ComposableLambda2(24)
        @JvmField
        val lambda25 = ComposableLambda2(25)
        @JvmField
        val lambda26 = ComposableLambda2(26)
        @JvmField
        val lambda27 = ComposableLambda2(27)
    }

    /** Compose calls the lambda with its receiver, the composer and the changed flags. */
    override fun invoke(receiver: Any, composer: Composer, changed: Int): Any =
        erasedCast<Function3<Any, Composer, Int, Any>>(content).invoke(receiver, composer, changed)

    /**
     * Built once per instance, but the index is tested again on every composition; since index
     * never changes, each instance always takes the same branch.
     */
    private val content: @Composable (Any) -> Any = { receiver ->
        when (index) {
            // Several branches repeat a resource, so indices 2 and 4 show the same text, as do 6,
            // 8 and 17, and 7, 16 and 19.
            0 -> Text(stringResource(2131624791))
            1 -> Text(stringResource(2131624495))
            2 -> Text(text = stringResource(2131624491))
            3 -> Text(text = stringResource(2131624493))
            4 -> Text(text = stringResource(2131624491))
            5 -> Text(stringResource(2131624548))
            6 -> Text(text = stringResource(2131624175))
            7 -> Text(stringResource(2131624730))
            8 -> Text(text = stringResource(2131624175))
            9 -> Text(text = stringResource(2131624042))
            10 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624795),
                )
            11 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624758),
                )
            // Ignores the receiver and passes null rather than forwarding it.
            12 -> DeviceModeSection(null)
            13 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624776),
                    subtitle = stringResource(2131624775),
                )
            // maxLines caps this label at two lines, unlike the plain Text branches above.
            14 -> Text(text = stringResource(2131624761), maxLines = 2)
            15 -> Text(stringResource(2131624780), maxLines = 2)
            16 -> Text(text = stringResource(2131624730))
            17 -> Text(text = stringResource(2131624175))
            18 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624740),
                    subtitle = stringResource(2131624741),
                )
            19 -> Text(text = stringResource(2131624730))
            20 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624766),
                )
            21 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624770),
                )
            22 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624768),
                )
            23 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624765),
                )
            24 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624769),
                )
            25 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624767),
                )
            26 -> {
                // A receiver that is not a String throws here before any resource is resolved.
                val entry = receiver as String
                stringResource(
                    if (entry == "GIRL") {
                        2131624343
                    } else {
                        2131624342
                    },
                )
            }
            else -> {
                // Every index outside 0 through 26 lands here and needs a Pair receiver, or the
                // cast throws.
                val item = receiver as Pair<*, *>
                // The second element must be a Number holding a resource id; for example, a Pair
                // whose second is 5L resolves resource 5. Any other type throws, and toInt drops
                // the high bits of a Long outside the Int range.
                stringResource((item.second as Number).toInt())
            }
        }
    }
}
