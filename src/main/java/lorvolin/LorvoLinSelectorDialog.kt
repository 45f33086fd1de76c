/*
 * Shows a bottom sheet that lists the schema options from the fragment arguments and lets the user
 * pick one into selectedSchema. Tapping a row stores its option and rebuilds the whole selectable
 * list, which is then submitted to the diffing adapter. The sheet opens fully expanded, and both
 * buttons simply dismiss it.
 */
package lorvolin

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.ui.state.ListWithButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.SchemaOption
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter

class LorvoLinSelectorDialog : BaseBottomSheetDialogFragment<ViewBinding>() {

    companion object {}

    override val layoutId: Int
        get() = R.layout.dialog_size_schema_selector

    override fun createBinding(view: View): ViewBinding = bindListWithButtons(view)

    private var schemas by FragmentArguments.RequiredArgumentDelegate<List<SchemaOption>>()

    /**
     * Null means no row is shown as selected.
     */
    var selectedSchema by FragmentArguments.NullableArgumentDelegate<SchemaOption>()

    /**
     * Built through dialogTracker.addDisposable. The row click sets selectedSchema first and then
     * calls updateSchemas, so the redraw sees the new choice.
     */
    private val schemasAdapter by dialogTracker.addDisposable {
        BaseDelegationAdapter(
            SelectableSchemaDiffCallback(),
            LorvoLinAdapter { schema ->
                selectedSchema = schema.schemaOption
                updateSchemas()
            },
        )
    }

    fun updateSchemas() {
        // A row is selected when its option equals selectedSchema, so every equal option is
        // marked. For example, with selectedSchema null no row is selected.
        val selectableSchemas = schemas.map {
            LorvoLinAdapter.SelectableSchema(
                schemaOption = it,
                isSelected = it == selectedSchema,
            )
        }
        schemasAdapter.submitList(selectableSchemas)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                // The sheet view is looked up in the show listener because it is found by id only
                // after the dialog is shown. Setting STATE_EXPANDED makes the sheet open fully
                // rather than at its peek height.
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is cast to ListWithButtonsBinding, so bindListWithButtons must produce that
        // type.
        with(binding as ListWithButtonsBinding) {
            backButton.setOnClickListener { dismiss() }
            // Confirming only dismisses the dialog. The result is whatever selectedSchema holds at
            // that moment.
            actionButton.setOnClickListener { dismiss() }

            with(list) {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                adapter = schemasAdapter
                setHasFixedSize(true)
            }
        }
        // First fill of the list, done once the RecyclerView has its adapter.
        updateSchemas()
    }
}
