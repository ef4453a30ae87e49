/*
 * Maps a list index to the content type of the item at that position; an index out of range
 * throws.
 */
package com.ixledor.alienegg.ui.screens

fun <T> ShopItemContentTypeAt(contentType: (T) -> Any?, items: List<T>): (Int) -> Any? = { index: Int -> contentType(items[index]) }
