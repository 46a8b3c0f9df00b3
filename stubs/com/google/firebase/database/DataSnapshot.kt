// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of part of the in-memory tree.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, private val node: Any?) {
    // Maps and leaves; a node whose keys are 0..n-1 reads as a List.
    val value: Any?
        get() = Mapper.plain(node)

    val children: Iterable<DataSnapshot>
        get() = (node as? Map<*, *>)?.map { DataSnapshot(it.key as String, it.value) } ?: emptyList()

    // Null for a missing node, or for a leaf read as an object.
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = Mapper.read(node, valueType) as T?
}
