package app.ui.base

/**
 * An activity that routes Back to its fragments: BindingFragment registers its onBackPressed here.
 */
interface BackPressedHost {
    fun onBackPressed(callback: () -> Boolean)
}
