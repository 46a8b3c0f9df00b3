// Stand-in for material-calendarview 2.x's OnDateSelectedListener: told of a day the user taps.
package com.prolificinteractive.materialcalendarview

fun interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
