/*
 * Lets a signed-in user record one expense or income entry in the Firebase Realtime Database, with
 * the amount typed on an on-screen calculator keypad instead of the system keyboard. onCreate
 * builds per-user references and then calls getSpinnerData, which listens to the user's categories
 * and fills the category spinner for whichever type is selected. The keypad buttons drive a
 * CalculatorImpl, which writes results back through showNewResult. insertData reads both spinners
 * and the amount, evaluates any pending formula, and pushes a DataModel under the user's node
 * before closing.
 */
package com.alsaren.expense.expensetracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.databinding.ActivityAddDataBinding
import com.alsaren.expense.expensetracker.listeners.Calculator
import com.alsaren.expense.expensetracker.pojo.CategoryModel
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.alsaren.expense.expensetracker.utils.CalculatorImpl
import com.alsaren.expense.expensetracker.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date

class AddDataActivity : AppCompatActivity(), Calculator {


    lateinit var binding:ActivityAddDataBinding

    /**
     * Both references stay null when nobody is signed in, so the category listener is never
     * attached and no entry can be saved.
     */
    private var mAuth: FirebaseAuth? = null
    private var mExpenseDatabase: DatabaseReference? = null
    private var categoryDatabase: DatabaseReference? = null
    /**
     * Rebuilt in full on every category change; the two string lists back the category spinner,
     * split by the category's type.
     */
    val categoryList = java.util.ArrayList<CategoryModel>()
    val expenseCatList = java.util.ArrayList<String>()
    val incomeCatList = java.util.ArrayList<String>()
    private lateinit var calc: CalculatorImpl
    private var categoryListener: ValueEventListener? = null

    /**
     * Position chosen in the type spinner: 0 shows and saves expense categories, any other
     * position income ones.
     */
    var item:Int = 0

    private var decimalSeparator: String = "."
    private var groupingSeparator: String = ","

    /**
     * Calculator state restored from the bundle; it must be set before calculator() builds
     * CalculatorImpl, which receives it as its starting state.
     */
    private var saveCalculatorState: String = ""

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)

        // Save calculator state
        bundle.putString("calculatorState", calc.calculatorStateJson.toString())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDataBinding.inflate(layoutInflater)
        setContentView(binding.root)


        mAuth = FirebaseAuth.getInstance()
        val mUser: FirebaseUser? = mAuth?.currentUser


        if (mAuth?.currentUser != null) {

            val uId = mUser!!.uid

            // Categories and entries are stored under separate roots, each keyed by the user's
            // uid.
            categoryDatabase = FirebaseDatabase.getInstance().reference.child("CategoryData").child(uId)
            mExpenseDatabase = FirebaseDatabase.getInstance().reference.child("ExpenseTrackerData").child(uId)

        }


        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.saveData.setOnClickListener {

            insertData()

        }

        binding.addCate.setOnClickListener {
            startActivity(Intent(this,AddCategoryActivity::class.java))
        }

        getSpinnerData()

        if (savedInstanceState != null) {
            // Read back as a CharSequence although it was stored with putString, then cast to
            // String.
            saveCalculatorState = savedInstanceState.getCharSequence("calculatorState") as String
        }

        // Runs after the restore above so the calculator starts from the saved state.
        calculator()


    }



    override fun onDestroy() {
        // Detaching the listener stops later category updates from reaching this destroyed
        // activity's views.
        categoryListener?.let { categoryDatabase?.removeEventListener(it) }
        super.onDestroy()
    }

    private fun calculator(){

        // Focus shows the custom keypad and hides the soft keyboard; losing focus hides the keypad
        // again.
        binding.amount.setOnFocusChangeListener { view, b ->

            if (b){
                Utils.hideKeyboard(this,binding.amount)
                binding.keyBoard.visibility = View.VISIBLE

            }else{

                binding.keyBoard.visibility = View.GONE

            }


        }

        binding.amount?.showSoftInputOnFocus = false

        binding.amount.setOnClickListener {

            Utils.hideKeyboard(this, binding.amount)
        }

        calc = CalculatorImpl(
            this,
            applicationContext,
            decimalSeparator,
            groupingSeparator,
            saveCalculatorState
        )


        binding.btnPlus.setOnClickOperation("plus")
        binding.btnMinus.setOnClickOperation("minus")
        binding.btnMultiply.setOnClickOperation("multiply")
        binding.btnDivide.setOnClickOperation("divide")
        binding.btnPercent.setOnClickOperation("percent")

        // The returned value of turnToNegative serves as the long-click result, telling Android
        // whether the press was consumed.
        binding.btnMinus.setOnLongClickListener {
            calc.turnToNegative()
        }

        binding.remove.setVibratingOnClickListener {
            calc.handleClear()
        }



        binding.btnClear.setVibratingOnClickListener {
            calc.handleReset()
        }

        // Every digit and decimal button sends its own view id, so one handler serves all twelve.
        getButtonIds().forEach {
            it.setVibratingOnClickListener {
                calc.numpadClicked(it.id)
            }
        }

        binding.btnEquals.setVibratingOnClickListener {
            calc.handleEquals()
        }



    }

    private fun getButtonIds() = arrayOf(
        binding.decimal, binding.digit00, binding.digit0, binding.digit1, binding.digit2,
        binding.digit3, binding.digit4, binding.digit5, binding.digit6, binding.digit7,
        binding.digit8, binding.digit9
    )



    private fun getSpinnerData(){
        //Get Category From database

        categoryListener = categoryDatabase?.addValueEventListener(object : ValueEventListener {
            // Called once with the current data and again on every change, so the lists are
            // cleared first to avoid duplicates.
            override fun onDataChange(snapshot: DataSnapshot) {


                categoryList.clear()
                expenseCatList.clear()
                incomeCatList.clear()

                for (snap in snapshot.children) {
                    val data: CategoryModel? = snap.getValue(CategoryModel::class.java)

                    // Each child must map to a CategoryModel; a null result throws here.
                    categoryList.add(data!!)
                }

                for (i in categoryList) {
                    // Only the exact type "Expense" goes to the expense list; any other value,
                    // null included, counts as income.
                    if (i.type == "Expense") {
                        expenseCatList.add(i.categoryName!!)
                    } else {
                        incomeCatList.add(i.categoryName!!)
                    }
                }

                // The type spinner listener is attached only after the category lists are filled,
                // and the category spinner shows the list of the chosen type (item).
                spinnerMethod()

                // Rebinds the category spinner to the fresh list for the type already chosen, so
                // new categories appear without reselecting.
                val categoryAdapter = ArrayAdapter(this@AddDataActivity, android.R.layout.simple_spinner_dropdown_item, if (item == 0) expenseCatList else incomeCatList)
                binding.categorySpinner.adapter = categoryAdapter

            }

            override fun onCancelled(error: DatabaseError) {

            }


        })
    }

    private fun spinnerMethod(){
        //Spinner Work
        binding.expenseSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Swapping the adapter resets the category selection to the new list's first entry, or
            // to none when that list is empty.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {

                item = position


                if (item == 0){


                    val categoryAdapter = ArrayAdapter(this@AddDataActivity, android.R.layout.simple_spinner_dropdown_item, expenseCatList)
                    binding.categorySpinner.adapter = categoryAdapter

                }
                else{


                    val categoryAdapter = ArrayAdapter(this@AddDataActivity, android.R.layout.simple_spinner_dropdown_item, incomeCatList)
                    binding.categorySpinner.adapter = categoryAdapter

                }


            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }


    }

    /**
     * Validates category and amount, then writes one entry and closes the screen.
     */
    private fun insertData() {

        // The stored type is the string at the type spinner's position in this array, so its order
        // must match the positions behind item.
        val spinnerArray = resources.getStringArray(R.array.expense_array)

        val type = spinnerArray[binding.expenseSpinner.selectedItemPosition]
        val category: String

        // item mirrors the type spinner: 0 selects the expense list, any other position the income
        // list, matching the adapter set in spinnerMethod. A type with no categories has nothing
        // selected, and nothing is saved.
        category = if (item == 0) {
            expenseCatList.getOrNull(binding.categorySpinner.selectedItemPosition)
        } else {
            incomeCatList.getOrNull(binding.categorySpinner.selectedItemPosition)
        } ?: return Toast.makeText(this, "Category required..", Toast.LENGTH_SHORT).show()

        var amount = binding.amount.text.toString()
        val description = binding.desc.text.toString()

        // An amount still holding an operator is evaluated first, so the stored value is the
        // result, and one that can't be computed is cleared. handleEquals reports back through
        // showNewResult, which rewrites the field, so the text is read again, before the check.
        for (op in listOf("+", "-", "×", "÷", "^", "%", "√")) {
            if (amount.contains(op)) {
                calc.handleEquals()
                amount = binding.amount.text.toString()
            }
        }

        // Only an empty field or the exact text "0" is rejected; focus on the field brings back
        // the keypad.
        if (TextUtils.isEmpty(amount) || amount == "0") {
            binding.amount.error = "Amount required.."
            binding.amount.requestFocus()

        } else {


            // With no signed-in user the save is silently skipped.
            if (mAuth!!.currentUser != null) {

                // push() makes a unique key on the client; it is both the child name and the id
                // kept inside the entry.
                val id = mExpenseDatabase!!.push().key

                // Two formats of the same moment: the full day-month-year date, and a month-year
                // string without the day.
                val postDate = SimpleDateFormat("dd-MM-yyyy").format(Date())

                val postMonth = SimpleDateFormat("MM-yyyy").format(Date())

                var img = ""

                // The last category whose name matches supplies the image; with no match img stays
                // empty.
                for (i in categoryList){
                    if (i.categoryName == category){

                        img =i.categoryImg!!

                    }
                }


                val data = DataModel(id!!, type, category, amount, description, postDate, postMonth,img)

                // The write is not awaited, so the toast and finish run before the server confirms
                // it.
                mExpenseDatabase!!.child(id).setValue(data)

                Toast.makeText(this, "Data ADDED", Toast.LENGTH_SHORT).show()
                finish()


            }
        }
    }


    /**
     * Callback from CalculatorImpl: puts the result in the amount field, moves the cursor to its
     * end and clears any "Amount required" error.
     */
    override fun showNewResult(value: String, context: Context) {

        binding.amount.setText(value)
        binding.amount?.setSelection(binding.amount.text?.length ?: 0)
        binding.amount?.error=null


    }


    /**
     * The callback runs first, then checkHaptic with the same view.
     */
    private fun View.setVibratingOnClickListener(callback: (View) -> Unit) {
        setOnClickListener {
            callback(it)
            checkHaptic(it)
        }
    }

    /**
     * The operation name is handed to CalculatorImpl's handleOperation on each tap.
     */
    private fun View.setOnClickOperation(operation: String) {
        setVibratingOnClickListener {
            calc.handleOperation(operation)
        }
    }

    private fun checkHaptic(view: View) {

    }

    override fun showNewFormula(value: String, context: Context) {

    }

}
