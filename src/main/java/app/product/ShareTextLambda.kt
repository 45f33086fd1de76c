/*
 * Shares plain text from ProductFragment through the system chooser with an optional title, and
 * shows a toast when no app can take it.
 */
package app.product

import android.content.ActivityNotFoundException
import android.content.Intent
import com.dratero.shop.R

class ShareTextLambda(
    val fragment: ProductFragment,
) : (Pair<String, String?>) -> Unit {

    override fun invoke(args: Pair<String, String?>) {

        val (text, title) = args
        val context = fragment.requireContext()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // A null, empty or blank title is left out of the intent.
        if (!title.isNullOrBlank()) shareIntent.putExtra(Intent.EXTRA_TITLE, title)
        // Add text
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser gets no title of its own, and the new-task flag is set on the chooser, not
        // on the inner send intent.
        val chosenIntent = Intent.createChooser(shareIntent, null as CharSequence?)
        chosenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chosenIntent)
        } catch (e: ActivityNotFoundException) {
            fragment.showToast(context.getString(R.string.application_not_found_error))
        }
    }
}
