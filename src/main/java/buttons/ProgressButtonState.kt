package buttons

import android.widget.TextView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * True while the button shows the progress indicator that progress.showProgress puts after its
 * text.
 */
val TextView.drawableActive: Boolean
    get() = compoundDrawables[2] is CircularProgressDrawable
