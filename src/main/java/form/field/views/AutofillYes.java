/*
 * Marks the field as relevant for autofill by passing View.IMPORTANT_FOR_AUTOFILL_YES (1).
 */
package form.field.views;

import com.google.android.material.textfield.TextInputEditText;

public final class AutofillYes {
    public static void setAutofillYes(TextInputEditText text) {
        text.setImportantForAutofill(1);
    }
}
