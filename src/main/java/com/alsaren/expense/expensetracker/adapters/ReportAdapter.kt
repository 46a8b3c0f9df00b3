/*
 * Lists report entries, each showing its category, a line built from the date field followed by
 * the word transactions, the amount with the stored currency in front, and an icon resolved by
 * drawable name. Tapping a row hands the whole record to the optional listener. setFilter swaps in
 * a new list and redraws everything, so the owner filters by building a fresh list and passing it
 * in.
 */
package com.alsaren.expense.expensetracker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.databinding.LayoutReportAdapterBinding
import com.alsaren.expense.expensetracker.listeners.onExpenseClickListener
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.pixplicity.easyprefs.library.Prefs

import java.util.ArrayList

class ReportAdapter(
    private var list: ArrayList<DataModel>,
    val context: Context,
    val itemClickListener: onExpenseClickListener? = null
) :
    RecyclerView.Adapter<ReportAdapter.MyViewHolder>() {


    class MyViewHolder(val binding: LayoutReportAdapterBinding,val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DataModel
                 ,context: Context) {
            binding.nameTv.text = model.category
            // With date text 12, this line reads "12 transactions".
            binding.catTv.text = model.date + " transactions"
            binding.price.text = Prefs.getString("currency", "") + " "+ model.amount
            var reso = context.resources
            var drawable = reso.getIdentifier(model.icon, "drawable", context.packageName)
            binding.img.setImageResource(drawable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var binding = LayoutReportAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyViewHolder(binding,context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var item = list.get(position)
        holder.bind(item,context)
        holder.itemView.setOnClickListener {
            if (itemClickListener!=null){
                itemClickListener!!.onExpenseClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the backing list reference rather than copying it, then signals a full reset, since
     * no per-item changes are worked out.
     */
    fun setFilter(newList: ArrayList<DataModel>){
        list = newList
        notifyDataSetChanged()
    }
}
