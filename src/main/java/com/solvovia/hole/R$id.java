/*
 * Holds one int constant per named view identifier, and nothing else, so the class is a flat table
 * from name to number with no behaviour. Each value is one more than the field declared before it.
 * Other code reads these fields directly. Each one is a static final int set by a constant
 * expression, so javac copies its value into every class that uses it. If a number here changes,
 * those classes keep the old number until they are recompiled. The class is final and its only
 * constructor is private, so it serves only as a namespace for the constants.
 */
package com.solvovia.hole;

/**
 * Apart from the pelriVo and elroRo groups, fields follow case-sensitive character order of their
 * names. The values rise by one in declaration order from 2131361792 to 2131362581 with no gap or
 * repeat, so every name maps to a distinct number. A field added here needs a number no other
 * field uses, or two names would stand for the same identifier.
 */
public final class R$id {
  /**
   * This is the lowest value in the class, and each later field equals it plus that field's
   * zero-based position in the declaration order. For example, CTRL is 2131361792 + 1 =
   * 2131361793, and yearSubscription, the last field, is 2131361792 + 789 = 2131362581.
   */
  public static final int ALT = 2131361792;
  
  public static final int CTRL = 2131361793;
  
  public static final int FUNCTION = 2131361794;
  
  public static final int META = 2131361795;
  
  public static final int NO_DEBUG = 2131361796;
  
  public static final int SHIFT = 2131361797;
  
  public static final int SHOW_ALL = 2131361798;
  
  public static final int SHOW_PATH = 2131361799;
  
  public static final int SHOW_PROGRESS = 2131361800;
  
  public static final int SYM = 2131361801;
  
  /**
   * Lowercase names begin here because uppercase letters sort before lowercase in character order,
   * so the group ALT through SYM comes first. That makes above the eleventh field, with 2131361792
   * + 10 = 2131361802.
   */
  public static final int above = 2131361802;
  
  public static final int accelerate = 2131361803;
  
  public static final int accessibility_action_clickable_span = 2131361804;
  
  /**
   * Numbered names are ordered as text, not as numbers. After _0 at 2131361805 and _1 at
   * 2131361806, the names _10 through _19 take 2131361807 to 2131361816, and _2 only comes at
   * 2131361817. So the value for action n cannot be found by adding n to action_0; each must be
   * read from its own field.
   */
  public static final int accessibility_custom_action_0 = 2131361805;
  
  public static final int accessibility_custom_action_1 = 2131361806;
  
  public static final int accessibility_custom_action_10 = 2131361807;
  
  public static final int accessibility_custom_action_11 = 2131361808;
  
  public static final int accessibility_custom_action_12 = 2131361809;
  
  public static final int accessibility_custom_action_13 = 2131361810;
  
  public static final int accessibility_custom_action_14 = 2131361811;
  
  public static final int accessibility_custom_action_15 = 2131361812;
  
  public static final int accessibility_custom_action_16 = 2131361813;
  
  public static final int accessibility_custom_action_17 = 2131361814;
  
  public static final int accessibility_custom_action_18 = 2131361815;
  
  public static final int accessibility_custom_action_19 = 2131361816;
  
  public static final int accessibility_custom_action_2 = 2131361817;
  
  public static final int accessibility_custom_action_20 = 2131361818;
  
  public static final int accessibility_custom_action_21 = 2131361819;
  
  public static final int accessibility_custom_action_22 = 2131361820;
  
  public static final int accessibility_custom_action_23 = 2131361821;
  
  public static final int accessibility_custom_action_24 = 2131361822;
  
  public static final int accessibility_custom_action_25 = 2131361823;
  
  public static final int accessibility_custom_action_26 = 2131361824;
  
  public static final int accessibility_custom_action_27 = 2131361825;
  
  public static final int accessibility_custom_action_28 = 2131361826;
  
  public static final int accessibility_custom_action_29 = 2131361827;
  
  public static final int accessibility_custom_action_3 = 2131361828;
  
  public static final int accessibility_custom_action_30 = 2131361829;
  
  public static final int accessibility_custom_action_31 = 2131361830;
  
  public static final int accessibility_custom_action_4 = 2131361831;
  
  public static final int accessibility_custom_action_5 = 2131361832;
  
  public static final int accessibility_custom_action_6 = 2131361833;
  
  public static final int accessibility_custom_action_7 = 2131361834;
  
  public static final int accessibility_custom_action_8 = 2131361835;
  
  public static final int accessibility_custom_action_9 = 2131361836;
  
  /**
   * The digit 0 sorts before every letter, so action0 (2131361837) comes ahead of actionDown
   * (2131361838) and the rest of the action names.
   */
  public static final int action0 = 2131361837;
  
  public static final int actionDown = 2131361838;
  
  public static final int actionDownUp = 2131361839;
  
  public static final int actionList = 2131361840;
  
  public static final int actionUp = 2131361841;
  
  /**
   * An underscore sorts after capital letters and before lowercase ones. So actionUp (2131361841)
   * comes before action_bar (2131361842), and the same rule places chatTimer before chat_list_root
   * and rvFeed before rv_chat_list.
   */
  public static final int action_bar = 2131361842;
  
  public static final int action_bar_activity_content = 2131361843;
  
  public static final int action_bar_container = 2131361844;
  
  public static final int action_bar_root = 2131361845;
  
  public static final int action_bar_spinner = 2131361846;
  
  public static final int action_bar_subtitle = 2131361847;
  
  public static final int action_bar_title = 2131361848;
  
  public static final int action_container = 2131361849;
  
  public static final int action_context_bar = 2131361850;
  
  public static final int action_divider = 2131361851;
  
  public static final int action_image = 2131361852;
  
  public static final int action_leave = 2131361853;
  
  public static final int action_menu_divider = 2131361854;
  
  public static final int action_menu_presenter = 2131361855;
  
  public static final int action_mode_bar = 2131361856;
  
  public static final int action_mode_bar_stub = 2131361857;
  
  public static final int action_mode_close_button = 2131361858;
  
  public static final int action_report = 2131361859;
  
  public static final int action_text = 2131361860;
  
  public static final int actions = 2131361861;
  
  public static final int activityRoot = 2131361862;
  
  public static final int activity_chooser_view_content = 2131361863;
  
  public static final int add = 2131361864;
  
  public static final int adjust_height = 2131361865;
  
  public static final int adjust_width = 2131361866;
  
  public static final int alertTitle = 2131361867;
  
  public static final int aligned = 2131361868;
  
  public static final int all = 2131361869;
  
  public static final int allStates = 2131361870;
  
  public static final int always = 2131361871;
  
  /**
   * The amp_eeInfo group takes five consecutive values, 2131361872 to 2131361876, and anchor
   * resumes the run at 2131361877.
   */
  public static final int amp_eeInfo_btn_copyDeviceId = 2131361872;
  
  public static final int amp_eeInfo_btn_copyUserId = 2131361873;
  
  public static final int amp_eeInfo_iv_close = 2131361874;
  
  public static final int amp_eeInfo_tv_deviceId = 2131361875;
  
  public static final int amp_eeInfo_tv_userId = 2131361876;
  
  public static final int anchor = 2131361877;
  
  public static final int animateToEnd = 2131361878;
  
  public static final int animateToStart = 2131361879;
  
  public static final int antiClockwise = 2131361880;
  
  public static final int anticipate = 2131361881;
  
  public static final int approveRequest = 2131361882;
  
  public static final int asConfigured = 2131361883;
  
  public static final int async = 2131361884;
  
  public static final int attachment = 2131361885;
  
  public static final int attachmentCamera = 2131361886;
  
  public static final int attachmentGallery = 2131361887;
  
  public static final int attachmentLocation = 2131361888;
  
  public static final int attachmentProgressBar = 2131361889;
  
  public static final int authScreenContainer = 2131361890;
  
  public static final int auto = 2131361891;
  
  public static final int autoComplete = 2131361892;
  
  public static final int autoCompleteToEnd = 2131361893;
  
  public static final int autoCompleteToStart = 2131361894;
  
  public static final int back = 2131361895;
  
  public static final int background = 2131361896;
  
  public static final int backgroundContainer = 2131361897;
  
  public static final int backgroundGay = 2131361898;
  
  public static final int backgroundGraffiti = 2131361899;
  
  public static final int barrier = 2131361900;
  
  public static final int baseline = 2131361901;
  
  public static final int beginOnFirstDraw = 2131361902;
  
  public static final int beginning = 2131361903;
  
  public static final int bestChoice = 2131361904;
  
  public static final int blew = 2131361905;
  
  public static final int blockImage = 2131361906;
  
  public static final int blockMessage = 2131361907;
  
  public static final int blockView = 2131361908;
  
  public static final int blockedMoreInfo = 2131361909;
  
  public static final int blocking = 2131361910;
  
  public static final int bottom = 2131361911;
  
  public static final int bottomBackground = 2131361912;
  
  public static final int bottomBarContainer = 2131361913;
  
  public static final int bottomBlackBg = 2131361914;
  
  public static final int bottomSheetContainer = 2131361915;
  
  public static final int bottom_to_top = 2131361916;
  
  public static final int bounce = 2131361917;
  
  public static final int bounceBoth = 2131361918;
  
  public static final int bounceEnd = 2131361919;
  
  public static final int bounceStart = 2131361920;
  
  public static final int browser_actions_header_text = 2131361921;
  
  public static final int browser_actions_menu_item_icon = 2131361922;
  
  public static final int browser_actions_menu_item_text = 2131361923;
  
  public static final int browser_actions_menu_items = 2131361924;
  
  public static final int browser_actions_menu_view = 2131361925;
  
  public static final int btnEmailSignIn = 2131361926;
  
  public static final int btnGoogleSignIn = 2131361927;
  
  public static final int btnReport = 2131361928;
  
  public static final int button = 2131361929;
  
  public static final int buttonBackground = 2131361930;
  
  public static final int buttonBarrier = 2131361931;
  
  public static final int buttonPanel = 2131361932;
  
  public static final int buttonProgress = 2131361933;
  
  public static final int buttonsContainer = 2131361934;
  
  public static final int cache_measures = 2131361935;
  
  public static final int camera = 2131361936;
  
  public static final int cancel = 2131361937;
  
  public static final int cancelReply = 2131361938;
  
  public static final int cancelRequest = 2131361939;
  
  public static final int cancel_action = 2131361940;
  
  public static final int carryVelocity = 2131361941;
  
  public static final int cbAgreeWithTerms = 2131361942;
  
  public static final int center = 2131361943;
  
  public static final int centerBarrier = 2131361944;
  
  public static final int center_horizontal = 2131361945;
  
  public static final int center_vertical = 2131361946;
  
  public static final int chain = 2131361947;
  
  public static final int chains = 2131361948;
  
  public static final int changePhoto = 2131361949;
  
  public static final int chatEndedImage = 2131361950;
  
  public static final int chatInputPanel = 2131361951;
  
  public static final int chatList = 2131361952;
  
  public static final int chatListContent = 2131361953;
  
  public static final int chatListEmpty = 2131361954;
  
  public static final int chatListEmptyMessage = 2131361955;
  
  public static final int chatListLastMessageTime = 2131361956;
  
  public static final int chatListLeave = 2131361957;
  
  public static final int chatListMessageText = 2131361958;
  
  public static final int chatListPhoto = 2131361959;
  
  public static final int chatListProgressBar = 2131361960;
  
  public static final int chatListRow = 2131361961;
  
  public static final int chatListSwipeItem = 2131361962;
  
  public static final int chatListTimeOut = 2131361963;
  
  public static final int chatListTimer = 2131361964;
  
  public static final int chatListUnreadDot = 2131361965;
  
  public static final int chatRoomOverlayContainer = 2131361966;
  
  public static final int chatSubtitle = 2131361967;
  
  public static final int chatTimer = 2131361968;
  
  /**
   * chat_list_root (2131361969) follows chatTimer (2131361968) because the underscore ranks after
   * T. chatsAnchor (2131361970) follows because s ranks after the underscore.
   */
  public static final int chat_list_root = 2131361969;
  
  public static final int chatsAnchor = 2131361970;
  
  public static final int chatsIndicator = 2131361971;
  
  public static final int chatsLabel = 2131361972;
  
  public static final int chatsView = 2131361973;
  
  public static final int checkbox = 2131361974;
  
  public static final int checked = 2131361975;
  
  public static final int checker = 2131361976;
  
  public static final int chronometer = 2131361977;
  
  public static final int classic = 2131361978;
  
  public static final int clip_horizontal = 2131361979;
  
  public static final int clip_vertical = 2131361980;
  
  public static final int clockwise = 2131361981;
  
  public static final int close = 2131361982;
  
  public static final int closePartnerDetails = 2131361983;
  
  public static final int closePartnerDetailsArrow = 2131361984;
  
  public static final int closePartnerDetailsText = 2131361985;
  
  public static final int closest = 2131361986;
  
  public static final int codeInputActionBg = 2131361987;
  
  public static final int codeInputBg = 2131361988;
  
  public static final int codeInputChangeEmail = 2131361989;
  
  public static final int codeInputError = 2131361990;
  
  public static final int codeInputField = 2131361991;
  
  public static final int codeInputProgress = 2131361992;
  
  public static final int codeInputResend = 2131361993;
  
  public static final int codeInputResendProgress = 2131361994;
  
  public static final int codeInputResendProgressBar = 2131361995;
  
  public static final int codeInputResendProgressBg = 2131361996;
  
  public static final int codeInputState = 2131361997;
  
  public static final int codeInputSubtitle = 2131361998;
  
  public static final int codeInputSupport = 2131361999;
  
  /**
   * The run crosses from 2131361999 to 2131362000 at this field. The step is still exactly one, so
   * no grouping of names is tied to the round number.
   */
  public static final int codeInputTitle = 2131362000;
  
  public static final int collapseActionView = 2131362001;
  
  public static final int connectingState = 2131362002;
  
  public static final int constraint = 2131362003;
  
  public static final int contact = 2131362004;
  
  public static final int contactName = 2131362005;
  
  public static final int container = 2131362006;
  
  public static final int content = 2131362007;
  
  public static final int contentHeader = 2131362008;
  
  public static final int contentPanel = 2131362009;
  
  public static final int continuousVelocity = 2131362010;
  
  public static final int coordinator = 2131362011;
  
  public static final int cos = 2131362012;
  
  public static final int count = 2131362013;
  
  public static final int currentState = 2131362014;
  
  public static final int custom = 2131362015;
  
  public static final int customPanel = 2131362016;
  
  public static final int dark = 2131362017;
  
  public static final int date = 2131362018;
  
  public static final int decelerate = 2131362019;
  
  public static final int decelerateAndComplete = 2131362020;
  
  public static final int declineRequest = 2131362021;
  
  public static final int decor_content_parent = 2131362022;
  
  public static final int default_activity_button = 2131362023;
  
  public static final int deleteAccount = 2131362024;
  
  public static final int delimiter = 2131362025;
  
  public static final int deltaRelative = 2131362026;
  
  public static final int demote_common_words = 2131362027;
  
  public static final int demote_rfc822_hostnames = 2131362028;
  
  public static final int dependency_ordering = 2131362029;
  
  public static final int description = 2131362030;
  
  public static final int design_bottom_sheet = 2131362031;
  
  public static final int design_menu_item_action_area = 2131362032;
  
  public static final int design_menu_item_action_area_stub = 2131362033;
  
  public static final int design_menu_item_text = 2131362034;
  
  public static final int design_navigation_view = 2131362035;
  
  public static final int dialog_button = 2131362036;
  
  public static final int dimensions = 2131362037;
  
  public static final int direct = 2131362038;
  
  public static final int disableHome = 2131362039;
  
  public static final int disableIntraAutoTransition = 2131362040;
  
  public static final int disablePostScroll = 2131362041;
  
  public static final int disableScroll = 2131362042;
  
  public static final int dismiss = 2131362043;
  
  /**
   * The drag names each take the next value in turn, from dragAnticlockwise at 2131362044 through
   * dragZoomHint at 2131362052. Their order comes from the character order of the suffixes, not
   * from any pairing of directions.
   */
  public static final int dragAnticlockwise = 2131362044;
  
  public static final int dragClockwise = 2131362045;
  
  public static final int dragDown = 2131362046;
  
  public static final int dragEnd = 2131362047;
  
  public static final int dragLeft = 2131362048;
  
  public static final int dragRight = 2131362049;
  
  public static final int dragStart = 2131362050;
  
  public static final int dragUp = 2131362051;
  
  public static final int dragZoomHint = 2131362052;
  
  public static final int easeIn = 2131362053;
  
  public static final int easeInOut = 2131362054;
  
  public static final int easeOut = 2131362055;
  
  public static final int east = 2131362056;
  
  public static final int edit_query = 2131362057;
  
  public static final int email = 2131362058;
  
  public static final int emailInfo = 2131362059;
  
  public static final int emailInputActionBg = 2131362060;
  
  public static final int emailInputBg = 2131362061;
  
  public static final int emailInputError = 2131362062;
  
  public static final int emailInputField = 2131362063;
  
  public static final int emailInputNext = 2131362064;
  
  public static final int emailInputProgress = 2131362065;
  
  public static final int emailInputState = 2131362066;
  
  public static final int emailInputSubtitle = 2131362067;
  
  public static final int emailInputSupport = 2131362068;
  
  public static final int emailInputTitle = 2131362069;
  
  public static final int emptyChatsBackground = 2131362070;
  
  public static final int emptyFeedGraffiti = 2131362071;
  
  public static final int emptyLikesGraffiti = 2131362072;
  
  public static final int emptyMessage = 2131362073;
  
  public static final int emptyPhoto = 2131362074;
  
  public static final int emptyState = 2131362075;
  
  public static final int emptyStateBg = 2131362076;
  
  public static final int emptyStateGraffiti = 2131362077;
  
  public static final int emptyStateMessage = 2131362078;
  
  public static final int emptyStateProgressBar = 2131362079;
  
  public static final int end = 2131362080;
  
  public static final int end_padder = 2131362081;
  
  public static final int enterAlways = 2131362082;
  
  public static final int enterAlwaysCollapsed = 2131362083;
  
  public static final int error = 2131362084;
  
  public static final int exitUntilCollapsed = 2131362085;
  
  public static final int expand_activities_button = 2131362086;
  
  public static final int expanded_menu = 2131362087;
  
  public static final int expiredOverlay = 2131362088;
  
  public static final int expiredPostRequestBtn = 2131362089;
  
  public static final int expiredPostRequestProgress = 2131362090;
  
  public static final int expiredPostRequestText = 2131362091;
  
  public static final int expiredRequest = 2131362092;
  
  public static final int expiredRequestGraffiti = 2131362093;
  
  public static final int expiredText = 2131362094;
  
  public static final int expiredTitle = 2131362095;
  
  public static final int faq = 2131362096;
  
  public static final int feed = 2131362097;
  
  public static final int feedAnchor = 2131362098;
  
  public static final int feedEmptyLikesLabel = 2131362099;
  
  public static final int feedIndicator = 2131362100;
  
  public static final int feedLabel = 2131362101;
  
  public static final int feedView = 2131362102;
  
  public static final int fill = 2131362103;
  
  public static final int fill_horizontal = 2131362104;
  
  public static final int fill_vertical = 2131362105;
  
  public static final int filled = 2131362106;
  
  public static final int firstDot = 2131362107;
  
  public static final int firstIntroBg = 2131362108;
  
  public static final int firstIntroHole = 2131362109;
  
  public static final int firstIntroLogo = 2131362110;
  
  public static final int firstIntroLogoHoleSpace = 2131362111;
  
  public static final int firstIntroTopSpace = 2131362112;
  
  public static final int fixed = 2131362113;
  
  public static final int flash = 2131362114;
  
  public static final int flip = 2131362115;
  
  public static final int fog = 2131362116;
  
  public static final int footerLoader = 2131362117;
  
  public static final int footerProgress = 2131362118;
  
  public static final int forever = 2131362119;
  
  public static final int fragment_container_view_tag = 2131362120;
  
  public static final int frost = 2131362121;
  
  public static final int ghost_view = 2131362122;
  
  public static final int glide_custom_view_target_tag = 2131362123;
  
  public static final int gone = 2131362124;
  
  public static final int graph = 2131362125;
  
  public static final int graph_wrap = 2131362126;
  
  /**
   * groupDate (2131362127), group_divider (2131362128) and grouping (2131362129) show the full
   * ordering rule in three steps: capital D, then underscore, then lowercase i.
   */
  public static final int groupDate = 2131362127;
  
  public static final int group_divider = 2131362128;
  
  public static final int grouping = 2131362129;
  
  public static final int groups = 2131362130;
  
  public static final int hideImageDetails = 2131362131;
  
  public static final int holeSpacer = 2131362132;
  
  public static final int home = 2131362133;
  
  public static final int homeAsUp = 2131362134;
  
  public static final int honorRequest = 2131362135;
  
  public static final int horizontal_only = 2131362136;
  
  public static final int html = 2131362137;
  
  public static final int hybrid = 2131362138;
  
  public static final int icon = 2131362139;
  
  public static final int icon_group = 2131362140;
  
  public static final int icon_only = 2131362141;
  
  public static final int icon_uri = 2131362142;
  
  public static final int ifRoom = 2131362143;
  
  public static final int ignore = 2131362144;
  
  public static final int ignoreRequest = 2131362145;
  
  public static final int image = 2131362146;
  
  public static final int imageDetails = 2131362147;
  
  public static final int imageView = 2131362148;
  
  public static final int immediateStop = 2131362149;
  
  public static final int inactiveStatus = 2131362150;
  
  public static final int included = 2131362151;
  
  public static final int incomingDestroyedContainer = 2131362152;
  
  public static final int incomingDestroyedMessageText = 2131362153;
  
  public static final int incomingLocationContainer = 2131362154;
  
  public static final int incomingLocationImage = 2131362155;
  
  public static final int incomingMessageText = 2131362156;
  
  public static final int incomingPhotoContainer = 2131362157;
  
  public static final int incomingPhotoImage = 2131362158;
  
  public static final int incomingPhotoVerified = 2131362159;
  
  public static final int incomingSendingProgress = 2131362160;
  
  public static final int index_entity_types = 2131362161;
  
  public static final int info = 2131362162;
  
  public static final int initialLoadingProgress = 2131362163;
  
  public static final int input = 2131362164;
  
  public static final int inputContainer = 2131362165;
  
  public static final int inputDivider = 2131362166;
  
  public static final int instant_message = 2131362167;
  
  public static final int intent_action = 2131362168;
  
  public static final int intent_activity = 2131362169;
  
  public static final int intent_data = 2131362170;
  
  public static final int intent_data_id = 2131362171;
  
  public static final int intent_extra_data = 2131362172;
  
  public static final int introFirst = 2131362173;
  
  public static final int introFirstAction = 2131362174;
  
  public static final int introSecond = 2131362175;
  
  public static final int invisible = 2131362176;
  
  public static final int italic = 2131362177;
  
  public static final int item1 = 2131362178;
  
  public static final int item2 = 2131362179;
  
  public static final int item3 = 2131362180;
  
  public static final int item4 = 2131362181;
  
  public static final int item_touch_helper_previous_elevation = 2131362182;
  
  public static final int jumpToEnd = 2131362183;
  
  public static final int jumpToStart = 2131362184;
  
  public static final int keyboardContainer = 2131362185;
  
  public static final int labelAgreeWithTerms = 2131362186;
  
  public static final int labeled = 2131362187;
  
  public static final int largeLabel = 2131362188;
  
  public static final int large_icon_uri = 2131362189;
  
  public static final int layout = 2131362190;
  
  public static final int left = 2131362191;
  
  public static final int leftClickable = 2131362192;
  
  public static final int left_to_right = 2131362193;
  
  public static final int legacy = 2131362194;
  
  public static final int light = 2131362195;
  
  public static final int lightNoBorder = 2131362196;
  
  public static final int likesIcon = 2131362197;
  
  public static final int likesSwitch = 2131362198;
  
  /**
   * line1 and line3 hold adjacent values, 2131362199 and 2131362200, because no field is named
   * between them.
   */
  public static final int line1 = 2131362199;
  
  public static final int line3 = 2131362200;
  
  public static final int linear = 2131362201;
  
  public static final int listMode = 2131362202;
  
  public static final int list_item = 2131362203;
  
  public static final int locationAnchorView = 2131362204;
  
  public static final int locationBottomView = 2131362205;
  
  public static final int locationDeniedOnboardingAction = 2131362206;
  
  public static final int locationDeniedOnboardingClose = 2131362207;
  
  public static final int locationDeniedOnboardingProgress = 2131362208;
  
  public static final int locationDeniedOnboardingSubtitle = 2131362209;
  
  /**
   * locationDeniedOnboardingTitle ends the location names at 2131362210, and the next four fields
   * continue the same run.
   */
  public static final int locationDeniedOnboardingTitle = 2131362210;
  
  /**
   * The pelriVo group of four takes 2131362211 to 2131362214, directly after
   * locationDeniedOnboardingTitle. mainFlowBottomSheetContainer resumes at 2131362215, so the +1
   * run has no break here.
   */
  public static final int pelriVoAction = 2131362211;
  
  public static final int pelriVoProgress = 2131362212;
  
  public static final int pelriVoSubtitle = 2131362213;
  
  public static final int pelriVoTitle = 2131362214;
  
  public static final int mainFlowBottomSheetContainer = 2131362215;
  
  public static final int mainFlowNavigationContainer = 2131362216;
  
  public static final int mainFlowOverlayContainer = 2131362217;
  
  public static final int mainFragmentContainer = 2131362218;
  
  public static final int mainScreenContainer = 2131362219;
  
  public static final int map = 2131362220;
  
  public static final int mapLocationOverlay = 2131362221;
  
  public static final int masked = 2131362222;
  
  public static final int match_constraint = 2131362223;
  
  public static final int match_global_nicknames = 2131362224;
  
  public static final int match_parent = 2131362225;
  
  public static final int media_actions = 2131362226;
  
  public static final int menu = 2131362227;
  
  public static final int menuIcon = 2131362228;
  
  public static final int menuItemContainer = 2131362229;
  
  public static final int menuList = 2131362230;
  
  public static final int menuRoot = 2131362231;
  
  public static final int menuTitle = 2131362232;
  
  public static final int message = 2131362233;
  
  public static final int messageAnchorView = 2131362234;
  
  public static final int messageContainer = 2131362235;
  
  public static final int messageInput = 2131362236;
  
  public static final int messageStatus = 2131362237;
  
  public static final int messagesList = 2131362238;
  
  public static final int messagesSwitch = 2131362239;
  
  public static final int middle = 2131362240;
  
  public static final int mini = 2131362241;
  
  public static final int monthSubscription = 2131362242;
  
  public static final int motion_base = 2131362243;
  
  public static final int mtrl_child_content_container = 2131362244;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362245;
  
  public static final int multiply = 2131362246;
  
  public static final int navigation_header_container = 2131362247;
  
  public static final int never = 2131362248;
  
  public static final int neverCompleteToEnd = 2131362249;
  
  public static final int neverCompleteToStart = 2131362250;
  
  /**
   * newUsersCounter (2131362251) precedes newsAndStories (2131362252) because the capital U ranks
   * before the lowercase s.
   */
  public static final int newUsersCounter = 2131362251;
  
  public static final int newsAndStories = 2131362252;
  
  public static final int no = 2131362253;
  
  public static final int noSoul = 2131362254;
  
  public static final int noSoulGraffiti = 2131362255;
  
  public static final int noSoulSubtitle = 2131362256;
  
  public static final int noSoulTitle = 2131362257;
  
  public static final int noSoulWriteUs = 2131362258;
  
  /**
   * noState (2131362259) follows the noSoul group and precedes none (2131362260), since S ranks
   * before lowercase n.
   */
  public static final int noState = 2131362259;
  
  public static final int none = 2131362260;
  
  public static final int normal = 2131362261;
  
  public static final int north = 2131362262;
  
  public static final int notificationMessage = 2131362263;
  
  public static final int notification_background = 2131362264;
  
  public static final int notification_main_column = 2131362265;
  
  public static final int notification_main_column_container = 2131362266;
  
  public static final int notifications = 2131362267;
  
  public static final int notificationsSettings = 2131362268;
  
  public static final int off = 2131362269;
  
  public static final int ok = 2131362270;
  
  public static final int omnibox_title_section = 2131362271;
  
  public static final int omnibox_url_section = 2131362272;
  
  public static final int on = 2131362273;
  
  public static final int onboardingContainer = 2131362274;
  
  public static final int onlineLabel = 2131362275;
  
  public static final int openSettings = 2131362276;
  
  public static final int os_bgimage_notif_bgimage = 2131362277;
  
  public static final int os_bgimage_notif_bgimage_align_layout = 2131362278;
  
  public static final int os_bgimage_notif_bgimage_right_aligned = 2131362279;
  
  public static final int os_bgimage_notif_body = 2131362280;
  
  public static final int os_bgimage_notif_title = 2131362281;
  
  public static final int outgoingDestroyedContainer = 2131362282;
  
  public static final int outgoingDestroyedMessageText = 2131362283;
  
  public static final int outgoingLocationContainer = 2131362284;
  
  public static final int outgoingLocationImage = 2131362285;
  
  public static final int outgoingMessageText = 2131362286;
  
  public static final int outgoingPhotoContainer = 2131362287;
  
  public static final int outgoingPhotoImage = 2131362288;
  
  public static final int outgoingPhotoVerified = 2131362289;
  
  public static final int outgoingSendingProgress = 2131362290;
  
  public static final int outline = 2131362291;
  
  public static final int overshoot = 2131362292;
  
  public static final int packed = 2131362293;
  
  public static final int pager = 2131362294;
  
  public static final int parallax = 2131362295;
  
  public static final int parent = 2131362296;
  
  public static final int parentPanel = 2131362297;
  
  public static final int parentRelative = 2131362298;
  
  public static final int parent_matrix = 2131362299;
  
  public static final int partnerDetails = 2131362300;
  
  public static final int partnerDetailsChatExpiration = 2131362301;
  
  public static final int partnerDetailsDistance = 2131362302;
  
  public static final int partnerDetailsPageIndicator = 2131362303;
  
  public static final int partnerDetailsPhotoLocation = 2131362304;
  
  public static final int partnerLocationImage = 2131362305;
  
  public static final int partnerLocationTime = 2131362306;
  
  public static final int partnerMessageText = 2131362307;
  
  public static final int partnerMessageTime = 2131362308;
  
  public static final int partnerPhotoImage = 2131362309;
  
  public static final int partnerPhotoTime = 2131362310;
  
  public static final int path = 2131362311;
  
  public static final int pathRelative = 2131362312;
  
  public static final int payGateFragmentContainer = 2131362313;
  
  public static final int payGateRoot = 2131362314;
  
  /**
   * pbLoading (2131362315) comes after payGateRoot (2131362314) because the second letter b ranks
   * after a.
   */
  public static final int pbLoading = 2131362315;
  
  public static final int percent = 2131362316;
  
  public static final int photo = 2131362317;
  
  public static final int photoAnchorView = 2131362318;
  
  public static final int photoBottomView = 2131362319;
  
  public static final int photoContainer = 2131362320;
  
  public static final int photoDetails = 2131362321;
  
  public static final int photoFragmentContainer = 2131362322;
  
  public static final int photoMask = 2131362323;
  
  public static final int photoPreview = 2131362324;
  
  public static final int photoProgress = 2131362325;
  
  public static final int photoView = 2131362326;
  
  public static final int pin = 2131362327;
  
  public static final int plain = 2131362328;
  
  public static final int position = 2131362329;
  
  public static final int postLayout = 2131362330;
  
  public static final int price = 2131362331;
  
  public static final int privacy = 2131362332;
  
  public static final int privacyPolicy = 2131362333;
  
  public static final int profile = 2131362334;
  
  public static final int profileAction = 2131362335;
  
  public static final int profileActionProgressBar = 2131362336;
  
  public static final int profileActionProgressBg = 2131362337;
  
  public static final int profileLabel = 2131362338;
  
  public static final int profileLogo = 2131362339;
  
  public static final int profileView = 2131362340;
  
  public static final int progress = 2131362341;
  
  public static final int progressContainer = 2131362342;
  
  public static final int progressMask = 2131362343;
  
  public static final int progress_circular = 2131362344;
  
  public static final int progress_horizontal = 2131362345;
  
  public static final int radial = 2131362346;
  
  public static final int radio = 2131362347;
  
  public static final int ratio = 2131362348;
  
  public static final int reasonName = 2131362349;
  
  public static final int reasonsList = 2131362350;
  
  public static final int rectangles = 2131362351;
  
  public static final int refreshLayout = 2131362352;
  
  public static final int replyIcon = 2131362353;
  
  public static final int replyPanel = 2131362354;
  
  public static final int replyText = 2131362355;
  
  public static final int replyView = 2131362356;
  
  public static final int report = 2131362357;
  
  public static final int reportFlowContainer = 2131362358;
  
  public static final int requestButton = 2131362359;
  
  public static final int requestContainer = 2131362360;
  
  public static final int requestDescription = 2131362361;
  
  public static final int requestMessage = 2131362362;
  
  public static final int requestReceivedMessage = 2131362363;
  
  public static final int requestSentMessage = 2131362364;
  
  public static final int restart = 2131362365;
  
  public static final int restorePurchases = 2131362366;
  
  public static final int restorePurchasesProgress = 2131362367;
  
  public static final int retake = 2131362368;
  
  public static final int reverse = 2131362369;
  
  public static final int reverseSawtooth = 2131362370;
  
  public static final int rfc822 = 2131362371;
  
  public static final int right = 2131362372;
  
  public static final int rightClickable = 2131362373;
  
  public static final int right_icon = 2131362374;
  
  public static final int right_side = 2131362375;
  
  public static final int right_to_left = 2131362376;
  
  public static final int root = 2131362377;
  
  public static final int rootLayout = 2131362378;
  
  public static final int rvFeed = 2131362379;
  
  public static final int rv_chat_list = 2131362380;
  
  public static final int satellite = 2131362381;
  
  public static final int saveNickname = 2131362382;
  
  public static final int save_image_matrix = 2131362383;
  
  public static final int save_non_transition_alpha = 2131362384;
  
  public static final int save_scale_type = 2131362385;
  
  public static final int sawtooth = 2131362386;
  
  public static final int scale = 2131362387;
  
  public static final int screen = 2131362388;
  
  public static final int scroll = 2131362389;
  
  public static final int scrollIndicatorDown = 2131362390;
  
  public static final int scrollIndicatorUp = 2131362391;
  
  public static final int scrollView = 2131362392;
  
  public static final int scrollable = 2131362393;
  
  public static final int search_badge = 2131362394;
  
  public static final int search_bar = 2131362395;
  
  public static final int search_button = 2131362396;
  
  public static final int search_close_btn = 2131362397;
  
  public static final int search_edit_frame = 2131362398;
  
  public static final int search_go_btn = 2131362399;
  
  public static final int search_mag_icon = 2131362400;
  
  public static final int search_plate = 2131362401;
  
  public static final int search_src_text = 2131362402;
  
  public static final int search_voice_btn = 2131362403;
  
  public static final int secondDot = 2131362404;
  
  public static final int secondIntroLogo = 2131362405;
  
  public static final int select_dialog_listview = 2131362406;
  
  public static final int selected = 2131362407;
  
  public static final int selectorLikes = 2131362408;
  
  public static final int selectorOnline = 2131362409;
  
  public static final int self = 2131362410;
  
  public static final int send = 2131362411;
  
  public static final int sendIconContainer = 2131362412;
  
  public static final int sendingFailed = 2131362413;
  
  public static final int settings = 2131362414;
  
  public static final int shadow = 2131362415;
  
  public static final int sharedValueSet = 2131362416;
  
  public static final int sharedValueUnset = 2131362417;
  
  public static final int shortcut = 2131362418;
  
  public static final int showCustom = 2131362419;
  
  public static final int showHome = 2131362420;
  
  public static final int showTitle = 2131362421;
  
  public static final int shutter = 2131362422;
  
  public static final int sin = 2131362423;
  
  public static final int skipped = 2131362424;
  
  public static final int smallLabel = 2131362425;
  
  public static final int snackbar_action = 2131362426;
  
  public static final int snackbar_text = 2131362427;
  
  public static final int snap = 2131362428;
  
  public static final int snapMargins = 2131362429;
  
  public static final int south = 2131362430;
  
  public static final int spacer = 2131362431;
  
  public static final int special_effects_controller_view_tag = 2131362432;
  
  public static final int splashImage = 2131362433;
  
  public static final int splashRoot = 2131362434;
  
  public static final int spline = 2131362435;
  
  public static final int split_action_bar = 2131362436;
  
  public static final int spread = 2131362437;
  
  public static final int spread_inside = 2131362438;
  
  public static final int spring = 2131362439;
  
  public static final int square = 2131362440;
  
  public static final int src_atop = 2131362441;
  
  public static final int src_in = 2131362442;
  
  public static final int src_over = 2131362443;
  
  public static final int standard = 2131362444;
  
  public static final int start = 2131362445;
  
  public static final int startHorizontal = 2131362446;
  
  public static final int startVertical = 2131362447;
  
  public static final int staticLayout = 2131362448;
  
  public static final int staticPostLayout = 2131362449;
  
  public static final int status_bar_latest_event_content = 2131362450;
  
  public static final int stop = 2131362451;
  
  public static final int stretch = 2131362452;
  
  public static final int submenuarrow = 2131362453;
  
  public static final int submit_area = 2131362454;
  
  public static final int subscribe = 2131362455;
  
  public static final int subtitle = 2131362456;
  
  /**
   * The elroRo group of three takes 2131362457 to 2131362459, right after subtitle at 2131362456.
   * supportScrollUp continues at 2131362460.
   */
  public static final int elroRoAction = 2131362457;
  
  public static final int elroRoSubtitle = 2131362458;
  
  public static final int elroRoTitle = 2131362459;
  
  public static final int supportScrollUp = 2131362460;
  
  public static final int swipeLayout = 2131362461;
  
  public static final int swipe_load_more_footer = 2131362462;
  
  public static final int swipe_refresh_header = 2131362463;
  
  public static final int swipe_target = 2131362464;
  
  public static final int systemChatName = 2131362465;
  
  public static final int systemChatPhoto = 2131362466;
  
  public static final int tabMode = 2131362467;
  
  public static final int tag_accessibility_actions = 2131362468;
  
  public static final int tag_accessibility_clickable_spans = 2131362469;
  
  public static final int tag_accessibility_heading = 2131362470;
  
  public static final int tag_accessibility_pane_title = 2131362471;
  
  public static final int tag_on_apply_window_listener = 2131362472;
  
  public static final int tag_on_receive_content_listener = 2131362473;
  
  public static final int tag_on_receive_content_mime_types = 2131362474;
  
  public static final int tag_screen_reader_focusable = 2131362475;
  
  public static final int tag_state_description = 2131362476;
  
  public static final int tag_transition_group = 2131362477;
  
  public static final int tag_unhandled_key_event_manager = 2131362478;
  
  public static final int tag_unhandled_key_listeners = 2131362479;
  
  public static final int tag_window_insets_animation_callback = 2131362480;
  
  public static final int terms = 2131362481;
  
  public static final int termsAndConditions = 2131362482;
  
  public static final int termsContainer = 2131362483;
  
  public static final int terrain = 2131362484;
  
  public static final int text = 2131362485;
  
  public static final int text1 = 2131362486;
  
  public static final int text2 = 2131362487;
  
  public static final int textBottomView = 2131362488;
  
  public static final int textPanel = 2131362489;
  
  public static final int textSpacerNoButtons = 2131362490;
  
  public static final int textSpacerNoTitle = 2131362491;
  
  public static final int textStart = 2131362492;
  
  public static final int textSwitcher = 2131362493;
  
  /**
   * textView, textView2 and textView3 take 2131362494 to 2131362496. The unnumbered name ranks
   * first because it is a prefix of the other two.
   */
  public static final int textView = 2131362494;
  
  public static final int textView2 = 2131362495;
  
  public static final int textView3 = 2131362496;
  
  /**
   * text_input_password_toggle (2131362497) comes before textinput_counter (2131362498) because
   * the underscore ranks below the lowercase i. Both come after textView3 because the underscore
   * ranks above capital V.
   */
  public static final int text_input_password_toggle = 2131362497;
  
  public static final int textinput_counter = 2131362498;
  
  public static final int textinput_error = 2131362499;
  
  public static final int textinput_helper_text = 2131362500;
  
  public static final int thing_proto = 2131362501;
  
  public static final int thirdDot = 2131362502;
  
  public static final int threeMonthSubscription = 2131362503;
  
  public static final int time = 2131362504;
  
  public static final int timeOutText = 2131362505;
  
  public static final int title = 2131362506;
  
  public static final int titleDividerNoCustom = 2131362507;
  
  public static final int title_template = 2131362508;
  
  public static final int toggle = 2131362509;
  
  public static final int toolbar = 2131362510;
  
  public static final int toolbarEditingOverlay = 2131362511;
  
  public static final int top = 2131362512;
  
  public static final int topDivider = 2131362513;
  
  public static final int topPanel = 2131362514;
  
  public static final int topSplashStub = 2131362515;
  
  /**
   * top_to_bottom (2131362516) follows topSplashStub (2131362515), since the underscore ranks
   * after capital S.
   */
  public static final int top_to_bottom = 2131362516;
  
  public static final int touch_outside = 2131362517;
  
  public static final int transitionToEnd = 2131362518;
  
  public static final int transitionToStart = 2131362519;
  
  public static final int transition_current_scene = 2131362520;
  
  public static final int transition_layout_save = 2131362521;
  
  public static final int transition_position = 2131362522;
  
  public static final int transition_scene_layoutid_cache = 2131362523;
  
  public static final int transition_transform = 2131362524;
  
  public static final int transparent = 2131362525;
  
  public static final int transparentNoBorder = 2131362526;
  
  public static final int triangle = 2131362527;
  
  public static final int tvAgeNotice = 2131362528;
  
  public static final int tvEmailUs = 2131362529;
  
  public static final int tvFeedEndDescription = 2131362530;
  
  public static final int tvFeedErrorDescription = 2131362531;
  
  public static final int tvMessage = 2131362532;
  
  public static final int tvTime = 2131362533;
  
  public static final int tvTitleMain = 2131362534;
  
  public static final int tvTitleSecond = 2131362535;
  
  public static final int tv_header = 2131362536;
  
  public static final int typingProgress = 2131362537;
  
  public static final int unchecked = 2131362538;
  
  public static final int uniform = 2131362539;
  
  public static final int unlabeled = 2131362540;
  
  public static final int unpublishedButton = 2131362541;
  
  public static final int unpublishedText = 2131362542;
  
  public static final int unreadMessages = 2131362543;
  
  public static final int up = 2131362544;
  
  public static final int upload = 2131362545;
  
  public static final int url = 2131362546;
  
  public static final int useLogo = 2131362547;
  
  public static final int userChat = 2131362548;
  
  public static final int userDismiss = 2131362549;
  
  public static final int userDistance = 2131362550;
  
  public static final int userLeftText = 2131362551;
  
  public static final int userLike = 2131362552;
  
  public static final int userLocation = 2131362553;
  
  public static final int userLocationImage = 2131362554;
  
  public static final int userLocationLoading = 2131362555;
  
  public static final int userLocationTime = 2131362556;
  
  public static final int userMessageText = 2131362557;
  
  public static final int userMessageTime = 2131362558;
  
  public static final int userPhoto = 2131362559;
  
  public static final int userPhotoImage = 2131362560;
  
  public static final int userPhotoTime = 2131362561;
  
  public static final int verticalDivider = 2131362562;
  
  public static final int vertical_only = 2131362563;
  
  public static final int videoCall = 2131362564;
  
  public static final int view_offset_helper = 2131362565;
  
  public static final int view_transition = 2131362566;
  
  public static final int view_tree_lifecycle_owner = 2131362567;
  
  public static final int view_tree_saved_state_registry_owner = 2131362568;
  
  public static final int view_tree_view_model_store_owner = 2131362569;
  
  public static final int visible = 2131362570;
  
  public static final int visible_removing_fragment_view_tag = 2131362571;
  
  public static final int weekSubscription = 2131362572;
  
  public static final int west = 2131362573;
  
  public static final int wide = 2131362574;
  
  public static final int withText = 2131362575;
  
  public static final int wrap = 2131362576;
  
  public static final int wrap_content = 2131362577;
  
  public static final int wrap_content_constrained = 2131362578;
  
  public static final int x_left = 2131362579;
  
  public static final int x_right = 2131362580;
  
  /**
   * This is the highest value in the class. It is 16121066 below Integer.MAX_VALUE (2147483647),
   * so every constant here is a positive int, and differences between any two of them cannot
   * overflow.
   */
  public static final int yearSubscription = 2131362581;
  
  /**
   * The only constructor is private and empty, so no other class can create an instance. Together
   * with the final modifier, this leaves the static fields as the class's only use.
   */
  private R$id() {}
}
