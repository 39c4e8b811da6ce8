package com.dorvano.getirmobiltakip.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val BASE_URL get() = NetworkConfig.BASE_URL

    var token: String? = null

    // İstek/yanıt loglama; varsayılan olarak kapalı.
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE // BODY yalnız hata ayıklamasında açılır.
        redactHeader("Authorization") // Token'lar loglanmasın diye gizle
    }
    // Ortak HTTP istemcisi; uzun işlemler istemcisi de bundan türetilir.
    internal val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(25, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .writeTimeout(25, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()

    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }

    // Uzun süren işlemler için daha uzun zaman aşımlarıyla çalışan istemci.
    val uzun: ApiService by lazy {
        val c = okHttpClient.newBuilder()
            .readTimeout(200, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .callTimeout(210, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(c)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }

}
