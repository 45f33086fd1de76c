package app.feature

import com.dratero.shop.core.model.GenderType

/**
 * Actions on the home tab that deep links run.
 */
interface HomeAction {

    fun openCategories(gender: GenderType)

    fun openConscious(gender: GenderType)

    /** Opens the designers page; [title], when given, is the page title. */
    fun openDesigners(gender: GenderType, title: String?)

    fun openDesignersList(gender: GenderType, title: String?)
}
