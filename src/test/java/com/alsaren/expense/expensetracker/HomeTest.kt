/*
 * Checks Home's totals, list, calendar and entry sheet against data written straight to
 * ExpenseTrackerData/<uid> and read back through entries(). home() signs up a new user per email
 * and pushes Health on another day of this month, then Salary and Grocery for today, so sums and
 * row order are known in advance. more() and tap() hand back the latest dialog after each click,
 * which lets a test follow sheet, edit and confirm dialogs in a chain. Amounts are stored as
 * typed, with the grouping comma in "1,200", while Home shows them without it.
 */
package com.alsaren.expense.expensetracker

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alsaren.expense.expensetracker.activities.AddDataActivity
import com.alsaren.expense.expensetracker.fragments.HomeFragment
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val today = SimpleDateFormat("dd-MM-yyyy").format(Date())
    private val now = Calendar.getInstance()
    /**
     * Uses day 1 unless today is the 1st, so Health never lands on today. other keeps today's
     * month and year and swaps only the day; for example, the 15th becomes the 1st.
     */
    private val otherDay = if (now.get(Calendar.DAY_OF_MONTH) == 1) 2 else 1
    private val other = "0$otherDay" + today.substring(2)
    /**
     * Set by home(). entries() needs it, so home() must run first.
     */
    private lateinit var uid: String

    /** Signs a new user in and records Health (another day), then Salary and Grocery (today). */
    private fun home(email: String): Activity {
        val home = signedInHome(email)
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        val ref = FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData").child(uid)
        for ((type, cat, amount, date) in listOf(listOf("Expense", "Health", "1,200", other),
                listOf("Income", "Salary", "500", today), listOf("Expense", "Grocery", "120.5", today))) {
            val entry = ref.push()
            // Fields in order: push key as id, type, category, amount, empty note, date, "MM-yyyy"
            // month, and the lower-cased icon name.
            entry.setValue(DataModel(entry.key, type, cat, amount, "", date, today.substring(3), cat.lowercase()))
        }
        idle()
        return home
    }

    private fun Activity.header() = listOf(R.id.expense, R.id.income, R.id.balance).map { view<TextView>(it).text.toString() }

    private fun Activity.rows() = view<RecyclerView>(R.id.rec).run { List(adapter!!.itemCount) { findViewHolderForAdapterPosition(it)!!.itemView } }

    private fun Activity.rowTexts() = rows().map { r ->
        listOf(R.id.nameTv, R.id.catTv, R.id.price).joinToString(" ") { r.findViewById<TextView>(it).text }
    }

    private fun entries() = read("ExpenseTrackerData/$uid").children.map { it.getValue(DataModel::class.java)!! }

    /** Taps row [i]'s more button, or a dialog's view; returns the dialog then shown last. */
    private fun Activity.more(i: Int): Dialog { rows()[i].findViewById<View>(R.id.more).performClick(); idle(); return ShadowDialog.getLatestDialog() }

    private fun Dialog.tap(id: Int): Dialog { findViewById<View>(id).performClick(); idle(); return ShadowDialog.getLatestDialog() }

    private fun Dialog.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun homeShowsTotalsEntriesAndFirstDayAndAddsNew() {
        val home = home("home1@example.com")
        // Expense is 1,200 + 120.5 = 1320.5, income is 500, and balance is 500 - 1320.5 = -820.5.
        // Rows appear in reverse push order.
        assertEquals(listOf("₹ 1320.5", "₹ 500.0", "₹ -820.5"), home.header())
        assertEquals(listOf("Grocery Expense ₹ 120.5", "Salary Income ₹ 500", "Health Expense ₹ 1200"), home.rowTexts())
        assertEquals(listOf("grocery", "salary", "health"), home.rows().map {
            home.resources.getResourceEntryName(shadowOf(it.findViewById<ImageView>(R.id.img).drawable).createdFromResId) })
        // CalendarDay months are 1-based, hence the +1 on Calendar's 0-based month. The selected
        // day is Health's.
        assertEquals(CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, otherDay),
            home.view<MaterialCalendarView>(R.id.calendarView).selectedDate)
        home.click(R.id.addNew)
        assertEquals(AddDataActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Home left for Report no longer hears changes.
        val left = home.shownFragment() as HomeFragment
        home.openTab(R.id.reportFragment)
        FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData").child(uid).push()
            .setValue(DataModel("", "Expense", "Health", "5", "", today, today.substring(3), "health"))
        idle()
        // The total is unchanged: the extra 5 pushed while Report was shown never reached this
        // fragment.
        assertEquals(1320.5, left.totalsumexpense, 0.0)
    }

    @Test
    fun sheetEditsAndDeletesEntry() {
        val home = home("home2@example.com")
        // Row 2 is Health, row 1 is Salary and row 0 is Grocery, following the list order checked
        // above.
        val sheet = home.more(2)
        assertEquals(listOf("Health", other), sheet.texts(R.id.tv_dialog_title, R.id.tv_dialog_date))
        sheet.dismiss()

        val edit = home.more(1).tap(R.id.edit)
        assertEquals(listOf("Salary", "500"), edit.texts(R.id.category, R.id.amount))
        edit.type(R.id.amount, "130")
        edit.tap(R.id.tv_done)
        val salary = entries()[1]
        assertEquals(DataModel(salary.id, "Income", "Salary", "130", "", today, today.substring(3), "salary"), salary)
        // Income drops to 130, so balance becomes 130 - 1320.5 = -1190.5.
        assertEquals(listOf("₹ 1320.5", "₹ 130.0", "₹ -1190.5"), home.header())

        val ask = home.more(0).tap(R.id.delete)
        // Closing the confirm dialog leaves all 3 entries; only tv_delete removes one.
        ask.tap(R.id.iv_close)
        assertFalse(ask.isShowing)
        assertEquals(3, entries().size)
        home.more(0).tap(R.id.delete).tap(R.id.tv_delete)
        assertEquals(listOf("Health", "Salary"), entries().map { it.category })
        // With Grocery gone, expense is 1200 and balance is 130 - 1200 = -1070.
        assertEquals(listOf("₹ 1200.0", "₹ 130.0", "₹ -1070.0"), home.header())
        assertEquals(listOf("Salary Income ₹ 130", "Health Expense ₹ 1200"), home.rowTexts())
    }

    @Test
    fun dayFilterAndEditRefusals() {
        val home = home("home3@example.com")
        val calendar = home.view<MaterialCalendarView>(R.id.calendarView)
        // The listener takes Calendar's 0-based month directly, unlike the CalendarDay check
        // above.
        calendar.onSelectedDayChange(calendar.getChildAt(0) as CalendarView, now.get(Calendar.YEAR), now.get(Calendar.MONTH), otherDay)
        idle()
        assertEquals(listOf("Health Expense ₹ 1200"), home.rowTexts())
        val before = entries()
        val edit = home.more(0).tap(R.id.edit)
        edit.type(R.id.category, "")
        edit.tap(R.id.tv_done)
        assertEquals("Please enter category", ShadowToast.getTextOfLatestToast())
        edit.type(R.id.category, "Health")
        edit.type(R.id.amount, "")
        edit.tap(R.id.tv_done)
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast())
        // Each refusal shows a toast and leaves the dialog open. Nothing is written, and the
        // totals stay as before.
        assertTrue(edit.isShowing)
        assertEquals(before, entries())
        assertEquals(listOf("₹ 1320.5", "₹ 500.0", "₹ -820.5"), home.header())
    }
}
