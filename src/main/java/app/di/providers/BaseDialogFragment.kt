/*
 * Base for MVP dialogs that build their own Dialog from a layout resource, run onViewCreated
 * themselves, and announce dismissal through a fragment result. Subclasses supply layoutId. When
 * trackingEnabled is set, dialogTracker is resumed once the view is created and disposed when the
 * view is destroyed, so the flag must be set before onCreateDialog runs.
 */
package app.di.providers

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResult
import com.newrelic.agent.android.NewRelic
import moxy.MvpAppCompatDialogFragment

abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    var trackingEnabled: Boolean = false

    abstract val layoutId: Int

    /**
     * True when this dialog, or any BaseDialogFragment ancestor, is being removed for good rather
     * than just having its state saved.
     */
    val isRemovingInHierarchy: Boolean
        get() = isRemoving && !isStateSaved || (parentFragment as? BaseDialogFragment)?.isRemovingInHierarchy == true

    /**
     * Must only be used while attached, because the result is cast to a non-null Context.
     */
    override fun getContext(): Context = super.getContext() as Context

    val appComponent by lazy {
        ComponentProvider(this, 0).invoke()
    }

    val dialogTracker: DisposableGroup by lazy {
        DisposableGroup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName("Display ${javaClass.simpleName}")
    }

    /**
     * The layout is inflated without a parent and sized to full width. onViewCreated is called
     * directly so that subclass setup and the tracker resume run for this view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context)
        val view = View.inflate(context, layoutId, null)
        dialog.setContentView(view)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        onViewCreated(view, savedInstanceState)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (trackingEnabled) {
            dialogTracker.dispose()
        }
        setHasOptionsMenu(false)
        (activity as AppCompatActivity).setSupportActionBar(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (trackingEnabled) {
            dialogTracker.resume()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The key carries the runtime class's simple name, e.g. a subclass FooDialog sends
        // DISMISS_REQUEST_FooDialog with an empty bundle, so listeners must build the same key.
        val resultKey = "DISMISS_REQUEST_${this::class.simpleName}"
        setFragmentResult(resultKey, Bundle())
        super.onDismiss(dialog)
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastRes(resId: Int) {
        Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show()
    }

}
