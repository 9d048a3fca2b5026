/*
 * Maps each layout name to a fixed int resource ID of the kind Android layout inflation calls
 * take, so code can name a layout instead of writing a raw number. Every value is 0x7f0c followed
 * by a four-hex-digit entry index: the top byte 0x7f, then the type byte 0x0c shared by every
 * field here, then the index. Indexes start at zero and rise by exactly one per field in ascending
 * name order, with no gaps or repeats. The class holds nothing but these constants and cannot be
 * instantiated.
 */
package com.garvalix.bbd;

/**
 * Final, with only static constants and a private constructor, so it serves purely as a namespace:
 * read the fields as R$layout.name and never create or extend it. The fields are static final ints
 * with constant initializers, so Java treats them as compile-time constants. It copies their
 * values into every class that reads them and lets them be used as switch case labels. A value
 * changed here does not reach classes compiled earlier until those are recompiled too.
 */
public final class R$layout {
  /**
   * Index 0. In decimal, 0x7f0c0000 is 2131492864: 0x7f000000 is 2130706432, plus 0x0c0000, which
   * is 786432. Every later field's decimal value is this base plus its index. Because the top byte
   * 0x7f is below 0x80, every value stays positive as a signed int.
   */
  public static final int a_about_us = 0x7f0c0000;

  /**
   * Index 1, one above the field before it. The whole table keeps this rule, so a field's place in
   * name order fixes its value and no two fields share an ID.
   */
  public static final int a_account = 0x7f0c0001;

  public static final int a_add_bank = 0x7f0c0002;

  public static final int a_add_bank_card = 0x7f0c0003;

  public static final int a_add_friend = 0x7f0c0004;

  public static final int a_add_friend_remark = 0x7f0c0005;

  public static final int a_after_sales = 0x7f0c0006;

  public static final int a_agreement = 0x7f0c0007;

  public static final int a_ban_account = 0x7f0c0008;

  public static final int a_bank_card_list = 0x7f0c0009;

  public static final int a_bank_result = 0x7f0c000a;

  public static final int a_banned_member = 0x7f0c000b;

  public static final int a_bill_detail = 0x7f0c000c;

  public static final int a_bind_phone = 0x7f0c000d;

  public static final int a_bind_wx = 0x7f0c000e;

  public static final int a_blacklist = 0x7f0c000f;

  public static final int a_build_group = 0x7f0c0010;

  public static final int a_change_group_chat_name = 0x7f0c0011;

  public static final int a_chat = 0x7f0c0012;

  public static final int a_complain = 0x7f0c0013;

  public static final int a_complain_list = 0x7f0c0014;

  public static final int a_forget_password = 0x7f0c0015;

  public static final int a_forward = 0x7f0c0016;

  public static final int a_friend_chat_setting = 0x7f0c0017;

  public static final int a_friend_info = 0x7f0c0018;

  public static final int a_friend_info_setting = 0x7f0c0019;

  public static final int a_friend_remark = 0x7f0c001a;

  public static final int a_goods_buy = 0x7f0c001b;

  public static final int a_goods_choose_address = 0x7f0c001c;

  public static final int a_goods_detail = 0x7f0c001d;

  public static final int a_goods_search = 0x7f0c001e;

  public static final int a_grab_red_packet = 0x7f0c001f;

  public static final int a_group_admin = 0x7f0c0020;

  public static final int a_group_assistant = 0x7f0c0021;

  public static final int a_group_chat = 0x7f0c0022;

  public static final int a_group_info = 0x7f0c0023;

  public static final int a_group_list = 0x7f0c0024;

  public static final int a_group_manage = 0x7f0c0025;

  public static final int a_group_member_info = 0x7f0c0026;

  public static final int a_group_member_list = 0x7f0c0027;

  public static final int a_group_notice = 0x7f0c0028;

  public static final int a_group_qrcode = 0x7f0c0029;

  /**
   * Index 0x2a is 42. The a_ names fill indexes 0 to 89 in one unbroken run before any other name
   * starts.
   */
  public static final int a_group_screenshot = 0x7f0c002a;

  public static final int a_inactive_members = 0x7f0c002b;

  public static final int a_input_password = 0x7f0c002c;

  public static final int a_join_group_invite = 0x7f0c002d;

  public static final int a_login = 0x7f0c002e;

  public static final int a_login_input_code = 0x7f0c002f;

  public static final int a_login_with_code = 0x7f0c0030;

  public static final int a_login_with_pwd = 0x7f0c0031;

  public static final int a_message_notice = 0x7f0c0032;

  public static final int a_my_order = 0x7f0c0033;

  public static final int a_new_friend = 0x7f0c0034;

  public static final int a_non_audit_members = 0x7f0c0035;

  public static final int a_order_detail = 0x7f0c0036;

  public static final int a_pay_password = 0x7f0c0037;

  public static final int a_pay_status = 0x7f0c0038;

  public static final int a_privacy_setting = 0x7f0c0039;

  public static final int a_receive_transfer = 0x7f0c003a;

  public static final int a_recharge = 0x7f0c003b;

  public static final int a_recharge_result = 0x7f0c003c;

  public static final int a_record_detail = 0x7f0c003d;

  public static final int a_red_packet_record = 0x7f0c003e;

  public static final int a_search_all_group_chat = 0x7f0c003f;

  public static final int a_search_group_chat = 0x7f0c0040;

  public static final int a_send_red_packet = 0x7f0c0041;

  public static final int a_send_red_packet_to_friend = 0x7f0c0042;

  public static final int a_send_red_picker = 0x7f0c0043;

  public static final int a_set_password = 0x7f0c0044;

  public static final int a_setting = 0x7f0c0045;

  public static final int a_single_image_preview = 0x7f0c0046;

  public static final int a_sound_effect = 0x7f0c0047;

  public static final int a_support_bank = 0x7f0c0048;

  public static final int a_system_notice = 0x7f0c0049;

  public static final int a_transaction_record = 0x7f0c004a;

  public static final int a_transfer = 0x7f0c004b;

  public static final int a_transfer_pay_success = 0x7f0c004c;

  public static final int a_transfer_result = 0x7f0c004d;

  public static final int a_unfinished_red_packet = 0x7f0c004e;

  public static final int a_unfinished_red_picker = 0x7f0c004f;

  public static final int a_universal = 0x7f0c0050;

  public static final int a_user_info = 0x7f0c0051;

  public static final int a_user_qrcode = 0x7f0c0052;

  public static final int a_user_vip = 0x7f0c0053;

  public static final int a_verified = 0x7f0c0054;

  public static final int a_wallet = 0x7f0c0055;

  public static final int a_wallet_create = 0x7f0c0056;

  public static final int a_welcome = 0x7f0c0057;

  public static final int a_withdraw = 0x7f0c0058;

  /**
   * Last a_ field. Its index 0x59 is 89, so the a_ group holds 90 constants, and its decimal value
   * is 2131492864 + 89 = 2131492953.
   */
  public static final int a_withdraw_result = 0x7f0c0059;

  /**
   * Index 0x5a (90) follows a_withdraw_result because names compare by character code. In "a_"
   * against "ab", the underscore (95) sorts before b (98), so every a_ name comes ahead of every
   * abc_ name.
   */
  public static final int abc_action_bar_title_item = 0x7f0c005a;

  public static final int abc_action_bar_up_container = 0x7f0c005b;

  public static final int abc_action_menu_item_layout = 0x7f0c005c;

  public static final int abc_action_menu_layout = 0x7f0c005d;

  public static final int abc_action_mode_bar = 0x7f0c005e;

  public static final int abc_action_mode_close_item_material = 0x7f0c005f;

  public static final int abc_activity_chooser_view = 0x7f0c0060;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0061;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0062;

  public static final int abc_alert_dialog_material = 0x7f0c0063;

  public static final int abc_alert_dialog_title_material = 0x7f0c0064;

  public static final int abc_cascading_menu_item_layout = 0x7f0c0065;

  public static final int abc_dialog_title_material = 0x7f0c0066;

  public static final int abc_expanded_menu_layout = 0x7f0c0067;

  public static final int abc_list_menu_item_checkbox = 0x7f0c0068;

  public static final int abc_list_menu_item_icon = 0x7f0c0069;

  public static final int abc_list_menu_item_layout = 0x7f0c006a;

  public static final int abc_list_menu_item_radio = 0x7f0c006b;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c006c;

  public static final int abc_popup_menu_item_layout = 0x7f0c006d;

  public static final int abc_screen_content_include = 0x7f0c006e;

  public static final int abc_screen_simple = 0x7f0c006f;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0070;

  public static final int abc_screen_toolbar = 0x7f0c0071;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0072;

  public static final int abc_search_view = 0x7f0c0073;

  public static final int abc_select_dialog_material = 0x7f0c0074;

  public static final int abc_tooltip = 0x7f0c0075;

  /**
   * abc_tooltip comes before this name because the third characters compare b before c. The index
   * simply goes on from 0x75 to 0x76.
   */
  public static final int act_image_preview_layout = 0x7f0c0076;

  /**
   * Placed after act_image_preview_layout because at the fourth character the underscore (95) is
   * smaller than i (105). A name that breaks off with an underscore sorts ahead of a longer word
   * sharing its start.
   */
  public static final int activity_endisable_service = 0x7f0c0077;

  public static final int activity_image_browser = 0x7f0c0078;

  public static final int activity_main = 0x7f0c0079;

  /**
   * Index 0x7a is 122. banner precedes base_banner_item because n comes before s at the third
   * character; length plays no part here.
   */
  public static final int banner = 0x7f0c007a;

  public static final int base_banner_item = 0x7f0c007b;

  /**
   * The bga_pp_ fields run from 0x7c (124) to 0x88 (136), thirteen consecutive indexes with no
   * gap.
   */
  public static final int bga_pp_activity_photo_picker = 0x7f0c007c;

  public static final int bga_pp_activity_photo_picker_preview = 0x7f0c007d;

  public static final int bga_pp_activity_photo_preview = 0x7f0c007e;

  public static final int bga_pp_al_photo_picker = 0x7f0c007f;

  public static final int bga_pp_al_photo_picker_preview = 0x7f0c0080;

  public static final int bga_pp_al_photo_preview = 0x7f0c0081;

  public static final int bga_pp_dialog_loading = 0x7f0c0082;

  public static final int bga_pp_item_nine_photo = 0x7f0c0083;

  public static final int bga_pp_item_photo_camera = 0x7f0c0084;

  public static final int bga_pp_item_photo_folder = 0x7f0c0085;

  public static final int bga_pp_item_photo_picker = 0x7f0c0086;

  public static final int bga_pp_pw_photo_folder = 0x7f0c0087;

  public static final int bga_pp_toolbar_viewstub = 0x7f0c0088;

  /**
   * Index 0x89 is 137, directly after bga_pp_toolbar_viewstub at 0x88. Its decimal value is
   * 2131492864 + 137 = 2131493001.
   */
  public static final int common_dialog_update = 0x7f0c0089;

  public static final int custom_dialog = 0x7f0c008a;

  /**
   * The design_ fields cover indexes 0x8b through 0x99, fifteen in all. The dialog_ run starts
   * right after them at 0x9a.
   */
  public static final int design_bottom_navigation_item = 0x7f0c008b;

  public static final int design_bottom_sheet_dialog = 0x7f0c008c;

  public static final int design_layout_snackbar = 0x7f0c008d;

  public static final int design_layout_snackbar_include = 0x7f0c008e;

  public static final int design_layout_tab_icon = 0x7f0c008f;

  public static final int design_layout_tab_text = 0x7f0c0090;

  public static final int design_menu_item_action_area = 0x7f0c0091;

  public static final int design_navigation_item = 0x7f0c0092;

  public static final int design_navigation_item_header = 0x7f0c0093;

  public static final int design_navigation_item_separator = 0x7f0c0094;

  public static final int design_navigation_item_subheader = 0x7f0c0095;

  public static final int design_navigation_menu = 0x7f0c0096;

  public static final int design_navigation_menu_item = 0x7f0c0097;

  public static final int design_text_input_end_icon = 0x7f0c0098;

  public static final int design_text_input_start_icon = 0x7f0c0099;

  /**
   * dialog_ follows design_ because the second characters compare e (101) before i (105). This run
   * covers 0x9a to 0xa7, fourteen fields.
   */
  public static final int dialog_choose_bank_type = 0x7f0c009a;

  public static final int dialog_choose_date = 0x7f0c009b;

  public static final int dialog_goods_pay = 0x7f0c009c;

  public static final int dialog_input_have_cancel = 0x7f0c009d;

  public static final int dialog_list_have_cancel = 0x7f0c009e;

  public static final int dialog_new_address = 0x7f0c009f;

  public static final int dialog_password = 0x7f0c00a0;

  public static final int dialog_picker = 0x7f0c00a1;

  public static final int dialog_profession = 0x7f0c00a2;

  public static final int dialog_red_packet = 0x7f0c00a3;

  public static final int dialog_save_have_cancel = 0x7f0c00a4;

  public static final int dialog_send_collection = 0x7f0c00a5;

  public static final int dialog_set_grad_time = 0x7f0c00a6;

  public static final int dialog_time_check = 0x7f0c00a7;

  /**
   * download_ follows the dialog_ names because o (111) comes after i (105) at the second
   * character.
   */
  public static final int download_notification_layout = 0x7f0c00a8;

  public static final int edit_dialog = 0x7f0c00a9;

  public static final int emojicon_grid = 0x7f0c00aa;

  public static final int emojicon_item = 0x7f0c00ab;

  public static final int emojicons = 0x7f0c00ac;

  public static final int footer_goods_buy = 0x7f0c00ad;

  /**
   * The fragment_ fields span 0xae (174) to 0xbd (189), sixteen indexes in a row.
   */
  public static final int fragment_book = 0x7f0c00ae;

  public static final int fragment_chat = 0x7f0c00af;

  public static final int fragment_collection = 0x7f0c00b0;

  public static final int fragment_exclusive_red_picker = 0x7f0c00b1;

  public static final int fragment_group_chat = 0x7f0c00b2;

  public static final int fragment_group_member = 0x7f0c00b3;

  public static final int fragment_home = 0x7f0c00b4;

  public static final int fragment_inactive_members = 0x7f0c00b5;

  public static final int fragment_luck_red_picker = 0x7f0c00b6;

  public static final int fragment_mall = 0x7f0c00b7;

  public static final int fragment_mine = 0x7f0c00b8;

  public static final int fragment_order = 0x7f0c00b9;

  public static final int fragment_ordinary_red_picker = 0x7f0c00ba;

  public static final int fragment_record = 0x7f0c00bb;

  public static final int fragment_recycler = 0x7f0c00bc;

  public static final int fragment_red_packet_record = 0x7f0c00bd;

  /**
   * The header_ fields take 0xbe to 0xc3, one after another, before the next name starting with h.
   */
  public static final int header_at_member = 0x7f0c00be;

  public static final int header_book_fragment = 0x7f0c00bf;

  public static final int header_group_member_fragment = 0x7f0c00c0;

  public static final int header_red_packet_get = 0x7f0c00c1;

  public static final int header_red_packet_send = 0x7f0c00c2;

  public static final int header_search = 0x7f0c00c3;

  public static final int hms_download_progress = 0x7f0c00c4;

  public static final int image_preview = 0x7f0c00c5;

  public static final int include_pickerview_topbar = 0x7f0c00c6;

  public static final int include_viewpager = 0x7f0c00c7;

  /**
   * Index 0xc8 is 200. The item_ run holds 56 constants, from 0xc8 up to 0xff (255).
   */
  public static final int item_account = 0x7f0c00c8;

  public static final int item_bank_card = 0x7f0c00c9;

  public static final int item_banned_member = 0x7f0c00ca;

  public static final int item_blacklist = 0x7f0c00cb;

  public static final int item_book_fragment = 0x7f0c00cc;

  public static final int item_chat_fragment = 0x7f0c00cd;

  /**
   * Sits right after item_chat_fragment. When one name is a prefix of another, the shorter one
   * sorts first, so this pair gets 0xcd and 0xce.
   */
  public static final int item_chat_fragment_1 = 0x7f0c00ce;

  public static final int item_chat_more = 0x7f0c00cf;

  public static final int item_chat_system_msg = 0x7f0c00d0;

  public static final int item_choose_bank_type = 0x7f0c00d1;

  public static final int item_choose_member = 0x7f0c00d2;

  public static final int item_collection_pic = 0x7f0c00d3;

  public static final int item_collection_text = 0x7f0c00d4;

  public static final int item_complain_cause = 0x7f0c00d5;

  public static final int item_complain_pic = 0x7f0c00d6;

  public static final int item_complain_pic_2 = 0x7f0c00d7;

  public static final int item_dialog_profession = 0x7f0c00d8;

  public static final int item_forward = 0x7f0c00d9;

  public static final int item_goods = 0x7f0c00da;

  public static final int item_goods_choose_address = 0x7f0c00db;

  public static final int item_goods_detail = 0x7f0c00dc;

  public static final int item_goods_pay = 0x7f0c00dd;

  public static final int item_goods_specification = 0x7f0c00de;

  public static final int item_grab_red_packet = 0x7f0c00df;

  public static final int item_group_list = 0x7f0c00e0;

  public static final int item_group_member = 0x7f0c00e1;

  public static final int item_group_screenshot = 0x7f0c00e2;

  public static final int item_home_goods = 0x7f0c00e3;

  public static final int item_inactive_members = 0x7f0c00e4;

  public static final int item_member_chat = 0x7f0c00e5;

  public static final int item_new_friend = 0x7f0c00e6;

  public static final int item_non_audit_members = 0x7f0c00e7;

  public static final int item_order = 0x7f0c00e8;

  public static final int item_receive_audio = 0x7f0c00e9;

  public static final int item_receive_card = 0x7f0c00ea;

  public static final int item_receive_join_group = 0x7f0c00eb;

  public static final int item_receive_photo = 0x7f0c00ec;

  public static final int item_receive_red_packet = 0x7f0c00ed;

  public static final int item_receive_txt = 0x7f0c00ee;

  public static final int item_recharge_amount_list = 0x7f0c00ef;

  public static final int item_record = 0x7f0c00f0;

  public static final int item_red_bag_record_get = 0x7f0c00f1;

  public static final int item_red_bag_record_send = 0x7f0c00f2;

  public static final int item_rule = 0x7f0c00f3;

  public static final int item_send_audio = 0x7f0c00f4;

  public static final int item_send_card = 0x7f0c00f5;

  public static final int item_send_photo = 0x7f0c00f6;

  public static final int item_send_red_packet = 0x7f0c00f7;

  public static final int item_send_red_time = 0x7f0c00f8;

  public static final int item_send_text = 0x7f0c00f9;

  public static final int item_sound_effect = 0x7f0c00fa;

  public static final int item_support_bank = 0x7f0c00fb;

  public static final int item_sys_txt = 0x7f0c00fc;

  public static final int item_system_notice = 0x7f0c00fd;

  public static final int item_unfinished_red_packet = 0x7f0c00fe;

  /**
   * Index 0xff (255) is the largest value that fits in the two lowest hex digits. The next field
   * carries into the third digit, because the entry index spans all four low hex digits.
   */
  public static final int item_unfinished_red_picker = 0x7f0c00ff;

  /**
   * 0x7f0c00ff + 1 gives 0x7f0c0100, index 256. The carry stays inside the 16-bit index, so the
   * 0x0c type byte is unchanged. The index could grow to 0xffff before touching that byte; here it
   * only reaches 0x17a.
   */
  public static final int layout_basepickerview = 0x7f0c0100;

  public static final int layout_microphone = 0x7f0c0101;

  public static final int layout_password_text = 0x7f0c0102;

  /**
   * layout_tab comes before layout_tab_bottom because it is a prefix of it. Later,
   * layout_tab_segment precedes layout_tab_top because s comes before t.
   */
  public static final int layout_tab = 0x7f0c0103;

  public static final int layout_tab_bottom = 0x7f0c0104;

  public static final int layout_tab_left = 0x7f0c0105;

  public static final int layout_tab_right = 0x7f0c0106;

  public static final int layout_tab_segment = 0x7f0c0107;

  public static final int layout_tab_top = 0x7f0c0108;

  public static final int load_layout = 0x7f0c0109;

  /**
   * The material_ fields take 0x10a (266) through 0x117 (279), fourteen entries.
   */
  public static final int material_chip_input_combo = 0x7f0c010a;

  public static final int material_clock_display = 0x7f0c010b;

  public static final int material_clock_display_divider = 0x7f0c010c;

  public static final int material_clock_period_toggle = 0x7f0c010d;

  public static final int material_clock_period_toggle_land = 0x7f0c010e;

  public static final int material_clockface_textview = 0x7f0c010f;

  public static final int material_clockface_view = 0x7f0c0110;

  public static final int material_radial_view_group = 0x7f0c0111;

  public static final int material_textinput_timepicker = 0x7f0c0112;

  public static final int material_time_chip = 0x7f0c0113;

  public static final int material_time_input = 0x7f0c0114;

  public static final int material_timepicker = 0x7f0c0115;

  public static final int material_timepicker_dialog = 0x7f0c0116;

  public static final int material_timepicker_textinput_display = 0x7f0c0117;

  /**
   * mfr_ falls between material_ and mtrl_ because the second characters compare a, f, t in that
   * order.
   */
  public static final int mfr_message_layout = 0x7f0c0118;

  /**
   * The mtrl_ run is 28 fields long, from 0x119 (281) to 0x134 (308).
   */
  public static final int mtrl_alert_dialog = 0x7f0c0119;

  public static final int mtrl_alert_dialog_actions = 0x7f0c011a;

  public static final int mtrl_alert_dialog_title = 0x7f0c011b;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c011c;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c011d;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c011e;

  public static final int mtrl_calendar_day = 0x7f0c011f;

  public static final int mtrl_calendar_day_of_week = 0x7f0c0120;

  public static final int mtrl_calendar_days_of_week = 0x7f0c0121;

  public static final int mtrl_calendar_horizontal = 0x7f0c0122;

  public static final int mtrl_calendar_month = 0x7f0c0123;

  public static final int mtrl_calendar_month_labeled = 0x7f0c0124;

  public static final int mtrl_calendar_month_navigation = 0x7f0c0125;

  public static final int mtrl_calendar_months = 0x7f0c0126;

  public static final int mtrl_calendar_vertical = 0x7f0c0127;

  public static final int mtrl_calendar_year = 0x7f0c0128;

  public static final int mtrl_layout_snackbar = 0x7f0c0129;

  public static final int mtrl_layout_snackbar_include = 0x7f0c012a;

  public static final int mtrl_picker_actions = 0x7f0c012b;

  public static final int mtrl_picker_dialog = 0x7f0c012c;

  public static final int mtrl_picker_fullscreen = 0x7f0c012d;

  public static final int mtrl_picker_header_dialog = 0x7f0c012e;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c012f;

  public static final int mtrl_picker_header_selection_text = 0x7f0c0130;

  public static final int mtrl_picker_header_title_text = 0x7f0c0131;

  public static final int mtrl_picker_header_toggle = 0x7f0c0132;

  public static final int mtrl_picker_text_input_date = 0x7f0c0133;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c0134;

  /**
   * my_ follows mtrl_ because y (121) is greater than t (116). Within my_, the bare my_dialog
   * sorts ahead of its longer variants.
   */
  public static final int my_dialog = 0x7f0c0135;

  public static final int my_dialog_edit = 0x7f0c0136;

  public static final int my_dialog_single_button = 0x7f0c0137;

  public static final int my_dialog_vip_rule = 0x7f0c0138;

  /**
   * Index 0x139 is 313. no_content_layout precedes the notification_ names because at the third
   * character the underscore (95) is below t (116).
   */
  public static final int no_content_layout = 0x7f0c0139;

  /**
   * The notification_ fields fill 0x13a (314) to 0x148 (328), fifteen entries ending just before
   * pager_home_goods.
   */
  public static final int notification_action = 0x7f0c013a;

  public static final int notification_action_tombstone = 0x7f0c013b;

  public static final int notification_media_action = 0x7f0c013c;

  public static final int notification_media_cancel_action = 0x7f0c013d;

  public static final int notification_template_big_media = 0x7f0c013e;

  public static final int notification_template_big_media_custom = 0x7f0c013f;

  public static final int notification_template_big_media_narrow = 0x7f0c0140;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c0141;

  public static final int notification_template_custom_big = 0x7f0c0142;

  public static final int notification_template_icon_group = 0x7f0c0143;

  public static final int notification_template_lines_media = 0x7f0c0144;

  public static final int notification_template_media = 0x7f0c0145;

  public static final int notification_template_media_custom = 0x7f0c0146;

  public static final int notification_template_part_chronometer = 0x7f0c0147;

  public static final int notification_template_part_time = 0x7f0c0148;

  /**
   * Index 0x149 is 329. pager_ precedes password_ because g comes before s at the third character.
   */
  public static final int pager_home_goods = 0x7f0c0149;

  public static final int password_layout = 0x7f0c014a;

  /**
   * picker_view_item sorts before pickerview_address because at the seventh character the
   * underscore (95) is below v (118).
   */
  public static final int picker_view_item = 0x7f0c014b;

  public static final int pickerview_address = 0x7f0c014c;

  public static final int pickerview_options = 0x7f0c014d;

  public static final int pickerview_time = 0x7f0c014e;

  /**
   * pop_chat_withdraw precedes popwindow_chat_more for the same reason: the underscore (95) is
   * smaller than w (119).
   */
  public static final int pop_chat_withdraw = 0x7f0c014f;

  public static final int popwindow_chat_more = 0x7f0c0150;

  /**
   * The scankit_ fields occupy 0x151 to 0x155. Within them, scankit_zxl_capture comes first, then
   * _customed before _new because c precedes n.
   */
  public static final int scankit_dialog_layout = 0x7f0c0151;

  public static final int scankit_layout = 0x7f0c0152;

  public static final int scankit_zxl_capture = 0x7f0c0153;

  public static final int scankit_zxl_capture_customed = 0x7f0c0154;

  public static final int scankit_zxl_capture_new = 0x7f0c0155;

  public static final int select_dialog_item_material = 0x7f0c0156;

  public static final int select_dialog_multichoice_material = 0x7f0c0157;

  public static final int select_dialog_singlechoice_material = 0x7f0c0158;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0159;

  /**
   * The temp_ run covers 0x15a (346) to 0x166 (358), thirteen fields in a row.
   */
  public static final int temp_app_tool_bar_layout = 0x7f0c015a;

  public static final int temp_custom_progress_dialog_layout = 0x7f0c015b;

  public static final int temp_download_notification_layout = 0x7f0c015c;

  public static final int temp_gif_headview = 0x7f0c015d;

  public static final int temp_layout_progress_recyclerview = 0x7f0c015e;

  public static final int temp_load_more = 0x7f0c015f;

  public static final int temp_photo_pk_layout = 0x7f0c0160;

  public static final int temp_refresh_head = 0x7f0c0161;

  public static final int temp_rv_empty = 0x7f0c0162;

  public static final int temp_rv_load_more = 0x7f0c0163;

  public static final int temp_rv_no_more = 0x7f0c0164;

  public static final int temp_rv_progressbar = 0x7f0c0165;

  public static final int temp_toolbar = 0x7f0c0166;

  /**
   * test_ follows temp_ because s comes after m at the third character. Its nine fields take 0x167
   * to 0x16f.
   */
  public static final int test_action_chip = 0x7f0c0167;

  public static final int test_chip_zero_corner_radius = 0x7f0c0168;

  public static final int test_design_checkbox = 0x7f0c0169;

  public static final int test_design_radiobutton = 0x7f0c016a;

  public static final int test_reflow_chipgroup = 0x7f0c016b;

  public static final int test_toolbar = 0x7f0c016c;

  public static final int test_toolbar_custom_background = 0x7f0c016d;

  public static final int test_toolbar_elevation = 0x7f0c016e;

  public static final int test_toolbar_surface = 0x7f0c016f;

  /**
   * text_ follows test_ because x (120) comes after s (115) at the third character.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0c0170;

  public static final int text_view_with_line_height_from_layout = 0x7f0c0171;

  public static final int text_view_with_line_height_from_style = 0x7f0c0172;

  public static final int text_view_with_theme_line_height = 0x7f0c0173;

  /**
   * Placed after text_view_with_theme_line_height because at the character after "with" the
   * underscore (95) sorts before o (111).
   */
  public static final int text_view_without_line_height = 0x7f0c0174;

  public static final int toolbar_layout_tv = 0x7f0c0175;

  /**
   * Index 0x176. update_ precedes upsdk_ because d comes before s at the third character.
   */
  public static final int update_version_dialog = 0x7f0c0176;

  public static final int upsdk_app_dl_progress_dialog = 0x7f0c0177;

  public static final int upsdk_ota_update_view = 0x7f0c0178;

  /**
   * welcome_agreement_dialog precedes welcome_remind_dialog because a comes before r.
   */
  public static final int welcome_agreement_dialog = 0x7f0c0179;

  /**
   * Last field, index 0x17a, which is 378, so 379 constants are defined with indexes 0 through
   * 378. Its decimal value is 2131492864 + 378 = 2131493242.
   */
  public static final int welcome_remind_dialog = 0x7f0c017a;

  /**
   * Private and empty, so no instance can be made outside the class; every use goes through the
   * static fields.
   */
  private R$layout() {
  }
}
