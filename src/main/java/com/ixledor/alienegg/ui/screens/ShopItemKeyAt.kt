/*
 * Maps a list index to the key of the item at that position, reading the list on each call.
 */
package com.ixledor.alienegg.ui.screens

fun <T> ShopItemKeyAt(key: (T) -> Any, items: List<T>): (Int) -> Any = { index: Int -> key(items[index]) }
