/*
 * Checks the currency step after sign-up: the picker dialog's search, what picking a currency
 * stores and shows, and that proceeding needs a choice first. A picked currency shows as code plus
 * symbol, but is saved in Prefs under "currency" as the symbol alone.
 */
package com.alsaren.expense.expensetracker

import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alsaren.expense.expensetracker.activities.MainActivity
import com.pixplicity.easyprefs.library.Prefs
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
class CurrencyTest {

    /**
     * Builds each row through adapter.getView rather than the list's children. This way it
     * reflects the adapter's current filtered items even though the dialog's ListView is never
     * laid out.
     */
    private fun titles(list: ListView) = List(list.adapter.count) {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.row_title).text.toString()
    }

    @Test
    fun pickIndianRupeeThenProceed() {
        val currency = follow(signUp("Ravi", "cur1@example.com", "secret1"))
        currency.click(R.id.spinner)
        val dialog = ShadowDialog.getLatestDialog()
        // Matching ignores case and covers both codes ("inr", "usd") and names ("rup").
        dialog.findViewById<EditText>(R.id.currency_code_picker_search).setText("inr")
        val list = dialog.findViewById<ListView>(R.id.currency_code_picker_listview)
        assertEquals(listOf("Indian Rupee"), titles(list))
        shadowOf(list).performItemClick(0)
        idle()
        assertEquals("INR ₹", currency.view<TextView>(R.id.currency).text.toString())
        assertEquals("₹", Prefs.getString("currency", ""))
        assertFalse(dialog.isShowing)
        currency.click(R.id.proceedBtn)
        assertEquals(MainActivity::class.java, follow(currency).javaClass)
        // Proceeding closes the currency screen as well as opening MainActivity.
        assertTrue(currency.isFinishing)
    }

    @Test
    fun searchNarrowsAndProceedNeedsAChoice() {
        val currency = follow(signUp("Ravi", "cur2@example.com", "secret1"))
        currency.click(R.id.proceedBtn)
        assertEquals("Please select currency first", ShadowToast.getTextOfLatestToast())
        // A null next started activity means the click started no screen.
        assertNull(shadowOf(currency).nextStartedActivity)
        assertFalse(currency.isFinishing)

        currency.click(R.id.spinner)
        val dialog = ShadowDialog.getLatestDialog()
        val search = dialog.findViewById<EditText>(R.id.currency_code_picker_search)
        val list = dialog.findViewById<ListView>(R.id.currency_code_picker_listview)
        val all = titles(list)
        assertTrue(all.containsAll(listOf("Indian Rupee", "US Dollar", "Euro")))
        search.setText("rup")
        assertTrue("Indian Rupee" in titles(list))
        assertTrue(titles(list).size < all.size)
        search.setText("usd")
        assertEquals(listOf("US Dollar"), titles(list))
        // Clearing the search brings back the full list in its first order.
        search.setText("")
        assertEquals(all, titles(list))
    }
}
