/*
 * Bottom sheet dialog listing selectable options under a title. newInstance assigns the title and
 * options through required argument delegates. onViewCreated reads them back, sets the title, and
 * fills a vertical list. Item handling goes to a PresenterCallback built around this dialog.
 */
package app.options

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.dispatch3.FormOption
import app.presentation.handlers.PresenterCallback
import app.presentation.view.DialogSelectOptionBinding
import app.ui.catalog.ItemListAdapter
import com.dratero.shop.R
import androidx.viewbinding.ViewBinding

class SelectOptionDialog : BaseBottomSheetDialogFragment<ViewBinding>() {

    private var title by FragmentArguments.Required<String>()
    private var options by FragmentArguments.Required<List<FormOption>>()

    override val layoutId: Int get() = R.layout.dialog_select_option

    override fun createBinding(view: View): ViewBinding {
        return DialogSelectOptionBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because createBinding always returns a DialogSelectOptionBinding.
        with(binding as DialogSelectOptionBinding) {
            titleView.text = title

            // Passes the dialog itself, not the binding, as the first argument to
            // PresenterCallback.
            val adapter = ItemListAdapter<FormOption> { PresenterCallback(this@SelectOptionDialog, 3)(this) }
            adapter.submitList(options)
            optionsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
    }

    companion object {
        /**
         * Takes an ArrayList even though the stored property is typed as List.
         */
        fun newInstance(title: String, options: ArrayList<FormOption>): SelectOptionDialog {
            return SelectOptionDialog().apply {
                this.title = title
                this.options = options
            }
        }
    }
}
