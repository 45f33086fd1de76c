/*
 * Builds the fragment's dialog as a bottom sheet. The sheet uses the theme's bottom sheet style,
 * skips the collapsed state and spans the full width. The layoutId view is inflated into it and
 * then passed to onViewCreated, so subclasses can set it up like a normal fragment view.
 */
package app.di.providers

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratero.shop.R

abstract class BaseBottomSheetDialogFragment<Binding : ViewBinding> : BindingFragment<Binding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached.
        val context = getContext()!!
        val typedValue = TypedValue()
        // Falls back to the design library's light bottom sheet theme when the current theme
        // defines no bottomSheetDialogTheme.
        val containerStyleId =
            if (context.theme
                    .resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)
            ) {
                typedValue.resourceId
            } else {
                R.style.Theme_Design_Light_BottomSheetDialog
            }
        val bottomSheetDialog = BottomSheetDialog(context, containerStyleId)

        // Dragging the sheet down hides it instead of stopping at a peek height.
        bottomSheetDialog.behavior.setSkipCollapsed(true)

        val view = View.inflate(context, layoutId, null)
        bottomSheetDialog.setContentView(view)
        // The window can be null; when present it is full width with content-sized height.
        bottomSheetDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        onViewCreated(view, savedInstanceState)

        return bottomSheetDialog
    }
}
