package app.navigation7

/**
 * Creator of a screen's fragment, as the app's screen factories implement it; the result is the
 * screen's Fragment.
 */
interface FragmentFactory : FragmentCreator<androidx.fragment.app.FragmentFactory, Any?>
