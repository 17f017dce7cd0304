/*
 * Room database, schema version 1, holding only the saved clinics table and giving out its DAO.
 */
package com.fenvora.app.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SavedClinic::class], version = 1)
abstract class SavedClinicsDatabase : RoomDatabase() {
    abstract fun savedClinicsDao(): ClinicsDao
}
