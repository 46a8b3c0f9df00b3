/*
 * Callback receiving a new result or formula string with a Context.
 */
package com.alsaren.expense.expensetracker.listeners

import android.content.Context

interface Calculator {

    fun showNewResult(value: String, context: Context)
    fun showNewFormula(value: String, context: Context)


}
