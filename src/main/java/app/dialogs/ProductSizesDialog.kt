/*
 * Bottom sheet that lists product variants so the user can pick a size. Variants, the current
 * choice and the fits-small flag live in fragment arguments set by newInstance. onViewCreated
 * reads them, titles the sheet by size schema, resolves the selection and scrolls to it, then
 * shows the size guide either as a banner or as an underlined link. selectedVariant is shared
 * state, and updateAdapter marks it in the list each time it runs.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.catalog2.SizeListItem
import app.ui.clicks.AltFragmentClickListener
import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.dispatch2.MultiSupplier
import app.menu.ClickDispatcher
import app.menu.MenuClickListener
import app.presentation.view.ProductInfoBinding
import app.rx.handlers.SizeSelectionHandler
import app.util.disableWithAlpha
import app.util.enable
import app.util.hide
import app.util.TextViewUtils.linkifyText
import app.util.show
import app.util.underline
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.github.razir.progressbutton.bindProgressButton
import com.dratero.shop.R
import app.home2.ProductVariantData

class ProductSizesDialog : BaseBottomSheetDialogFragment<ViewBinding>() {

    private var variants: List<ProductVariantData> by FragmentArguments.Argument()
    /**
     * Public and writable: onViewCreated fills it with a default when it is null, and
     * updateAdapter flags the matching item.
     */
    var selectedVariant: ProductVariantData? by FragmentArguments.NullableArgument()
    private var showSizeFitsSmallLabel: Boolean by FragmentArguments.Argument()
    /**
     * Built with mode 1 and registered through dialogTracker's delegate; this same instance is
     * attached to the RecyclerView and fed by updateAdapter.
     */
    private val productSizesAdapter by dialogTracker.addDisposable(SizeSelectionHandler(this, 1))

    override val layoutId: Int get() = R.layout.dialog_select_size

    override fun createBinding(view: View) = bindProductInfo(view)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast to BottomSheetDialog lets the show listener be attached before the dialog is
        // returned.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(SheetShowListener(dialog))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding as ProductInfoBinding) {
            // With an empty list the title and list keep their layout defaults, and the checkout
            // button gets disableWithAlpha(0.25f) instead of enable().
            if (variants.isNotEmpty()) {

                // the title names the size schema of the first variant that has one
                when (variants.firstOrNull { it.lorvoLin != null }?.lorvoLin) {
                    "IT" -> {
                        titleTextView.setText(R.string.choose_your_size_italian)
                    }
                    "UK" -> {
                        titleTextView.setText(R.string.choose_your_size_uk)
                    }
                    "US" -> {
                        titleTextView.setText(R.string.choose_your_size_us)
                    }
                    "FR" -> {
                        titleTextView.setText(R.string.choose_your_size_french)
                    }
                    "EU" -> {
                        titleTextView.setText(R.string.choose_your_size_eu)
                    }
                    else -> {
                        titleTextView.setText(R.string.choose_your_size)
                    }
                }

                closeButton.setOnClickListener(AltFragmentClickListener(this@ProductSizesDialog, 1))

                // resolve selected position and scroll to it
                val index = if (selectedVariant == null) {
                    // The default is the middle variant, taking the lower one for even counts: 4
                    // variants give 4/2-1 = 1, and 5 give 5/2 = 2. This default is also stored
                    // back as selectedVariant.
                    val defaultIndex = if (variants.size % 2 == 0) variants.size / 2 - 1 else variants.size / 2
                    selectedVariant = variants[defaultIndex]
                    defaultIndex
                } else {
                    // indexOf matches by equals, so the passed-in variant has to equal one of the
                    // list entries.
                    variants.indexOf(selectedVariant)
                }

                // initialize recycler view
                val layoutManager = LinearLayoutManager(sizesRecyclerView.context)
                sizesRecyclerView.layoutManager = layoutManager
                sizesRecyclerView.adapter = productSizesAdapter
                // Items are built after selectedVariant is resolved, so the default choice is
                // marked as well.
                updateAdapter()
                layoutManager.scrollToPosition(index)
                checkoutButton.enable()
            } else {
                checkoutButton.disableWithAlpha(0.25f)
            }

            // The size-fits-small banner replaces both the subtitle and the separate size guide
            // link; otherwise the link is underlined and shown beside the subtitle.
            if (showSizeFitsSmallLabel) {
                messageLayout.iconView.setImageResource(R.drawable.ic_ruler_length)
                messageLayout.messageView.setText(R.string.size_fits_small_text)
                messageLayout.messageView.linkifyText(getString(R.string.view_size_guide), MultiSupplier(this@ProductSizesDialog, 1))
                messageLayout.layout.setOnClickListener(MenuClickListener(this@ProductSizesDialog, 1))
                messageLayout.root.show()
                subtitleTextView.hide()
                viewSizeGuideTextView.hide()
            } else {
                viewSizeGuideTextView.underline()
                viewSizeGuideTextView.setOnClickListener(ClickDispatcher(this@ProductSizesDialog, 1))
                messageLayout.root.hide()
                subtitleTextView.show()
                viewSizeGuideTextView.show()
            }

            // The checkout listener and the progress button binding are set in both branches, even
            // when the button was disabled above.
            checkoutButton.setOnClickListener(CategoryData(this@ProductSizesDialog))
            this@ProductSizesDialog.bindProgressButton(checkoutButton)
        }
    }

    fun updateAdapter() {
        // Rebuilds the whole list and flags the item equal to selectedVariant, so call it again
        // after changing the selection to refresh the marks.
        productSizesAdapter.submitList(variants.map { SizeListItem.Item(it, it == selectedVariant) })
    }

    companion object {
        fun newInstance(
            variants: List<ProductVariantData>,
            selectedVariant: ProductVariantData?,
            showSizeFitsSmallLabel: Boolean
        ): ProductSizesDialog {
            // An empty list is only logged at info level through Timber, not thrown, and the
            // dialog is still created.
            if (variants.isEmpty()) {
                timber.log.Timber.i(IllegalArgumentException("ProductSizesDialog created with empty variants list"))
            }
            return ProductSizesDialog().apply {
                this.variants = variants
                this.selectedVariant = selectedVariant
                this.showSizeFitsSmallLabel = showSizeFitsSmallLabel
            }
        }
    }
}
