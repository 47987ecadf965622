package com.obnetor.chargingpile;

public final class R {

    public static final class string {
        /**
         * @string/charge_operator2
         */
        public static final int charge_operator2 = 0x7f0d002b;
        /**
         * @string/charge_operator3
         */
        public static final int charge_operator3 = 0x7f0d002c;
        /**
         * @string/charge_operator4
         */
        public static final int charge_operator4 = 0x7f0d002d;
        /**
         * @string/charge_operator5
         */
        public static final int charge_operator5 = 0x7f0d002e;
        /**
         * @string/charge_operator6
         */
        public static final int charge_operator6 = 0x7f0d002f;
        /**
         * @string/charge_order
         */
        public static final int charge_order = 0x7f0d0030;
        /**
         * @string/charge_order_not
         */
        public static final int charge_order_not = 0x7f0d0031;
        /**
         * @string/charge_order_type
         */
        public static final int charge_order_type = 0x7f0d0032;
        /**
         * @string/charge_park_price
         */
        public static final int charge_park_price = 0x7f0d0033;
        /**
         * @string/charge_remind
         */
        public static final int charge_remind = 0x7f0d0034;
        /**
         * @string/charge_retract_minute_info
         */
        public static final int charge_retract_minute_info = 0x7f0d0035;
        /**
         * @string/charge_service_price
         */
        public static final int charge_service_price = 0x7f0d0036;
        /**
         * @string/charge_service_price_tip
         */
        public static final int charge_service_price_tip = 0x7f0d0037;
        /**
         * @string/charge_time
         */
        public static final int charge_time = 0x7f0d0038;
        /**
         * @string/charge_time_price
         */
        public static final int charge_time_price = 0x7f0d0039;
        /**
         * @string/charge_to_assess
         */
        public static final int charge_to_assess = 0x7f0d003a;
        /**
         * @string/charge_type
         */
        public static final int charge_type = 0x7f0d003b;
        /**
         * @string/check_response_error
         */
        public static final int check_response_error = 0x7f0d003c;
        /**
         * @string/checking_code
         */
        public static final int checking_code = 0x7f0d003d;
        /**
         * @string/choose_all
         */
        public static final int choose_all = 0x7f0d003e;
        /**
         * @string/clear_choose
         */
        public static final int clear_choose = 0x7f0d003f;
        /**
         * @string/close_lock
         */
        public static final int close_lock = 0x7f0d0040;
        /**
         * @string/code_count_down_remind_end
         */
        public static final int code_count_down_remind_end = 0x7f0d0041;
        /**
         * @string/code_count_down_remind_start
         */
        public static final int code_count_down_remind_start = 0x7f0d0042;
        /**
         * @string/code_count_down_update_toast_more
         */
        public static final int code_count_down_update_toast_more = 0x7f0d0043;
        /**
         * @string/collect_tip
         */
        public static final int collect_tip = 0x7f0d0044;
        /**
         * @string/com_bad
         */
        public static final int com_bad = 0x7f0d0045;
        /**
         * @string/com_complete
         */
        public static final int com_complete = 0x7f0d0046;
        /**
         * @string/com_complete_tips
         */
        public static final int com_complete_tips = 0x7f0d0047;
        /**
         * @string/com_complete_tips1
         */
        public static final int com_complete_tips1 = 0x7f0d0048;
        /**
         * @string/com_done
         */
        public static final int com_done = 0x7f0d0049;
        /**
         * @string/com_good
         */
        public static final int com_good = 0x7f0d004a;
        /**
         * @string/com_level
         */
        public static final int com_level = 0x7f0d004b;
        /**
         * @string/com_mid
         */
        public static final int com_mid = 0x7f0d004c;
        /**
         * @string/com_sat
         */
        public static final int com_sat = 0x7f0d004d;
        /**
         * @string/com_submit
         */
        public static final int com_submit = 0x7f0d004e;
        /**
         * @string/com_total
         */
        public static final int com_total = 0x7f0d004f;
        /**
         * @string/comments_tips
         */
        public static final int comments_tips = 0x7f0d0050;
        /**
         * @string/common_dealdata
         */
        public static final int common_dealdata = 0x7f0d0051;
        /**
         * @string/comunication_error
         */
        public static final int comunication_error = 0x7f0d0052;
        /**
         * @string/confirm
         */
        public static final int confirm = 0x7f0d0053;
        /**
         * @string/confirm_cancel_input_password
         */
        public static final int confirm_cancel_input_password = 0x7f0d0054;
        /**
         * @string/confirm_keep_input_password
         */
        public static final int confirm_keep_input_password = 0x7f0d0055;
        /**
         * @string/confirm_pay
         */
        public static final int confirm_pay = 0x7f0d0056;
        /**
         * @string/confirm_to_pay
         */
        public static final int confirm_to_pay = 0x7f0d0057;
        /**
         * @string/connect_error
         */
        public static final int connect_error = 0x7f0d0058;
        /**
         * @string/connect_internet
         */
        public static final int connect_internet = 0x7f0d0059;
        /**
         * @string/connect_internet_special
         */
        public static final int connect_internet_special = 0x7f0d005a;
        /**
         * @string/connect_timeout
         */
        public static final int connect_timeout = 0x7f0d005b;
        /**
         * @string/coupon_amount_txt
         */
        public static final int coupon_amount_txt = 0x7f0d005c;
        /**
         * @string/coupon_tab_title_enable
         */
        public static final int coupon_tab_title_enable = 0x7f0d005d;
        /**
         * @string/coupon_tab_title_expired
         */
        public static final int coupon_tab_title_expired = 0x7f0d005e;
        /**
         * @string/coupon_tab_title_used
         */
        public static final int coupon_tab_title_used = 0x7f0d005f;
        /**
         * @string/cp_btn_cancel
         */
        public static final int cp_btn_cancel = 0x7f0d0060;
        /**
         * @string/cp_hint_search_box
         */
        public static final int cp_hint_search_box = 0x7f0d0061;
        /**
         * @string/cp_hot_city
         */
        public static final int cp_hot_city = 0x7f0d0062;
        /**
         * @string/cp_located_city
         */
        public static final int cp_located_city = 0x7f0d0063;
        /**
         * @string/cp_located_failed
         */
        public static final int cp_located_failed = 0x7f0d0064;
        /**
         * @string/cp_locating
         */
        public static final int cp_locating = 0x7f0d0065;
        /**
         * @string/cp_nothing_found
         */
        public static final int cp_nothing_found = 0x7f0d0066;
        /**
         * @string/cp_select_city
         */
        public static final int cp_select_city = 0x7f0d0067;
        /**
         * @string/dc
         */
        public static final int dc = 0x7f0d0068;
        /**
         * @string/default_pay_type
         */
        public static final int default_pay_type = 0x7f0d0069;
        /**
         * @string/department_name
         */
        public static final int department_name = 0x7f0d006a;
        /**
         * @string/device_default_name
         */
        public static final int device_default_name = 0x7f0d006b;
        /**
         * @string/device_item_default_time
         */
        public static final int device_item_default_time = 0x7f0d006c;
        /**
         * @string/device_other
         */
        public static final int device_other = 0x7f0d006d;
        /**
         * @string/device_running
         */
        public static final int device_running = 0x7f0d006e;
        /**
         * @string/download_anomaly
         */
        public static final int download_anomaly = 0x7f0d006f;
        /**
         * @string/download_seed_first
         */
        public static final int download_seed_first = 0x7f0d0070;
        /**
         * @string/downloading
         */
        public static final int downloading = 0x7f0d0071;
        /**
         * @string/empty_response
         */
        public static final int empty_response = 0x7f0d0072;
        /**
         * @string/end_charge
         */
        public static final int end_charge = 0x7f0d0073;
        /**
         * @string/end_charge_warn
         */
        public static final int end_charge_warn = 0x7f0d0074;
        /**
         * @string/enter_scancode_web_page_title
         */
        public static final int enter_scancode_web_page_title = 0x7f0d0075;
        /**
         * @string/err_auth_dented
         */
        public static final int err_auth_dented = 0x7f0d0076;
        /**
         * @string/err_ban
         */
        public static final int err_ban = 0x7f0d0077;
        /**
         * @string/err_client_uninstall
         */
        public static final int err_client_uninstall = 0x7f0d0078;
        /**
         * @string/err_comm
         */
        public static final int err_comm = 0x7f0d0079;
        /**
         * @string/err_ok
         */
        public static final int err_ok = 0x7f0d007a;
        /**
         * @string/err_order_duplicate
         */
        public static final int err_order_duplicate = 0x7f0d007b;
        /**
         * @string/err_order_process
         */
        public static final int err_order_process = 0x7f0d007c;
        /**
         * @string/err_param
         */
        public static final int err_param = 0x7f0d007d;
        /**
         * @string/err_pay_fail
         */
        public static final int err_pay_fail = 0x7f0d007e;
        /**
         * @string/err_sent_fail
         */
        public static final int err_sent_fail = 0x7f0d007f;
        /**
         * @string/err_unknow
         */
        public static final int err_unknow = 0x7f0d0080;
        /**
         * @string/err_unsupport
         */
        public static final int err_unsupport = 0x7f0d0081;
        /**
         * @string/err_user_cancel
         */
        public static final int err_user_cancel = 0x7f0d0082;
        /**
         * @string/exit
         */
        public static final int exit = 0x7f0d0083;
        /**
         * @string/filter_scale
         */
        public static final int filter_scale = 0x7f0d0084;
        /**
         * @string/findNewVersion
         */
        public static final int findNewVersion = 0x7f0d0085;
        /**
         * @string/findNewVersion_must
         */
        public static final int findNewVersion_must = 0x7f0d0086;
        /**
         * @string/forget_code_hint
         */
        public static final int forget_code_hint = 0x7f0d0087;
        /**
         * @string/forget_mobile_hint
         */
        public static final int forget_mobile_hint = 0x7f0d0088;
        /**
         * @string/forget_password
         */
        public static final int forget_password = 0x7f0d0089;
        /**
         * @string/forget_pwd
         */
        public static final int forget_pwd = 0x7f0d008a;
        /**
         * @string/format_count_down
         */
        public static final int format_count_down = 0x7f0d008b;
        /**
         * @string/format_full_screen_paycode
         */
        public static final int format_full_screen_paycode = 0x7f0d008c;
        /**
         * @string/format_num_coupon
         */
        public static final int format_num_coupon = 0x7f0d008d;
        /**
         * @string/format_password_less_amt
         */
        public static final int format_password_less_amt = 0x7f0d008e;
        /**
         * @string/get_verification_code
         */
        public static final int get_verification_code = 0x7f0d008f;
        /**
         * @string/gift_card
         */
        public static final int gift_card = 0x7f0d0090;
        /**
         * @string/give_up_pay
         */
        public static final int give_up_pay = 0x7f0d0091;
        /**
         * @string/give_up_pay_title
         */
        public static final int give_up_pay_title = 0x7f0d0092;
        /**
         * @string/giveup
         */
        public static final int giveup = 0x7f0d0093;
        /**
         * @string/hello_blank_fragment
         */
        public static final int hello_blank_fragment = 0x7f0d0094;
        /**
         * @string/hello_world
         */
        public static final int hello_world = 0x7f0d0095;
        /**
         * @string/home_callus
         */
        public static final int home_callus = 0x7f0d0096;
        /**
         * @string/home_collect
         */
        public static final int home_collect = 0x7f0d0097;
        /**
         * @string/home_cooperate
         */
        public static final int home_cooperate = 0x7f0d0098;
        /**
         * @string/home_install
         */
        public static final int home_install = 0x7f0d0099;
        /**
         * @string/home_lastchagre
         */
        public static final int home_lastchagre = 0x7f0d009a;
        /**
         * @string/home_mall
         */
        public static final int home_mall = 0x7f0d009b;
        /**
         * @string/home_man
         */
        public static final int home_man = 0x7f0d009c;
        /**
         * @string/home_map
         */
        public static final int home_map = 0x7f0d009d;
        /**
         * @string/home_more
         */
        public static final int home_more = 0x7f0d009e;
        /**
         * @string/home_near
         */
        public static final int home_near = 0x7f0d009f;
        /**
         * @string/home_nearby
         */
        public static final int home_nearby = 0x7f0d00a0;
        /**
         * @string/home_newact
         */
        public static final int home_newact = 0x7f0d00a1;
        /**
         * @string/home_newstu
         */
        public static final int home_newstu = 0x7f0d00a2;
        /**
         * @string/home_page_bind_card
         */
        public static final int home_page_bind_card = 0x7f0d00a3;
        /**
         * @string/home_page_detail
         */
        public static final int home_page_detail = 0x7f0d00a4;
        /**
         * @string/home_page_devices
         */
        public static final int home_page_devices = 0x7f0d00a5;
        /**
         * @string/home_partner
         */
        public static final int home_partner = 0x7f0d00a6;
        /**
         * @string/home_scan
         */
        public static final int home_scan = 0x7f0d00a7;
        /**
         * @string/home_topup
         */
        public static final int home_topup = 0x7f0d00a8;
        /**
         * @string/home_topupcard
         */
        public static final int home_topupcard = 0x7f0d00a9;
        /**
         * @string/innerconfig_error
         */
        public static final int innerconfig_error = 0x7f0d00aa;
        /**
         * @string/input_password
         */
        public static final int input_password = 0x7f0d00ab;
        /**
         * @string/input_username
         */
        public static final int input_username = 0x7f0d00ac;
        /**
         * @string/install_tile
         */
        public static final int install_tile = 0x7f0d00ad;
        /**
         * @string/label_version
         */
        public static final int label_version = 0x7f0d00ae;
        /**
         * @string/leifeng_mall
         */
        public static final int leifeng_mall = 0x7f0d00af;
        /**
         * @string/loading
         */
        public static final int loading = 0x7f0d00b0;
        /**
         * @string/loadingError
         */
        public static final int loadingError = 0x7f0d00b1;
        /**
         * @string/location_GPS_disable_confirmBt
         */
        public static final int location_GPS_disable_confirmBt = 0x7f0d00b2;
        /**
         * @string/location_GPS_disable_prompt
         */
        public static final int location_GPS_disable_prompt = 0x7f0d00b3;
        /**
         * @string/location_GPS_disable_title
         */
        public static final int location_GPS_disable_title = 0x7f0d00b4;
        /**
         * @string/location_get_fail_prompt
         */
        public static final int location_get_fail_prompt = 0x7f0d00b5;
        /**
         * @string/location_get_fail_prompt_select
         */
        public static final int location_get_fail_prompt_select = 0x7f0d00b6;
        /**
         * @string/location_get_fail_title
         */
        public static final int location_get_fail_title = 0x7f0d00b7;
        /**
         * @string/lock_repari
         */
        public static final int lock_repari = 0x7f0d00b8;
        /**
         * @string/lock_title
         */
        public static final int lock_title = 0x7f0d00b9;
        /**
         * @string/login
         */
        public static final int login = 0x7f0d00ba;
        /**
         * @string/login_auto_login
         */
        public static final int login_auto_login = 0x7f0d00bb;
        /**
         * @string/login_btn
         */
        public static final int login_btn = 0x7f0d00bc;
        /**
         * @string/login_cancelLogin
         */
        public static final int login_cancelLogin = 0x7f0d00bd;
        /**
         * @string/login_forget_password
         */
        public static final int login_forget_password = 0x7f0d00be;
        /**
         * @string/login_login
         */
        public static final int login_login = 0x7f0d00bf;
        /**
         * @string/login_mobile_hint
         */
        public static final int login_mobile_hint = 0x7f0d00c0;
        /**
         * @string/login_password_again_hint
         */
        public static final int login_password_again_hint = 0x7f0d00c1;
        /**
         * @string/login_password_hint
         */
        public static final int login_password_hint = 0x7f0d00c2;
        /**
         * @string/login_pay_password_again_hint
         */
        public static final int login_pay_password_again_hint = 0x7f0d00c3;
        /**
         * @string/login_pay_password_hint
         */
        public static final int login_pay_password_hint = 0x7f0d00c4;
        /**
         * @string/login_register
         */
        public static final int login_register = 0x7f0d00c5;
        /**
         * @string/login_username_hint
         */
        public static final int login_username_hint = 0x7f0d00c6;
        /**
         * @string/main_charge_city_name
         */
        public static final int main_charge_city_name = 0x7f0d00c7;
        /**
         * @string/main_charge_list
         */
        public static final int main_charge_list = 0x7f0d00c8;
        /**
         * @string/main_charge_map
         */
        public static final int main_charge_map = 0x7f0d00c9;
        /**
         * @string/main_collect
         */
        public static final int main_collect = 0x7f0d00ca;
        /**
         * @string/main_filter
         */
        public static final int main_filter = 0x7f0d00cb;
        /**
         * @string/main_navigation_chat
         */
        public static final int main_navigation_chat = 0x7f0d00cc;
        /**
         * @string/main_navigation_contacts
         */
        public static final int main_navigation_contacts = 0x7f0d00cd;
        /**
         * @string/main_navigation_me
         */
        public static final int main_navigation_me = 0x7f0d00ce;
        /**
         * @string/main_search
         */
        public static final int main_search = 0x7f0d00cf;
        /**
         * @string/main_search_hint
         */
        public static final int main_search_hint = 0x7f0d00d0;
        /**
         * @string/main_sort
         */
        public static final int main_sort = 0x7f0d00d1;
        /**
         * @string/main_tab_car
         */
        public static final int main_tab_car = 0x7f0d00d2;
        /**
         * @string/main_tab_charge
         */
        public static final int main_tab_charge = 0x7f0d00d3;
        /**
         * @string/main_tab_find
         */
        public static final int main_tab_find = 0x7f0d00d4;
        /**
         * @string/main_tab_message
         */
        public static final int main_tab_message = 0x7f0d00d5;
        /**
         * @string/main_tab_my
         */
        public static final int main_tab_my = 0x7f0d00d6;
        /**
         * @string/main_tab_shop
         */
        public static final int main_tab_shop = 0x7f0d00d7;
        /**
         * @string/map_search
         */
        public static final int map_search = 0x7f0d00d8;
        /**
         * @string/map_search_clear_history
         */
        public static final int map_search_clear_history = 0x7f0d00d9;
        /**
         * @string/map_search_no_history
         */
        public static final int map_search_no_history = 0x7f0d00da;
        /**
         * @string/map_station_basic
         */
        public static final int map_station_basic = 0x7f0d00db;
        /**
         * @string/map_station_detail
         */
        public static final int map_station_detail = 0x7f0d00dc;
        /**
         * @string/memory_notenough
         */
        public static final int memory_notenough = 0x7f0d00dd;
        /**
         * @string/merchantId_empty_prompt
         */
        public static final int merchantId_empty_prompt = 0x7f0d00de;
        /**
         * @string/merchantUserId_empty_prompt
         */
        public static final int merchantUserId_empty_prompt = 0x7f0d00df;
        /**
         * @string/mobile_empty_prompt
         */
        public static final int mobile_empty_prompt = 0x7f0d00e0;
        /**
         * @string/mobile_error_prompt
         */
        public static final int mobile_error_prompt = 0x7f0d00e1;
        /**
         * @string/modify_phone_number
         */
        public static final int modify_phone_number = 0x7f0d00e2;
        /**
         * @string/modify_phone_number_success
         */
        public static final int modify_phone_number_success = 0x7f0d00e3;
        /**
         * @string/msg_tip_logout
         */
        public static final int msg_tip_logout = 0x7f0d00e4;
        /**
         * @string/my_detail_cz_title
         */
        public static final int my_detail_cz_title = 0x7f0d00e5;
        /**
         * @string/my_detail_title
         */
        public static final int my_detail_title = 0x7f0d00e6;
        /**
         * @string/my_detail_trade_title
         */
        public static final int my_detail_trade_title = 0x7f0d00e7;
        /**
         * @string/my_headpic_menu
         */
        public static final int my_headpic_menu = 0x7f0d00e8;
        /**
         * @string/my_headpic_title
         */
        public static final int my_headpic_title = 0x7f0d00e9;
        /**
         * @string/my_kfp_title
         */
        public static final int my_kfp_title = 0x7f0d00ea;
        /**
         * @string/my_kp_title
         */
        public static final int my_kp_title = 0x7f0d00eb;
        /**
         * @string/my_myorder
         */
        public static final int my_myorder = 0x7f0d00ec;
        /**
         * @string/my_unevaluate
         */
        public static final int my_unevaluate = 0x7f0d00ed;
        /**
         * @string/my_unpaid
         */
        public static final int my_unpaid = 0x7f0d00ee;
        /**
         * @string/mydetail_editinfo
         */
        public static final int mydetail_editinfo = 0x7f0d00ef;
        /**
         * @string/mydetail_editphone
         */
        public static final int mydetail_editphone = 0x7f0d00f0;
        /**
         * @string/mydetail_editsave
         */
        public static final int mydetail_editsave = 0x7f0d00f1;
        /**
         * @string/near_listitem_fast
         */
        public static final int near_listitem_fast = 0x7f0d00f2;
        /**
         * @string/near_listitem_slow
         */
        public static final int near_listitem_slow = 0x7f0d00f3;
        /**
         * @string/net_request_error
         */
        public static final int net_request_error = 0x7f0d00f4;
        /**
         * @string/no_paypw
         */
        public static final int no_paypw = 0x7f0d00f5;
        /**
         * @string/no_period
         */
        public static final int no_period = 0x7f0d00f6;
        /**
         * @string/offline_nfc_prompt
         */
        public static final int offline_nfc_prompt = 0x7f0d00f7;
        /**
         * @string/offline_pay_prompt
         */
        public static final int offline_pay_prompt = 0x7f0d00f8;
        /**
         * @string/open_nfc_prompt
         */
        public static final int open_nfc_prompt = 0x7f0d00f9;
        /**
         * @string/order_amount
         */
        public static final int order_amount = 0x7f0d00fa;
        /**
         * @string/order_amount_install
         */
        public static final int order_amount_install = 0x7f0d00fb;
        /**
         * @string/order_detail_firm
         */
        public static final int order_detail_firm = 0x7f0d00fc;
        /**
         * @string/order_detail_time
         */
        public static final int order_detail_time = 0x7f0d00fd;
        /**
         * @string/order_detail_title
         */
        public static final int order_detail_title = 0x7f0d00fe;
        /**
         * @string/order_detail_track
         */
        public static final int order_detail_track = 0x7f0d00ff;
        /**
         * @string/order_number
         */
        public static final int order_number = 0x7f0d0100;
        /**
         * @string/order_pay_balance
         */
        public static final int order_pay_balance = 0x7f0d0101;
        /**
         * @string/order_pay_third
         */
        public static final int order_pay_third = 0x7f0d0102;
        /**
         * @string/order_title_unevaluate
         */
        public static final int order_title_unevaluate = 0x7f0d0103;
        /**
         * @string/order_title_unpay
         */
        public static final int order_title_unpay = 0x7f0d0104;
        /**
         * @string/order_title_unpay1
         */
        public static final int order_title_unpay1 = 0x7f0d0105;
        /**
         * @string/organization_confirm
         */
        public static final int organization_confirm = 0x7f0d0106;
        /**
         * @string/page_pay_read_default_num
         */
        public static final int page_pay_read_default_num = 0x7f0d0107;
        /**
         * @string/page_pay_text_title
         */
        public static final int page_pay_text_title = 0x7f0d0108;
        /**
         * @string/page_pay_title
         */
        public static final int page_pay_title = 0x7f0d0109;
        /**
         * @string/param_cancel
         */
        public static final int param_cancel = 0x7f0d010a;
        /**
         * @string/param_cancel_risk_block
         */
        public static final int param_cancel_risk_block = 0x7f0d010b;
        /**
         * @string/param_fault
         */
        public static final int param_fault = 0x7f0d010c;
        /**
         * @string/param_success
         */
        public static final int param_success = 0x7f0d010d;
        /**
         * @string/params_empty_prompt
         */
        public static final int params_empty_prompt = 0x7f0d010e;
        /**
         * @string/password_input
         */
        public static final int password_input = 0x7f0d010f;
        /**
         * @string/pay
         */
        public static final int pay = 0x7f0d0110;
        /**
         * @string/pay_again
         */
        public static final int pay_again = 0x7f0d0111;
        /**
         * @string/pay_amount
         */
        public static final int pay_amount = 0x7f0d0112;
        /**
         * @string/pay_code
         */
        public static final int pay_code = 0x7f0d0113;
        /**
         * @string/pay_code_order_state_paying_loading_title
         */
        public static final int pay_code_order_state_paying_loading_title = 0x7f0d0114;
        /**
         * @string/pay_code_update_err_default_title
         */
        public static final int pay_code_update_err_default_title = 0x7f0d0115;
        /**
         * @string/pay_code_used_dialog_dialog_return
         */
        public static final int pay_code_used_dialog_dialog_return = 0x7f0d0116;
        /**
         * @string/pay_code_used_dialog_pay_again
         */
        public static final int pay_code_used_dialog_pay_again = 0x7f0d0117;
        /**
         * @string/pay_code_used_dialog_title
         */
        public static final int pay_code_used_dialog_title = 0x7f0d0118;
        /**
         * @string/pay_end
         */
        public static final int pay_end = 0x7f0d0119;
        /**
         * @string/pay_methord
         */
        public static final int pay_methord = 0x7f0d011a;
        /**
         * @string/pay_money
         */
        public static final int pay_money = 0x7f0d011b;
        /**
         * @string/pay_query
         */
        public static final int pay_query = 0x7f0d011c;
        /**
         * @string/pay_remind
         */
        public static final int pay_remind = 0x7f0d011d;
        /**
         * @string/pay_success_dialog_finish
         */
        public static final int pay_success_dialog_finish = 0x7f0d011e;
        /**
         * @string/pay_success_dialog_no_receipt
         */
        public static final int pay_success_dialog_no_receipt = 0x7f0d011f;
        /**
         * @string/pay_success_dialog_pay_again
         */
        public static final int pay_success_dialog_pay_again = 0x7f0d0120;
        /**
         * @string/pay_success_dialog_title
         */
        public static final int pay_success_dialog_title = 0x7f0d0121;
        /**
         * @string/pay_success_online_dialog_return
         */
        public static final int pay_success_online_dialog_return = 0x7f0d0122;
        /**
         * @string/pay_success_online_dialog_title
         */
        public static final int pay_success_online_dialog_title = 0x7f0d0123;
        /**
         * @string/pay_switch
         */
        public static final int pay_switch = 0x7f0d0124;
        /**
         * @string/pay_true
         */
        public static final int pay_true = 0x7f0d0125;
        /**
         * @string/pay_way
         */
        public static final int pay_way = 0x7f0d0126;
        /**
         * @string/pay_weixin
         */
        public static final int pay_weixin = 0x7f0d0127;
        /**
         * @string/pay_yinlian
         */
        public static final int pay_yinlian = 0x7f0d0128;
        /**
         * @string/pay_yue
         */
        public static final int pay_yue = 0x7f0d0129;
        /**
         * @string/pay_yunshanfu
         */
        public static final int pay_yunshanfu = 0x7f0d012a;
        /**
         * @string/pay_zhifubao
         */
        public static final int pay_zhifubao = 0x7f0d012b;
        /**
         * @string/phone_number
         */
        public static final int phone_number = 0x7f0d012c;
        /**
         * @string/pos_pay_status_0000
         */
        public static final int pos_pay_status_0000 = 0x7f0d012d;
        /**
         * @string/pos_pay_status_1000
         */
        public static final int pos_pay_status_1000 = 0x7f0d012e;
        /**
         * @string/pos_pay_status_1011
         */
        public static final int pos_pay_status_1011 = 0x7f0d012f;
        /**
         * @string/pos_pay_status_1019
         */
        public static final int pos_pay_status_1019 = 0x7f0d0130;
        /**
         * @string/pos_pwd_display_yiqianbao
         */
        public static final int pos_pwd_display_yiqianbao = 0x7f0d0131;
        /**
         * @string/ppplugin_accountpay_prompt
         */
        public static final int ppplugin_accountpay_prompt = 0x7f0d0132;
        /**
         * @string/ppplugin_accountpay_prompt_unable
         */
        public static final int ppplugin_accountpay_prompt_unable = 0x7f0d0133;
        /**
         * @string/ppplugin_add_card_input_prompt
         */
        public static final int ppplugin_add_card_input_prompt = 0x7f0d0134;
        /**
         * @string/ppplugin_add_card_input_wrong_prompt
         */
        public static final int ppplugin_add_card_input_wrong_prompt = 0x7f0d0135;
        /**
         * @string/ppplugin_add_card_num_prompt
         */
        public static final int ppplugin_add_card_num_prompt = 0x7f0d0136;
        /**
         * @string/ppplugin_add_card_supportcard_credit
         */
        public static final int ppplugin_add_card_supportcard_credit = 0x7f0d0137;
        /**
         * @string/ppplugin_add_card_supportcard_debit
         */
        public static final int ppplugin_add_card_supportcard_debit = 0x7f0d0138;
        /**
         * @string/ppplugin_add_card_supportcard_prepaid
         */
        public static final int ppplugin_add_card_supportcard_prepaid = 0x7f0d0139;
        /**
         * @string/ppplugin_add_card_supportcard_prompt
         */
        public static final int ppplugin_add_card_supportcard_prompt = 0x7f0d013a;
        /**
         * @string/ppplugin_add_card_username_hint
         */
        public static final int ppplugin_add_card_username_hint = 0x7f0d013b;
        /**
         * @string/ppplugin_add_cardnum_title
         */
        public static final int ppplugin_add_cardnum_title = 0x7f0d013c;
        /**
         * @string/ppplugin_addcard_card_hint
         */
        public static final int ppplugin_addcard_card_hint = 0x7f0d013d;
        /**
         * @string/ppplugin_addcard_cardnum_hint
         */
        public static final int ppplugin_addcard_cardnum_hint = 0x7f0d013e;
        /**
         * @string/ppplugin_addcard_keepcard_prompt
         */
        public static final int ppplugin_addcard_keepcard_prompt = 0x7f0d013f;
        /**
         * @string/ppplugin_addcard_notice_prompt
         */
        public static final int ppplugin_addcard_notice_prompt = 0x7f0d0140;
        /**
         * @string/ppplugin_bindcard_add_prompt
         */
        public static final int ppplugin_bindcard_add_prompt = 0x7f0d0141;
        /**
         * @string/ppplugin_bindcard_empty_prompt
         */
        public static final int ppplugin_bindcard_empty_prompt = 0x7f0d0142;
        /**
         * @string/ppplugin_bindcard_success_prompt
         */
        public static final int ppplugin_bindcard_success_prompt = 0x7f0d0143;
        /**
         * @string/ppplugin_bindphone_prompt
         */
        public static final int ppplugin_bindphone_prompt = 0x7f0d0144;
        /**
         * @string/ppplugin_brackets_prompt_left
         */
        public static final int ppplugin_brackets_prompt_left = 0x7f0d0145;
        /**
         * @string/ppplugin_brackets_prompt_right
         */
        public static final int ppplugin_brackets_prompt_right = 0x7f0d0146;
        /**
         * @string/ppplugin_card_notfit_name_prompt
         */
        public static final int ppplugin_card_notfit_name_prompt = 0x7f0d0147;
        /**
         * @string/ppplugin_card_notfit_name_prompt_beijing_bank
         */
        public static final int ppplugin_card_notfit_name_prompt_beijing_bank = 0x7f0d0148;
        /**
         * @string/ppplugin_cardinfo_card_prompt_after
         */
        public static final int ppplugin_cardinfo_card_prompt_after = 0x7f0d0149;
        /**
         * @string/ppplugin_cardinfo_card_prompt_front
         */
        public static final int ppplugin_cardinfo_card_prompt_front = 0x7f0d014a;
        /**
         * @string/ppplugin_cardname_empty_prompt
         */
        public static final int ppplugin_cardname_empty_prompt = 0x7f0d014b;
        /**
         * @string/ppplugin_cardphonenum_empty_prompt
         */
        public static final int ppplugin_cardphonenum_empty_prompt = 0x7f0d014c;
        /**
         * @string/ppplugin_cardphonenum_error_prompt
         */
        public static final int ppplugin_cardphonenum_error_prompt = 0x7f0d014d;
        /**
         * @string/ppplugin_cardtail_prompt
         */
        public static final int ppplugin_cardtail_prompt = 0x7f0d014e;
        /**
         * @string/ppplugin_certno_empty_prompt
         */
        public static final int ppplugin_certno_empty_prompt = 0x7f0d014f;
        /**
         * @string/ppplugin_certno_error_prompt
         */
        public static final int ppplugin_certno_error_prompt = 0x7f0d0150;
        /**
         * @string/ppplugin_checkcard_fail_prompt
         */
        public static final int ppplugin_checkcard_fail_prompt = 0x7f0d0151;
        /**
         * @string/ppplugin_codepage_title
         */
        public static final int ppplugin_codepage_title = 0x7f0d0152;
        /**
         * @string/ppplugin_confirm_pwd_empty_prompt
         */
        public static final int ppplugin_confirm_pwd_empty_prompt = 0x7f0d0153;
        /**
         * @string/ppplugin_confirm_pwd_hint
         */
        public static final int ppplugin_confirm_pwd_hint = 0x7f0d0154;
        /**
         * @string/ppplugin_confirm_pwd_length_prompt
         */
        public static final int ppplugin_confirm_pwd_length_prompt = 0x7f0d0155;
        /**
         * @string/ppplugin_confirm_pwd_prompt
         */
        public static final int ppplugin_confirm_pwd_prompt = 0x7f0d0156;
        /**
         * @string/ppplugin_cvn2_empty_prompt
         */
        public static final int ppplugin_cvn2_empty_prompt = 0x7f0d0157;
        /**
         * @string/ppplugin_cvn2_length_error_prompt
         */
        public static final int ppplugin_cvn2_length_error_prompt = 0x7f0d0158;
        /**
         * @string/ppplugin_device_delete_prompt
         */
        public static final int ppplugin_device_delete_prompt = 0x7f0d0159;
        /**
         * @string/ppplugin_dialog_amount
         */
        public static final int ppplugin_dialog_amount = 0x7f0d015a;
        /**
         * @string/ppplugin_dialog_amount_description
         */
        public static final int ppplugin_dialog_amount_description = 0x7f0d015b;
        /**
         * @string/ppplugin_dialog_animation_click_title
         */
        public static final int ppplugin_dialog_animation_click_title = 0x7f0d015c;
        /**
         * @string/ppplugin_dialog_animation_click_title_desc
         */
        public static final int ppplugin_dialog_animation_click_title_desc = 0x7f0d015d;
        /**
         * @string/ppplugin_dialog_animation_click_title_end
         */
        public static final int ppplugin_dialog_animation_click_title_end = 0x7f0d015e;
        /**
         * @string/ppplugin_dialog_animation_click_title_start
         */
        public static final int ppplugin_dialog_animation_click_title_start = 0x7f0d015f;
        /**
         * @string/ppplugin_dialog_animation_title
         */
        public static final int ppplugin_dialog_animation_title = 0x7f0d0160;
        /**
         * @string/ppplugin_dialog_card
         */
        public static final int ppplugin_dialog_card = 0x7f0d0161;
        /**
         * @string/ppplugin_dialog_count_down
         */
        public static final int ppplugin_dialog_count_down = 0x7f0d0162;
        /**
         * @string/ppplugin_dialog_count_down_display
         */
        public static final int ppplugin_dialog_count_down_display = 0x7f0d0163;
        /**
         * @string/ppplugin_dialog_not_parkcard_hint
         */
        public static final int ppplugin_dialog_not_parkcard_hint = 0x7f0d0164;
        /**
         * @string/ppplugin_dialog_pay
         */
        public static final int ppplugin_dialog_pay = 0x7f0d0165;
        /**
         * @string/ppplugin_dialog_purse_app_not_installed_yiqianbao
         */
        public static final int ppplugin_dialog_purse_app_not_installed_yiqianbao = 0x7f0d0166;
        /**
         * @string/ppplugin_dialog_purse_bankcode_error
         */
        public static final int ppplugin_dialog_purse_bankcode_error = 0x7f0d0167;
        /**
         * @string/ppplugin_dialog_purse_not_get_pwdinfo_yiqianbao
         */
        public static final int ppplugin_dialog_purse_not_get_pwdinfo_yiqianbao = 0x7f0d0168;
        /**
         * @string/ppplugin_dialog_purse_not_right_yiqianbao
         */
        public static final int ppplugin_dialog_purse_not_right_yiqianbao = 0x7f0d0169;
        /**
         * @string/ppplugin_dialog_title
         */
        public static final int ppplugin_dialog_title = 0x7f0d016a;
        /**
         * @string/ppplugin_disable_coupon_prompt
         */
        public static final int ppplugin_disable_coupon_prompt = 0x7f0d016b;
        /**
         * @string/ppplugin_firstvisit_no_network_prompt
         */
        public static final int ppplugin_firstvisit_no_network_prompt = 0x7f0d016c;
        /**
         * @string/ppplugin_fittable_bankcardlist_title
         */
        public static final int ppplugin_fittable_bankcardlist_title = 0x7f0d016d;
        /**
         * @string/ppplugin_flag_dollar
         */
        public static final int ppplugin_flag_dollar = 0x7f0d016e;
        /**
         * @string/ppplugin_flag_rmb
         */
        public static final int ppplugin_flag_rmb = 0x7f0d016f;
        /**
         * @string/ppplugin_forget_password_prompt
         */
        public static final int ppplugin_forget_password_prompt = 0x7f0d0170;
        /**
         * @string/ppplugin_forget_pos_password_prompt
         */
        public static final int ppplugin_forget_pos_password_prompt = 0x7f0d0171;
        /**
         * @string/ppplugin_forgetpwd_prompt
         */
        public static final int ppplugin_forgetpwd_prompt = 0x7f0d0172;
        /**
         * @string/ppplugin_get_prompt
         */
        public static final int ppplugin_get_prompt = 0x7f0d0173;
        /**
         * @string/ppplugin_get_smsverify_fail
         */
        public static final int ppplugin_get_smsverify_fail = 0x7f0d0174;
        /**
         * @string/ppplugin_get_smsverify_ok
         */
        public static final int ppplugin_get_smsverify_ok = 0x7f0d0175;
        /**
         * @string/ppplugin_getsmscode_ok_prompt
         */
        public static final int ppplugin_getsmscode_ok_prompt = 0x7f0d0176;
        /**
         * @string/ppplugin_getstringcode_error_prompt
         */
        public static final int ppplugin_getstringcode_error_prompt = 0x7f0d0177;
        /**
         * @string/ppplugin_giveup_pay_prompt
         */
        public static final int ppplugin_giveup_pay_prompt = 0x7f0d0178;
        /**
         * @string/ppplugin_gotoset_network_prompt
         */
        public static final int ppplugin_gotoset_network_prompt = 0x7f0d0179;
        /**
         * @string/ppplugin_idverify_new_register
         */
        public static final int ppplugin_idverify_new_register = 0x7f0d017a;
        /**
         * @string/ppplugin_idverify_title
         */
        public static final int ppplugin_idverify_title = 0x7f0d017b;
        /**
         * @string/ppplugin_if_giveup_app_or_bindcard_prompt
         */
        public static final int ppplugin_if_giveup_app_or_bindcard_prompt = 0x7f0d017c;
        /**
         * @string/ppplugin_if_giveup_app_prompt
         */
        public static final int ppplugin_if_giveup_app_prompt = 0x7f0d017d;
        /**
         * @string/ppplugin_if_giveup_bindcard
         */
        public static final int ppplugin_if_giveup_bindcard = 0x7f0d017e;
        /**
         * @string/ppplugin_if_giveup_pay
         */
        public static final int ppplugin_if_giveup_pay = 0x7f0d017f;
        /**
         * @string/ppplugin_if_giveup_pay_prompt
         */
        public static final int ppplugin_if_giveup_pay_prompt = 0x7f0d0180;
        /**
         * @string/ppplugin_input_agreement_and_read_check_prompt
         */
        public static final int ppplugin_input_agreement_and_read_check_prompt = 0x7f0d0181;
        /**
         * @string/ppplugin_input_agreement_check_prompt
         */
        public static final int ppplugin_input_agreement_check_prompt = 0x7f0d0182;
        /**
         * @string/ppplugin_input_agreement_link_prompt
         */
        public static final int ppplugin_input_agreement_link_prompt = 0x7f0d0183;
        /**
         * @string/ppplugin_input_agreement_link_prompt_customer_equity
         */
        public static final int ppplugin_input_agreement_link_prompt_customer_equity = 0x7f0d0184;
        /**
         * @string/ppplugin_input_agreement_link_prompt_qmf_account_pay
         */
        public static final int ppplugin_input_agreement_link_prompt_qmf_account_pay = 0x7f0d0185;
        /**
         * @string/ppplugin_input_agreement_link_prompt_ums_private
         */
        public static final int ppplugin_input_agreement_link_prompt_ums_private = 0x7f0d0186;
        /**
         * @string/ppplugin_input_bankcard_mobile_hint
         */
        public static final int ppplugin_input_bankcard_mobile_hint = 0x7f0d0187;
        /**
         * @string/ppplugin_input_cardinfo_cardcvn2_input_prompt
         */
        public static final int ppplugin_input_cardinfo_cardcvn2_input_prompt = 0x7f0d0188;
        /**
         * @string/ppplugin_input_cardinfo_cardcvn2_prompt
         */
        public static final int ppplugin_input_cardinfo_cardcvn2_prompt = 0x7f0d0189;
        /**
         * @string/ppplugin_input_cardinfo_cardpwd_hint
         */
        public static final int ppplugin_input_cardinfo_cardpwd_hint = 0x7f0d018a;
        /**
         * @string/ppplugin_input_cardinfo_cardpwd_prompt
         */
        public static final int ppplugin_input_cardinfo_cardpwd_prompt = 0x7f0d018b;
        /**
         * @string/ppplugin_input_cardinfo_cardtype_prompt
         */
        public static final int ppplugin_input_cardinfo_cardtype_prompt = 0x7f0d018c;
        /**
         * @string/ppplugin_input_cardinfo_certid_hint
         */
        public static final int ppplugin_input_cardinfo_certid_hint = 0x7f0d018d;
        /**
         * @string/ppplugin_input_cardinfo_certid_prompt
         */
        public static final int ppplugin_input_cardinfo_certid_prompt = 0x7f0d018e;
        /**
         * @string/ppplugin_input_cardinfo_phonenum_hint
         */
        public static final int ppplugin_input_cardinfo_phonenum_hint = 0x7f0d018f;
        /**
         * @string/ppplugin_input_cardinfo_phonenum_prompt
         */
        public static final int ppplugin_input_cardinfo_phonenum_prompt = 0x7f0d0190;
        /**
         * @string/ppplugin_input_cardinfo_title
         */
        public static final int ppplugin_input_cardinfo_title = 0x7f0d0191;
        /**
         * @string/ppplugin_input_cardinfo_username_hint
         */
        public static final int ppplugin_input_cardinfo_username_hint = 0x7f0d0192;
        /**
         * @string/ppplugin_input_cardinfo_username_prompt
         */
        public static final int ppplugin_input_cardinfo_username_prompt = 0x7f0d0193;
        /**
         * @string/ppplugin_input_cardinfo_validatetime_hint
         */
        public static final int ppplugin_input_cardinfo_validatetime_hint = 0x7f0d0194;
        /**
         * @string/ppplugin_input_cardinfo_validatetime_month_prompt
         */
        public static final int ppplugin_input_cardinfo_validatetime_month_prompt = 0x7f0d0195;
        /**
         * @string/ppplugin_input_cardinfo_validatetime_prompt
         */
        public static final int ppplugin_input_cardinfo_validatetime_prompt = 0x7f0d0196;
        /**
         * @string/ppplugin_input_cardinfo_validatetime_year_prompt
         */
        public static final int ppplugin_input_cardinfo_validatetime_year_prompt = 0x7f0d0197;
        /**
         * @string/ppplugin_input_quickpayagreement_link_prompt
         */
        public static final int ppplugin_input_quickpayagreement_link_prompt = 0x7f0d0198;
        /**
         * @string/ppplugin_input_smscode_title
         */
        public static final int ppplugin_input_smscode_title = 0x7f0d0199;
        /**
         * @string/ppplugin_inputcard_service_activation_hint
         */
        public static final int ppplugin_inputcard_service_activation_hint = 0x7f0d019a;
        /**
         * @string/ppplugin_inputcard_service_activation_huaxia_hint
         */
        public static final int ppplugin_inputcard_service_activation_huaxia_hint = 0x7f0d019b;
        /**
         * @string/ppplugin_inputcard_service_activation_url
         */
        public static final int ppplugin_inputcard_service_activation_url = 0x7f0d019c;
        /**
         * @string/ppplugin_inputcardinfo_error_prompt
         */
        public static final int ppplugin_inputcardinfo_error_prompt = 0x7f0d019d;
        /**
         * @string/ppplugin_inputpaypwd_pos_prompt
         */
        public static final int ppplugin_inputpaypwd_pos_prompt = 0x7f0d019e;
        /**
         * @string/ppplugin_inputpaypwd_prompt
         */
        public static final int ppplugin_inputpaypwd_prompt = 0x7f0d019f;
        /**
         * @string/ppplugin_inputpwddialog_accbalance_prompt
         */
        public static final int ppplugin_inputpwddialog_accbalance_prompt = 0x7f0d01a0;
        /**
         * @string/ppplugin_inputpwddialog_coupon_prompt
         */
        public static final int ppplugin_inputpwddialog_coupon_prompt = 0x7f0d01a1;
        /**
         * @string/ppplugin_inputpwddialog_title_prompt
         */
        public static final int ppplugin_inputpwddialog_title_prompt = 0x7f0d01a2;
        /**
         * @string/ppplugin_inputpwddialog_title_pwd
         */
        public static final int ppplugin_inputpwddialog_title_pwd = 0x7f0d01a3;
        /**
         * @string/ppplugin_inputpwddialog_title_pwd_yiqianbao
         */
        public static final int ppplugin_inputpwddialog_title_pwd_yiqianbao = 0x7f0d01a4;
        /**
         * @string/ppplugin_inputpwddialog_title_verify
         */
        public static final int ppplugin_inputpwddialog_title_verify = 0x7f0d01a5;
        /**
         * @string/ppplugin_inputpwddialog_update_seed_prompt
         */
        public static final int ppplugin_inputpwddialog_update_seed_prompt = 0x7f0d01a6;
        /**
         * @string/ppplugin_microfreepwd_amount_prompt
         */
        public static final int ppplugin_microfreepwd_amount_prompt = 0x7f0d01a7;
        /**
         * @string/ppplugin_microfreepwd_pay_prompt
         */
        public static final int ppplugin_microfreepwd_pay_prompt = 0x7f0d01a8;
        /**
         * @string/ppplugin_microfreepwd_prompt
         */
        public static final int ppplugin_microfreepwd_prompt = 0x7f0d01a9;
        /**
         * @string/ppplugin_microfreepwd_switchoff
         */
        public static final int ppplugin_microfreepwd_switchoff = 0x7f0d01aa;
        /**
         * @string/ppplugin_microfreepwd_switchon
         */
        public static final int ppplugin_microfreepwd_switchon = 0x7f0d01ab;
        /**
         * @string/ppplugin_microfreepwd_use_prompt
         */
        public static final int ppplugin_microfreepwd_use_prompt = 0x7f0d01ac;
    }
}
