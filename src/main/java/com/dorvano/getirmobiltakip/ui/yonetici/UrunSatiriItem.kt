package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Ürün satırını LazyColumn hücresi olarak çizer. */
class UrunSatiriItem(
    private val items: List<Satir>,
    private val yanit: AracIslemYanit?,
    private val adetler: SnapshotStateMap<String, Int>,
    private val secilenRaf: SnapshotStateMap<String, String>,
    private val secilenHedef: SnapshotStateMap<String, String?>,
    private val modState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
            val satir = items[i]
            val mod = modDeger(modState)
            // Without a response the sales-day window falls back to 30.
            val gun = yanit?.satis_gun ?: 30
            val adet = adetler[satir.anahtar] ?: 0
            // Seçilen kaynak raf (varsayılan: ilk kaynak)
            val raf = secilenRaf[satir.anahtar]
                ?: satir.kaynaklar.firstOrNull()?.raf
            // Seçilen hedef raf (varsayılan: satırın hedefi)
            val hedef = secilenHedef[satir.anahtar] ?: satir.hedef
            // With no response the target shelf list is empty rather than null.
            val hedefRaflar = yanit?.hedef_raflar ?: emptyList()
            // The callbacks are remembered per row object, so a different Satir at this index gets
            // new callbacks bound to it.
            val adetSecimi = remember(satir) { AdetSecimi(adetler, satir) }
            val rafSecimi = remember(satir) { RafSecimi(secilenRaf, satir, adetler) }
            val hedefSecimi = remember(satir) { HedefSecimi(secilenHedef, satir) }
            UrunSatiri(
                satir = satir,
                mod = mod,
                gun = gun,
                adet = adet,
                raf = raf,
                hedef = hedef,
                hedefRaflar = hedefRaflar,
                adetSecimi = adetSecimi,
                rafSecimi = rafSecimi,
                hedefSecimi = hedefSecimi,
            )
    }
}
