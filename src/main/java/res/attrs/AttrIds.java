/*
 * Maps attribute names to fixed integer ids, one public static final int per name, with nothing
 * computed at run time beyond assigning constants. Most fields are initialised where declared; the
 * others are blank finals that get their values in the static block at the end, and together the
 * two groups form one ascending sequence with gaps. Fields are sorted by name in character-code
 * order, and each id is larger than the one before it, so a field's place in the list shows
 * roughly where its value falls.
 */
package res.attrs;

/**
 * Final, so it cannot be subclassed; callers read only its static fields, which need no instance.
 */
public final class AttrIds
{

    /**
     * First and smallest id, 2130903040; each later name gets a larger value, for example
     * actionBarItemBackground is 2130903041.
     */
    public static final int actionBarDivider = 2130903040;
    public static final int actionBarItemBackground = 2130903041;
    /**
     * Blank final: it gets 2130903042 in the static block and actionBarSize gets 2130903043,
     * filling the slots between 2130903041 above and actionBarSplitStyle's 2130903044 below.
     */
    public static final int actionBarPopupTheme;
    public static final int actionBarSize;
    public static final int actionBarSplitStyle = 2130903044;
    /**
     * Assigned in the static block, so it is not a compile-time constant: it cannot label a switch
     * case and is read at run time rather than copied into callers.
     */
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130903046;
    /**
     * The four blank finals here take 2130903047 to 2130903050 in the static block, between
     * actionBarTabBarStyle's 2130903046 and actionButtonStyle's 2130903051.
     */
    public static final int actionBarTabStyle;
    public static final int actionBarTabTextStyle;
    public static final int actionBarTheme;
    public static final int actionBarWidgetTheme;
    /**
     * Initialised inline with a literal, so this is a compile-time constant that other classes
     * copy when they are compiled; changing the number here needs every class that uses it
     * recompiled.
     */
    public static final int actionButtonStyle = 2130903051;
    public static final int actionDropDownStyle;
    public static final int actionLayout = 2130903053;
    public static final int actionMenuTextAppearance = 2130903054;
    public static final int actionMenuTextColor = 2130903055;
    public static final int actionModeBackground = 2130903056;
    public static final int actionModeCloseButtonStyle = 2130903057;
    public static final int actionModeCloseDrawable = 2130903058;
    public static final int actionModeCopyDrawable = 2130903059;
    public static final int actionModeCutDrawable = 2130903060;
    public static final int actionModeFindDrawable = 2130903061;
    public static final int actionModePasteDrawable = 2130903062;
    /**
     * Gets 2130903063 in the static block, the one value missing between actionModePasteDrawable
     * 2130903062 and actionModeSelectAllDrawable 2130903064.
     */
    public static final int actionModePopupWindowStyle;
    public static final int actionModeSelectAllDrawable = 2130903064;
    public static final int actionModeShareDrawable = 2130903065;
    public static final int actionModeSplitBackground = 2130903066;
    public static final int actionModeStyle;
    public static final int actionModeWebSearchDrawable = 2130903068;
    /**
     * Both overflow fields are assigned in the static block as 2130903069 and 2130903070, keeping
     * the run unbroken up to actionProviderClass at 2130903071.
     */
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass = 2130903071;
    public static final int actionViewClass = 2130903072;
    public static final int activityChooserViewStyle = 2130903073;
    public static final int alertDialogButtonGroupStyle = 2130903074;
    /**
     * The three alertDialog blank finals take 2130903075, 2130903076 and 2130903077, so
     * allowStacking carries on at 2130903078.
     */
    public static final int alertDialogCenterButtons;
    public static final int alertDialogStyle;
    public static final int alertDialogTheme;
    public static final int allowStacking = 2130903078;
    public static final int alpha = 2130903079;
    public static final int alphabeticModifiers = 2130903080;
    /**
     * The sequence skips here: alphabeticModifiers is 2130903080 and this is 2130903085, so
     * 2130903081 to 2130903084 belong to no field in this class.
     */
    public static final int arrowHeadLength = 2130903085;
    public static final int arrowShaftLength = 2130903086;
    /**
     * Assigned 2130903088 in the static block; 2130903087 after arrowShaftLength is unused, so the
     * sequence is not dense even where neighbours look adjacent.
     */
    public static final int autoCompleteTextViewStyle;
    public static final int autoSizeMaxTextSize = 2130903089;
    public static final int autoSizeMinTextSize = 2130903090;
    public static final int autoSizePresetSizes = 2130903091;
    public static final int autoSizeStepGranularity = 2130903092;
    public static final int autoSizeTextType = 2130903093;
    /**
     * 2130903094 is skipped between autoSizeTextType and this field.
     */
    public static final int background = 2130903095;
    public static final int backgroundSplit = 2130903096;
    public static final int backgroundStacked = 2130903097;
    public static final int backgroundTint = 2130903098;
    public static final int backgroundTintMode = 2130903099;
    public static final int barLength = 2130903100;
    /**
     * After barLength at 2130903100 this field jumps to 2130903104, and buttonBarButtonStyle then
     * skips to 2130903106, leaving 2130903105 unused.
     */
    public static final int borderlessButtonStyle = 2130903104;
    public static final int buttonBarButtonStyle = 2130903106;
    public static final int buttonBarNegativeButtonStyle = 2130903107;
    public static final int buttonBarNeutralButtonStyle = 2130903108;
    public static final int buttonBarPositiveButtonStyle = 2130903109;
    public static final int buttonBarStyle = 2130903110;
    public static final int buttonCompat = 2130903111;
    public static final int buttonGravity = 2130903112;
    public static final int buttonIconDimen = 2130903113;
    public static final int buttonPanelSideLayout = 2130903114;
    /**
     * Static-block value 2130903115 sits exactly between buttonPanelSideLayout 2130903114 and
     * buttonStyleSmall 2130903116, so name order and numeric order still agree.
     */
    public static final int buttonStyle;
    public static final int buttonStyleSmall = 2130903116;
    public static final int buttonTint = 2130903117;
    public static final int buttonTintMode = 2130903118;
    /**
     * Assigned 2130903121; its neighbours are buttonTintMode 2130903118 and checkedTextViewStyle
     * 2130903123, so 2130903119, 2130903120 and 2130903122 are unused.
     */
    public static final int checkboxStyle;
    public static final int checkedTextViewStyle = 2130903123;
    public static final int closeIcon = 2130903128;
    public static final int closeItemLayout = 2130903129;
    public static final int collapseContentDescription = 2130903130;
    public static final int collapseIcon = 2130903131;
    public static final int color = 2130903132;
    /**
     * The color group mixes both kinds: colorAccent, colorButtonNormal, the three colorControl
     * fields and colorSwitchThumbNormal come from the static block, while colorBackgroundFloating,
     * colorError and the two primaries are inline, yet the values form one run from 2130903133 to
     * 2130903142.
     */
    public static final int colorAccent;
    public static final int colorBackgroundFloating = 2130903134;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorError = 2130903139;
    public static final int colorPrimary = 2130903140;
    public static final int colorPrimaryDark = 2130903141;
    public static final int colorSwitchThumbNormal;
    public static final int commitIcon = 2130903143;
    /**
     * Seven values, 2130903144 to 2130903150, are skipped between commitIcon and this field.
     */
    public static final int contentDescription = 2130903151;
    public static final int contentInsetEnd = 2130903152;
    public static final int contentInsetEndWithActions = 2130903153;
    public static final int contentInsetLeft = 2130903154;
    public static final int contentInsetRight = 2130903155;
    public static final int contentInsetStart = 2130903156;
    public static final int contentInsetStartWithNavigation = 2130903157;
    public static final int controlBackground = 2130903159;
    /**
     * Jumps from controlBackground at 2130903159 to 2130903169, leaving nine ids unused.
     */
    public static final int customNavigationLayout = 2130903169;
    public static final int defaultQueryHint = 2130903173;
    public static final int dialogCornerRadius = 2130903178;
    public static final int dialogPreferredPadding = 2130903179;
    /**
     * Static-block value 2130903180, between dialogPreferredPadding 2130903179 and displayOptions
     * 2130903181.
     */
    public static final int dialogTheme;
    public static final int displayOptions = 2130903181;
    public static final int divider = 2130903182;
    public static final int dividerHorizontal = 2130903183;
    public static final int dividerPadding = 2130903184;
    public static final int dividerVertical = 2130903185;
    public static final int drawableBottomCompat = 2130903191;
    public static final int drawableEndCompat = 2130903192;
    public static final int drawableLeftCompat = 2130903193;
    public static final int drawableRightCompat = 2130903194;
    public static final int drawableSize = 2130903195;
    public static final int drawableStartCompat = 2130903196;
    public static final int drawableTint = 2130903197;
    public static final int drawableTintMode = 2130903198;
    public static final int drawableTopCompat = 2130903199;
    public static final int drawerArrowStyle = 2130903200;
    /**
     * Uppercase D sorts before lowercase d by character code, so this field (2130903201, from the
     * static block) comes before dropdownListPreferredItemHeight (2130903202): the order is
     * case-sensitive.
     */
    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130903202;
    public static final int editTextBackground = 2130903204;
    public static final int editTextColor = 2130903205;
    /**
     * Static-block value 2130903206, between editTextColor 2130903205 and elevation 2130903207;
     * 2130903203, just before editTextBackground, is unused.
     */
    public static final int editTextStyle;
    public static final int elevation = 2130903207;
    public static final int expandActivityOverflowButtonDrawable = 2130903208;
    public static final int firstBaselineToTopHeight = 2130903217;
    /**
     * firstBaselineToTopHeight is 2130903217 and this is 2130903237, leaving nineteen ids unused
     * in between.
     */
    public static final int font = 2130903237;
    public static final int fontFamily = 2130903238;
    public static final int fontProviderAuthority = 2130903239;
    public static final int fontProviderCerts = 2130903240;
    public static final int fontProviderFetchStrategy = 2130903241;
    public static final int fontProviderFetchTimeout = 2130903242;
    public static final int fontProviderPackage = 2130903243;
    public static final int fontProviderQuery = 2130903244;
    public static final int fontStyle = 2130903245;
    public static final int fontVariationSettings = 2130903246;
    public static final int fontWeight = 2130903247;
    public static final int gapBetweenBars = 2130903256;
    public static final int goIcon = 2130903258;
    public static final int height = 2130903259;
    public static final int hideOnContentScroll = 2130903260;
    public static final int homeAsUpIndicator = 2130903261;
    public static final int homeLayout = 2130903262;
    public static final int icon = 2130903263;
    public static final int iconTint = 2130903264;
    public static final int iconTintMode = 2130903265;
    public static final int iconifiedByDefault = 2130903266;
    /**
     * Gets 2130903267 in the static block, between iconifiedByDefault 2130903266 and
     * indeterminateProgressStyle 2130903268.
     */
    public static final int imageButtonStyle;
    public static final int indeterminateProgressStyle = 2130903268;
    public static final int initialActivityCount = 2130903269;
    public static final int isLightTheme = 2130903270;
    public static final int itemPadding = 2130903271;
    public static final int lastBaselineToBottomHeight = 2130903273;
    public static final int layout = 2130903274;
    /**
     * After layout at 2130903274 the next value is 2130903330, a gap of 55 ids and the widest in
     * the class.
     */
    public static final int lineHeight = 2130903330;
    public static final int listChoiceBackgroundIndicator = 2130903333;
    public static final int listChoiceIndicatorMultipleAnimated = 2130903334;
    public static final int listChoiceIndicatorSingleAnimated = 2130903335;
    public static final int listDividerAlertDialog = 2130903336;
    public static final int listItemLayout = 2130903337;
    public static final int listLayout = 2130903338;
    /**
     * Static-block value 2130903339 closes the slot between listLayout 2130903338 and
     * listPopupWindowStyle 2130903340.
     */
    public static final int listMenuViewStyle;
    public static final int listPopupWindowStyle = 2130903340;
    public static final int listPreferredItemHeight = 2130903341;
    public static final int listPreferredItemHeightLarge = 2130903342;
    public static final int listPreferredItemHeightSmall = 2130903343;
    public static final int listPreferredItemPaddingEnd = 2130903344;
    public static final int listPreferredItemPaddingLeft = 2130903345;
    public static final int listPreferredItemPaddingRight = 2130903346;
    public static final int listPreferredItemPaddingStart = 2130903347;
    public static final int logo = 2130903348;
    public static final int logoDescription = 2130903349;
    public static final int maxButtonHeight = 2130903351;
    public static final int measureWithLargestChild = 2130903355;
    public static final int menu = 2130903356;
    /**
     * Follows menu at 2130903356 with 2130903374, skipping seventeen ids.
     */
    public static final int multiChoiceItemLayout = 2130903374;
    public static final int navigationContentDescription = 2130903375;
    public static final int navigationIcon = 2130903376;
    public static final int navigationMode = 2130903377;
    public static final int numericModifiers = 2130903379;
    public static final int overlapAnchor = 2130903386;
    public static final int paddingBottomNoButtons = 2130903388;
    public static final int paddingEnd = 2130903389;
    public static final int paddingStart = 2130903390;
    public static final int paddingTopNoTitle = 2130903391;
    public static final int panelBackground = 2130903392;
    /**
     * Gets 2130903393 from the static block, between panelBackground and panelMenuListWidth;
     * popupMenuStyle then jumps to 2130903404.
     */
    public static final int panelMenuListTheme;
    public static final int panelMenuListWidth = 2130903394;
    public static final int popupMenuStyle = 2130903404;
    public static final int popupTheme = 2130903405;
    public static final int popupWindowStyle = 2130903406;
    public static final int preserveIconSpacing = 2130903407;
    public static final int progressBarPadding = 2130903408;
    public static final int progressBarStyle = 2130903409;
    public static final int queryBackground = 2130903410;
    public static final int queryHint = 2130903411;
    /**
     * This field and ratingBarStyle are both assigned in the static block, as 2130903412 and
     * 2130903413, just ahead of ratingBarStyleIndicator at 2130903414.
     */
    public static final int radioButtonStyle;
    public static final int ratingBarStyle;
    public static final int ratingBarStyleIndicator = 2130903414;
    public static final int ratingBarStyleSmall = 2130903415;
    public static final int searchHintIcon = 2130903425;
    public static final int searchIcon = 2130903426;
    /**
     * searchViewStyle and seekBarStyle take 2130903427 and 2130903428 in the static block, just
     * before selectableItemBackground at 2130903429.
     */
    public static final int searchViewStyle;
    public static final int seekBarStyle;
    public static final int selectableItemBackground = 2130903429;
    public static final int selectableItemBackgroundBorderless = 2130903430;
    public static final int showAsAction = 2130903437;
    public static final int showDividers = 2130903438;
    public static final int showText = 2130903440;
    public static final int showTitle = 2130903441;
    public static final int singleChoiceItemLayout = 2130903443;
    public static final int spinBars = 2130903446;
    public static final int spinnerDropDownItemStyle = 2130903447;
    /**
     * Static-block value 2130903448, between spinnerDropDownItemStyle 2130903447 and splitTrack
     * 2130903449.
     */
    public static final int spinnerStyle;
    public static final int splitTrack = 2130903449;
    public static final int srcCompat = 2130903450;
    public static final int state_above_anchor = 2130903453;
    public static final int subMenuArrow = 2130903455;
    public static final int submitBackground = 2130903456;
    public static final int subtitle = 2130903457;
    public static final int subtitleTextAppearance = 2130903458;
    public static final int subtitleTextColor = 2130903459;
    public static final int subtitleTextStyle = 2130903460;
    public static final int suggestionRowLayout = 2130903461;
    public static final int switchMinWidth = 2130903462;
    public static final int switchPadding = 2130903463;
    public static final int switchStyle = 2130903464;
    public static final int switchTextAppearance = 2130903465;
    public static final int textAllCaps = 2130903470;
    public static final int textAppearanceLargePopupMenu = 2130903471;
    public static final int textAppearanceListItem = 2130903472;
    public static final int textAppearanceListItemSecondary = 2130903473;
    public static final int textAppearanceListItemSmall = 2130903474;
    public static final int textAppearancePopupMenuHeader = 2130903475;
    public static final int textAppearanceSearchResultSubtitle = 2130903476;
    public static final int textAppearanceSearchResultTitle = 2130903477;
    public static final int textAppearanceSmallPopupMenu = 2130903478;
    public static final int textColorAlertDialogListItem = 2130903479;
    /**
     * The only blank final among the text fields, given 2130903480 between
     * textColorAlertDialogListItem and textLocale.
     */
    public static final int textColorSearchUrl;
    public static final int textLocale = 2130903481;
    public static final int theme = 2130903482;
    public static final int thickness = 2130903483;
    public static final int thumbTextPadding = 2130903484;
    public static final int thumbTint = 2130903485;
    public static final int thumbTintMode = 2130903486;
    public static final int tickMark = 2130903487;
    public static final int tickMarkTint = 2130903488;
    public static final int tickMarkTintMode = 2130903489;
    public static final int tint = 2130903490;
    public static final int tintMode = 2130903491;
    public static final int title = 2130903492;
    public static final int titleMargin = 2130903493;
    public static final int titleMarginBottom = 2130903494;
    public static final int titleMarginEnd = 2130903495;
    public static final int titleMarginStart = 2130903496;
    public static final int titleMarginTop = 2130903497;
    public static final int titleMargins = 2130903498;
    public static final int titleTextAppearance = 2130903500;
    public static final int titleTextColor = 2130903501;
    public static final int titleTextStyle = 2130903502;
    /**
     * The two toolbar blank finals take 2130903503 and 2130903504; 2130903499, after titleMargins,
     * is unused.
     */
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int tooltipForegroundColor = 2130903505;
    public static final int tooltipFrameBackground = 2130903506;
    public static final int tooltipText = 2130903507;
    public static final int track = 2130903512;
    public static final int trackTint = 2130903513;
    public static final int trackTintMode = 2130903514;
    public static final int ttcIndex = 2130903522;
    public static final int viewInflaterClass = 2130903524;
    public static final int voiceIcon = 2130903526;
    /**
     * Resumes at 2130903539 after voiceIcon's 2130903526, and the window fields then run unbroken
     * to windowNoTitle.
     */
    public static final int windowActionBar = 2130903539;
    public static final int windowActionBarOverlay = 2130903540;
    public static final int windowActionModeOverlay = 2130903541;
    public static final int windowFixedHeightMajor = 2130903542;
    public static final int windowFixedHeightMinor = 2130903543;
    public static final int windowFixedWidthMajor = 2130903544;
    public static final int windowFixedWidthMinor = 2130903545;
    public static final int windowMinWidthMajor = 2130903546;
    public static final int windowMinWidthMinor = 2130903547;
    /**
     * Last and largest id, 2130903548.
     */
    public static final int windowNoTitle = 2130903548;

    /**
     * Public no-argument constructor; an instance gives access to nothing beyond the static
     * fields.
     */
    public AttrIds()
    {
    }

    /**
     * Runs once when the class is initialised, which a first read of one of these blank finals
     * causes but a read of an inline literal does not, since the compiler copies those into
     * callers. Each blank final declared above must be assigned exactly once here, or the class
     * will not compile.
     */
    static 
    {
        actionBarPopupTheme = 2130903042;
        actionBarSize = 2130903043;
        actionBarStyle = 2130903045;
        actionBarTabStyle = 2130903047;
        actionBarTabTextStyle = 2130903048;
        actionBarTheme = 2130903049;
        actionBarWidgetTheme = 2130903050;
        actionDropDownStyle = 2130903052;
        actionModePopupWindowStyle = 2130903063;
        actionModeStyle = 2130903067;
        actionOverflowButtonStyle = 2130903069;
        actionOverflowMenuStyle = 2130903070;
        alertDialogCenterButtons = 2130903075;
        alertDialogStyle = 2130903076;
        alertDialogTheme = 2130903077;
        autoCompleteTextViewStyle = 2130903088;
        buttonStyle = 2130903115;
        checkboxStyle = 2130903121;
        colorAccent = 2130903133;
        colorButtonNormal = 2130903135;
        colorControlActivated = 2130903136;
        colorControlHighlight = 2130903137;
        colorControlNormal = 2130903138;
        colorSwitchThumbNormal = 2130903142;
        dialogTheme = 2130903180;
        dropDownListViewStyle = 2130903201;
        editTextStyle = 2130903206;
        imageButtonStyle = 2130903267;
        listMenuViewStyle = 2130903339;
        panelMenuListTheme = 2130903393;
        radioButtonStyle = 2130903412;
        ratingBarStyle = 2130903413;
        searchViewStyle = 2130903427;
        seekBarStyle = 2130903428;
        spinnerStyle = 2130903448;
        textColorSearchUrl = 2130903480;
        toolbarNavigationButtonStyle = 2130903503;
        // Last assignment; the order of the lines in this block does not matter, because no
        // assignment reads another field.
        toolbarStyle = 2130903504;
    }
}
