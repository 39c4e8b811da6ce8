package com.dorvano.getirmobiltakip.ui.yonetici

// Maps a list index to the content type of the item at that index
private class HareketIcerikTuru(
  private val contentType: (Hareket) -> Any?,
  private val items: List<Hareket>,
) : (Int) -> Any? {
  /**
   * The index must be within items, or this throws.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
