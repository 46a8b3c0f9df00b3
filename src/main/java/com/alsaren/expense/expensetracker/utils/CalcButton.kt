package com.alsaren.expense.expensetracker.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A key of the calculator keypad; a plain button that layouts can use by its class name.
 */
class CalcButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs)
