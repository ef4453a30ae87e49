package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Maps a grid position to the span produced for the item at that position. */
class ItemSpanLambda<T>(
    private val span: LazyGridItemSpanScope.(index: Int, item: T) -> GridItemSpan,
    val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override operator fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // The scope becomes span's receiver; an index past items throws before span runs.
        return span(lazyGridItemSpanScope, index, items[index])
    }
}
