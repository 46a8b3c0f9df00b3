/*
 * Supplies the two pages of a ViewPager2 sign-in screen: position 0 is the login page and position
 * 1 is the sign-up page.
 */
package com.alsaren.expense.expensetracker.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alsaren.expense.expensetracker.fragments.LogInFragment
import com.alsaren.expense.expensetracker.fragments.SignUpFragment

private const val NUM_TABS = 2

class RegisterUserFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle):
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return NUM_TABS
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return LogInFragment()
            }
            1 -> {
                return SignUpFragment()
            }
        }
        // Any position other than 0 or 1 falls back to a new login page, so the method always
        // returns a fragment.
        return LogInFragment()
    }

}
