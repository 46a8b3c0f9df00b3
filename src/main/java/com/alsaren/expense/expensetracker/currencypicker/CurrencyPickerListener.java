/*
 * Callback interface that receives one chosen currency's name, code, symbol and flag drawable
 * resource ID.
 */
package com.alsaren.expense.expensetracker.currencypicker;

public interface CurrencyPickerListener
{
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
