package com.ixledor.alienegg.ui.screens

/** Resolves the key of the evolution item at the given index. */
class EvolutionItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Index must be within items, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
