/*
 * Lists expense records, each row showing its category, its type, its amount with the stored
 * currency in front, and an icon found by name among the app's drawables. Only the row's more
 * button is wired to a click, and it hands the whole record, not its position, to the optional
 * listener.
 */
package com.alsaren.expense.expensetracker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.databinding.LayoutHomeAdapterBinding
import com.alsaren.expense.expensetracker.listeners.onExpenseClickListener
import com.alsaren.expense.expensetracker.pojo.DataModel
import com.pixplicity.easyprefs.library.Prefs

class HomeAdapter(
    private val list: List<DataModel>,
    val context: Context,
    val expenseClicked: onExpenseClickListener? = null
) :
    RecyclerView.Adapter<HomeAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: LayoutHomeAdapterBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: DataModel,
            context: Context
        ) {
            binding.nameTv.text = model.category
            binding.catTv.text = model.type
            // The currency is read from preferences on every bind, so a changed setting shows on
            // rows as they are rebound; for example, stored USD and an amount whose text is 12.5
            // give "USD 12.5".
            binding.price.text = Prefs.getString("currency", "") + " " + model.amount.toString()
            val reso = context.resources
            val drawable = reso.getIdentifier(model.icon, "drawable", context.packageName)
            binding.img.setImageResource(drawable)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            LayoutHomeAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item, context)
        holder.binding.more.setOnClickListener {
            // With no listener set, the tap is ignored.
            expenseClicked?.onExpenseClick(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size

    }


}
