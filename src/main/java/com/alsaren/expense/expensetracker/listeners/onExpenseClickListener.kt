/*
 * Callback handing over the DataModel of a clicked expense entry.
 */
package com.alsaren.expense.expensetracker.listeners

import com.alsaren.expense.expensetracker.pojo.DataModel

interface onExpenseClickListener {
    fun onExpenseClick(model: DataModel)
}
