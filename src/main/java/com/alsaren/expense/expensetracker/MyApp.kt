/*
 * Sets up process-wide services once when the app process starts. It initializes Firebase, the
 * Prefs shared-preferences wrapper named after the package, and the Realtime Database's on-disk
 * cache.
 */
package com.alsaren.expense.expensetracker

import android.app.Application
import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.pixplicity.easyprefs.library.Prefs

class MyApp:Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        //sharedPreferences
        Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(packageName)
                .setUseDefaultSharedPreference(true)
                .build()
        //Firebase
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        // Persistence settings must be applied before the database instance is first used, so they
        // sit here ahead of every activity. The cache is capped at 90,000,000 bytes.
        FirebaseDatabase.getInstance().setPersistenceCacheSizeBytes(90000000)
    }
}
