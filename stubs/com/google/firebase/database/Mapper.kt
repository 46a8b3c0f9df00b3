// Part of the Firebase Realtime Database stand-in: turns objects into tree nodes and back, as Firebase maps beans.
package com.google.firebase.database

import java.lang.reflect.Modifier
import java.util.TreeMap

/**
 * Converts values to tree nodes and back by reflection: toNode turns getters, maps and lists into
 * sorted maps without empty children, and read rebuilds typed values, with bean filling objects
 * through setters; unlike Firebase, public fields are not mapped.
 */
internal object Mapper {
    // Leaves as they are (whole numbers as Long, others as Double), maps and lists as children,
    // any other object through its public getters: getFoo and boolean isFoo give "foo".
    fun toNode(value: Any?): Any? = when (value) {
        null -> null
        is String, is Boolean -> value
        is Number -> if (value is Double || value is Float) value.toDouble() else value.toLong()
        is Map<*, *> -> tree(value.entries.map { it.key.toString() to it.value })
        is Iterable<*> -> tree(value.mapIndexed { i, v -> i.toString() to v })
        else -> tree(getters(value))
    }

    private fun tree(entries: List<Pair<String, Any?>>): Any? {
        val map = TreeMap<String, Any>(Store.KEY_ORDER)
        for ((k, v) in entries) toNode(v)?.let { map[k] = it }
        return if (map.isEmpty()) null else map
    }

    private fun getters(obj: Any): List<Pair<String, Any?>> = obj.javaClass.methods.mapNotNull { m ->
        val n = m.name
        val name = when {
            m.parameterCount != 0 || Modifier.isStatic(m.modifiers) || m.isBridge || m.declaringClass == Any::class.java -> null
            n.startsWith("get") && n.length > 3 -> n.substring(3)
            n.startsWith("is") && n.length > 2 && m.returnType.kotlin.javaObjectType == Boolean::class.javaObjectType -> n.substring(2)
            else -> null
        }
        name?.let { it.replaceFirstChar { c -> c.lowercaseChar() } to m.invoke(obj) }
    }

    fun plain(node: Any?): Any? {
        if (node !is Map<*, *>) return node
        val keys = node.keys.toList()
        return if (keys.withIndex().all { (i, k) -> k == i.toString() }) node.values.map { plain(it) }
        else node.entries.associateTo(LinkedHashMap()) { it.key as String to plain(it.value) }
    }

    fun read(node: Any?, type: Class<*>): Any? {
        if (node == null) return null
        val t = type.kotlin.javaObjectType
        return when {
            // A number or boolean becomes its text here, where Firebase throws a
            // DatabaseException, and strings likewise become booleans or numbers below.
            t == String::class.java -> if (node is Map<*, *>) null else node.toString()
            t == Boolean::class.javaObjectType -> node as? Boolean ?: (node as? String)?.toBooleanStrictOrNull()
            Number::class.java.isAssignableFrom(t) -> number(node, t)
            t.isInstance(plain(node)) -> plain(node)
            node is Map<*, *> -> bean(node, t)
            else -> null
        }
    }

    private fun number(node: Any, t: Class<*>): Number? {
        val x = node as? Number ?: (node as? String)?.trim()?.toBigDecimalOrNull() ?: return null
        return when (t) {
            Long::class.javaObjectType -> x.toLong()
            Int::class.javaObjectType -> x.toInt()
            Double::class.javaObjectType -> x.toDouble()
            Float::class.javaObjectType -> x.toFloat()
            else -> x
        }
    }

    // Built through the no-arg constructor; each child goes to its setter ("editable" to
    // setEditable), children without one are skipped.
    private fun bean(node: Map<*, *>, t: Class<*>): Any {
        val obj = try {
            t.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: ReflectiveOperationException) {
            throw DatabaseException("Class ${t.name} does not define a no-argument constructor.")
        }
        for ((k, v) in node) {
            val setterName = "set" + (k as String).replaceFirstChar { it.uppercaseChar() }
            val setter = t.methods.firstOrNull { it.name == setterName && it.parameterCount == 1 } ?: continue
            val arg = read(v, setter.parameterTypes[0]) ?: continue
            setter.invoke(obj, arg)
        }
        return obj
    }
}
