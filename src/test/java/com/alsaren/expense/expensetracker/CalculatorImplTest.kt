/*
 * Feeds key strings to CalculatorImpl and checks the last text it passes to showNewResult, which
 * the fake screen keeps in shown. One calculator lives through each test, so each expectation
 * builds on the state that earlier presses left, and a leading 'C' starts afresh. Formulas sent to
 * showNewFormula are dropped.
 */
package com.alsaren.expense.expensetracker

import android.content.Context
import com.alsaren.expense.expensetracker.listeners.Calculator
import com.alsaren.expense.expensetracker.utils.CalculatorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalculatorImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private var shown = ""
    private val screen = object : Calculator {
        override fun showNewResult(value: String, context: Context) { shown = value }
        override fun showNewFormula(value: String, context: Context) {}
    }
    /**
     * Indexed by digit, so '7' - '0' = 7 picks digit7. A key that matches no case, such as a
     * letter, falls through to this table and throws out of range.
     */
    private val digits = intArrayOf(R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4,
        R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9)
    private val ops = mapOf('+' to "plus", '-' to "minus", '×' to "multiply", '÷' to "divide", '%' to "percent")

    /**
     * '.' and ',' act as the decimal and grouping marks, as the "1,234.5" result shows. An empty
     * state starts a fresh calculator.
     */
    private fun calc(state: String = "") = CalculatorImpl(screen, context, ".", ",", state)

    /** Presses keys: digits and '.', operators, '=' equals, '<' clear, 'C' reset, '±' negate. */
    private fun CalculatorImpl.press(keysTyped: String): String {
        keysTyped.forEach { k ->
            when (k) {
                '=' -> handleEquals()
                '<' -> handleClear()
                'C' -> handleReset()
                '±' -> assertTrue(turnToNegative())
                in ops -> handleOperation(ops.getValue(k))
                '.' -> numpadClicked(R.id.decimal)
                else -> numpadClicked(digits[k - '0'])
            }
        }
        return shown
    }

    @Test
    fun operatorsChainAndReplace() {
        val c = calc()
        assertEquals("12+5", c.press("12+5"))
        assertEquals("17×", c.press("×"))
        // When two operators come in a row, the later one replaces the pending one, so "17×"
        // becomes "17-".
        assertEquals("17-", c.press("+-"))
        assertEquals("34", c.press("C2×17="))
        assertEquals("", c.press("C+"))
        c.numpadClicked(R.id.digit00)
        assertEquals("00", shown)
    }

    @Test
    fun decimalPercentAndNegation() {
        val c = calc()
        // A second '.' in one number is ignored, so "1..5" stays 1.5.
        assertEquals("1.5+0.2", c.press("1..5+0..2"))
        assertEquals("1.7", c.press("="))
        assertEquals("0.5", c.press("C.5"))
        // a%b reads as b percent of a, so 200%10 = 20, while a lone 50% gives 0.5.
        assertEquals("20", c.press("C200%10="))
        assertEquals("0.5", c.press("C50%="))
        assertEquals("-12", c.press("C12±"))
        assertEquals("12", c.press("±"))
        assertEquals("12+-5", c.press("+5±"))
        assertEquals("7", c.press("="))
        assertEquals("1,234.5", c.press("C1200+34.5="))
        assertEquals("1,244.5", c.press("+10="))
    }

    @Test
    fun divideByZeroClearResetAndRestore() {
        val c = calc()
        assertEquals("", c.press("8÷0="))
        assertEquals(context.getString(R.string.formula_divide_by_zero_error), ShadowToast.getTextOfLatestToast())
        // After the refused division the display reads "8÷0", and '<' then drops its last
        // character.
        assertEquals("8÷0", c.press("8÷0+"))
        assertEquals("8÷", c.press("<"))
        assertEquals("", c.press("C"))
        c.press("12+5")
        // Rebuilding from calculatorStateJson shows the saved formula at once: shown is "12+5"
        // before any key is pressed. It also keeps enough to evaluate that formula to 17.
        val restored = calc(c.calculatorStateJson.toString())
        assertEquals("12+5", shown)
        assertEquals("17", restored.press("="))
    }
}
