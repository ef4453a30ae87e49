package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Converte o índice da lista no tipo de conteúdo do item.
class FeedItemsContentType(
    val contentType: Function1<ShopItem, Any?>,
    val items: List<ShopItem>
) : Function1<Int, Any?> {
    /**
     * The index must lie within items; a null content type is allowed.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
