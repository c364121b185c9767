package app.ui.components

/** How an [ui.parent.remote.AppButton] looks: filled, outlined, or filled in the error colour for a destructive action. */
enum class ButtonVariant { Primary, Secondary, Danger }
