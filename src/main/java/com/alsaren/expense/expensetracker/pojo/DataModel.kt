package com.alsaren.expense.expensetracker.pojo

/**
 * One expense or income entry. All fields have defaults, so Kotlin generates the no-arg
 * constructor Firebase needs to read records back.
 */
data class DataModel(
    var id:String?="",
    var type:String?="",
    var category:String?="",
    var amount:String?="",
    var note:String?="",
    var date:String?="",
    var month:String?="",
    var icon:String?="",
) {
}
