package app.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsComponents

// Bodies of the composable lambdas used by the settings screens, picked by index.
class ComposableLambda2(val index: Int) : @Composable (Any) -> Any {
    /**
     * Each instance is created once here with a fixed index; lambda27 is the only one that reaches
     * the else branch of invoke.
     */
    companion object {
        val lambda0 = ComposableLambda2(0)
        val lambda1 = ComposableLambda2(1)
        val lambda2 = ComposableLambda2(2)
        val lambda3 = ComposableLambda2(3)
        val lambda4 = ComposableLambda2(4)
        val lambda5 = ComposableLambda2(5)
        val lambda6 = ComposableLambda2(6)
        val lambda7 = ComposableLambda2(7)
        val lambda8 = ComposableLambda2(8)
        val lambda9 = ComposableLambda2(9)
        val lambda10 = ComposableLambda2(10)
        val lambda11 = ComposableLambda2(11)
        val lambda12 = ComposableLambda2(12)
        val lambda13 = ComposableLambda2(13)
        val lambda14 = ComposableLambda2(14)
        val lambda15 = ComposableLambda2(15)
        val lambda16 = ComposableLambda2(16)
        val lambda17 = ComposableLambda2(17)
        val lambda18 = ComposableLambda2(18)
        val lambda19 = ComposableLambda2(19)
        val lambda20 = ComposableLambda2(20)
        val lambda21 = ComposableLambda2(21)
        val lambda22 = ComposableLambda2(22)
        val lambda23 = ComposableLambda2(23)
        val lambda24 = ComposableLambda2(24)
        val lambda25 = ComposableLambda2(25)
        val lambda26 = ComposableLambda2(26)
        val lambda27 = ComposableLambda2(27)
    }

    @Composable
    override fun invoke(receiver: Any): Any {
        return when (index) {
            0 -> Text(stringResource(2131624791))
            1 -> Text(stringResource(2131624495))
            // Indexes 2 and 4 show the same string, so changing one leaves the other as it was.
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
            12 -> DeviceModeSection(null)
            13 ->
                SettingsComponents.sectionHeader(
                    title = stringResource(2131624776),
                    subtitle = stringResource(2131624775),
                )
            // Longer text is cut off after two lines.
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
                // Throws ClassCastException unless the receiver is a String.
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
                // Every index outside 0 through 26 lands here and needs an L1.j_2 receiver, or the
                // cast throws.
                val item = receiver as L1.j_2
                // toInt truncates fractions (3.9 becomes 3), and a Long outside the Int range
                // wraps.
                stringResource((item.d as Number).toInt())
            }
        }
    }
}
