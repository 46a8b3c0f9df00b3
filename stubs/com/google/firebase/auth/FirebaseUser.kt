// Stand-in for Firebase Auth's signed-in user: an account of the in-memory FirebaseAuth.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String, val email: String?)
