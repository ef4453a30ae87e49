package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Converte o índice da lista na chave do item.
class FeedItemsKey(
    val key: Function1<ShopItem, Any>,
    val items: List<ShopItem>
) : Function1<Int, Any?> {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
