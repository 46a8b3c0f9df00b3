// Stand-in for material-calendarview 2.x's CalendarDay: a date with a 1-based month.
package com.prolificinteractive.materialcalendarview

data class CalendarDay(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(year, month, day)
    }
}
