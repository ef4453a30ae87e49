package com.ixledor.alienegg.ui.screens

/** Resolves the content type of the evolution item at the given index. */
class EvolutionItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Index must be within items, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
