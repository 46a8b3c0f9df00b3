/*
 * Shows the signed-in user's entries from the Firebase Realtime Database node
 * ExpenseTrackerData/<uid>, with totals and a calendar filter, and lets the user edit or delete an
 * entry. onViewCreated binds the adapter to dataList, builds the database reference and attaches
 * one value listener through getDataFromFirebase. Every snapshot rebuilds both lists, the expense,
 * income and balance totals, and the calendar's selected date. Picking a calendar day narrows
 * dataList to entries whose date string matches, using mainDataList as the unfiltered source.
 * Tapping an entry opens a bottom sheet whose edit and delete actions write to that entry's child
 * node and then reattach the listener.
 */
package com.alsaren.expense.expensetracker.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.activities.AddDataActivity
import com.alsaren.expense.expensetracker.adapters.HomeAdapter
import com.alsaren.expense.expensetracker.databinding.FragmentHomeBinding
import com.alsaren.expense.expensetracker.listeners.onExpenseClickListener
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.pixplicity.easyprefs.library.Prefs
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar

class HomeFragment : Fragment(),onExpenseClickListener {
    lateinit var binding: FragmentHomeBinding
    private lateinit var adapter: HomeAdapter
    private var mAuth: FirebaseAuth? = null
    private var mExpenseDatabase: DatabaseReference? = null
    /**
     * Reset to zero at the start of every snapshot, so totals never build up across reloads.
     */
    var totalsumexpense=0.0
    var totalsumincome=0.0
    var balance=0.0
    /**
     * Holds what the list shows. The adapter keeps this same object, so the code clears and
     * refills it in place and never reassigns it.
     */
    var dataList:MutableList<DataModel> = ArrayList()
    /**
     * Holds every entry from the latest snapshot, in the same order as dataList. The calendar
     * filter copies matches from here, so an earlier filter never loses entries.
     */
    var mainDataList:MutableList<DataModel> = ArrayList()
    /**
     * The listener currently registered, kept so that a reload or onDestroyView can detach it.
     */
    private var dataListener: ValueEventListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding= FragmentHomeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAuth = FirebaseAuth.getInstance()
        // Must run before any snapshot arrives, because onDataChange calls notifyDataSetChanged on
        // the lateinit adapter.
        setUpRecyclerView()
        val mCurrentUser = mAuth?.currentUser
        // With no signed-in user the reference stays null, so getDataFromFirebase and the edit and
        // delete writes do nothing through their safe calls.
        if (mAuth?.currentUser != null) {
            val uid = mCurrentUser!!.uid
            mExpenseDatabase =
                FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData").child(uid)

        }
        getDataFromFirebase()
        binding.addNew.setOnClickListener {
            startActivity(Intent(requireContext(),
                AddDataActivity::class.java))
        }
        binding.calendarView.setOnDateChangedListener { widget, date, selected ->
            // Entries store their date as dd-MM-yyyy
            val df: NumberFormat = DecimalFormat("00")
            // The "00" pattern zero-pads each part, so day 5, month 3, year 2024 gives
            // "05-03-2024". A four-digit year passes through unchanged.
            val sampleDate = (df.format(date.day.toLong()).toString() + "-"
                    + df.format((date.month.toLong())).toString() + "-"
                    + df.format(date.year.toLong()).toString())
            dataList.clear()
            Log.d("TAG", "onViewCreated: $sampleDate  "+mainDataList.size)
            for (model in mainDataList) {
                Log.d("TAG", "onViewCreated: Date ${model.date}")
                // This is an exact string match, so a stored date without zero padding, such as
                // "5-3-2024", is never shown for that day.
                if (model.date.equals(sampleDate)){
                    dataList.add(model)
                }
            }



            Log.d("TAG", "onViewCreated: ${dataList.size}")
            adapter.notifyDataSetChanged()

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches on view teardown so that later snapshots don't write to the binding of a
        // destroyed view.
        dataListener?.let { mExpenseDatabase?.orderByPriority()?.removeEventListener(it) }
    }

    fun getDataFromFirebase()
    {

        // One listener at a time: a reload after an edit or delete replaces the last one.
        dataListener?.let { mExpenseDatabase?.orderByPriority()?.removeEventListener(it) }
        // addValueEventListener returns the listener it registers, and that listener is stored for
        // later removal. It fires once with the current data and again on every change under the
        // node.
        dataListener = mExpenseDatabase?.orderByPriority()?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                totalsumexpense=0.0
                totalsumincome=0.0
                dataList.clear()
                mainDataList.clear()
                for (dsp in dataSnapshot.children) {
                    val data: DataModel = dsp.getValue(DataModel::class.java)!!
                    // Commas are removed before parsing, so "1,250.50" becomes "1250.50" and adds
                    // 1250.5 to a total.
                    data?.amount = data?.amount!!.replace(",","")
                    dataList.add(data)
                    mainDataList.add(data)
                    // Only the exact type "Expense" counts as an expense. Every other type,
                    // including null, is added to income.
                    if (data?.type.equals("Expense"))
                    {
                        totalsumexpense += data.amount?.toDouble() ?: 0.0
                    }
                    else
                    {
                        totalsumincome += data.amount?.toDouble() ?: 0.0
                    }


                }
                val totalsumexpenseString = totalsumexpense.toString()
                val totalsumincomeString = totalsumincome.toString()
                // For example, income 3000.0 and expense 1250.5 give a balance of 1749.5. Each
                // figure is shown as the stored currency, a space and the Double.toString output.
                balance=totalsumincome-totalsumexpense
                val balanceString = balance.toString()


                binding.expense.text = Prefs.getString("currency", "")+" "+totalsumexpenseString
                binding.income.text = Prefs.getString("currency", "")+" "+totalsumincomeString
                binding.balance.text = Prefs.getString("currency", "")+" "+balanceString


                // Both lists are reversed together so their order stays identical. After this,
                // last() is the first child in priority order.
                dataList?.reverse()
                mainDataList?.reverse()
                adapter.notifyDataSetChanged()
                if (dataList.isNotEmpty()) {
                    // Parses the stored dd-MM-yyyy string by position, so "05-03-2024" gives day
                    // 5, month 3, year 2024, passed to CalendarDay.from unchanged. Setting
                    // currentDate also moves the visible month to that date.
                    val date = dataList?.last()?.date
                    val split = date?.split("-")
                    val day = split?.get(0)?.toInt()
                    val month = split?.get(1)?.toInt()
                    val year = split?.get(2)?.toInt()
                    binding.calendarView.selectedDate= CalendarDay.from(year!!,month!!,day!!)
                    binding.calendarView.currentDate=CalendarDay.from(year,month,day)
                }
                else
                {
                    val instance = Calendar.getInstance()
                    val day = instance.get(Calendar.DAY_OF_MONTH)
                    val year = instance.get(Calendar.YEAR)
                    // Calendar.MONTH counts from zero, hence month+1 below, so today is passed to
                    // CalendarDay.from in the same numbering as the stored month.
                    val month = instance.get(Calendar.MONTH)
                    Log.d("TAG", "onDataChange: ${year}-${month}-${day}")
                    binding.calendarView.selectedDate= CalendarDay.from(year,month+1,day)
                    binding.calendarView.currentDate=CalendarDay.from(year,month+1,day)
                }



            }

            override fun onCancelled(error: DatabaseError) {
                // A cancelled read only shows the message; the lists and totals keep their
                // previous contents.
                Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
            }
        })


    }
    private fun setUpRecyclerView() {
        // The adapter gets dataList itself and this fragment as its click listener, which routes
        // taps to onExpenseClick.
        adapter= HomeAdapter(dataList, requireContext(),this@HomeFragment)
        binding.rec.adapter= adapter
    }

    override fun onExpenseClick(model: DataModel) {
        bottomSheet(model)
    }
    /**
     * Shows the entry's category and date, with edit and delete actions that both close the sheet
     * before continuing.
     */
    private fun bottomSheet(model: DataModel)
    {
        val categoryDialog=BottomSheetDialog(requireContext(),R.style.CustomBottomSheetDialogTheme)
        val layout:View=layoutInflater.inflate(R.layout.home_bottomsheet_dialog,null)
        categoryDialog.setContentView(layout)
        // Clears the window's default background so that only the inflated layout is drawn.
        categoryDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        categoryDialog.show()
        val tvTitle:TextView=layout.findViewById(R.id.tv_dialog_title)
        val tvDate:TextView=layout.findViewById(R.id.tv_dialog_date)
        val edit:RelativeLayout=layout.findViewById(R.id.edit)
        val delete:RelativeLayout=layout.findViewById(R.id.delete)
        tvTitle.text=model.category
        tvDate.text=model.date
        // Deletion needs a second confirmation in a dialog that cannot be cancelled by touch or
        // back; only its delete or close button dismisses it.
        delete.setOnClickListener { categoryDialog.dismiss()
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.delete_document_dialog)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.findViewById<View>(R.id.tv_delete).setOnClickListener {
                dialog.dismiss()

                // Removes the whole child node keyed by the entry id. The completion callback only
                // logs, and the reload below runs without waiting for it.
                mExpenseDatabase?.child(model.id!!)
                    ?.removeValue({ error, ref ->
                        Log.d(
                            "ManageCategoryActivity",
                            "onItemClick: " + error?.message
                        )
                    })
                // Reattaching the listener delivers a fresh snapshot, and the active value
                // listener also fires once the removal is applied.
                getDataFromFirebase()
            }
            dialog.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

            edit.setOnClickListener {
                categoryDialog.dismiss()
                editData(model)
            }
        }

    /**
     * Opens a dialog prefilled from the entry and writes the changed fields back to the entry's
     * node on confirmation.
     */
    private fun editData(model:DataModel) {
        val dialog=Dialog(requireContext())
        dialog.setContentView(R.layout.edit_home_expense)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        val spinner=dialog.findViewById<Spinner>(R.id.expenseSpinner)
        val category=dialog.findViewById<TextInputEditText>(R.id.category)
        val amount=dialog.findViewById<TextInputEditText>(R.id.amount)
        val note=dialog.findViewById<TextInputEditText>(R.id.desc)
        val tvDone=dialog.findViewById<TextView>(R.id.tv_done)
        val tvCancel=dialog.findViewById<TextView>(R.id.tv_cancel)
        category.setText(model.category)
        amount.setText(model.amount)
        note.setText(model.note)
        // indexOf returns -1 for a type missing from the array, so coerceAtLeast(0) falls back to
        // the first option.
        spinner.setSelection(resources.getStringArray(R.array.expense_array).indexOf(model.type).coerceAtLeast(0))
        tvDone.setOnClickListener {

            val type = resources.getStringArray(R.array.expense_array)[spinner.selectedItemPosition]
            // Only an exactly empty field is rejected. On either message the dialog stays open so
            // the user can correct the input.
            if(category.text.toString()=="")
            {
                Toast.makeText(requireContext(),"Please enter category",Toast.LENGTH_SHORT).show()

            }
            else if(amount.text.toString()=="")
            {
                Toast.makeText(requireContext(),"Please enter amount",Toast.LENGTH_SHORT).show()

            }
            else {
                dialog.dismiss()
                val userRef= mExpenseDatabase?.child(model.id!!)
                // Only these four fields are written, so date, id and any other stored fields keep
                // their values. The amount is saved as typed, and commas are stripped on the next
                // read.
                val updates: Map<String, Any> = mapOf(
                    "type" to type,
                    "category" to category.text.toString(),
                    "amount" to amount.text.toString(),
                    "note" to note.text.toString()
                )

                userRef?.updateChildren(updates)
                    ?.addOnSuccessListener {
                        // Reloads only after the write succeeds, so the lists and totals show the
                        // saved values.
                        getDataFromFirebase()
                    }
                    ?.addOnFailureListener { e ->
                        Log.w("ManageCategoryActivity", "Error updating user data", e)
                    }
            }
        }
        tvCancel.setOnClickListener{dialog.dismiss()}
        dialog.show()
    }

}
