/*
 * A toolbar whose title row toggles an animated dropdown of shop-type tabs, with optional cart and
 * inbox buttons and a divider chosen by styled attributes. Tapping the title flips
 * shopTypesDropdownVisibility. That setter runs the expand or collapse animation, rotates the
 * chevron and shows the divider only while the dropdown is open. Selecting a tab closes the
 * dropdown and reports the tab's GenderType tag. selectShopType builds the tabs on its first call
 * and only changes the selection after that.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import app.presentation.view.ShopTypeToolbarBinding
import com.google.android.material.tabs.TabLayout
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import styles.Styleables
import app.util.CollapseAnimation
import app.util.HideOnAnimationEndListener
import app.util.expand
import app.util.getDimensionPixelSize
import app.util.layoutInflater
import app.util.postAfterLayout
import app.remoteconfig.UiHelper

class ShopTypeToolbar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var binding: ShopTypeToolbarBinding

    var onTabChangedListener: ((GenderType) -> Unit)? = null

    var shopTypesDropdownVisibility = false
        set(visible) {
            // Assigning the current value again is ignored, so no animation restarts, and field
            // changes only after the animations are started.
            if (field != visible) {
                val interpolator = FastOutSlowInInterpolator()
                if (visible) {
                    binding.shopTypeContainer.root.expand(ANIMATION_DURATION.toInt(), interpolator)
                } else {
                    val root = binding.shopTypeContainer.root
                    // The collapse starts from the container's current height, and the root is
                    // handed to HideOnAnimationEndListener for when it finishes.
                    val animation: Animation = CollapseAnimation(root, root.height)
                    animation.setAnimationListener(HideOnAnimationEndListener(root))
                    animation.interpolator = interpolator
                    animation.duration = ANIMATION_DURATION
                    root.startAnimation(animation)
                }
                binding.chevronImageView.animate()
                    .rotation(if (visible) 180f else 0f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .start()
                // dividerVisible is read at each toggle, so changing it takes effect on the next
                // open or close.
                binding.dividerView.visibility = if (dividerVisible && visible) View.VISIBLE else View.GONE
                field = visible
            }
        }

    var title: CharSequence
        get() = binding.shopTypeTextView.text
        set(value) {
            binding.shopTypeTextView.text = value
            // A blank title hides the whole clickable label row, which also removes the tap that
            // opens the dropdown.
            binding.shopTypeLabelLinearLayout.isVisible = !value.isBlank()
        }

    var dividerVisible = false

    init {
        orientation = VERTICAL
        binding = ShopTypeToolbarBinding.bind(layoutInflater(this).inflate(R.layout.layout_toolbar_shoptype, this))

        binding.shopTypeLabelLinearLayout.postAfterLayout(context.getDimensionPixelSize(R.dimen.margin_16))
        binding.shopTypeLabelLinearLayout.setOnClickListener {
            shopTypesDropdownVisibility = !shopTypesDropdownVisibility
        }

        binding.shopTypeContainer.tabLayout.apply {
            // Smart cast only; the layout must supply a DividedTabLayout, or this throws
            // ClassCastException.
            this as DividedTabLayout
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    // Tabs without a GenderType tag still close the dropdown but notify nobody.
                    shopTypesDropdownVisibility = false
                    (tab.tag as? GenderType)?.let { onTabChangedListener?.invoke(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }

        context.withStyledAttributes(attrs, Styleables.shopTypeToolbar) {
            // Indices follow Styleables.shopTypeToolbar: 0 is the cart button, 1 the divider and 2
            // the inbox button, all false by default.
            dividerVisible = getBoolean(1, false)
            setCartButtonVisible(getBoolean(0, false))
            setInboxButtonVisible(getBoolean(2, false))
        }
    }

    fun selectShopType(shopTypes: List<GenderType>, selectedShopType: GenderType) {
        binding.shopTypeContainer.tabLayout.apply {
            this as DividedTabLayout
            // The shopTypes list is used only while the tab layout is empty; later calls pass only
            // selectedShopType on.
            if (this.tabCount == 0) {
                addTypeTabs(shopTypes, selectedShopType) { context.getString(UiHelper.genderStringRes(it)) }
            } else {
                setSelectedTab(selectedShopType)
            }
        }
    }

    fun setCartButtonVisible(isVisible: Boolean) {
        binding.cartButton.isVisible = isVisible
    }

    fun setInboxButtonVisible(isVisible: Boolean) {
        binding.inboxButton.isVisible = isVisible
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}
