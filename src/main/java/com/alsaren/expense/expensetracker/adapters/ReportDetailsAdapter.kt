/*
 * Shows a list of DataModel entries as report rows in a RecyclerView, each with category, type,
 * amount and an icon. Rows are inflated from LayoutReportAdapterBinding and filled by
 * MyViewHolder.bind, and setFilter swaps in a new list.
 */
package com.alsaren.expense.expensetracker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.databinding.LayoutReportAdapterBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.pixplicity.easyprefs.library.Prefs

class ReportDetailsAdapter(private var list : ArrayList<DataModel>, val context: Context, val itemClickListener: ItemClickListener? = null): RecyclerView.Adapter<ReportDetailsAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: LayoutReportAdapterBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DataModel, context: Context) {
            binding.nameTv.text = model.category
            binding.catTv.text = model.type
            // The amount is prefixed with the stored "currency" preference and a space.
            binding.price.text = Prefs.getString("currency", "") + " " + model.amount
            // The drawable is looked up by the name held in model.icon, and getIdentifier returns
            // 0 when no drawable of that name exists.
            val resId =
                context.resources.getIdentifier(model.icon, "drawable", context.packageName)
            binding.img.setImageResource(resId)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: LayoutReportAdapterBinding = LayoutReportAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets the adapter's context, not the parent's.
        return MyViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val curr = list[position]
        holder.bind(curr, context)
    }

    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    fun setFilter(newList: ArrayList<DataModel>) {
        list = newList
        notifyDataSetChanged()
    }

}
