/*
 * User profile record; sign-up fills name and email, leaving password empty.
 */
package com.alsaren.expense.expensetracker.pojo

data class UserModel(
    var name:String?="",
    var email:String?="",
    var password:String?="",
) {
}
