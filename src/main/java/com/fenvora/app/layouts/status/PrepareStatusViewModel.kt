/*
 * Drives a pulsing opacity for a loading indicator and publishes it as LiveData. A coroutine
 * started at construction moves the value by 0.01 every 10 ms. It goes down until the value drops
 * under 0.3, then up until it passes 1, and repeats. Either stopLoading or clearing the ViewModel
 * cancels it.
 */
package com.fenvora.app.layouts.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PrepareStatusViewModel : ViewModel() {

    private val _opacityOfLoading = MutableStateFlow(1f)
    val opacityOfLoading: LiveData<Float> = _opacityOfLoading.asLiveData()

    /**
     * This scope is separate from viewModelScope, so the animation stops through stopLoading, or
     * when the ViewModel is cleared.
     */
    private var loadingScope = CoroutineScope(Dispatchers.Default)

    private var fadingOut = true

    init {
        loadingScope.launch {
            delay(10L)
            while(true){
                // Each inner loop retries only until one compare-and-set succeeds, so a pass
                // changes the value by exactly one 0.01 step.
                while (fadingOut){
                    val oldVal = _opacityOfLoading.value
                    val newVal = oldVal - 0.01f
                    if(_opacityOfLoading.compareAndSet(oldVal, newVal)){
                        break
                    }
                }
                while (!fadingOut){
                    val oldVal = _opacityOfLoading.value
                    val newVal = oldVal + 0.01f
                    if(_opacityOfLoading.compareAndSet(oldVal, newVal)){
                        break
                    }
                }
                // The bounds are checked after the step, so the value dips just under 0.3 and
                // rises just over 1 before the direction flips. Starting from 1, that takes about
                // 71 steps, roughly 0.7 s.
                if(_opacityOfLoading.value < 0.3f){
                    fadingOut = false
                }
                if(_opacityOfLoading.value > 1f){
                    fadingOut = true
                }
                delay(10L)
            }
        }
    }
    fun stopLoading(){
        loadingScope.cancel()
    }

    override fun onCleared() {
        loadingScope.cancel()
    }

}
