// Stand-in for Firebase Realtime Database: one tree held in memory for the process; no server here.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import java.util.TreeMap

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference = DatabaseReference(emptyList())

    // Nothing is kept on disk, so persistence settings have nothing to change.
    fun setPersistenceEnabled(isEnabled: Boolean) {}

    /**
     * Firebase throws if persistence is set after the database is first used; this stub accepts
     * the call at any time.
     */
    fun setPersistenceCacheSizeBytes(cacheSizeInBytes: Long) {}

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

// The tree: a node is a leaf (String, Boolean, Long, Double) or a TreeMap of non-empty children.
internal object Store {
    private class Registration(val query: Query, val listener: ValueEventListener, var last: Any?)

    private var root: Any? = null
    private val registrations = ArrayList<Registration>()

    // Firebase's key order: keys that read as integers first, by value, then the rest as strings.
    val KEY_ORDER = Comparator<String> { a, b ->
        val x = a.toIntOrNull()
        val y = b.toIntOrNull()
        when {
            x != null && y != null && x != y -> x.compareTo(y)
            x != null && y == null -> -1
            x == null && y != null -> 1
            else -> a.compareTo(b)
        }
    }

    fun at(node: Any?, path: List<String>): Any? =
        path.fold(node) { n, name -> (n as? Map<*, *>)?.get(name) }

    // A snapshot's own copy, in key order, so later writes leave it as it was.
    fun copy(node: Any?): Any? =
        if (node is Map<*, *>) node.entries.associateTo(LinkedHashMap()) { it.key as String to copy(it.value) } else node

    // Each path gets its value (null removes); then every listener whose data changed hears of it.
    @Synchronized
    fun write(values: Map<List<String>, Any?>) {
        for ((path, value) in values) root = put(root, path, 0, Mapper.toNode(value))
        for (r in registrations) {
            val now = r.query.read(root)
            if (now != r.last) {
                r.last = now
                deliver(r, now)
            }
        }
    }

    @Synchronized
    fun listen(query: Query, listener: ValueEventListener) {
        val now = query.read(root)
        val r = Registration(query, listener, now)
        registrations += r
        deliver(r, now)
    }

    @Synchronized
    fun unlisten(query: Query, listener: ValueEventListener) {
        registrations.removeAll { it.listener === listener && it.query.path == query.path }
    }

    fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    private fun deliver(r: Registration, data: Any?) =
        post { if (r in registrations) r.listener.onDataChange(DataSnapshot(r.query.path.lastOrNull(), data)) }

    @Suppress("UNCHECKED_CAST")
    private fun put(node: Any?, path: List<String>, i: Int, value: Any?): Any? {
        if (i == path.size) return value
        val map = node as? TreeMap<String, Any> ?: TreeMap(KEY_ORDER)
        val child = put(map[path[i]], path, i + 1, value)
        if (child == null) map.remove(path[i]) else map[path[i]] = child
        return if (map.isEmpty()) null else map
    }
}
