/*
 * Holds the state of a clinic detail screen: which photo page is shown, as a list with a single
 * true flag, and whether the clinic is saved in the local Room database. The saved flag is read
 * from the database when the model is created and flipped by toggling, both on a background
 * coroutine. Both states are exposed as LiveData. initPages must run before movePage, since
 * movePage keeps the length of the current list.
 */
package com.fenvora.app.layouts.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.data.SavedClinic
import com.fenvora.app.rv_adapters.VetClinic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// pages of photos of current clinic
// isSaved status of current clinic
class VetClinicDetailsViewModel(clinicName: String) : ViewModel() {
    private val _photosPage = MutableStateFlow(emptyList<Boolean>())
    val photosPage: LiveData<List<Boolean>> = _photosPage.asLiveData()

    private val _isSavedClinic = MutableStateFlow(false)
    val isSavedClinic: LiveData<Boolean> = _isSavedClinic.asLiveData()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            val savedClinicsDao = LuvabetPawsContentActivity.savedClinicsDB.savedClinicsDao()
            // saved status reflects whether the clinic is in the database
            _isSavedClinic.value = savedClinicsDao.getClinicByName(clinicName) != null
        }
    }

    /**
     * With 3 pages the list becomes [true, false, false], selecting the first page.
     */
    fun initPages(pagesAmount: Int) {
        val buffer = mutableListOf<Boolean>()
        for (i in 0 until pagesAmount) { buffer.add(false) }
        buffer[0] = true

        _photosPage.value = buffer
    }

    /**
     * Clears every flag and marks only the given page, so page 2 of 3 gives [false, false, true].
     * The page must be below the size set by initPages.
     */
    fun movePage(page: Int) {
        val buffer = _photosPage.value.map { false }.toMutableList()
        buffer[page] = true

        _photosPage.value = buffer
    }

    fun changeSavedClinic(clinic: VetClinic) {
        viewModelScope.launch(Dispatchers.Default) {
            val savedClinicsDao = LuvabetPawsContentActivity.savedClinicsDB.savedClinicsDao()
            if (savedClinicsDao.getClinicByName(clinic.name) != null) {
                // already saved need to remove
                savedClinicsDao.deleteClinicByName(clinic.name)
                // set saved status to false
                _isSavedClinic.value = false
            } else {
                // not saved need to add
                val savedClinic = SavedClinic(
                    clinic.name,
                    (clinic.photos ?: listOf("")).joinToString(","),
                    clinic.address,
                    clinic.distance,
                    clinic.latitude,
                    clinic.longitude
                )
                // A clinic with null photos is stored with an empty photos string, because joining
                // a list holding one empty entry gives "".
                savedClinicsDao.addClinic(savedClinic)
                // set saved status to true
                _isSavedClinic.value = true
            }
        }
    }

    class Factory(
        private val clinicName: String
    ) : ViewModelProvider.Factory {
        /**
         * Passes the clinic name into each ViewModel this factory creates, whatever class is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VetClinicDetailsViewModel(clinicName) as T
        }
    }
}
