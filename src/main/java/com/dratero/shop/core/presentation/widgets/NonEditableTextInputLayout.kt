/*
 * Provides a TextInputLayout that claims every touch event before its children, so touches never
 * reach the inner text field.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputLayout

class NonEditableTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = true

}
