package com.ixledor.alienegg.ui.screens

/** Default per-item selector for the evolution list; always yields null. */
object EvolutionNullKey : (Any?) -> Any? {
    /**
     * Yields null for every item, so no item gets its own key.
     */
    override fun invoke(it: Any?): Any? = null
}
