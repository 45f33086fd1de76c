package app.repository

import app.dispatch3.EppoSubjectAttributes
import java.util.concurrent.Callable

/** The subject attributes used when no user is stored: [EppoSubjectAttributes.DEFAULT]. */
class DefaultSubjectAttributesCallable : Callable<EppoSubjectAttributes> {
    override fun call(): EppoSubjectAttributes = EppoSubjectAttributes.DEFAULT
}
