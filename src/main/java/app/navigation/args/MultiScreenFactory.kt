/*
 * One factory for two fragments, chosen by kind. Kind 0 builds AboutBrandFragment with brand slug
 * and gender in a bundle. Any other kind builds DesignerHomePageFragment. The secondary
 * constructor uses kind 1, so MultiScreenFactory(gender, "abc") yields a designer page titled
 * "abc".
 */
package app.navigation.args

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.di.providers.FragmentArguments
import brand.AboutBrandFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import java.io.Serializable
import app.navigation7.FragmentFactory

class MultiScreenFactory(
    val kind: Int,
    val extra: Serializable?,
    val argument: Any?
) : FragmentFactory {
    constructor(genderType: GenderType, brandId: String?) : this(1, genderType, brandId)

    override fun create(loader: AndroidFragmentFactory): Any {
        return when (kind) {
            // Here argument must be a String and extra a GenderType or null, or the casts throw.
            0 -> AboutBrandFragment().apply {
                // The fragment reads its arguments under the names of its private properties.
                arguments = bundleOf("brandSlug" to argument as String, "genderType" to extra as GenderType?)
            }
            else -> DesignerHomePageFragment().apply {
                // A null or non-GenderType extra throws here; a null argument gives a null title.
                genderType = extra as GenderType
                FragmentArguments.set(this, DesignerHomePageFragment::title, argument as String?)
            }
        }
    }
}

/** The about-brand page (kind 0) or the designer page of a brand. */
typealias BrandInfoParams = MultiScreenFactory
