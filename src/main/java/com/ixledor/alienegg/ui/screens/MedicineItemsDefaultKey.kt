package com.ixledor.alienegg.ui.screens

// Provedor padrão: retorna null para qualquer item.
object MedicineItemsDefaultKey : Function1<Any?, Any?> {
    /**
     * A null key leaves each row keyed by its position alone.
     */
    override fun invoke(item: Any?): Any? = null
}
