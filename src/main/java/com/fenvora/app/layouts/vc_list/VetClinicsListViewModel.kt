package com.fenvora.app.layouts.vc_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class VetClinicsListViewModel : ViewModel() {
    private val repository: VetClinicsListRepository = VetClinicsListRepository()

    /**
     * Starts as Loading because the first fetch is launched from init.
     */
    private val _clinicsState = MutableLiveData<VetClinicsState>(VetClinicsState.Loading)
    val clinicsState: LiveData<VetClinicsState> = _clinicsState

    private var cancellableScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Initial search radius, passed unchanged to the repository.
     */
    private val _currentRadius = MutableLiveData<Int>(5000)
    val currentRadius: LiveData<Int> = _currentRadius

    init {
        updateClinics()
    }

    /**
     * Changes the search radius and refreshes the clinic list
     */
    fun changeRadius(value: Int) {
        _currentRadius.postValue(value)
        // Re-run the (delayed, cancellable) update after each radius change
        updateClinics()
    }

    /**
     * Update, based on the new current radius, the clinic list and update the state value that the UI (fragments) observes
     */
    fun updateClinics() {
        // cancel the old job
        cancellableScope.cancel()

        // create new scope for the next job
        cancellableScope = CoroutineScope(Dispatchers.Default)

        // Loading is posted before the delay, so the UI shows it at once on every change.
        _clinicsState.postValue(VetClinicsState.Loading)
        cancellableScope.launch {
            delay(1_000)

            // This inner launch is a child of the cancellable scope, so a later cancel also drops a
            // fetch that has already begun: its late result is not posted.
            launch {
                // The delay is a debounce: a newer radius change cancels this scope before the
                // second elapses, so only the last change within a second starts a fetch.
                val currentRadius = _currentRadius.value!!
                val clinicsList = repository.getVetClinics(currentRadius)
                val clinicsState = when {
                    // A null list means the request failed, while an empty list means nothing was
                    // found.
                    clinicsList == null -> VetClinicsState.Failed
                    clinicsList.isEmpty() -> VetClinicsState.NotFound
                    else -> VetClinicsState.Found(clinicsList)
                }
                ensureActive()
                _clinicsState.postValue(clinicsState)
            }
        }

    }
}
