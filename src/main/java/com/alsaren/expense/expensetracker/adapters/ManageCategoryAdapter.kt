/*
 * Lists categories for editing, each row showing name, type and an icon looked up by drawable
 * name. Each row has two buttons that report the row's position: edit goes to the edit listener
 * and delete goes to the item click listener. The owner must map that index back into the same
 * list it passed in. The delete listener may be left null, in which case taps on delete are
 * ignored.
 */
package com.alsaren.expense.expensetracker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.databinding.LayoutManageCategoriesBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.listeners.onEditClickListener
import com.alsaren.expense.expensetracker.pojo.CategoryModel

import java.util.ArrayList

class ManageCategoryAdapter(
    private val list: ArrayList<CategoryModel>,
    val context: Context,
    val itemClickListener: ItemClickListener? = null,
    val editClicked: onEditClickListener? = null
) :
    RecyclerView.Adapter<ManageCategoryAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: LayoutManageCategoriesBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: CategoryModel, context: Context) {
            binding.nameTv.text = model.categoryName
            binding.catTv.text = model.type
            val reso = context.resources
            // categoryImg holds a drawable name, not an id; getIdentifier returns 0 when nothing
            // matches.
            val drawable = reso.getIdentifier(model.categoryImg, "drawable", context.packageName)
            binding.img.setImageResource(drawable)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutManageCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding,context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item,context)
        // Edit and delete each pass the position bound here rather than the model itself.
        holder.binding.edit.setOnClickListener {
           editClicked!!.onEditClick(position)
        }
        holder.binding.delete.setOnClickListener {
            if (itemClickListener != null){
                itemClickListener!!.onItemClick(position)
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

}
