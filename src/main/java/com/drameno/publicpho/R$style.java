/*
 * Holds integer constants laid out like an Android resource class for styles and themes, one
 * public static final int per named entry, with no methods and no state beyond these values. Each
 * field is a compile-time constant, so the Java compiler copies its value into every class that
 * reads it, and a changed value here reaches other classes only when they are rebuilt too. The
 * values run from 2131558400 at Widget to 2131558558 at Theme_Ota_Dialog. The order of the fields
 * in the source does not follow the order of their values.
 */
package com.drameno.publicpho;

/**
 * final stops subclassing. No constructor is declared, so Java supplies a public no-argument one,
 * but an instance carries nothing because every member is static and is read through the class
 * name.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131558489;
    /**
     * AppBadness_Content is 2131558553, 64 above AppBaseTheme at 2131558489, while AppTheme at
     * 2131558490 sits right next to AppBaseTheme, so neighbouring source lines are no guide to
     * neighbouring values.
     */
    public static final int AppBadness_Content = 2131558553;
    public static final int AppTheme = 2131558490;
    /**
     * These two entries differ by one, 2131558509 and 2131558510, and PageLoading_ProgressBar
     * follows directly at 2131558511.
     */
    public static final int Animation_MUI_DropDownDown = 2131558509;
    public static final int Animation_MUI_DropDownUp = 2131558510;
    /**
     * In each Bus house-list triple the value order is Price, Title, Content, although the source
     * lists Content, Price, Title: for AreaHouseList, Price is 2131558532, Title 2131558533 and
     * Content 2131558534.
     */
    public static final int Bus_AreaHouseListContent_Textview = 2131558534;
    public static final int Bus_AreaHouseListPrice_Textview = 2131558532;
    public static final int Bus_AreaHouseListTitle_Textview = 2131558533;
    /**
     * The 21 constants whose names start with Bus_ take every value from 2131558515 to 2131558535
     * exactly once, with Bus_Main_Fun_Button lowest at 2131558515 and Bus_UserCenterTitle_Textview
     * highest at 2131558535.
     */
    public static final int Bus_CommonBand_Title = 2131558516;
    public static final int Bus_CommonBtnOrange_Button = 2131558517;
    public static final int Bus_CommonBtnOrange_Small_Button = 2131558518;
    public static final int Bus_CommonStrokeBg_EditText = 2131558519;
    public static final int Bus_Main_Fun_Button = 2131558515;
    /**
     * The RentHouseList triple runs Price 2131558529, Title 2131558530, Content 2131558531, ending
     * just below the AreaHouseList Price at 2131558532.
     */
    public static final int Bus_RentHouseListContent_Textview = 2131558531;
    public static final int Bus_RentHouseListPrice_Textview = 2131558529;
    public static final int Bus_RentHouseListTitle_Textview = 2131558530;
    /**
     * Unlike the list triples, the SecondHouseDetail group starts with Title at 2131558523, then
     * Content 2131558524, Price 2131558525 and PriceCount 2131558526.
     */
    public static final int Bus_SecondHouseDetailContent_Textview = 2131558524;
    public static final int Bus_SecondHouseDetailPriceCount_Textview = 2131558526;
    public static final int Bus_SecondHouseDetailPrice_Textview = 2131558525;
    public static final int Bus_SecondHouseDetailTitle_Textview = 2131558523;
    /**
     * The SecondHouseList triple holds the lowest list values, Price 2131558520, Title 2131558521
     * and Content 2131558522. The SecondHouseSell pair follows with Title at 2131558527 and
     * Content at 2131558528.
     */
    public static final int Bus_SecondHouseListContent_Textview = 2131558522;
    public static final int Bus_SecondHouseListPrice_Textview = 2131558520;
    public static final int Bus_SecondHouseListTitle_Textview = 2131558521;
    public static final int Bus_SecondHouseSellContent_Textview = 2131558528;
    public static final int Bus_SecondHouseSellTitle_Textview = 2131558527;
    public static final int Bus_UserCenterTitle_Textview = 2131558535;
    public static final int Common_Button = 2131558547;
    public static final int Common_CheckBox = 2131558552;
    public static final int ConfigViewGroupItemSpace = 2131558554;
    public static final int DefaultSwitch = 2131558555;
    /**
     * The Left, Center and Right dialog entries take the consecutive values 2131558549, 2131558550
     * and 2131558551. Dialog_Common_Button sits at 2131558548 and Dialog_Title_Text lower at
     * 2131558545.
     */
    public static final int Dialog_Center_Button = 2131558550;
    public static final int Dialog_Common_Button = 2131558548;
    public static final int Dialog_Content_TextView = 2131558546;
    public static final int Dialog_Left_Button = 2131558549;
    /**
     * The OtaNegative and OtaPositive pair is 2131558542 and 2131558543, one apart and below every
     * other Dialog_ entry.
     */
    public static final int Dialog_OtaNegative_Button = 2131558542;
    public static final int Dialog_OtaPositive_Button = 2131558543;
    public static final int Dialog_Right_Button = 2131558551;
    public static final int Dialog_Title_Text = 2131558545;
    public static final int FilterTopView_TextView = 2131558544;
    /**
     * Names starting with MUI_ span 2131558491 at MUI_Theme_Base to 2131558514 at
     * MUI_Theme_Dialog. TextView_MUI, Animation_MUI and PageLoading_ProgressBar take values
     * 2131558507 to 2131558511 inside that span, so a numeric range over it holds more than the
     * MUI_ names.
     */
    public static final int MUI_ActionBar_ActionButton = 2131558497;
    public static final int MUI_ActionBar_Solid = 2131558499;
    public static final int MUI_ActionBar_TabBar = 2131558496;
    public static final int MUI_ActionBar_TabText = 2131558498;
    public static final int MUI_ActionBar_TabView = 2131558495;
    public static final int MUI_Animation_Dialog = 2131558502;
    public static final int MUI_ButtonBar_AlertDialog = 2131558504;
    public static final int MUI_Button_Borderless_Small = 2131558503;
    public static final int MUI_DialogWindowTitle_Light = 2131558505;
    public static final int MUI_ListView_DropDown = 2131558501;
    public static final int MUI_TabPage = 2131558492;
    public static final int MUI_TabPageSubTab = 2131558493;
    public static final int MUI_TextAppearance_ActionBar_Title = 2131558500;
    public static final int MUI_TextAppearance_DialogWindowTitle_Light = 2131558506;
    public static final int MUI_TextAppearance_TabPageIndicator = 2131558494;
    public static final int MUI_Theme_Base = 2131558491;
    public static final int MUI_Theme_Dialog = 2131558514;
    public static final int MUI_Theme_NoActionBar = 2131558512;
    public static final int MUI_Theme_NoActionBar_Fullscreen = 2131558513;
    public static final int MainHomePage_Button = 2131558536;
    public static final int Mult_Text_Field = 2131558541;
    public static final int PageLoading_ProgressBar = 2131558511;
    public static final int SearchHistory_Label = 2131558538;
    public static final int SearchNote_Label = 2131558537;
    public static final int SearchNote_Label_History = 2131558539;
    /**
     * The triple-underscore Sherlock___ names are separate constants from the
     * TextAppearance_Sherlock ones. For example, Sherlock___TextAppearance_Small is 2131558470
     * while TextAppearance_Sherlock_Small is 2131558471.
     */
    public static final int Sherlock___TextAppearance_Small = 2131558470;
    public static final int Sherlock___Theme = 2131558481;
    public static final int Sherlock___Theme_DarkActionBar = 2131558483;
    public static final int Sherlock___Theme_Light = 2131558482;
    /**
     * Sherlock___Widget_ActionBar at 2131558401 falls between Widget at 2131558400 and
     * Widget_Sherlock_ActionBar at 2131558402.
     */
    public static final int Sherlock___Widget_ActionBar = 2131558401;
    public static final int Sherlock___Widget_ActionMode = 2131558422;
    public static final int Sherlock___Widget_ActivityChooserView = 2131558430;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131558441;
    public static final int Sherlock___Widget_Holo_ListView = 2131558438;
    public static final int Sherlock___Widget_Holo_Spinner = 2131558435;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131558451;
    public static final int SwitchTextAppearance = 2131558556;
    public static final int TextAppearance_Sherlock = 2131558474;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131558478;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131558480;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131558479;
    public static final int TextAppearance_Sherlock_Light_Small = 2131558472;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131558465;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131558467;
    public static final int TextAppearance_Sherlock_SearchResult = 2131558475;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131558477;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131558476;
    public static final int TextAppearance_Sherlock_Small = 2131558471;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131558454;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131558457;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131558458;
    /**
     * Each Inverse entry here is one above its base: Title is 2131558455 and Title_Inverse
     * 2131558456, Subtitle is 2131558457 and Subtitle_Inverse 2131558458.
     */
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131558455;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131558456;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131558461;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131558462;
    /**
     * The ActionMode pair continues the pattern one step later, with Title at 2131558459,
     * Title_Inverse 2131558460, Subtitle 2131558461 and Subtitle_Inverse 2131558462.
     */
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131558459;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131558460;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131558473;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131558469;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131558463;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131558464;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131558466;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131558468;
    public static final int TextView_MUI_EmptyViewText = 2131558508;
    public static final int TextView_MUI_Progress_Note = 2131558507;
    public static final int Text_Field = 2131558540;
    /**
     * Theme_Dialog at 2131558557 and Theme_Ota_Dialog at 2131558558 are the two highest values in
     * the class. Both are distinct from MUI_Theme_Dialog at 2131558514 and Dialog_Common_Button at
     * 2131558548.
     */
    public static final int Theme_Dialog = 2131558557;
    public static final int Theme_Ota_Dialog = 2131558558;
    public static final int Theme_Sherlock = 2131558484;
    public static final int Theme_Sherlock_Light = 2131558485;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131558486;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131558488;
    public static final int Theme_Sherlock_NoActionBar = 2131558487;
    /**
     * Widget holds the lowest value in the class, 2131558400.
     */
    public static final int Widget = 2131558400;
    public static final int Widget_Sherlock_ActionBar = 2131558402;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131558403;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131558410;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131558413;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131558407;
    /**
     * The plain and Light ActionButton variants alternate by one: ActionButton 2131558416 and
     * Light 2131558417, CloseMode 2131558418 and Light 2131558419, Overflow 2131558420 and Light
     * 2131558421.
     */
    public static final int Widget_Sherlock_ActionButton = 2131558416;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131558418;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131558420;
    public static final int Widget_Sherlock_ActionMode = 2131558423;
    public static final int Widget_Sherlock_ActivityChooserView = 2131558431;
    public static final int Widget_Sherlock_Button_Small = 2131558433;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131558442;
    /**
     * The Light ActionBar entries are not interleaved like the buttons. Light_ActionBar is
     * 2131558404, two above Widget_Sherlock_ActionBar at 2131558402, with
     * Widget_Sherlock_ActionBar_Solid at 2131558403 between them.
     */
    public static final int Widget_Sherlock_Light_ActionBar = 2131558404;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131558405;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131558406;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131558411;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131558412;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131558414;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131558415;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131558408;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131558409;
    public static final int Widget_Sherlock_Light_ActionButton = 2131558417;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131558419;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131558421;
    public static final int Widget_Sherlock_Light_ActionMode = 2131558424;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131558425;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131558432;
    public static final int Widget_Sherlock_Light_Button_Small = 2131558434;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131558443;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131558427;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131558440;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131558429;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131558445;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131558447;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131558449;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131558453;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131558437;
    /**
     * ListPopupWindow is 2131558426 and its Light form 2131558427. PopupMenu follows at
     * 2131558428, with its Light form at 2131558429.
     */
    public static final int Widget_Sherlock_ListPopupWindow = 2131558426;
    public static final int Widget_Sherlock_ListView_DropDown = 2131558439;
    public static final int Widget_Sherlock_PopupMenu = 2131558428;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131558444;
    public static final int Widget_Sherlock_ProgressBar = 2131558446;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131558448;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131558452;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131558436;
    /**
     * Widget_Sherlock_TextView_SpinnerItem is 2131558450, a different value from
     * TextAppearance_Sherlock_Widget_TextView_SpinnerItem at 2131558468, so taking one name for
     * the other gives a different id.
     */
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131558450;
}
