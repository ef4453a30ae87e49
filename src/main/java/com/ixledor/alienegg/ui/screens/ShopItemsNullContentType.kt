/*
 * Content-type function that gives every shop item the same null type.
 */
package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

internal val shopItemsNullContentType = { _: ShopItem -> null }
