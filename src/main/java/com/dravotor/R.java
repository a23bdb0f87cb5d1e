package com.dravotor;

public final class R {
    private R() {}

    public static final class array {
        public static final int countries_array = 2130903040;

        private array() {}
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black_text = 2131099682;
        public static final int boarder_color = 2131099683;
        public static final int due = 2131099752;
        public static final int fade_text = 2131099755;
        public static final int indicator = 2131099760;
        public static final int purple_200 = 2131100258;
        public static final int purple_500 = 2131100259;
        public static final int purple_700 = 2131100260;
        public static final int selected = 2131100267;
        public static final int tab_background = 2131100274;
        public static final int tab_indicator = 2131100275;
        public static final int teal_200 = 2131100276;
        public static final int teal_700 = 2131100277;
        public static final int white = 2131100280;

        private color() {}
    }

    public static final class drawable {
        public static final int add_record_background = 2131230835;
        public static final int app_icon_background = 2131230836;
        public static final int bg_pattern = 2131230839;
        public static final int boarder_radius_background = 2131230840;
        public static final int border_radius = 2131230841;
        public static final int circle_radius = 2131230850;
        public static final int circle_radius_small = 2131230851;
        public static final int due_background = 2131230876;
        public static final int error_background = 2131230877;
        public static final int feedback_background = 2131230878;
        public static final int happy_face = 2131230881;
        public static final int ic_baseline_add_24 = 2131230882;
        public static final int ic_baseline_arrow_drop_down_24 = 2131230883;
        public static final int ic_baseline_attach_money_24 = 2131230884;
        public static final int ic_baseline_cancel_24 = 2131230885;
        public static final int ic_baseline_chevron_left_24 = 2131230886;
        public static final int ic_baseline_chevron_right_24 = 2131230887;
        public static final int ic_baseline_close_24 = 2131230888;
        public static final int ic_baseline_contacts_24 = 2131230889;
        public static final int ic_baseline_edit_24 = 2131230890;
        public static final int ic_baseline_more_vert_24 = 2131230891;
        public static final int ic_baseline_notifications_24 = 2131230892;
        public static final int ic_baseline_settings_24 = 2131230893;
        public static final int ic_baseline_star_24 = 2131230894;
        public static final int ic_baseline_star_border_24 = 2131230895;
        public static final int ic_baseline_trending_flat_24 = 2131230896;
        public static final int ic_bg_pattern = 2131230897;
        public static final int ic_circle = 2131230898;
        public static final int ic_company_logo = 2131230900;
        public static final int ic_companylogo = 2131230901;
        public static final int ic_delete = 2131230902;
        public static final int ic_feedback = 2131230903;
        public static final int ic_launcher_background = 2131230905;
        public static final int ic_launcher_foreground = 2131230906;
        public static final int ic_money_in = 2131230910;
        public static final int ic_money_out = 2131230911;
        public static final int ic_no_notifications = 2131230916;
        public static final int ic_notifications = 2131230917;
        public static final int ic_phone_book = 2131230918;
        public static final int ic_share = 2131230919;
        public static final int ic_success = 2131230920;
        public static final int img = 2131230921;
        public static final int line_separator = 2131230922;
        public static final int navigationleft = 2131230979;
        public static final int navigationright = 2131230980;
        public static final int not_due_background = 2131230981;
        public static final int onboarding1image = 2131230994;
        public static final int onboarding2image = 2131230995;
        public static final int sad_face = 2131230996;
        public static final int success_background = 2131230997;
        public static final int swich_permission_track = 2131230998;
        public static final int switch_permission_background = 2131230999;
        public static final int tabiconleft = 2131231000;
        public static final int tabiconright = 2131231001;
        public static final int text_input_border = 2131231003;
        public static final int text_input_border_error = 2131231004;
        public static final int toolbar_background = 2131231005;
        public static final int user = 2131231008;
        public static final int user_icon = 2131231009;
        public static final int vertical_line_separator = 2131231010;

        private drawable() {}
    }

    public static final class font {
        public static final int rubik_black = 2131296256;
        public static final int rubik_blackitalic = 2131296257;
        public static final int rubik_bold = 2131296258;
        public static final int rubik_bolditalic = 2131296259;
        public static final int rubik_extrabold = 2131296260;
        public static final int rubik_italic = 2131296261;
        public static final int rubik_light = 2131296262;
        public static final int rubik_lightitalic = 2131296263;
        public static final int rubik_medium = 2131296264;
        public static final int rubik_mediumitalic = 2131296265;
        public static final int rubik_regular = 2131296266;
        public static final int rubik_rxtrabolditalic = 2131296267;
        public static final int rubik_semibold = 2131296268;
        public static final int rubik_semibolditalic = 2131296269;

        private font() {}
    }

    public static final class id {
        public static final int about_evoc = 2131361806;
        public static final int about_us = 2131361807;
        public static final int add_record_btn = 2131361866;
        public static final int amount_borrowed = 2131361874;
        public static final int amount_et = 2131361875;
        public static final int amount_layout = 2131361876;
        public static final int amount_tv = 2131361877;
        public static final int appbar = 2131361882;
        public static final int back_btn = 2131361890;
        public static final int borrowed_reason = 2131361897;
        public static final int borrowed_reason_et = 2131361898;
        public static final int borrower_phonenumber = 2131361899;
        public static final int borrower_pic = 2131361900;
        public static final int card_holder = 2131361911;
        public static final int close_btn = 2131361929;
        public static final int company_logo_iv = 2131361932;
        public static final int company_logo_iv_small = 2131361933;
        public static final int company_name = 2131361934;
        public static final int company_slogan = 2131361935;
        public static final int contact_access = 2131361939;
        public static final int countries_spinner = 2131361948;
        public static final int countries_spinner_menu = 2131361949;
        public static final int date_picker = 2131361956;
        public static final int delete_notifications = 2131361962;
        public static final int description_text = 2131361965;
        public static final int detail_rv = 2131361971;
        public static final int details_holder = 2131361972;
        public static final int due_Status = 2131361990;
        public static final int due_amount = 2131361991;
        public static final int due_holder = 2131361992;
        public static final int due_records = 2131361993;
        public static final int edit_btn = 2131361998;
        public static final int explanation = 2131362010;
        public static final int facebook = 2131362011;
        public static final int feed_back_face = 2131362013;
        public static final int feedback_content = 2131362014;
        public static final int feedback_content_et = 2131362015;
        public static final int full_name = 2131362031;
        public static final int full_name_et = 2131362032;
        public static final int full_name_tv = 2131362033;
        public static final int gender_spinner = 2131362035;
        public static final int gender_spinner_menu = 2131362036;
        public static final int gender_tv = 2131362037;
        public static final int get_started = 2131362038;
        public static final int give_feedback_btn = 2131362041;
        public static final int got_it = 2131362043;
        public static final int home_container = 2131362054;
        public static final int home_vp = 2131362055;
        public static final int icon_holder = 2131362060;
        public static final int instagram = 2131362070;
        public static final int intro_description = 2131362071;
        public static final int intro_header = 2131362072;
        public static final int intro_img = 2131362073;
        public static final int intro_vp = 2131362074;
        public static final int is_contacs_enabled = 2131362077;
        public static final int is_marked = 2131362078;
        public static final int late_records = 2131362084;
        public static final int money_in_pic = 2131362122;
        public static final int more = 2131362129;
        public static final int name_tv = 2131362155;
        public static final int natinationalty = 2131362156;
        public static final int no_cancel = 2131362169;
        public static final int no_notification_holde = 2131362170;
        public static final int notification_desc = 2131362175;
        public static final int notification_details = 2131362176;
        public static final int notification_dialog = 2131362177;
        public static final int notification_okay = 2131362180;
        public static final int notification_recycler_view = 2131362181;
        public static final int notification_type = 2131362182;
        public static final int notifications = 2131362183;
        public static final int owe_you_amount = 2131362190;
        public static final int owe_you_title = 2131362191;
        public static final int owed_pic = 2131362192;
        public static final int owed_separator = 2131362193;
        public static final int parent = 2131362196;
        public static final int perm_description = 2131362205;
        public static final int permission_icon = 2131362206;
        public static final int personal_container = 2131362207;
        public static final int phone_number_et = 2131362208;
        public static final int phone_number_tv = 2131362209;
        public static final int phonenumber = 2131362210;
        public static final int policy = 2131362212;
        public static final int preferences = 2131362215;
        public static final int proceed_btn = 2131362217;
        public static final int profile_pc_img = 2131362218;
        public static final int profile_pic = 2131362219;
        public static final int push_notifications = 2131362222;
        public static final int rate_image = 2131362224;
        public static final int rating_label = 2131362225;
        public static final int rating_rv = 2131362226;
        public static final int refund_date = 2131362229;
        public static final int refund_record_btn = 2131362230;
        public static final int refunds = 2131362231;
        public static final int register_btn = 2131362232;
        public static final int save_btn = 2131362240;
        public static final int send_feed_btn = 2131362264;
        public static final int settings = 2131362265;
        public static final int share_btn = 2131362266;
        public static final int socials = 2131362281;
        public static final int start_date = 2131362299;
        public static final int start_date_label = 2131362300;
        public static final int status_label = 2131362304;
        public static final int success_img = 2131362309;
        public static final int success_title = 2131362310;
        public static final int suceess_desc = 2131362311;
        public static final int tab_layout = 2131362314;
        public static final int time = 2131362344;
        public static final int title = 2131362345;
        public static final int title_app_bar = 2131362347;
        public static final int title_bar = 2131362348;
        public static final int title_text = 2131362350;
        public static final int toolbar = 2131362352;
        public static final int toolbar_lsyout = 2131362353;
        public static final int total_amount = 2131362356;
        public static final int total_due_owed = 2131362357;
        public static final int total_due_owed_amount = 2131362358;
        public static final int total_holder = 2131362359;
        public static final int total_money_out = 2131362360;
        public static final int total_money_out_amout = 2131362361;
        public static final int total_money_out_due = 2131362362;
        public static final int total_money_out_due_amout = 2131362363;
        public static final int total_owed = 2131362364;
        public static final int total_owed_amount = 2131362365;
        public static final int total_remaining_balance_amount = 2131362366;
        public static final int total_remaining_balance_txt = 2131362367;
        public static final int trans_amount = 2131362369;
        public static final int trans_details_rv = 2131362370;
        public static final int trans_full_name = 2131362371;
        public static final int trans_phone_number = 2131362372;
        public static final int trans_reason = 2131362373;
        public static final int transaction_date = 2131362374;
        public static final int transaction_date_label = 2131362375;
        public static final int transaction_type = 2131362376;
        public static final int twitter = 2131362385;
        public static final int user_iv = 2131362391;
        public static final int version_name = 2131362392;
        public static final int welcome_description = 2131362402;
        public static final int welcome_note = 2131362403;
        public static final int yes_revoke = 2131362414;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int detail_layout = 2131558445;
        public static final int done_alert = 2131558446;
        public static final int fragment_add_individual_record = 2131558447;
        public static final int fragment_data_view = 2131558448;
        public static final int fragment_edit_profile = 2131558449;
        public static final int fragment_feed_back = 2131558450;
        public static final int fragment_home = 2131558451;
        public static final int fragment_intro_journey_view_pager = 2131558452;
        public static final int fragment_introduction = 2131558453;
        public static final int fragment_money_out_form = 2131558454;
        public static final int fragment_notifications = 2131558455;
        public static final int fragment_profile = 2131558456;
        public static final int fragment_register = 2131558457;
        public static final int fragment_settings = 2131558458;
        public static final int fragment_transaction = 2131558459;
        public static final int list_item = 2131558460;
        public static final int notification_details = 2131558511;
        public static final int notification_dialog = 2131558512;
        public static final int perm_disabled_alert = 2131558526;
        public static final int permission_alert = 2131558527;
        public static final int rate_view = 2131558528;
        public static final int trans_details = 2131558533;

        private layout() {}
    }

    public static final class mipmap {
        public static final int app_icon = 2131689472;
        public static final int app_icon_ = 2131689473;
        public static final int app_icon_round = 2131689474;
        public static final int ic_launcher = 2131689475;
        public static final int ic_launcher_round = 2131689476;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int contact_name_text = 2131820602;
        public static final int contact_pick_text = 2131820603;
        public static final int create_an_account_to_personalise_your_experience_and_get_started = 2131820604;
        public static final int evov_version = 2131820607;
        public static final int give_feedback_thn_text = 2131820612;
        public static final int hello_blank_fragment = 2131820613;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogCustom = 2131886082;
        public static final int MaterialCalendarTheme = 2131886375;
        public static final int MaterialCalendar_HeaderLayout1 = 2131886374;
        public static final int RegisterTextInputLayoutStyle = 2131886390;
        public static final int SCBSwitch = 2131886408;
        public static final int TextButton_Dialog1 = 2131886576;
        public static final int Theme_Dravotor = 2131886605;

        private style() {}
    }
}
