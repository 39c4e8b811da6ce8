package com.dorvano.getirmobiltakip.ui.screens

/** The menu tab's pages: digerSayfa key to title, in menu order. */
internal val MENU_ADLARI: Map<String, String> = linkedMapOf(
    "rapor0" to "Gün sonu",
    "rapor1" to "Karşılaştırma",
    "rapor2" to "Kurye karnesi",
    "rapor3" to "DYS simülatörü",
    "rapor4" to "DYS yol haritası",
    "rapor5" to "DYS & prim",
    "rapor6" to "Yakıt & gerçek km",
    "sistem" to "Sistem durumu",
    "vardiya" to "Vardiya",
    "ihtiyac" to "Kurye ihtiyacı",
    "verim" to "Verim asistanı",
    "getir_gozu" to "Getir gözüyle",
    "araclar" to "Araçlar",
    "asistan" to "Asistan",
    "gecmis" to "İşlem geçmişi",
    "urun_hata" to "Ürün hataları",
    "ayarlar" to "Sistem ayarları",
    "alarm" to "Kritik alarm",
)
