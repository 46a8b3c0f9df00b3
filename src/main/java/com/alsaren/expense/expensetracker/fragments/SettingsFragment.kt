/*
 * Settings screen where manageCat opens ManageCategoryActivity and logOut asks for confirmation
 * before signing out. On OK it signs out of FirebaseAuth, sets the stored login flag to false,
 * opens RegistrationActivity and finishes the host, so back can't return to the signed-in screens.
 * Cancel only dismisses the dialog.
 */
package com.alsaren.expense.expensetracker.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.activities.ManageCategoryActivity
import com.alsaren.expense.expensetracker.activities.RegistrationActivity
import com.google.firebase.auth.FirebaseAuth
import com.pixplicity.easyprefs.library.Prefs

/**
 * Settings tab: manage categories and log out.
 */
class SettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The settings screen stays underneath, so back from category management returns here.
        view.findViewById<View>(R.id.manageCat).setOnClickListener {
            startActivity(Intent(requireContext(), ManageCategoryActivity::class.java))
        }
        view.findViewById<View>(R.id.logOut).setOnClickListener {
            // Sign-out happens only in the positive button's callback, so any other way of closing
            // the dialog leaves the user signed in.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.are_you_want_to_logout)
                .setPositiveButton(R.string.ok) { _, _ ->
                    FirebaseAuth.getInstance().signOut()
                    // Cleared so the splash opens registration next time.
                    Prefs.putBoolean("login", false)
                    startActivity(Intent(requireContext(), RegistrationActivity::class.java))
                    // Finishing after starting registration leaves nothing signed-in behind it in
                    // the back stack.
                    requireActivity().finish()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
