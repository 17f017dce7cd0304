/*
 * Shows the vetClinics list in a RecyclerView with one inflated preview row per clinic. Each row's
 * holder gets the shared clickClinic callback, and its Boolean tells the caller which part of the
 * row was tapped.
 */
package com.fenvora.app.rv_adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvora.app.databinding.SchemeVetClicnicPreviewBinding

class VetClinicAdapter(
    private val clickClinic: (showInfoAboutPlace: Boolean, VetClinic) -> Unit
) : RecyclerView.Adapter<VetClinicViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must request a refresh.
     */
    var vetClinics: List<VetClinic> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VetClinicViewHolder {
        val binding = SchemeVetClicnicPreviewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VetClinicViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return vetClinics.size
    }

    override fun onBindViewHolder(holder: VetClinicViewHolder, position: Int) {
        holder.visualise(vetClinics[position])
        holder.clickClinic = clickClinic
    }
}
