// Stand-in for Firebase Auth: accounts live in memory for the process; no sign-in service here.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    private class Account(val user: FirebaseUser, val password: String)

    // Keyed by the lower-cased email, as Firebase treats emails case-insensitively.
    private val accounts = HashMap<String, Account>()

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        // Any string is accepted as an email here, whereas Firebase rejects a malformed address.
        val key = email.trim().lowercase()
        if (accounts.containsKey(key)) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "Email already registered")
        }
        if (password.length < 6) {
            return fail("ERROR_WEAK_PASSWORD", "Password too short")
        }
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", ""), key)
        accounts[key] = Account(user, password)
        // Signs in before returning an already-completed task; Firebase completes the task later,
        // after a server call.
        return signIn(user)
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email.trim().lowercase()]
            ?: return fail("ERROR_USER_NOT_FOUND", "No account for this email")
        if (account.password != password) {
            return fail("ERROR_WRONG_PASSWORD", "Wrong password")
        }
        return signIn(account.user)
    }

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    // Completed tasks: listeners added later still run, posted to the main thread.
    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun fail(code: String, message: String): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException(code, message))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
