// Stand-in for Firebase Auth's FirebaseAuthException: why the in-memory FirebaseAuth refused.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
