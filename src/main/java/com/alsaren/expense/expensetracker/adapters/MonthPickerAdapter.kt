/*
 * Renders a row of month chips and highlights whichever ones are flagged as selected. Each bind
 * reads the model's seleted flag and picks either a filled background with white text or the other
 * background with black text. The highlight therefore follows the data only after the owner
 * updates the flags and notifies the adapter. Taps report the position to itemClickListener, which
 * is a var and can be set after construction.
 */
package com.alsaren.expense.expensetracker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.databinding.MonthPickerAdapterLayoutBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener
import com.alsaren.expense.expensetracker.pojo.MonthPickerModel

import java.util.ArrayList

class MonthPickerAdapter(
    private val list: ArrayList<MonthPickerModel>,
    val context: Context,
    var itemClickListener: ItemClickListener? = null

) :
    RecyclerView.Adapter<MonthPickerAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: MonthPickerAdapterLayoutBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: MonthPickerModel,
            context: Context
        ) {
            binding.monthTxt.text = model.month

            // Both branches set the background and the text colour, so a recycled view never keeps
            // the look of the other state.
            if (model.seleted==true){
                binding.mainRel.setBackgroundResource(R.drawable.rounded_month_filled_bg)
                binding.monthTxt.setTextColor(context.getColor(R.color.white))
            }
            else{
                binding.mainRel.setBackgroundResource(R.drawable.round_btn_bg)
                binding.monthTxt.setTextColor(context.getColor(R.color.black))
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = MonthPickerAdapterLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var item = list.get(position)
        holder.bind(item, context)
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
