package app.ui.screens

/**
 * The overlay's buttons run the start's StartupAction and the launcher's HomeActionLambda, which
 * take the app's graph: they are named by class and built on the click, as ModeController names the
 * services, so the overlay builds before that graph does.
 */
@Suppress("UNCHECKED_CAST")
internal fun namedAction(className: String, vararg args: Any): () -> Unit = {
    val constructor = Class.forName(className).constructors.single { it.parameterCount == args.size }
    (constructor.newInstance(*args) as () -> Unit).invoke()
}
