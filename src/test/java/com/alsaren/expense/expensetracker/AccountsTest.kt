package com.alsaren.expense.expensetracker

import android.widget.EditText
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    @Test
    fun signUpCreatesAccountProfileAndStarterCategories() {
        val registration = signUp("Asha", "asha@example.com", "secret1")
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("asha@example.com", user.email)
        val profile = read("UserInfo/${user.uid}").children.single().getValue(UserModel::class.java)!!
        assertEquals("Asha" to "asha@example.com", profile.name to profile.email)
        val categories = read("CategoryData/${user.uid}").children.toList()
        assertEquals(15, categories.size)
        assertEquals(6, categories.count { it.getValue(CategoryModel::class.java)!!.type == "Income" })
        categories.forEach { assertEquals(it.key, it.getValue(CategoryModel::class.java)!!.id) }
        assertEquals(CurrencyActivity::class.java, follow(registration).javaClass)
        assertTrue(registration.isFinishing)
    }
}

/** Reads a path of the database once, as the app's listeners do. */
fun read(path: String): DataSnapshot {
    var result: DataSnapshot? = null
    var ref = FirebaseDatabase.getInstance().reference
    path.split("/").forEach { ref = ref.child(it) }
    ref.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) { if (result == null) result = snapshot }
        override fun onCancelled(error: DatabaseError) {}
    })
    idle()
    return result!!
}
