package com.tallalix.zxing;

public final class R {

    public static final class drawable {
        public static final int left_normal = 2130837633;
        public static final int qr_code_bg = 2130837713;
        public static final int scan_line = 2130837725;
        public static final int shadow = 2130837733;
    }

    public static final class id {
        public static final int btn_cancel = 2131361878;
        public static final int capture_mask_bottom = 2131361834;
        public static final int capture_mask_left = 2131361835;
        public static final int capture_mask_right = 2131361836;
        public static final int capture_mask_top = 2131361831;
        public static final int capture_container = 2131361830;
        public static final int restart_preview = 2131361796;
        public static final int return_scan_result = 2131361797;
        public static final int capture_preview = 2131361829;
        public static final int capture_crop_view = 2131361832;
        public static final int capture_scan_line = 2131361833;
        public static final int tv_hint = 2131361853;
        public static final int decode = 2131361792;
        public static final int decode_failed = 2131361793;
        public static final int decode_succeeded = 2131361794;
        public static final int quit = 2131361795;
    }

    public static final class layout {
        public static final int zxing_title = 2130903173;
        public static final int activity_capture = 2130903041;
    }

    public static final class raw {
        public static final int beep = 2131034112;
    }

    public static final class string {
        public static final int app_name = 2131099764;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296296;
        public static final int AppTheme = 2131296297;
    }
}
