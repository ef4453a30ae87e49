/*
 * Gives every item the same null content type, whatever it is.
 */
package com.ixledor.alienegg.ui.screens

fun ShopItemDefaultContentType(item: Any?): Any? = null
