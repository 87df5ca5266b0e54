package com.elberex.mess;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg_fill=0x7f020001;
        public static final int d_btn_b=0x7f020002;
        public static final int d_btn_g=0x7f020003;
        public static final int d_btn_m=0x7f020004;
        public static final int d_btn_o=0x7f020005;
        public static final int d_btn_r=0x7f020006;
        public static final int d_btn_y=0x7f020007;
        public static final int dialog=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int menu=0x7f02000a;
        public static final int npn_btn_check_holo_light=0x7f02000b;
        public static final int npn_btn_check_off_disabled_focused_holo_light=0x7f02000c;
        public static final int npn_btn_check_off_disabled_holo_light=0x7f02000d;
        public static final int npn_btn_check_off_focused_holo_light=0x7f02000e;
        public static final int npn_btn_check_off_holo_light=0x7f02000f;
        public static final int npn_btn_check_off_pressed_holo_light=0x7f020010;
        public static final int npn_btn_check_on_disabled_focused_holo_light=0x7f020011;
        public static final int npn_btn_check_on_disabled_holo_light=0x7f020012;
        public static final int npn_btn_check_on_focused_holo_light=0x7f020013;
        public static final int npn_btn_check_on_holo_light=0x7f020014;
        public static final int npn_btn_check_on_pressed_holo_light=0x7f020015;
        public static final int rating=0x7f020016;
        public static final int settings=0x7f020017;
        public static final int shp_btn_b=0x7f020018;
        public static final int shp_btn_b_pressed=0x7f020019;
        public static final int shp_btn_g=0x7f02001a;
        public static final int shp_btn_g_pressed=0x7f02001b;
        public static final int shp_btn_m=0x7f02001c;
        public static final int shp_btn_m_pressed=0x7f02001d;
        public static final int shp_btn_o=0x7f02001e;
        public static final int shp_btn_o_pressed=0x7f02001f;
        public static final int shp_btn_r=0x7f020020;
        public static final int shp_btn_r_pressed=0x7f020021;
        public static final int shp_btn_y=0x7f020022;
        public static final int shp_btn_y_pressed=0x7f020023;
        public static final int star=0x7f020024;
    }
    public static final class id {
        public static final int button_about=0x7f070005;
        public static final int button_back=0x7f07000a;
        public static final int button_premium=0x7f070002;
        public static final int button_rate=0x7f070001;
        public static final int button_score=0x7f070003;
        public static final int button_settings=0x7f070004;
        public static final int button_start=0x7f070006;
        public static final int checkbox_music=0x7f070009;
        public static final int checkbox_sounds=0x7f070008;
        public static final int settings=0x7f070007;
        public static final int textV=0x7f070000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f040000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int settings=0x7f030002;
    }
    public static final class string {
        public static final int app_already=0x7f05000b;
        public static final int app_buy_key=0x7f050004;
        public static final int app_error=0x7f050006;
        public static final int app_error_sync=0x7f050007;
        public static final int app_hide_report=0x7f050002;
        public static final int app_id=0x7f050000;
        public static final int app_menu_rate=0x7f050003;
        public static final int app_name=0x7f050001;
        public static final int app_no=0x7f050008;
        public static final int app_query_buy=0x7f050005;
        public static final int app_share=0x7f05000f;
        public static final int app_thanks=0x7f05000a;
        public static final int app_yes=0x7f050009;
        public static final int gamehelper_app_misconfigured=0x7f05000d;
        public static final int gamehelper_license_failed=0x7f05000e;
        public static final int gamehelper_sign_in_failed=0x7f05000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int Dialog=0x7f060002;
        public static final int Settings=0x7f060001;
        public static final int btn_b=0x7f060004;
        public static final int btn_g=0x7f060006;
        public static final int btn_m=0x7f06000c;
        public static final int btn_o=0x7f060008;
        public static final int btn_r=0x7f06000e;
        public static final int btn_y=0x7f06000a;
        public static final int btni_b=0x7f060005;
        public static final int btni_g=0x7f060007;
        public static final int btni_m=0x7f06000d;
        public static final int btni_o=0x7f060009;
        public static final int btni_r=0x7f06000f;
        public static final int btni_y=0x7f06000b;
        public static final int CheckBoxnpn=0x7f060003;
    }
}
