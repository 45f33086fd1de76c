/*
 * Builds the view binding for a SectionHeader. Invoking the initializer inflates the section
 * header layout, adds it as a child of the header, and then looks up each child view to fill a
 * LayoutSectionHeaderBinding. SectionHeader hands it to lazy, so this runs on the first access to
 * binding.
 */
package com.dratero.shop.core.presentation.widgets

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dratero.shop.R
import app.util.layoutInflater
import databinding.LayoutSectionHeaderBinding

// Inflates the header layout into the given SectionHeader and binds its child views.
internal class BindingInitializer(private val header: SectionHeader) :
    Function0<LayoutSectionHeaderBinding> {
    override operator fun invoke(): LayoutSectionHeaderBinding = header.run {
        val inflater = layoutInflater
        // Inflating with the header as parent but attachToRoot false returns the inflated root
        // with the parent's layout params. addView then attaches it, so the root, not the header,
        // is what reaches bindView.
        inflater.inflate(R.layout.layout_section_header, this, false)
            .also(this::addView)
            .run { bindView(this) }
    }

    companion object {
        /**
         * Any missing child ID throws a NullPointerException naming the resource. A root that is
         * not a ConstraintLayout fails the cast at the end.
         */
        private fun bindView(view: View): LayoutSectionHeaderBinding {
            val resources = view.resources
            val subtitleTextView = ViewBindings.findChildViewById(view, R.id.subtitleTextView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${
                    resources.getResourceName(R.id.subtitleTextView)}")
            val titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${
                    resources.getResourceName(R.id.titleTextView)}")
            val viewAllLayout = ViewBindings.findChildViewById(view, R.id.viewAllLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${
                    resources.getResourceName(R.id.viewAllLayout)}")
            val viewAllTextView = ViewBindings.findChildViewById(view, R.id.viewAllTextView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${
                    resources.getResourceName(R.id.viewAllTextView)}")
            return LayoutSectionHeaderBinding(view as ConstraintLayout, subtitleTextView, titleTextView,
                viewAllLayout, viewAllTextView)
        }
    }
}
