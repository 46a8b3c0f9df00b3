/*
 * Shows a list of drawable names as icons, one per row, and reports taps by position. Each name is
 * looked up at bind time as a drawable resource in the app's own package. The optional listener
 * receives the tapped index, so the caller can read the name back from the same list it passed in.
 */
package com.alsaren.expense.expensetracker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaren.expense.expensetracker.databinding.IconLayoutBinding
import com.alsaren.expense.expensetracker.listeners.ItemClickListener

import java.util.ArrayList

class BottomSheetAdapter(
    private val list: ArrayList<String>,
    val context: Context,
    private val itemClickListener: ItemClickListener? = null

) :
    RecyclerView.Adapter<BottomSheetAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: IconLayoutBinding,val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: String
                 ,context: Context) {
            var reso = context.resources
            // Turns the string into a resource id at run time; getIdentifier returns 0 when no
            // drawable has that name.
            var drawable = reso.getIdentifier(model,"drawable",context.packageName)
            binding.icon.setImageResource(drawable)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var binding = IconLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding,context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var item = list.get(position)
        holder.bind(item,context)
        holder.itemView.setOnClickListener {
            if (itemClickListener != null){
                itemClickListener!!.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
