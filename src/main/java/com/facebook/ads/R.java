package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize       = 2130903074;
        public static final int adSizes      = 2130903075;
        public static final int adUnitId     = 2130903076;
        public static final int fastScrollEnabled = 2130903172;
        public static final int fastScrollHorizontalThumbDrawable = 2130903173;
        public static final int fastScrollHorizontalTrackDrawable = 2130903174;
        public static final int fastScrollVerticalThumbDrawable = 2130903175;
        public static final int fastScrollVerticalTrackDrawable = 2130903176;
        public static final int font         = 2130903177;
        public static final int fontProviderAuthority = 2130903179;
        public static final int fontProviderCerts = 2130903180;
        public static final int fontProviderFetchStrategy = 2130903181;
        public static final int fontProviderFetchTimeout = 2130903182;
        public static final int fontProviderPackage = 2130903183;
        public static final int fontProviderQuery = 2130903184;
        public static final int fontStyle    = 2130903185;
        public static final int fontWeight   = 2130903186;
        public static final int layoutManager = 2130903203;
        public static final int reverseLayout = 2130903297;
        public static final int spanCount    = 2130903312;
        public static final int stackFromEnd = 2130903318;
    }
    public static final class id {
        public static final int action0      = 2131230729;
        public static final int action_container = 2131230738;
        public static final int action_divider = 2131230740;
        public static final int action_image = 2131230741;
        public static final int action_text  = 2131230747;
        public static final int actions      = 2131230748;
        public static final int async        = 2131230774;
        public static final int blocking     = 2131230792;
        public static final int cancel_action = 2131230800;
        public static final int chronometer  = 2131230804;
        public static final int end_padder   = 2131230820;
        public static final int forever      = 2131230826;
        public static final int icon         = 2131230834;
        public static final int icon_group   = 2131230835;
        public static final int info         = 2131230843;
        public static final int italic       = 2131230846;
        public static final int item_touch_helper_previous_elevation = 2131230847;
        public static final int line1        = 2131230855;
        public static final int line3        = 2131230856;
        public static final int media_actions = 2131230865;
        public static final int none         = 2131230884;
        public static final int normal       = 2131230885;
        public static final int notification_background = 2131230886;
        public static final int notification_main_column = 2131230887;
        public static final int notification_main_column_container = 2131230888;
        public static final int progressBar  = 2131230897;
        public static final int radio        = 2131230901;
        public static final int right_icon   = 2131230908;
        public static final int right_side   = 2131230909;
        public static final int standard     = 2131230944;
        public static final int status_bar_latest_event_content = 2131230946;
        public static final int text         = 2131230952;
        public static final int text2        = 2131230953;
        public static final int time         = 2131230967;
        public static final int title        = 2131230968;
        public static final int toolbar      = 2131230975;
        public static final int wrap_content = 2131230988;
    }
    public static final class drawable {
        public static final int notification_action_background = 2131165307;
        public static final int notification_bg = 2131165308;
        public static final int notification_bg_low = 2131165309;
        public static final int notification_bg_low_normal = 2131165310;
        public static final int notification_bg_low_pressed = 2131165311;
        public static final int notification_bg_normal = 2131165312;
        public static final int notification_bg_normal_pressed = 2131165313;
        public static final int notification_icon_background = 2131165314;
        public static final int notification_template_icon_bg = 2131165315;
        public static final int notification_template_icon_low_bg = 2131165316;
        public static final int notification_tile_bg = 2131165317;
        public static final int notify_panel_notification_icon_bg = 2131165318;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099727;
        public static final int compat_button_inset_vertical_material = 2131099728;
        public static final int compat_button_padding_horizontal_material = 2131099729;
        public static final int compat_button_padding_vertical_material = 2131099730;
        public static final int compat_control_corner_material = 2131099731;
        public static final int fastscroll_default_thickness = 2131099735;
        public static final int fastscroll_margin = 2131099736;
        public static final int fastscroll_minimum_range = 2131099737;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099747;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099748;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099749;
        public static final int notification_action_icon_size = 2131099755;
        public static final int notification_action_text_size = 2131099756;
        public static final int notification_big_circle_margin = 2131099757;
        public static final int notification_content_margin_start = 2131099758;
        public static final int notification_large_icon_height = 2131099759;
        public static final int notification_large_icon_width = 2131099760;
        public static final int notification_main_column_padding_top = 2131099761;
        public static final int notification_media_narrow_margin = 2131099762;
        public static final int notification_right_icon_size = 2131099763;
        public static final int notification_right_side_padding_top = 2131099764;
        public static final int notification_small_icon_background_padding = 2131099765;
        public static final int notification_small_icon_size_as_large = 2131099766;
        public static final int notification_subtext_size = 2131099767;
        public static final int notification_top_pad = 2131099768;
        public static final int notification_top_pad_large_text = 2131099769;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131034185;
        public static final int notification_icon_bg_color = 2131034186;
        public static final int notification_material_background_media_default_color = 2131034187;
        public static final int primary_text_default_material_dark = 2131034192;
        public static final int ripple_material_light = 2131034198;
        public static final int secondary_text_default_material_dark = 2131034199;
        public static final int secondary_text_default_material_light = 2131034200;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }
    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131558435;
        public static final int s1 = 2131558449;
        public static final int s2 = 2131558450;
        public static final int s3 = 2131558451;
        public static final int s4 = 2131558452;
        public static final int s5 = 2131558453;
        public static final int s6 = 2131558454;
        public static final int status_bar_notification_info_overflow = 2131558457;
    }
    public static final class layout {
        public static final int notification_action = 2131361840;
        public static final int notification_action_tombstone = 2131361841;
        public static final int notification_media_action = 2131361842;
        public static final int notification_media_cancel_action = 2131361843;
        public static final int notification_template_big_media = 2131361844;
        public static final int notification_template_big_media_custom = 2131361845;
        public static final int notification_template_big_media_narrow = 2131361846;
        public static final int notification_template_big_media_narrow_custom = 2131361847;
        public static final int notification_template_custom_big = 2131361848;
        public static final int notification_template_icon_group = 2131361849;
        public static final int notification_template_lines_media = 2131361850;
        public static final int notification_template_media = 2131361851;
        public static final int notification_template_media_custom = 2131361852;
        public static final int notification_template_part_chronometer = 2131361853;
        public static final int notification_template_part_time = 2131361854;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 2130903074, 2130903075, 2130903076 };
        public static final int[] FontFamily = { 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130903177, 2130903185, 2130903186 };
        public static final int[] RecyclerView = { 16842948, 16842993, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903203, 2130903297, 2130903312, 2130903318 };
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000002;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000006;
        public static final int RecyclerView_layoutManager = 0x00000007;
        public static final int RecyclerView_reverseLayout = 0x00000008;
        public static final int RecyclerView_spanCount = 0x00000009;
        public static final int RecyclerView_stackFromEnd = 0x0000000a;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624182;
        public static final int TextAppearance_Compat_Notification_Info = 2131624183;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624184;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624185;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624186;
        public static final int TextAppearance_Compat_Notification_Media = 2131624187;
        public static final int TextAppearance_Compat_Notification_Time = 2131624188;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624189;
        public static final int TextAppearance_Compat_Notification_Title = 2131624190;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624191;
        public static final int Theme_IAPTheme = 2131624216;
        public static final int Widget_Compat_NotificationActionContainer = 2131624297;
        public static final int Widget_Compat_NotificationActionText = 2131624298;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int google_play_services_version = 2131296262;
        public static final int status_bar_notification_info_maxnum = 2131296263;
    }
}
