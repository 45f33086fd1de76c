package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.dispatch3.Label
import com.dratero.shop.catalog.presentation.brand.BrandFragment

/**
 * Mode 0 expects a PromptDialogFragment and any other value a BrandFragment; a wrong fragment type
 * throws ClassCastException.
 */
class FragmentClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = fragment as PromptDialogFragment
                // The result is set before dismissing, so the listener for "POSITIVE_REQUEST"
                // receives an empty bundle.
                dialog.setFragmentResult("POSITIVE_REQUEST", Bundle())
                dialog.dismiss()
            }
            else -> {
                val fragment = fragment as BrandFragment
                val presenter = fragment.presenter
                // The click is tracked before navigation, using the presenter's tracking data.
                presenter.analytics.trackClick(presenter.trackingData(), null, null)
                presenter.router.openBrandCatalog(
                    presenter.brand.id,
                    presenter.genderType,
                    Label.IconsLabel.BRAND_PAGE
                )
            }
        }
    }
}
