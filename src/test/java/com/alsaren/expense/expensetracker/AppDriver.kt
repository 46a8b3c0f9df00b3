package com.alsaren.expense.expensetracker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Test helpers that join the app's screens the way the system would. */
fun startFromLauncher(): Activity {
    val context = RuntimeEnvironment.getApplication()
    // Uses the manifest's launcher intent, so the test starts where a user would.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    return open(intent)
}

/** Opens the activity an intent names, through its whole start-up. */
fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() runs the activity through create, start and resume. idle() then runs the work it
    // posted.
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

/** Opens the activity that [from] started last. */
fun follow(from: Activity): Activity = open(shadowOf(from).nextStartedActivity!!)

/**
 * Runs only tasks already due; delayed posts need idleFor.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * The !! makes a missing view fail at the lookup itself.
 */
fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

fun Activity.click(id: Int) {
    view<View>(id).performClick()
    idle()
}

/** Selects a tab of MainActivity's bottom navigation. */
fun Activity.openTab(itemId: Int) {
    view<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = itemId
    idle()
}

/** From the app's start, a new user signs up on the registration screen; returns that screen. */
fun signUp(name: String, email: String, password: String, confirm: String = password): Activity {
    val registration = launchApp()
    registration.submitSignUp(name, email, password, confirm)
    idle()
    return registration
}

/** Fills the sign-up tab of this registration screen and taps Sign up; the answer comes on [idle]. */
fun Activity.submitSignUp(name: String, email: String, password: String, confirm: String) {
    // Tab 1 is sign-up. Selecting it needs an idle before its fields exist.
    view<TabLayout>(R.id.tabLay).getTabAt(1)!!.select()
    idle()
    type(R.id.name, name)
    type(R.id.email, email)
    type(R.id.password, password)
    type(R.id.password1, confirm)
    // No idle here, so a caller can destroy the screen before the sign-up answer arrives.
    view<View>(R.id.signUp).performClick()
}

/** The fragment that MainActivity's bottom navigation shows. */
fun Activity.shownFragment() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

/** Picks a currency in CurrencyActivity's picker by searching for [query] and taking the first row. */
fun pickCurrency(currencyScreen: Activity, query: String) {
    currencyScreen.click(R.id.spinner)
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.currency_code_picker_search).setText(query)
    val list = dialog.findViewById<ListView>(R.id.currency_code_picker_listview)
    // Takes the first filtered row, so [query] must bring the wanted currency to the top.
    shadowOf(list).performItemClick(0)
    idle()
}

/** From the app's start: a new user with the starter categories, currency ₹, on the home screen. */
fun signedInHome(email: String): Activity {
    // A finished sign-up opens the currency screen; proceeding from it opens home.
    val currency = follow(signUp("Asha", email, "secret1"))
    pickCurrency(currency, "inr")
    currency.click(R.id.proceedBtn)
    return follow(currency)
}
