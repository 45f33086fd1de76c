/*
 * Excludes the field from autofill by passing View.IMPORTANT_FOR_AUTOFILL_NO (2).
 */
package form.field.views;

import com.google.android.material.textfield.TextInputEditText;

public final class AutofillNo {
    public static void setAutofillNo(TextInputEditText text) {
        text.setImportantForAutofill(2);
    }
}
