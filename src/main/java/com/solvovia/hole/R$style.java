/*
 * Maps style names to the integer resource IDs under which the app's packaged resource table
 * stores those styles. There is one static final int constant per style. Code reads a field by
 * name, such as AppTheme, and passes the number to an Android API that takes a style resource ID,
 * such as Context.setTheme or the theme argument of a dialog or ContextThemeWrapper constructor.
 * That API resolves the number against the resources at run time. The class holds no state beyond
 * these constants and cannot be instantiated, so no call order applies.
 */
package com.solvovia.hole;

/**
 * Every field here is a static final int with a constant initializer, so javac copies each value
 * into every class that reads it. If a number changed here while a user of it was not recompiled,
 * that user would keep the old number.
 */
public final class R$style {
    /**
     * AlertDialogTheme is listed first but holds 2131951618, two above AlertDialog_AppCompat at
     * 2131951616, which is the smallest value in the class. Position in this list does not predict
     * a value, so always look a style up by field name and never by an offset from a neighbouring
     * field.
     */
    public static final int AlertDialogTheme = 2131951618;
    public static final int AlertDialogTheme_PositiveRed = 2131951619;
    /**
     * Underscores in these field names stand where Android resource style names use dots. This
     * field is the ID of the style named AlertDialog.AppCompat, because a dot cannot appear in a
     * Java identifier. Searching resource XML for the underscore form will not find the style.
     */
    public static final int AlertDialog_AppCompat = 2131951616;
    public static final int AlertDialog_AppCompat_Light = 2131951617;
    /**
     * These four Animation_ fields are style IDs, at 2131951620 through 2131951623, despite the
     * prefix. Android resource IDs are typed, so they belong only where an API expects a style or
     * theme ID and not where it expects an animation resource.
     */
    public static final int Animation_AppCompat_Dialog = 2131951620;
    public static final int Animation_AppCompat_DropDownUp = 2131951621;
    public static final int Animation_AppCompat_Tooltip = 2131951622;
    public static final int Animation_Design_BottomSheetDialog = 2131951623;
    /**
     * AppTheme resolves to 2131951624 only for the resources this class was built with. Adding or
     * removing style resources can shift the numbers, so these values should be read fresh from
     * the fields and never persisted across app versions, for example in saved preferences.
     */
    public static final int AppTheme = 2131951624;
    public static final int Base_AlertDialog_AppCompat = 2131951625;
    public static final int Base_AlertDialog_AppCompat_Light = 2131951626;
    public static final int Base_Animation_AppCompat_Dialog = 2131951627;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131951628;
    public static final int Base_Animation_AppCompat_Tooltip = 2131951629;
    public static final int Base_CardView = 2131951630;
    /**
     * The Background variant is listed before Base_DialogWindowTitle_AppCompat yet holds
     * 2131951632, one above that field's 2131951631. This is one of several places where textual
     * order and numeric order disagree.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951632;
    public static final int Base_DialogWindowTitle_AppCompat = 2131951631;
    /**
     * The Base_TextAppearance_ fields run in listing order from 2131951633 to 2131951680. A text
     * appearance ID like these is the kind of value TextView.setTextAppearance or
     * TextViewCompat.setTextAppearance takes, rather than a full theme.
     */
    public static final int Base_TextAppearance_AppCompat = 2131951633;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131951634;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131951635;
    public static final int Base_TextAppearance_AppCompat_Button = 2131951636;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131951637;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131951638;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131951639;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131951640;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131951641;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131951642;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131951643;
    public static final int Base_TextAppearance_AppCompat_Large = 2131951644;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951645;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951646;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951647;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131951648;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951649;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131951650;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951651;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951652;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951653;
    public static final int Base_TextAppearance_AppCompat_Small = 2131951654;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951655;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131951656;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951657;
    public static final int Base_TextAppearance_AppCompat_Title = 2131951658;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951659;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951660;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951661;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951662;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951663;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951664;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951665;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951666;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951667;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951668;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951669;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951670;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951671;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951672;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951673;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951674;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951675;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951676;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951677;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951678;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951679;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951680;
    /**
     * Base_ThemeOverlay_AppCompat is listed before Base_Theme_AppCompat but holds 2131951712,
     * while Base_Theme_AppCompat below holds 2131951681. The Base_Theme_ fields fill 2131951681
     * through 2131951711, then this overlay group takes 2131951712 through 2131951720, and the
     * Base_V14_ group starts at 2131951721.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131951712;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951713;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951714;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951715;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951716;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951717;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131951718;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951719;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951720;
    /**
     * Theme IDs such as this one, when given to Activity.setTheme, only affect views inflated
     * after the call. On Android that means calling it before setContentView.
     */
    public static final int Base_Theme_AppCompat = 2131951681;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131951682;
    public static final int Base_Theme_AppCompat_Dialog = 2131951683;
    /**
     * DialogWhenLarge sits at 2131951687 although it is listed before Dialog_Alert at 2131951684.
     * The three Dialog_ variants take 2131951684 through 2131951686 first.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951687;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951684;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951685;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951686;
    public static final int Base_Theme_AppCompat_Light = 2131951688;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951689;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131951690;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951694;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951691;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951692;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951693;
    /**
     * The Base_Theme_MaterialComponents_ entries continue the same numeric run from 2131951695 to
     * 2131951711. The Bridge, Dialog and Light forms are separate IDs, and swapping one for
     * another selects a different style entry.
     */
    public static final int Base_Theme_MaterialComponents = 2131951695;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131951696;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131951697;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131951698;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951702;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131951699;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951700;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951701;
    public static final int Base_Theme_MaterialComponents_Light = 2131951703;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131951704;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951705;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951706;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131951707;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951711;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951708;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951709;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951710;
    /**
     * Version-tagged names such as Base_V14_ and Base_V21_ are distinct style IDs with their own
     * numbers, not aliases of the untagged Base_Theme_ fields. The number in the name is part of
     * the name and is kept as it stands. In this V14 group, the overlay at 2131951728 is listed
     * before the themes at 2131951721 through 2131951727.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951728;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951729;
    public static final int Base_V14_Theme_MaterialComponents = 2131951721;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131951722;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131951723;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131951724;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951725;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951726;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951727;
    /**
     * Base_V21_ThemeOverlay_AppCompat_Dialog holds 2131951734 though listed above
     * Base_V21_Theme_AppCompat at 2131951730. The four V21 themes take 2131951730 through
     * 2131951733 first.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951734;
    public static final int Base_V21_Theme_AppCompat = 2131951730;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131951731;
    public static final int Base_V21_Theme_AppCompat_Light = 2131951732;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951733;
    public static final int Base_V22_Theme_AppCompat = 2131951735;
    public static final int Base_V22_Theme_AppCompat_Light = 2131951736;
    public static final int Base_V23_Theme_AppCompat = 2131951737;
    public static final int Base_V23_Theme_AppCompat_Light = 2131951738;
    public static final int Base_V26_Theme_AppCompat = 2131951739;
    public static final int Base_V26_Theme_AppCompat_Light = 2131951740;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951741;
    public static final int Base_V28_Theme_AppCompat = 2131951742;
    public static final int Base_V28_Theme_AppCompat_Light = 2131951743;
    /**
     * The Base_V7_ group repeats the overlay-before-theme listing. The overlay is 2131951748,
     * while the themes listed after it are 2131951744 through 2131951747, and the widget styles
     * continue from 2131951749.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951748;
    public static final int Base_V7_Theme_AppCompat = 2131951744;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131951745;
    public static final int Base_V7_Theme_AppCompat_Light = 2131951746;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951747;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951749;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131951750;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951751;
    /**
     * The Base_Widget_ fields run from 2131951752 to 2131951813, mostly in listing order. Each
     * names a widget-level style, the kind of ID a View constructor's defStyleRes argument or a
     * style attribute refers to.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131951752;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951753;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951754;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951755;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951756;
    public static final int Base_Widget_AppCompat_ActionButton = 2131951757;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951758;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951759;
    public static final int Base_Widget_AppCompat_ActionMode = 2131951760;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951761;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951762;
    public static final int Base_Widget_AppCompat_Button = 2131951763;
    /**
     * Base_Widget_AppCompat_ButtonBar is listed before the Button_ variants but holds 2131951769.
     * Button_Borderless through Button_Small take 2131951764 through 2131951768.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131951769;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951770;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131951764;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951765;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951766;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131951767;
    public static final int Base_Widget_AppCompat_Button_Small = 2131951768;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951771;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951772;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951773;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951774;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951775;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951776;
    public static final int Base_Widget_AppCompat_EditText = 2131951777;
    public static final int Base_Widget_AppCompat_ImageButton = 2131951778;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951779;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951780;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951781;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951782;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951783;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951784;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951785;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951786;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131951787;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951788;
    public static final int Base_Widget_AppCompat_ListView = 2131951789;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951790;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131951791;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131951792;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951793;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131951794;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131951795;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951796;
    public static final int Base_Widget_AppCompat_RatingBar = 2131951797;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951798;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951799;
    public static final int Base_Widget_AppCompat_SearchView = 2131951800;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951801;
    public static final int Base_Widget_AppCompat_SeekBar = 2131951802;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951803;
    public static final int Base_Widget_AppCompat_Spinner = 2131951804;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951805;
    public static final int Base_Widget_AppCompat_TextView = 2131951806;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951807;
    public static final int Base_Widget_AppCompat_Toolbar = 2131951808;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951809;
    /**
     * These last Base_Widget_ entries, Design_TabLayout at 2131951810 through
     * MaterialComponents_TextInputLayout at 2131951813, close the Base_ range. BlackTheme
     * continues directly at 2131951814.
     */
    public static final int Base_Widget_Design_TabLayout = 2131951810;
    public static final int Base_Widget_MaterialComponents_Chip = 2131951811;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131951812;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131951813;
    /**
     * From BlackTheme at 2131951814 the values rise in listing order through the Button_,
     * CardView, Chat, Dialog, Input, Platform_ and RtlOverlay_ names up to 2131951872. A new style
     * added near here can renumber every field after it in a later build.
     */
    public static final int BlackTheme = 2131951814;
    /**
     * Button and its longer Button_ names, 2131951815 through 2131951829, are fifteen separate
     * IDs. A longer name does not merge with or replace the shorter one in code, and each field
     * must be picked on its own.
     */
    public static final int Button = 2131951815;
    public static final int Button_NoBg = 2131951816;
    public static final int Button_NoBg_Black = 2131951817;
    public static final int Button_NoBg_Medium_Black_Bold = 2131951818;
    public static final int Button_NoBg_Medium_Bold = 2131951819;
    public static final int Button_NoBg_NoHorizontalPadding = 2131951820;
    public static final int Button_NoBg_NoHorizontalPadding_Black50 = 2131951821;
    public static final int Button_NoBg_Small = 2131951822;
    public static final int Button_NoBg_Small_NoHorizontalPadding = 2131951823;
    public static final int Button_Paygate_Terms = 2131951824;
    public static final int Button_Paygate_Terms_Black = 2131951825;
    public static final int Button_Paygate_Trial = 2131951826;
    public static final int Button_Primary = 2131951827;
    public static final int Button_Primary_Black = 2131951828;
    public static final int Button_Primary_Blue = 2131951829;
    /**
     * CardView, CardView_Dark and CardView_Light hold 2131951830 through 2131951832. They are
     * style IDs, and the same name may also appear in other resource classes with an unrelated
     * number.
     */
    public static final int CardView = 2131951830;
    public static final int CardView_Dark = 2131951831;
    public static final int CardView_Light = 2131951832;
    /**
     * The Chat names take 2131951833 through 2131951837 in listing order.
     */
    public static final int ChatInput = 2131951833;
    public static final int ChatMessageStatus = 2131951834;
    public static final int ChatMessageTime = 2131951835;
    public static final int ChatRequestButton = 2131951836;
    public static final int ChatSaveNicknameButton = 2131951837;
    public static final int Checkbox = 2131951838;
    /**
     * Dialog_FullScreen at 2131951839 and DialogTheme at 2131951842 are separate IDs from the
     * DialogButton_ fields between them. Passing a button style where a dialog theme is expected
     * still compiles, because every field is a plain int.
     */
    public static final int Dialog_FullScreen = 2131951839;
    public static final int DialogButton_Grayish = 2131951840;
    public static final int DialogButton_Red = 2131951841;
    public static final int DialogTheme = 2131951842;
    public static final int Divider = 2131951843;
    /**
     * Input, Input_Black and Input_Error hold 2131951844 through 2131951846. Since all of them are
     * plain ints, the compiler cannot tell them apart from IDs of any other resource type.
     */
    public static final int Input = 2131951844;
    public static final int Input_Black = 2131951845;
    public static final int Input_Error = 2131951846;
    public static final int LightRippleTheme = 2131951847;
    /**
     * The Platform_ fields fill 2131951848 through 2131951861 in listing order. V21 and V25 appear
     * as literal parts of their names.
     */
    public static final int Platform_AppCompat = 2131951848;
    public static final int Platform_AppCompat_Light = 2131951849;
    public static final int Platform_MaterialComponents = 2131951850;
    public static final int Platform_MaterialComponents_Dialog = 2131951851;
    public static final int Platform_MaterialComponents_Light = 2131951852;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131951853;
    public static final int Platform_ThemeOverlay_AppCompat = 2131951854;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131951855;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131951856;
    public static final int Platform_V21_AppCompat = 2131951857;
    public static final int Platform_V21_AppCompat_Light = 2131951858;
    public static final int Platform_V25_AppCompat = 2131951859;
    public static final int Platform_V25_AppCompat_Light = 2131951860;
    public static final int Platform_Widget_AppCompat_Spinner = 2131951861;
    public static final int PopupMenuTheme = 2131951862;
    public static final int RadioButton = 2131951863;
    /**
     * The RtlOverlay_ fields hold 2131951864 through 2131951878.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131951864;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131951865;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131951866;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131951867;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131951868;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131951869;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131951870;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131951871;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131951872;
    /**
     * SearchView_MagIcon is listed before the Search_DropDown fields but holds 2131951878.
     * Search_DropDown through Search_DropDown_Text take 2131951873 through 2131951877.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131951878;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131951873;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131951874;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131951875;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131951876;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131951877;
    /**
     * The RtlUnderlay_ pair holds 2131951879 and 2131951880.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131951879;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131951880;
    /**
     * SplashTheme at 2131951881, like AppTheme, is an ordinary style ID. Which Activity uses which
     * theme is decided wherever the number is passed, not here.
     */
    public static final int SplashTheme = 2131951881;
    public static final int Switch = 2131951882;
    /**
     * Text holds 2131951883, and the Text_Body through Text_Title_Black fields that continue its
     * numbers, 2131951884 through 2131951905, are listed much lower, after every TextAppearance_
     * field. TextAppearance_AppCompat, listed next, jumps to 2131951906.
     */
    public static final int Text = 2131951883;
    /**
     * The TextAppearance_ fields here take 2131951906 through 2131951989 in listing order. Each is
     * an ID suited to setTextAppearance rather than to setTheme.
     */
    public static final int TextAppearance_AppCompat = 2131951906;
    public static final int TextAppearance_AppCompat_Body1 = 2131951907;
    public static final int TextAppearance_AppCompat_Body2 = 2131951908;
    public static final int TextAppearance_AppCompat_Button = 2131951909;
    public static final int TextAppearance_AppCompat_Caption = 2131951910;
    public static final int TextAppearance_AppCompat_Display1 = 2131951911;
    public static final int TextAppearance_AppCompat_Display2 = 2131951912;
    public static final int TextAppearance_AppCompat_Display3 = 2131951913;
    public static final int TextAppearance_AppCompat_Display4 = 2131951914;
    public static final int TextAppearance_AppCompat_Headline = 2131951915;
    public static final int TextAppearance_AppCompat_Inverse = 2131951916;
    public static final int TextAppearance_AppCompat_Large = 2131951917;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131951918;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131951919;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131951920;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951921;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951922;
    public static final int TextAppearance_AppCompat_Medium = 2131951923;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131951924;
    public static final int TextAppearance_AppCompat_Menu = 2131951925;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131951926;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131951927;
    public static final int TextAppearance_AppCompat_Small = 2131951928;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131951929;
    public static final int TextAppearance_AppCompat_Subhead = 2131951930;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131951931;
    public static final int TextAppearance_AppCompat_Title = 2131951932;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131951933;
    public static final int TextAppearance_AppCompat_Tooltip = 2131951934;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951935;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951936;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951937;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951938;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951939;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951940;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131951941;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951942;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131951943;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131951944;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951945;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131951946;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131951947;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131951948;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951949;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951950;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951951;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131951952;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951953;
    /**
     * The TextAppearance_Compat_Notification_ group takes 2131951954 through 2131951963. The Media
     * variants sit directly after their base names.
     */
    public static final int TextAppearance_Compat_Notification = 2131951954;
    public static final int TextAppearance_Compat_Notification_Info = 2131951955;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131951956;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131951957;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131951958;
    public static final int TextAppearance_Compat_Notification_Media = 2131951959;
    public static final int TextAppearance_Compat_Notification_Time = 2131951960;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131951961;
    public static final int TextAppearance_Compat_Notification_Title = 2131951962;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131951963;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131951964;
    public static final int TextAppearance_Design_Counter = 2131951965;
    public static final int TextAppearance_Design_Counter_Overflow = 2131951966;
    public static final int TextAppearance_Design_Error = 2131951967;
    public static final int TextAppearance_Design_HelperText = 2131951968;
    public static final int TextAppearance_Design_Hint = 2131951969;
    public static final int TextAppearance_Design_Snackbar_Message = 2131951970;
    public static final int TextAppearance_Design_Tab = 2131951971;
    /**
     * The TextAppearance_MaterialComponents_ names Body1, Headline1 through Headline6 and
     * Subtitle1 and Subtitle2 include the digit as part of the name. Headline1 is 2131951977, and
     * each following Headline adds one, up to Headline6 at 2131951982.
     */
    public static final int TextAppearance_MaterialComponents_Body1 = 2131951972;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131951973;
    public static final int TextAppearance_MaterialComponents_Button = 2131951974;
    public static final int TextAppearance_MaterialComponents_Caption = 2131951975;
    public static final int TextAppearance_MaterialComponents_Chip = 2131951976;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131951977;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131951978;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131951979;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131951980;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131951981;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131951982;
    public static final int TextAppearance_MaterialComponents_Overline = 2131951983;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131951984;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131951985;
    public static final int TextAppearance_MaterialComponents_Tab = 2131951986;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951987;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951988;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951989;
    /**
     * Text_Body holds 2131951884, between Text at 2131951883 and TextAppearance_AppCompat at
     * 2131951906, even though it is listed after TextAppearance_Widget_AppCompat_Toolbar_Title at
     * 2131951989.
     */
    public static final int Text_Body = 2131951884;
    public static final int Text_Body_Black = 2131951885;
    public static final int Text_Body_Black50 = 2131951886;
    public static final int Text_Body_Bold = 2131951887;
    public static final int Text_Body_Timer = 2131951888;
    public static final int Text_Body_Timer_Black = 2131951889;
    public static final int Text_Body_White30 = 2131951890;
    public static final int Text_Body_White50 = 2131951891;
    public static final int Text_BottomBar = 2131951892;
    public static final int Text_Caption = 2131951893;
    public static final int Text_Caption_Black = 2131951894;
    public static final int Text_Caption_Black_Bold = 2131951895;
    public static final int Text_Caption_White30 = 2131951896;
    public static final int Text_Caption_White50 = 2131951897;
    public static final int Text_Display = 2131951898;
    public static final int Text_Display_Black = 2131951899;
    public static final int Text_Subcaption = 2131951900;
    public static final int Text_Subcaption_Black = 2131951901;
    public static final int Text_Subcaption_Black20 = 2131951902;
    public static final int Text_Subcaption_ChatItem = 2131951903;
    public static final int Text_Title = 2131951904;
    public static final int Text_Title_Black = 2131951905;
    /**
     * ThemeOverlay_AppCompat is listed before Theme_AppCompat but holds 2131952039. The 49 Theme_
     * fields below hold 2131951990 through 2131952038, and the 21 ThemeOverlay_ fields here hold
     * 2131952039 through 2131952059. An overlay ID applies on top of an existing theme, for
     * example through a ContextThemeWrapper.
     */
    public static final int ThemeOverlay_AppCompat = 2131952039;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131952040;
    public static final int ThemeOverlay_AppCompat_Dark = 2131952041;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952042;
    public static final int ThemeOverlay_AppCompat_DayNight = 2131952043;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952044;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131952045;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952046;
    public static final int ThemeOverlay_AppCompat_Light = 2131952047;
    public static final int ThemeOverlay_MaterialComponents = 2131952048;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131952049;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131952050;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952051;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131952052;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952053;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131952054;
    /**
     * The TextInputEditText overlay variants take 2131952055 through 2131952059. FilledBox,
     * OutlinedBox and their Dense forms are four separate IDs after the plain one.
     */
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952055;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952056;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952057;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952058;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952059;
    /**
     * Theme_AppCompat at 2131951990 starts the Theme_ run that ends at 2131952038 with
     * Theme_MaterialComponents_NoActionBar_Bridge.
     */
    public static final int Theme_AppCompat = 2131951990;
    public static final int Theme_AppCompat_CompactMenu = 2131951991;
    public static final int Theme_AppCompat_DayNight = 2131951992;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131951993;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131951994;
    /**
     * DayNight_DialogWhenLarge holds 2131951997 though listed before Dialog_Alert at 2131951995
     * and Dialog_MinWidth at 2131951996.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131951997;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131951995;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131951996;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131951998;
    public static final int Theme_AppCompat_Dialog = 2131951999;
    /**
     * Theme_AppCompat_DialogWhenLarge holds 2131952002, after Dialog_Alert at 2131952000 and
     * Dialog_MinWidth at 2131952001 that are listed below it.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131952002;
    public static final int Theme_AppCompat_Dialog_Alert = 2131952000;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131952001;
    public static final int Theme_AppCompat_Empty = 2131952003;
    public static final int Theme_AppCompat_Light = 2131952004;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131952005;
    public static final int Theme_AppCompat_Light_Dialog = 2131952006;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952009;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952007;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952008;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131952010;
    public static final int Theme_AppCompat_NoActionBar = 2131952011;
    public static final int Theme_Design = 2131952012;
    public static final int Theme_Design_BottomSheetDialog = 2131952013;
    public static final int Theme_Design_Light = 2131952014;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131952015;
    public static final int Theme_Design_Light_NoActionBar = 2131952016;
    public static final int Theme_Design_NoActionBar = 2131952017;
    /**
     * The Theme_MaterialComponents_ fields take 2131952018 through 2131952038. Within them, each
     * DialogWhenLarge again sits three above its Dialog name, for example 2131952022 and
     * 2131952025.
     */
    public static final int Theme_MaterialComponents = 2131952018;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131952019;
    public static final int Theme_MaterialComponents_Bridge = 2131952020;
    public static final int Theme_MaterialComponents_CompactMenu = 2131952021;
    public static final int Theme_MaterialComponents_Dialog = 2131952022;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131952025;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131952023;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131952024;
    public static final int Theme_MaterialComponents_Light = 2131952026;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952027;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131952028;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131952029;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952030;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131952031;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952034;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131952032;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952033;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131952035;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952036;
    public static final int Theme_MaterialComponents_NoActionBar = 2131952037;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131952038;
    /**
     * The Widget_ fields start at 2131952060, directly after the last ThemeOverlay_ value
     * 2131952059, and run to the end of the class.
     */
    public static final int Widget_AppCompat_ActionBar = 2131952060;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131952061;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131952062;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131952063;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131952064;
    public static final int Widget_AppCompat_ActionButton = 2131952065;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952066;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131952067;
    public static final int Widget_AppCompat_ActionMode = 2131952068;
    public static final int Widget_AppCompat_ActivityChooserView = 2131952069;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131952070;
    public static final int Widget_AppCompat_Button = 2131952071;
    /**
     * Widget_AppCompat_ButtonBar holds 2131952077 though listed before Button_Borderless at
     * 2131952072. The five Button_ variants take 2131952072 through 2131952076.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131952077;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952078;
    public static final int Widget_AppCompat_Button_Borderless = 2131952072;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952073;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952074;
    public static final int Widget_AppCompat_Button_Colored = 2131952075;
    public static final int Widget_AppCompat_Button_Small = 2131952076;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952079;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952080;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131952081;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131952082;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952083;
    public static final int Widget_AppCompat_EditText = 2131952084;
    public static final int Widget_AppCompat_ImageButton = 2131952085;
    /**
     * The Widget_AppCompat_Light_ fields, 2131952086 through 2131952107, include Inverse forms
     * next to their base names. Each Inverse form is its own ID, one above the name before it.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131952086;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952087;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952088;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952089;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952090;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952091;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952092;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952093;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952094;
    public static final int Widget_AppCompat_Light_ActionButton = 2131952095;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952096;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952097;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952098;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952099;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952100;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952101;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952102;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952103;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131952104;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952105;
    public static final int Widget_AppCompat_Light_SearchView = 2131952106;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952107;
    public static final int Widget_AppCompat_ListMenuView = 2131952108;
    public static final int Widget_AppCompat_ListPopupWindow = 2131952109;
    public static final int Widget_AppCompat_ListView = 2131952110;
    public static final int Widget_AppCompat_ListView_DropDown = 2131952111;
    public static final int Widget_AppCompat_ListView_Menu = 2131952112;
    public static final int Widget_AppCompat_PopupMenu = 2131952113;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952114;
    public static final int Widget_AppCompat_PopupWindow = 2131952115;
    public static final int Widget_AppCompat_ProgressBar = 2131952116;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952117;
    public static final int Widget_AppCompat_RatingBar = 2131952118;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131952119;
    public static final int Widget_AppCompat_RatingBar_Small = 2131952120;
    public static final int Widget_AppCompat_SearchView = 2131952121;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131952122;
    public static final int Widget_AppCompat_SeekBar = 2131952123;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131952124;
    public static final int Widget_AppCompat_Spinner = 2131952125;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131952126;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952127;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131952128;
    public static final int Widget_AppCompat_TextView = 2131952129;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952130;
    public static final int Widget_AppCompat_Toolbar = 2131952131;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952132;
    /**
     * The Widget_Compat_Notification pair holds 2131952133 and 2131952134. The Widget_Design_
     * fields then take 2131952135 through 2131952144.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952133;
    public static final int Widget_Compat_NotificationActionText = 2131952134;
    public static final int Widget_Design_AppBarLayout = 2131952135;
    public static final int Widget_Design_BottomNavigationView = 2131952136;
    public static final int Widget_Design_BottomSheet_Modal = 2131952137;
    public static final int Widget_Design_CollapsingToolbar = 2131952138;
    public static final int Widget_Design_FloatingActionButton = 2131952139;
    public static final int Widget_Design_NavigationView = 2131952140;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952141;
    public static final int Widget_Design_Snackbar = 2131952142;
    public static final int Widget_Design_TabLayout = 2131952143;
    public static final int Widget_Design_TextInputLayout = 2131952144;
    /**
     * The Widget_MaterialComponents_ fields take 2131952145 through 2131952180.
     */
    public static final int Widget_MaterialComponents_BottomAppBar = 2131952145;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131952146;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131952147;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952148;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131952149;
    public static final int Widget_MaterialComponents_Button = 2131952150;
    public static final int Widget_MaterialComponents_Button_Icon = 2131952151;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131952152;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952153;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131952154;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952155;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952156;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131952157;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131952158;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952159;
    public static final int Widget_MaterialComponents_CardView = 2131952160;
    /**
     * ChipGroup holds 2131952165 though listed above Chip_Action through Chip_Filter, which hold
     * 2131952161 through 2131952164.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131952165;
    public static final int Widget_MaterialComponents_Chip_Action = 2131952161;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131952162;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131952163;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131952164;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131952166;
    public static final int Widget_MaterialComponents_NavigationView = 2131952167;
    public static final int Widget_MaterialComponents_Snackbar = 2131952168;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131952169;
    public static final int Widget_MaterialComponents_TabLayout = 2131952170;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131952171;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952172;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952173;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952174;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952175;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952176;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952177;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952178;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952179;
    public static final int Widget_MaterialComponents_Toolbar = 2131952180;
    /**
     * Widget_Support_CoordinatorLayout at 2131952181 is the largest value in the class. Across all
     * 566 fields the values lie between 2131951616 and this number.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131952181;

    /**
     * Kept private and empty so no code outside the class can create an instance. Callers read the
     * static fields through the class name, as in R$style.AppTheme.
     */
    private R$style() {
    }
}
