package com.alsaren.expense.expensetracker.utils

import android.content.Context
import android.widget.Toast
import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.listeners.Calculator
import org.json.JSONObject
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Keeps the typed formula ("a", "a op" or "a op b") and reports every change through
 * Calculator.showNewResult. Only one binary operation is held at a time: a second operator first
 * evaluates a complete "a op b". A leading "-" on either number makes it negative.
 */
class CalculatorImpl(
    private val calculator: Calculator,
    private val context: Context,
    private val decimalSeparator: String,
    private val groupingSeparator: String,
    savedState: String
) {

    /**
     * Holds the formula exactly as shown, with the configured separators, e.g. "1,234.5+-6".
     */
    private var input = ""

    // Results show grouping and up to ten fraction digits, without trailing zeros.
    private val formatter = DecimalFormat("#,##0.##########", DecimalFormatSymbols(Locale.US).also {
        // Only the first character of each separator is used, so both strings must be non-empty.
        it.decimalSeparator = decimalSeparator[0]
        it.groupingSeparator = groupingSeparator[0]
    })

    val calculatorStateJson: JSONObject
        get() = JSONObject().put(INPUT, input)

    init {
        // An empty state means a fresh calculator. A saved one is shown at once, so showNewResult
        // already fires during construction.
        if (savedState.isNotEmpty()) {
            show(JSONObject(savedState).optString(INPUT))
        }
    }

    fun numpadClicked(id: Int) {
        val key = when (id) {
            R.id.digit0 -> "0"
            R.id.digit1 -> "1"
            R.id.digit2 -> "2"
            R.id.digit3 -> "3"
            R.id.digit4 -> "4"
            R.id.digit5 -> "5"
            R.id.digit6 -> "6"
            R.id.digit7 -> "7"
            R.id.digit8 -> "8"
            R.id.digit9 -> "9"
            R.id.digit00 -> "00"
            R.id.decimal -> decimalSeparator
            else -> return
        }
        // The separator is added only once per number, and one typed first reads as "0.".
        val number = currentNumber()
        if (key == decimalSeparator && number.contains(decimalSeparator)) return
        // With input "5+", a separator gives "5+0.".
        show(input + (if (key == decimalSeparator && number.isEmpty()) "0" else "") + key)
    }

    fun handleOperation(operation: String) {
        // Operation names not in OPERATIONS are ignored.
        val symbol = OPERATIONS[operation] ?: return
        val (a, op, b) = split()
        // Chaining example: with "12+5", pressing multiply shows "17×". A division by zero leaves
        // the input unchanged.
        when {
            // With no valid first number (empty input or a lone "-"), operators do nothing.
            parse(a) == null -> return
            // No second number yet: the new operator replaces the trailing one.
            op == null || parse(b) == null -> show(a + symbol)
            else -> calculate(a, op, b)?.let { show(formatter.format(it) + symbol) }
        }
    }

    fun handleEquals() {
        val (a, op, b) = split()
        val first = parse(a) ?: return
        val result = when {
            op == null -> first
            // A trailing % takes a percent of the first number, e.g. "50%" gives 0.5. Any other
            // trailing operator is dropped.
            parse(b) == null -> if (op == "%") first.movePointLeft(2) else first
            // What can't be computed is cleared.
            else -> calculate(a, op, b) ?: return show("")
        }
        // Example output: 1234.5 shows as "1,234.5" with comma grouping.
        show(formatter.format(result))
    }

    fun handleClear() {
        // Removes one character, which may be a digit, an operator or a minus sign.
        show(input.dropLast(1))
    }

    fun handleReset() {
        show("")
    }

    /** Negates the number being typed; returns true so a long click is consumed. */
    fun turnToNegative(): Boolean {
        val (a, op, b) = split()
        val number = if (op == null) a else b
        if (number.isNotEmpty()) {
            // Example: "12+5" becomes "12+-5", and a second press restores "12+5".
            val negated = if (number.startsWith("-")) number.drop(1) else "-$number"
            show(if (op == null) negated else a + op + negated)
        }
        return true
    }

    /** Evaluates a op b, or shows the divide-by-zero error and returns null. */
    private fun calculate(a: String, op: String, b: String): BigDecimal? {
        val x = parse(a) ?: return null
        val y = parse(b) ?: return null
        // % gives x·y/100, e.g. 200 % 15 = 30. Division is the else branch.
        return when (op) {
            "+" -> x.add(y)
            "-" -> x.subtract(y)
            "×" -> x.multiply(y)
            "%" -> x.multiply(y).movePointLeft(2)
            else -> if (y.signum() == 0) {
                Toast.makeText(context, context.getString(R.string.formula_divide_by_zero_error), Toast.LENGTH_SHORT).show()
                null
            } else {
                // DECIMAL64 limits the result to 16 significant digits, so 1÷3 cannot fail on a
                // non-terminating expansion.
                x.divide(y, MathContext.DECIMAL64)
            }
        }
    }

    /** Splits the input at its operator; a "-" at the very start belongs to the first number. */
    private fun split(): Triple<String, String?, String> {
        // The search starts at index 1 so a leading minus stays in the first number. The first
        // operator wins, so "12+-5" splits into "12", "+" and "-5".
        val index = (1 until input.length).firstOrNull { input[it] in "+-×÷%" }
            ?: return Triple(input, null, "")
        return Triple(input.substring(0, index), input[index].toString(), input.substring(index + 1))
    }

    private fun currentNumber(): String = split().let { (a, op, b) -> if (op == null) a else b }

    /**
     * Returns null for "", "-" or anything BigDecimal rejects. A trailing separator, as in "5.",
     * still parses as 5.
     */
    private fun parse(number: String): BigDecimal? = try {
        val plain = if (groupingSeparator.isEmpty()) number else number.replace(groupingSeparator, "")
        BigDecimal(plain.replace(decimalSeparator, "."))
    } catch (e: NumberFormatException) {
        null
    }

    private fun show(value: String) {
        input = value
        // Every change reaches the listener, including the restore in init.
        calculator.showNewResult(value, context)
    }

    companion object {
        private const val INPUT = "input"
        private val OPERATIONS = mapOf(
            "plus" to "+", "minus" to "-", "multiply" to "×", "divide" to "÷", "percent" to "%"
        )
    }
}
