package ui.countrycode

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.data.OptionSelectedCallback
import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.dispatch3.CountryCodeFormOption
import app.presentation.view.OptionsListBinding
import app.ui.catalog.ItemListAdapter
import com.dratero.shop.R

class CountryCodeSelectDialog : BaseBottomSheetDialogFragment() {
    companion object {}

    /**
     * May be absent when no code has been chosen yet.
     */
    private val currentlySelectedCode: String? by FragmentArguments.Nullable<String>()
    private val options: List<CountryCodeFormOption> by FragmentArguments.Required<List<CountryCodeFormOption>>()

    override fun getLayoutId(): Int = R.layout.dialog_select_option

    override fun createBinding(view: View): ViewBinding = OptionsListBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as OptionsListBinding).run {
            titleView.setText(R.string.select_country_code)
            // The callback ignores the picked option and reports only Unit, so the caller learns
            // that a choice was made, not which one.
            val adapter = ItemListAdapter(OptionSelectedCallback<CountryCodeFormOption> {
                setResult(Unit)
                dismiss()
            })
            // The list is submitted before the RecyclerView is given the adapter; the items show
            // once it is attached.
            adapter.submitList(options)

            optionsRecyclerView.apply {
                // Uses the RecyclerView's own context for the layout manager.
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
    }
}
