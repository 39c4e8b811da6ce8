package com.dorvano.getirmobiltakip.ui.yonetici

// Maps a list index to the key of the item at that index
private class HareketAnahtari(
  private val key: (Hareket) -> Any,
  private val items: List<Hareket>,
) : (Int) -> Any {
  /**
   * The index must be within items, or this throws.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
