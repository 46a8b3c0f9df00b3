// Stand-in for a Firebase Realtime Database reference: a path in the in-memory tree of the process.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class DatabaseReference internal constructor(path: List<String>) : Query(path) {
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    fun push(): DatabaseReference = child(nextPushKey())

    // An object is stored through its getters; null removes the node.
    fun setValue(value: Any?): Task<Void> {
        Store.write(mapOf(path to value))
        // The task is already complete when returned, while Firebase completes it only once the
        // server has accepted the write.
        return Tasks.forResult<Void>(null)
    }

    // Writes each key (a child name or a relative path) below this node, in one change.
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        Store.write(update.entries.associate { child(it.key).path to it.value })
        return Tasks.forResult<Void>(null)
    }

    fun removeValue(listener: CompletionListener) {
        Store.write(mapOf(path to null))
        Store.post { listener.onComplete(null, this) }
    }

    fun interface CompletionListener {
        fun onComplete(error: DatabaseError?, ref: DatabaseReference)
    }

    private companion object {
        // In ASCII order, so keys compare as their numbers do.
        const val CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        val random = SecureRandom()
        var lastTime = 0L
        var counter = 0L

        // 20 chars: 8 of the time in ms, 4 of a counter for keys made in the same ms, 8 random.
        @Synchronized
        fun nextPushKey(): String {
            val now = System.currentTimeMillis()
            if (now > lastTime) {
                lastTime = now
                counter = 0
            } else {
                counter++
            }
            val key = StringBuilder(20)
            for (i in 7 downTo 0) key.append(CHARS[((lastTime shr (6 * i)) and 63).toInt()])
            for (i in 3 downTo 0) key.append(CHARS[((counter shr (6 * i)) and 63).toInt()])
            repeat(8) { key.append(CHARS[random.nextInt(64)]) }
            return key.toString()
        }
    }
}
