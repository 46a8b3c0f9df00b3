// Stand-in for material-calendarview 2.x's MaterialCalendarView: the framework CalendarView with 1-based months.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CalendarView
import android.widget.FrameLayout
import java.util.Calendar

class MaterialCalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    CalendarView.OnDateChangeListener {

    private val calendarView = CalendarView(context)
    private var listener: OnDateSelectedListener? = null
    // Set while the date is moved from code, so only taps reach the listener.
    private var moving = false

    init {
        addView(calendarView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        calendarView.setOnDateChangeListener(this)
    }

    // Selects the day and shows its month; the listener is not told.
    var selectedDate: CalendarDay? = null
        set(value) {
            field = value
            // Null leaves the shown day selected here, while the library clears the selection.
            if (value != null) show(value)
        }

    // The framework view can only show a month by selecting a day in it, so the selection moves
    // only when it lies in another month.
    var currentDate: CalendarDay? = null
        set(value) {
            field = value
            val selected = selectedDate
            if (value != null && (selected == null || selected.year != value.year || selected.month != value.month)) {
                show(value)
            }
        }

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    // A tap on a day: the framework's month is 0-based.
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        if (moving) return
        val date = CalendarDay.from(year, month + 1, dayOfMonth)
        selectedDate = date
        currentDate = date
        listener?.onDateSelected(this, date, true)
    }

    private fun show(date: CalendarDay) {
        val millis = Calendar.getInstance().run {
            clear()
            set(date.year, date.month - 1, date.day)
            timeInMillis
        }
        moving = true
        try {
            calendarView.setDate(millis, false, true)
        } finally {
            moving = false
        }
    }
}
