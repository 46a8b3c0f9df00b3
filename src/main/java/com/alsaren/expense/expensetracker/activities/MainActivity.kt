package com.alsaren.expense.expensetracker.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.fragments.HomeFragment
import com.alsaren.expense.expensetracker.fragments.ReportFragment
import com.alsaren.expense.expensetracker.fragments.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pixplicity.easyprefs.library.Prefs

/**
 * Hosts the Home, Report and Settings tabs, swapped by the bottom navigation.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Reached only when signed in (after log in or sign-up), so the splash skips registration next time.
        Prefs.putBoolean("login", true)

        val nav = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        // Returning true marks the tapped item as selected. Each tap builds a fresh fragment, so a
        // tab keeps none of its state when the user switches away and back.
        nav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.homeFragment -> show(HomeFragment())
                R.id.reportFragment -> show(ReportFragment())
                R.id.settingFragment -> show(SettingsFragment())
            }
            true
        }
        // After a recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            show(HomeFragment())
        }
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever fragment sits in nav_host_fragment, so only one tab's fragment
        // is attached at a time. commit is asynchronous, so the swap happens on a later frame.
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit()
    }
}
