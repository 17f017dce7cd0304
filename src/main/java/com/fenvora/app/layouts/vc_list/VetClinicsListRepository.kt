/*
 * Fetches clinics within a radius through Retrofit and converts the response into VetClinic items
 * sorted by distance. getVetClinics suspends until the enqueued callback resumes it. It resumes
 * with the list on a successful response, and with null on an HTTP error or a transport failure.
 * The request is enqueued from a fresh coroutine on the Default dispatcher.
 */
package com.fenvora.app.layouts.vc_list

import android.util.Log

import com.fenvora.app.network.NetworkClinics
import com.fenvora.app.network.all_clinics_response.AllClinicsResponse
import com.fenvora.app.rv_adapters.VetClinic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VetClinicsListRepository {

    // Bridges the Retrofit callback into the suspending call; resumes with null on any failure
    suspend fun getVetClinics(radius: Int): List<VetClinic>? = suspendCoroutine { cont : Continuation<List<VetClinic>?> ->
        CoroutineScope(Dispatchers.Default).launch {
            NetworkClinics.providedInterface.getAllClinicsInRadius(radius)
                .enqueue(object : Callback<AllClinicsResponse> {
                    override fun onResponse(
                        call: Call<AllClinicsResponse>,
                        response: Response<AllClinicsResponse>
                    ) {
                        if (response.isSuccessful) {
                            val vetClinicsList = mutableListOf<VetClinic>()
                            val clinicsResponse: AllClinicsResponse = response.body()!!
                            clinicsResponse.results.forEach {
                                // Each result maps to one VetClinic, and a blank formatted address
                                // becomes "Address not found".
                                vetClinicsList.add(
                                    VetClinic(
                                        name = it.name,
                                        photos = it.photos?.map {
                                            // Each photo URL joins the prefix, the segment
                                            // "original" and the suffix, so prefix "p/" and suffix
                                            // ".jpg" give "p/original.jpg". A result with null
                                            // photos keeps its photos null.
                                            it.prefix + "original" + it.suffix
                                        },
                                        address = if (it.location.formatted_address.isBlank()) {
                                            "Address not found"
                                        } else {
                                            it.location.formatted_address
                                        },
                                        distance = it.distance,
                                        latitude = it.geocodes.main.latitude,
                                        longitude = it.geocodes.main.longitude
                                    )
                                )
                            }
                            // Sorting by distance puts the nearest clinic first, so distances 900,
                            // 120 and 450 come out as 120, 450, 900.
                            cont.resume(vetClinicsList.sortedBy { it.distance })
                        } else {
                            cont.resume(null)
                        }
                    }
                    override fun onFailure(call: Call<AllClinicsResponse>, t: Throwable) {
                        // The failure is logged under the tag "error" with the throwable's message
                        // before the call resumes with null.
                        Log.e("error", t.message.toString())
                        cont.resume(null)
                    }
                })
        }
    }

}
