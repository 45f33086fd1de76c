package app.presentation.fragment

import w7.d_2
import w7.e_2

/**
 * Passes the creator and flags straight to the base type unchanged.
 */
class ErrorFragmentFactoryWrapper(
    creator: d_2?,
    flags: Int
) : e_2(creator, flags)
