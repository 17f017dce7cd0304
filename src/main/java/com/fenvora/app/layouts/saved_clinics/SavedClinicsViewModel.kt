/*
 * Loads the saved clinics from the local database held on LuvabetPawsContentActivity and publishes
 * them as VetClinic lists through a StateFlow, which observers read as LiveData. Observers see an
 * empty list until checkClinics has run.
 */
package com.fenvora.app.layouts.saved_clinics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.data.SavedClinic
import com.fenvora.app.rv_adapters.VetClinic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SavedClinicsViewModel : ViewModel() {
    private val _savedClinics : MutableStateFlow<List<VetClinic>> =
        MutableStateFlow(emptyList())
    val savedClinics: LiveData<List<VetClinic>> = _savedClinics.asLiveData()

    fun checkClinics(){
        viewModelScope.launch(Dispatchers.Default) {
            val storedClinics : List<SavedClinic> =
                LuvabetPawsContentActivity.savedClinicsDB.savedClinicsDao().getAllSavedClinics()
            while (true){
                val oldVal = _savedClinics.value
                // Photos are stored as one comma-joined string, so "a,b" becomes two entries. The
                // mapped list is reversed, so the DAO's last row comes first.
                val newVal = storedClinics.map {
                    VetClinic(it.name,it.photos.split(","),it.address,it.distance,it.latitude,it.longitude)
                }.reversed()
                if(_savedClinics.compareAndSet(oldVal,newVal)){
                    break
                }
            }
        }
    }

}
