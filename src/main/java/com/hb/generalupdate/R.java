package com.hb.generalupdate;

public final class R {
    public static final class color {
        public static final int alert_url_down_color = 2131427476;
    }

    public static final class id {
    	public static final int myinfo = 2131493022;
        public static final int update_alert_buttonLayout = 2131493028;
        public static final int update_alert_progressx = 2131493027;
        public static final int update_alert_title = 2131493024;
        public static final int update_alert_tv_url_down = 2131493029;
        public static final int update_tv_content = 2131493026;
        public static final int update_tv_title = 2131493025;
    }

    public static final class drawable {
        public static final int alertdialog_button = 2130837579;
        public static final int btn_style_one_disabled = 2130837580;
        public static final int btn_style_one_focused = 2130837581;
        public static final int btn_style_one_normal = 2130837582;
        public static final int btn_style_one_pressed = 2130837583;
        public static final int dilog_info = 2130837587;
        public static final int ic_launcher = 2130837588;
        public static final int popshape_input = 2130837595;
        public static final int progressbar_color = 2130837596;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296268;
        public static final int AppTheme = 2131296399;
    }

    public static final class string {
        public static final int app_name = 2131099668;
        public static final int title_activity_test = 2131099759;
        public static final int update_string_url_down = 2131099769;
    }

    public static final class layout {
        public static final int activity_test_two = 2130968616;
        public static final int alert_dialog = 2130968619;
    }
}
