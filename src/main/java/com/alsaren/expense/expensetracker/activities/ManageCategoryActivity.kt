/*
 * Keeps list, the array the adapter draws from, in step with the signed-in user's CategoryData
 * node through a value listener that stays registered. Edit and delete taps arrive here as adapter
 * positions through the two listener interfaces, and each one only writes to the database. The
 * change event that follows then rebuilds list. With no signed-in user, onCreate returns before
 * ref is set, so the list stays empty.
 */
package com.alsaren.expense.expensetracker.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.adapters.ManageCategoryAdapter
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.listeners.onEditClickListener
import com.alsaren.expense.expensetracker.pojo.CategoryModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Lists the user's categories; edit renames one, delete removes it. The list follows the database.
 */
class ManageCategoryActivity : AppCompatActivity(), ItemClickListener, onEditClickListener {
    /**
     * Points at CategoryData/<uid> and is assigned only after a user id is found; both tap
     * handlers address children of it by category id.
     */
    lateinit var ref: DatabaseReference
    lateinit var adapter: ManageCategoryAdapter
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    var list = ArrayList<CategoryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_category)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        // The adapter receives the same list object and this activity, which implements both click
        // listeners.
        adapter = ManageCategoryAdapter(list, this, this, this)
        findViewById<RecyclerView>(R.id.rec).adapter = adapter

        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        ref = FirebaseDatabase.getInstance().reference.child("CategoryData").child(uid)
        ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Rebuilt on every change, so edits and deletes show without further work.
                list.clear()
                for (dsp in dataSnapshot.children) {
                    // A child that doesn't map to CategoryModel gives null and is skipped, so the
                    // row count can be lower than the child count.
                    dsp.getValue(CategoryModel::class.java)?.let { list.add(it) }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.d("TAG", "onCancelled: ${databaseError.message}")
            }
        })
    }

    // Rename: a dialog prefilled with the current name; an empty name changes nothing.
    override fun onEditClick(position: Int) {
        // Positions index list, which mirrors the adapter's rows in snapshot order.
        val model = list[position]
        val editText = EditText(this)
        editText.setText(model.categoryName)
        AlertDialog.Builder(this)
            .setView(editText)
            .setPositiveButton("Update") { _, _ ->
                val newName = editText.text.toString()
                if (newName.isNotEmpty()) {
                    // Only the categoryName field is written, and other fields of the node stay as
                    // they are; the value listener then redraws the row.
                    ref.child(model.id!!).updateChildren(mapOf("categoryName" to newName))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // Delete: the listener above drops the row once the node is gone.
    override fun onItemClick(position: Int) {
        val model = list[position]
        // The completion callback logs the id followed by the error message, or by nothing on
        // success.
        ref.child(model.id!!).removeValue { error, _ ->
            Log.d("TAG", "onItemClick: removed ${model.id} ${error?.message ?: ""}")
        }
    }
}
