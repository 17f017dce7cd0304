/*
 * Holds a button-enabled flag, false at start, set through changeButtonState and read as LiveData
 * backed by a StateFlow.
 */
package com.fenvora.app.layouts.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class DestinationMenuViewModel : ViewModel() {

    private val _isButtonEnabled = MutableStateFlow(false)
    private val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled.asLiveData()

    fun changeButtonState(state: Boolean) {
        // An equal value notifies no observer, since StateFlow skips duplicates.
        _isButtonEnabled.update { state }
    }

    fun isButtonEnabled(): LiveData<Boolean> {
        return isButtonEnabled
    }
}
