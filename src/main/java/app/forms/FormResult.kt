package app.forms

import com.dratero.shop.core.model.FormField

/** The fields of a form as the server describes it, e.g. the address form of one country. */
class FormResult(val fields: List<FormField>)
