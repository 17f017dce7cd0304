/*
 * Shows an info screen whose one button returns to the previous destination through the shared
 * navigator, and on each resume asks the hosting activity to change a system parameter with true.
 * The view binding is created lazily once per fragment instance, and onCreateView returns its
 * root.
 */
package com.fenvora.app.layouts.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.databinding.FragmentAboutAppInfoBinding
import com.fenvora.app.navigation.NavigationHolder
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import androidx.fragment.app.Fragment

class FragmentAboutAppInfo : Fragment() {

    /**
     * NONE skips locking, so the first access must happen on the main thread, which onCreateView
     * provides.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentAboutAppInfoBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            .also {
                lifecycleScope.launch {
                    // Empty block bound to the view lifecycle
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first call inflates the layout, and later calls for the same fragment instance
        // return that same root view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lobbyButton.setOnClickListener {
            NavigationHolder.navigator.goBack()
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as LuvabetPawsContentActivity).changeSystemParam(true)
    }
}
