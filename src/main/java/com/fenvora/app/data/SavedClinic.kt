/*
 * Room row for one saved clinic, keyed by name, so two clinics with one name share a row.
 */
package com.fenvora.app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "clinics_table")
data class SavedClinic (
    @PrimaryKey @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "photos") val photos : String,
    @ColumnInfo(name = "address") val address : String,
    @ColumnInfo(name = "distance") val distance : Int,
    @ColumnInfo(name = "latitude") val latitude: Double,
    @ColumnInfo(name = "longitude") val longitude: Double
)
