/*
 * Month label with a selection flag, defaulting to empty and false.
 */
package com.alsaren.expense.expensetracker.pojo

class MonthPickerModel(
    var month:String="",
    var seleted:Boolean= false,
) {

}
