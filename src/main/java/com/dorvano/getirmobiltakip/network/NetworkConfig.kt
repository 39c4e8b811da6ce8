package com.dorvano.getirmobiltakip.network

/**
 * Backend adresi; "getir.base_url" sistem özelliği (ör. yerel bir sunucu) verilmişse o kullanılır.
 */
object NetworkConfig {
    val BASE_URL: String = System.getProperty("getir.base_url") ?: "http://203.0.113.10:8080/"
}
