package app.options

import android.view.View
import app.dispatch3.FormOption

/** A click on an option row: hands the row's option to the delegate's listener. */
internal class OptionClickListener(
    private val delegate: OptionsAdapterDelegate,
    private val option: FormOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        delegate.listener(option)
    }
}
