/*
 * Category record; defaults on every field give the no-argument constructor Firebase needs.
 */
package com.alsaren.expense.expensetracker.pojo

data class CategoryModel(
    var id:String?="",
    var type:String?="",
    var categoryName:String?="",
    var categoryImg:String?="",
    var isEditable: Boolean = false,
) {
}
