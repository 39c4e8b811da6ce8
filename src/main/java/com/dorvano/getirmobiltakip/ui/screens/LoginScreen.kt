/*
 * Shows a username and password form, sends the trimmed name and the unchanged password to the
 * login endpoint through Retrofit, and handles the reply in its callbacks. A reply counts as a
 * login only with a 2xx status, success == true and a non-empty token. In that case the session is
 * stored and onGiris runs. In every other case an error text appears above the button. The
 * yukleniyor flag disables the button while a request is in flight, so repeated taps cannot start
 * a second request.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.LoginRequest
import com.dorvano.getirmobiltakip.model.LoginResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Giriş: kullanıcı adı ve şifre; başarılı girişte oturum kaydedilir ve onGiris çağrılır. */
@Composable
fun LoginScreen(onGiris: () -> Unit) {
    val ctx = LocalContext.current
    val r = Y.r
    var kullanici by remember { mutableStateOf("") }
    var sifre by remember { mutableStateOf("") }
    // Set to true just before enqueue and back to false at the start of both callbacks. While it
    // is true, the button is disabled and shows the in-progress label.
    var yukleniyor by remember { mutableStateOf(false) }
    var hata by remember { mutableStateOf<String?>(null) }

    Column(
        Modifier.fillMaxSize().background(r.zemin).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Getir Mobil Takip", color = r.mor, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
        OutlinedTextField(
            kullanici, { kullanici = it }, Modifier.fillMaxWidth(),
            label = { Text("Kullanıcı adı") }, singleLine = true,
        )
        OutlinedTextField(
            sifre, { sifre = it }, Modifier.fillMaxWidth(),
            label = { Text("Şifre") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // Each new attempt clears this text first, so an old message never stays on screen during
        // the next request.
        hata?.let { Text(it, color = r.kirmizi, fontSize = 13.sp) }
        // Her iki alan da dolmadan giriş yapılamaz.
        Button(
            onClick = {
                yukleniyor = true
                hata = null
                val ad = kullanici.trim()
                RetrofitClient.instance.login(LoginRequest(ad, sifre)).enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        yukleniyor = false
                        // Reddedilen girişte sunucunun mesajı hata gövdesinden okunur.
                        val yanit = response.body() ?: try {
                            // If the error body cannot be read or parsed, the catch returns null.
                            // The fallback message with the HTTP code then appears.
                            Gson().fromJson(response.errorBody()?.string(), LoginResponse::class.java)
                        } catch (e: Exception) { null }
                        val token = yanit?.token
                        // All three checks must pass. For example, a 200 with success false goes
                        // to the error branch and shows the server's message.
                        if (response.isSuccessful && yanit?.success == true && !token.isNullOrEmpty()) {
                            // The stored name is the trimmed input, not the raw field text. A
                            // missing courier id is saved as 0 and a missing role as "courier".
                            SessionManager.saveAuthToken(ctx, token, ad, yanit.courier?.id ?: 0, yanit.role ?: "courier")
                            onGiris()
                        } else {
                            // For example, a 401 whose body carries no message shows "Giriş
                            // başarısız (HTTP 401)".
                            hata = yanit?.message ?: "Giriş başarısız (HTTP ${response.code()})"
                        }
                    }

                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        yukleniyor = false
                        hata = "Bağlantı hatası: ${t.message}"
                    }
                })
            },
            enabled = !yukleniyor && kullanici.isNotBlank() && sifre.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (yukleniyor) "Giriş yapılıyor..." else "Giriş Yap") }
    }
}
