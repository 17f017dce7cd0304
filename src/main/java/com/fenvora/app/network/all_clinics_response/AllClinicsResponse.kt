package com.fenvora.app.network.all_clinics_response

/**
 * The parts of a Places API search answer that the clinics list reads; photos may be absent.
 */
data class AllClinicsResponse(val results: List<Result>)

/**
 * Gson fills these by JSON name, so fields such as formatted_address must keep the API's spelling.
 */
data class Result(
    val name: String,
    val distance: Int,
    val location: Location,
    val geocodes: Geocodes,
    val photos: List<Photo>?
)

data class Location(val formatted_address: String)

data class Geocodes(val main: Main)

data class Main(val latitude: Double, val longitude: Double)

data class Photo(val prefix: String, val suffix: String)
