/*
 * Shows the log-in and sign-up tabs in a ViewPager2, with tab labels supplied by a
 * TabLayoutMediator. While the activity lives, it listens on the local broadcast manager for the
 * "Login" action and moves the pager back to position 0 when that action arrives.
 */
package com.alsaren.expense.expensetracker.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.adapters.RegisterUserFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Log in and sign up as two tabs; SignUpFragment's "Login" broadcast switches to the log-in tab.
 */
class RegistrationActivity : AppCompatActivity() {
    lateinit var pager: ViewPager2
    /**
     * Kept as a field so the same instance can be unregistered in onDestroy. pager is set in
     * onCreate before registration, so it is initialised whenever a broadcast arrives.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            pager.currentItem = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        pager = findViewById(R.id.pager)
        pager.adapter = RegisterUserFragmentAdapter(supportFragmentManager, lifecycle)
        // Tab positions follow RegisterUserFragmentAdapter: 0 log in, 1 sign up.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLay), pager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.log_in else R.string.sign_up)
        }.attach()
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, IntentFilter("Login"))
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the receiver, which holds this activity, is
        // not left registered after destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        super.onDestroy()
    }
}
