/*
 * Checks the Report tab and the per-category details screen: grouping this month's entries by
 * category, changing months, searching, and writing PDFs to Utils.fileSavedPath. report() signs up
 * a new user, pushes three expenses for today and a salary on the 1st of last month, clears the
 * PDF folder and opens the tab. PDFs are written off the main thread, so pdfToast polls for their
 * toast, and pdfLines then reads the single matching file back with iText. Several tests add
 * entries after a screen is open to check which screens still update.
 */
package com.alsaren.expense.expensetracker

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alsaren.expense.expensetracker.activities.ReportDetailsActivity
import com.alsaren.expense.expensetracker.fragments.ReportFragment
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.alsaren.expense.expensetracker.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * Returns "MM-yyyy" for the month [month] months from now. Negative values go back, across
     * year ends if needed.
     */
    private fun mm(month: Int) = SimpleDateFormat("MM-yyyy").format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, month) }.time)
    /**
     * 0-based, matching the positions of the picker's 12 cells.
     */
    private val now = Calendar.getInstance()[Calendar.MONTH]
    private val today = SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
    /**
     * Cleared in report() so that each test's PDF is the only file found. Replacing the folder
     * with a plain file makes saving fail.
     */
    private val dir = File(Utils.fileSavedPath)
    private val header = listOf("Expense Tracker", "Type Category Date Note Amount")

    private fun db() = FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData")
        .child(FirebaseAuth.getInstance().currentUser!!.uid)

    /** Records an entry of [month] months from now. */
    private fun add(type: String, cat: String, amount: String, month: Int) {
        db().push().setValue(DataModel("", type, cat, amount, "", "01-${mm(month)}", mm(month), cat.lowercase()))
        idle()
    }

    /** This month: Grocery 100, 1,200, Health 50; last month: Salary 500. Opens the Report tab. */
    private fun report(email: String): Activity {
        val main = signedInHome(email)
        val db = db()
        listOf("Grocery 100 rice", "Grocery 1,200 oil", "Health 50 pills").forEach {
            // "1,200" holds no space, so it stays one token.
            val (cat, amount, note) = it.split(" ")
            db.push().setValue(DataModel("", "Expense", cat, amount, note, today, mm(0), cat.lowercase()))
        }
        db.push().setValue(DataModel("", "Income", "Salary", "500", "pay", "01-${mm(-1)}", mm(-1), "salary"))
        dir.deleteRecursively()
        main.openTab(R.id.reportFragment)
        return main
    }

    private fun Activity.label() = view<TextView>(R.id.monthTV).text.toString()

    /** Rows as "name|second line|price". */
    private fun Activity.rows(): List<String> {
        // measure(0, 0) passes UNSPECIFIED specs, and the layout gives each row a holder to read.
        val rec = view<RecyclerView>(R.id.rec).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        return (0 until rec.adapter!!.itemCount).map { i ->
            val row = rec.findViewHolderForAdapterPosition(i)!!.itemView
            listOf(R.id.nameTv, R.id.catTv, R.id.price).joinToString("|") { row.findViewById<TextView>(it).text }
        }
    }

    /** Waits (<= 5 s) for the toast of the PDF written on Dispatchers.IO; its text. */
    private fun pdfToast(): String {
        val toasts = ShadowToast.shownToastCount()
        val deadline = System.currentTimeMillis() + 5000
        // Calling idle() on each turn lets main-thread work queued by the PDF job run. After 5 s
        // it gives up and returns whatever toast came last.
        while (ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Waits for the PDF; its lines. */
    private fun pdfLines(name: Regex): List<String> {
        assertEquals("Report saved in Documents", pdfToast())
        // single fails unless exactly one file in dir matches the name.
        val reader = PdfReader(dir.listFiles()!!.single { name.matches(it.name) }.path)
        return (1..reader.numberOfPages).flatMap { PdfTextExtractor.getTextFromPage(reader, it).lines() }
    }

    @Test
    fun reportGroupsThisMonthByCategoryAndExportsPdf() {
        val main = report("report1@example.com")
        // A single entry shows its raw amount and count, while two show doubles: 100 + 1,200 =
        // 1300.0 over 2.0 transactions. The PDF lists entries in reverse push order.
        assertEquals(listOf("Health|1 transactions|₹ 50", "Grocery|2.0 transactions|₹ 1300.0"), main.rows())
        assertEquals(mm(0), main.label())
        main.click(R.id.generatePDF)
        assertEquals(header + listOf("Health $today pills 50", "Grocery $today oil 1,200", "Grocery $today rice 100")
            .map { "Expense $it" }, pdfLines(Regex("Expense-Tracker\\.pdf")))
        add("Expense", "Health", "50", 0)
        // Adding a second Health 50 updates the shown list to 2.0 transactions and 100.0.
        assertEquals(listOf("Health|2.0 transactions|₹ 100.0", "Grocery|2.0 transactions|₹ 1300.0"), main.rows())
    }

    @Test
    fun aPdfThatCantBeWrittenIsToldAndOneLeftBehindIsSaved() {
        val main = report("report5@example.com")
        dir.parentFile!!.mkdirs()
        // A file sitting where the folder should be makes the save fail.
        dir.writeText("")
        main.click(R.id.generatePDF)
        assertEquals("Report not saved", pdfToast())
        dir.delete()
        main.view<View>(R.id.generatePDF).performClick()
        // Leaving the tab right after the click still lets the PDF be written, with the header
        // plus 3 entry lines.
        main.view<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.homeFragment
        assertEquals(header.size + 3, pdfLines(Regex("Expense-Tracker\\.pdf")).size)
    }

    @Test
    fun arrowsAndPickerChangeTheMonthAndAnEmptyMonthHasNoPdf() {
        val main = report("report2@example.com")
        main.click(R.id.preMonth)
        assertEquals(mm(-1) to listOf("Salary|1 transactions|₹ 500"), main.label() to main.rows())
        main.click(R.id.nextMonth)
        assertEquals(mm(0) to 2, main.label() to main.rows().size)
        // Last month, no longer shown, changes.
        add("Income", "Salary", "70", -1)
        assertEquals(mm(0) to 2, main.label() to main.rows().size)

        main.click(R.id.monthTV)
        val dialog = ShadowDialog.getLatestDialog()
        val rec = dialog.findViewById<RecyclerView>(R.id.recMonth).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals(12, rec.adapter!!.itemCount)
        val cells = (0 until 12).map { rec.findViewHolderForAdapterPosition(it)!!.itemView }
        // Only this month's cell is drawn filled, with white text.
        assertEquals(listOf(now), cells.indices.filter {
            shadowOf(cells[it].findViewById<View>(R.id.mainRel).background).createdFromResId == R.drawable.rounded_month_filled_bg &&
                cells[it].findViewById<TextView>(R.id.monthTxt).currentTextColor == main.getColor(R.color.white)
        })
        // Picks a month six away, wrapping within the year. With now = 9, picked is 3, and mm(3 -
        // 9) = mm(-6) names April of the same year.
        val picked = (now + 6) % 12
        cells[picked].performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(mm(picked - now) to 0, main.label() to main.rows().size)
        main.click(R.id.generatePDF)
        // An empty month writes no PDF, so dir is absent or empty.
        assertEquals("Nothing to download", ShadowToast.getTextOfLatestToast())
        assertFalse(dir.exists() && dir.list()!!.isNotEmpty())
        // Report left for Home no longer hears changes.
        val left = main.shownFragment() as ReportFragment
        main.openTab(R.id.homeFragment)
        add("Expense", "Grocery", "9", picked - now)
        // repoList stays empty because the fragment left for Home took no update.
        assertEquals(0, left.repoList.size)
    }

    @Test
    fun searchFiltersOnSubmitAndCloseShowsAll() {
        val main = report("report3@example.com")
        val search = main.view<SearchView>(R.id.searchView)
        // Filtering runs on submit. "zzz" matches nothing, which shows a toast and empties the
        // list, and the close button clears the query and restores both rows.
        search.setQuery("gro", true)
        assertEquals(listOf("Grocery|2.0 transactions|₹ 1300.0"), main.rows())
        search.setQuery("zzz", true)
        assertEquals("No result found" to 0, ShadowToast.getTextOfLatestToast() to main.rows().size)
        search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        assertEquals("" to 2, search.query.toString() to main.rows().size)
    }

    @Test
    fun aCategoryRowOpensItsDetailsAndTheirPdf() {
        val main = report("report4@example.com")
        val at = main.rows().indexOfFirst { it.startsWith("Grocery") }
        main.view<RecyclerView>(R.id.rec).findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val details = follow(main)
        assertEquals(ReportDetailsActivity::class.java, details.javaClass)
        // Details show each Grocery entry in push order, with its amount as stored, comma
        // included.
        assertEquals(listOf("Grocery|Expense|₹ 100", "Grocery|Expense|₹ 1,200"), details.rows())
        details.click(R.id.generatePDF)
        assertEquals(header + listOf("rice 100", "oil 1,200").map { "Expense Grocery $today $it" },
            pdfLines(Regex("Expense-Tracker-\\d+\\.pdf")))
        add("Expense", "Grocery", "30", 0)
        assertEquals(3, details.rows().size)
        dir.deleteRecursively()
        dir.writeText("")
        // The folder is now a plain file, so the details PDF fails as well.
        details.click(R.id.generatePDF)
        assertEquals("Report not saved", pdfToast())
    }
}
