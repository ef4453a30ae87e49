package com.ixledor.alienegg.game.minigames

/** Maps a grid position to the key produced for the item at that position. */
class ItemKeyLambda<T>(
    private val key: (index: Int, item: T) -> Any,
    val items: List<T>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // Indexing items throws IndexOutOfBoundsException for an index outside the list.
        return key(index, items[index])
    }
}
