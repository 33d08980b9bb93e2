/*
 * Maps resource names to fixed int identifiers, with one nested holder class per resource kind:
 * attributes, booleans, colors, dimensions, drawables, view ids, integers and strings. Callers
 * name a resource as R2.kind.name instead of writing a bare number. Every field is a public static
 * final int set from an int literal, so it is a compile-time constant that can appear in switch
 * case labels and annotation element values, and javac copies its value into each class that reads
 * it. Each field carries the support annotation that matches its holder, so lint can flag a value
 * of one kind passed where another kind is expected. Within a holder the fields are sorted by name
 * and their values climb by one, and the holders use separate ranges that do not overlap.
 */
package com.seltavex.iot.acount;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Has no instance state, since every member is a static nested class, so the outer class acts only
 * as a namespace and final keeps it from being extended. The holder ranges rise in declared order:
 * attr, then bool, color, dimen, drawable, id, integer and string, so any value belongs to exactly
 * one holder. Because values are inlined at compile time, changing a number here does not reach
 * callers that are already compiled until they are rebuilt.
 */
public final class R2 {
    /**
     * Attribute identifiers, 396 in all. The first, actionBarDivider, is 2130968577 and the last,
     * windowNoTitle, is 2130968972, and 2130968972 − 2130968577 + 1 = 396 matches the field count,
     * so the run has no gaps. Names are ordered by character code, which puts uppercase letters
     * and digits before the underscore and the underscore before lowercase letters; for example
     * circleColor comes before circle_Color.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int actualImageScaleType = 2130968611;
        @AttrRes
        public static final int actualImageUri = 2130968612;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968613;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968614;
        @AttrRes
        public static final int alertDialogStyle = 2130968615;
        @AttrRes
        public static final int alertDialogTheme = 2130968616;
        @AttrRes
        public static final int allowStacking = 2130968617;
        @AttrRes
        public static final int alpha = 2130968618;
        @AttrRes
        public static final int alphabeticModifiers = 2130968619;
        @AttrRes
        public static final int arrowHeadLength = 2130968620;
        @AttrRes
        public static final int arrowShaftLength = 2130968621;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968622;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968623;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968624;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968625;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968626;
        @AttrRes
        public static final int autoSizeTextType = 2130968627;
        /**
         * The awv_ fields form a run of nine consecutive values, 2130968628 through 2130968636,
         * because they share a prefix and the list is sorted by name. background follows directly
         * after them at 2130968637.
         */
        @AttrRes
        public static final int awv_centerTextColor = 2130968628;
        @AttrRes
        public static final int awv_dividerTextColor = 2130968629;
        @AttrRes
        public static final int awv_initialPosition = 2130968630;
        @AttrRes
        public static final int awv_isLoop = 2130968631;
        @AttrRes
        public static final int awv_itemsVisibleCount = 2130968632;
        @AttrRes
        public static final int awv_lineSpace = 2130968633;
        @AttrRes
        public static final int awv_outerTextColor = 2130968634;
        @AttrRes
        public static final int awv_scaleX = 2130968635;
        @AttrRes
        public static final int awv_textsize = 2130968636;
        /**
         * background (2130968637) sorts ahead of backgroundImage, backgroundSplit,
         * backgroundStacked, backgroundTint and backgroundTintMode because it is a prefix of each.
         * background_Color comes after all of them at 2130968643, because 'T' sorts before '_'.
         */
        @AttrRes
        public static final int background = 2130968637;
        @AttrRes
        public static final int backgroundImage = 2130968638;
        @AttrRes
        public static final int backgroundSplit = 2130968639;
        @AttrRes
        public static final int backgroundStacked = 2130968640;
        @AttrRes
        public static final int backgroundTint = 2130968641;
        @AttrRes
        public static final int backgroundTintMode = 2130968642;
        @AttrRes
        public static final int background_Color = 2130968643;
        @AttrRes
        public static final int barLength = 2130968644;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 2130968645;
        @AttrRes
        public static final int barrierDirection = 2130968646;
        @AttrRes
        public static final int border_color = 2130968647;
        @AttrRes
        public static final int border_width = 2130968648;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968649;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968650;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968651;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968652;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968653;
        @AttrRes
        public static final int buttonBarStyle = 2130968654;
        @AttrRes
        public static final int buttonGravity = 2130968655;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968656;
        @AttrRes
        public static final int buttonStyle = 2130968657;
        @AttrRes
        public static final int buttonStyleSmall = 2130968658;
        @AttrRes
        public static final int buttonTint = 2130968659;
        @AttrRes
        public static final int buttonTintMode = 2130968660;
        @AttrRes
        public static final int chainUseRtl = 2130968661;
        @AttrRes
        public static final int checkboxStyle = 2130968662;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968663;
        /**
         * circleColor (2130968664) sits just ahead of circle_Color (2130968665) and circle_Width
         * (2130968666). The names differ only in case and underscore, and they hold different
         * values, so a typo in one of them still compiles but reads a different attribute.
         */
        @AttrRes
        public static final int circleColor = 2130968664;
        @AttrRes
        public static final int circle_Color = 2130968665;
        @AttrRes
        public static final int circle_Width = 2130968666;
        @AttrRes
        public static final int closeIcon = 2130968667;
        @AttrRes
        public static final int closeItemLayout = 2130968668;
        @AttrRes
        public static final int collapseContentDescription = 2130968669;
        @AttrRes
        public static final int collapseIcon = 2130968670;
        /**
         * A field named color inside the attr holder. R2.color is the separate holder class
         * further down, so R2.attr.color (2130968671) is unrelated to any R2.color.* value.
         */
        @AttrRes
        public static final int color = 2130968671;
        @AttrRes
        public static final int colorAccent = 2130968672;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968673;
        @AttrRes
        public static final int colorButtonNormal = 2130968674;
        @AttrRes
        public static final int colorControlActivated = 2130968675;
        @AttrRes
        public static final int colorControlHighlight = 2130968676;
        @AttrRes
        public static final int colorControlNormal = 2130968677;
        @AttrRes
        public static final int colorError = 2130968678;
        /**
         * Paired with R2.color.colorPrimary (2131099698). This attribute value, 2130968679, lies
         * in the attr range and must not be used where a color resource is expected.
         */
        @AttrRes
        public static final int colorPrimary = 2130968679;
        /**
         * Paired with R2.color.colorPrimaryDark (2131099699). The value here is 2130968680, one
         * above colorPrimary, because colorPrimary is a prefix of this name and sorts first.
         */
        @AttrRes
        public static final int colorPrimaryDark = 2130968680;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968681;
        @AttrRes
        public static final int commitIcon = 2130968682;
        @AttrRes
        public static final int constraintSet = 2130968683;
        @AttrRes
        public static final int constraint_referenced_ids = 2130968684;
        /**
         * R2.id.content (2131492918) shares this name. The attribute here is 2130968685, so the
         * holder prefix decides which resource a call refers to.
         */
        @AttrRes
        public static final int content = 2130968685;
        @AttrRes
        public static final int contentDescription = 2130968686;
        @AttrRes
        public static final int contentInsetEnd = 2130968687;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968688;
        @AttrRes
        public static final int contentInsetLeft = 2130968689;
        @AttrRes
        public static final int contentInsetRight = 2130968690;
        @AttrRes
        public static final int contentInsetStart = 2130968691;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968692;
        @AttrRes
        public static final int controlBackground = 2130968693;
        @AttrRes
        public static final int corner_color = 2130968694;
        @AttrRes
        public static final int customNavigationLayout = 2130968695;
        @AttrRes
        public static final int defaultQueryHint = 2130968696;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968697;
        @AttrRes
        public static final int dialogTheme = 2130968698;
        @AttrRes
        public static final int displayOptions = 2130968699;
        @AttrRes
        public static final int divider = 2130968700;
        @AttrRes
        public static final int dividerHorizontal = 2130968701;
        @AttrRes
        public static final int dividerPadding = 2130968702;
        @AttrRes
        public static final int dividerVertical = 2130968703;
        @AttrRes
        public static final int drawableSize = 2130968704;
        @AttrRes
        public static final int drawerArrowStyle = 2130968705;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968706;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968707;
        @AttrRes
        public static final int editTextBackground = 2130968708;
        @AttrRes
        public static final int editTextColor = 2130968709;
        @AttrRes
        public static final int editTextStyle = 2130968710;
        @AttrRes
        public static final int elevation = 2130968711;
        @AttrRes
        public static final int emptyVisibility = 2130968712;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968713;
        @AttrRes
        public static final int fadeDuration = 2130968714;
        @AttrRes
        public static final int failureImage = 2130968715;
        @AttrRes
        public static final int failureImageScaleType = 2130968716;
        @AttrRes
        public static final int fastScrollEnabled = 2130968717;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968718;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968719;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968720;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968721;
        @AttrRes
        public static final int font = 2130968722;
        @AttrRes
        public static final int fontFamily = 2130968723;
        @AttrRes
        public static final int fontProviderAuthority = 2130968724;
        @AttrRes
        public static final int fontProviderCerts = 2130968725;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968726;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968727;
        @AttrRes
        public static final int fontProviderPackage = 2130968728;
        @AttrRes
        public static final int fontProviderQuery = 2130968729;
        @AttrRes
        public static final int fontStyle = 2130968730;
        @AttrRes
        public static final int fontWeight = 2130968731;
        @AttrRes
        public static final int frame_color = 2130968732;
        @AttrRes
        public static final int gapBetweenBars = 2130968733;
        @AttrRes
        public static final int goIcon = 2130968734;
        @AttrRes
        public static final int good_Color = 2130968735;
        @AttrRes
        public static final int good_Height = 2130968736;
        /**
         * R2.id.height (2131492957) has the same name. This attribute value is 2130968737, and the
         * two are not interchangeable.
         */
        @AttrRes
        public static final int height = 2130968737;
        @AttrRes
        public static final int hideOnContentScroll = 2130968738;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968739;
        @AttrRes
        public static final int homeLayout = 2130968740;
        /**
         * R2.id.icon (2131492961) shares the name. The attribute value here is 2130968741,
         * followed at once by iconTint and iconTintMode, which extend the name.
         */
        @AttrRes
        public static final int icon = 2130968741;
        @AttrRes
        public static final int iconTint = 2130968742;
        @AttrRes
        public static final int iconTintMode = 2130968743;
        @AttrRes
        public static final int iconifiedByDefault = 2130968744;
        @AttrRes
        public static final int imageButtonStyle = 2130968745;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968746;
        @AttrRes
        public static final int initialActivityCount = 2130968747;
        @AttrRes
        public static final int inner_corner_color = 2130968748;
        @AttrRes
        public static final int inner_corner_length = 2130968749;
        @AttrRes
        public static final int inner_corner_width = 2130968750;
        @AttrRes
        public static final int inner_height = 2130968751;
        @AttrRes
        public static final int inner_margintop = 2130968752;
        @AttrRes
        public static final int inner_scan_bitmap = 2130968753;
        @AttrRes
        public static final int inner_scan_iscircle = 2130968754;
        @AttrRes
        public static final int inner_scan_speed = 2130968755;
        @AttrRes
        public static final int inner_width = 2130968756;
        @AttrRes
        public static final int isLightTheme = 2130968757;
        @AttrRes
        public static final int itemPadding = 2130968758;
        @AttrRes
        public static final int label_text = 2130968759;
        @AttrRes
        public static final int label_text_color = 2130968760;
        @AttrRes
        public static final int label_text_size = 2130968761;
        @AttrRes
        public static final int laser_color = 2130968762;
        /**
         * attr.layout (2130968763) sits directly before layoutManager (2130968764) because the
         * shorter name is a prefix of the longer. The layout_ names come after both, since 'M'
         * sorts before '_'.
         */
        @AttrRes
        public static final int layout = 2130968763;
        @AttrRes
        public static final int layoutManager = 2130968764;
        @AttrRes
        public static final int layout_constrainedHeight = 2130968765;
        @AttrRes
        public static final int layout_constrainedWidth = 2130968766;
        /**
         * The layout_constraint names run without a break from 2130968767 to 2130968805, 39 values
         * in sorted order. layout_constrainedHeight and layout_constrainedWidth sort before them
         * because "constrained" diverges from "constraint" at the letter after "constrain", where
         * 'e' precedes 't'.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 2130968767;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 2130968768;
        @AttrRes
        public static final int layout_constraintBottom_creator = 2130968769;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 2130968770;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 2130968771;
        @AttrRes
        public static final int layout_constraintCircle = 2130968772;
        @AttrRes
        public static final int layout_constraintCircleAngle = 2130968773;
        @AttrRes
        public static final int layout_constraintCircleRadius = 2130968774;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 2130968775;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 2130968776;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 2130968777;
        @AttrRes
        public static final int layout_constraintGuide_begin = 2130968778;
        @AttrRes
        public static final int layout_constraintGuide_end = 2130968779;
        @AttrRes
        public static final int layout_constraintGuide_percent = 2130968780;
        @AttrRes
        public static final int layout_constraintHeight_default = 2130968781;
        @AttrRes
        public static final int layout_constraintHeight_max = 2130968782;
        @AttrRes
        public static final int layout_constraintHeight_min = 2130968783;
        @AttrRes
        public static final int layout_constraintHeight_percent = 2130968784;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 2130968785;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 2130968786;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 2130968787;
        @AttrRes
        public static final int layout_constraintLeft_creator = 2130968788;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 2130968789;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 2130968790;
        @AttrRes
        public static final int layout_constraintRight_creator = 2130968791;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 2130968792;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 2130968793;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 2130968794;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 2130968795;
        @AttrRes
        public static final int layout_constraintTop_creator = 2130968796;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 2130968797;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 2130968798;
        @AttrRes
        public static final int layout_constraintVertical_bias = 2130968799;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 2130968800;
        @AttrRes
        public static final int layout_constraintVertical_weight = 2130968801;
        @AttrRes
        public static final int layout_constraintWidth_default = 2130968802;
        @AttrRes
        public static final int layout_constraintWidth_max = 2130968803;
        @AttrRes
        public static final int layout_constraintWidth_min = 2130968804;
        @AttrRes
        public static final int layout_constraintWidth_percent = 2130968805;
        @AttrRes
        public static final int layout_editor_absoluteX = 2130968806;
        @AttrRes
        public static final int layout_editor_absoluteY = 2130968807;
        @AttrRes
        public static final int layout_goneMarginBottom = 2130968808;
        @AttrRes
        public static final int layout_goneMarginEnd = 2130968809;
        @AttrRes
        public static final int layout_goneMarginLeft = 2130968810;
        @AttrRes
        public static final int layout_goneMarginRight = 2130968811;
        @AttrRes
        public static final int layout_goneMarginStart = 2130968812;
        @AttrRes
        public static final int layout_goneMarginTop = 2130968813;
        @AttrRes
        public static final int layout_optimizationLevel = 2130968814;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968815;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968816;
        @AttrRes
        public static final int listItemLayout = 2130968817;
        @AttrRes
        public static final int listLayout = 2130968818;
        @AttrRes
        public static final int listMenuViewStyle = 2130968819;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968820;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968821;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968822;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968823;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968824;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968825;
        /**
         * drawable.logo (2131296531) has the same name. The attribute here is 2130968826, and
         * logoDescription follows at 2130968827.
         */
        @AttrRes
        public static final int logo = 2130968826;
        @AttrRes
        public static final int logoDescription = 2130968827;
        @AttrRes
        public static final int mask_color = 2130968828;
        @AttrRes
        public static final int maxButtonHeight = 2130968829;
        @AttrRes
        public static final int measureWithLargestChild = 2130968830;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968831;
        @AttrRes
        public static final int navigationContentDescription = 2130968832;
        @AttrRes
        public static final int navigationIcon = 2130968833;
        @AttrRes
        public static final int navigationMode = 2130968834;
        @AttrRes
        public static final int numericModifiers = 2130968835;
        @AttrRes
        public static final int overlapAnchor = 2130968836;
        @AttrRes
        public static final int overlayImage = 2130968837;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968838;
        @AttrRes
        public static final int paddingEnd = 2130968839;
        @AttrRes
        public static final int paddingStart = 2130968840;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968841;
        @AttrRes
        public static final int panelBackground = 2130968842;
        @AttrRes
        public static final int panelMenuListTheme = 2130968843;
        @AttrRes
        public static final int panelMenuListWidth = 2130968844;
        /**
         * The six pickerview_ attribute values are consecutive, 2130968845 through 2130968850.
         * Related names under the same prefix also exist in the color, dimen and string holders,
         * and each holds a different value.
         */
        @AttrRes
        public static final int pickerview_dividerColor = 2130968845;
        @AttrRes
        public static final int pickerview_gravity = 2130968846;
        @AttrRes
        public static final int pickerview_lineSpacingMultiplier = 2130968847;
        @AttrRes
        public static final int pickerview_textColorCenter = 2130968848;
        @AttrRes
        public static final int pickerview_textColorOut = 2130968849;
        @AttrRes
        public static final int pickerview_textSize = 2130968850;
        @AttrRes
        public static final int placeholderImage = 2130968851;
        @AttrRes
        public static final int placeholderImageScaleType = 2130968852;
        @AttrRes
        public static final int pointer_TwoCircleProgressView = 2130968853;
        @AttrRes
        public static final int popupMenuStyle = 2130968854;
        @AttrRes
        public static final int popupTheme = 2130968855;
        @AttrRes
        public static final int popupWindowStyle = 2130968856;
        @AttrRes
        public static final int preserveIconSpacing = 2130968857;
        @AttrRes
        public static final int pressedStateOverlayImage = 2130968858;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 2130968859;
        @AttrRes
        public static final int progressBarImage = 2130968860;
        @AttrRes
        public static final int progressBarImageScaleType = 2130968861;
        @AttrRes
        public static final int progressBarPadding = 2130968862;
        @AttrRes
        public static final int progressBarStyle = 2130968863;
        @AttrRes
        public static final int queryBackground = 2130968864;
        @AttrRes
        public static final int queryHint = 2130968865;
        @AttrRes
        public static final int radioButtonStyle = 2130968866;
        @AttrRes
        public static final int radius = 2130968867;
        /**
         * radius (2130968867) is followed by radius_In_TwoCircleProgressView and
         * radius_Out_TwoCircleProgressView. A name that is a prefix of another sorts first, and
         * 'I' sorts before 'O'.
         */
        @AttrRes
        public static final int radius_In_TwoCircleProgressView = 2130968868;
        @AttrRes
        public static final int radius_Out_TwoCircleProgressView = 2130968869;
        @AttrRes
        public static final int ratingBarStyle = 2130968870;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968871;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968872;
        @AttrRes
        public static final int result_color = 2130968873;
        @AttrRes
        public static final int result_point_color = 2130968874;
        @AttrRes
        public static final int retryImage = 2130968875;
        @AttrRes
        public static final int retryImageScaleType = 2130968876;
        @AttrRes
        public static final int reverseLayout = 2130968877;
        @AttrRes
        public static final int ringBgColor = 2130968878;
        @AttrRes
        public static final int ringColor = 2130968879;
        @AttrRes
        public static final int roundAsCircle = 2130968880;
        @AttrRes
        public static final int roundBottomLeft = 2130968881;
        @AttrRes
        public static final int roundBottomRight = 2130968882;
        @AttrRes
        public static final int roundTopLeft = 2130968883;
        @AttrRes
        public static final int roundTopRight = 2130968884;
        @AttrRes
        public static final int roundWithOverlayColor = 2130968885;
        @AttrRes
        public static final int roundedCornerRadius = 2130968886;
        @AttrRes
        public static final int roundingBorderColor = 2130968887;
        @AttrRes
        public static final int roundingBorderPadding = 2130968888;
        @AttrRes
        public static final int roundingBorderWidth = 2130968889;
        @AttrRes
        public static final int searchHintIcon = 2130968890;
        @AttrRes
        public static final int searchIcon = 2130968891;
        @AttrRes
        public static final int searchViewStyle = 2130968892;
        @AttrRes
        public static final int seekBarStyle = 2130968893;
        @AttrRes
        public static final int selectableItemBackground = 2130968894;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968895;
        @AttrRes
        public static final int showAsAction = 2130968896;
        @AttrRes
        public static final int showDividers = 2130968897;
        @AttrRes
        public static final int showText = 2130968898;
        /**
         * R2.id.showTitle (2131493051) shares this name. The attribute value here is 2130968899.
         */
        @AttrRes
        public static final int showTitle = 2130968899;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130968900;
        @AttrRes
        public static final int spanCount = 2130968901;
        @AttrRes
        public static final int spinBars = 2130968902;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130968903;
        @AttrRes
        public static final int spinnerStyle = 2130968904;
        @AttrRes
        public static final int splitTrack = 2130968905;
        @AttrRes
        public static final int srcCompat = 2130968906;
        @AttrRes
        public static final int stackFromEnd = 2130968907;
        @AttrRes
        public static final int state_above_anchor = 2130968908;
        /**
         * strokeWidth (2130968909) comes directly before strokeWidth_TwoCircleProgressView
         * (2130968910), again because a prefix sorts ahead of its extensions.
         */
        @AttrRes
        public static final int strokeWidth = 2130968909;
        @AttrRes
        public static final int strokeWidth_TwoCircleProgressView = 2130968910;
        @AttrRes
        public static final int subMenuArrow = 2130968911;
        @AttrRes
        public static final int submitBackground = 2130968912;
        @AttrRes
        public static final int subtitle = 2130968913;
        @AttrRes
        public static final int subtitleTextAppearance = 2130968914;
        @AttrRes
        public static final int subtitleTextColor = 2130968915;
        @AttrRes
        public static final int subtitleTextStyle = 2130968916;
        @AttrRes
        public static final int suggestionRowLayout = 2130968917;
        @AttrRes
        public static final int switchMinWidth = 2130968918;
        @AttrRes
        public static final int switchPadding = 2130968919;
        @AttrRes
        public static final int switchStyle = 2130968920;
        @AttrRes
        public static final int switchTextAppearance = 2130968921;
        @AttrRes
        public static final int textAllCaps = 2130968922;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968923;
        @AttrRes
        public static final int textAppearanceListItem = 2130968924;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130968925;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130968926;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968927;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968928;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968929;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968930;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130968931;
        @AttrRes
        public static final int textColorSearchUrl = 2130968932;
        @AttrRes
        public static final int theme = 2130968933;
        @AttrRes
        public static final int thickness = 2130968934;
        @AttrRes
        public static final int thumbTextPadding = 2130968935;
        @AttrRes
        public static final int thumbTint = 2130968936;
        @AttrRes
        public static final int thumbTintMode = 2130968937;
        @AttrRes
        public static final int tickMark = 2130968938;
        @AttrRes
        public static final int tickMarkTint = 2130968939;
        @AttrRes
        public static final int tickMarkTintMode = 2130968940;
        @AttrRes
        public static final int tint = 2130968941;
        @AttrRes
        public static final int tintMode = 2130968942;
        /**
         * R2.id.title (2131493073) has the same name. This attribute is 2130968943, and
         * titleMargin through titleTextStyle follow it in name order.
         */
        @AttrRes
        public static final int title = 2130968943;
        @AttrRes
        public static final int titleMargin = 2130968944;
        @AttrRes
        public static final int titleMarginBottom = 2130968945;
        @AttrRes
        public static final int titleMarginEnd = 2130968946;
        @AttrRes
        public static final int titleMarginStart = 2130968947;
        @AttrRes
        public static final int titleMarginTop = 2130968948;
        @AttrRes
        public static final int titleMargins = 2130968949;
        @AttrRes
        public static final int titleTextAppearance = 2130968950;
        @AttrRes
        public static final int titleTextColor = 2130968951;
        @AttrRes
        public static final int titleTextStyle = 2130968952;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130968953;
        @AttrRes
        public static final int toolbarStyle = 2130968954;
        @AttrRes
        public static final int tooltipForegroundColor = 2130968955;
        @AttrRes
        public static final int tooltipFrameBackground = 2130968956;
        @AttrRes
        public static final int tooltipText = 2130968957;
        @AttrRes
        public static final int track = 2130968958;
        @AttrRes
        public static final int trackTint = 2130968959;
        @AttrRes
        public static final int trackTintMode = 2130968960;
        @AttrRes
        public static final int viewAspectRatio = 2130968961;
        @AttrRes
        public static final int voiceIcon = 2130968962;
        @AttrRes
        public static final int windowActionBar = 2130968963;
        @AttrRes
        public static final int windowActionBarOverlay = 2130968964;
        @AttrRes
        public static final int windowActionModeOverlay = 2130968965;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130968966;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130968967;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130968968;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130968969;
        @AttrRes
        public static final int windowMinWidthMajor = 2130968970;
        @AttrRes
        public static final int windowMinWidthMinor = 2130968971;
        /**
         * The last attribute, 2130968972. Every attr value therefore lies below the first bool
         * value, 2131034113.
         */
        @AttrRes
        public static final int windowNoTitle = 2130968972;
    }
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034116;
        /**
         * The last bool value, 2131034117. The run from 2131034113 holds 2131034117 − 2131034113 +
         * 1 = 5 values, matching the five fields.
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
    }
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099672;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099673;
        @ColorRes
        public static final int accent_material_dark = 2131099674;
        @ColorRes
        public static final int accent_material_light = 2131099675;
        @ColorRes
        public static final int ali_sdk_openaccount_red = 2131099676;
        @ColorRes
        public static final int background_floating_material_dark = 2131099677;
        @ColorRes
        public static final int background_floating_material_light = 2131099678;
        @ColorRes
        public static final int background_material_dark = 2131099679;
        @ColorRes
        public static final int background_material_light = 2131099680;
        @ColorRes
        public static final int bg_color = 2131099681;
        @ColorRes
        public static final int bg_hui = 2131099682;
        @ColorRes
        public static final int black = 2131099683;
        @ColorRes
        public static final int black_3f = 2131099684;
        @ColorRes
        public static final int blue_ef = 2131099685;
        @ColorRes
        public static final int blue_fb = 2131099686;
        @ColorRes
        public static final int bluetooth_device_desc = 2131099687;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099688;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099689;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099690;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099691;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099692;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099693;
        @ColorRes
        public static final int button_material_dark = 2131099694;
        @ColorRes
        public static final int button_material_light = 2131099695;
        @ColorRes
        public static final int cc = 2131099696;
        /**
         * attr.colorAccent (2130968672) shares this name. This is the color resource, 2131099697,
         * and is the one to resolve when an actual color is needed.
         */
        @ColorRes
        public static final int colorAccent = 2131099697;
        @ColorRes
        public static final int colorPrimary = 2131099698;
        @ColorRes
        public static final int colorPrimaryDark = 2131099699;
        /**
         * color_3a (2131099700) comes after colorPrimaryDark, because 'P' sorts before '_' at the
         * position where the names differ.
         */
        @ColorRes
        public static final int color_3a = 2131099700;
        @ColorRes
        public static final int contents_text = 2131099701;
        @ColorRes
        public static final int device_status = 2131099702;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099703;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099704;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099705;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099706;
        @ColorRes
        public static final int encode_view = 2131099707;
        @ColorRes
        public static final int error_color_material = 2131099708;
        @ColorRes
        public static final int foreground_material_dark = 2131099709;
        @ColorRes
        public static final int foreground_material_light = 2131099710;
        /**
         * gray is followed by gray1 through gray7 and then gray9, with no gray8. The values stay
         * consecutive from 2131099711 to 2131099719 because they follow the sorted name order, not
         * the digit in the name.
         */
        @ColorRes
        public static final int gray = 2131099711;
        @ColorRes
        public static final int gray1 = 2131099712;
        @ColorRes
        public static final int gray2 = 2131099713;
        @ColorRes
        public static final int gray3 = 2131099714;
        @ColorRes
        public static final int gray4 = 2131099715;
        @ColorRes
        public static final int gray5 = 2131099716;
        @ColorRes
        public static final int gray6 = 2131099717;
        @ColorRes
        public static final int gray7 = 2131099718;
        @ColorRes
        public static final int gray9 = 2131099719;
        @ColorRes
        public static final int green_bd = 2131099720;
        @ColorRes
        public static final int grgray = 2131099721;
        @ColorRes
        public static final int header = 2131099722;
        @ColorRes
        public static final int help_button_view = 2131099723;
        @ColorRes
        public static final int help_view = 2131099724;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099725;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099726;
        /**
         * hui (2131099727) sorts before its extensions hui_9, hui_93, hui_bg and the rest, which
         * run up to hui_f9 at 2131099735. Digits sort before letters after the underscore.
         */
        @ColorRes
        public static final int hui = 2131099727;
        @ColorRes
        public static final int hui_9 = 2131099728;
        @ColorRes
        public static final int hui_93 = 2131099729;
        @ColorRes
        public static final int hui_bg = 2131099730;
        @ColorRes
        public static final int hui_c4 = 2131099731;
        @ColorRes
        public static final int hui_e3 = 2131099732;
        @ColorRes
        public static final int hui_ea = 2131099733;
        @ColorRes
        public static final int hui_f5 = 2131099734;
        @ColorRes
        public static final int hui_f9 = 2131099735;
        @ColorRes
        public static final int inEnd = 2131099736;
        @ColorRes
        public static final int inStart = 2131099737;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099738;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099739;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099740;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099741;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099742;
        @ColorRes
        public static final int material_grey_100 = 2131099743;
        @ColorRes
        public static final int material_grey_300 = 2131099744;
        @ColorRes
        public static final int material_grey_50 = 2131099745;
        @ColorRes
        public static final int material_grey_600 = 2131099746;
        @ColorRes
        public static final int material_grey_800 = 2131099747;
        @ColorRes
        public static final int material_grey_850 = 2131099748;
        @ColorRes
        public static final int material_grey_900 = 2131099749;
        @ColorRes
        public static final int notification_action_color_filter = 2131099750;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099751;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099752;
        @ColorRes
        public static final int orange = 2131099753;
        @ColorRes
        public static final int outEnd = 2131099754;
        @ColorRes
        public static final int outStart = 2131099755;
        @ColorRes
        public static final int pickerview_bgColor_default = 2131099756;
        @ColorRes
        public static final int pickerview_bgColor_overlay = 2131099757;
        @ColorRes
        public static final int pickerview_bg_topbar = 2131099758;
        @ColorRes
        public static final int pickerview_timebtn_nor = 2131099759;
        @ColorRes
        public static final int pickerview_timebtn_pre = 2131099760;
        @ColorRes
        public static final int pickerview_topbar_title = 2131099761;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_center = 2131099762;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_divider = 2131099763;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_out = 2131099764;
        @ColorRes
        public static final int possible_result_points = 2131099765;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099766;
        @ColorRes
        public static final int primary_dark_material_light = 2131099767;
        @ColorRes
        public static final int primary_material_dark = 2131099768;
        @ColorRes
        public static final int primary_material_light = 2131099769;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099770;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099771;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099772;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099773;
        @ColorRes
        public static final int result_image_border = 2131099774;
        @ColorRes
        public static final int result_minor_text = 2131099775;
        @ColorRes
        public static final int result_points = 2131099776;
        @ColorRes
        public static final int result_text = 2131099777;
        @ColorRes
        public static final int result_view = 2131099778;
        @ColorRes
        public static final int ripple_material_dark = 2131099779;
        @ColorRes
        public static final int ripple_material_light = 2131099780;
        @ColorRes
        public static final int sbc_header_text = 2131099781;
        @ColorRes
        public static final int sbc_header_view = 2131099782;
        @ColorRes
        public static final int sbc_layout_view = 2131099783;
        @ColorRes
        public static final int sbc_list_item = 2131099784;
        @ColorRes
        public static final int sbc_page_number_text = 2131099785;
        @ColorRes
        public static final int sbc_snippet_text = 2131099786;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099787;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099788;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099789;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099790;
        @ColorRes
        public static final int share_text = 2131099791;
        @ColorRes
        public static final int share_view = 2131099792;
        @ColorRes
        public static final int status_text = 2131099793;
        @ColorRes
        public static final int status_view = 2131099794;
        @ColorRes
        public static final int stick_broder = 2131099795;
        @ColorRes
        public static final int stick_lable = 2131099796;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099797;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099798;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099799;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099800;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099801;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099802;
        @ColorRes
        public static final int tooltip_background_dark = 2131099803;
        @ColorRes
        public static final int tooltip_background_light = 2131099804;
        @ColorRes
        public static final int transparent = 2131099805;
        @ColorRes
        public static final int viewfinder_frame = 2131099806;
        @ColorRes
        public static final int viewfinder_laser = 2131099807;
        @ColorRes
        public static final int viewfinder_mask = 2131099808;
        @ColorRes
        public static final int white = 2131099809;
        /**
         * The last color value. 2131099810 − 2131099649 + 1 = 162, the number of color fields.
         */
        @ColorRes
        public static final int yellow_37 = 2131099810;
    }
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230731;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230736;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230738;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230739;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230740;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230742;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230743;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230744;
        @DimenRes
        public static final int abc_control_corner_material = 2131230745;
        @DimenRes
        public static final int abc_control_inset_material = 2131230746;
        @DimenRes
        public static final int abc_control_padding_material = 2131230747;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230751;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230753;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230754;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230755;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230756;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230757;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230758;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230759;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230760;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230761;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230763;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230764;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230766;
        @DimenRes
        public static final int abc_floating_window_z = 2131230767;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230768;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230769;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230770;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230771;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230772;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230773;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230774;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230775;
        @DimenRes
        public static final int abc_switch_padding = 2131230776;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230777;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230778;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230792;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230793;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230794;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230795;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230796;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230797;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230798;
        @DimenRes
        public static final int compat_control_corner_material = 2131230799;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230800;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230801;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230802;
        @DimenRes
        public static final int fastscroll_margin = 2131230803;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230804;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230805;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230806;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230807;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230808;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230809;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230810;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230811;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230812;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230813;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230814;
        @DimenRes
        public static final int notification_action_icon_size = 2131230815;
        @DimenRes
        public static final int notification_action_text_size = 2131230816;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230817;
        @DimenRes
        public static final int notification_content_margin_start = 2131230818;
        @DimenRes
        public static final int notification_large_icon_height = 2131230819;
        @DimenRes
        public static final int notification_large_icon_width = 2131230820;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230821;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230822;
        @DimenRes
        public static final int notification_right_icon_size = 2131230823;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230824;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230825;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230826;
        @DimenRes
        public static final int notification_subtext_size = 2131230827;
        @DimenRes
        public static final int notification_top_pad = 2131230828;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230829;
        /**
         * The five pickerview_ dimension ids, 2131230830 through 2131230834, differ from the attr
         * holder's pickerview_textSize, which is 2130968850.
         */
        @DimenRes
        public static final int pickerview_textsize = 2131230830;
        @DimenRes
        public static final int pickerview_topbar_btn_textsize = 2131230831;
        @DimenRes
        public static final int pickerview_topbar_height = 2131230832;
        @DimenRes
        public static final int pickerview_topbar_padding = 2131230833;
        @DimenRes
        public static final int pickerview_topbar_title_textsize = 2131230834;
        @DimenRes
        public static final int tooltip_corner_radius = 2131230835;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131230836;
        @DimenRes
        public static final int tooltip_margin = 2131230837;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131230838;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131230839;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131230840;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131230841;
        /**
         * The last dimension value. 2131230842 − 2131230721 + 1 = 122, matching the field count.
         */
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131230842;
    }
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296297;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296298;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296301;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296307;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296308;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296312;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296320;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296321;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296322;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296324;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296326;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296327;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296333;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296334;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296338;
        @DrawableRes
        public static final int abc_vector_test = 2131296339;
        /**
         * about_zjzn follows abc_vector_test because the names first differ at the third
         * character, where 'c' sorts before 'o'.
         */
        @DrawableRes
        public static final int about_zjzn = 2131296340;
        @DrawableRes
        public static final int addscenetofirstpage = 2131296341;
        @DrawableRes
        public static final int all_round_gray = 2131296342;
        @DrawableRes
        public static final int all_round_light_blue = 2131296343;
        @DrawableRes
        public static final int all_round_light_blue_small = 2131296344;
        @DrawableRes
        public static final int all_round_light_blue_small_stroke = 2131296345;
        @DrawableRes
        public static final int all_round_light_white = 2131296346;
        @DrawableRes
        public static final int all_round_white = 2131296347;
        @DrawableRes
        public static final int back_white = 2131296348;
        @DrawableRes
        public static final int background_circle_white = 2131296349;
        @DrawableRes
        public static final int background_half_blue = 2131296350;
        @DrawableRes
        public static final int background_home_zy_blue = 2131296351;
        @DrawableRes
        public static final int background_message_check_box = 2131296352;
        @DrawableRes
        public static final int background_oval_black_7 = 2131296353;
        @DrawableRes
        public static final int background_oval_blue_ef = 2131296354;
        @DrawableRes
        public static final int background_oval_blue_ef_8 = 2131296355;
        @DrawableRes
        public static final int background_oval_hui_c4 = 2131296356;
        @DrawableRes
        public static final int background_oval_hui_c4_4 = 2131296357;
        @DrawableRes
        public static final int background_oval_hui_f5 = 2131296358;
        @DrawableRes
        public static final int background_oval_hui_f5_4 = 2131296359;
        @DrawableRes
        public static final int background_oval_white = 2131296360;
        @DrawableRes
        public static final int background_oval_white_23 = 2131296361;
        @DrawableRes
        public static final int background_oval_white_4 = 2131296362;
        @DrawableRes
        public static final int background_toggle = 2131296363;
        @DrawableRes
        public static final int bg_outside = 2131296364;
        @DrawableRes
        public static final int bloodpressuretesting = 2131296365;
        @DrawableRes
        public static final int bloodsugartesting = 2131296366;
        @DrawableRes
        public static final int bottom_round_white = 2131296367;
        @DrawableRes
        public static final int choose_dynamic = 2131296368;
        @DrawableRes
        public static final int choose_room = 2131296369;
        @DrawableRes
        public static final int circle_blue_bg = 2131296370;
        @DrawableRes
        public static final int cloudy = 2131296371;
        @DrawableRes
        public static final int create_scene = 2131296372;
        /**
         * R2.id.dot (2131492934) has the same name. This drawable value is 2131296373.
         */
        @DrawableRes
        public static final int dot = 2131296373;
        @DrawableRes
        public static final int dynamic_airconditioner_bg = 2131296374;
        @DrawableRes
        public static final int dynamic_black = 2131296375;
        @DrawableRes
        public static final int dynamic_co = 2131296376;
        @DrawableRes
        public static final int dynamic_cold_choose = 2131296377;
        @DrawableRes
        public static final int dynamic_cold_un_choose = 2131296378;
        @DrawableRes
        public static final int dynamic_device_pic = 2131296379;
        @DrawableRes
        public static final int dynamic_hot_choose = 2131296380;
        @DrawableRes
        public static final int dynamic_hot_un_choose = 2131296381;
        @DrawableRes
        public static final int dynamic_humidity = 2131296382;
        @DrawableRes
        public static final int dynamic_humility_choose = 2131296383;
        @DrawableRes
        public static final int dynamic_humility_un_choose = 2131296384;
        @DrawableRes
        public static final int dynamic_pm = 2131296385;
        @DrawableRes
        public static final int dynamic_temper = 2131296386;
        @DrawableRes
        public static final int dynamic_white = 2131296387;
        @DrawableRes
        public static final int dynamic_wind_choose = 2131296388;
        @DrawableRes
        public static final int dynamic_wind_high = 2131296389;
        @DrawableRes
        public static final int dynamic_wind_level_choose = 2131296390;
        @DrawableRes
        public static final int dynamic_wind_level_un_choose = 2131296391;
        @DrawableRes
        public static final int dynamic_wind_low = 2131296392;
        @DrawableRes
        public static final int dynamic_wind_mid = 2131296393;
        @DrawableRes
        public static final int dynamic_wind_un_choose = 2131296394;
        @DrawableRes
        public static final int dynamic_xinfeng_close = 2131296395;
        @DrawableRes
        public static final int dynamic_xinfeng_open = 2131296396;
        @DrawableRes
        public static final int go_left = 2131296397;
        @DrawableRes
        public static final int ic_about_zje = 2131296398;
        @DrawableRes
        public static final int ic_add_device = 2131296399;
        @DrawableRes
        public static final int ic_add_device_pop = 2131296400;
        @DrawableRes
        public static final int ic_add_scene_more = 2131296401;
        @DrawableRes
        public static final int ic_add_scene_pop = 2131296402;
        @DrawableRes
        public static final int ic_advise_input = 2131296403;
        @DrawableRes
        public static final int ic_auto_img = 2131296404;
        @DrawableRes
        public static final int ic_auto_time = 2131296405;
        @DrawableRes
        public static final int ic_back = 2131296406;
        @DrawableRes
        public static final int ic_close = 2131296407;
        @DrawableRes
        public static final int ic_code = 2131296408;
        @DrawableRes
        public static final int ic_community_check = 2131296409;
        @DrawableRes
        public static final int ic_community_un_check = 2131296410;
        @DrawableRes
        public static final int ic_control_audio = 2131296411;
        @DrawableRes
        public static final int ic_control_audio_close = 2131296412;
        @DrawableRes
        public static final int ic_control_back = 2131296413;
        @DrawableRes
        public static final int ic_control_down = 2131296414;
        @DrawableRes
        public static final int ic_control_full_screen = 2131296415;
        @DrawableRes
        public static final int ic_control_left = 2131296416;
        @DrawableRes
        public static final int ic_control_right = 2131296417;
        @DrawableRes
        public static final int ic_control_rotate = 2131296418;
        @DrawableRes
        public static final int ic_control_start_player = 2131296419;
        @DrawableRes
        public static final int ic_control_stop_player = 2131296420;
        @DrawableRes
        public static final int ic_control_talk = 2131296421;
        @DrawableRes
        public static final int ic_control_up = 2131296422;
        @DrawableRes
        public static final int ic_delete = 2131296423;
        @DrawableRes
        public static final int ic_device_brand = 2131296424;
        @DrawableRes
        public static final int ic_device_default = 2131296425;
        @DrawableRes
        public static final int ic_device_item = 2131296426;
        @DrawableRes
        public static final int ic_device_model = 2131296427;
        @DrawableRes
        public static final int ic_device_nick_name = 2131296428;
        @DrawableRes
        public static final int ic_device_selected = 2131296429;
        @DrawableRes
        public static final int ic_device_un_selected = 2131296430;
        @DrawableRes
        public static final int ic_down = 2131296431;
        @DrawableRes
        public static final int ic_down_white = 2131296432;
        @DrawableRes
        public static final int ic_dynamic_device = 2131296433;
        @DrawableRes
        public static final int ic_guide_check = 2131296434;
        @DrawableRes
        public static final int ic_guide_one = 2131296435;
        @DrawableRes
        public static final int ic_guide_three = 2131296436;
        @DrawableRes
        public static final int ic_guide_two = 2131296437;
        @DrawableRes
        public static final int ic_guide_uncheck = 2131296438;
        @DrawableRes
        public static final int ic_home_add = 2131296439;
        @DrawableRes
        public static final int ic_home_add_close = 2131296440;
        @DrawableRes
        public static final int ic_home_add_close_white = 2131296441;
        @DrawableRes
        public static final int ic_home_add_white = 2131296442;
        @DrawableRes
        public static final int ic_home_all_scene = 2131296443;
        @DrawableRes
        public static final int ic_home_background = 2131296444;
        @DrawableRes
        public static final int ic_home_selected = 2131296445;
        @DrawableRes
        public static final int ic_home_un_selected = 2131296446;
        @DrawableRes
        public static final int ic_house_canting = 2131296447;
        @DrawableRes
        public static final int ic_house_chufang = 2131296448;
        @DrawableRes
        public static final int ic_house_ciwei = 2131296449;
        @DrawableRes
        public static final int ic_house_ciwo = 2131296450;
        @DrawableRes
        public static final int ic_house_ciwo_1 = 2131296451;
        @DrawableRes
        public static final int ic_house_gengyi = 2131296452;
        @DrawableRes
        public static final int ic_house_keting = 2131296453;
        @DrawableRes
        public static final int ic_house_yangtai = 2131296454;
        @DrawableRes
        public static final int ic_house_zhuwei = 2131296455;
        @DrawableRes
        public static final int ic_house_zhuwo = 2131296456;
        @DrawableRes
        public static final int ic_indicator = 2131296457;
        @DrawableRes
        public static final int ic_launcher_background = 2131296458;
        @DrawableRes
        public static final int ic_launcher_foreground = 2131296459;
        @DrawableRes
        public static final int ic_logo = 2131296460;
        @DrawableRes
        public static final int ic_message = 2131296461;
        @DrawableRes
        public static final int ic_message_checked = 2131296462;
        @DrawableRes
        public static final int ic_message_more = 2131296463;
        @DrawableRes
        public static final int ic_message_route = 2131296464;
        @DrawableRes
        public static final int ic_message_selected = 2131296465;
        @DrawableRes
        public static final int ic_message_triangle = 2131296466;
        @DrawableRes
        public static final int ic_message_un_check = 2131296467;
        @DrawableRes
        public static final int ic_message_un_selected = 2131296468;
        @DrawableRes
        public static final int ic_mobile = 2131296469;
        @DrawableRes
        public static final int ic_my_scene_bg = 2131296470;
        @DrawableRes
        public static final int ic_my_selected = 2131296471;
        @DrawableRes
        public static final int ic_my_un_selected = 2131296472;
        @DrawableRes
        public static final int ic_no_data = 2131296473;
        @DrawableRes
        public static final int ic_pwd = 2131296474;
        @DrawableRes
        public static final int ic_qr_pop = 2131296475;
        @DrawableRes
        public static final int ic_right = 2131296476;
        @DrawableRes
        public static final int ic_room_add = 2131296477;
        @DrawableRes
        public static final int ic_room_add_img = 2131296478;
        @DrawableRes
        public static final int ic_room_air = 2131296479;
        @DrawableRes
        public static final int ic_room_back = 2131296480;
        @DrawableRes
        public static final int ic_room_background = 2131296481;
        @DrawableRes
        public static final int ic_room_default = 2131296482;
        @DrawableRes
        public static final int ic_room_delete = 2131296483;
        @DrawableRes
        public static final int ic_room_detail = 2131296484;
        @DrawableRes
        public static final int ic_room_detail_default = 2131296485;
        @DrawableRes
        public static final int ic_room_door = 2131296486;
        @DrawableRes
        public static final int ic_room_edit = 2131296487;
        @DrawableRes
        public static final int ic_room_guidance = 2131296488;
        @DrawableRes
        public static final int ic_room_humidity = 2131296489;
        @DrawableRes
        public static final int ic_room_list = 2131296490;
        @DrawableRes
        public static final int ic_room_list_default = 2131296491;
        @DrawableRes
        public static final int ic_room_more = 2131296492;
        @DrawableRes
        public static final int ic_room_selected = 2131296493;
        @DrawableRes
        public static final int ic_room_set = 2131296494;
        @DrawableRes
        public static final int ic_room_temperature = 2131296495;
        @DrawableRes
        public static final int ic_room_tuo = 2131296496;
        @DrawableRes
        public static final int ic_room_un_selected = 2131296497;
        @DrawableRes
        public static final int ic_scene_all_checked = 2131296498;
        @DrawableRes
        public static final int ic_scene_all_un_check = 2131296499;
        @DrawableRes
        public static final int ic_scene_default = 2131296500;
        @DrawableRes
        public static final int ic_scene_home_checked = 2131296501;
        @DrawableRes
        public static final int ic_splash = 2131296502;
        @DrawableRes
        public static final int ic_sq_chwei = 2131296503;
        @DrawableRes
        public static final int ic_sq_luntan = 2131296504;
        @DrawableRes
        public static final int ic_sq_pinche = 2131296505;
        @DrawableRes
        public static final int ic_sq_tijian = 2131296506;
        @DrawableRes
        public static final int ic_tog_off = 2131296507;
        @DrawableRes
        public static final int ic_tog_on = 2131296508;
        @DrawableRes
        public static final int ic_up = 2131296509;
        @DrawableRes
        public static final int ic_up_white = 2131296510;
        @DrawableRes
        public static final int ic_user_auto = 2131296511;
        @DrawableRes
        public static final int ic_user_background = 2131296512;
        @DrawableRes
        public static final int ic_user_device = 2131296513;
        @DrawableRes
        public static final int ic_user_head = 2131296514;
        @DrawableRes
        public static final int ic_user_home = 2131296515;
        @DrawableRes
        public static final int ic_user_msg = 2131296516;
        @DrawableRes
        public static final int ic_user_scene = 2131296517;
        @DrawableRes
        public static final int ic_user_set = 2131296518;
        @DrawableRes
        public static final int ic_wind_close = 2131296519;
        @DrawableRes
        public static final int ic_wind_high = 2131296520;
        @DrawableRes
        public static final int ic_wind_low = 2131296521;
        @DrawableRes
        public static final int ic_wind_normal = 2131296522;
        @DrawableRes
        public static final int ic_wy_call = 2131296523;
        @DrawableRes
        public static final int ic_wy_jiaofei = 2131296524;
        @DrawableRes
        public static final int ic_wy_phone = 2131296525;
        @DrawableRes
        public static final int ic_wy_weixiu = 2131296526;
        @DrawableRes
        public static final int intelligene_choose = 2131296527;
        @DrawableRes
        public static final int jianceshichang = 2131296528;
        @DrawableRes
        public static final int little_monk = 2131296529;
        @DrawableRes
        public static final int load_dialog_bg = 2131296530;
        /**
         * attr.logo (2130968826) shares the name, and ic_logo (2131296460) is a separate drawable.
         * This drawable is 2131296531.
         */
        @DrawableRes
        public static final int logo = 2131296531;
        @DrawableRes
        public static final int notice = 2131296532;
        @DrawableRes
        public static final int notification_action_background = 2131296533;
        @DrawableRes
        public static final int notification_bg = 2131296534;
        @DrawableRes
        public static final int notification_bg_low = 2131296535;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296536;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296537;
        @DrawableRes
        public static final int notification_bg_normal = 2131296538;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296539;
        @DrawableRes
        public static final int notification_icon_background = 2131296540;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296541;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296542;
        @DrawableRes
        public static final int notification_tile_bg = 2131296543;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296544;
        @DrawableRes
        public static final int pingjun = 2131296545;
        @DrawableRes
        public static final int progress_bar_bg = 2131296546;
        @DrawableRes
        public static final int rilitubiao = 2131296547;
        @DrawableRes
        public static final int scan_light = 2131296548;
        @DrawableRes
        public static final int selector_pickerview_btn = 2131296549;
        @DrawableRes
        public static final int shijianxuanzhongshi = 2131296550;
        @DrawableRes
        public static final int shousuoya = 2131296551;
        @DrawableRes
        public static final int shujutubiao = 2131296552;
        @DrawableRes
        public static final int shuzhangya = 2131296553;
        @DrawableRes
        public static final int testing_pro = 2131296554;
        @DrawableRes
        public static final int tizhi = 2131296555;
        @DrawableRes
        public static final int tizhong = 2131296556;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296557;
        @DrawableRes
        public static final int tooltip_frame_light = 2131296558;
        @DrawableRes
        public static final int top_round_white = 2131296559;
        @DrawableRes
        public static final int turnleft = 2131296560;
        @DrawableRes
        public static final int turnright = 2131296561;
        @DrawableRes
        public static final int twocircleprogressbg = 2131296562;
        @DrawableRes
        public static final int weighttesting = 2131296563;
        @DrawableRes
        public static final int wifi = 2131296564;
        @DrawableRes
        public static final int xinlv = 2131296565;
        @DrawableRes
        public static final int xuanxiangxuanzhongshi = 2131296566;
        @DrawableRes
        public static final int xuetangzhi = 2131296567;
        @DrawableRes
        public static final int xueyayuanhuanzhizhen = 2131296568;
        @DrawableRes
        public static final int zhexiantubiao = 2131296569;
        @DrawableRes
        public static final int zuida = 2131296570;
        /**
         * The last drawable value. 2131296571 − 2131296257 + 1 = 315, the number of drawable
         * fields.
         */
        @DrawableRes
        public static final int zuixiao = 2131296571;
    }
    public static final class id {
        /**
         * action0 (2131492865) comes before action_bar because '0' sorts before '_'.
         */
        @IdRes
        public static final int action0 = 2131492865;
        @IdRes
        public static final int action_bar = 2131492866;
        @IdRes
        public static final int action_bar_activity_content = 2131492867;
        @IdRes
        public static final int action_bar_container = 2131492868;
        @IdRes
        public static final int action_bar_root = 2131492869;
        @IdRes
        public static final int action_bar_spinner = 2131492870;
        @IdRes
        public static final int action_bar_subtitle = 2131492871;
        @IdRes
        public static final int action_bar_title = 2131492872;
        @IdRes
        public static final int action_container = 2131492873;
        @IdRes
        public static final int action_context_bar = 2131492874;
        @IdRes
        public static final int action_divider = 2131492875;
        @IdRes
        public static final int action_image = 2131492876;
        @IdRes
        public static final int action_menu_divider = 2131492877;
        @IdRes
        public static final int action_menu_presenter = 2131492878;
        @IdRes
        public static final int action_mode_bar = 2131492879;
        @IdRes
        public static final int action_mode_bar_stub = 2131492880;
        @IdRes
        public static final int action_mode_close_button = 2131492881;
        @IdRes
        public static final int action_text = 2131492882;
        @IdRes
        public static final int actions = 2131492883;
        @IdRes
        public static final int activity_chooser_view_content = 2131492884;
        @IdRes
        public static final int add = 2131492885;
        @IdRes
        public static final int alertTitle = 2131492886;
        @IdRes
        public static final int always = 2131492887;
        @IdRes
        public static final int async = 2131492888;
        @IdRes
        public static final int auto_focus = 2131492889;
        @IdRes
        public static final int back_img = 2131492890;
        @IdRes
        public static final int bar = 2131492891;
        @IdRes
        public static final int bar_nick_change = 2131492892;
        @IdRes
        public static final int barrier = 2131492893;
        @IdRes
        public static final int beginning = 2131492894;
        @IdRes
        public static final int birthday = 2131492895;
        @IdRes
        public static final int blocking = 2131492896;
        @IdRes
        public static final int bottom = 2131492897;
        /**
         * btnCancel, btnSubmit, button_cancel, button_cancle and button_sure are five distinct
         * ids, 2131492898 through 2131492903. A lookup using button_cancel (2131492901) never
         * finds a view tagged button_cancle (2131492902), or the reverse.
         */
        @IdRes
        public static final int btnCancel = 2131492898;
        @IdRes
        public static final int btnSubmit = 2131492899;
        @IdRes
        public static final int buttonPanel = 2131492900;
        @IdRes
        public static final int button_cancel = 2131492901;
        @IdRes
        public static final int button_cancle = 2131492902;
        @IdRes
        public static final int button_sure = 2131492903;
        @IdRes
        public static final int calendar = 2131492904;
        @IdRes
        public static final int cancel_action = 2131492905;
        @IdRes
        public static final int center = 2131492906;
        @IdRes
        public static final int centerCrop = 2131492907;
        @IdRes
        public static final int centerInside = 2131492908;
        @IdRes
        public static final int chains = 2131492909;
        @IdRes
        public static final int checkbox = 2131492910;
        @IdRes
        public static final int chronometer = 2131492911;
        @IdRes
        public static final int close_img = 2131492912;
        @IdRes
        public static final int code_delete_img = 2131492913;
        @IdRes
        public static final int code_edit = 2131492914;
        @IdRes
        public static final int code_img = 2131492915;
        @IdRes
        public static final int code_text = 2131492916;
        @IdRes
        public static final int collapseActionView = 2131492917;
        /**
         * attr.content (2130968685) has the same name. This id is 2131492918, and contentPanel and
         * content_container follow it.
         */
        @IdRes
        public static final int content = 2131492918;
        @IdRes
        public static final int contentPanel = 2131492919;
        @IdRes
        public static final int content_container = 2131492920;
        @IdRes
        public static final int custom = 2131492921;
        @IdRes
        public static final int customPanel = 2131492922;
        @IdRes
        public static final int day = 2131492923;
        @IdRes
        public static final int day_Show = 2131492924;
        @IdRes
        public static final int decode = 2131492925;
        @IdRes
        public static final int decode_failed = 2131492926;
        @IdRes
        public static final int decode_succeeded = 2131492927;
        @IdRes
        public static final int decor_content_parent = 2131492928;
        @IdRes
        public static final int default_activity_button = 2131492929;
        @IdRes
        public static final int desc = 2131492930;
        @IdRes
        public static final int dimensions = 2131492931;
        @IdRes
        public static final int direct = 2131492932;
        @IdRes
        public static final int disableHome = 2131492933;
        /**
         * drawable.dot (2131296373) has the same name. This id value, 2131492934, belongs to the
         * id range only.
         */
        @IdRes
        public static final int dot = 2131492934;
        @IdRes
        public static final int edit_query = 2131492935;
        @IdRes
        public static final int encode_failed = 2131492936;
        @IdRes
        public static final int encode_succeeded = 2131492937;
        @IdRes
        public static final int end = 2131492938;
        @IdRes
        public static final int end_padder = 2131492939;
        @IdRes
        public static final int et_nick_change = 2131492940;
        @IdRes
        public static final int expand_activities_button = 2131492941;
        @IdRes
        public static final int expanded_menu = 2131492942;
        @IdRes
        public static final int finish = 2131492943;
        @IdRes
        public static final int finish_layout = 2131492944;
        @IdRes
        public static final int fitCenter = 2131492945;
        @IdRes
        public static final int fitEnd = 2131492946;
        @IdRes
        public static final int fitStart = 2131492947;
        @IdRes
        public static final int fitXY = 2131492948;
        @IdRes
        public static final int fl_zxing_container = 2131492949;
        @IdRes
        public static final int focusCrop = 2131492950;
        @IdRes
        public static final int forever = 2131492951;
        @IdRes
        public static final int forget_pwd_text = 2131492952;
        @IdRes
        public static final int go_Right = 2131492953;
        @IdRes
        public static final int gone = 2131492954;
        @IdRes
        public static final int head_recycler_view = 2131492955;
        @IdRes
        public static final int head_text = 2131492956;
        /**
         * attr.height (2130968737) shares this name. This id is 2131492957.
         */
        @IdRes
        public static final int height = 2131492957;
        @IdRes
        public static final int home = 2131492958;
        @IdRes
        public static final int homeAsUp = 2131492959;
        @IdRes
        public static final int hour = 2131492960;
        /**
         * attr.icon (2130968741) has the same name. This id is 2131492961, with icon_group right
         * after it.
         */
        @IdRes
        public static final int icon = 2131492961;
        @IdRes
        public static final int icon_group = 2131492962;
        @IdRes
        public static final int ifRoom = 2131492963;
        @IdRes
        public static final int image = 2131492964;
        @IdRes
        public static final int imageView = 2131492965;
        @IdRes
        public static final int info = 2131492966;
        @IdRes
        public static final int invisible = 2131492967;
        @IdRes
        public static final int italic = 2131492968;
        @IdRes
        public static final int item_Pic = 2131492969;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131492970;
        @IdRes
        public static final int launch_product_query = 2131492971;
        @IdRes
        public static final int left = 2131492972;
        /**
         * line1 and line3 are adjacent values, 2131492973 and 2131492974. No line2 exists, and the
         * numbering follows the name order, not the digit.
         */
        @IdRes
        public static final int line1 = 2131492973;
        @IdRes
        public static final int line3 = 2131492974;
        @IdRes
        public static final int listMode = 2131492975;
        @IdRes
        public static final int list_item = 2131492976;
        @IdRes
        public static final int ll_Pop = 2131492977;
        @IdRes
        public static final int load_text = 2131492978;
        @IdRes
        public static final int login_btn = 2131492979;
        /**
         * loopViewLayout (2131492980) sorts before loopView_Height and loopView_Sex because 'L'
         * sorts before '_'.
         */
        @IdRes
        public static final int loopViewLayout = 2131492980;
        @IdRes
        public static final int loopView_Height = 2131492981;
        @IdRes
        public static final int loopView_Sex = 2131492982;
        @IdRes
        public static final int media_actions = 2131492983;
        @IdRes
        public static final int message = 2131492984;
        @IdRes
        public static final int middle = 2131492985;
        @IdRes
        public static final int min = 2131492986;
        @IdRes
        public static final int mobile_edit = 2131492987;
        @IdRes
        public static final int month = 2131492988;
        @IdRes
        public static final int multiply = 2131492989;
        @IdRes
        public static final int never = 2131492990;
        @IdRes
        public static final int nick_Name = 2131492991;
        @IdRes
        public static final int none = 2131492992;
        @IdRes
        public static final int normal = 2131492993;
        @IdRes
        public static final int notification_background = 2131492994;
        @IdRes
        public static final int notification_main_column = 2131492995;
        @IdRes
        public static final int notification_main_column_container = 2131492996;
        @IdRes
        public static final int number_delete_img = 2131492997;
        @IdRes
        public static final int number_img = 2131492998;
        @IdRes
        public static final int number_layout = 2131492999;
        @IdRes
        public static final int options1 = 2131493000;
        @IdRes
        public static final int options2 = 2131493001;
        @IdRes
        public static final int options3 = 2131493002;
        @IdRes
        public static final int optionspicker = 2131493003;
        @IdRes
        public static final int outmost_container = 2131493004;
        @IdRes
        public static final int packed = 2131493005;
        @IdRes
        public static final int parent = 2131493006;
        @IdRes
        public static final int parentPanel = 2131493007;
        @IdRes
        public static final int percent = 2131493008;
        @IdRes
        public static final int preview_view = 2131493009;
        @IdRes
        public static final int progress_circular = 2131493010;
        @IdRes
        public static final int progress_horizontal = 2131493011;
        @IdRes
        public static final int pwd_delete_img = 2131493012;
        @IdRes
        public static final int pwd_edit = 2131493013;
        @IdRes
        public static final int pwd_img = 2131493014;
        @IdRes
        public static final int pwd_layout = 2131493015;
        @IdRes
        public static final int quit = 2131493016;
        @IdRes
        public static final int radio = 2131493017;
        @IdRes
        public static final int recycler_View = 2131493018;
        @IdRes
        public static final int register_btn = 2131493019;
        @IdRes
        public static final int restart_preview = 2131493020;
        @IdRes
        public static final int return_scan_result = 2131493021;
        @IdRes
        public static final int right = 2131493022;
        @IdRes
        public static final int right_icon = 2131493023;
        @IdRes
        public static final int right_img = 2131493024;
        @IdRes
        public static final int right_side = 2131493025;
        @IdRes
        public static final int right_text = 2131493026;
        @IdRes
        public static final int rv_topbar = 2131493027;
        @IdRes
        public static final int scene_Icon = 2131493028;
        @IdRes
        public static final int screen = 2131493029;
        @IdRes
        public static final int scrollIndicatorDown = 2131493030;
        @IdRes
        public static final int scrollIndicatorUp = 2131493031;
        @IdRes
        public static final int scrollView = 2131493032;
        @IdRes
        public static final int search_badge = 2131493033;
        @IdRes
        public static final int search_bar = 2131493034;
        @IdRes
        public static final int search_book_contents_failed = 2131493035;
        @IdRes
        public static final int search_book_contents_succeeded = 2131493036;
        @IdRes
        public static final int search_button = 2131493037;
        @IdRes
        public static final int search_close_btn = 2131493038;
        @IdRes
        public static final int search_edit_frame = 2131493039;
        @IdRes
        public static final int search_go_btn = 2131493040;
        @IdRes
        public static final int search_mag_icon = 2131493041;
        @IdRes
        public static final int search_plate = 2131493042;
        @IdRes
        public static final int search_src_text = 2131493043;
        @IdRes
        public static final int search_voice_btn = 2131493044;
        @IdRes
        public static final int second = 2131493045;
        @IdRes
        public static final int select_dialog_listview = 2131493046;
        @IdRes
        public static final int sex = 2131493047;
        @IdRes
        public static final int shortcut = 2131493048;
        @IdRes
        public static final int showCustom = 2131493049;
        @IdRes
        public static final int showHome = 2131493050;
        /**
         * attr.showTitle (2130968899) shares this name. This id is 2131493051.
         */
        @IdRes
        public static final int showTitle = 2131493051;
        @IdRes
        public static final int spacer = 2131493052;
        @IdRes
        public static final int split_action_bar = 2131493053;
        @IdRes
        public static final int spread = 2131493054;
        @IdRes
        public static final int spread_inside = 2131493055;
        @IdRes
        public static final int src_atop = 2131493056;
        @IdRes
        public static final int src_in = 2131493057;
        @IdRes
        public static final int src_over = 2131493058;
        @IdRes
        public static final int standard = 2131493059;
        @IdRes
        public static final int start = 2131493060;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493061;
        @IdRes
        public static final int stick = 2131493062;
        @IdRes
        public static final int submenuarrow = 2131493063;
        @IdRes
        public static final int submit_area = 2131493064;
        @IdRes
        public static final int submit_btn = 2131493065;
        @IdRes
        public static final int tabMode = 2131493066;
        @IdRes
        public static final int text = 2131493067;
        @IdRes
        public static final int text2 = 2131493068;
        @IdRes
        public static final int textSpacerNoButtons = 2131493069;
        @IdRes
        public static final int textSpacerNoTitle = 2131493070;
        @IdRes
        public static final int time = 2131493071;
        @IdRes
        public static final int timepicker = 2131493072;
        /**
         * attr.title (2130968943) has the same name. This id is 2131493073.
         */
        @IdRes
        public static final int title = 2131493073;
        @IdRes
        public static final int titleDividerNoCustom = 2131493074;
        @IdRes
        public static final int title_name_text = 2131493075;
        @IdRes
        public static final int title_template = 2131493076;
        @IdRes
        public static final int top = 2131493077;
        @IdRes
        public static final int topPanel = 2131493078;
        @IdRes
        public static final int turn_Left = 2131493079;
        @IdRes
        public static final int turn_Right = 2131493080;
        @IdRes
        public static final int tvTitle = 2131493081;
        @IdRes
        public static final int tv_Album = 2131493082;
        @IdRes
        public static final int tv_Camera = 2131493083;
        @IdRes
        public static final int tv_Cancel = 2131493084;
        @IdRes
        public static final int tv_load_dialog = 2131493085;
        @IdRes
        public static final int uniform = 2131493086;
        @IdRes
        public static final int up = 2131493087;
        @IdRes
        public static final int useLogo = 2131493088;
        @IdRes
        public static final int view = 2131493089;
        @IdRes
        public static final int viewfinder_view = 2131493090;
        @IdRes
        public static final int withText = 2131493091;
        @IdRes
        public static final int wrap = 2131493092;
        @IdRes
        public static final int wrap_content = 2131493093;
        /**
         * The last id value. 2131493094 − 2131492865 + 1 = 230, the number of id fields.
         */
        @IdRes
        public static final int year = 2131493094;
    }
    /**
     * Integer resource ids, six in all, from 2131558401 to 2131558406. Each is a key that is
     * resolved to its integer through the platform Resources, not the integer itself.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int animation_default_duration = 2131558403;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558404;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558405;
        /**
         * The last integer value. 2131558406 − 2131558401 + 1 = 6, the number of integer fields.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558406;
    }
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2132082690;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2132082691;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082692;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082693;
        @StringRes
        public static final int abc_action_mode_done = 2132082694;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082695;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082696;
        @StringRes
        public static final int abc_capital_off = 2132082697;
        @StringRes
        public static final int abc_capital_on = 2132082698;
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082699;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082700;
        @StringRes
        public static final int abc_font_family_button_material = 2132082701;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082704;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082705;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082706;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082707;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082708;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082709;
        @StringRes
        public static final int abc_font_family_title_material = 2132082710;
        @StringRes
        public static final int abc_search_hint = 2132082711;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082712;
        @StringRes
        public static final int abc_searchview_description_query = 2132082713;
        @StringRes
        public static final int abc_searchview_description_search = 2132082714;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082715;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082716;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082717;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082718;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082719;
        /**
         * app_name follows the abc_ strings because "ap" sorts after "ab". Its value, 2132082720,
         * is a lookup key, not the text itself.
         */
        @StringRes
        public static final int app_name = 2132082720;
        @StringRes
        public static final int hello_blank_fragment = 2132082721;
        /**
         * The eight pickerview_ strings run from 2132082722 to 2132082729 in name order.
         */
        @StringRes
        public static final int pickerview_cancel = 2132082722;
        @StringRes
        public static final int pickerview_day = 2132082723;
        @StringRes
        public static final int pickerview_hours = 2132082724;
        @StringRes
        public static final int pickerview_minutes = 2132082725;
        @StringRes
        public static final int pickerview_month = 2132082726;
        @StringRes
        public static final int pickerview_seconds = 2132082727;
        @StringRes
        public static final int pickerview_submit = 2132082728;
        @StringRes
        public static final int pickerview_year = 2132082729;
        @StringRes
        public static final int search_menu_title = 2132082730;
        /**
         * The last string value. 2132082731 − 2132082689 + 1 = 43, the number of string fields,
         * and also the largest value in the whole class.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082731;
    }
}
