package cn.norrodex.filebrowser;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230742;
        public static final int activity_vertical_margin = 2131230743;
    }
    public static final class drawable {
        public static final int cheak_false3x = 2130837565;
        public static final int cheak_true3x = 2130837566;
        public static final int fs_all2x = 2130837593;
        public static final int fs_customcheckbox = 2130837594;
        public static final int fs_doc2x = 2130837595;
        public static final int fs_error = 2130837596;
        public static final int fs_file = 2130837597;
        public static final int fs_folder = 2130837598;
        public static final int fs_img2x = 2130837599;
        public static final int fs_left = 2130837600;
        public static final int fs_loading = 2130837601;
    }
    public static final class id {
        public static final int btn_all = 2131362066;
        public static final int btn_cancel = 2131361878;
        public static final int btn_doc = 2131362062;
        public static final int btn_img = 2131362064;
        public static final int btn_ok = 2131362070;
        public static final int cb = 2131361868;
        public static final int directorySelectionList = 2131362055;
        public static final int fileSelectionContainer = 2131362053;
        public static final int folderpath = 2131362054;
        public static final int gr_image = 2131362057;
        public static final int iv_icon = 2131362059;
        public static final int iv_image = 2131362068;
        public static final int ll_file_manage_up = 2131362061;
        public static final int lv_fs_classify = 2131362052;
        public static final int lv_lately_file = 2131362058;
        public static final int storage = 2131362056;
        public static final int tv_all = 2131362067;
        public static final int tv_doc = 2131362063;
        public static final int tv_hint = 2131361853;
        public static final int tv_img = 2131362065;
        public static final int tv_name = 2131362060;
        public static final int tv_size = 2131362069;
    }
    public static final class layout {
        public static final int fs_activity_classify_show = 2130903080;
        public static final int fs_activity_file_selection = 2130903081;
        public static final int fs_activity_image = 2130903082;
        public static final int fs_activity_main = 2130903083;
        public static final int fs_file_item = 2130903084;
        public static final int fs_include_manage_up = 2130903085;
        public static final int fs_item_photo = 2130903086;
        public static final int fs_title = 2130903087;
    }
    public static final class string {
        public static final int all_file = 2131099782;
        public static final int app_name = 2131099764;
        public static final int cancel = 2131099778;
        public static final int doc = 2131099765;
        public static final int format_file = 2131099775;
        public static final int image = 2131099766;
        public static final int loading = 2131099767;
        public static final int loading_no = 2131099768;
        public static final int loading_wait = 2131099769;
        public static final int max_allow_select = 2131099773;
        public static final int microSD = 2131099781;
        public static final int nonsupport_select_format = 2131099774;
        public static final int portion_file = 2131099776;
        public static final int print_right_parame = 2131099770;
        public static final int select_time = 2131099771;
        public static final int single_max = 2131099772;
        public static final int storage = 2131099780;
        public static final int toast = 2131099777;
        public static final int yes = 2131099779;
    }
}
