package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Maps a lazy-list index to the content type of the item at that position.
internal fun shopItemsContentTypeAt(contentType: (ShopItem) -> Any?, items: List<ShopItem>): (Int) -> Any? =
    { i -> contentType(items[i]) }
