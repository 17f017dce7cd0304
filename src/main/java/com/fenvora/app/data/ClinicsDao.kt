/*
 * Room queries that list, look up, add and delete saved clinics by name.
 */
package com.fenvora.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ClinicsDao {
    @Query("SELECT * FROM clinics_table")
    fun getAllSavedClinics(): List<SavedClinic>

    /**
     * IGNORE keeps any stored row with the same name, and the new data is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addClinic(clinic: SavedClinic)

    @Query("SELECT * FROM clinics_table WHERE name = :name LIMIT 1")
    fun getClinicByName(name: String): SavedClinic?

    @Query("DELETE FROM clinics_table WHERE name = :name")
    fun deleteClinicByName(name: String)
}
