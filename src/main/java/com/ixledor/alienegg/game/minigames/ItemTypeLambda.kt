package com.ixledor.alienegg.game.minigames

/** Content type lookup: every item shares the same (null) content type. */
class ItemTypeLambda<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Still bounds-checks index, so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
