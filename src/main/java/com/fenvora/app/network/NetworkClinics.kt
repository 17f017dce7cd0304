package com.fenvora.app.network

import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.network.all_clinics_response.AllClinicsResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Places API search for veterinary clinics around the stored location. The API address and key
 * are read from the "places.base.url" and "places.api.key" system properties.
 */
interface NetworkClinics {
    /**
     * The query is fixed at no more than 50 results and only the fields AllClinicsResponse reads.
     * Kotlin evaluates the defaults at each call, so they pick up the current latitude, longitude
     * and key property.
     */
    @GET("places/search?query=veterinarian&limit=50&fields=name,distance,location,geocodes,photos")
    fun getAllClinicsInRadius(
        @Query("radius") radius: Int,
        @Query("ll") latitudeLongitude: String = "${LuvabetPawsContentActivity.latitude},${LuvabetPawsContentActivity.longitude}",
        @Header("Authorization") apiKey: String = System.getProperty("places.api.key", "")
    ): Call<AllClinicsResponse>

    companion object {
        // Built once, on first use of the companion, so "places.base.url" must be set before then.
        // Later changes are not seen.
        val providedInterface: NetworkClinics = Retrofit.Builder()
            .baseUrl(System.getProperty("places.base.url", "https://api.foursquare.com/v3/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NetworkClinics::class.java)
    }
}
