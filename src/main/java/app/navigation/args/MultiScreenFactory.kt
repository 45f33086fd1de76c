package app.navigation.args

import androidx.fragment.app.FragmentFactory as y_2
import brand.AboutBrandFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import java.io.Serializable
import app.navigation7.FragmentFactory

/**
 * Kind 0 builds an AboutBrandFragment, and any other kind builds a DesignerHomePageFragment. The
 * casts in each branch assume extra and argument hold the matching types.
 */
class MultiScreenFactory(
    val kind: Int,
    val extra: Serializable?,
    val argument: Any?
) : FragmentFactory, k8.a_2.a_3 {
    /**
     * Uses kind 1, so instantiate takes the designer branch with the gender and a nullable brand
     * id.
     */
    constructor(genderType: GenderType, brandId: String?) : this(1, genderType, brandId)

    override fun create(loader: y_2): Any {
        return when (kind) {
            0 -> AboutBrandFragment().apply {
                brandSlug = argument as String
                genderType = extra as GenderType?
            }
            else -> DesignerHomePageFragment().apply {
                // This is a non-null cast, so a null extra throws here, unlike the nullable cast
                // in kind 0.
                genderType = extra as GenderType
                title = argument as String?
            }
        }
    }

    /**
     * This path expects argument to be an i8.q_2 and extra to be a map of String reasons to Int
     * values. It always returns null.
     */
    override fun execute(): Any? {
        (argument as i8.q_2).let { folder ->
            val actions = extra as HashMap<*, *>
            actions.entries.forEach { entry ->
                 val fromSettings = entry.value as Int
                 val reason = entry.key as String
                 folder.i.n(fromSettings.toLong(), f8.c_2.a_2.INVALID_PAYLOD, reason)
            }
        }
        return null
    }
}

/** The about-brand page (kind 0) or the designer page of a brand. */
typealias BrandInfoParams = MultiScreenFactory
