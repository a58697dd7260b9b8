package com.bradevik;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int push_up_in=0x7f040001;
        public static final int shake=0x7f040002;
        public static final int shake_umeng_socialize_cycle_5=0x7f040003;
        public static final int shake_umeng_socialize_dlg_alpha=0x7f040004;
        public static final int shake_umeng_socialize_dlg_scale=0x7f040005;
        public static final int shake_umeng_socialize_edit_anim=0x7f040006;
        public static final int shake_umeng_socialize_imageview_rotate=0x7f040007;
        public static final int shake_umeng_socialize_scrshot_dlg=0x7f040008;
        public static final int slide_in_right=0x7f040009;
        public static final int slide_left_in=0x7f04000a;
        public static final int slide_left_out=0x7f04000b;
        public static final int slide_out_left=0x7f04000c;
        public static final int slide_right_in=0x7f04000d;
        public static final int slide_right_out=0x7f04000e;
        public static final int umeng_socialize_fade_in=0x7f04000f;
        public static final int umeng_socialize_fade_out=0x7f040010;
        public static final int umeng_socialize_shareboard_animation_in=0x7f040011;
        public static final int umeng_socialize_shareboard_animation_out=0x7f040012;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040013;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040014;
    }
    public static final class array {
        public static final int hero_name=0x7f0b0000;
    }
    public static final class attr {
        public static final int behindOffset=0x7f010017;
        public static final int behindScrollScale=0x7f010019;
        public static final int behindWidth=0x7f010018;
        public static final int com_facebook_auxiliary_view_position=0x7f01000a;
        public static final int com_facebook_confirm_logout=0x7f010000;
        public static final int com_facebook_foreground_color=0x7f010006;
        public static final int com_facebook_horizontal_alignment=0x7f01000b;
        public static final int com_facebook_is_cropped=0x7f010005;
        public static final int com_facebook_login_text=0x7f010001;
        public static final int com_facebook_logout_text=0x7f010002;
        public static final int com_facebook_object_id=0x7f010007;
        public static final int com_facebook_object_type=0x7f010008;
        public static final int com_facebook_preset_size=0x7f010004;
        public static final int com_facebook_style=0x7f010009;
        public static final int com_facebook_tooltip_mode=0x7f010003;
        public static final int direction=0x7f010022;
        public static final int fadeDegree=0x7f01001f;
        public static final int fadeEnabled=0x7f01001e;
        public static final int max=0x7f010011;
        public static final int mode=0x7f010014;
        public static final int roundColor=0x7f01000c;
        public static final int roundProgressColor=0x7f01000d;
        public static final int roundWidth=0x7f01000e;
        public static final int selectorDrawable=0x7f010021;
        public static final int selectorEnabled=0x7f010020;
        public static final int shadowDrawable=0x7f01001c;
        public static final int shadowWidth=0x7f01001d;
        public static final int style=0x7f010013;
        public static final int textColor=0x7f01000f;
        public static final int textIsDisplayable=0x7f010012;
        public static final int textSize=0x7f010010;
        public static final int touchModeAbove=0x7f01001a;
        public static final int touchModeBehind=0x7f01001b;
        public static final int viewAbove=0x7f010015;
        public static final int viewBehind=0x7f010016;
    }
    public static final class color {
        public static final int Red_801=0x7f0700ed;
        public static final int actionBarColor=0x7f0700e4;
        public static final int agenda_dayline_box_edge_color=0x7f0700dc;
        public static final int agenda_divider_color=0x7f0700e0;
        public static final int agenda_gray_dark=0x7f0700df;
        public static final int agenda_header_background_color=0x7f0700dd;
        public static final int agenda_white=0x7f0700de;
        public static final int aliceblue=0x7f070049;
        public static final int antiquewhite=0x7f07003f;
        public static final int aqua=0x7f0700a7;
        public static final int aquamarine=0x7f070087;
        public static final int azure=0x7f070047;
        public static final int backgroundColor=0x7f0700e5;
        public static final int beige=0x7f070044;
        public static final int bisque=0x7f070028;
        public static final int black=0x7f0700bc;
        public static final int blackargb=0x7f0700cd;
        public static final int blacks=0x7f0700c5;
        public static final int blanchedalmond=0x7f070026;
        public static final int blue=0x7f0700b4;
        public static final int blue_transparent=0x7f0700d5;
        public static final int blueviolet=0x7f07007d;
        public static final int box_bg=0x7f0700cb;
        public static final int brown=0x7f070072;
        public static final int burlywood=0x7f070051;
        public static final int cadetblue=0x7f070095;
        public static final int calendar_font_color=0x7f0700d6;
        public static final int calendar_header_font_color=0x7f0700db;
        public static final int calendar_secondary_font_color=0x7f0700d7;
        public static final int calendar_secondary_weekend_font_color=0x7f0700d9;
        public static final int calendar_transparent=0x7f0700da;
        public static final int calendar_weekend_font_color=0x7f0700d8;
        public static final int calorie_orange=0x7f070030;
        public static final int caloriea_yellow=0x7f07001e;
        public static final int cambridgeblue=0x7f0700b7;
        public static final int camera_frame_mask=0x7f0700d4;
        public static final int chartreuse=0x7f070088;
        public static final int chocolate=0x7f07005f;
        public static final int circle_paint_color=0x7f0700ce;
        public static final int color_top_tab_label=0x7f0700f3;
        public static final int com_facebook_blue=0x7f070000;
        public static final int com_facebook_button_background_color=0x7f070005;
        public static final int com_facebook_button_background_color_disabled=0x7f070006;
        public static final int com_facebook_button_background_color_pressed=0x7f070007;
        public static final int com_facebook_button_like_background_color_selected=0x7f070008;
        public static final int com_facebook_button_login_silver_background_color=0x7f070009;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f07000a;
        public static final int com_facebook_button_send_background_color=0x7f07000b;
        public static final int com_facebook_button_send_background_color_pressed=0x7f07000c;
        public static final int com_facebook_likeboxcountview_border_color=0x7f070002;
        public static final int com_facebook_likeboxcountview_text_color=0x7f070003;
        public static final int com_facebook_likeview_text_color=0x7f070001;
        public static final int com_facebook_share_button_text_color=0x7f070004;
        public static final int copyright_color=0x7f0700d2;
        public static final int coral=0x7f070034;
        public static final int cornflowerblue=0x7f070094;
        public static final int cornsilk=0x7f070022;
        public static final int crimson=0x7f070057;
        public static final int cyan=0x7f0700a8;
        public static final int darkGray=0x7f0700e9;
        public static final int dark_blue=0x7f0700c1;
        public static final int dark_gray=0x7f0700bd;
        public static final int darkblue=0x7f0700ba;
        public static final int darkcyan=0x7f0700ae;
        public static final int darkgoldenrod=0x7f070067;
        public static final int darkgray=0x7f070070;
        public static final int darkgreen=0x7f0700b1;
        public static final int darkgrey=0x7f070071;
        public static final int darkkhaki=0x7f070064;
        public static final int darkmagenta=0x7f07007b;
        public static final int darkolivegreen=0x7f070096;
        public static final int darkorange=0x7f070033;
        public static final int darkorchid=0x7f070074;
        public static final int darkred=0x7f07007c;
        public static final int darksalmon=0x7f07004e;
        public static final int darkseagreen=0x7f070079;
        public static final int darkslateblue=0x7f070099;
        public static final int darkslategray=0x7f0700a0;
        public static final int darkslategrey=0x7f0700a1;
        public static final int darkturquoise=0x7f0700ac;
        public static final int darkviolet=0x7f070076;
        public static final int deep_dark_green=0x7f0700b2;
        public static final int deep_grey=0x7f070056;
        public static final int deepblue=0x7f0700b8;
        public static final int deepgreen=0x7f07006e;
        public static final int deeppink=0x7f070038;
        public static final int deepskyblue=0x7f0700ad;
        public static final int dialog_bg=0x7f0700ca;
        public static final int dimgray=0x7f070091;
        public static final int dimgrey=0x7f070092;
        public static final int divide_line=0x7f0700bf;
        public static final int dividerColor=0x7f0700e8;
        public static final int dodgerblue=0x7f0700a5;
        public static final int drop_down_list_footer_font_color=0x7f0700f0;
        public static final int drop_down_list_header_font_color=0x7f0700ee;
        public static final int drop_down_list_header_second_font_color=0x7f0700ef;
        public static final int featureTitleColor=0x7f0700e3;
        public static final int firebrick=0x7f070068;
        public static final int floralwhite=0x7f070020;
        public static final int font_grey=0x7f070082;
        public static final int forestgreen=0x7f0700a3;
        public static final int fuchsia=0x7f070039;
        public static final int gainsboro=0x7f070053;
        public static final int ghostwhite=0x7f070041;
        public static final int gold=0x7f07002c;
        public static final int goldenrod=0x7f070059;
        public static final int grass_green=0x7f0700b3;
        public static final int gray=0x7f070080;
        public static final int green=0x7f0700b0;
        public static final int green_button_color=0x7f0700c3;
        public static final int greens=0x7f0700cc;
        public static final int greenyellow=0x7f07006c;
        public static final int grey=0x7f070083;
        public static final int grid_state_focused=0x7f0700c9;
        public static final int grid_state_pressed=0x7f0700c8;
        public static final int headerBackgroundColor=0x7f0700e6;
        public static final int headerTextColor=0x7f0700e7;
        public static final int honeydew=0x7f070048;
        public static final int hotpink=0x7f070035;
        public static final int ics_blue_semi=0x7f0700c7;
        public static final int inblue=0x7f0700b5;
        public static final int indianred=0x7f070061;
        public static final int indigo=0x7f070097;
        public static final int ivory=0x7f07001b;
        public static final int khaki=0x7f07004a;
        public static final int lavender=0x7f07004f;
        public static final int lavenderblush=0x7f070024;
        public static final int lawngreen=0x7f070089;
        public static final int layout_color=0x7f0700d3;
        public static final int lemonchiffon=0x7f070021;
        public static final int light_black=0x7f0700d1;
        public static final int light_grey=0x7f070054;
        public static final int light_orange=0x7f0700be;
        public static final int lightblue=0x7f07006f;
        public static final int lightcoral=0x7f07004b;
        public static final int lightcyan=0x7f070050;
        public static final int lightgoldenrodyellow=0x7f07003d;
        public static final int lightgray=0x7f07005c;
        public static final int lightgreen=0x7f070078;
        public static final int lightgreens=0x7f07006d;
        public static final int lightgrey=0x7f07005d;
        public static final int lightpink=0x7f07002e;
        public static final int lightsalmon=0x7f070032;
        public static final int lightseagreen=0x7f0700a4;
        public static final int lightskyblue=0x7f07007e;
        public static final int lightslategray=0x7f07008b;
        public static final int lightslategrey=0x7f07008c;
        public static final int lightsteelblue=0x7f07006a;
        public static final int lightyellow=0x7f07001c;
        public static final int lime=0x7f0700aa;
        public static final int limegreen=0x7f07009f;
        public static final int linen=0x7f07003e;
        public static final int listview_divide=0x7f0700c0;
        public static final int magenta=0x7f07003a;
        public static final int maroon=0x7f070086;
        public static final int mediumaquamarine=0x7f070093;
        public static final int mediumblue=0x7f0700b9;
        public static final int mediumorchid=0x7f070066;
        public static final int mediumpurple=0x7f070077;
        public static final int mediumseagreen=0x7f07009e;
        public static final int mediumslateblue=0x7f07008a;
        public static final int mediumspringgreen=0x7f0700ab;
        public static final int mediumturquoise=0x7f070098;
        public static final int mediumvioletred=0x7f070062;
        public static final int mid_grey=0x7f070055;
        public static final int midblue=0x7f070081;
        public static final int midnightblue=0x7f0700a6;
        public static final int mintcream=0x7f070042;
        public static final int mistyrose=0x7f070027;
        public static final int mm_actbtn_text=0x7f0700f4;
        public static final int mm_btn_text=0x7f0700f5;
        public static final int mm_choice_text_color=0x7f0700f6;
        public static final int mm_hyper_text=0x7f0700f7;
        public static final int mm_list_textcolor_one=0x7f0700f8;
        public static final int mm_list_textcolor_time=0x7f0700f9;
        public static final int mm_list_textcolor_two=0x7f0700fa;
        public static final int mm_pref_summary=0x7f0700fb;
        public static final int mm_pref_title=0x7f0700fc;
        public static final int mm_style_one_btn_text=0x7f0700fd;
        public static final int mm_style_two_btn_text=0x7f0700fe;
        public static final int mm_title_btn_text=0x7f0700ff;
        public static final int moccasin=0x7f070029;
        public static final int navajowhite=0x7f07002a;
        public static final int navpage=0x7f0700eb;
        public static final int navy=0x7f0700bb;
        public static final int oldlace=0x7f07003c;
        public static final int olive=0x7f070084;
        public static final int olivedrab=0x7f07008f;
        public static final int orange=0x7f07002f;
        public static final int orangered=0x7f070037;
        public static final int orchid=0x7f07005a;
        public static final int pale_orange=0x7f070031;
        public static final int palegoldenrod=0x7f07004c;
        public static final int palegreen=0x7f070075;
        public static final int paleturquoise=0x7f07006b;
        public static final int palevioletred=0x7f070058;
        public static final int papayawhip=0x7f070025;
        public static final int peachpuff=0x7f07002b;
        public static final int peru=0x7f070060;
        public static final int pink=0x7f07002d;
        public static final int plum=0x7f070052;
        public static final int powderblue=0x7f070069;
        public static final int purple=0x7f070085;
        public static final int recent_info_blue=0x7f0700e1;
        public static final int recent_info_gray=0x7f0700e2;
        public static final int rect_paint_color=0x7f0700cf;
        public static final int red=0x7f07003b;
        public static final int rosybrown=0x7f070065;
        public static final int royalblue=0x7f07009b;
        public static final int saddlebrown=0x7f07007a;
        public static final int salmon=0x7f070040;
        public static final int sandybrown=0x7f070046;
        public static final int sapphireblue=0x7f0700b6;
        public static final int seagreen=0x7f0700a2;
        public static final int seashell=0x7f070023;
        public static final int semitransparent=0x7f0700ea;
        public static final int sienna=0x7f070073;
        public static final int silver=0x7f070063;
        public static final int skyblue=0x7f07007f;
        public static final int slateblue=0x7f070090;
        public static final int slategray=0x7f07008d;
        public static final int slategrey=0x7f07008e;
        public static final int snow=0x7f07001f;
        public static final int springgreen=0x7f0700a9;
        public static final int steelblue=0x7f07009a;
        public static final int tan=0x7f07005e;
        public static final int teal=0x7f0700af;
        public static final int text_font_color=0x7f0700ec;
        public static final int theme_color=0x7f0700c2;
        public static final int thistle=0x7f07005b;
        public static final int tomato=0x7f070036;
        public static final int transparent=0x7f0700c6;
        public static final int transparent2=0x7f07009c;
        public static final int transparent_background=0x7f0700f2;
        public static final int transparent_background_button=0x7f0700f1;
        public static final int transparent_black=0x7f0700d0;
        public static final int turquoise=0x7f07009d;
        public static final int umeng_socialize_color_group=0x7f07000e;
        public static final int umeng_socialize_comments_bg=0x7f07000d;
        public static final int umeng_socialize_divider=0x7f070011;
        public static final int umeng_socialize_edit_bg=0x7f070018;
        public static final int umeng_socialize_grid_divider_line=0x7f070019;
        public static final int umeng_socialize_list_item_bgcolor=0x7f070010;
        public static final int umeng_socialize_list_item_textcolor=0x7f07000f;
        public static final int umeng_socialize_text_friends_list=0x7f070014;
        public static final int umeng_socialize_text_share_content=0x7f070015;
        public static final int umeng_socialize_text_time=0x7f070012;
        public static final int umeng_socialize_text_title=0x7f070013;
        public static final int umeng_socialize_text_ucenter=0x7f070017;
        public static final int umeng_socialize_ucenter_bg=0x7f070016;
        public static final int violet=0x7f07004d;
        public static final int wheat=0x7f070045;
        public static final int white=0x7f07001a;
        public static final int whites=0x7f0700c4;
        public static final int whitesmoke=0x7f070043;
        public static final int yellow=0x7f07001d;
    }
    public static final class dimen {
        public static final int BasicTextSize=0x7f08004b;
        public static final int ChattingContentMinHeight=0x7f080051;
        public static final int ChattingTextSize=0x7f080050;
        public static final int ConversationItemHeight=0x7f080053;
        public static final int LargeAvatarSize=0x7f080054;
        public static final int LargeTextSize=0x7f08004a;
        public static final int LargestTextSize=0x7f08004f;
        public static final int PreferenceItemHeight=0x7f080052;
        public static final int SmallTextSize=0x7f08004d;
        public static final int SmallerTextSize=0x7f08004e;
        public static final int TitleTextSize=0x7f08004c;
        public static final int actionbar_text_padding_left=0x7f08002b;
        public static final int actionbar_text_padding_right=0x7f08002c;
        public static final int actionbar_text_size=0x7f08003d;
        public static final int activity_horizontal_margin=0x7f080016;
        public static final int activity_vertical_margin=0x7f080017;
        public static final int activity_vertical_margin_bottom=0x7f080042;
        public static final int activity_vertical_margin_top=0x7f080041;
        public static final int alphabet_size=0x7f080013;
        public static final int camera_effect_height=0x7f080027;
        public static final int camera_timer_size=0x7f080025;
        public static final int camera_timer_text=0x7f080026;
        public static final int com_facebook_likeboxcountview_border_radius=0x7f080005;
        public static final int com_facebook_likeboxcountview_border_width=0x7f080006;
        public static final int com_facebook_likeboxcountview_caret_height=0x7f080004;
        public static final int com_facebook_likeboxcountview_caret_width=0x7f080003;
        public static final int com_facebook_likeboxcountview_text_padding=0x7f080008;
        public static final int com_facebook_likeboxcountview_text_size=0x7f080007;
        public static final int com_facebook_likeview_edge_padding=0x7f080001;
        public static final int com_facebook_likeview_internal_padding=0x7f080002;
        public static final int com_facebook_likeview_text_size=0x7f080000;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f08000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f08000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f080009;
        public static final int com_facebook_share_button_compound_drawable_padding=0x7f08000c;
        public static final int com_facebook_share_button_padding_bottom=0x7f08000d;
        public static final int com_facebook_share_button_padding_left=0x7f08000e;
        public static final int com_facebook_share_button_padding_right=0x7f08000f;
        public static final int com_facebook_share_button_padding_top=0x7f080010;
        public static final int com_facebook_share_button_text_size=0x7f080011;
        public static final int com_facebook_tooltip_horizontal_padding=0x7f080012;
        public static final int drawerTextSize=0x7f08002a;
        public static final int drop_down_list_footer_button_height=0x7f08005b;
        public static final int drop_down_list_footer_button_margin_left=0x7f08005a;
        public static final int drop_down_list_footer_progress_bar_height=0x7f080059;
        public static final int drop_down_list_header_padding_bottom=0x7f080056;
        public static final int drop_down_list_header_padding_top=0x7f080055;
        public static final int drop_down_list_header_progress_bar_height=0x7f080058;
        public static final int drop_down_list_header_release_min_distance=0x7f080057;
        public static final int feature_horizontal_margin=0x7f080043;
        public static final int feature_section_padding=0x7f080045;
        public static final int feature_vertical_margin_top=0x7f080044;
        public static final int image_detail_pager_margin=0x7f080024;
        public static final int image_folder_size=0x7f080022;
        public static final int image_folder_spacing=0x7f080023;
        public static final int image_gap_margin=0x7f080019;
        public static final int image_thumbnail_size=0x7f080020;
        public static final int image_thumbnail_spacing=0x7f080021;
        public static final int linearlayout_top_margin=0x7f08001b;
        public static final int list_padding=0x7f08001e;
        public static final int mainband_botm_margin_top=0x7f080032;
        public static final int mainband_centerview_left=0x7f080034;
        public static final int mainband_centerview_top=0x7f080033;
        public static final int mainband_margin_left=0x7f08002f;
        public static final int mainband_margin_top=0x7f080030;
        public static final int mainband_margin_top_title=0x7f080031;
        public static final int mainband_text_size=0x7f08002e;
        public static final int mainband_title_size=0x7f08002d;
        public static final int mainband_view_bottom=0x7f080037;
        public static final int mainband_view_cell=0x7f080035;
        public static final int mainband_view_left=0x7f080036;
        public static final int mainband_view_right=0x7f080038;
        public static final int mainband_view_size=0x7f080039;
        public static final int menu_control_icon_size=0x7f080048;
        public static final int menu_control_item_layout_size=0x7f080049;
        public static final int profile_cirimg_left=0x7f08003a;
        public static final int profile_view_left=0x7f08003b;
        public static final int profile_view_right=0x7f08003c;
        public static final int setting_text_size_L=0x7f080040;
        public static final int setting_text_size_M=0x7f08003f;
        public static final int setting_text_size_S=0x7f08003e;
        public static final int shadow_width=0x7f08001f;
        public static final int slidingmenu_offset=0x7f08001d;
        public static final int text_left_margin=0x7f080018;
        public static final int text_normal_size=0x7f080028;
        public static final int text_size_viewpager_tab=0x7f080047;
        public static final int text_title_size=0x7f080029;
        public static final int text_top_margin=0x7f08001a;
        public static final int title_bar_size=0x7f08001c;
        public static final int top_tab_height=0x7f080046;
        public static final int umeng_socialize_pad_window_height=0x7f080014;
        public static final int umeng_socialize_pad_window_width=0x7f080015;
    }
    public static final class drawable {
        public static final int add_bg=0x7f020000;
        public static final int alipay2x=0x7f020001;
        public static final int alipay_click2x=0x7f020002;
        public static final int ap_background_list=0x7f020003;
        public static final int automatic_bg=0x7f020004;
        public static final int balance_bg=0x7f020005;
        public static final int bg_default_button_selector=0x7f020006;
        public static final int bg_shape_blue=0x7f020007;
        public static final int bg_shape_white=0x7f020008;
        public static final int bmp=0x7f020009;
        public static final int boder=0x7f02000a;
        public static final int btn_alipay_bg=0x7f02000b;
        public static final int btn_back=0x7f02000c;
        public static final int btn_bg=0x7f02000d;
        public static final int btn_blue_bg=0x7f02000e;
        public static final int btn_blue_round=0x7f02000f;
        public static final int btn_check_off_disable=0x7f020010;
        public static final int btn_check_off_normal=0x7f020011;
        public static final int btn_check_on_disable=0x7f020012;
        public static final int btn_check_on_normal=0x7f020013;
        public static final int btn_close_bg=0x7f020014;
        public static final int btn_drawer_menu=0x7f020015;
        public static final int btn_exit=0x7f020016;
        public static final int btn_exit_bg=0x7f020017;
        public static final int btn_exit_bg_h=0x7f020018;
        public static final int btn_friend=0x7f020019;
        public static final int btn_left_shape=0x7f02001a;
        public static final int btn_left_shape_pressed=0x7f02001b;
        public static final int btn_no_click=0x7f02001c;
        public static final int btn_preview=0x7f02001d;
        public static final int btn_preview_bg=0x7f02001e;
        public static final int btn_preview_click=0x7f02001f;
        public static final int btn_print_bg=0x7f020020;
        public static final int btn_qq=0x7f020021;
        public static final int btn_query=0x7f020022;
        public static final int btn_red_round=0x7f020023;
        public static final int btn_right_shape=0x7f020024;
        public static final int btn_right_shape_pressed=0x7f020025;
        public static final int btn_shape=0x7f020026;
        public static final int btn_shape_pressed=0x7f020027;
        public static final int btn_spinner_bg=0x7f020028;
        public static final int btn_style_alert_dialog_background=0x7f020029;
        public static final int btn_style_alert_dialog_button_normal=0x7f02002a;
        public static final int btn_style_alert_dialog_button_pressed=0x7f02002b;
        public static final int btn_style_alert_dialog_cancel_normal=0x7f02002c;
        public static final int btn_style_alert_dialog_special_normal=0x7f02002d;
        public static final int btn_style_alert_dialog_special_pressed=0x7f02002e;
        public static final int btn_style_one_disabled=0x7f02002f;
        public static final int btn_style_one_focused=0x7f020030;
        public static final int btn_style_one_normal=0x7f020031;
        public static final int btn_style_one_pressed=0x7f020032;
        public static final int btn_top_viewpager_tab=0x7f020033;
        public static final int btn_top_viewpager_tab_normal=0x7f020034;
        public static final int btn_top_viewpager_tab_press=0x7f020035;
        public static final int btn_twocode_bg=0x7f020036;
        public static final int btn_wallet_bg=0x7f020037;
        public static final int btn_wechat=0x7f020038;
        public static final int btn_weibo=0x7f020039;
        public static final int btn_white=0x7f02003a;
        public static final int btn_white_bg=0x7f02003b;
        public static final int btn_wxpay_bg=0x7f02003c;
        public static final int cheak_false3x=0x7f02003d;
        public static final int cheak_true3x=0x7f02003e;
        public static final int checkbox_select=0x7f02003f;
        public static final int code_lose_bg=0x7f020040;
        public static final int collar_red_envelopes_bg=0x7f020041;
        public static final int com_facebook_button_background=0x7f020042;
        public static final int com_facebook_button_icon=0x7f020043;
        public static final int com_facebook_button_like_background=0x7f020044;
        public static final int com_facebook_button_like_icon_selected=0x7f020045;
        public static final int com_facebook_button_login_silver_background=0x7f020046;
        public static final int com_facebook_button_send_background=0x7f020047;
        public static final int com_facebook_button_send_icon=0x7f020048;
        public static final int com_facebook_close=0x7f020049;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02004a;
        public static final int com_facebook_profile_picture_blank_square=0x7f02004b;
        public static final int com_facebook_tooltip_black_background=0x7f02004c;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f02004d;
        public static final int com_facebook_tooltip_black_topnub=0x7f02004e;
        public static final int com_facebook_tooltip_black_xout=0x7f02004f;
        public static final int com_facebook_tooltip_blue_background=0x7f020050;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f020051;
        public static final int com_facebook_tooltip_blue_topnub=0x7f020052;
        public static final int com_facebook_tooltip_blue_xout=0x7f020053;
        public static final int divider=0x7f020054;
        public static final int document2x=0x7f020055;
        public static final int dot_selector=0x7f020056;
        public static final int et_bg=0x7f020057;
        public static final int file=0x7f020058;
        public static final int fs_all2x=0x7f020059;
        public static final int fs_customcheckbox=0x7f02005a;
        public static final int fs_doc2x=0x7f02005b;
        public static final int fs_error=0x7f02005c;
        public static final int fs_file=0x7f02005d;
        public static final int fs_folder=0x7f02005e;
        public static final int fs_img2x=0x7f02005f;
        public static final int fs_left=0x7f020060;
        public static final int fs_loading=0x7f020061;
        public static final int game_download_bg=0x7f020062;
        public static final int gif=0x7f020063;
        public static final int history=0x7f020064;
        public static final int ic_btn_blue=0x7f020065;
        public static final int ic_btn_blue_h=0x7f020066;
        public static final int ic_dialog_alert=0x7f020067;
        public static final int ic_dialog_long_click=0x7f020068;
        public static final int ic_lab_bg=0x7f020069;
        public static final int ic_lab_bg_h=0x7f02006a;
        public static final int ic_preference_first_normal=0x7f02006b;
        public static final int ic_preference_first_pressed=0x7f02006c;
        public static final int ic_preference_last_normal=0x7f02006d;
        public static final int ic_preference_last_pressed=0x7f02006e;
        public static final int ic_preference_normal=0x7f02006f;
        public static final int ic_preference_one_normal=0x7f020070;
        public static final int ic_preference_one_pressed=0x7f020071;
        public static final int ic_preference_pressed=0x7f020072;
        public static final int ic_preference_single_normal=0x7f020073;
        public static final int ic_preference_single_pressed=0x7f020074;
        public static final int ic_preference_top_normal=0x7f020075;
        public static final int ic_preference_top_pressed=0x7f020076;
        public static final int ic_pulltorefresh_arrow=0x7f020077;
        public static final int icon_fail=0x7f020078;
        public static final int icon_popupwin_menu_bg=0x7f020079;
        public static final int icon_succeed=0x7f02007a;
        public static final int img_frame_background=0x7f02007b;
        public static final int input_bg=0x7f02007c;
        public static final int input_bg2=0x7f02007d;
        public static final int jpg=0x7f02007e;
        public static final int kay=0x7f02007f;
        public static final int left_click=0x7f020080;
        public static final int left_normal=0x7f020081;
        public static final int light_app_menu_cancel_btn_normal=0x7f020082;
        public static final int list_separator=0x7f020083;
        public static final int logo=0x7f020084;
        public static final int menu=0x7f020085;
        public static final int menu_about=0x7f020086;
        public static final int menu_about_selected=0x7f020087;
        public static final int menu_mainband=0x7f020088;
        public static final int menu_mainband_h=0x7f020089;
        public static final int menu_msg_center=0x7f02008a;
        public static final int menu_msg_center_h=0x7f02008b;
        public static final int menu_my_wallet=0x7f02008c;
        public static final int menu_my_wallet_h=0x7f02008d;
        public static final int menu_qrcode=0x7f02008e;
        public static final int menu_qrcode_h=0x7f02008f;
        public static final int menu_set=0x7f020090;
        public static final int menu_set_h=0x7f020091;
        public static final int menu_share=0x7f020092;
        public static final int menu_share_click=0x7f020093;
        public static final int menu_usrdata=0x7f020094;
        public static final int menu_usrdata_h=0x7f020095;
        public static final int messenger_bubble_large_blue=0x7f020096;
        public static final int messenger_bubble_large_white=0x7f020097;
        public static final int messenger_bubble_small_blue=0x7f020098;
        public static final int messenger_bubble_small_white=0x7f020099;
        public static final int messenger_button_blue_bg_round=0x7f02009a;
        public static final int messenger_button_blue_bg_selector=0x7f02009b;
        public static final int messenger_button_send_round_shadow=0x7f02009c;
        public static final int messenger_button_white_bg_round=0x7f02009d;
        public static final int messenger_button_white_bg_selector=0x7f02009e;
        public static final int mm_checkbox_mini_checked=0x7f02009f;
        public static final int mm_checkbox_mini_normal=0x7f0200a0;
        public static final int mm_edit_focused=0x7f0200a1;
        public static final int mm_edit_normal=0x7f0200a2;
        public static final int mm_listitem_disable=0x7f0200a3;
        public static final int mm_listitem_normal=0x7f0200a4;
        public static final int mm_listitem_pressed=0x7f0200a5;
        public static final int mm_submenu_normal=0x7f0200a6;
        public static final int mm_submenu_pressed=0x7f0200a7;
        public static final int mm_title_act_btn_disable=0x7f0200a8;
        public static final int mm_title_act_btn_focused=0x7f0200a9;
        public static final int mm_title_act_btn_normal=0x7f0200aa;
        public static final int mm_title_act_btn_pressed=0x7f0200ab;
        public static final int mm_title_back_focused=0x7f0200ac;
        public static final int mm_title_back_normal=0x7f0200ad;
        public static final int mm_title_back_pressed=0x7f0200ae;
        public static final int mm_title_bg=0x7f0200af;
        public static final int mm_title_btn_focused=0x7f0200b0;
        public static final int mm_title_btn_normal=0x7f0200b1;
        public static final int mm_title_btn_pressed=0x7f0200b2;
        public static final int mm_trans=0x7f0200b3;
        public static final int msg_center=0x7f0200b4;
        public static final int msp_demo_title=0x7f0200b5;
        public static final int msp_demo_title_bg=0x7f0200b6;
        public static final int new01=0x7f0200b7;
        public static final int new02=0x7f0200b8;
        public static final int new03=0x7f0200b9;
        public static final int new_btn=0x7f0200ba;
        public static final int new_guide_round=0x7f0200bb;
        public static final int new_guide_round_selected=0x7f0200bc;
        public static final int new_update=0x7f0200bd;
        public static final int no_data=0x7f0200be;
        public static final int other_back_line=0x7f0200bf;
        public static final int other_pointer=0x7f0200c0;
        public static final int pc_bg=0x7f0200c1;
        public static final int pdf=0x7f0200c2;
        public static final int personal_login_head_login=0x7f0200c3;
        public static final int pic=0x7f0200c4;
        public static final int pick_up=0x7f0200c5;
        public static final int pick_up_click=0x7f0200c6;
        public static final int png=0x7f0200c7;
        public static final int ppt=0x7f0200c8;
        public static final int preview_3x=0x7f0200c9;
        public static final int preview_close_bg=0x7f0200ca;
        public static final int print2x=0x7f0200cb;
        public static final int print_click2x=0x7f0200cc;
        public static final int printer=0x7f0200cd;
        public static final int printer_click=0x7f0200ce;
        public static final int printhand=0x7f0200cf;
        public static final int qq=0x7f0200d0;
        public static final int qr_code_bg=0x7f0200d1;
        public static final int query=0x7f0200d2;
        public static final int rectangle_blue_left=0x7f0200d3;
        public static final int rectangle_blue_right=0x7f0200d4;
        public static final int rectangle_white_left=0x7f0200d5;
        public static final int rectangle_white_right=0x7f0200d6;
        public static final int red_envelopes_close=0x7f0200d7;
        public static final int remove_red_envelopes_bg=0x7f0200d8;
        public static final int remove_red_envelopes_btn=0x7f0200d9;
        public static final int rotate_load=0x7f0200da;
        public static final int rotate_load_back=0x7f0200db;
        public static final int scan_bg=0x7f0200dc;
        public static final int scan_line=0x7f0200dd;
        public static final int select_btn_left_blue=0x7f0200de;
        public static final int select_btn_left_white=0x7f0200df;
        public static final int select_btn_right_blue=0x7f0200e0;
        public static final int select_btn_right_white=0x7f0200e1;
        public static final int send_img=0x7f0200e2;
        public static final int send_music_thumb=0x7f0200e3;
        public static final int send_music_thumb_backup=0x7f0200e4;
        public static final int shadow=0x7f0200e5;
        public static final int shake_umeng_socialize_close=0x7f0200e6;
        public static final int shake_umeng_socialize_close_button_style=0x7f0200e7;
        public static final int shake_umeng_socialize_close_pressed=0x7f0200e8;
        public static final int shake_umeng_socialize_edittext_corner=0x7f0200e9;
        public static final int shake_umeng_socialize_imgview_border=0x7f0200ea;
        public static final int shake_umeng_socialize_preview_edit_corners_style=0x7f0200eb;
        public static final int shake_umeng_socialize_shake_layout_corner=0x7f0200ec;
        public static final int shake_umeng_socialize_share_btn_style=0x7f0200ed;
        public static final int start=0x7f0200ee;
        public static final int tableview_section_bg=0x7f0200ef;
        public static final int translucent_background=0x7f020190;
        public static final int twocode2x=0x7f0200f0;
        public static final int twocode_click2x=0x7f0200f1;
        public static final int umeng_socialize_action_back=0x7f0200f2;
        public static final int umeng_socialize_action_back_normal=0x7f0200f3;
        public static final int umeng_socialize_action_back_selected=0x7f0200f4;
        public static final int umeng_socialize_action_like=0x7f0200f5;
        public static final int umeng_socialize_action_personal_icon=0x7f0200f6;
        public static final int umeng_socialize_action_personal_normal=0x7f0200f7;
        public static final int umeng_socialize_action_personal_selected=0x7f0200f8;
        public static final int umeng_socialize_action_share_icon=0x7f0200f9;
        public static final int umeng_socialize_action_share_normal=0x7f0200fa;
        public static final int umeng_socialize_action_share_selected=0x7f0200fb;
        public static final int umeng_socialize_action_unlike=0x7f0200fc;
        public static final int umeng_socialize_actionbar_bg=0x7f0200fd;
        public static final int umeng_socialize_at_button=0x7f0200fe;
        public static final int umeng_socialize_at_normal=0x7f0200ff;
        public static final int umeng_socialize_at_selected=0x7f020100;
        public static final int umeng_socialize_bind_bg=0x7f020101;
        public static final int umeng_socialize_button_blue=0x7f020102;
        public static final int umeng_socialize_button_grey=0x7f020103;
        public static final int umeng_socialize_button_grey_blue=0x7f020104;
        public static final int umeng_socialize_button_login=0x7f020105;
        public static final int umeng_socialize_button_login_normal=0x7f020106;
        public static final int umeng_socialize_button_login_pressed=0x7f020107;
        public static final int umeng_socialize_button_red=0x7f020108;
        public static final int umeng_socialize_button_red_blue=0x7f020109;
        public static final int umeng_socialize_button_white=0x7f02010a;
        public static final int umeng_socialize_button_white_blue=0x7f02010b;
        public static final int umeng_socialize_checked=0x7f02010c;
        public static final int umeng_socialize_comment_bg=0x7f02010d;
        public static final int umeng_socialize_comment_icon=0x7f02010e;
        public static final int umeng_socialize_comment_item_bg_shape=0x7f02010f;
        public static final int umeng_socialize_comment_normal=0x7f020110;
        public static final int umeng_socialize_comment_selected=0x7f020111;
        public static final int umeng_socialize_commnet_header_bg=0x7f020112;
        public static final int umeng_socialize_default_avatar=0x7f020113;
        public static final int umeng_socialize_divider_line=0x7f020114;
        public static final int umeng_socialize_douban_off=0x7f020115;
        public static final int umeng_socialize_douban_on=0x7f020116;
        public static final int umeng_socialize_evernote=0x7f020117;
        public static final int umeng_socialize_evernote_gray=0x7f020118;
        public static final int umeng_socialize_facebook=0x7f020119;
        public static final int umeng_socialize_facebook_close=0x7f02011a;
        public static final int umeng_socialize_facebook_off=0x7f02011b;
        public static final int umeng_socialize_fetch_image=0x7f02011c;
        public static final int umeng_socialize_fetch_location_disabled=0x7f02011d;
        public static final int umeng_socialize_flickr=0x7f02011e;
        public static final int umeng_socialize_flickr_gray=0x7f02011f;
        public static final int umeng_socialize_follow_check=0x7f020120;
        public static final int umeng_socialize_follow_off=0x7f020121;
        public static final int umeng_socialize_follow_on=0x7f020122;
        public static final int umeng_socialize_foursquare=0x7f020123;
        public static final int umeng_socialize_foursquare_gray=0x7f020124;
        public static final int umeng_socialize_gmail_off=0x7f020125;
        public static final int umeng_socialize_gmail_on=0x7f020126;
        public static final int umeng_socialize_google=0x7f020127;
        public static final int umeng_socialize_instagram_off=0x7f020128;
        public static final int umeng_socialize_instagram_on=0x7f020129;
        public static final int umeng_socialize_kakao=0x7f02012a;
        public static final int umeng_socialize_kakao_gray=0x7f02012b;
        public static final int umeng_socialize_laiwang=0x7f02012c;
        public static final int umeng_socialize_laiwang_dynamic=0x7f02012d;
        public static final int umeng_socialize_laiwang_dynamic_gray=0x7f02012e;
        public static final int umeng_socialize_laiwang_gray=0x7f02012f;
        public static final int umeng_socialize_light_bar_bg=0x7f020130;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020131;
        public static final int umeng_socialize_line=0x7f020132;
        public static final int umeng_socialize_line_gray=0x7f020133;
        public static final int umeng_socialize_linkedin=0x7f020134;
        public static final int umeng_socialize_linkedin_gray=0x7f020135;
        public static final int umeng_socialize_location_grey=0x7f020136;
        public static final int umeng_socialize_location_ic=0x7f020137;
        public static final int umeng_socialize_location_mark=0x7f020138;
        public static final int umeng_socialize_location_off=0x7f020139;
        public static final int umeng_socialize_location_on=0x7f02013a;
        public static final int umeng_socialize_nav_bar_bg=0x7f02013b;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f02013c;
        public static final int umeng_socialize_oauth_check=0x7f02013d;
        public static final int umeng_socialize_oauth_check_off=0x7f02013e;
        public static final int umeng_socialize_oauth_check_on=0x7f02013f;
        public static final int umeng_socialize_pinterest=0x7f020140;
        public static final int umeng_socialize_pinterest_gray=0x7f020141;
        public static final int umeng_socialize_pocket=0x7f020142;
        public static final int umeng_socialize_pocket_gray=0x7f020143;
        public static final int umeng_socialize_pulltorefresh_arrow=0x7f020144;
        public static final int umeng_socialize_pv=0x7f020145;
        public static final int umeng_socialize_qq_off=0x7f020146;
        public static final int umeng_socialize_qq_on=0x7f020147;
        public static final int umeng_socialize_qzone_off=0x7f020148;
        public static final int umeng_socialize_qzone_on=0x7f020149;
        public static final int umeng_socialize_refersh=0x7f02014a;
        public static final int umeng_socialize_renren_off=0x7f02014b;
        public static final int umeng_socialize_renren_on=0x7f02014c;
        public static final int umeng_socialize_search_icon=0x7f02014d;
        public static final int umeng_socialize_shape_solid_black=0x7f02014e;
        public static final int umeng_socialize_shape_solid_grey=0x7f02014f;
        public static final int umeng_socialize_share_music=0x7f020150;
        public static final int umeng_socialize_share_pic=0x7f020151;
        public static final int umeng_socialize_share_to_button=0x7f020152;
        public static final int umeng_socialize_share_transparent_corner=0x7f020153;
        public static final int umeng_socialize_share_video=0x7f020154;
        public static final int umeng_socialize_shareboard_item_background=0x7f020155;
        public static final int umeng_socialize_sidebar_normal=0x7f020156;
        public static final int umeng_socialize_sidebar_selected=0x7f020157;
        public static final int umeng_socialize_sidebar_selector=0x7f020158;
        public static final int umeng_socialize_sina_off=0x7f020159;
        public static final int umeng_socialize_sina_on=0x7f02015a;
        public static final int umeng_socialize_sms_off=0x7f02015b;
        public static final int umeng_socialize_sms_on=0x7f02015c;
        public static final int umeng_socialize_switchimage_choose=0x7f02015d;
        public static final int umeng_socialize_switchimage_unchoose=0x7f02015e;
        public static final int umeng_socialize_title_back_bt=0x7f02015f;
        public static final int umeng_socialize_title_back_bt_normal=0x7f020160;
        public static final int umeng_socialize_title_back_bt_selected=0x7f020161;
        public static final int umeng_socialize_title_right_bt=0x7f020162;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020163;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020164;
        public static final int umeng_socialize_title_tab_button_left=0x7f020165;
        public static final int umeng_socialize_title_tab_button_right=0x7f020166;
        public static final int umeng_socialize_title_tab_left_normal=0x7f020167;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f020168;
        public static final int umeng_socialize_title_tab_right_normal=0x7f020169;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f02016a;
        public static final int umeng_socialize_tumblr=0x7f02016b;
        public static final int umeng_socialize_tumblr_gray=0x7f02016c;
        public static final int umeng_socialize_twitter=0x7f02016d;
        public static final int umeng_socialize_tx_off=0x7f02016e;
        public static final int umeng_socialize_tx_on=0x7f02016f;
        public static final int umeng_socialize_wechat=0x7f020170;
        public static final int umeng_socialize_wechat_gray=0x7f020171;
        public static final int umeng_socialize_whatsapp=0x7f020172;
        public static final int umeng_socialize_whatsapp_gray=0x7f020173;
        public static final int umeng_socialize_window_shadow_pad=0x7f020174;
        public static final int umeng_socialize_wxcircle=0x7f020175;
        public static final int umeng_socialize_wxcircle_gray=0x7f020176;
        public static final int umeng_socialize_x_button=0x7f020177;
        public static final int umeng_socialize_yixin=0x7f020178;
        public static final int umeng_socialize_yixin_circle=0x7f020179;
        public static final int umeng_socialize_yixin_circle_gray=0x7f02017a;
        public static final int umeng_socialize_yixin_gray=0x7f02017b;
        public static final int umeng_socialize_ynote=0x7f02017c;
        public static final int umeng_socialize_ynote_gray=0x7f02017d;
        public static final int upload_file=0x7f02017e;
        public static final int upload_pic=0x7f02017f;
        public static final int usr_bg_selector=0x7f020180;
        public static final int usr_pas=0x7f020181;
        public static final int usr_phone=0x7f020182;
        public static final int usr_vcode=0x7f020183;
        public static final int wallet_pay2x=0x7f020184;
        public static final int wallet_pay_click2x=0x7f020185;
        public static final int wechat=0x7f020186;
        public static final int weibo=0x7f020187;
        public static final int wifi_bg=0x7f020188;
        public static final int word=0x7f020189;
        public static final int wxpay2x=0x7f02018a;
        public static final int wxpay_click2x=0x7f02018b;
        public static final int xlistview_arrow=0x7f02018c;
        public static final int zxing_qr_code_bg=0x7f02018d;
        public static final int zxing_scan_line=0x7f02018e;
        public static final int zxing_shadow=0x7f02018f;
    }
    public static final class id {
        public static final int FILL=0x7f0a0019;
        public static final int STROKE=0x7f0a001a;
        public static final int about_CompanyName=0x7f0a0086;
        public static final int about_actionbar=0x7f0a0051;
        public static final int about_appname=0x7f0a0081;
        public static final int about_logo=0x7f0a0080;
        public static final int about_update=0x7f0a0083;
        public static final int about_update2=0x7f0a0084;
        public static final int about_update3=0x7f0a0085;
        public static final int about_version=0x7f0a0082;
        public static final int action_settings=0x7f0a022b;
        public static final int actionbar_left_btn=0x7f0a001f;
        public static final int actionbar_left_tv=0x7f0a0020;
        public static final int actionbar_right_btn=0x7f0a0022;
        public static final int actionbar_right_btnText=0x7f0a0024;
        public static final int actionbar_right_second_btn=0x7f0a0023;
        public static final int actionbar_title=0x7f0a0021;
        public static final int automatic=0x7f0a0007;
        public static final int both=0x7f0a001e;
        public static final int bottom=0x7f0a0013;
        public static final int box_count=0x7f0a0010;
        public static final int btnBack=0x7f0a0183;
        public static final int btnCall=0x7f0a0078;
        public static final int btnFriend=0x7f0a00b0;
        public static final int btnOtherSchool=0x7f0a0093;
        public static final int btnQQ=0x7f0a00b1;
        public static final int btnRecharge=0x7f0a009e;
        public static final int btnRestartCode=0x7f0a0058;
        public static final int btnRetry=0x7f0a0079;
        public static final int btnSina=0x7f0a00b2;
        public static final int btnWeChat=0x7f0a00af;
        public static final int btnWeixinRecharge=0x7f0a009f;
        public static final int btnYes=0x7f0a0094;
        public static final int btn_RemoveRedEnvelopes=0x7f0a014d;
        public static final int btn_Select=0x7f0a020e;
        public static final int btn_Submit=0x7f0a0061;
        public static final int btn_TwoCode=0x7f0a020f;
        public static final int btn_alipay=0x7f0a020b;
        public static final int btn_all=0x7f0a0112;
        public static final int btn_back=0x7f0a00b3;
        public static final int btn_black_white=0x7f0a0212;
        public static final int btn_cancel=0x7f0a0056;
        public static final int btn_cancle=0x7f0a0102;
        public static final int btn_close=0x7f0a0146;
        public static final int btn_colors=0x7f0a0213;
        public static final int btn_commit=0x7f0a00c8;
        public static final int btn_delect=0x7f0a0211;
        public static final int btn_doc=0x7f0a010e;
        public static final int btn_img=0x7f0a0110;
        public static final int btn_login=0x7f0a0055;
        public static final int btn_myWallet=0x7f0a020d;
        public static final int btn_ok=0x7f0a0116;
        public static final int btn_plus=0x7f0a0219;
        public static final int btn_preview=0x7f0a0103;
        public static final int btn_printUpload=0x7f0a00c7;
        public static final int btn_reduce=0x7f0a0217;
        public static final int btn_retry=0x7f0a0041;
        public static final int btn_select=0x7f0a00bf;
        public static final int btn_setusrExit=0x7f0a00bd;
        public static final int btn_single_face=0x7f0a0214;
        public static final int btn_submit=0x7f0a005f;
        public static final int btn_two_face=0x7f0a0215;
        public static final int btn_unPay=0x7f0a00a3;
        public static final int btn_unPrint=0x7f0a00a2;
        public static final int btn_un_pay=0x7f0a00a8;
        public static final int btn_un_print=0x7f0a00a9;
        public static final int btn_wxPay=0x7f0a020c;
        public static final int btn_yes=0x7f0a0042;
        public static final int button=0x7f0a0011;
        public static final int cancelBtn=0x7f0a0166;
        public static final int capture_container=0x7f0a0026;
        public static final int capture_crop_view=0x7f0a0028;
        public static final int capture_mask_bottom=0x7f0a002a;
        public static final int capture_mask_left=0x7f0a002b;
        public static final int capture_mask_right=0x7f0a002c;
        public static final int capture_mask_top=0x7f0a0027;
        public static final int capture_preview=0x7f0a0025;
        public static final int capture_scan_line=0x7f0a0029;
        public static final int cb=0x7f0a004c;
        public static final int cbPrintInfo=0x7f0a0148;
        public static final int center=0x7f0a0016;
        public static final int com_facebook_body_frame=0x7f0a006b;
        public static final int com_facebook_button_xout=0x7f0a006d;
        public static final int com_facebook_fragment_container=0x7f0a0069;
        public static final int com_facebook_login_activity_progress_bar=0x7f0a006a;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0a006f;
        public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0a006e;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0a006c;
        public static final int contentBtnLayout=0x7f0a0165;
        public static final int contentEdit=0x7f0a016d;
        public static final int contentLayout=0x7f0a0164;
        public static final int content_frame=0x7f0a0072;
        public static final int content_view_image=0x7f0a007a;
        public static final int content_view_progress=0x7f0a007c;
        public static final int content_view_text1=0x7f0a007b;
        public static final int datePicker=0x7f0a012b;
        public static final int dot=0x7f0a011f;
        public static final int decode=0x7f0a0000;
        public static final int decode_failed=0x7f0a0001;
        public static final int decode_succeeded=0x7f0a0002;
        public static final int device_actionbar=0x7f0a00ca;
        public static final int directorySelectionList=0x7f0a0107;
        public static final int display_always=0x7f0a0008;
        public static final int editText=0x7f0a007e;
        public static final int editText2=0x7f0a014b;
        public static final int etUsrPhone=0x7f0a0044;
        public static final int etUsr_pasF=0x7f0a0046;
        public static final int etUsr_pasS=0x7f0a0047;
        public static final int et_Obtain_VCode=0x7f0a0049;
        public static final int et_Query=0x7f0a013d;
        public static final int et_email=0x7f0a0097;
        public static final int et_printNum=0x7f0a021e;
        public static final int et_setPasNew=0x7f0a015a;
        public static final int et_setPasOk=0x7f0a015d;
        public static final int et_setPasOld=0x7f0a0157;
        public static final int et_usrClass=0x7f0a00df;
        public static final int et_usrEmail=0x7f0a00e8;
        public static final int et_usrName=0x7f0a00d3;
        public static final int et_usrQQ=0x7f0a00ec;
        public static final int et_usrSpecialty=0x7f0a00db;
        public static final int feedback_msgEdit=0x7f0a0098;
        public static final int fileSelectionContainer=0x7f0a0105;
        public static final int folderpath=0x7f0a0106;
        public static final int forgot_password_textview=0x7f0a0034;
        public static final int fragment=0x7f0a0143;
        public static final int fullscreen=0x7f0a001b;
        public static final int goodsInfo=0x7f0a0140;
        public static final int gr_image=0x7f0a0109;
        public static final int guide_btn=0x7f0a0119;
        public static final int guide_dots=0x7f0a0118;
        public static final int guide_viewpager=0x7f0a0117;
        public static final int half_textview=0x7f0a0163;
        public static final int header=0x7f0a01c9;
        public static final int history_actionbar=0x7f0a011b;
        public static final int hwDocCost=0x7f0a0129;
        public static final int hwDocName=0x7f0a0125;
        public static final int hwDocStates=0x7f0a0128;
        public static final int hwDocTime=0x7f0a012a;
        public static final int hwImg=0x7f0a0124;
        public static final int iguide_img=0x7f0a011e;
        public static final int inline=0x7f0a0014;
        public static final int iv_PicBG=0x7f0a021c;
        public static final int iv_bg=0x7f0a0147;
        public static final int iv_hint=0x7f0a003c;
        public static final int iv_hint_back=0x7f0a003b;
        public static final int iv_icon=0x7f0a010b;
        public static final int iv_image=0x7f0a0114;
        public static final int iv_pick_up=0x7f0a0090;
        public static final int iv_print=0x7f0a008d;
        public static final int iv_qrCode=0x7f0a00ac;
        public static final int iv_select_file=0x7f0a00c4;
        public static final int la=0x7f0a0123;
        public static final int large=0x7f0a000a;
        public static final int layAbout=0x7f0a007f;
        public static final int layAuthorization=0x7f0a0052;
        public static final int layAuthorizationLose=0x7f0a0057;
        public static final int layBalance=0x7f0a009c;
        public static final int layClause=0x7f0a004b;
        public static final int layPas=0x7f0a0045;
        public static final int layShare=0x7f0a00ae;
        public static final int layStates=0x7f0a0127;
        public static final int layTime=0x7f0a0126;
        public static final int lay_CreateTime=0x7f0a00fc;
        public static final int lay_about=0x7f0a0050;
        public static final int lay_clause=0x7f0a0062;
        public static final int lay_collar_red_envelopes=0x7f0a014e;
        public static final int lay_historyMsg=0x7f0a011a;
        public static final int lay_login_password_edittext=0x7f0a0031;
        public static final int lay_main=0x7f0a0070;
        public static final int lay_msg=0x7f0a0095;
        public static final int lay_msgcenter=0x7f0a009a;
        public static final int lay_mywallet=0x7f0a00a0;
        public static final int lay_order=0x7f0a00a4;
        public static final int lay_print=0x7f0a00a7;
        public static final int lay_printNum=0x7f0a0151;
        public static final int lay_printerShop=0x7f0a00b7;
        public static final int lay_qrcode=0x7f0a00aa;
        public static final int lay_query=0x7f0a0139;
        public static final int lay_queryBg=0x7f0a013a;
        public static final int lay_queryFile=0x7f0a0138;
        public static final int lay_reb_envelopes=0x7f0a0149;
        public static final int lay_reg=0x7f0a0043;
        public static final int lay_scan=0x7f0a0144;
        public static final int lay_selPas=0x7f0a0154;
        public static final int lay_sel_pasNew=0x7f0a0158;
        public static final int lay_sel_pasOk=0x7f0a015b;
        public static final int lay_sel_pasOld=0x7f0a0155;
        public static final int lay_selpas=0x7f0a0153;
        public static final int lay_set=0x7f0a00b5;
        public static final int lay_shop=0x7f0a00fa;
        public static final int lay_usrdata=0x7f0a00c9;
        public static final int lay_wifi=0x7f0a0145;
        public static final int layout=0x7f0a008a;
        public static final int left=0x7f0a0017;
        public static final int line=0x7f0a00f5;
        public static final int linearLayout1=0x7f0a014c;
        public static final int listView=0x7f0a01a9;
        public static final int list_item_textview=0x7f0a0122;
        public static final int listview=0x7f0a0182;
        public static final int ll_file_manage_up=0x7f0a010d;
        public static final int ll_hint=0x7f0a00c3;
        public static final int ll_next=0x7f0a020a;
        public static final int ll_pick_up=0x7f0a008f;
        public static final int ll_print=0x7f0a008c;
        public static final int ll_select=0x7f0a00a1;
        public static final int ll_sub=0x7f0a00c5;
        public static final int ll_succ_part=0x7f0a003f;
        public static final int ll_tablehome=0x7f0a008b;
        public static final int load_more_footer=0x7f0a012d;
        public static final int load_more_progressBar=0x7f0a012e;
        public static final int login_Reg_button=0x7f0a0036;
        public static final int login_account_edittext=0x7f0a0030;
        public static final int login_btnQQ=0x7f0a0038;
        public static final int login_btnWeChat=0x7f0a0039;
        public static final int login_btnWeiBo=0x7f0a003a;
        public static final int login_button=0x7f0a0035;
        public static final int login_otherLogin=0x7f0a0037;
        public static final int login_password_edittext=0x7f0a0033;
        public static final int lvSelect=0x7f0a00b4;
        public static final int lv_Submit=0x7f0a0060;
        public static final int lv_fs_classify=0x7f0a0104;
        public static final int lv_lately_file=0x7f0a010a;
        public static final int lv_un=0x7f0a011d;
        public static final int main_ListView=0x7f0a0088;
        public static final int main_SwipyRefreshLayout=0x7f0a0087;
        public static final int main_actionbar=0x7f0a0071;
        public static final int main_login=0x7f0a002e;
        public static final int mainband_actionbar=0x7f0a0089;
        public static final int margin=0x7f0a001c;
        public static final int menu_frame=0x7f0a0131;
        public static final int menu_layAbout=0x7f0a017e;
        public static final int menu_layMainband=0x7f0a0170;
        public static final int menu_layMsgCenter=0x7f0a017a;
        public static final int menu_layMyWallet=0x7f0a0174;
        public static final int menu_layOrderCenter=0x7f0a0176;
        public static final int menu_laySet=0x7f0a017c;
        public static final int menu_layShare=0x7f0a0178;
        public static final int menu_layUsrData=0x7f0a0172;
        public static final int messenger_send_button=0x7f0a0132;
        public static final int msgCenter_actionbar=0x7f0a0096;
        public static final int msg_submit=0x7f0a0099;
        public static final int myProgressBar=0x7f0a0063;
        public static final int never_display=0x7f0a0009;
        public static final int no_more_textView=0x7f0a012f;
        public static final int none=0x7f0a001d;
        public static final int normal=0x7f0a000b;
        public static final int notification_icon=0x7f0a0134;
        public static final int notification_text=0x7f0a0136;
        public static final int notification_time=0x7f0a0137;
        public static final int notification_title=0x7f0a0135;
        public static final int open_graph=0x7f0a000d;
        public static final int orderCenter_actionbar=0x7f0a00a5;
        public static final int page=0x7f0a000e;
        public static final int pay=0x7f0a0142;
        public static final int platform_btn1=0x7f0a0167;
        public static final int platform_btn2=0x7f0a0168;
        public static final int platform_btn3=0x7f0a0169;
        public static final int platform_btn4=0x7f0a016a;
        public static final int platform_btn5=0x7f0a016b;
        public static final int product_price=0x7f0a0141;
        public static final int product_subject=0x7f0a013f;
        public static final int progress_bar_parent=0x7f0a01d4;
        public static final int pull_to_refresh_image=0x7f0a01ed;
        public static final int pull_to_refresh_progress=0x7f0a01ec;
        public static final int pull_to_refresh_text=0x7f0a01ee;
        public static final int pull_to_refresh_updated_at=0x7f0a01ef;
        public static final int query=0x7f0a00a6;
        public static final int quit=0x7f0a0003;
        public static final int regist_button=0x7f0a004e;
        public static final int regist_password_edittext=0x7f0a004f;
        public static final int restart_preview=0x7f0a0004;
        public static final int return_scan_result=0x7f0a0005;
        public static final int right=0x7f0a0018;
        public static final int rl_usrDataBirthday=0x7f0a00ed;
        public static final int rl_usrDataClass=0x7f0a00dc;
        public static final int rl_usrDataEmail=0x7f0a00e4;
        public static final int rl_usrDataID=0x7f0a00cc;
        public static final int rl_usrDataName=0x7f0a00cf;
        public static final int rl_usrDataPhone=0x7f0a00e0;
        public static final int rl_usrDataQQ=0x7f0a00e9;
        public static final int rl_usrDataSchool=0x7f0a00d4;
        public static final int rl_usrDataSpecialty=0x7f0a00d8;
        public static final int roundProgressBar=0x7f0a0120;
        public static final int rv_docInfo=0x7f0a00c1;
        public static final int screen_snapshot_imageview=0x7f0a0160;
        public static final int scrshot_previewImg=0x7f0a0161;
        public static final int search_text=0x7f0a01a8;
        public static final int section=0x7f0a01a5;
        public static final int sel_pasCancel=0x7f0a015e;
        public static final int sel_pasOk=0x7f0a015f;
        public static final int selected_view=0x7f0a0006;
        public static final int sendBtn=0x7f0a016c;
        public static final int setting_actionbar=0x7f0a00b6;
        public static final int slideBar=0x7f0a01aa;
        public static final int slidingmenumain=0x7f0a0180;
        public static final int small=0x7f0a000c;
        public static final int sp_pay=0x7f0a00b9;
        public static final int sp_printSize=0x7f0a021d;
        public static final int sp_printer=0x7f0a00b8;
        public static final int sp_printerNum=0x7f0a005e;
        public static final int sp_shop=0x7f0a005c;
        public static final int sp_usrSchool=0x7f0a022c;
        public static final int srl_hint=0x7f0a00c2;
        public static final int srl_un=0x7f0a011c;
        public static final int srl_un_list=0x7f0a00c0;
        public static final int standard=0x7f0a0012;
        public static final int storage=0x7f0a0108;
        public static final int tObtainVCode=0x7f0a0048;
        public static final int tPasF=0x7f0a0032;
        public static final int tPhon=0x7f0a002f;
        public static final int tab_1=0x7f0a0184;
        public static final int tab_textview=0x7f0a0185;
        public static final int target_actionbar=0x7f0a00ab;
        public static final int textView=0x7f0a0181;
        public static final int textView1=0x7f0a0066;
        public static final int timepicker=0x7f0a012c;
        public static final int title=0x7f0a01a6;
        public static final int toolbar_layout=0x7f0a0162;
        public static final int top=0x7f0a0015;
        public static final int tv=0x7f0a0152;
        public static final int tvBackMsg=0x7f0a00f6;
        public static final int tvBalance=0x7f0a009d;
        public static final int tvClauses=0x7f0a004d;
        public static final int tvClear=0x7f0a013e;
        public static final int tvImg=0x7f0a013c;
        public static final int tvLine2=0x7f0a0101;
        public static final int tvLocation=0x7f0a0092;
        public static final int tvMenuAbout=0x7f0a017f;
        public static final int tvMenuMainband=0x7f0a0171;
        public static final int tvMenuMsgCenter=0x7f0a017b;
        public static final int tvMenuMyWallet=0x7f0a0175;
        public static final int tvMenuOrderCenter=0x7f0a0177;
        public static final int tvMenuQRCode=0x7f0a016f;
        public static final int tvMenuSet=0x7f0a017d;
        public static final int tvMenuShare=0x7f0a0179;
        public static final int tvMenuUsrData=0x7f0a0173;
        public static final int tvMsg=0x7f0a00f4;
        public static final int tvPrintIcon=0x7f0a0073;
        public static final int tvPrintInfo=0x7f0a0074;
        public static final int tvPrintPay=0x7f0a0075;
        public static final int tvPrintTime=0x7f0a0076;
        public static final int tvQuery=0x7f0a013b;
        public static final int tvSchoolName=0x7f0a00f3;
        public static final int tvSelPas=0x7f0a00ba;
        public static final int tvSelRedEnvelopes=0x7f0a00bc;
        public static final int tvSelSet=0x7f0a00bb;
        public static final int tvTime=0x7f0a00f2;
        public static final int tvTitle=0x7f0a007d;
        public static final int tvUsrName=0x7f0a00f1;
        public static final int tv_Birthday=0x7f0a00f0;
        public static final int tv_CreateTime=0x7f0a00fd;
        public static final int tv_Obtain_VCode=0x7f0a004a;
        public static final int tv_RedEnvelopes_close=0x7f0a0065;
        public static final int tv_RedEnvelopes_in_wallet=0x7f0a0067;
        public static final int tv_RedEnvelopes_pring_num=0x7f0a0068;
        public static final int tv_all=0x7f0a0113;
        public static final int tv_all_price=0x7f0a00c6;
        public static final int tv_collar_red_envelopes_close=0x7f0a014f;
        public static final int tv_copies=0x7f0a0218;
        public static final int tv_doc=0x7f0a010f;
        public static final int tv_doc_name=0x7f0a0210;
        public static final int tv_fail_doc=0x7f0a0040;
        public static final int tv_fileName=0x7f0a00f7;
        public static final int tv_hint=0x7f0a003d;
        public static final int tv_img=0x7f0a0111;
        public static final int tv_lineShop=0x7f0a00f9;
        public static final int tv_location=0x7f0a005a;
        public static final int tv_loginType=0x7f0a0054;
        public static final int tv_loginType_bg=0x7f0a0053;
        public static final int tv_money=0x7f0a0220;
        public static final int tv_msgToast=0x7f0a0133;
        public static final int tv_myLocation=0x7f0a0059;
        public static final int tv_name=0x7f0a010c;
        public static final int tv_pager_count=0x7f0a0216;
        public static final int tv_picTypeToast=0x7f0a021f;
        public static final int tv_pic_name=0x7f0a021b;
        public static final int tv_pick_up=0x7f0a0091;
        public static final int tv_print=0x7f0a008e;
        public static final int tv_printAmount=0x7f0a0100;
        public static final int tv_printCopies=0x7f0a00ff;
        public static final int tv_printType=0x7f0a00fe;
        public static final int tv_printer=0x7f0a005d;
        public static final int tv_qrCode=0x7f0a00ad;
        public static final int tv_removeRedToast=0x7f0a0150;
        public static final int tv_setPasNew=0x7f0a0159;
        public static final int tv_setPasOk=0x7f0a015c;
        public static final int tv_setPasOld=0x7f0a0156;
        public static final int tv_shop=0x7f0a005b;
        public static final int tv_shopName=0x7f0a00fb;
        public static final int tv_size=0x7f0a0115;
        public static final int tv_slidingmenu_title=0x7f0a016e;
        public static final int tv_status=0x7f0a00f8;
        public static final int tv_surplusMoney=0x7f0a0221;
        public static final int tv_title=0x7f0a0077;
        public static final int tv_toast=0x7f0a014a;
        public static final int tv_unit_price=0x7f0a021a;
        public static final int tv_usrBirthday=0x7f0a00ef;
        public static final int tv_usrClass=0x7f0a00dd;
        public static final int tv_usrDataEmail_start=0x7f0a00e5;
        public static final int tv_usrDataPhone_start=0x7f0a00e1;
        public static final int tv_usrDataSchool_start=0x7f0a00d5;
        public static final int tv_usrEmail=0x7f0a00e6;
        public static final int tv_usrID=0x7f0a00cd;
        public static final int tv_usrName=0x7f0a00d1;
        public static final int tv_usrName_start=0x7f0a00d0;
        public static final int tv_usrPhone=0x7f0a00e2;
        public static final int tv_usrQQ=0x7f0a00ea;
        public static final int tv_usrSchool=0x7f0a00d6;
        public static final int tv_usrSpecialty=0x7f0a00d9;
        public static final int tv_work_count=0x7f0a003e;
        public static final int umeng_socialize_action_comment_im=0x7f0a0196;
        public static final int umeng_socialize_action_comment_tv=0x7f0a0197;
        public static final int umeng_socialize_action_like_tv=0x7f0a019b;
        public static final int umeng_socialize_action_pv_im=0x7f0a01a3;
        public static final int umeng_socialize_action_pv_tv=0x7f0a01a4;
        public static final int umeng_socialize_action_share_im=0x7f0a019e;
        public static final int umeng_socialize_action_share_tv=0x7f0a019f;
        public static final int umeng_socialize_action_user_center_im=0x7f0a01a1;
        public static final int umeng_socialize_action_user_center_tv=0x7f0a01a2;
        public static final int umeng_socialize_alert_body=0x7f0a01ad;
        public static final int umeng_socialize_alert_button=0x7f0a01af;
        public static final int umeng_socialize_alert_footer=0x7f0a01ae;
        public static final int umeng_socialize_avatar_imv=0x7f0a018b;
        public static final int umeng_socialize_bind_cancel=0x7f0a01b6;
        public static final int umeng_socialize_bind_douban=0x7f0a01b4;
        public static final int umeng_socialize_bind_no_tip=0x7f0a01b5;
        public static final int umeng_socialize_bind_qzone=0x7f0a01b0;
        public static final int umeng_socialize_bind_renren=0x7f0a01b3;
        public static final int umeng_socialize_bind_sina=0x7f0a01b2;
        public static final int umeng_socialize_bind_tel=0x7f0a01b1;
        public static final int umeng_socialize_comment_avatar=0x7f0a01b9;
        public static final int umeng_socialize_comment_bt=0x7f0a0195;
        public static final int umeng_socialize_comment_item=0x7f0a01b7;
        public static final int umeng_socialize_comment_item_content=0x7f0a01bb;
        public static final int umeng_socialize_comment_item_has_location=0x7f0a01bd;
        public static final int umeng_socialize_comment_item_name=0x7f0a01ba;
        public static final int umeng_socialize_comment_item_profile_gp=0x7f0a01b8;
        public static final int umeng_socialize_comment_item_time=0x7f0a01bc;
        public static final int umeng_socialize_comment_list=0x7f0a01c7;
        public static final int umeng_socialize_comment_list_progress=0x7f0a01c8;
        public static final int umeng_socialize_comment_more_root=0x7f0a01c1;
        public static final int umeng_socialize_comment_write=0x7f0a01c6;
        public static final int umeng_socialize_content=0x7f0a01c2;
        public static final int umeng_socialize_divider=0x7f0a0209;
        public static final int umeng_socialize_first_area=0x7f0a01cc;
        public static final int umeng_socialize_first_area_title=0x7f0a01cb;
        public static final int umeng_socialize_follow=0x7f0a01d1;
        public static final int umeng_socialize_follow_check=0x7f0a01d2;
        public static final int umeng_socialize_follow_layout=0x7f0a01e3;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f0a01cf;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0a018d;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0a018f;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0a018e;
        public static final int umeng_socialize_funcation_area=0x7f0a0194;
        public static final int umeng_socialize_ic=0x7f0a01fd;
        public static final int umeng_socialize_icon=0x7f0a0206;
        public static final int umeng_socialize_info=0x7f0a01c0;
        public static final int umeng_socialize_like_bt=0x7f0a0198;
        public static final int umeng_socialize_like_bt_progress=0x7f0a019c;
        public static final int umeng_socialize_like_bt_show=0x7f0a0199;
        public static final int umeng_socialize_like_icon=0x7f0a019a;
        public static final int umeng_socialize_line_edit=0x7f0a01c5;
        public static final int umeng_socialize_line_serach=0x7f0a01a7;
        public static final int umeng_socialize_list_fds=0x7f0a0188;
        public static final int umeng_socialize_list_fds_root=0x7f0a018a;
        public static final int umeng_socialize_list_progress=0x7f0a0189;
        public static final int umeng_socialize_list_recently_fds_root=0x7f0a0187;
        public static final int umeng_socialize_load_error=0x7f0a01fb;
        public static final int umeng_socialize_location_ic=0x7f0a01d9;
        public static final int umeng_socialize_location_progressbar=0x7f0a01da;
        public static final int umeng_socialize_loginAddr=0x7f0a0202;
        public static final int umeng_socialize_loginButton=0x7f0a0201;
        public static final int umeng_socialize_loginNm=0x7f0a01ff;
        public static final int umeng_socialize_login_switch=0x7f0a0200;
        public static final int umeng_socialize_map=0x7f0a01be;
        public static final int umeng_socialize_map_invisable=0x7f0a01bf;
        public static final int umeng_socialize_msg=0x7f0a0207;
        public static final int umeng_socialize_pb=0x7f0a01c4;
        public static final int umeng_socialize_platforms_lv=0x7f0a0192;
        public static final int umeng_socialize_platforms_lv_second=0x7f0a0193;
        public static final int umeng_socialize_post_comment_bottom_area=0x7f0a01d6;
        public static final int umeng_socialize_post_comment_edittext=0x7f0a01dc;
        public static final int umeng_socialize_post_comment_fetch_img=0x7f0a01dd;
        public static final int umeng_socialize_post_comment_location=0x7f0a01d7;
        public static final int umeng_socialize_post_comment_previewImg=0x7f0a01d8;
        public static final int umeng_socialize_post_comment_titlebar=0x7f0a01d5;
        public static final int umeng_socialize_post_cws_ic=0x7f0a01de;
        public static final int umeng_socialize_post_cws_selected=0x7f0a01df;
        public static final int umeng_socialize_post_fetch_image=0x7f0a01eb;
        public static final int umeng_socialize_post_ws_area=0x7f0a01db;
        public static final int umeng_socialize_progress=0x7f0a01ab;
        public static final int umeng_socialize_second_area=0x7f0a01ce;
        public static final int umeng_socialize_second_area_title=0x7f0a01cd;
        public static final int umeng_socialize_share_area=0x7f0a0203;
        public static final int umeng_socialize_share_at=0x7f0a01e5;
        public static final int umeng_socialize_share_bottom_area=0x7f0a01e2;
        public static final int umeng_socialize_share_bt=0x7f0a019d;
        public static final int umeng_socialize_share_config_area=0x7f0a0205;
        public static final int umeng_socialize_share_edittext=0x7f0a01e9;
        public static final int umeng_socialize_share_info=0x7f0a0191;
        public static final int umeng_socialize_share_location=0x7f0a01e4;
        public static final int umeng_socialize_share_previewImg=0x7f0a01e6;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f0a01e8;
        public static final int umeng_socialize_share_previewImg_remove=0x7f0a01e7;
        public static final int umeng_socialize_share_root=0x7f0a01e0;
        public static final int umeng_socialize_share_titlebar=0x7f0a01e1;
        public static final int umeng_socialize_share_tv=0x7f0a0204;
        public static final int umeng_socialize_share_word_num=0x7f0a01ea;
        public static final int umeng_socialize_shareboard_image=0x7f0a01f0;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0a01f1;
        public static final int umeng_socialize_spinner_img=0x7f0a01f2;
        public static final int umeng_socialize_spinner_txt=0x7f0a01f3;
        public static final int umeng_socialize_switcher=0x7f0a0186;
        public static final int umeng_socialize_text=0x7f0a01c3;
        public static final int umeng_socialize_text_view=0x7f0a018c;
        public static final int umeng_socialize_tipinfo=0x7f0a01ac;
        public static final int umeng_socialize_title=0x7f0a0190;
        public static final int umeng_socialize_title_bar_leftBt=0x7f0a01f4;
        public static final int umeng_socialize_title_bar_middleTv=0x7f0a01f5;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f0a01f6;
        public static final int umeng_socialize_title_bar_rightBt=0x7f0a01f9;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0a01fa;
        public static final int umeng_socialize_title_middle_left=0x7f0a01f7;
        public static final int umeng_socialize_title_middle_right=0x7f0a01f8;
        public static final int umeng_socialize_title_tv=0x7f0a01fe;
        public static final int umeng_socialize_titlebar=0x7f0a01d0;
        public static final int umeng_socialize_toggle=0x7f0a0208;
        public static final int umeng_socialize_ucenter_info=0x7f0a01fc;
        public static final int umeng_socialize_user_center_bt=0x7f0a01a0;
        public static final int umeng_xp_ScrollView=0x7f0a01ca;
        public static final int unknown=0x7f0a000f;
        public static final int update_text=0x7f0a0121;
        public static final int usrDataBirthday=0x7f0a00ee;
        public static final int usrDataClass=0x7f0a00de;
        public static final int usrDataEmail=0x7f0a00e7;
        public static final int usrDataID=0x7f0a00ce;
        public static final int usrDataName=0x7f0a00d2;
        public static final int usrDataPhone=0x7f0a00e3;
        public static final int usrDataQQ=0x7f0a00eb;
        public static final int usrDataSchool=0x7f0a00d7;
        public static final int usrDataSpecialty=0x7f0a00da;
        public static final int usrData_lay=0x7f0a00cb;
        public static final int video_view=0x7f0a0130;
        public static final int view_pager=0x7f0a00be;
        public static final int webView=0x7f0a01d3;
        public static final int wv=0x7f0a0064;
        public static final int wv_show=0x7f0a002d;
        public static final int xListView=0x7f0a009b;
        public static final int xlistview_footer_content=0x7f0a0222;
        public static final int xlistview_footer_hint_textview=0x7f0a0224;
        public static final int xlistview_footer_progressbar=0x7f0a0223;
        public static final int xlistview_header_arrow=0x7f0a0229;
        public static final int xlistview_header_content=0x7f0a0225;
        public static final int xlistview_header_hint_textview=0x7f0a0227;
        public static final int xlistview_header_progressbar=0x7f0a022a;
        public static final int xlistview_header_text=0x7f0a0226;
        public static final int xlistview_header_time=0x7f0a0228;
    }
    public static final class integer {
        public static final int num_cols=0x7f0c0000;
    }
    public static final class layout {
        public static final int actionbar_view=0x7f030000;
        public static final int activity_capture=0x7f030001;
        public static final int activity_doc_pre_view=0x7f030002;
        public static final int activity_login=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_pick_up_load=0x7f030005;
        public static final int activity_regist=0x7f030006;
        public static final int activity_scan_code_login=0x7f030007;
        public static final int activity_select_printer=0x7f030008;
        public static final int activity_submit_orders=0x7f030009;
        public static final int clause=0x7f03000a;
        public static final int collar_envelopes_dialog=0x7f03000b;
        public static final int com_facebook_activity_layout=0x7f03000c;
        public static final int com_facebook_login_fragment=0x7f03000d;
        public static final int com_facebook_tooltip_bubble=0x7f03000e;
        public static final int content_frame=0x7f03000f;
        public static final int detailed_info_item=0x7f030010;
        public static final int dialog_upload_file_fail=0x7f030011;
        public static final int download_notification_layout=0x7f030012;
        public static final int editbox_layout=0x7f030013;
        public static final int fragment_about=0x7f030014;
        public static final int fragment_detailed=0x7f030015;
        public static final int fragment_homepage=0x7f030016;
        public static final int fragment_location_school=0x7f030017;
        public static final int fragment_mainband=0x7f030018;
        public static final int fragment_msg_center=0x7f030019;
        public static final int fragment_msg_square=0x7f03001a;
        public static final int fragment_mywallet_balance=0x7f03001b;
        public static final int fragment_mywallet_main=0x7f03001c;
        public static final int fragment_order_center=0x7f03001d;
        public static final int fragment_pick_up=0x7f03001e;
        public static final int fragment_qrcode=0x7f03001f;
        public static final int fragment_select_school=0x7f030020;
        public static final int fragment_setting=0x7f030021;
        public static final int fragment_tabs_pager=0x7f030022;
        public static final int fragment_un_sub_doc=0x7f030023;
        public static final int fragment_un_sub_pic=0x7f030024;
        public static final int fragment_usrdata=0x7f030025;
        public static final int frame_msg_square_item=0x7f030026;
        public static final int frame_order_center_item=0x7f030027;
        public static final int fs_activity_classify_show=0x7f030028;
        public static final int fs_activity_file_selection=0x7f030029;
        public static final int fs_activity_image=0x7f03002a;
        public static final int fs_activity_main=0x7f03002b;
        public static final int fs_file_item=0x7f03002c;
        public static final int fs_include_manage_up=0x7f03002d;
        public static final int fs_item_photo=0x7f03002e;
        public static final int fs_title=0x7f03002f;
        public static final int guide_main=0x7f030030;
        public static final int history_message=0x7f030031;
        public static final int home_list_un=0x7f030032;
        public static final int item_guide=0x7f030033;
        public static final int layout_dot=0x7f030034;
        public static final int layout_main=0x7f030035;
        public static final int layout_update=0x7f030036;
        public static final int list_item=0x7f030037;
        public static final int llb=0x7f030038;
        public static final int load_more_footer=0x7f030039;
        public static final int main=0x7f03003a;
        public static final int menu_frame=0x7f03003b;
        public static final int messenger_button_send_blue_large=0x7f03003c;
        public static final int messenger_button_send_blue_round=0x7f03003d;
        public static final int messenger_button_send_blue_small=0x7f03003e;
        public static final int messenger_button_send_white_large=0x7f03003f;
        public static final int messenger_button_send_white_round=0x7f030040;
        public static final int messenger_button_send_white_small=0x7f030041;
        public static final int msg_history_item=0x7f030042;
        public static final int no_data_hint=0x7f030043;
        public static final int notification_custom_builder=0x7f030044;
        public static final int order_center_query_file=0x7f030045;
        public static final int parting_line=0x7f030046;
        public static final int pay_external=0x7f030047;
        public static final int pay_main=0x7f030048;
        public static final int pay_result=0x7f030049;
        public static final int popup_menu=0x7f03004a;
        public static final int preview_dialog=0x7f03004b;
        public static final int print_info_item=0x7f03004c;
        public static final int red_envelopes_dialog=0x7f03004d;
        public static final int select_school_item=0x7f03004e;
        public static final int setting_sel_pas=0x7f03004f;
        public static final int shake_umeng_socialize_scrshot_snapshot=0x7f030050;
        public static final int shake_umeng_socialize_share_dlg=0x7f030051;
        public static final int show_from_wx=0x7f030052;
        public static final int slidingmenu_contents=0x7f030053;
        public static final int slidingmenumain=0x7f030054;
        public static final int spiner_item_layout=0x7f030055;
        public static final int spiner_window_layout=0x7f030056;
        public static final int splash_main=0x7f030057;
        public static final int top_title=0x7f030058;
        public static final int top_viewpager_tab_item=0x7f030059;
        public static final int umeng_bak_at_list=0x7f03005a;
        public static final int umeng_bak_at_list_item=0x7f03005b;
        public static final int umeng_bak_platform_item_simple=0x7f03005c;
        public static final int umeng_bak_platform_selector_dialog=0x7f03005d;
        public static final int umeng_socialize_actionbar=0x7f03005e;
        public static final int umeng_socialize_at_item=0x7f03005f;
        public static final int umeng_socialize_at_overlay=0x7f030060;
        public static final int umeng_socialize_at_view=0x7f030061;
        public static final int umeng_socialize_base_alert_dialog=0x7f030062;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f030063;
        public static final int umeng_socialize_bind_select_dialog=0x7f030064;
        public static final int umeng_socialize_comment_content=0x7f030065;
        public static final int umeng_socialize_comment_detail=0x7f030066;
        public static final int umeng_socialize_comment_detail_nomap=0x7f030067;
        public static final int umeng_socialize_comment_item=0x7f030068;
        public static final int umeng_socialize_comment_more=0x7f030069;
        public static final int umeng_socialize_comment_view=0x7f03006a;
        public static final int umeng_socialize_composer_header=0x7f03006b;
        public static final int umeng_socialize_facebook_login_activity_layout=0x7f03006c;
        public static final int umeng_socialize_failed_load_page=0x7f03006d;
        public static final int umeng_socialize_full_alert_dialog=0x7f03006e;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f03006f;
        public static final int umeng_socialize_full_curtain=0x7f030070;
        public static final int umeng_socialize_oauth_dialog=0x7f030071;
        public static final int umeng_socialize_post_comment=0x7f030072;
        public static final int umeng_socialize_post_comment_platform=0x7f030073;
        public static final int umeng_socialize_post_share=0x7f030074;
        public static final int umeng_socialize_pull_to_refresh_header=0x7f030075;
        public static final int umeng_socialize_shareboard_item=0x7f030076;
        public static final int umeng_socialize_simple_spinner_item=0x7f030077;
        public static final int umeng_socialize_titile_bar=0x7f030078;
        public static final int umeng_socialize_titile_bar_comment=0x7f030079;
        public static final int umeng_socialize_ucenter=0x7f03007a;
        public static final int umeng_socialize_ucenter_platform_item=0x7f03007b;
        public static final int un_pay_activity=0x7f03007c;
        public static final int un_pay_fragment=0x7f03007d;
        public static final int un_print_fragment=0x7f03007e;
        public static final int un_sub_doc_item=0x7f03007f;
        public static final int un_sub_pic_item=0x7f030080;
        public static final int wallet_pay=0x7f030081;
        public static final int xlistview_footer=0x7f030082;
        public static final int xlistview_header=0x7f030083;
        public static final int zxing_activity_capture=0x7f030084;
        public static final int zxing_title=0x7f030085;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int shake_sound=0x7f050001;
    }
    public static final class string {
        public static final int AlipayIsOK=0x7f060145;
        public static final int AlipayNo=0x7f060146;
        public static final int AlipayOk=0x7f060144;
        public static final int AlipayRecharge=0x7f060147;
        public static final int Ignore=0x7f06013f;
        public static final int Net_Request_Error=0x7f060153;
        public static final int Upgrade=0x7f06013e;
        public static final int UserDetailEditView_eMailEditHint=0x7f0600c9;
        public static final int WeixinRecharge=0x7f060148;
        public static final int about_version=0x7f0600d2;
        public static final int action_settings=0x7f060087;
        public static final int affirm_pay=0x7f0601b1;
        public static final int alipay=0x7f0601b3;
        public static final int all_file=0x7f060086;
        public static final int all_price=0x7f0601a3;
        public static final int app_cancel=0x7f060181;
        public static final int app_name=0x7f060074;
        public static final int app_ok=0x7f060180;
        public static final int app_share=0x7f06017f;
        public static final int app_tip=0x7f0600ab;
        public static final int backMsg=0x7f06008e;
        public static final int balancePay=0x7f060143;
        public static final int bc_pay=0x7f0600a8;
        public static final int bc_pay_goto_wx=0x7f0600aa;
        public static final int bc_pay_wx_title=0x7f0600a9;
        public static final int cancel=0x7f060082;
        public static final int cancelIsOk=0x7f06018d;
        public static final int cancleOrder=0x7f060187;
        public static final int cancleOrderIng=0x7f060193;
        public static final int checkNetwork=0x7f06008f;
        public static final int check_pay=0x7f0600af;
        public static final int check_timeline_supported=0x7f06017c;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f060011;
        public static final int com_facebook_image_download_unknown_error=0x7f06000d;
        public static final int com_facebook_internet_permission_error_message=0x7f06000b;
        public static final int com_facebook_internet_permission_error_title=0x7f06000a;
        public static final int com_facebook_like_button_liked=0x7f060001;
        public static final int com_facebook_like_button_not_liked=0x7f060000;
        public static final int com_facebook_loading=0x7f060009;
        public static final int com_facebook_loginview_cancel_action=0x7f060008;
        public static final int com_facebook_loginview_log_in_button=0x7f060003;
        public static final int com_facebook_loginview_log_in_button_long=0x7f060004;
        public static final int com_facebook_loginview_log_out_action=0x7f060007;
        public static final int com_facebook_loginview_log_out_button=0x7f060002;
        public static final int com_facebook_loginview_logged_in_as=0x7f060005;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f060006;
        public static final int com_facebook_requesterror_password_changed=0x7f060012;
        public static final int com_facebook_requesterror_permissions=0x7f060014;
        public static final int com_facebook_requesterror_reconnect=0x7f060013;
        public static final int com_facebook_send_button_text=0x7f06000f;
        public static final int com_facebook_share_button_text=0x7f06000e;
        public static final int com_facebook_tooltip_default=0x7f06000c;
        public static final int companyNameCn=0x7f0600d0;
        public static final int companyNameEn=0x7f0600d1;
        public static final int contact=0x7f0600c6;
        public static final int contactHint=0x7f0600c7;
        public static final int dialog_title=0x7f060123;
        public static final int doc=0x7f060075;
        public static final int docName=0x7f06018e;
        public static final int down_fail=0x7f060137;
        public static final int down_sucess=0x7f060135;
        public static final int drop_down_list_footer_default_text=0x7f0601ce;
        public static final int drop_down_list_footer_loading_text=0x7f0601cf;
        public static final int drop_down_list_footer_no_more_text=0x7f0601d0;
        public static final int drop_down_list_header_default_text=0x7f0601ca;
        public static final int drop_down_list_header_loading_text=0x7f0601cd;
        public static final int drop_down_list_header_pull_text=0x7f0601cb;
        public static final int drop_down_list_header_release_text=0x7f0601cc;
        public static final int email_us1=0x7f0600ca;
        public static final int enter=0x7f060178;
        public static final int errcode_cancel=0x7f060175;
        public static final int errcode_deny=0x7f060176;
        public static final int errcode_success=0x7f060174;
        public static final int errcode_unknown=0x7f060177;
        public static final int error=0x7f060141;
        public static final int exit=0x7f06008a;
        public static final int failed_to_upload=0x7f0601a2;
        public static final int feedback_InputContact=0x7f0600c5;
        public static final int feedback_InputMsg=0x7f0600c4;
        public static final int flickr_content=0x7f060017;
        public static final int flickr_no_client=0x7f060016;
        public static final int flickr_no_content=0x7f060018;
        public static final int flickr_showword=0x7f060015;
        public static final int forgetBackPas=0x7f060156;
        public static final int forgetPas=0x7f060155;
        public static final int forgetPasObationVC_please=0x7f060159;
        public static final int forgetPas_Rever=0x7f060157;
        public static final int forgetPas_Sec=0x7f060158;
        public static final int format_file=0x7f06007f;
        public static final int found_force_new_version=0x7f0601b9;
        public static final int found_newVersion=0x7f060140;
        public static final int foursquare_content=0x7f06001b;
        public static final int foursquare_no_client=0x7f06001a;
        public static final int foursquare_showword=0x7f060019;
        public static final int get_access_token_fail=0x7f0600b5;
        public static final int get_access_token_succ=0x7f0600b4;
        public static final int get_prepayid_fail=0x7f0600b9;
        public static final int get_prepayid_succ=0x7f0600b8;
        public static final int getting_access_token=0x7f0600b3;
        public static final int getting_prepayid=0x7f0600b6;
        public static final int goto_send=0x7f06017a;
        public static final int hello_world=0x7f0601bb;
        public static final int history_message=0x7f0600cf;
        public static final int image=0x7f060076;
        public static final int image_content=0x7f0601d1;
        public static final int inputFileName=0x7f060184;
        public static final int input_package_value=0x7f0600b1;
        public static final int input_reqkey=0x7f0600b0;
        public static final int input_sign=0x7f0600b2;
        public static final int insert_card=0x7f060136;
        public static final int isAllData=0x7f0601be;
        public static final int isAllorder=0x7f0601bd;
        public static final int is_downNew=0x7f06013a;
        public static final int is_downing=0x7f060138;
        public static final int is_downingForceUpdata=0x7f060139;
        public static final int kakao_content=0x7f06001e;
        public static final int kakao_no_client=0x7f06001d;
        public static final int kakao_no_content=0x7f06001f;
        public static final int kakao_showword=0x7f06001c;
        public static final int launch_wx=0x7f06017b;
        public static final int line_content=0x7f060025;
        public static final int line_no_client=0x7f060024;
        public static final int line_no_content=0x7f060026;
        public static final int line_showword=0x7f060023;
        public static final int linkedin_content=0x7f060029;
        public static final int linkedin_no_client=0x7f060028;
        public static final int linkedin_showword=0x7f060027;
        public static final int loading=0x7f060077;
        public static final int loading_no=0x7f060078;
        public static final int loading_wait=0x7f060079;
        public static final int locationing=0x7f060099;
        public static final int login_forget_pas=0x7f060103;
        public static final int login_login=0x7f060100;
        public static final int login_other_login=0x7f060104;
        public static final int login_pas=0x7f060101;
        public static final int login_phone=0x7f060102;
        public static final int main=0x7f06008b;
        public static final int max_allow_select=0x7f06007d;
        public static final int menu_OrderCenter=0x7f0600c3;
        public static final int menu_QRCode=0x7f0600bd;
        public static final int menu_about=0x7f0600c1;
        public static final int menu_mainband=0x7f0600ba;
        public static final int menu_msgCenter=0x7f0600be;
        public static final int menu_mywallet=0x7f0600bf;
        public static final int menu_profile=0x7f0600bb;
        public static final int menu_setting=0x7f0600c0;
        public static final int menu_share=0x7f0600c2;
        public static final int menu_usrData=0x7f0600bc;
        public static final int message=0x7f0600cd;
        public static final int message_square=0x7f0600ce;
        public static final int messenger_send_button_text=0x7f060010;
        public static final int microSD=0x7f060085;
        public static final int msg_submit=0x7f0600cb;
        public static final int msg_submitNow=0x7f0600cc;
        public static final int myWallet_Balance=0x7f06014a;
        public static final int myWallet_details=0x7f06014b;
        public static final int my_location=0x7f060095;
        public static final int no=0x7f060089;
        public static final int noNetwork=0x7f060121;
        public static final int noNetworking=0x7f06008c;
        public static final int noPay=0x7f06018a;
        public static final int noSearchOrder=0x7f060186;
        public static final int noTakePart=0x7f06018c;
        public static final int no_data=0x7f0601a8;
        public static final int no_file_refresh=0x7f0601a9;
        public static final int nonsupport_select_format=0x7f06007e;
        public static final int not_found_order=0x7f0601bc;
        public static final int ok=0x7f060088;
        public static final int only_upload_max_5_doc=0x7f06019e;
        public static final int only_upload_max_5_pic=0x7f06019f;
        public static final int order_cloudPrintShop=0x7f060190;
        public static final int order_num=0x7f060192;
        public static final int order_or=0x7f060191;
        public static final int order_time=0x7f06018f;
        public static final int pay__pre_by_wxap=0x7f0600ad;
        public static final int pay_by_wxap=0x7f0600ae;
        public static final int pay_result_callback_msg=0x7f0600a7;
        public static final int pay_result_tip=0x7f0600a6;
        public static final int pay_succeed=0x7f0601ab;
        public static final int paying=0x7f0600b7;
        public static final int pick_up=0x7f060195;
        public static final int pleaseCorrentInput=0x7f06010c;
        public static final int pleaseCorrentPhone=0x7f06012b;
        public static final int pocket_content=0x7f06002c;
        public static final int pocket_no_client=0x7f06002b;
        public static final int pocket_showword=0x7f06002a;
        public static final int pop_scan=0x7f0601bf;
        public static final int portion_file=0x7f060080;
        public static final int preview=0x7f060188;
        public static final int print=0x7f060194;
        public static final int printAllPicDel=0x7f0600a5;
        public static final int printAllPicPrice=0x7f0600a4;
        public static final int printDoc=0x7f06009a;
        public static final int printMoney=0x7f060122;
        public static final int printPic=0x7f06009b;
        public static final int printPicInch=0x7f0600a1;
        public static final int printPicNum=0x7f0600a2;
        public static final int printPicPrice=0x7f0600a3;
        public static final int printPicSizeOneToast=0x7f06009d;
        public static final int printPicSizeSevenToast=0x7f0600a0;
        public static final int printPicSizeThirdToast=0x7f06009f;
        public static final int printPicSizeTwoToast=0x7f06009e;
        public static final int printType=0x7f060091;
        public static final int printTypeCopy=0x7f060092;
        public static final int printUpload=0x7f06009c;
        public static final int print_param_deficiency=0x7f0601aa;
        public static final int print_price=0x7f0601ad;
        public static final int print_right_parame=0x7f06007a;
        public static final int pull_to_refresh_pull_label=0x7f06002d;
        public static final int pull_to_refresh_refreshing_label=0x7f06002f;
        public static final int pull_to_refresh_release_label=0x7f06002e;
        public static final int pull_to_refresh_tap_label=0x7f060030;
        public static final int qrCodeID=0x7f060152;
        public static final int qr_share=0x7f0600d3;
        public static final int qr_shareFriend=0x7f0600d6;
        public static final int qr_shareQRCode=0x7f0600d4;
        public static final int qr_shareSina=0x7f0600d5;
        public static final int qr_shareWeChat=0x7f0600d7;
        public static final int query=0x7f060183;
        public static final int queryFile=0x7f060182;
        public static final int red_envelopes_collar=0x7f0601c2;
        public static final int red_envelopes_congratulations=0x7f0601c5;
        public static final int red_envelopes_free_print=0x7f0601c7;
        public static final int red_envelopes_free_print_num=0x7f0601c3;
        public static final int red_envelopes_good_luck=0x7f0601c4;
        public static final int red_envelopes_lucky=0x7f0601c1;
        public static final int red_envelopes_print_in_wallet=0x7f0601c8;
        public static final int red_envelopes_print_in_walleting=0x7f0601c9;
        public static final int red_envelopes_success=0x7f0601c6;
        public static final int reg=0x7f060179;
        public static final int regEmailErroToast=0x7f0600eb;
        public static final int regNewPasLengthToast=0x7f060109;
        public static final int regNewSPasLengthToast=0x7f06010a;
        public static final int regOldPasLengthToast=0x7f060108;
        public static final int regPasInputOldPas=0x7f060114;
        public static final int regPasLengthToast=0x7f06010b;
        public static final int regPasNullToast=0x7f060107;
        public static final int regPhoneLengthToast=0x7f060106;
        public static final int regPhoneNullToast=0x7f060105;
        public static final int reg_phonePas=0x7f06011e;
        public static final int reg_registNow=0x7f06011f;
        public static final int reg_send_pas=0x7f060120;
        public static final int regist=0x7f06011d;
        public static final int scan_currect_two_code=0x7f0601b6;
        public static final int scan_pick_up=0x7f0601b8;
        public static final int searchOrder=0x7f060185;
        public static final int select_file=0x7f0601a4;
        public static final int select_pay_mode=0x7f0601b2;
        public static final int select_pick_up_mode=0x7f0601b7;
        public static final int select_print_doc=0x7f0601b5;
        public static final int select_printer=0x7f060097;
        public static final int select_shop=0x7f060096;
        public static final int select_time=0x7f06007b;
        public static final int select_un_print_doc=0x7f0601af;
        public static final int serviceError=0x7f060093;
        public static final int setNetwork=0x7f06008d;
        public static final int setFeedbackIsOk=0x7f060124;
        public static final int set_PrinterShop=0x7f0600f1;
        public static final int set_noShop=0x7f0600fa;
        public static final int set_pasInputPas=0x7f0600ff;
        public static final int set_pasIsOk=0x7f0600f7;
        public static final int set_pasNew=0x7f0600f5;
        public static final int set_pasNewAndOld=0x7f0600fc;
        public static final int set_pasNewAndOldEqual=0x7f0600fe;
        public static final int set_pasOk=0x7f0600f6;
        public static final int set_pasOld=0x7f0600f4;
        public static final int set_pasOldIsError=0x7f0600fd;
        public static final int set_pay=0x7f0600f2;
        public static final int set_sel_pas=0x7f0600f3;
        public static final int set_toast=0x7f0600fb;
        public static final int set_usrExit=0x7f0600f8;
        public static final int set_usrExitUsrAcc=0x7f0600f9;
        public static final int shareMsg=0x7f0600d9;
        public static final int shareTitle=0x7f0600d8;
        public static final int share_failure=0x7f0600db;
        public static final int share_success=0x7f0600da;
        public static final int share_text_default=0x7f06017e;
        public static final int show_from_wx_tip=0x7f06017d;
        public static final int single_max=0x7f06007c;
        public static final int storage=0x7f060084;
        public static final int submit=0x7f0601a5;
        public static final int successful=0x7f0600e5;
        public static final int takePart=0x7f06018b;
        public static final int the_function_yet_opened=0x7f0601c0;
        public static final int title_activity_pick_up_load=0x7f0601ba;
        public static final int toPay=0x7f060189;
        public static final int toast=0x7f060081;
        public static final int top_up=0x7f060142;
        public static final int tumblr_content=0x7f06006a;
        public static final int tumblr_no_client=0x7f060069;
        public static final int tumblr_no_content=0x7f06006b;
        public static final int tumblr_showword=0x7f060068;
        public static final int umeng_example_home_btn_plus=0x7f060061;
        public static final int umeng_socialize_back=0x7f060034;
        public static final int umeng_socialize_cancel_btn_str=0x7f060064;
        public static final int umeng_socialize_comment=0x7f060032;
        public static final int umeng_socialize_comment_detail=0x7f060033;
        public static final int umeng_socialize_content_hint=0x7f060063;
        public static final int umeng_socialize_friends=0x7f060036;
        public static final int umeng_socialize_img_des=0x7f060066;
        public static final int umeng_socialize_laiwang_default_content=0x7f060022;
        public static final int umeng_socialize_login=0x7f060041;
        public static final int umeng_socialize_login_qq=0x7f060040;
        public static final int umeng_socialize_msg_hor=0x7f06003c;
        public static final int umeng_socialize_msg_min=0x7f06003b;
        public static final int umeng_socialize_msg_sec=0x7f06003a;
        public static final int umeng_socialize_near_At=0x7f060035;
        public static final int umeng_socialize_network_break_alert=0x7f060031;
        public static final int umeng_socialize_send=0x7f060037;
        public static final int umeng_socialize_send_btn_str=0x7f060065;
        public static final int umeng_socialize_share=0x7f060067;
        public static final int umeng_socialize_share_content=0x7f06003f;
        public static final int umeng_socialize_text_add_custom_platform=0x7f060060;
        public static final int umeng_socialize_text_authorize=0x7f060043;
        public static final int umeng_socialize_text_choose_account=0x7f060042;
        public static final int umeng_socialize_text_comment_hint=0x7f060047;
        public static final int umeng_socialize_text_douban_key=0x7f06005d;
        public static final int umeng_socialize_text_friend_list=0x7f060048;
        public static final int umeng_socialize_text_laiwang_dynamic_key=0x7f060021;
        public static final int umeng_socialize_text_laiwang_key=0x7f060020;
        public static final int umeng_socialize_text_loading_message=0x7f060057;
        public static final int umeng_socialize_text_login_fail=0x7f060046;
        public static final int umeng_socialize_text_qq_key=0x7f06005a;
        public static final int umeng_socialize_text_qq_zone_key=0x7f06005b;
        public static final int umeng_socialize_text_renren_key=0x7f06005c;
        public static final int umeng_socialize_text_sina_key=0x7f060059;
        public static final int umeng_socialize_text_tencent_key=0x7f060058;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f06004a;
        public static final int umeng_socialize_text_tencent_no_install=0x7f06004d;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f06004b;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f06004c;
        public static final int umeng_socialize_text_ucenter=0x7f060045;
        public static final int umeng_socialize_text_unauthorize=0x7f060044;
        public static final int umeng_socialize_text_visitor=0x7f060049;
        public static final int umeng_socialize_text_waitting=0x7f06004e;
        public static final int umeng_socialize_text_waitting_message=0x7f060056;
        public static final int umeng_socialize_text_waitting_qq=0x7f060053;
        public static final int umeng_socialize_text_waitting_qzone=0x7f060054;
        public static final int umeng_socialize_text_waitting_redirect=0x7f060055;
        public static final int umeng_socialize_text_waitting_share=0x7f060062;
        public static final int umeng_socialize_text_waitting_weixin=0x7f06004f;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f060050;
        public static final int umeng_socialize_text_waitting_yixin=0x7f060051;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f060052;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f06005f;
        public static final int umeng_socialize_text_weixin_key=0x7f06005e;
        public static final int umeng_socialize_tip_blacklist=0x7f060038;
        public static final int umeng_socialize_tip_loginfailed=0x7f060039;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f06003d;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f06003e;
        public static final int un_pay=0x7f060197;
        public static final int un_print=0x7f060196;
        public static final int underway_upload=0x7f0601a0;
        public static final int underway_uploading=0x7f0601a1;
        public static final int unifiedorder_v3_wx=0x7f0600ac;
        public static final int upLoadToServicesOk=0x7f060154;
        public static final int updateUsrInfo=0x7f060090;
        public static final int upload_doc=0x7f0601a6;
        public static final int upload_doc_succeed=0x7f060199;
        public static final int upload_pic=0x7f0601a7;
        public static final int upload_pic_succeed=0x7f06019d;
        public static final int upload_succeed=0x7f060198;
        public static final int uploading_succeed=0x7f06019a;
        public static final int uploading_succeed_stay_page=0x7f06019c;
        public static final int uploading_succeed_to_pay=0x7f06019b;
        public static final int user_and_phone_no_null=0x7f06012d;
        public static final int user_and_pwd_no_null=0x7f06012c;
        public static final int usrAutomaticLoginSuccess=0x7f06011c;
        public static final int usrBirthday=0x7f0600e4;
        public static final int usrClass=0x7f0600e0;
        public static final int usrDataReviseing=0x7f0600ec;
        public static final int usrDateOfBirth=0x7f0600e8;
        public static final int usrEmail=0x7f0600e2;
        public static final int usrID=0x7f0600dc;
        public static final int usrInputRegPhone=0x7f060126;
        public static final int usrIsLogin=0x7f06010e;
        public static final int usrLicensingCancel=0x7f060113;
        public static final int usrLicensingError=0x7f060110;
        public static final int usrLicensingFailure=0x7f060111;
        public static final int usrLicensingStart=0x7f060112;
        public static final int usrLicensingSuccess=0x7f06010f;
        public static final int usrLogining=0x7f06010d;
        public static final int usrName=0x7f0600dd;
        public static final int usrPhone=0x7f0600e1;
        public static final int usrQQ=0x7f0600e3;
        public static final int usrRefreshScanCodeError=0x7f060119;
        public static final int usrRefreshScanCodeLogin=0x7f06011a;
        public static final int usrRefreshScanCodePcLogin=0x7f060117;
        public static final int usrRefreshScanCodePcLoginOld=0x7f060118;
        public static final int usrRegAcquired=0x7f060134;
        public static final int usrRegClause=0x7f060132;
        public static final int usrRegEmail=0x7f0600c8;
        public static final int usrRegObVC=0x7f060130;
        public static final int usrRegObationVC=0x7f06012f;
        public static final int usrRegPasF=0x7f060127;
        public static final int usrRegPasS=0x7f060128;
        public static final int usrRegPhone=0x7f060125;
        public static final int usrRegRead=0x7f060131;
        public static final int usrRegRetrieve=0x7f060133;
        public static final int usrRegSuccessful=0x7f06012a;
        public static final int usrRegVCode=0x7f060129;
        public static final int usrReging=0x7f06012e;
        public static final int usrSave=0x7f0600e7;
        public static final int usrScanCodeAutomaticLogin=0x7f060115;
        public static final int usrScanCodeLogin=0x7f06011b;
        public static final int usrScanCodePcLogin=0x7f060116;
        public static final int usrSchool=0x7f0600de;
        public static final int usrSel=0x7f0600e6;
        public static final int usrSelDate=0x7f0600ea;
        public static final int usrSelInputBirthday=0x7f0600f0;
        public static final int usrSelInputEmail=0x7f0600ef;
        public static final int usrSelInputName=0x7f0600ee;
        public static final int usrSelSchool=0x7f0600e9;
        public static final int usrSelisOk=0x7f0600ed;
        public static final int usrSpecialty=0x7f0600df;
        public static final int verify_order=0x7f0601ae;
        public static final int version_install=0x7f06013d;
        public static final int version_isNew=0x7f06013b;
        public static final int version_update=0x7f06013c;
        public static final int wait_doc=0x7f060094;
        public static final int wallet_pay=0x7f0601b0;
        public static final int wechat_pay=0x7f0601b4;
        public static final int weibosdk_demo_code_text_hint=0x7f060169;
        public static final int weibosdk_demo_obtain_token_hint=0x7f060164;
        public static final int weibosdk_demo_obtain_token_logout=0x7f060161;
        public static final int weibosdk_demo_obtain_token_via_code=0x7f060160;
        public static final int weibosdk_demo_obtain_token_via_code_hint=0x7f060166;
        public static final int weibosdk_demo_obtain_token_via_mobile=0x7f06015d;
        public static final int weibosdk_demo_obtain_token_via_quick_sso=0x7f06015f;
        public static final int weibosdk_demo_obtain_token_via_signature=0x7f06015e;
        public static final int weibosdk_demo_obtain_token_via_sso=0x7f06015c;
        public static final int weibosdk_demo_obtain_token_via_sso_all_in_one=0x7f06015a;
        public static final int weibosdk_demo_obtain_token_via_web=0x7f06015b;
        public static final int weibosdk_demo_obtain_token_via_sso_hint=0x7f060165;
        public static final int weibosdk_demo_step_to_obtain_code=0x7f060167;
        public static final int weibosdk_demo_step_to_obtain_token=0x7f060168;
        public static final int weibosdk_demo_toast_auth_canceled=0x7f06016f;
        public static final int weibosdk_demo_toast_auth_failed=0x7f06016e;
        public static final int weibosdk_demo_toast_auth_success=0x7f06016d;
        public static final int weibosdk_demo_toast_obtain_code_failed=0x7f060171;
        public static final int weibosdk_demo_toast_obtain_code_success=0x7f060170;
        public static final int weibosdk_demo_toast_obtain_token_failed=0x7f060173;
        public static final int weibosdk_demo_toast_obtain_token_success=0x7f060172;
        public static final int weibosdk_demo_token_has_existed=0x7f060163;
        public static final int weibosdk_demo_token_info=0x7f060162;
        public static final int weibosdk_demo_token_text_hint=0x7f06016a;
        public static final int weibosdk_demo_token_to_string_format=0x7f06016b;
        public static final int weibosdk_demo_token_to_string_format_1=0x7f06016c;
        public static final int whatsapp_content=0x7f06006e;
        public static final int whatsapp_no_client=0x7f06006d;
        public static final int whatsapp_no_content=0x7f06006f;
        public static final int whatsapp_showword=0x7f06006c;
        public static final int xlistview_footer_hint_normal=0x7f060150;
        public static final int xlistview_footer_hint_ready=0x7f060151;
        public static final int xlistview_header_hint_loading=0x7f06014e;
        public static final int xlistview_header_hint_normal=0x7f06014c;
        public static final int xlistview_header_hint_ready=0x7f06014d;
        public static final int xlistview_header_last_time=0x7f06014f;
        public static final int ydd_print_price=0x7f0601ac;
        public static final int yes=0x7f060083;
        public static final int yes_print=0x7f060098;
        public static final int ynote_content=0x7f060072;
        public static final int ynote_no_client=0x7f060071;
        public static final int ynote_no_content=0x7f060073;
        public static final int ynote_showword=0x7f060070;
        public static final int yuan=0x7f060149;
    }
    public static final class style {
        public static final int ActionBarText=0x7f09002e;
        public static final int AppBaseTheme=0x7f090028;
        public static final int AppTheme=0x7f090029;
        public static final int CustomCheckboxTheme=0x7f090037;
        public static final int DataSheetAnimation=0x7f090036;
        public static final int Dialog_Fullscreen=0x7f090019;
        public static final int MainbandText=0x7f09002d;
        public static final int MainbandTitleText=0x7f09002c;
        public static final int MessengerButton=0x7f090007;
        public static final int MessengerButtonText=0x7f09000e;
        public static final int MessengerButtonText_Blue=0x7f09000f;
        public static final int MessengerButtonText_Blue_Large=0x7f090010;
        public static final int MessengerButtonText_Blue_Small=0x7f090011;
        public static final int MessengerButtonText_White=0x7f090012;
        public static final int MessengerButtonText_White_Large=0x7f090013;
        public static final int MessengerButtonText_White_Small=0x7f090014;
        public static final int MessengerButton_Blue=0x7f090008;
        public static final int MessengerButton_Blue_Large=0x7f090009;
        public static final int MessengerButton_Blue_Small=0x7f09000a;
        public static final int MessengerButton_White=0x7f09000b;
        public static final int MessengerButton_White_Large=0x7f09000c;
        public static final int MessengerButton_White_Small=0x7f09000d;
        public static final int MultiPointTheme=0x7f09003b;
        public static final int NavPage=0x7f09002a;
        public static final int Notitle_Fullscreen=0x7f09001a;
        public static final int SettingContentDynamicText=0x7f090032;
        public static final int SettingContentStaticText=0x7f090033;
        public static final int SettingContentText=0x7f090031;
        public static final int SettingGrayText=0x7f09002f;
        public static final int SettingSmallTitleText=0x7f090030;
        public static final int Theme_Transparent=0x7f09003c;
        public static final int Theme_UMDefault=0x7f090024;
        public static final int Theme_UMDialog=0x7f090023;
        public static final int UsrDataItemTextStyle=0x7f090035;
        public static final int UsrDataItemTextTitleStyle=0x7f090034;
        public static final int activityTheme=0x7f090038;
        public static final int add_dialog=0x7f09003d;
        public static final int com_facebook_button=0x7f090001;
        public static final int com_facebook_button_like=0x7f090002;
        public static final int com_facebook_button_send=0x7f090005;
        public static final int com_facebook_button_share=0x7f090006;
        public static final int com_facebook_loginview_default_style=0x7f090003;
        public static final int com_facebook_loginview_silver_style=0x7f090004;
        public static final int drawerMenuButton=0x7f09002b;
        public static final int drop_down_list_footer_font_style=0x7f090042;
        public static final int drop_down_list_footer_progress_bar_style=0x7f09003f;
        public static final int drop_down_list_header_font_style=0x7f090040;
        public static final int drop_down_list_header_progress_bar_style=0x7f09003e;
        public static final int drop_down_list_header_second_font_style=0x7f090041;
        public static final int lan_DialogWindowAnim=0x7f090016;
        public static final int notitleDialog=0x7f090018;
        public static final int rightDialogStyle=0x7f09003a;
        public static final int scrshot_dlg_style=0x7f090015;
        public static final int shareDialogStyle=0x7f090039;
        public static final int snapshotDialogWindowAnim=0x7f090017;
        public static final int tooltip_bubble_text=0x7f090000;
        public static final int umeng_socialize_action_bar_item_im=0x7f09001c;
        public static final int umeng_socialize_action_bar_item_tv=0x7f09001d;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f09001b;
        public static final int umeng_socialize_dialog_anim_fade=0x7f090021;
        public static final int umeng_socialize_dialog_animations=0x7f090020;
        public static final int umeng_socialize_popup_dialog=0x7f09001f;
        public static final int umeng_socialize_popup_dialog_anim=0x7f09001e;
        public static final int umeng_socialize_shareboard_animation=0x7f090022;
        public static final int umeng_socialize_divider=0x7f090025;
        public static final int umeng_socialize_list_item=0x7f090026;
        public static final int umeng_socialize_edit_padding=0x7f090027;
    }
    public static final class styleable {
        /** Attributes that can be used with a RoundProgressBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundProgressBar_max com.bradevik:max}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundColor com.bradevik:roundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundProgressColor com.bradevik:roundProgressColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundWidth com.bradevik:roundWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_textColor com.bradevik:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_textIsDisplayable com.bradevik:textIsDisplayable}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_textSize com.bradevik:textSize}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_style com.bradevik:style}</code></td><td></td></tr>
           </table>
           @see #RoundProgressBar_max
           @see #RoundProgressBar_roundColor
           @see #RoundProgressBar_roundProgressColor
           @see #RoundProgressBar_roundWidth
           @see #RoundProgressBar_textColor
           @see #RoundProgressBar_textIsDisplayable
           @see #RoundProgressBar_textSize
           @see #RoundProgressBar_style
         */
        public static final int[] RoundProgressBar = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
        };
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#max}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:max
        */
        public static final int RoundProgressBar_max = 5;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#roundColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:roundColor
        */
        public static final int RoundProgressBar_roundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#roundProgressColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:roundProgressColor
        */
        public static final int RoundProgressBar_roundProgressColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#roundWidth}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:roundWidth
        */
        public static final int RoundProgressBar_roundWidth = 2;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#style}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:style
        */
        public static final int RoundProgressBar_style = 7;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#textColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:textColor
        */
        public static final int RoundProgressBar_textColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#textIsDisplayable}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:textIsDisplayable
        */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#textSize}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.bradevik:textSize
        */
        public static final int RoundProgressBar_textSize = 4;
        /** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.bradevik:behindOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.bradevik:behindScrollScale}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.bradevik:behindWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree com.bradevik:fadeDegree}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled com.bradevik:fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_mode com.bradevik:mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.bradevik:selectorDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.bradevik:selectorEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.bradevik:shadowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.bradevik:shadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.bradevik:touchModeAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind com.bradevik:touchModeBehind}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.bradevik:viewAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.bradevik:viewBehind}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021
        };
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#behindOffset}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:behindOffset
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#behindScrollScale}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:behindScrollScale
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#behindWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:behindWidth
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#fadeDegree}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:fadeDegree
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#fadeEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:fadeEnabled
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#mode}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:mode
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#selectorDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:selectorDrawable
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#selectorEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:selectorEnabled
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#shadowDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:shadowDrawable
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#shadowWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:shadowWidth
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#touchModeAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:touchModeAbove
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#touchModeBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:touchModeBehind
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#viewAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:viewAbove
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#viewBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.
          @attr name com.bradevik:viewBehind
        */
        public static final int SlidingMenu_viewBehind = 2;
        /** Attributes that can be used with a SwipyRefreshLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SwipyRefreshLayout_direction com.bradevik:direction}</code></td><td></td></tr>
           </table>
           @see #SwipyRefreshLayout_direction
         */
        public static final int[] SwipyRefreshLayout = {
            0x7f010022
        };
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#direction}
          attribute's value can be found in the {@link #SwipyRefreshLayout} array.
          @attr name com.bradevik:direction
        */
        public static final int SwipyRefreshLayout_direction = 0;
        /** Attributes that can be used with a com_facebook_like_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position com.bradevik:com_facebook_auxiliary_view_position}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color com.bradevik:com_facebook_foreground_color}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment com.bradevik:com_facebook_horizontal_alignment}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id com.bradevik:com_facebook_object_id}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type com.bradevik:com_facebook_object_type}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_like_view_com_facebook_style com.bradevik:com_facebook_style}</code></td><td></td></tr>
           </table>
           @see #com_facebook_like_view_com_facebook_auxiliary_view_position
           @see #com_facebook_like_view_com_facebook_foreground_color
           @see #com_facebook_like_view_com_facebook_horizontal_alignment
           @see #com_facebook_like_view_com_facebook_object_id
           @see #com_facebook_like_view_com_facebook_object_type
           @see #com_facebook_like_view_com_facebook_style
         */
        public static final int[] com_facebook_like_view = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_auxiliary_view_position}
          attribute's value can be found in the {@link #com_facebook_like_view} array.
          @attr name com.bradevik:com_facebook_auxiliary_view_position
        */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_foreground_color}
          attribute's value can be found in the {@link #com_facebook_like_view} array.
          @attr name com.bradevik:com_facebook_foreground_color
        */
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_horizontal_alignment}
          attribute's value can be found in the {@link #com_facebook_like_view} array.
          @attr name com.bradevik:com_facebook_horizontal_alignment
        */
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_object_id}
          attribute's value can be found in the {@link #com_facebook_like_view} array.
          @attr name com.bradevik:com_facebook_object_id
        */
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_object_type}
          attribute's value can be found in the {@link #com_facebook_like_view} array.
          @attr name com.bradevik:com_facebook_object_type
        */
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_style}
          attribute's value can be found in the {@link #com_facebook_like_view} array.
          @attr name com.bradevik:com_facebook_style
        */
        public static final int com_facebook_like_view_com_facebook_style = 3;
        /** Attributes that can be used with a com_facebook_login_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_confirm_logout com.bradevik:com_facebook_confirm_logout}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_login_text com.bradevik:com_facebook_login_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_logout_text com.bradevik:com_facebook_logout_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_com_facebook_tooltip_mode com.bradevik:com_facebook_tooltip_mode}</code></td><td></td></tr>
           </table>
           @see #com_facebook_login_view_com_facebook_confirm_logout
           @see #com_facebook_login_view_com_facebook_login_text
           @see #com_facebook_login_view_com_facebook_logout_text
           @see #com_facebook_login_view_com_facebook_tooltip_mode
         */
        public static final int[] com_facebook_login_view = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.bradevik:com_facebook_confirm_logout
        */
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.bradevik:com_facebook_login_text
        */
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.bradevik:com_facebook_logout_text
        */
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_tooltip_mode}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.bradevik:com_facebook_tooltip_mode
        */
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped com.bradevik:com_facebook_is_cropped}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_preset_size com.bradevik:com_facebook_preset_size}</code></td><td></td></tr>
           </table>
           @see #com_facebook_profile_picture_view_com_facebook_is_cropped
           @see #com_facebook_profile_picture_view_com_facebook_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.bradevik:com_facebook_is_cropped
        */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link com.bradevik.R.attr#com_facebook_preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.bradevik:com_facebook_preset_size
        */
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    }
}
