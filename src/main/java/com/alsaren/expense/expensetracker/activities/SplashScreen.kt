/*
 * Shows the splash layout for three seconds, then opens MainActivity if the stored "login" flag is
 * true and RegistrationActivity otherwise, finishing itself so Back never returns to the splash.
 */
package com.alsaren.expense.expensetracker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alsaren.expense.expensetracker.databinding.ActivitySplashScreenBinding
import com.pixplicity.easyprefs.library.Prefs

class SplashScreen : AppCompatActivity() {
    lateinit var binding: ActivitySplashScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Handler(Looper.getMainLooper()).postDelayed({
            // A key never written reads as false, so a fresh install goes to registration.
            val loginStatus = Prefs.getBoolean("login", false)
            if (loginStatus) {
                startActivity(Intent(this@SplashScreen, MainActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@SplashScreen, RegistrationActivity::class.java))
                finish()
            }

        }, 3000)
    }
}
