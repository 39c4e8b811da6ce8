package com.dorvano.getirmobiltakip.network

/**
 * Backend adresi.
 */
object NetworkConfig {
    const val BASE_URL: String = "http://203.0.113.10:8080/"
}
