/*
 * Robolectric tests of the add-entry screen reached through the home screen's addNew button. They
 * choose a type and a category in spinners, enter the amount with the calculator keypad and save.
 * After each save they read the user's ExpenseTrackerData node to check what was written, then
 * check the toast and whether the screen finished. Other cases cover an empty amount, division by
 * zero, a type with no categories, and adding a category from this screen.
 */
package com.alsaren.expense.expensetracker

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.alsaren.expense.expensetracker.activities.AddCategoryActivity
import com.alsaren.expense.expensetracker.activities.AddDataActivity
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AddDataTest {

    /** Signs a new user in and opens the add screen with the home screen's + button. */
    private fun addScreen(email: String): Activity {
        val home = signedInHome(email)
        home.click(R.id.addNew)
        return follow(home).also { assertEquals(AddDataActivity::class.java, it.javaClass) }
    }

    private fun Activity.choose(id: Int, text: String) {
        // This selects by the label's position in the spinner's adapter. idle lets the selection
        // listener run, and for the type spinner that listener reloads the category list.
        view<Spinner>(id).setSelection(categories(id).indexOf(text))
        idle()
    }

    /**
     * Reads every item label of the adapter through toString, in adapter order.
     */
    private fun Activity.categories(id: Int = R.id.categorySpinner) =
        view<Spinner>(id).adapter.let { a -> List(a.count) { a.getItem(it).toString() } }

    private fun Activity.keys(vararg ids: Int) = ids.forEach { click(it) }

    private fun entries() = read("ExpenseTrackerData/${FirebaseAuth.getInstance().currentUser!!.uid}").children.toList()

    @Test
    fun addExpenseWithKeypad() {
        val add = addScreen("add1@example.com")
        add.choose(R.id.expenseSpinner, "Expense")
        add.choose(R.id.categorySpinner, "Grocery")
        // Keys 1, 2, +, 5 and = build 12+5, which equals turns into 17 before the save.
        add.keys(R.id.digit1, R.id.digit2, R.id.btn_plus, R.id.digit5, R.id.btnEquals)
        add.type(R.id.desc, "milk")
        add.click(R.id.saveData)
        val entry = entries().single()
        val now = Date()
        // The expected id is the key the entry was stored under. The amount is 17, the date is
        // today as dd-MM-yyyy, the month is MM-yyyy, and the icon is grocery for the Grocery
        // category.
        val expected = DataModel(entry.key, "Expense", "Grocery", "17", "milk",
            SimpleDateFormat("dd-MM-yyyy").format(now), SimpleDateFormat("MM-yyyy").format(now), "grocery")
        assertEquals(expected, entry.getValue(DataModel::class.java))
        assertEquals("Data ADDED", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)
    }

    @Test
    fun amountIsRequiredAndEvaluatedOnSave() {
        val add = addScreen("add2@example.com")
        val amount = add.view<EditText>(R.id.amount)
        // Saving with an empty amount shows an inline error, writes nothing and keeps the screen
        // open.
        add.click(R.id.saveData)
        assertEquals("Amount required..", amount.error?.toString())
        assertTrue(entries().isEmpty())
        assertFalse(add.isFinishing)
        add.keys(R.id.digit5)
        // A long press on minus negates the number being typed, so 5 becomes -5.
        add.view<View>(R.id.btn_minus).performLongClick()
        assertEquals("-5", amount.text.toString())
        // The expected 17 shows that btnClear empties the -5, and that saving evaluates the
        // pending 12+5 itself without an equals press.
        add.keys(R.id.btnClear, R.id.digit1, R.id.digit2, R.id.btn_plus, R.id.digit5)
        add.click(R.id.saveData)
        assertEquals("17", entries().single().getValue(DataModel::class.java)!!.amount)
    }

    @Test
    fun divideByZeroIsNotSaved() {
        val add = addScreen("add4@example.com")
        // Saving 9÷0 shows the divide-by-zero toast and clears the formula. The empty amount then
        // also fails the required check, so nothing is written.
        add.keys(R.id.digit9, R.id.btnDivide, R.id.digit0)
        add.click(R.id.saveData)
        assertEquals(add.getString(R.string.formula_divide_by_zero_error), ShadowToast.getTextOfLatestToast())
        assertEquals("Amount required..", add.view<EditText>(R.id.amount).error?.toString())
        assertTrue(entries().isEmpty())
        assertFalse(add.isFinishing)
        // Because the field was cleared, 4÷2 starts fresh and is saved as 2.
        add.keys(R.id.digit4, R.id.btnDivide, R.id.digit2)
        add.click(R.id.saveData)
        assertEquals("2", entries().single().getValue(DataModel::class.java)!!.amount)
    }

    @Test
    fun aTypeWithNoCategoriesSavesNothing() {
        val add = addScreen("add5@example.com")
        // Deleting the user's CategoryData node after the screen opened leaves the chosen type
        // with no categories to pick.
        FirebaseDatabase.getInstance().reference.child("CategoryData").child(FirebaseAuth.getInstance().currentUser!!.uid).setValue(null)
        add.keys(R.id.digit5)
        add.click(R.id.saveData)
        assertEquals("Category required..", ShadowToast.getTextOfLatestToast())
        assertTrue(entries().isEmpty())
        assertFalse(add.isFinishing)
    }

    @Test
    fun incomeSwitchesCategoriesAndPlusAddsOne() {
        val add = addScreen("add3@example.com")
        assertTrue("Grocery" in add.categories())
        add.choose(R.id.expenseSpinner, "Income")
        val income = listOf("Salary", "Gifts", "Wages", "Interest", "Savings", "Allowance")
        // Both sides are sorted, so only the set of labels is compared, not their order.
        assertEquals(income.sorted(), add.categories().sorted())
        // + adds an income category; the list still follows the chosen type.
        add.click(R.id.addCate)
        val cat = follow(add)
        assertEquals(AddCategoryActivity::class.java, cat.javaClass)
        cat.click(R.id.icon)
        val rec = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rec)
        // Measuring and laying out the dialog's list at 1000 by 1000 px creates its rows, so the
        // holder at position 10 exists and can be clicked to pick an icon.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        rec.measure(size, size)
        rec.layout(0, 0, 1000, 1000)
        rec.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        cat.choose(R.id.expenseSpinner, "Income")
        cat.type(R.id.category, "Bonus")
        cat.click(R.id.saveData)
        assertTrue(cat.isFinishing)
        // Back on the add screen, Bonus now appears among the Income labels, so the list follows
        // both the new category and the chosen type.
        assertEquals((income + "Bonus").sorted(), add.categories().sorted())
    }
}
