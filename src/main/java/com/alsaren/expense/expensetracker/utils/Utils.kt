package com.alsaren.expense.expensetracker.utils

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager

object Utils {

    /** The app's folder in the shared Documents directory, where PDF reports are written. */
    val fileSavedPath: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            .absolutePath + "/Expense Tracker"

    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Disables the view for about a second so a quick second tap is ignored. */
    fun preventDoubleTap(view: View) {
        view.isEnabled = false
        // Taps during this second find the button disabled, so the tests wait 1000 ms between
        // clicks.
        view.postDelayed({ view.isEnabled = true }, 1000)
    }
}
