// Stand-in for Firebase Realtime Database queries: ordered, filtered views of the in-memory tree.
package com.google.firebase.database

open class Query internal constructor(
    internal val path: List<String>,
    private val orderChild: String? = null,
    private val filtered: Boolean = false,
    private val equalValue: Any? = null,
) {
    fun orderByChild(path: String): Query = Query(this.path, path, filtered, equalValue)

    // No priorities are stored, so priority order is key order.
    fun orderByPriority(): Query = Query(path, null, filtered, equalValue)

    fun equalTo(value: String?): Query = Query(path, orderChild, true, value)

    // Answers on the main looper with the current data, then again each time that data changes.
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        Store.listen(this, listener)
        return listener
    }

    // The listener hears nothing more from this query, not even a change already on its way.
    fun removeEventListener(listener: ValueEventListener) {
        Store.unlisten(this, listener)
    }

    // What this query shows of the tree: the node's children kept by equalTo, in query order.
    internal fun read(root: Any?): Any? {
        val node = Store.at(root, path)
        if (orderChild == null && !filtered) return Store.copy(node)
        val children = node as? Map<*, *> ?: return null
        val kept = children.entries
            .filter { !filtered || orderValue(it.value) == equalValue }
            .sortedWith(compareBy<Map.Entry<*, *>, Any?>(VALUE_ORDER) { orderValue(it.value) })
            .associateTo(LinkedHashMap()) { it.key as String to Store.copy(it.value) }
        return if (kept.isEmpty()) null else kept
    }

    /**
     * A child path with '/' finds nothing here, while Firebase follows it down through nested
     * children.
     */
    private fun orderValue(child: Any?): Any? =
        if (orderChild == null) null else (child as? Map<*, *>)?.get(orderChild)

    private companion object {
        // Firebase's value order: missing, booleans, numbers, strings, then objects (ties keep key order).
        private fun rank(v: Any?) = when (v) {
            null -> 0
            is Boolean -> 1
            is Number -> 2
            is String -> 3
            else -> 4
        }

        val VALUE_ORDER = Comparator<Any?> { a, b ->
            when {
                rank(a) != rank(b) -> rank(a).compareTo(rank(b))
                a is Boolean && b is Boolean -> a.compareTo(b)
                a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
                a is String && b is String -> a.compareTo(b)
                else -> 0
            }
        }
    }
}
