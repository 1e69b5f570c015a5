/*
 * Holds the integer identifiers that Android code passes to calls such as findViewById to reach
 * items declared in resource files. Every field is a static final int that callers only read, and
 * no field is ever changed. Every value keeps 0x7f07 in its upper 16 bits, so only the lower 16
 * bits tell entries apart. The Java compiler copies each constant into every class that uses it,
 * so a changed number only reaches callers once they are rebuilt.
 */
package com.drameno.publicpho;

/**
 * The class is final and holds only static constants, so nothing extends it and an instance would
 * carry no state. Each field is set from a literal, which makes it a compile-time constant. That
 * is why these names also work as switch case labels in callers.
 */
public final class R$id
{

    /**
     * Fields are listed in alphabetical order by name, not by value, so a field's position tells
     * nothing about its number. For example, abs__action_bar is 0x7f070044, while the next field,
     * abs__action_bar_container, is 0x7f070043, one lower. The low half 0x0044 equals 68, and that
     * low half is what separates this entry from its neighbours.
     */
    public static final int abs__action_bar = 0x7f070044;
    public static final int abs__action_bar_container = 0x7f070043;
    public static final int abs__action_bar_subtitle = 0x7f070035;
    public static final int abs__action_bar_title = 0x7f070034;
    public static final int abs__action_context_bar = 0x7f070045;
    /**
     * abs__action_menu_divider and abs__action_menu_presenter take the adjacent low halves 0x000c
     * and 0x000d, right after abs__home at 0x000a and abs__up at 0x000b. So small numbers are
     * scattered across the alphabetical list rather than gathered at its top.
     */
    public static final int abs__action_menu_divider = 0x7f07000c;
    public static final int abs__action_menu_presenter = 0x7f07000d;
    public static final int abs__action_mode_bar = 0x7f070049;
    public static final int abs__action_mode_bar_stub = 0x7f070048;
    public static final int abs__action_mode_close_button = 0x7f070038;
    public static final int abs__activity_chooser_view_content = 0x7f070039;
    public static final int abs__checkbox = 0x7f070040;
    public static final int abs__content = 0x7f070046;
    public static final int abs__default_activity_button = 0x7f07003c;
    public static final int abs__expand_activities_button = 0x7f07003a;
    public static final int abs__home = 0x7f07000a;
    public static final int abs__icon = 0x7f07003e;
    public static final int abs__image = 0x7f07003b;
    public static final int abs__imageButton = 0x7f070036;
    public static final int abs__list_item = 0x7f07003d;
    public static final int abs__progress_circular = 0x7f07000e;
    public static final int abs__progress_horizontal = 0x7f07000f;
    public static final int abs__radio = 0x7f070041;
    /**
     * The search entries form one unbroken numeric run from 0x004b (abs__search_bar) to 0x0055
     * (abs__search_voice_btn). abs__submit_area at 0x0053 fills one slot inside it, so
     * alphabetical and numeric order disagree even within this run.
     */
    public static final int abs__search_badge = 0x7f07004c;
    public static final int abs__search_bar = 0x7f07004b;
    public static final int abs__search_button = 0x7f07004d;
    public static final int abs__search_close_btn = 0x7f070052;
    public static final int abs__search_edit_frame = 0x7f07004e;
    public static final int abs__search_go_btn = 0x7f070054;
    public static final int abs__search_mag_icon = 0x7f07004f;
    public static final int abs__search_plate = 0x7f070050;
    public static final int abs__search_src_text = 0x7f070051;
    public static final int abs__search_voice_btn = 0x7f070055;
    public static final int abs__shortcut = 0x7f070042;
    public static final int abs__split_action_bar = 0x7f070047;
    public static final int abs__submit_area = 0x7f070053;
    public static final int abs__textButton = 0x7f070037;
    public static final int abs__title = 0x7f07003f;
    public static final int abs__up = 0x7f07000b;
    /**
     * Names without a prefix begin here and mix camelCase (acceptButton) with underscores
     * (app_detail_page). Callers must use each spelling exactly as written. A misspelled name
     * fails at compile time, not at runtime, because the field name is the only handle Java
     * offers.
     */
    public static final int acceptButton = 0x7f0700fa;
    public static final int address = 0x7f0700b9;
    public static final int alertDialogBody = 0x7f07009d;
    public static final int allowNotify = 0x7f07002d;
    public static final int allowShowPic = 0x7f07002f;
    public static final int appBrowseView = 0x7f0700ad;
    public static final int app_detail_page = 0x7f0700fb;
    /**
     * A shared prefix does not mean a shared numeric range. area, area_line and area_tips sit at
     * 0x0133 to 0x0135, while area_address and the area_house_ entries sit between 0x0057 and
     * 0x005f. Grouping by name and grouping by value therefore give different sets.
     */
    public static final int area = 0x7f070133;
    public static final int area_address = 0x7f07005f;
    public static final int area_house_icon = 0x7f070057;
    public static final int area_house_price = 0x7f070059;
    public static final int area_house_price_lly = 0x7f070058;
    public static final int area_house_title = 0x7f07005b;
    public static final int area_house_use = 0x7f07005c;
    public static final int area_info = 0x7f0700ea;
    public static final int area_info_image = 0x7f0700e9;
    public static final int area_info_layout = 0x7f0700e8;
    public static final int area_line = 0x7f070134;
    public static final int area_rent_house_count = 0x7f07005e;
    public static final int area_second_house_count = 0x7f07005d;
    public static final int area_tips = 0x7f070135;
    public static final int avg_price = 0x7f0700ed;
    public static final int avg_price_layout = 0x7f0700eb;
    public static final int avg_price_title = 0x7f0700ec;
    /**
     * back_button and back_sign are one apart, 0x01a2 and 0x01a3, near the top of the range.
     */
    public static final int back_button = 0x7f0701a2;
    public static final int back_sign = 0x7f0701a3;
    public static final int badnessRadioGroup = 0x7f07018a;
    public static final int baidu_map = 0x7f0700ce;
    public static final int bold = 0x7f070024;
    /**
     * broker_icon (0x0067), broker_name (0x0068), broker_store (0x0069) and broker_operate_range
     * (0x006a) are consecutive. broker_phone (0x00cb) and broker_store_phone (0x00e1) are close in
     * spelling but far apart in value, so writing one name for the other reaches a different entry
     * with no error.
     */
    public static final int broker_detail_image = 0x7f0700df;
    public static final int broker_icon = 0x7f070067;
    public static final int broker_info = 0x7f0700e0;
    public static final int broker_layout = 0x7f070066;
    public static final int broker_name = 0x7f070068;
    public static final int broker_operate_range = 0x7f07006a;
    public static final int broker_phone = 0x7f0700cb;
    public static final int broker_phone_image = 0x7f0700ca;
    public static final int broker_phone_layout = 0x7f0700c9;
    public static final int broker_store = 0x7f070069;
    public static final int broker_store_phone = 0x7f0700e1;
    public static final int broker_title_band = 0x7f070065;
    public static final int build_time = 0x7f0700bb;
    public static final int building_type = 0x7f0700ba;
    /**
     * calculator_commercial_loan (0x007f) and calculator_reserve_loan (0x0086) bracket the
     * commercial_loan and reserve_loan entries, which fill 0x0080 to 0x0085 in between.
     */
    public static final int calculator_commercial_loan = 0x7f07007f;
    public static final int calculator_reserve_loan = 0x7f070086;
    public static final int cancelButton = 0x7f0700f9;
    /**
     * cancle (0x00a6) and cancelButton (0x00f9) are separate entries. The compiler accepts either
     * name, so a call that names the wrong one still builds and silently targets the other number.
     */
    public static final int cancle = 0x7f0700a6;
    public static final int chart_view = 0x7f0700ee;
    public static final int check_house_commit = 0x7f07014c;
    public static final int check_version = 0x7f070030;
    public static final int clear_all_btn = 0x7f07009c;
    public static final int close_btn = 0x7f070122;
    public static final int commercial_loan = 0x7f070085;
    public static final int commercial_loan_title = 0x7f070083;
    public static final int commercial_loan_unit = 0x7f070084;
    public static final int commit_picture = 0x7f070121;
    public static final int concreteContentAreaLayout = 0x7f07009f;
    public static final int configSwitch = 0x7f0700b1;
    public static final int configTitleLabel = 0x7f0700b0;
    public static final int connector = 0x7f07014e;
    public static final int connector_line = 0x7f07014f;
    public static final int connector_name = 0x7f070150;
    public static final int decoration = 0x7f070163;
    public static final int decoration_line = 0x7f070164;
    public static final int decoration_tips = 0x7f070165;
    /**
     * delete (0x00a7) and deleterious (0x018e) share a leading spelling but are unrelated entries,
     * far apart in value.
     */
    public static final int delete = 0x7f0700a7;
    public static final int deleterious = 0x7f07018e;
    public static final int depute_handle = 0x7f0701ad;
    public static final int depute_next = 0x7f0701ab;
    public static final int depute_price = 0x7f0701aa;
    public static final int depute_store = 0x7f0701ac;
    public static final int depute_title = 0x7f0701a9;
    public static final int desc = 0x7f070120;
    public static final int description = 0x7f0700be;
    public static final int description_line = 0x7f07016c;
    /**
     * The detail_ entries are spread out: detail_collect_btn through detail_buildingType cover
     * 0x00bf to 0x00c8, while detail_price_calculator, detail_price_unit and
     * detail_area_price_unit sit at 0x00e5 to 0x00e7. Neither the prefix nor the alphabetical
     * order predicts which block an entry falls in.
     */
    public static final int detail_area_price_unit = 0x7f0700e7;
    public static final int detail_buildingType = 0x7f0700c8;
    public static final int detail_collect_btn = 0x7f0700c0;
    public static final int detail_decoration = 0x7f0700c7;
    public static final int detail_orientation = 0x7f0700c5;
    public static final int detail_price = 0x7f0700c2;
    public static final int detail_price_calculator = 0x7f0700e5;
    public static final int detail_price_unit = 0x7f0700e6;
    public static final int detail_share_btn = 0x7f0700bf;
    public static final int detail_size = 0x7f0700c3;
    public static final int detail_storey = 0x7f0700c6;
    public static final int detail_struct = 0x7f0700c4;
    public static final int detail_title = 0x7f0700c1;
    public static final int detail_title_band = 0x7f0700fc;
    public static final int developer = 0x7f0700bc;
    /**
     * The dialog-related entries fill 0x009d to 0x00a5 without a gap, from alertDialogBody
     * (0x009d) through dialog_title (0x009e), dialogContentFrame (0x00a1) and dialog_btn_layout
     * (0x00a2) to positiveBtn (0x00a5). In the alphabetical list, however, these names are
     * scattered from the a's to the p's.
     */
    public static final int dialogContentFrame = 0x7f0700a1;
    public static final int dialogMessageInfoLabel = 0x7f0700a0;
    public static final int dialog_btn_layout = 0x7f0700a2;
    public static final int dialog_title = 0x7f07009e;
    public static final int disableHome = 0x7f070009;
    public static final int edit_query = 0x7f07004a;
    public static final int emptyViewText = 0x7f070113;
    public static final int empty_load_image = 0x7f070112;
    public static final int eroticism = 0x7f07018b;
    public static final int establish_time = 0x7f070199;
    public static final int evaluate = 0x7f070197;
    /**
     * filter_area (0x00aa), filter_price (0x00ab) and filter_more (0x00ac) are consecutive in that
     * order. Each has a _lly and _listView entry further on at 0x00ef to 0x00f6, with a
     * _subListView for area and more.
     */
    public static final int filter_area = 0x7f0700aa;
    public static final int filter_area_listView = 0x7f0700f0;
    public static final int filter_area_lly = 0x7f0700ef;
    public static final int filter_area_subListView = 0x7f0700f1;
    public static final int filter_more = 0x7f0700ac;
    public static final int filter_more_listView = 0x7f0700f5;
    public static final int filter_more_lly = 0x7f0700f4;
    public static final int filter_more_subListView = 0x7f0700f6;
    public static final int filter_price = 0x7f0700ab;
    public static final int filter_price_listView = 0x7f0700f3;
    public static final int filter_price_lly = 0x7f0700f2;
    public static final int first_month_layout = 0x7f070094;
    public static final int floor = 0x7f07015e;
    public static final int floor_line = 0x7f07015f;
    public static final int floor_tips = 0x7f070160;
    /**
     * funLayout (0x01a4), funLayout_left (0x01a6) and funLayout_right (0x01a7) are near one
     * another, but funLayout_search (0x0062) lies far lower. The shared name does not keep the
     * four together numerically.
     */
    public static final int funLayout = 0x7f0701a4;
    public static final int funLayout_left = 0x7f0701a6;
    public static final int funLayout_right = 0x7f0701a7;
    public static final int funLayout_search = 0x7f070062;
    public static final int func_list = 0x7f0700ae;
    public static final int header_search_btn = 0x7f070029;
    public static final int header_search_top = 0x7f0700a9;
    /**
     * Ten entries hold the low halves 0x0000 to 0x0009 in an unbroken run: wrap_content, normal,
     * listMode, tabMode, useLogo, showHome, homeAsUp, showTitle, showCustom, disableHome. homeAsUp
     * is 0x0006, sixth after wrap_content at 0x0000.
     */
    public static final int homeAsUp = 0x7f070006;
    public static final int home_area = 0x7f07010d;
    public static final int home_bus_rent_house_broker = 0x7f07010f;
    public static final int home_bus_rent_house_self = 0x7f070110;
    public static final int home_rent_house = 0x7f07010c;
    public static final int home_second_house = 0x7f07010b;
    public static final int home_second_house_sell = 0x7f07010e;
    public static final int houseDescription = 0x7f07018f;
    public static final int house_count = 0x7f07019c;
    public static final int house_info = 0x7f07014d;
    public static final int house_price = 0x7f070176;
    /**
     * id_houseroom, id_saloon, id_toilet and id_balcony take the consecutive values 0x019d to
     * 0x01a0. id_floor (0x00f7) and id_totle (0x00f8) form a separate pair much lower down.
     */
    public static final int id_balcony = 0x7f0701a0;
    public static final int id_floor = 0x7f0700f7;
    public static final int id_houseroom = 0x7f07019d;
    public static final int id_saloon = 0x7f07019e;
    public static final int id_select_mortgage = 0x7f070111;
    public static final int id_toilet = 0x7f07019f;
    public static final int id_totle = 0x7f0700f8;
    public static final int infoOperating = 0x7f070116;
    public static final int inner_scroll_view = 0x7f07015c;
    public static final int italic = 0x7f070025;
    public static final int itemIcon = 0x7f07011f;
    public static final int key_word_editor = 0x7f070064;
    public static final int last_month_layout = 0x7f070097;
    public static final int lbs_address = 0x7f0700cd;
    public static final int like_house_count_layout = 0x7f0700d5;
    public static final int like_house_counts = 0x7f0700d7;
    public static final int like_house_counts_image = 0x7f0700d6;
    public static final int listMode = 0x7f070002;
    public static final int load_total_text = 0x7f070088;
    public static final int load_total_title = 0x7f070087;
    public static final int loading_tips = 0x7f070115;
    public static final int loan_limit = 0x7f070077;
    public static final int loan_limit_title = 0x7f070075;
    public static final int loan_limit_unit = 0x7f070076;
    public static final int login = 0x7f070105;
    public static final int login_title_band = 0x7f0700ff;
    public static final int main_frame_bg = 0x7f07002a;
    public static final int main_func_list = 0x7f070107;
    public static final int main_page_btn = 0x7f070108;
    public static final int manageFee = 0x7f0700bd;
    public static final int map_layout = 0x7f0700cc;
    /**
     * The four mode_ entries are consecutive in value order width 0x001d, height 0x001e,
     * self_adaption 0x001f, ratio_height 0x0020, which differs from the alphabetical order they
     * appear in.
     */
    public static final int mode_height = 0x7f07001e;
    public static final int mode_ratio_height = 0x7f070020;
    public static final int mode_self_adaption = 0x7f07001f;
    public static final int mode_width = 0x7f07001d;
    public static final int monospace = 0x7f070023;
    /**
     * The mui entries form two separate clusters. One runs from 0x0010 (mui__delay_load_more_info)
     * to 0x001c (mui__pull_down_recovery_status) and includes mui_load_view_id and
     * mui_load_wait_button_id. The other runs from 0x0117 (mui_pinnedItem) to 0x011d
     * (mui__refresh_progress). Names with one underscore after mui and names with two are both
     * present and are distinct fields.
     */
    public static final int mui__arrow_image_view = 0x7f07011c;
    public static final int mui__contentFrame = 0x7f070016;
    public static final int mui__delay_flush_view = 0x7f070013;
    public static final int mui__delay_load_more_info = 0x7f070010;
    public static final int mui__grid_view_header = 0x7f070015;
    public static final int mui__handle_refresh_data = 0x7f07001b;
    public static final int mui__header_text = 0x7f070118;
    public static final int mui__loadable_list_id = 0x7f070011;
    public static final int mui__mm_update_load_state_id = 0x7f070012;
    public static final int mui__pinned_item_id = 0x7f070017;
    public static final int mui__pull_down_recovery_status = 0x7f07001c;
    public static final int mui__refresh_desc = 0x7f07011a;
    public static final int mui__refresh_progress = 0x7f07011d;
    public static final int mui__refresh_update_time = 0x7f07011b;
    public static final int mui__tip_loading_text_id = 0x7f070014;
    public static final int mui__update_refresh_status = 0x7f07001a;
    public static final int mui_load_view_id = 0x7f070018;
    public static final int mui_load_wait_button_id = 0x7f070019;
    public static final int mui_pinnedItem = 0x7f070117;
    /**
     * The three nav_ entries run backwards relative to their listing: nav_second_house is 0x0026,
     * nav_rent_house is 0x0027 and nav_area_house is 0x0028.
     */
    public static final int nav_area_house = 0x7f070028;
    public static final int nav_rent_house = 0x7f070027;
    public static final int nav_second_house = 0x7f070026;
    /**
     * negativeBtn, neutralBtn and positiveBtn are consecutive at 0x00a3, 0x00a4 and 0x00a5,
     * directly after dialog_btn_layout at 0x00a2.
     */
    public static final int negativeBtn = 0x7f0700a3;
    public static final int neutralBtn = 0x7f0700a4;
    public static final int normal = 0x7f070001;
    public static final int opreate_range = 0x7f070196;
    public static final int password = 0x7f070104;
    public static final int password_forget = 0x7f070106;
    public static final int password_lly = 0x7f070103;
    public static final int phone = 0x7f070151;
    public static final int phoneNum = 0x7f0700fe;
    public static final int phoneNumLly = 0x7f0700fd;
    public static final int phone_line = 0x7f070152;
    public static final int phone_number = 0x7f070153;
    public static final int pictrue_select_layout = 0x7f07016f;
    public static final int picture_galley = 0x7f070170;
    public static final int positiveBtn = 0x7f0700a5;
    public static final int preview_icon = 0x7f070125;
    public static final int preview_view_layout = 0x7f070123;
    public static final int preview_word = 0x7f070124;
    public static final int price = 0x7f070138;
    public static final int price_line = 0x7f070139;
    public static final int price_tips = 0x7f07013a;
    public static final int progressBar = 0x7f070114;
    public static final int quality = 0x7f070198;
    public static final int query_verification = 0x7f070156;
    public static final int rate_mode = 0x7f07007d;
    public static final int rate_mode_tips = 0x7f07007c;
    public static final int rate_mode_title = 0x7f07007b;
    public static final int rebarbative = 0x7f07018d;
    public static final int refreshDescLayout = 0x7f070119;
    public static final int register_get_yzm = 0x7f070128;
    public static final int register_yzm = 0x7f070127;
    public static final int register_yzm_lly = 0x7f070126;
    public static final int rent_house_address = 0x7f070130;
    public static final int rent_house_check = 0x7f070056;
    public static final int rent_house_count = 0x7f0700b8;
    public static final int rent_house_count_image = 0x7f0700b7;
    public static final int rent_house_detail = 0x7f070131;
    public static final int rent_house_icon = 0x7f07012b;
    public static final int rent_house_icon_lly = 0x7f07012a;
    public static final int rent_house_layout = 0x7f0700b6;
    public static final int rent_house_price = 0x7f07012e;
    public static final int rent_house_price_lly = 0x7f07012d;
    public static final int rent_house_price_unit = 0x7f07005a;
    public static final int rent_house_puttype = 0x7f07012c;
    public static final int rent_house_title = 0x7f07012f;
    /**
     * The rental_house_ entries cover scattered values, from 0x006e to 0x0070 for the image and
     * layout entries up to 0x0170 for the picture entries. rental_house_ and rent_house_ are
     * distinct prefixes with unrelated numbers, so the two must not be swapped.
     */
    public static final int rental_house = 0x7f070070;
    public static final int rental_house_area = 0x7f070136;
    public static final int rental_house_area_lly = 0x7f070132;
    public static final int rental_house_decoration = 0x7f070166;
    public static final int rental_house_decoration_lly = 0x7f070162;
    public static final int rental_house_description = 0x7f07016d;
    public static final int rental_house_description_lly = 0x7f07016b;
    public static final int rental_house_floor = 0x7f070161;
    public static final int rental_house_floor_lly = 0x7f07015d;
    public static final int rental_house_image = 0x7f07006f;
    public static final int rental_house_layout = 0x7f07006e;
    public static final int rental_house_picture_lly = 0x7f07016e;
    public static final int rental_house_price = 0x7f07013b;
    public static final int rental_house_price_lly = 0x7f070137;
    public static final int rental_house_rental_commit = 0x7f07014b;
    public static final int rental_house_rental_type = 0x7f07014a;
    public static final int rental_house_size = 0x7f070140;
    public static final int rental_house_size_lly = 0x7f07013c;
    public static final int rental_house_struct = 0x7f070145;
    public static final int rental_house_struct_lly = 0x7f070141;
    public static final int rental_house_title = 0x7f07016a;
    public static final int rental_house_title_lly = 0x7f070167;
    public static final int rental_house_type_lly = 0x7f070146;
    public static final int rental_title = 0x7f070168;
    public static final int rental_title_line = 0x7f070169;
    public static final int rental_type = 0x7f070147;
    public static final int rental_type_line = 0x7f070148;
    public static final int rental_type_tips = 0x7f070149;
    /**
     * The repay_ title/text pairs are adjacent, with title one below text. For example,
     * repay_fisrt_month_title is 0x0095 and repay_fisrt_month_text is 0x0096, and the same pattern
     * holds for total (0x008e/0x008f) and interest (0x0090/0x0091).
     */
    public static final int repay_fisrt_month_text = 0x7f070096;
    public static final int repay_fisrt_month_title = 0x7f070095;
    public static final int repay_interest_text = 0x7f070091;
    public static final int repay_interest_title = 0x7f070090;
    public static final int repay_lase_month_text = 0x7f070099;
    public static final int repay_lase_month_title = 0x7f070098;
    public static final int repay_mode = 0x7f070074;
    public static final int repay_mode_tips = 0x7f070073;
    public static final int repay_mode_title = 0x7f070072;
    public static final int repay_month_text = 0x7f070093;
    public static final int repay_month_title = 0x7f070092;
    public static final int repay_one_month_text = 0x7f07009b;
    public static final int repay_one_month_title = 0x7f07009a;
    public static final int repay_total_text = 0x7f07008f;
    public static final int repay_total_title = 0x7f07008e;
    public static final int repay_year_count = 0x7f07007a;
    public static final int repay_year_count_tips = 0x7f070079;
    public static final int repay_year_count_title = 0x7f070078;
    public static final int report = 0x7f0700e4;
    public static final int reportYzm = 0x7f070193;
    public static final int report_commit = 0x7f070194;
    public static final int report_get_yzm = 0x7f070192;
    public static final int report_handle = 0x7f0701c0;
    public static final int report_time = 0x7f0701bf;
    public static final int report_title = 0x7f0701be;
    /**
     * reserve2_rate_layout, reserve2_rate_title and reserve2_rate_text are 0x008b, 0x008c and
     * 0x008d. They directly follow reserve_rate_title (0x0089) and reserve_rate_text (0x008a).
     */
    public static final int reserve2_rate_layout = 0x7f07008b;
    public static final int reserve2_rate_text = 0x7f07008d;
    public static final int reserve2_rate_title = 0x7f07008c;
    public static final int reserve_loan = 0x7f070082;
    public static final int reserve_loan_rate = 0x7f07007e;
    public static final int reserve_loan_title = 0x7f070080;
    public static final int reserve_loan_unit = 0x7f070081;
    public static final int reserve_rate_text = 0x7f07008a;
    public static final int reserve_rate_title = 0x7f070089;
    public static final int same_second_house = 0x7f0700d2;
    public static final int same_second_house_image = 0x7f0700d0;
    public static final int same_second_house_layout = 0x7f0700cf;
    public static final int same_second_house_title = 0x7f0700d1;
    /**
     * sans, serif, monospace, bold and italic hold the consecutive low halves 0x0021 to 0x0025 in
     * that order, which is not their alphabetical order.
     */
    public static final int sans = 0x7f070021;
    public static final int screenshot_frame = 0x7f0700b2;
    public static final int searchNoteText = 0x7f070171;
    public static final int search_back = 0x7f070061;
    public static final int search_clear = 0x7f070063;
    public static final int search_head = 0x7f070060;
    public static final int search_note_top = 0x7f070174;
    public static final int search_note_top_rly = 0x7f070173;
    public static final int search_page_btn = 0x7f070109;
    public static final int search_title_band = 0x7f070071;
    public static final int search_type = 0x7f070172;
    /**
     * The second_house_ entries span from 0x006b (second_house_layout) to 0x01a8
     * (second_house_check). Entries such as second_house_count (0x00b5) and second_house_counts
     * (0x00d4) differ by one letter, so a typo between them still compiles.
     */
    public static final int second_house = 0x7f07006d;
    public static final int second_house_address = 0x7f070178;
    public static final int second_house_area = 0x7f07017b;
    public static final int second_house_area_lly = 0x7f07017a;
    public static final int second_house_change = 0x7f070185;
    public static final int second_house_check = 0x7f0701a8;
    public static final int second_house_commit = 0x7f070184;
    public static final int second_house_count = 0x7f0700b5;
    public static final int second_house_count_image = 0x7f0700b4;
    public static final int second_house_count_layout = 0x7f0700d3;
    public static final int second_house_counts = 0x7f0700d4;
    public static final int second_house_detail = 0x7f070179;
    public static final int second_house_icon = 0x7f070175;
    public static final int second_house_image = 0x7f07006c;
    public static final int second_house_layout = 0x7f07006b;
    public static final int second_house_price = 0x7f07017d;
    public static final int second_house_price_lly = 0x7f07017c;
    public static final int second_house_sell_commit = 0x7f070182;
    public static final int second_house_size = 0x7f07017f;
    public static final int second_house_size_lly = 0x7f07017e;
    public static final int second_house_struct = 0x7f070181;
    public static final int second_house_struct_lly = 0x7f070180;
    public static final int second_house_title = 0x7f070177;
    public static final int select_store_count = 0x7f070187;
    public static final int serif = 0x7f070022;
    public static final int showCustom = 0x7f070008;
    public static final int showHome = 0x7f070005;
    public static final int showTitle = 0x7f070007;
    public static final int size = 0x7f07013d;
    public static final int size_line = 0x7f07013e;
    public static final int size_tips = 0x7f07013f;
    public static final int sliding_item = 0x7f07011e;
    /**
     * The store_ entries are spread between 0x00d8 (store_broker_layout) and 0x019b
     * (store_oprate_title). stroe_detail_image (0x00db) is spelled differently from the rest and
     * sorts after them alphabetically, yet its value lies among theirs.
     */
    public static final int store_belong = 0x7f0700e2;
    public static final int store_broker_layout = 0x7f0700d8;
    public static final int store_icon = 0x7f0700da;
    public static final int store_info = 0x7f070183;
    public static final int store_layout = 0x7f0700d9;
    public static final int store_list_layout = 0x7f070188;
    public static final int store_name = 0x7f0700dc;
    public static final int store_operate = 0x7f0700e3;
    public static final int store_oprate_title = 0x7f07019b;
    public static final int store_rent_house_counts = 0x7f0700de;
    public static final int store_second_house_counts = 0x7f0700dd;
    public static final int store_select_title = 0x7f070186;
    public static final int store_title = 0x7f07019a;
    public static final int store_title_band = 0x7f070195;
    public static final int stroe_detail_image = 0x7f0700db;
    public static final int struct = 0x7f070142;
    public static final int struct_line = 0x7f070143;
    public static final int struct_tips = 0x7f070144;
    public static final int tabMode = 0x7f070003;
    public static final int textview1 = 0x7f0700af;
    public static final int time_limit = 0x7f070158;
    public static final int time_limit_line = 0x7f070159;
    public static final int time_limit_text = 0x7f07015b;
    public static final int time_limit_tips = 0x7f07015a;
    public static final int titleBand = 0x7f0700a8;
    public static final int title_band = 0x7f070189;
    public static final int title_band_layout = 0x7f0701a1;
    public static final int title_label = 0x7f0701a5;
    public static final int unitPrice = 0x7f0700b3;
    public static final int useLogo = 0x7f070004;
    public static final int userReportPhone = 0x7f070190;
    /**
     * The user_ entries split into a low group (user_band 0x002b through user_call_me 0x0033) and
     * a high group (user_login 0x01ae through user_rent_handle 0x01bd). user_page_btn at 0x010a
     * sits on its own between them.
     */
    public static final int user_about = 0x7f070032;
    public static final int user_band = 0x7f07002b;
    public static final int user_browse_record = 0x7f07002e;
    public static final int user_call_me = 0x7f070033;
    public static final int user_call_record = 0x7f0701b2;
    public static final int user_care = 0x7f07002c;
    public static final int user_login = 0x7f0701ae;
    public static final int user_login_next = 0x7f0701b1;
    public static final int user_login_out_text = 0x7f0701b0;
    public static final int user_login_text = 0x7f0701af;
    public static final int user_mortagage = 0x7f0701b7;
    public static final int user_page_btn = 0x7f07010a;
    public static final int user_privacy = 0x7f070031;
    public static final int user_rent_broswer_counts = 0x7f0701bc;
    public static final int user_rent_depute = 0x7f0701b4;
    public static final int user_rent_handle = 0x7f0701bd;
    public static final int user_rent_next = 0x7f0701bb;
    public static final int user_rent_price = 0x7f0701ba;
    public static final int user_rent_self = 0x7f0701b5;
    public static final int user_rent_title = 0x7f0701b9;
    public static final int user_report = 0x7f0701b6;
    public static final int user_sell_depute = 0x7f0701b3;
    public static final int user_system = 0x7f0701b8;
    public static final int usericon = 0x7f070100;
    public static final int username = 0x7f070102;
    public static final int username_lly = 0x7f070101;
    public static final int verification = 0x7f070154;
    public static final int verification_code = 0x7f070157;
    public static final int verification_line = 0x7f070155;
    public static final int violence = 0x7f07018c;
    /**
     * wrap_content has the lowest value, 0x7f070000, and report_handle the highest, 0x7f0701c0.
     * Every value in the class falls between these two. All values are positive ints, because the
     * top byte 0x7f is below 0x80. None is 0, which Resources.getIdentifier returns when a name
     * has no match.
     */
    public static final int wrap_content = 0x7f070000;
    public static final int yzm = 0x7f070129;
    public static final int yzm_tips = 0x7f070191;

    /**
     * Every field is static, so an instance gives nothing beyond the class name. Reading a
     * constant through an instance yields the same number.
     */
    public R$id()
    {
    }
}
