package com.fenvora.app;

public final class R {

    public static final class color {
        public static int green_shade_1 = 2131034220;
        public static int green_shade_2 = 2131034221;
        public static int green_shade_3 = 2131034222;
        public static int green_shade_4 = 2131034223;
        public static int green_shade_5 = 2131034224;
        public static int ic_launcher_background = 2131034227;
        public static int shade_dark = 2131034895;
        public static int shade_light = 2131034896;

        private color() {
        }
    }

    public static final class drawable {
        public static int back_green_rect_button = 2131165306;
        public static int back_luva_paws_main_vertical = 2131165307;
        public static int back_rounded_green_rect = 2131165308;
        public static int back_status_bar_gradient = 2131165309;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int mini_schip_with_text = 2131165385;
        public static int res_big_nav_button = 2131165437;
        public static int res_current_geo = 2131165438;
        public static int res_info_button_nav = 2131165439;
        public static int res_fenvora_logotype_central = 2131165440;
        public static int res_status_bar_back_button = 2131165441;
        public static int res_your_place_geo = 2131165442;
        public static int splash = 2131165443;
        public static int src_heart_filled = 2131165444;
        public static int src_heart_outlined = 2131165445;

        private drawable() {
        }
    }

    public static final class font {
        public static int jomhuria = 2131230720;
        public static int josefin_sans_semibold = 2131230721;

        private font() {
        }
    }

    public static final class layout {
        public static int fragment_about_app_info = 2131492910;
        public static int fragment_destination_menu = 2131492911;
        public static int fragment_paws_show_up = 2131492912;
        public static int fragment_prepare_status = 2131492913;
        public static int fragment_saved_clinics = 2131492914;
        public static int fragment_vet_clinic_details = 2131492915;
        public static int fragment_vet_clinics_list = 2131492916;
        public static int luvabet_paws_content_activity = 2131492919;
        public static int scheme_vet_clicnic_preview = 2131492977;
        public static int vet_details_image = 2131492982;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int access_permission_to_use_app = 2131755035;
        public static int app_info_extra = 2131755037;
        public static int app_name = 2131755038;
        public static int info_about_app = 2131755086;
        public static int loading_preview = 2131755088;
        public static int navigation = 2131755189;
        public static int no_clinics_found_in_current_area = 2131755190;
        public static int no_image_found = 2131755191;
        public static int radius_selection = 2131755197;
        public static int search_failed = 2131755198;
        public static int show_on_map = 2131755203;
        public static int they_accept_large_animals = 2131755207;
        public static int try_to_search_again = 2131755208;
        public static int unable_to_read_location = 2131755209;
        public static int you_have_no_saved_vet_clinics = 2131755210;
        public static int your_address_was_not_found = 2131755211;

        private string() {
        }
    }

    public static final class id {
        public static int appNavigationContainer = 2131296338;
        public static int centralTextView = 2131296372;
        public static int clinicAddress = 2131296381;
        public static int clinicDistance = 2131296382;
        public static int clinicImagesViewPager = 2131296383;
        public static int clinicName = 2131296384;
        public static int clinicPreview = 2131296385;
        public static int clinicPreviewBackground = 2131296386;
        public static int clinicsListRV = 2131296387;
        public static int currentStreenLayout = 2131296406;
        public static int distanceToPlace = 2131296431;
        public static int goToInfoButton = 2131296477;
        public static int goToSavedButton = 2131296478;
        public static int goToVetClinicsButton = 2131296479;
        public static int imageLoadingProgress = 2131296500;
        public static int loadingProgress = 2131296522;
        public static int loadingScreenCircle = 2131296523;
        public static int lobbyButton = 2131296524;
        public static int noImageImageView = 2131296595;
        public static int noImageLayout = 2131296596;
        public static int noImageTextView = 2131296597;
        public static int noSavedClinicsTextView = 2131296598;
        public static int placeAddress = 2131296639;
        public static int placeName = 2131296640;
        public static int radius100000m = 2131296647;
        public static int radius10000m = 2131296648;
        public static int radius1000m = 2131296649;
        public static int radius2000m = 2131296650;
        public static int radius25000m = 2131296651;
        public static int radius50000m = 2131296652;
        public static int radius5000m = 2131296653;
        public static int radius500m = 2131296654;
        public static int radiusButtonWithValue = 2131296655;
        public static int radiusSelectionLayout = 2131296656;
        public static int resultFailedLayout = 2131296660;
        public static int retrySearchButton = 2131296661;
        public static int savedClinicsRV = 2131296671;
        public static int savedHeartImg = 2131296672;
        public static int screenViewDisplay = 2131296676;
        public static int searchCentralProgress = 2131296682;
        public static int showOnMapButton = 2131296701;
        public static int status_bar_layout = 2131296730;
        public static int toolbarLayout = 2131296771;
        public static int userCurrentAddress = 2131296788;
        public static int vetDetailsImage = 2131296790;

        private id() {
        }
    }

    public static final class style {
        public static int Base_Theme_Luvabet_Paws = 2131820633;
        public static int Luvabet_Paws = 2131820835;

        private style() {
        }
    }

    private R() {
    }
}
