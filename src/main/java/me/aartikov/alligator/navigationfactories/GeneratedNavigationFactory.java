/*
 * Maps each of the seven screen keys in NavigationHolder to the fragment class that displays it,
 * so that navigating with a screen object can find the fragment to create.
 */
package me.aartikov.alligator.navigationfactories;

import com.fenvora.app.layouts.details.FragmentVetClinicDetails;
import com.fenvora.app.layouts.info.FragmentAboutAppInfo;
import com.fenvora.app.layouts.menu.FragmentDestinationMenu;
import com.fenvora.app.layouts.saved_clinics.FragmentSavedClinics;
import com.fenvora.app.layouts.show_up.FragmentPawsShowUp;
import com.fenvora.app.layouts.status.FragmentPrepareStatus;
import com.fenvora.app.layouts.vc_list.FragmentVetClinicsList;
import com.fenvora.app.navigation.NavigationHolder;

/**
 * What Alligator's annotation processor generates for the app: each NavigationHolder screen and
 * the fragment that shows it.
 */
public class GeneratedNavigationFactory extends RegistryNavigationFactory {
    /**
     * The pairs are registered once for each factory instance; a screen key not registered here
     * has no fragment mapped to it, and pairing a key with the wrong fragment would open the wrong
     * screen.
     */
    public GeneratedNavigationFactory() {
        registerFragment(NavigationHolder.AppInfo.class, FragmentAboutAppInfo.class);
        registerFragment(NavigationHolder.SavedClinics.class, FragmentSavedClinics.class);
        registerFragment(NavigationHolder.PrepareStatus.class, FragmentPrepareStatus.class);
        registerFragment(NavigationHolder.ShowUp.class, FragmentPawsShowUp.class);
        registerFragment(NavigationHolder.DestinationMenu.class, FragmentDestinationMenu.class);
        registerFragment(NavigationHolder.VetClinicsList.class, FragmentVetClinicsList.class);
        registerFragment(NavigationHolder.VetClinicDetails.class, FragmentVetClinicDetails.class);
    }
}
