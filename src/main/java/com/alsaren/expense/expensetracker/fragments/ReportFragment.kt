/*
 * Shows one month's expenses grouped by category, reads them live from Firebase, and exports that
 * month's entries to a PDF. View setup connects a search box, a recycler backed by repoList, and a
 * query on the user's ExpenseTrackerData node filtered by a month key in MM-yyyy form. Each way of
 * choosing a month (start-up, previous, next, the picker dialog) builds that key and hands a new
 * listener to watch, which detaches the one before. Every listener fills dataList with raw entries
 * and rebuilds repoList as one total per category. The adapter shows repoList and the search
 * filters it.
 */
package com.alsaren.expense.expensetracker.fragments

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.R

import com.alsaren.expense.expensetracker.activities.ReportDetailsActivity
import com.alsaren.expense.expensetracker.adapters.MonthPickerAdapter
import com.alsaren.expense.expensetracker.adapters.ReportAdapter
import com.alsaren.expense.expensetracker.databinding.FragmentReportBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.listeners.onExpenseClickListener
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.alsaren.expense.expensetracker.pojo.MonthPickerModel
import com.alsaren.expense.expensetracker.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Phrase
import com.itextpdf.text.FontFactory
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportFragment : Fragment(), onExpenseClickListener, SearchView.OnQueryTextListener,
    ItemClickListener {
    /**
     * Built in setUpRecyclerView over repoList itself, so edits to that list appear after
     * notifyDataSetChanged. It must exist before any month listener fires, which the order in
     * onViewCreated ensures.
     */
    lateinit var adapter: ReportAdapter
    lateinit var binding: FragmentReportBinding
    /**
     * One row per category for the shown month. Here date holds the entry count as text and amount
     * the summed amount; this is the list shown and searched.
     */
    var repoList: ArrayList<DataModel> = ArrayList()
    /**
     * The raw entries of the shown month, in reversed snapshot order; this is what the PDF export
     * writes.
     */
    var dataList: ArrayList<DataModel> = ArrayList()
    private var mAuth: FirebaseAuth? = null
    var mainDataList: ArrayList<DataModel> = ArrayList()
    internal var mExpenseDatabase: DatabaseReference? = null
    /**
     * Month offset counted from January of the current year. The arrows can move it outside 0 to
     * 11, so -1 means December of the year before and 12 January of the next.
     */
    var clicked = 0
    /**
     * The shown month as 0 to 11 after Calendar normalises clicked; it marks the picker's selected
     * entry.
     */
    var currentMonth = 0
    private lateinit var searchView: SearchView
    /**
     * Twelve picker entries whose index matches Calendar.MONTH.
     */
    var list = ArrayList<MonthPickerModel>()
    // The shown month's query and its listener, the only one attached.
    private var shownQuery: Query? = null
    private var shownListener: ValueEventListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAuth = FirebaseAuth.getInstance()
        //Date
        val cal = Calendar.getInstance()
        // MONTH is 0-based, so both counters start at the current month's index.
        val month = cal[Calendar.MONTH]
        clicked=month
        currentMonth=month
        searchView = binding.searchView
        searchView.setOnQueryTextListener(this)

        // The SearchView's inner text field and close button are looked up by id, so the field's
        // background can be removed and closing can restore the full list.
        val textView = searchView.findViewById<EditText>(R.id.search_src_text)
        textView.background = null
        searchView.setIconifiedByDefault(false)
        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Closing clears the text, gives the adapter every category row of repoList again and
        // moves focus off the search field.
        closeButton.setOnClickListener {
            adapter.setFilter(repoList)
            textView.setText("")
            binding.root.requestFocus()
        }
        binding.root.requestFocus()
        setUpRecyclerView()
        val currentUser = mAuth?.currentUser
        // Without a signed-in user the reference stays null, so every month query is null, watch
        // attaches nothing and the lists stay empty.
        if (mAuth?.currentUser != null) {
            val uid = currentUser!!.uid
            mExpenseDatabase = FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData")
                .child(uid)
        }
        // The key must match the month child stored with each entry; for example Calendar month 2
        // formats as 03 followed by a dash and the four-digit year.
        val dateFormat = SimpleDateFormat("MM-yyyy")
        val date = dateFormat.format(cal.time)
        val monthQuery = mExpenseDatabase?.orderByChild("month")?.equalTo(date)
        watch(monthQuery, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each change brings the month's whole result, so the lists start again empty.
                dataList.clear()
                repoList.clear()
                for (snapshot in dataSnapshot.children) {
                    val item = snapshot.getValue(DataModel::class.java)
                    dataList.add(item!!)
                }
                // The label takes the month stored in the first entry, which equals date because
                // the query matched on it. An empty month falls back to date.
                if (dataList.isNotEmpty()){
                    binding.monthTV.text = dataList[0].month
                }else{
                    binding.monthTV.text = date
                }

                // The snapshot order is reversed before grouping, and dataList keeps this reversed
                // order for the PDF too.
                dataList.reverse()
                for (data in dataList) {
                    val pos =getIndexForValue(repoList,data.category!!)
                    if (pos!=-1){
                        var count = repoList[pos].date!!.toDouble()
                        repoList[pos].amount=repoList[pos].amount!!.replace(",","")
                        data.amount=data.amount!!.replace(",","")
                        var amount = repoList[pos].amount!!.toDouble()
                        count+=1
                        repoList[pos].date=count.toString()
                        repoList[pos].amount=(amount+data.amount!!.toDouble()).toString()
                    }else{
                        // The Gson round trip makes a separate object, so overwriting date and
                        // amount on the row leaves the entry in dataList unchanged for the PDF.
                        val model:DataModel=Gson().fromJson(Gson().toJson(data),DataModel::class.java)
                        repoList.add(model)
                        val pos = getIndexForValue(repoList,data.category!!)
                        repoList[pos].date="1"
                        repoList[pos].amount=data.amount
                    }


                }
                adapter.notifyDataSetChanged()
            }

            // A cancelled read is ignored here, and the lists stay as they were.
            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
        binding.preMonth.setOnClickListener {
            --clicked
            val cal1 = Calendar.getInstance()
            // clicked can go below 0. A lenient Calendar rolls the year back, so clicked = -1
            // gives December of the previous year. The day is set to 1 first, so that on 31 March
            // month February is not rolled over into 3 March.
            cal1[Calendar.DAY_OF_MONTH] = 1
            cal1[Calendar.MONTH] = clicked
            val timeInMilliseconds = cal1.time
            // currentMonth takes the normalised month, so after stepping back from January it is
            // 11 while clicked is -1.
            currentMonth = cal1[Calendar.MONTH]
            val dateFormat = SimpleDateFormat("MM-yyyy")
            val date = dateFormat.format(timeInMilliseconds)
            repoList.clear()
            dataList.clear()
            // The label shows the new key at once, while the listener below refills both lists
            // when data arrives.
            binding.monthTV.text = date
            val monthQuery = mExpenseDatabase?.orderByChild("month")?.equalTo(date)
            // Same grouping as the start-up listener, except the label is not set again from the
            // data.
            watch(monthQuery, object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    dataList.clear()
                    repoList.clear()
                    for (snapshot in dataSnapshot.children) {
                        val item = snapshot.getValue(DataModel::class.java)
                        dataList.add(item!!)
                    }
                    dataList.reverse()
                    for (data in dataList) {
                        val pos = getIndexForValue(repoList, data.category!!)
                        if (pos != -1) {
                            var count = repoList[pos].date!!.toDouble()
                            repoList[pos].amount = repoList[pos].amount!!.replace(",", "")
                            data.amount=data.amount!!.replace(",","")
                            var amount = repoList[pos].amount!!.toDouble()
                            count+=1
                            repoList[pos].date =count.toString()
                            repoList[pos].amount =
                                (amount + data.amount!!.toDouble()).toString()
                        } else {
                            val model: DataModel =
                                Gson().fromJson(Gson().toJson(data), DataModel::class.java)
                            repoList.add(model)
                            val pos = getIndexForValue(repoList, data.category!!)
                            repoList[pos].date = "1"
                            repoList[pos].amount = data.amount
                        }

                    }
                    adapter.notifyDataSetChanged()
                }

                // A cancelled read is only logged.
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.w("TAG", "loadPost:onCancelled", databaseError.toException())
                }
            })
        }
        // Mirrors the previous-month button: clicked = 12 rolls over into January of the next
        // year, with the day set to 1 for the same reason.
        binding.nextMonth.setOnClickListener {
            var cal1 = Calendar.getInstance()
            ++clicked
            cal1[Calendar.DAY_OF_MONTH] = 1
            cal1[Calendar.MONTH] = clicked
            val timeInMilliseconds = cal1.time
            currentMonth = cal1[Calendar.MONTH]
            val dateFormat = SimpleDateFormat("MM-yyyy")
            val date = dateFormat.format(timeInMilliseconds)
            Log.d("TAG", "onViewCreated: $date")
            repoList.clear()
            dataList.clear()
            binding.monthTV.text = date
            val monthQuery = mExpenseDatabase?.orderByChild("month")?.equalTo(date)
            watch(monthQuery, object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    dataList.clear()
                    repoList.clear()
                    for (snapshot in dataSnapshot.children) {
                        val item = snapshot.getValue(DataModel::class.java)
                        dataList.add(item!!)
                    }
                    dataList.reverse()
                    for (data in dataList) {
                        val pos = getIndexForValue(repoList, data.category!!)
                        if (pos != -1) {
                            var count = repoList[pos].date!!.toDouble()
                            repoList[pos].amount = repoList[pos].amount!!.replace(",", "")
                            data.amount=data.amount!!.replace(",","")
                            var amount = repoList[pos].amount!!.toDouble()
                            count+=1
                            repoList[pos].date =count.toString()
                            repoList[pos].amount =
                                (amount + data.amount!!.toDouble()).toString()
                        } else {
                            val model: DataModel =
                                Gson().fromJson(Gson().toJson(data), DataModel::class.java)
                            repoList.add(model)
                            val pos = getIndexForValue(repoList, data.category!!)
                            repoList[pos].date = "1"
                            repoList[pos].amount = data.amount
                        }

                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Log.w("TAG", "loadPost:onCancelled", databaseError.toException())
                }
            })
        }
        addMonthsData()
        binding.monthTV.setOnClickListener {
            monthPicker()
        }
        // PDF export goes through the permission step in takPermissions first.
        binding.generatePDF.setOnClickListener {
            takPermissions()
        }
    }

    private fun monthPicker() {
        // The picker marks the entry at currentMonth, so after stepping into another year it still
        // shows the shown month's name as selected.
        for ((i,data) in list.withIndex()){
            list[i].seleted = i==currentMonth
        }
        //dialog for picking a month
        val dialog = Dialog(requireContext())
        dialog.setContentView(com.alsaren.expense.expensetracker.R.layout.month_picker_layout)
        dialog.setCancelable(false)
        val recyclerView = dialog.findViewById<RecyclerView>(com.alsaren.expense.expensetracker.R.id.recMonth)
        val adapter = MonthPickerAdapter(list,requireContext(),this)
        // A non-cancellable dialog shows the months in a three-column grid.
        recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
        recyclerView.adapter = adapter
        adapter.itemClickListener = object :ItemClickListener{
            override fun onItemClick(position: Int) {
                dialog.dismiss()
                // Picking resets clicked to 0 to 11. The chosen month therefore always falls in
                // the current calendar year, and the arrows then step from it.
                clicked=position
                currentMonth=position
                var cal1 = Calendar.getInstance()
                cal1[Calendar.DAY_OF_MONTH] = 1
                cal1[Calendar.MONTH] = position
                val timeInMilliseconds = cal1.time
                val dateFormat = SimpleDateFormat("MM-yyyy")
                val date = dateFormat.format(timeInMilliseconds)
                repoList.clear()
                dataList.clear()
                binding.monthTV.text = date
                val monthQuery = mExpenseDatabase?.orderByChild("month")?.equalTo(date)
                watch(monthQuery, object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        dataList.clear()
                        repoList.clear()
                        for (snapshot in dataSnapshot.children) {
                            val item = snapshot.getValue(DataModel::class.java)
                            dataList.add(item!!)
                        }
                        dataList.reverse()
                        for (data in dataList) {
                            val pos =getIndexForValue(repoList,data.category!!)
                            if (pos!=-1){
                                var count = repoList[pos].date!!.toDouble()
                                repoList[pos].amount=repoList[pos].amount!!.replace(",","")
                                data.amount=data.amount!!.replace(",","")
                                var amount = repoList[pos].amount!!.toDouble()
                                Log.d("If","Category:   "+data.category+" Count:   "+count+" Amount: "+amount)
                                count+=1
                                repoList[pos].date=count.toString()
                                repoList[pos].amount=(amount+data.amount!!.toDouble()).toString()
                            }else{
                                val model:DataModel=Gson().fromJson(Gson().toJson(data),DataModel::class.java)
                                repoList.add(model)
                                val pos = getIndexForValue(repoList,data.category!!)
                                repoList[pos].date="1"
                                repoList[pos].amount=data.amount
                                Log.d("Else","Category:   "+data.category+" Count:   "+repoList[pos].date+" Amount: "+repoList[pos].amount)
                            }


                        }
                        // this@ReportFragment is needed because the dialog's local adapter shadows
                        // the field.
                        this@ReportFragment.adapter.notifyDataSetChanged()
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        Log.w("TAG", "loadPost:onCancelled", databaseError.toException())
                    }
                })
            }

        }
        dialog.show()
    }

    private fun addMonthsData() {
        // The order must follow Calendar.MONTH, because picker positions and currentMonth are used
        // directly as month indexes.
        list.add(MonthPickerModel("Jan",false))
        list.add(MonthPickerModel("Feb",false))
        list.add(MonthPickerModel("Mar",false))
        list.add(MonthPickerModel("Apr",false))
        list.add(MonthPickerModel("May",false))
        list.add(MonthPickerModel("June",false))
        list.add(MonthPickerModel("July",false))
        list.add(MonthPickerModel("Aug",false))
        list.add(MonthPickerModel("Sep",false))
        list.add(MonthPickerModel("Oct",false))
        list.add(MonthPickerModel("Nov",false))
        list.add(MonthPickerModel("Dec",false))
    }

    /** Attaches [listener] to the month's [query] in place of the month shown before. */
    private fun watch(query: Query?, listener: ValueEventListener) {
        // Removing the previous listener first means only one month's updates ever reach dataList
        // and repoList; otherwise changes to an older month would overwrite the shown one. A null
        // query clears what is watched.
        shownListener?.let { shownQuery?.removeEventListener(it) }
        shownQuery = query
        shownListener = query?.addValueEventListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops callbacks from writing into the lists and the binding after the
        // view is gone.
        shownListener?.let { shownQuery?.removeEventListener(it) }
    }

    private fun setUpRecyclerView() {
        adapter = ReportAdapter(repoList, requireContext(), this)
        binding.rec.adapter = adapter
    }


    /**
     * The PDF is built on the IO dispatcher, and the toast is posted back on Main. Any existing
     * file at filename is overwritten. A file that can't be written shows "Report not saved". The
     * toasts use the application's context, so they still show after the screen is left.
     */
    private fun generatePdf(data: ArrayList<DataModel>, filename: String) {
        // The application context is taken before launching, because the coroutine can finish
        // after the fragment is detached, when requireContext would throw.
        val appContext = requireContext().applicationContext
        // Any exception in the launched block, such as FileOutputStream failing to open the path,
        // ends the job and lands here.
        val failed = CoroutineExceptionHandler { _, _ ->
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(appContext, "Report not saved", Toast.LENGTH_SHORT).show()
            }
        }
        CoroutineScope(Dispatchers.IO + failed).launch {
            val document = Document()

            withContext(Dispatchers.IO) {
                PdfWriter.getInstance(document, FileOutputStream(filename))
            }

            document.open()
            val boldFont =
                FontFactory.getFont(FontFactory.HELVETICA_BOLD, 16f, BaseColor(98, 146, 158))

            // Add a heading
            val table = PdfPTable(5)
            val heading = PdfPCell(Phrase("Expense Tracker", boldFont)).apply {
                colspan = 5
                horizontalAlignment = Element.ALIGN_CENTER
            }
            table.addCell(heading)
            // Add headers to the table
            val boldFont2 = FontFactory.getFont(FontFactory.HELVETICA_BOLD)
            val cell1 = PdfPCell(Phrase("Type", boldFont2))
            val cell2 = PdfPCell(Phrase("Category", boldFont2))
            val cell3 = PdfPCell(Phrase("Date", boldFont2))
            val cell4 = PdfPCell(Phrase("Note", boldFont2))
            val cell5 = PdfPCell(Phrase("Amount", boldFont2))
            table.addCell(cell1)
            table.addCell(cell2)
            table.addCell(cell3)
            table.addCell(cell4)
            table.addCell(cell5)
            // Add data rows to the table
            for (expense in data) {
                table.addCell(expense.type)
                table.addCell(expense.category)
                table.addCell(expense.date)
                table.addCell(expense.note)
                table.addCell(expense.amount)
            }

            document.add(table)
            document.close()

            withContext(Dispatchers.Main) {
                Toast.makeText(
                    appContext,
                    "Report saved in Documents",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Linear search for the first row whose category equals value exactly, case included. It
     * returns -1 when none does, and a row with a null category throws.
     */
    fun getIndexForValue(list: ArrayList<DataModel>, value: String): Int {
        for (i in 0 until list.size) {
            if (list[i].category!! == value) {
                return i
            }
        }

        return -1
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Case-insensitive substring match on category over the grouped rows, so the query "foo"
        // matches "Food" and an empty query matches every row. A null category or query throws.
        val filteredDataModelList: ArrayList<DataModel>? = this.repoList?.let {
            it.filter {
                it.category?.lowercase(Locale.getDefault())!!.contains(query!!.lowercase(Locale.getDefault()))
            } as ArrayList<DataModel>
        }
        filteredDataModelList?.let {
            adapter?.setFilter(it)
            // The adapter still gets the empty result, so the list goes blank alongside the toast.
            if (it.isEmpty()) {
                Toast.makeText(context, "No result found", Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every edit of the text shows all rows again, so filtering only happens on submit.
        adapter.setFilter(repoList)
        return true
    }

    override fun onExpenseClick(model: DataModel) {
        //opening ReportDetailsActivity
        val i = Intent(requireContext(), ReportDetailsActivity::class.java)
        // Only the category goes to the details screen.
        i.putExtra("category", model.category)
        startActivity(i)
    }

    override fun onItemClick(position: Int) {

    }

    private fun takPermissions() {
        // From API 30 on, where write storage is never granted, the file is written without asking
        // for storage permissions. Older versions ask for read and write storage first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The emptiness check uses the raw entries of the shown month, the same list that is
            // exported.
            if (dataList!!.isEmpty()) {
                //Toast saying nothing to download
                Toast.makeText(
                    requireContext(),
                    "Nothing to download",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val myFilesPath = Utils.fileSavedPath
            val myFilesDir = File(myFilesPath)
            if (!myFilesDir.exists()) myFilesDir.mkdirs()
            // The fixed name means each export replaces the previous file in that folder.
            val outFile = File(myFilesDir.absolutePath, "Expense-Tracker.pdf")
            val filePath = outFile.absolutePath
            // A copy is passed so that a listener clearing dataList on the main thread does not
            // change the list the coroutine is iterating.
            generatePdf(ArrayList(dataList), filePath)
        } else {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onExplainRequestReason { scope, deniedList ->
                    val message =
                        getString(com.alsaren.expense.expensetracker.R.string.core_fundamental_are_based_on_these_permissions)
                    scope.showRequestReasonDialog(
                        deniedList,
                        message,
                        getString(com.alsaren.expense.expensetracker.R.string.ok),
                        getString(com.alsaren.expense.expensetracker.R.string.cancel)
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    val message =
                        getString(com.alsaren.expense.expensetracker.R.string.you_need_to_allow_necessary_permissions_in_settings_manually)
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        message,
                        getString(com.alsaren.expense.expensetracker.R.string.ok),
                        getString(com.alsaren.expense.expensetracker.R.string.cancel)
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        if (dataList!!.isEmpty()) {
                            //Toast saying nothing to download
                            Toast.makeText(
                                requireContext(),
                                "Nothing to download",
                                Toast.LENGTH_SHORT
                            ).show()
                            // return@request leaves only the result lambda, after the toast.
                            return@request
                        }
                        val myFilesPath = Utils.fileSavedPath
                        val myFilesDir = File(myFilesPath)
                        if (!myFilesDir.exists()) myFilesDir.mkdirs()
                        val outFile = File(myFilesDir.absolutePath, "Expense-Tracker.pdf")
                        val filePath = outFile.absolutePath
                        generatePdf(ArrayList(dataList), filePath)
                    }
                    // Permission denied: say so; the next tap on PDF asks again
                    else {
                        Toast.makeText(
                            requireContext(),
                            getString(com.alsaren.expense.expensetracker.R.string.permissions_denied),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
        }

    }

}
