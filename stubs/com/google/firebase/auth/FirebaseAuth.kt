/*
 * Stand-in for Firebase Authentication (a sign-in service, not served here): anonymous sign-in
 * only. The signed-in user lives for the life of the process.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(val uid: String)

class FirebaseAuth private constructor() {

    /** Null until signInAnonymously() has completed. */
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in as a new anonymous user with a fresh uid. */
    fun signInAnonymously(): Task<FirebaseUser> {
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28))
        currentUser = user
        return Tasks.forResult(user)
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
