/*
 * Sealed set of outcomes for a clinic lookup: clinics found, none found, failure, or still
 * loading.
 */
package com.fenvora.app.layouts.vc_list

import com.fenvora.app.rv_adapters.VetClinic

sealed class VetClinicsState {
    data class Found(val clinicsList: List<VetClinic>) : VetClinicsState()
    data object NotFound : VetClinicsState()
    data object Failed : VetClinicsState()
    data object Loading : VetClinicsState()
}
