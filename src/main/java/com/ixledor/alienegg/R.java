package com.ixledor.alienegg;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2130903042;
        public static int purple_200 = 2130903058;
        public static int purple_500 = 2130903059;
        public static int purple_700 = 2130903060;
        public static int teal_200 = 2130903061;
        public static int teal_700 = 2130903062;
        public static int white = 2130903065;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131034140;
        public static int ic_launcher_foreground = 2131034141;
        public static int ic_notification_alien = 2131034142;

        private drawable() {
        }
    }

    public static final class font {
        public static int fredoka = 2131099648;
        public static int plus_jakarta_sans = 2131099649;
        public static int space_grotesk = 2131099650;

        private font() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131361792;
        public static int ic_launcher_round = 2131361793;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int achievement = 2131427328;
        public static int button_click = 2131427329;
        public static int egg_crack = 2131427330;
        public static int egg_pulse = 2131427331;
        public static int evolution = 2131427332;
        public static int hatching = 2131427333;
        public static int pet_drinking = 2131427335;
        public static int pet_eating = 2131427336;
        public static int pet_happy = 2131427337;
        public static int pet_laugh = 2131427338;
        public static int pet_play = 2131427339;
        public static int pet_sad = 2131427340;
        public static int pet_sick = 2131427341;
        public static int pet_sleep = 2131427342;
        public static int pet_wakeup = 2131427343;
        public static int reward = 2131427344;
        public static int space_ambient = 2131427345;
        public static int startup_console = 2131427346;
        public static int water_splash = 2131427347;

        private raw() {
        }
    }

    public static final class string {
        public static int action_bath = 2131492865;
        public static int action_feed = 2131492866;
        public static int action_medicine = 2131492867;
        public static int action_pet = 2131492868;
        public static int action_play = 2131492869;
        public static int action_sleep = 2131492870;
        public static int app_name = 2131492872;
        public static int btn_start_console = 2131492873;
        public static int console_model = 2131492901;
        public static int privacy_policy_title = 2131492975;
        public static int stat_affection = 2131492979;
        public static int stat_energy = 2131492980;
        public static int stat_happiness = 2131492981;
        public static int stat_health = 2131492982;
        public static int stat_hunger = 2131492983;
        public static int stat_hygiene = 2131492984;
        public static int tab_achievements = 2131492991;
        public static int tab_alienpedia = 2131492992;
        public static int tab_care = 2131492993;
        public static int tab_console = 2131492994;
        public static int tab_customize = 2131492995;
        public static int tab_minigames = 2131492996;
        public static int tab_settings = 2131492997;
        public static int tab_shop = 2131492998;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyApplication = 2131558410;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131689472;
        public static int data_extraction_rules = 2131689473;

        private xml() {
        }
    }
}
