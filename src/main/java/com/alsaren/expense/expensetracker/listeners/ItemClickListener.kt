/*
 * Callback reporting a clicked item by its position in a list.
 */
package com.alsaren.expense.expensetracker.listeners

interface ItemClickListener {
    fun onItemClick(position: Int)
}
