/*
 * Builds its currency list when the dialog is created, by reflecting over R.drawable for flag_
 * fields and matching each suffix to a java.util.Currency. all holds the full sorted list, and
 * shown holds the filtered view the adapter reads; the search watcher refills shown from all on
 * every edit. A row tap reads shown and passes name, code, symbol and flag id to the listener
 * given to setListener, if one is set. newInstance puts the title into the arguments that
 * onCreateDialog reads.
 */
package com.alsaren.expense.expensetracker.currencypicker

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.alsaren.expense.expensetracker.R

import java.util.Currency
import java.util.Locale

/**
 * Dialog listing every currency that has flag_<code> art; the search field narrows it by name or
 * code. A tap only reports the choice, the listener decides when to dismiss.
 */
class CurrencyPicker : DialogFragment() {

    /**
     * flag is the drawable resource id read from R.drawable.
     */
    private class Item(val name: String, val code: String, val symbol: String, val flag: Int)

    private var listener: CurrencyPickerListener? = null
    private val all = ArrayList<Item>()
    private val shown = ArrayList<Item>()

    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int = shown.size
        override fun getItem(position: Int): Any = shown[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused, and only its icon and title are reset.
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.row, parent, false)
            row.findViewById<ImageView>(R.id.row_icon).setImageResource(shown[position].flag)
            row.findViewById<TextView>(R.id.row_title).text = shown[position].name
            return row
        }
    }

    fun setListener(listener: CurrencyPickerListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list follows the flag art in R; codes java.util.Currency doesn't know are skipped.
        all.clear()
        // Fields are sorted by name, so the list runs in flag-name order; for example, flag_usd
        // becomes the code USD.
        R.drawable::class.java.fields.filter { it.name.startsWith("flag_") }.sortedBy { it.name }
            .mapNotNullTo(all) { field ->
                val currency = try {
                    // getInstance throws IllegalArgumentException for a code it doesn't know; that
                    // maps to null and drops the field.
                    Currency.getInstance(field.name.removePrefix("flag_").uppercase())
                } catch (e: IllegalArgumentException) {
                    null
                }
                currency?.let {
                    // getInt(null) reads the static int field, which is the drawable id; the
                    // symbol depends on the device's default locale.
                    Item(it.displayName, it.currencyCode, it.getSymbol(Locale.getDefault()), field.getInt(null))
                }
            }
        shown.clear()
        shown.addAll(all)

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.currency_picker, null)
        val listView = view.findViewById<ListView>(R.id.currency_code_picker_listview)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = shown[position]
            listener?.onSelectCurrency(item.name, item.code, item.symbol, item.flag)
        }

        view.findViewById<EditText>(R.id.currency_code_picker_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Matching ignores case. An empty or blank query matches every item, since every
                // string contains the empty string.
                val query = s.toString().trim()
                shown.clear()
                all.filterTo(shown) { it.name.contains(query, true) || it.code.contains(query, true) }
                adapter.notifyDataSetChanged()
            }
        })

        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setView(view)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(dialogTitle: String): CurrencyPicker {
            val picker = CurrencyPicker()
            picker.arguments = Bundle().apply { putString("title", dialogTitle) }
            return picker
        }
    }
}
