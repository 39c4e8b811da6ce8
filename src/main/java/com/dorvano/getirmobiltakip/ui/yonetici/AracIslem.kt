package com.dorvano.getirmobiltakip.ui.yonetici

// Builds the row lists for the load and pull product sources, and looks up the quantity of a chosen shelf.

internal fun AracIslemYanit.yukleSatirlari(): List<Satir> =
    (yukle ?: emptyList())
        .filter { !it.id.isNullOrBlank() && !it.raflar.isNullOrEmpty() }
        .map {
            // The filter above ensures id and raflar are non-null here. The "|y" suffix keeps load
            // keys apart from pull keys.
            Satir(it.id + "|y", it.id!!, it.ad.orEmpty(), it.kategori ?: "diger",
                it.satis, it.sira, it.raflar!!, it.arac, "yukle", null, barkodlar = it.barkodlar.orEmpty())
        }

/**
 * Pull rows are keyed by product and source shelf, so one product from two shelves gives two rows.
 * Rows with zero or negative quantity are dropped.
 */
internal fun AracIslemYanit.cekSatirlari(): List<Satir> =
    (cek ?: emptyList())
        .filter { !it.id.isNullOrBlank() && it.adet > 0 }
        .map { Satir(it.id + "|" + it.kaynak, it.id!!, it.ad.orEmpty(), it.kategori ?: "diger",
            it.satis, it.sira, listOf(RafAdet(it.kaynak, it.adet)), it.adet, it.tur ?: "dolu",
                      it.hedef, it.barkodlar.orEmpty()) }

// Quantity on the chosen shelf, falling back to the first source when that shelf is absent.
internal fun Satir.kaynakAdet(secilen: String?): Int =
    (kaynaklar.firstOrNull { it.raf == secilen } ?: kaynaklar.firstOrNull())?.adet ?: 0
