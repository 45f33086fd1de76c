/*
 * Function object that returns the element as a TargetElement when it is one, and null otherwise.
 * INSTANCE is a shared one-argument instance.
 */
package mapping

import elements.ElementContext
import kotlin.jvm.internal.Lambda

class SubtypeCastFunction(arity: Int) :
    Lambda<TargetElement?>(arity), (ElementContext.Element) -> TargetElement? {

    companion object {
        @JvmField
        val INSTANCE = SubtypeCastFunction(1)
    }

    override fun invoke(p1: ElementContext.Element): TargetElement? {
        return p1 as? TargetElement
    }
}
