/*
 * Walks a signed-in user through adding, editing and deleting categories on screen, and checks the
 * views against what read() returns for CategoryData/<uid>. addCategoryScreen reaches
 * AddCategoryActivity as a user would, by home's + and then AddDataActivity's +. It also hands
 * back AddDataActivity so that its spinner can be checked after a save. Each test signs up its own
 * email, so each starts from a new user whose list holds the 15 categories the counts expect.
 */
package com.alsaren.expense.expensetracker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alsaren.expense.expensetracker.activities.AddCategoryActivity
import com.alsaren.expense.expensetracker.activities.AddDataActivity
import com.alsaren.expense.expensetracker.activities.ManageCategoryActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {

    private fun uid() = FirebaseAuth.getInstance().currentUser!!.uid

    /** Home's + → AddDataActivity → its + → AddCategoryActivity. */
    private fun addCategoryScreen(email: String): Pair<Activity, Activity> {
        val home = signedInHome(email)
        home.click(R.id.addNew)
        val addData = follow(home)
        addData.click(R.id.addCate)
        return addData to follow(addData)
    }

    /**
     * Raw ints passed as measure specs carry mode UNSPECIFIED. The 4000 px tall layout gives view
     * holders to the rows these tests read, and a row left outside it makes row() fail on !!.
     */
    private fun RecyclerView.laidOut() = apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }

    private fun RecyclerView.row(i: Int): View = laidOut().findViewHolderForAdapterPosition(i)!!.itemView

    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    /** Icons are reached by name (only names the code uses through R keep R.java's ids). */
    private fun Activity.icon(name: Any?) = resources.getIdentifier(name as String, "drawable", packageName)

    /**
     * Searches depth-first: the view itself, then each child in order. Returns null when no view
     * of that type is found.
     */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    @Test
    fun addCategory() {
        val (addData, screen) = addCategoryScreen("cat1@example.com")
        assertEquals(AddDataActivity::class.java, addData.javaClass)
        assertEquals(AddCategoryActivity::class.java, screen.javaClass)
        screen.click(R.id.icon)
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rec)
        assertEquals(23, grid.adapter!!.itemCount)
        // Row 5 of the 23 icons is the one the saved record names "fuel".
        grid.row(5).performClick()
        idle()
        assertEquals(screen.icon("fuel"), screen.view<ImageView>(R.id.icon).resId())
        screen.view<Spinner>(R.id.expenseSpinner).setSelection(0)
        screen.type(R.id.category, "Fuel")
        screen.click(R.id.saveData)
        // single fails if no saved category is named Fuel, or if more than one is.
        val saved = read("CategoryData/${uid()}").children.single { (it.value as Map<*, *>)["categoryName"] == "Fuel" }
        assertEquals(mapOf("id" to saved.key, "type" to "Expense", "categoryName" to "Fuel",
            "categoryImg" to "fuel", "editable" to true), saved.value)
        assertTrue(screen.isFinishing)
        // The new category is offered in AddDataActivity's spinner once the add screen has
        // finished.
        val offered = addData.view<Spinner>(R.id.categorySpinner).adapter
        assertTrue((0 until offered.count).any { offered.getItem(it) == "Fuel" })
    }

    @Test
    fun addCategoryRefusesMissingIconOrName() {
        val screen = addCategoryScreen("cat2@example.com").second
        // With neither icon nor name, the icon is checked first. Only once an icon is picked does
        // the name error appear.
        screen.click(R.id.saveData)
        assertEquals("Please add icon...", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.icon)
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rec).row(0).performClick()
        screen.click(R.id.saveData)
        assertEquals("Category required..", screen.view<TextInputEditText>(R.id.category).error)
        assertEquals(15, read("CategoryData/${uid()}").children.count())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun manageCategories() {
        val home = signedInHome("cat3@example.com")
        home.openTab(R.id.settingFragment)
        home.click(R.id.manageCat)
        val screen = follow(home)
        assertEquals(ManageCategoryActivity::class.java, screen.javaClass)
        val rec = screen.view<RecyclerView>(R.id.rec)
        val stored = read("CategoryData/${uid()}").children.map { it.value as Map<*, *> }
        assertEquals(15, rec.adapter!!.itemCount)
        fun text(i: Int, id: Int) = rec.row(i).findViewById<TextView>(id).text.toString()
        // Rows follow the order of the stored children, so row i shows stored[i]'s name, type and
        // icon.
        stored.forEachIndexed { i, c ->
            assertEquals(c["categoryName"] to c["type"], text(i, R.id.nameTv) to text(i, R.id.catTv))
            assertEquals(screen.icon(c["categoryImg"]), rec.row(i).findViewById<ImageView>(R.id.img).resId())
        }

        rec.row(2).findViewById<View>(R.id.edit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The edit dialog's field is found by type, as the first EditText in its window.
        val field = dialog.window!!.decorView.first(EditText::class.java)!!
        assertEquals(stored[2]["categoryName"], field.text.toString())
        field.setText("Fuel stop")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val id2 = stored[2]["id"] as String
        // Confirming writes the new name to that category's node, and the row shows it after
        // idle().
        assertEquals("Fuel stop", (read("CategoryData/${uid()}/$id2").value as Map<*, *>)["categoryName"])
        assertEquals("Fuel stop", text(2, R.id.nameTv))

        val id4 = stored[4]["id"] as String
        // Deleting row 4 removes both its node and its row: 15 rows become 14, and its name
        // appears in none of them.
        rec.row(4).findViewById<View>(R.id.delete).performClick()
        idle()
        assertNull(read("CategoryData/${uid()}").children.find { it.key == id4 })
        assertEquals(14, rec.adapter!!.itemCount)
        assertTrue((0 until 14).none { text(it, R.id.nameTv) == stored[4]["categoryName"] })
    }
}
