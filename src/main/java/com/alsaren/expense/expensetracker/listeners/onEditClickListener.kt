/*
 * Callback reporting an edit request for the item at a position.
 */
package com.alsaren.expense.expensetracker.listeners

interface onEditClickListener {
    fun onEditClick(position: Int)
}
