/*
 * First-run screen where the user must choose a currency before reaching MainActivity. Tapping the
 * spinner opens a CurrencyPicker dialog whose listener stores the chosen symbol in Prefs under
 * "currency" and shows code and symbol in the field. Proceed is blocked until that preference
 * holds a value.
 */
package com.alsaren.expense.expensetracker.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alsaren.expense.expensetracker.currencypicker.CurrencyPicker
import com.alsaren.expense.expensetracker.databinding.ActivityCurrencyBinding
import com.pixplicity.easyprefs.library.Prefs

class CurrencyActivity : AppCompatActivity() {


    lateinit var binding : ActivityCurrencyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Currency Screen
        binding.spinner.setOnClickListener {

            currencyPicker()

        }

        binding.proceedBtn.setOnClickListener {

            // A key never written returns the default, so proceed stays blocked until a currency
            // has been picked.
            if (Prefs.getString("currency", "")==""){

                Toast.makeText(this, "Please select currency first", Toast.LENGTH_SHORT).show()

            }
            else{


                startActivity(Intent(this,MainActivity::class.java))
                // Finishing keeps the back button from returning to this screen.
                finish()
            }

        }

    }


    private fun currencyPicker(){


        val picker = CurrencyPicker.newInstance("Select Currency")  // dialog title
        picker.setListener { name, code, symbol, flagDrawableResID ->

            Log.d("TAG", "currencyPicker: $name $code $symbol $flagDrawableResID")

            binding.currency.setText(code + " " + symbol)
            // Only the symbol is saved; the code appears in the field but is not stored.
            Prefs.putString("currency",symbol)

            picker.dismiss()

        }
        picker.show(supportFragmentManager, "CURRENCY_PICKER")
    }


}
