package app.di.providers2

import app.screens.FragmentFactory
import changeemail.ChangeEmailFragment

/**
 * Creates the my-account menu's "My profile" screen (ProtoListProvider's fragment, creator [kind]
 * 2): the account's email, which it changes with the password.
 */
class ProfileFragmentFactory(val kind: Int) : FragmentFactory {
    override fun create(args: androidx.fragment.app.FragmentFactory): Any? = ChangeEmailFragment()
}
