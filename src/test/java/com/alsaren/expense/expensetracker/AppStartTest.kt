package com.alsaren.expense.expensetracker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.alsaren.expense.expensetracker.activities.MainActivity
import com.alsaren.expense.expensetracker.activities.RegistrationActivity
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The start: the launcher activity, its 3 s splash, and a picture of the screen it reaches. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        val screen = launchApp()
        println("Reached ${screen.javaClass.simpleName}")
        val view = screen.window.decorView
        // Only NATIVE graphics mode draws real pixels. In the legacy mode the saved PNG would be
        // blank.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun splashRoutesByLoginFlag() {
        // The same Prefs stay in place across both launches: with no "login" flag the splash opens
        // registration, and once the flag is true it opens Main.
        assertEquals(RegistrationActivity::class.java, launchApp().javaClass)
        Prefs.putBoolean("login", true)
        assertEquals(MainActivity::class.java, launchApp().javaClass)
    }
}

/** Starts the app as the launcher does and lets the splash pass; returns the screen it opens. */
fun launchApp(): Activity {
    val splash = startFromLauncher()
    // Moves the clock past the splash's 3 s delay, so that the splash has already started its next
    // screen when follow reads it.
    idleFor(3000)
    return follow(splash)
}
