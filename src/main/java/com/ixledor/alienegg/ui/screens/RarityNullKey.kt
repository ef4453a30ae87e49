package com.ixledor.alienegg.ui.screens

/** Default per-item selector for the rarity filter row; always yields null. */
object RarityNullKey : (Any?) -> Any? {
    /**
     * Yields null for every item, so no item gets its own key.
     */
    override fun invoke(it: Any?): Any? = null
}
