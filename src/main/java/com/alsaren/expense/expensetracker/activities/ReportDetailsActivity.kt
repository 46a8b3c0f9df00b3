package com.alsaren.expense.expensetracker.activities

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.adapters.ReportDetailsAdapter
import com.alsaren.expense.expensetracker.databinding.ActivityReportDetailsBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.alsaren.expense.expensetracker.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.FontFactory
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportDetailsActivity : AppCompatActivity(), ItemClickListener {
    lateinit var binding: ActivityReportDetailsBinding
    private lateinit var adapter: ReportDetailsAdapter
    private var mAuth: FirebaseAuth? = null
    private var mExpenseDatabase: DatabaseReference? = null
    var list = ArrayList<DataModel>()
    private var query: Query? = null
    private var listener: ValueEventListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mAuth = FirebaseAuth.getInstance()
        val firebaseUser = mAuth?.currentUser
        if (mAuth?.currentUser != null) {
            val userId = firebaseUser!!.uid
            mExpenseDatabase =
                FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData").child(userId)
        }
        setUpRecyclerView()
        if (intent.extras != null) {
            val category = intent.getStringExtra("category")
            // With no signed-in user mExpenseDatabase stays null and the safe calls skip the query,
            // leaving the list empty.
            query = mExpenseDatabase?.orderByChild("category")?.equalTo(category)
            // The listener stays attached until onDestroy and fires on every change under this
            // query; each call brings the full result set, so list is cleared first.
            listener = query?.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    Log.d("ManageCategoryActivity", "onDataChange: ${snapshot.value}")
                    list.clear()
                    for (dataSnapshot in snapshot.children) {
                        val dataModel = dataSnapshot.getValue(DataModel::class.java)
                        // A child that cannot be read as DataModel makes getValue return null, and
                        // the !! then throws.
                        list.add(dataModel!!)
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onCancelled(error: DatabaseError) {

                }

            })
        }


        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.generatePDF.setOnClickListener {
            takPermissions()
        }

    }

    override fun onDestroy() {
        listener?.let { query?.removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * Runs before the query is attached so that adapter is initialised when onDataChange calls
     * notifyDataSetChanged.
     */
    private fun setUpRecyclerView() {
        adapter = ReportDetailsAdapter(list, this@ReportDetailsActivity, this)
        binding.rec.adapter = adapter
    }

    override fun onItemClick(position: Int) {

    }

    private fun generatePdf(data: ArrayList<DataModel>, filename: String) {
        // File creation, table building and writing all run off the main thread; only the toast
        // switches back to Main because it touches the UI. A file that can't be written shows
        // "Report not saved".
        val failed = CoroutineExceptionHandler { _, _ ->
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(this@ReportDetailsActivity, "Report not saved", Toast.LENGTH_SHORT).show()
            }
        }
        CoroutineScope(Dispatchers.IO + failed).launch {
            val document = Document()
            withContext(Dispatchers.IO) {
                // PdfWriter must be bound to the document before open(), otherwise nothing is
                // written to the file.
                PdfWriter.getInstance(document, FileOutputStream(filename))
            }

            // Open the document
            document.open()

            // Define title cell style
            val cellFont =
                FontFactory.getFont(
                    FontFactory.HELVETICA_BOLD,
                    16f,
                    BaseColor(0x62, 0x92, 0x9e)
                )
            // Create a table with five columns, topped by a title cell spanning all of them
            val table = PdfPTable(5)
            val header = PdfPCell(Phrase("Expense Tracker", cellFont))
            // Spanning all five columns makes the title take one full row before the column
            // headers.
            header.colspan = 5
            header.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(header)

            val cellFont1 =
                FontFactory.getFont(FontFactory.HELVETICA_BOLD)
            val typeCell = PdfPCell(Phrase("Type", cellFont1))
            val cateCell = PdfPCell(Phrase("Category", cellFont1))
            val dateCell = PdfPCell(Phrase("Date", cellFont1))
            val noteCell = PdfPCell(Phrase("Note", cellFont1))
            val amountCell = PdfPCell(Phrase("Amount", cellFont1))

            // Add headers to the table
            table.addCell(typeCell)
            table.addCell(cateCell)
            table.addCell(dateCell)
            table.addCell(noteCell)
            table.addCell(amountCell)

            // Add data cells to the table
            for (dataModel in data) {
                // Cells are filled row by row, so these five calls must stay in the same order as
                // the five header cells above.
                table.addCell(dataModel.type)
                table.addCell(dataModel.category)
                table.addCell(dataModel.date)
                table.addCell(dataModel.note)
                table.addCell(dataModel.amount)
            }

            // Add the table to the document
            document.add(table)

            // Close the document
            document.close()

            // Show a toast message after PDF generation
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@ReportDetailsActivity,
                    "Report saved in Documents",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun takPermissions() {
        // From Android 11 (R) onward, where write storage is never granted, the storage permissions
        // are not requested and the file is written straight away; below it, writing waits until
        // PermissionX reports every listed permission granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onExplainRequestReason { scope, deniedList ->
                    val message =
                        getString(R.string.core_fundamental_are_based_on_these_permissions)
                    val positiveText = getString(R.string.ok)
                    val negativeText = getString(R.string.cancel)
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                }
                .onForwardToSettings { scope, deniedList ->
                    val message =
                        getString(R.string.you_need_to_allow_necessary_permissions_in_settings_manually)
                    val positiveText = getString(R.string.ok)
                    val negativeText = getString(R.string.cancel)
                    scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
                }
                .request { allGranted, grantedList, deniedList ->
                    if (!allGranted) {
                        // A denial is only told; the next tap on PDF asks again.
                        Toast.makeText(
                            this,
                            getString(R.string.permissions_denied),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        val fileSavedPath = Utils.fileSavedPath
                        val pdfDir = File(fileSavedPath)
                        if (!pdfDir.exists()) {
                            pdfDir.mkdirs()
                        }
                        // The millisecond timestamp gives each export its own file name, so a new
                        // report does not overwrite an earlier one in the same folder.
                        val pdfFile = File(pdfDir.absolutePath, "Expense-Tracker-${System.currentTimeMillis()}.pdf")
                        val filename: String = pdfFile.absolutePath
                        // A copy is passed, so the PDF holds the rows shown at the tap, whatever
                        // the database brings while the coroutine reads it.
                        generatePdf(ArrayList(list), filename)
                    }
                }
        } else {
            val fileSavedPath = Utils.fileSavedPath
            val pdfDir = File(fileSavedPath)
            if (!pdfDir.exists()) {
                pdfDir.mkdirs()
            }
            val pdfFile = File(pdfDir.absolutePath, "Expense-Tracker-${System.currentTimeMillis()}.pdf")
            val filename: String = pdfFile.absolutePath
            generatePdf(ArrayList(list), filename)
        }
    }
}
