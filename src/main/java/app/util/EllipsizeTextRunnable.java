/*
 * Replaces a multi-line text view's text with a shorter prefix followed by an ellipsis. The cut
 * point is sized from the first line's share of the text's full desired width. Single-line text is
 * left unchanged, and index errors are logged together with the text.
 */
package app.util;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

public final class EllipsizeTextRunnable implements Runnable {
    public final TextView textView;

    public EllipsizeTextRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        try {
            CharSequence text = textView.getText();
            // Cuts multi-line text so it ends with an ellipsis
            if (textView.getLineCount() > 1) {
                float lineWidth = textView.getLayout().getLineWidth(0);
                float desiredWidth = Layout.getDesiredWidth(text, textView.getLayout().getPaint());
                int length = text.length();
                CharSequence sequence = text.subSequence(0, textView.getLayout().getLineVisibleEnd(1) - (length - ((int) (lineWidth * length / desiredWidth) - 1)));
                textView.setText(new SpannableStringBuilder().append(sequence).append('\u2026'));
                return;
            }
            return;
        } catch (IndexOutOfBoundsException e) {
            app.log.AppLogger.INSTANCE.e(e, "text=" + textView.getText());
            return;
        }
    }
}
