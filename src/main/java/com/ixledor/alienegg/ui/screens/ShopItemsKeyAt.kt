package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Maps a lazy-list index to the key of the item at that position.
internal fun shopItemsKeyAt(key: (ShopItem) -> Any, items: List<ShopItem>): (Int) -> Any = { i -> key(items[i]) }
