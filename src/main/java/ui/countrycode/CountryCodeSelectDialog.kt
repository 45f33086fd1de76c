/*
 * Shows a bottom sheet listing the country code options passed in its arguments, with the current
 * code given to CountryCodeAdapter for highlighting. When a row is picked, the callback publishes
 * the chosen option as a fragment result and then dismisses the sheet. The options argument is
 * required, while the current code may be absent. The view binding is cast to OptionsListBinding,
 * so dialog_select_option has to provide titleView and optionsRecyclerView.
 */
package ui.countrycode

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.data.OptionSelectedCallback
import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.dispatch3.CountryCodeFormOption
import app.presentation.view.OptionsListBinding
import app.ui.catalog.ItemListAdapter
import com.dratero.shop.R

class CountryCodeSelectDialog : BaseBottomSheetDialogFragment<ViewBinding>() {
    companion object {}

    /**
     * Null when no code was passed, and turned into a non-null String before it reaches the
     * adapter.
     */
    private val currentlySelectedCode: String? by FragmentArguments.Nullable<String>()
    private val options: List<CountryCodeFormOption> by FragmentArguments.Required<List<CountryCodeFormOption>>()

    override val layoutId: Int get() = R.layout.dialog_select_option

    override fun createBinding(view: View): ViewBinding = OptionsListBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as OptionsListBinding).run {
            titleView.setText(R.string.select_country_code)
            // The picked option goes back under the request key that the phone field listens on.
            val adapter = ItemListAdapter<CountryCodeFormOption> {
                addDelegate(CountryCodeAdapter(requireContext(), currentlySelectedCode.orEmpty(), OptionSelectedCallback {
                    // The result bundle holds the whole selected option under
                    // SELECTED_CODE_OPTION, not just its code.
                    setFragmentResult("SELECT_CODE_OPTION_REQUEST", bundleOf("SELECTED_CODE_OPTION" to it))
                    // The sheet closes only after the result is set, so the listener gets the
                    // option even though the dialog is gone.
                    dismiss()
                }))
            }
            // The list is submitted before the adapter is attached, so the first layout already
            // has the rows.
            adapter.submitList(options)

            optionsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
    }
}
