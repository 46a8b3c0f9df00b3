/*
 * Shows the log-in form and, on a tap of logIn, checks that the email and password are non-empty
 * before asking FirebaseAuth to sign in. An empty field gets an inline error and the focus, and
 * the handler stops there. A failed sign-in shows the exception's message in a toast and changes
 * nothing else. A successful one starts MainActivity and finishes the hosting activity, so back
 * doesn't return to the form.
 */
package com.alsaren.expense.expensetracker.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.alsaren.expense.expensetracker.R
import com.alsaren.expense.expensetracker.activities.MainActivity
import com.alsaren.expense.expensetracker.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth

/**
 * Log-in screen: signs in with email and password, then opens MainActivity.
 */
class LogInFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_log_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailEt = view.findViewById<TextInputEditText>(R.id.email_login)
        val passwordEt = view.findViewById<TextInputEditText>(R.id.password_login)
        val logIn = view.findViewById<View>(R.id.logIn)
        logIn.setOnClickListener {
            // The button is disabled for a second first, so a quick second tap can't send another
            // sign-in request. This is why the tests wait 1000 ms between taps.
            Utils.preventDoubleTap(logIn)
            val email = emailEt.text.toString()
            val password = passwordEt.text.toString()
            // Email is checked first, so with both fields empty only the email error shows.
            if (TextUtils.isEmpty(email)) {
                emailEt.error = "Email required.."
                emailEt.requestFocus()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(password)) {
                passwordEt.error = "Password required.."
                passwordEt.requestFocus()
                return@setOnClickListener
            }
            // The texts are passed as typed, with no trimming, so surrounding spaces become part
            // of the credentials.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        startActivity(Intent(requireContext(), MainActivity::class.java))
                        // Finishing the host removes the log-in screen from the back stack once
                        // MainActivity is on top.
                        requireActivity().finish()
                    } else {
                        Toast.makeText(requireContext(), task.exception?.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
        }
    }
}
