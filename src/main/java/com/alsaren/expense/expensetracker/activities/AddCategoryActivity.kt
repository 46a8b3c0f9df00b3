/*
 * Lets a signed-in user create a category by picking an icon from a bottom-sheet grid, choosing a
 * type from a spinner and typing a name. The record is then written under CategoryData/<uid> in
 * the Realtime Database. The activity acts as its own item-click listener: the grid reports a
 * position, and onItemClick turns it into iconName through cateList. Saving is blocked until an
 * icon has been chosen and the name is not empty.
 */
package com.alsaren.expense.expensetracker.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.adapters.BottomSheetAdapter
import com.alsaren.expense.expensetracker.databinding.ActivityAddCategoryBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.pojo.CategoryModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import java.util.ArrayList

class AddCategoryActivity : AppCompatActivity(), ItemClickListener {
    lateinit var binding:ActivityAddCategoryBinding
    private var mAuth: FirebaseAuth? = null
    private var cateDatabase: DatabaseReference? = null
    var cateList: ArrayList<String> = ArrayList<String>()
    /**
     * Set only by onItemClick. The save handler writes nothing until it is true, and by then
     * iconName holds the chosen drawable's name.
     */
    var iconAdded: Boolean = false
    var iconName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mAuth = FirebaseAuth.getInstance()
        val currentUser = mAuth?.currentUser
        if (mAuth?.currentUser != null) {
            val uid = currentUser!!.uid
            // Each user's categories are kept under their own node, CategoryData/<uid>.
            cateDatabase = FirebaseDatabase.getInstance().reference.child("CategoryData").child(uid)
        }
        //back button
        binding.back.setOnClickListener {
            onBackPressed()
        }
        //SAVE BUTTON
        binding.saveData.setOnClickListener {
            if (iconAdded) {
                // push() creates a new unique child key on the client. The same key is stored
                // inside the model, so the record carries its own ID.
                val recID: String? = cateDatabase?.push()?.key
                val dataRef = cateDatabase?.child(recID!!)
                val expense = resources.getStringArray(R.array.expense_array)
                // The spinner's selected position indexes R.array.expense_array, so both must list
                // the types in the same order.
                val expenseSelected = expense[binding.expenseSpinner.selectedItemPosition]
                val cate = binding.category.text.toString()
                // An empty name marks the field with an error and returns before anything is
                // written.
                if (TextUtils.isEmpty(cate)) {
                    binding.category.error = "Category required.."
                    binding.category.requestFocus()
                    return@setOnClickListener
                }
                val dataModel = CategoryModel(recID, expenseSelected, cate, iconName, true)
                dataRef?.setValue(dataModel)
                // setValue is not awaited. The activity closes at once while the write finishes in
                // the background, or stays queued in the local cache when offline.
                finish()
            } else {
                Toast.makeText(this, "Please add icon...", Toast.LENGTH_SHORT).show()
            }
        }
        //Icon click
        binding.icon.setOnClickListener {
            bottomSheet()
        }
        // Filling the list here means the grid and onItemClick read the same order, so a clicked
        // position maps to the right name.
        addIcons()
    }

    //add icons to the arrayList
    private fun addIcons() {
        cateList.add("electronics")
        cateList.add("laundry")
        cateList.add("liquor")
        cateList.add("restaurant")
        cateList.add("party")

        cateList.add("fuel")
        cateList.add("maintenance")
        cateList.add("education")
        cateList.add("institute")
        cateList.add("donate")

        cateList.add("salary")
        cateList.add("gifts")
        cateList.add("wages")
        cateList.add("interest")
        cateList.add("savings")

        cateList.add("allownce")
        cateList.add("grocery")
        cateList.add("gifts")
        cateList.add("development")
        cateList.add("sport")

        cateList.add("cafe")
        cateList.add("health")
        cateList.add("commute")

    }

    //bottom sheet dialog
    private fun bottomSheet() {
        val dialog = BottomSheetDialog(
            this@AddCategoryActivity,
            R.style.CustomBottomSheetDialogTheme
        )
        val view: View = layoutInflater.inflate(R.layout.bottomsheet_dialog, null)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val rec = view.findViewById<RecyclerView>(R.id.rec)
        // The activity is passed as the click listener, so a tap in the four-column grid comes
        // back to onItemClick with its list position.
        val adapter = BottomSheetAdapter(cateList, this@AddCategoryActivity, this)
        rec.layoutManager = GridLayoutManager(this, 4)
        rec.adapter = adapter
    }

    override fun onItemClick(position: Int) {
        iconAdded = true
        val name: String = cateList[position]
        iconName = name
        // The name is looked up as a drawable resource. For example, position 3 gives "restaurant"
        // and resolves to R.drawable.restaurant, while getIdentifier returns 0 when no drawable
        // has that name.
        val picID = resources.getIdentifier(name, "drawable", packageName)
        binding.icon.setImageResource(picID)
    }
}
