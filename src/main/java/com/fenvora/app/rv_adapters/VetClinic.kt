/*
 * Holds one clinic's name, optional photo URLs, address, distance and coordinates, and is
 * Serializable.
 */
package com.fenvora.app.rv_adapters

import java.io.Serializable

data class VetClinic(
    val name: String,
    val photos: List<String>?,
    val address: String,
    val distance: Int,
    val latitude:Double,
    val longitude:Double,
): Serializable
