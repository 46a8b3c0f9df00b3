/*
 * Robolectric tests that drive the real sign-up, log-in and log-out screens, then check
 * FirebaseAuth's current user, the database tree and which activity was started next. Each test
 * begins from the app's launch path through the driver helpers. read fetches a database path once
 * after idling the main looper, so pending callbacks have run. Sign-up tests check the UserInfo
 * profile and the CategoryData starter list, and the log-in and log-out tests also check the
 * stored login flag.
 */
package com.alsaren.expense.expensetracker

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.alsaren.expense.expensetracker.activities.CurrencyActivity
import com.alsaren.expense.expensetracker.activities.MainActivity
import com.alsaren.expense.expensetracker.activities.RegistrationActivity
import com.alsaren.expense.expensetracker.pojo.CategoryModel
import com.alsaren.expense.expensetracker.pojo.UserModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    @Test
    fun signUpCreatesAccountProfileAndStarterCategories() {
        val registration = signUp("Asha", "asha@example.com", "secret1")
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("asha@example.com", user.email)
        // Below the uid node there must be exactly one child, which single() asserts while reading
        // it.
        val profile = read("UserInfo/${user.uid}").children.single().getValue(UserModel::class.java)!!
        assertEquals("Asha" to "asha@example.com", profile.name to profile.email)
        val categories = read("CategoryData/${user.uid}").children.toList()
        // There are 15 starter categories, 6 of them Income, so the other 9 carry another type.
        assertEquals(15, categories.size)
        assertEquals(6, categories.count { it.getValue(CategoryModel::class.java)!!.type == "Income" })
        // Each category's id field must equal the key it is stored under.
        categories.forEach { assertEquals(it.key, it.getValue(CategoryModel::class.java)!!.id) }
        // A new account goes on to choosing a currency, not straight to the home screen.
        assertEquals(CurrencyActivity::class.java, follow(registration).javaClass)
        assertTrue(registration.isFinishing)
    }

    @Test
    fun signUpChecksEachFieldAndRefusesATakenEmail() {
        FirebaseAuth.getInstance().signOut()
        // Each row holds the name, email, password and confirmation, then the field expected to
        // show the error and its text. Each row breaks one rule and keeps the others valid.
        val cases = listOf(
            arrayOf("", "a@example.com", "secret1", "secret1", R.id.name, "Name required.."),
            arrayOf("Asha", "asha@", "secret1", "secret1", R.id.email, "Enter valid email..."),
            arrayOf("Asha", "b@example.com", "abc", "abc", R.id.password, "Must contain at least 6 characters.."),
            arrayOf("Asha", "c@example.com", "secret1", "secret2", R.id.password1, "Confirm password must be same as password!"))
        // Every bad row must leave no one signed in and start no activity.
        for (c in cases) {
            val screen = signUp(c[0] as String, c[1] as String, c[2] as String, c[3] as String)
            assertEquals(c[5], screen.view<EditText>(c[4] as Int).error.toString())
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertNull(shadowOf(screen).nextStartedActivity)
        }
        signUp("Asha", "taken@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        val again = signUp("Asha", "taken@example.com", "secret1")
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast())
        // "Already a member" brings back the log-in tab.
        again.click(R.id.alreadyAccount)
        // Pager item 0 is the log-in tab.
        assertEquals(0, again.view<ViewPager2>(R.id.pager).currentItem)
        // Any letter case, digits, hyphens and subdomains are a valid email.
        signUp("Asha", "Asha.K@mail.my-site2.example.com", "secret1")
        // The email was typed with capitals, but the signed-in user's email is expected in lower
        // case.
        assertEquals("asha.k@mail.my-site2.example.com", FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun leavingSignUpWhileTheAccountIsMadeKeepsItsData() {
        FirebaseAuth.getInstance().signOut()
        val splash = startFromLauncher()
        // Idling 3000 ms lets the launcher activity reach the point where it starts registration.
        idleFor(3000)
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        registration.get().submitSignUp("Asha", "left@example.com", "secret1", "secret1")
        // The screen is torn down before idle runs the sign-up callbacks, so the 15 category
        // writes must not depend on the activity still being alive.
        registration.pause().stop().destroy()
        idle()
        assertEquals(15, read("CategoryData/${FirebaseAuth.getInstance().currentUser!!.uid}").children.count())
    }

    @Test
    fun logInOpensHomeAndRefusesEmptyFieldsAndAWrongPassword() {
        // The account is made directly through FirebaseAuth and then signed out, so log-in starts
        // from a known existing user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("login@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        val registration = launchApp()
        registration.click(R.id.logIn)
        assertEquals("Email required..", registration.view<EditText>(R.id.email_login).error)
        registration.type(R.id.email_login, "login@example.com")
        // Each idleFor(1000) waits out the one-second disable that the previous tap put on logIn,
        // so the next click is handled.
        idleFor(1000)
        registration.click(R.id.logIn)
        assertEquals("Password required..", registration.view<EditText>(R.id.password_login).error)
        registration.type(R.id.password_login, "wrong12")
        idleFor(1000)
        registration.click(R.id.logIn)
        // A wrong password shows the auth error as a toast and opens nothing.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(registration).nextStartedActivity)

        registration.type(R.id.password_login, "secret1")
        idleFor(1000)
        registration.click(R.id.logIn)
        assertEquals(MainActivity::class.java, follow(registration).javaClass)
        assertTrue(registration.isFinishing)
        // Besides opening MainActivity, log-in must leave the login flag true, the opposite of
        // what log-out leaves.
        assertTrue(Prefs.getBoolean("login", false))
    }

    @Test
    fun logOutSignsOutAndReturnsToRegistration() {
        val main = signedInHome("logout@example.com")
        main.openTab(R.id.settingFragment)
        main.click(R.id.logOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The default of true makes this fail if the flag were removed instead of set to false.
        assertFalse(Prefs.getBoolean("login", true))
        assertEquals(RegistrationActivity::class.java, follow(main).javaClass)
        assertTrue(main.isFinishing)
    }
}

/** Reads a path of the database once, as the app's listeners do. */
fun read(path: String): DataSnapshot {
    // Only the first snapshot is kept, so writes that land later during idle don't replace what
    // the caller sees.
    var result: DataSnapshot? = null
    var ref = FirebaseDatabase.getInstance().reference
    // Each slash-separated segment becomes one child step below the root.
    path.split("/").forEach { ref = ref.child(it) }
    ref.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) { if (result == null) result = snapshot }
        override fun onCancelled(error: DatabaseError) {}
    })
    idle()
    // If no snapshot arrived during idle, or the read was cancelled, this throws a
    // NullPointerException.
    return result!!
}
