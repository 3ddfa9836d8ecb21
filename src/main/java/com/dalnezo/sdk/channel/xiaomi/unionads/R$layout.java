package com.dalnezo.sdk.channel.xiaomi.unionads;

/**
 * Holds the layout resource IDs for this package. Each value has the form 0xPPTTEEEE: package byte
 * 0x7F, type byte 0x09, then a 16-bit entry index. For example, 2131296256 is 0x7F090000, which is
 * entry 0. The IDs must match the compiled resource table packaged with the app. A hand-edited
 * value would make inflation load a different layout or fail to find one.
 */
public final class R$layout {
   /**
    * Entries are numbered in name order starting at index 0. Renaming, adding or removing a layout
    * shifts the numbers of every later entry, so this file should be regenerated rather than
    * edited.
    */
   public static final int abc_action_bar_title_item = 2131296256;
   public static final int abc_action_bar_up_container = 2131296257;
   public static final int abc_action_menu_item_layout = 2131296258;
   public static final int abc_action_menu_layout = 2131296259;
   public static final int abc_action_mode_bar = 2131296260;
   public static final int abc_action_mode_close_item_material = 2131296261;
   public static final int abc_activity_chooser_view = 2131296262;
   public static final int abc_activity_chooser_view_list_item = 2131296263;
   public static final int abc_alert_dialog_button_bar_material = 2131296264;
   public static final int abc_alert_dialog_material = 2131296265;
   public static final int abc_alert_dialog_title_material = 2131296266;
   public static final int abc_dialog_title_material = 2131296267;
   public static final int abc_expanded_menu_layout = 2131296268;
   public static final int abc_list_menu_item_checkbox = 2131296269;
   public static final int abc_list_menu_item_icon = 2131296270;
   public static final int abc_list_menu_item_layout = 2131296271;
   public static final int abc_list_menu_item_radio = 2131296272;
   public static final int abc_popup_menu_header_item_layout = 2131296273;
   public static final int abc_popup_menu_item_layout = 2131296274;
   public static final int abc_screen_content_include = 2131296275;
   public static final int abc_screen_simple = 2131296276;
   public static final int abc_screen_simple_overlay_action_mode = 2131296277;
   public static final int abc_screen_toolbar = 2131296278;
   public static final int abc_search_dropdown_item_icons_2line = 2131296279;
   public static final int abc_search_view = 2131296280;
   public static final int abc_select_dialog_material = 2131296281;
   public static final int abc_tooltip = 2131296282;
   public static final int activity_privacy = 2131296283;
   public static final int dialog_protocol = 2131296284;
   public static final int dialog_protocol2 = 2131296285;
   public static final int mimo_banner_item_image = 2131296286;
   public static final int mimo_banner_view_layout = 2131296287;
   public static final int mimo_banner_view_layout_bata = 2131296288;
   public static final int mimo_feed_video = 2131296289;
   public static final int mimo_feed_video_ad = 2131296290;
   public static final int mimo_interstitial_end_page_landscape = 2131296291;
   public static final int mimo_interstitial_end_page_portrait = 2131296292;
   public static final int mimo_interstitial_media_controller_horizontal = 2131296293;
   public static final int mimo_interstitial_video = 2131296294;
   public static final int mimo_interstitial_view_horizontal = 2131296295;
   public static final int mimo_interstitial_view_horizontal_no_title = 2131296296;
   public static final int mimo_interstitial_view_vertical = 2131296297;
   public static final int mimo_interstitial_view_vertical_no_title = 2131296298;
   public static final int mimo_interstitial_view_video_ad = 2131296299;
   public static final int mimo_reward_activity = 2131296300;
   public static final int mimo_reward_item_icon = 2131296301;
   public static final int mimo_reward_view_end_page_landscape = 2131296302;
   public static final int mimo_reward_view_end_page_portrait = 2131296303;
   public static final int mimo_reward_view_end_page_portrait_video = 2131296304;
   public static final int mimo_reward_view_media_controller = 2131296305;
   public static final int mimo_reward_view_video_ad = 2131296306;
   public static final int mimo_splash_view_ad = 2131296307;
   public static final int mimo_view_webview = 2131296308;
   public static final int mio_activity_paylist = 2131296309;
   public static final int mio_auto_login = 2131296310;
   public static final int mio_base_webview = 2131296311;
   public static final int mio_dialog_cancel_login = 2131296312;
   public static final int mio_dialog_download_failure = 2131296313;
   public static final int mio_dialog_download_service = 2131296314;
   public static final int mio_dialog_install = 2131296315;
   public static final int mio_dialog_login_error = 2131296316;
   public static final int mio_dialog_login_failure = 2131296317;
   public static final int mio_dialog_login_time_out = 2131296318;
   public static final int mio_dialog_pay_fail = 2131296319;
   public static final int mio_dialog_permission = 2131296320;
   public static final int mio_dialog_verify_tip = 2131296321;
   public static final int mio_dialog_verify_visitor = 2131296322;
   public static final int mio_download_progress = 2131296323;
   public static final int mio_fault_notice_view = 2131296324;
   public static final int mio_float_image = 2131296325;
   public static final int mio_float_new_msg_layout = 2131296326;
   public static final int mio_float_window = 2131296327;
   public static final int mio_float_window_close = 2131296328;
   public static final int mio_float_window_hide = 2131296329;
   public static final int mio_item_pay = 2131296330;
   public static final int mio_layout_anti_alert = 2131296331;
   public static final int mio_layout_float_view = 2131296332;
   public static final int mio_layout_splash = 2131296333;
   public static final int mio_login = 2131296334;
   public static final int mio_login_gride_view_item = 2131296335;
   public static final int mio_mifloat_menu_layout = 2131296336;
   public static final int mio_mifloat_meun_icon_item = 2131296337;
   public static final int mio_notice_image_dialog = 2131296338;
   public static final int mio_notice_text_dialog = 2131296339;
   public static final int mio_payment_result_fail_layout = 2131296340;
   public static final int notification_action = 2131296341;
   public static final int notification_action_tombstone = 2131296342;
   public static final int notification_media_action = 2131296343;
   public static final int notification_media_cancel_action = 2131296344;
   public static final int notification_template_big_media = 2131296345;
   public static final int notification_template_big_media_custom = 2131296346;
   public static final int notification_template_big_media_narrow = 2131296347;
   public static final int notification_template_big_media_narrow_custom = 2131296348;
   public static final int notification_template_custom_big = 2131296349;
   public static final int notification_template_icon_group = 2131296350;
   public static final int notification_template_lines_media = 2131296351;
   public static final int notification_template_media = 2131296352;
   public static final int notification_template_media_custom = 2131296353;
   public static final int notification_template_part_chronometer = 2131296354;
   public static final int notification_template_part_time = 2131296355;
   public static final int protocol2_base_dialog_bottom = 2131296356;
   public static final int protocol2_dialog_content = 2131296357;
   public static final int protocol2_webview = 2131296358;
   public static final int protocol_base_dialog_bottom = 2131296359;
   public static final int protocol_dialog_content = 2131296360;
   public static final int select_dialog_item_material = 2131296361;
   public static final int select_dialog_multichoice_material = 2131296362;
   public static final int select_dialog_singlechoice_material = 2131296363;
   public static final int support_simple_spinner_dropdown_item = 2131296364;
   public static final int tt_activity_full_image_mode_3_h = 2131296365;
   public static final int tt_activity_full_image_mode_3_v = 2131296366;
   public static final int tt_activity_full_image_model_173_h = 2131296367;
   public static final int tt_activity_full_image_model_173_v = 2131296368;
   public static final int tt_activity_full_image_model_33_h = 2131296369;
   public static final int tt_activity_full_image_model_33_v = 2131296370;
   public static final int tt_activity_full_image_model_3_178_h = 2131296371;
   public static final int tt_activity_full_image_model_3_178_v = 2131296372;
   public static final int tt_activity_full_image_model_3_191_h = 2131296373;
   public static final int tt_activity_full_image_model_3_191_v = 2131296374;
   public static final int tt_activity_full_video_default_style = 2131296375;
   public static final int tt_activity_full_video_new_bar_style = 2131296376;
   public static final int tt_activity_full_video_no_bar_style = 2131296377;
   public static final int tt_activity_lite_web_layout = 2131296378;
   public static final int tt_activity_middle_page = 2131296379;
   public static final int tt_activity_reward_and_full_endcard = 2131296380;
   public static final int tt_activity_reward_and_full_video_bar = 2131296381;
   public static final int tt_activity_reward_and_full_video_new_bar = 2131296382;
   public static final int tt_activity_ttlandingpage = 2131296383;
   public static final int tt_activity_ttlandingpage_playable = 2131296384;
   public static final int tt_activity_video_scroll_landingpage = 2131296385;
   public static final int tt_activity_videolandingpage = 2131296386;
   public static final int tt_app_detail_dialog = 2131296387;
   public static final int tt_app_detail_full_dialog = 2131296388;
   public static final int tt_app_detail_full_dialog_list_head = 2131296389;
   public static final int tt_app_detail_listview_item = 2131296390;
   public static final int tt_app_privacy_dialog = 2131296391;
   public static final int tt_appdownloader_notification_layout = 2131296392;
   public static final int tt_backup_ad = 2131296393;
   public static final int tt_backup_ad1 = 2131296394;
   public static final int tt_backup_ad2 = 2131296395;
   public static final int tt_backup_banner_layout1 = 2131296396;
   public static final int tt_backup_banner_layout2 = 2131296397;
   public static final int tt_backup_banner_layout3 = 2131296398;
   public static final int tt_backup_draw = 2131296399;
   public static final int tt_backup_feed_horizontal = 2131296400;
   public static final int tt_backup_feed_img_group = 2131296401;
   public static final int tt_backup_feed_img_small = 2131296402;
   public static final int tt_backup_feed_vertical = 2131296403;
   public static final int tt_backup_feed_video = 2131296404;
   public static final int tt_backup_full_reward = 2131296405;
   public static final int tt_backup_insert_layout1 = 2131296406;
   public static final int tt_backup_insert_layout2 = 2131296407;
   public static final int tt_backup_insert_layout3 = 2131296408;
   public static final int tt_browser_download_layout = 2131296409;
   public static final int tt_browser_titlebar = 2131296410;
   public static final int tt_browser_titlebar_for_dark = 2131296411;
   public static final int tt_common_download_dialog = 2131296412;
   public static final int tt_custom_dailog_layout = 2131296413;
   public static final int tt_dialog_listview_item = 2131296414;
   public static final int tt_dislike_comment_layout = 2131296415;
   public static final int tt_dislike_dialog_layout = 2131296416;
   public static final int tt_insert_ad_layout = 2131296417;
   public static final int tt_install_dialog_layout = 2131296418;
   public static final int tt_interaction_style_16_9_h = 2131296419;
   public static final int tt_interaction_style_16_9_v = 2131296420;
   public static final int tt_interaction_style_1_1 = 2131296421;
   public static final int tt_interaction_style_2_3 = 2131296422;
   public static final int tt_interaction_style_2_3_h = 2131296423;
   public static final int tt_interaction_style_3_2 = 2131296424;
   public static final int tt_interaction_style_3_2_h = 2131296425;
   public static final int tt_interaction_style_9_16_h = 2131296426;
   public static final int tt_interaction_style_9_16_v = 2131296427;
   public static final int tt_native_video_ad_view = 2131296428;
   public static final int tt_native_video_img_cover_layout = 2131296429;
   public static final int tt_playable_loading_layout = 2131296430;
   public static final int tt_playable_view_layout = 2131296431;
   public static final int tt_splash_view = 2131296432;
   public static final int tt_top_full_1 = 2131296433;
   public static final int tt_top_reward_1 = 2131296434;
   public static final int tt_top_reward_dislike_2 = 2131296435;
   public static final int tt_video_ad_cover_layout = 2131296436;
   public static final int tt_video_detail_layout = 2131296437;
   public static final int tt_video_draw_btn_layout = 2131296438;
   public static final int tt_video_play_layout_for_live = 2131296439;
   public static final int tt_video_traffic_tip = 2131296440;
   public static final int tt_video_traffic_tips_layout = 2131296441;
   public static final int ttdownloader_activity_app_detail_info = 2131296442;
   public static final int ttdownloader_activity_app_privacy_policy = 2131296443;
   public static final int ttdownloader_dialog_appinfo = 2131296444;
   public static final int ttdownloader_dialog_select_operation = 2131296445;
   public static final int ttdownloader_item_permission = 2131296446;
   /**
    * The index jumps here from 0xBE (2131296446) to 0xC0 (2131296448). No constant in this class
    * uses 2131296447. Code should not assume the IDs are contiguous or compute one ID from
    * another.
    */
   public static final int ym_dialog_layout = 2131296448;
   public static final int ym_native_banner_layout = 2131296449;
   public static final int ym_native_interstitial_landscape1_layout = 2131296450;
   public static final int ym_native_interstitial_landscape2_layout = 2131296451;
   public static final int ym_native_interstitial_landscape3_layout = 2131296452;
   public static final int ym_native_interstitial_landscape4_layout = 2131296453;
   public static final int ym_native_interstitial_landscape_layout = 2131296454;
   public static final int ym_native_interstitial_layout = 2131296455;
   public static final int ym_native_interstitial_layout1 = 2131296456;
   public static final int ym_native_interstitial_layout2 = 2131296457;
   public static final int ym_native_interstitial_layout3 = 2131296458;
   public static final int ym_native_interstitial_layout4 = 2131296459;
   public static final int ym_protocol_dialog_layout = 2131296460;
   public static final int ym_web_layout = 2131296461;
   /**
    * This is the highest ID in this class, 2131296462 = 0x7F0900CE, which is entry 206.
    */
   public static final int ym_welcome_layout = 2131296462;

   /**
    * The class only carries constants, so the private constructor blocks instantiation. These
    * static final int fields are compile-time constants, so callers build the values into their
    * own code. Callers must be recompiled whenever these IDs change, or they will keep the old
    * numbers.
    */
   private R$layout() {
   }
}
