/*
 * Holds integer resource identifiers as compile-time constants, grouped by resource kind into
 * eight nested holders: string, integer, bool, attr, color, dimen, drawable and id. Nothing here
 * runs or keeps mutable state. Callers read a constant and pass it to an Android lookup such as
 * getString, getColor or findViewById. The support annotation on each field lets lint check that
 * the identifier's kind matches the parameter it reaches. Within every holder the names are in
 * ASCII order and the values rise by one from an entry ending in 0001, so a constant's position
 * and its value move together.
 */
package com.drarobex.configure;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Only static nested holders, no fields or methods of its own; since no constructor is declared
 * the class still gets the default one, but an instance carries nothing, so every constant is read
 * through the class name, for example R2.id.title. Every value in every holder is a positive int,
 * because each begins with 0x7f and so leaves the sign bit clear, and none is zero, so 0 can never
 * be mistaken for one of these identifiers. Each holder uses its own upper half (0x7f15, 0x7f0d,
 * 0x7f05, 0x7f04, 0x7f06, 0x7f08, 0x7f09, 0x7f0c), so no two of the 1374 constants share a value.
 */
public final class R2 {
  public static final class string {
    /**
     * Sorting puts a name ahead of every longer name that starts with it, so this entry at
     * 0x7f150001 precedes abc_action_bar_home_description_format at 0x7f150002.
     */
    @StringRes public static final int abc_action_bar_home_description=0x7f150001;
    /**
     * Because the entries are plain static final ints with constant initializers, javac inlines
     * this number into every class that reads it; editing the value here changes nothing for
     * classes already compiled until they are compiled again.
     */
    @StringRes public static final int abc_action_bar_home_description_format=0x7f150002;
    @StringRes public static final int abc_action_bar_home_subtitle_description_format=0x7f150003;
    /**
     * abc_action_bar_up_description sorts after abc_action_bar_home_subtitle_description_format
     * because, after the shared prefix abc_action_bar_, the letter u comes after h; that order
     * alone yields the value 0x7f150004.
     */
    @StringRes public static final int abc_action_bar_up_description=0x7f150004;
    @StringRes public static final int abc_action_menu_overflow_description=0x7f150005;
    @StringRes public static final int abc_action_mode_done=0x7f150006;
    @StringRes public static final int abc_activity_chooser_view_see_all=0x7f150007;
    /**
     * abc_activity_chooser_view_see_all sits before abc_activitychooserview_choose_application
     * even though both start abc_activity, because the underscore (0x5F) sorts ahead of the
     * lowercase c (0x63) at the first point where the names differ.
     */
    @StringRes public static final int abc_activitychooserview_choose_application=0x7f150008;
    /**
     * abc_capital_off takes 0x7f150009 and abc_capital_on takes 0x7f15000a only because f sorts
     * before n; the numbers encode no off/on meaning, so code must not test a switch state by
     * comparing these two values.
     */
    @StringRes public static final int abc_capital_off=0x7f150009;
    @StringRes public static final int abc_capital_on=0x7f15000a;
    /**
     * The twelve abc_font_family entries, 0x7f15000b through 0x7f150016, follow name order
     * (body_1, body_2, button, caption, display_1 to display_4, headline, menu, subhead, title),
     * so neighbouring values say nothing about the relative size or weight of the typefaces named.
     */
    @StringRes public static final int abc_font_family_body_1_material=0x7f15000b;
    @StringRes public static final int abc_font_family_body_2_material=0x7f15000c;
    @StringRes public static final int abc_font_family_button_material=0x7f15000d;
    @StringRes public static final int abc_font_family_caption_material=0x7f15000e;
    /**
     * Within the display group the single digit decides the order, so display_1 to display_4 take
     * the consecutive values 0x7f15000f to 0x7f150012; adding 1 to display_1 gives display_2 only
     * for as long as these four declarations stand unchanged.
     */
    @StringRes public static final int abc_font_family_display_1_material=0x7f15000f;
    @StringRes public static final int abc_font_family_display_2_material=0x7f150010;
    @StringRes public static final int abc_font_family_display_3_material=0x7f150011;
    @StringRes public static final int abc_font_family_display_4_material=0x7f150012;
    @StringRes public static final int abc_font_family_headline_material=0x7f150013;
    @StringRes public static final int abc_font_family_menu_material=0x7f150014;
    @StringRes public static final int abc_font_family_subhead_material=0x7f150015;
    @StringRes public static final int abc_font_family_title_material=0x7f150016;
    /**
     * abc_search_hint at 0x7f150017 sorts before the abc_searchview entries because the underscore
     * after search precedes the letter v.
     */
    @StringRes public static final int abc_search_hint=0x7f150017;
    /**
     * The five abc_searchview_description entries take 0x7f150018 through 0x7f15001c in the order
     * clear, query, search, submit, voice, which is alphabetical rather than any order of buttons
     * on screen.
     */
    @StringRes public static final int abc_searchview_description_clear=0x7f150018;
    @StringRes public static final int abc_searchview_description_query=0x7f150019;
    @StringRes public static final int abc_searchview_description_search=0x7f15001a;
    @StringRes public static final int abc_searchview_description_submit=0x7f15001b;
    @StringRes public static final int abc_searchview_description_voice=0x7f15001c;
    /**
     * abc_shareactionprovider_share_with at 0x7f15001d sits ahead of its _application variant at
     * 0x7f15001e by the prefix rule; each is a separate identifier and they cannot stand in for
     * each other.
     */
    @StringRes public static final int abc_shareactionprovider_share_with=0x7f15001d;
    @StringRes public static final int abc_shareactionprovider_share_with_application=0x7f15001e;
    @StringRes public static final int abc_toolbar_collapse_description=0x7f15001f;
    /**
     * app_name gets 0x7f150020, the 32nd value, purely from where app sorts among the names; no
     * entry here is ranked by importance, so its number carries no special meaning.
     */
    @StringRes public static final int app_name=0x7f150020;
    @StringRes public static final int hello_blank_fragment=0x7f150021;
    /**
     * The eight pickerview string entries occupy 0x7f150022 to 0x7f150029 in alphabetical order:
     * cancel, day, hours, minutes, month, seconds, submit, year. That is not calendar order, so
     * offset arithmetic fails; for example pickerview_day plus 1 is 0x7f150024, which is
     * pickerview_hours, not pickerview_month.
     */
    @StringRes public static final int pickerview_cancel=0x7f150022;
    @StringRes public static final int pickerview_day=0x7f150023;
    @StringRes public static final int pickerview_hours=0x7f150024;
    /**
     * pickerview_minutes (0x7f150025) comes before pickerview_month (0x7f150026) because i sorts
     * before o at the fifth letter, a further sign that the numbers follow spelling rather than
     * unit size.
     */
    @StringRes public static final int pickerview_minutes=0x7f150025;
    @StringRes public static final int pickerview_month=0x7f150026;
    @StringRes public static final int pickerview_seconds=0x7f150027;
    @StringRes public static final int pickerview_submit=0x7f150028;
    @StringRes public static final int pickerview_year=0x7f150029;
    /**
     * search_menu_title is 0x7f15002a; because the list is sorted it lands after every pickerview
     * name, since s follows p.
     */
    @StringRes public static final int search_menu_title=0x7f15002a;
    /**
     * The final string entry, 0x7f15002b, the 43rd. A new name sorting after status_bar would
     * continue at 0x7f15002c only if it is declared the same way; nothing in Java enforces the
     * pattern, so a hand edit must keep values unique by itself.
     */
    @StringRes public static final int status_bar_notification_info_overflow=0x7f15002b;
  }

  public static final class integer {
    /**
     * abc_config_activityDefaultDur precedes abc_config_activityShortDur because D (0x44) sorts
     * before S (0x53), giving them 0x7f0d0001 and 0x7f0d0002 regardless of which duration is
     * longer.
     */
    @IntegerRes public static final int abc_config_activityDefaultDur=0x7f0d0001;
    @IntegerRes public static final int abc_config_activityShortDur=0x7f0d0002;
    @IntegerRes public static final int animation_default_duration=0x7f0d0003;
    /**
     * cancel_button_image_alpha is an identifier at 0x7f0d0004, not an alpha level; an alpha
     * setter expecting 0 to 255 must receive the result of getInteger on it, never the constant
     * itself.
     */
    @IntegerRes public static final int cancel_button_image_alpha=0x7f0d0004;
    @IntegerRes public static final int config_tooltipAnimTime=0x7f0d0005;
    @IntegerRes public static final int status_bar_notification_info_maxnum=0x7f0d0006;
  }

  public static final class bool {
    /**
     * abc_action_bar_embed_tabs is 0x7f050001, the lowest bool value, solely because
     * abc_action_bar sorts before abc_allow and abc_config.
     */
    @BoolRes public static final int abc_action_bar_embed_tabs=0x7f050001;
    @BoolRes public static final int abc_allow_stacked_button_bar=0x7f050002;
    /**
     * The three abc_config entries follow as 0x7f050003 to 0x7f050005, ordered by
     * actionMenuItemAllCaps, closeDialogWhenTouchOutside and showMenuShortcutsWhenKeyboardPresent;
     * the first letters a, c and s set the order.
     */
    @BoolRes public static final int abc_config_actionMenuItemAllCaps=0x7f050003;
    @BoolRes public static final int abc_config_closeDialogWhenTouchOutside=0x7f050004;
    @BoolRes public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f050005;
  }

  public static final class attr {
    /**
     * The action bar entries from actionBarDivider to actionBarWidgetTheme take 0x7f040001 to
     * 0x7f04000b; actionBarSize sits at 0x7f040004 between PopupTheme and SplitStyle purely by
     * spelling, since S follows P.
     */
    @AttrRes public static final int actionBarDivider=0x7f040001;
    @AttrRes public static final int actionBarItemBackground=0x7f040002;
    @AttrRes public static final int actionBarPopupTheme=0x7f040003;
    @AttrRes public static final int actionBarSize=0x7f040004;
    @AttrRes public static final int actionBarSplitStyle=0x7f040005;
    @AttrRes public static final int actionBarStyle=0x7f040006;
    @AttrRes public static final int actionBarTabBarStyle=0x7f040007;
    @AttrRes public static final int actionBarTabStyle=0x7f040008;
    @AttrRes public static final int actionBarTabTextStyle=0x7f040009;
    @AttrRes public static final int actionBarTheme=0x7f04000a;
    @AttrRes public static final int actionBarWidgetTheme=0x7f04000b;
    /**
     * The actionMode entries 0x7f040011 to 0x7f04001d interleave background, drawable and style
     * names because ordering looks only at the letters after actionMode; for instance
     * actionModeCloseButtonStyle precedes actionModeCloseDrawable since B sorts before D.
     */
    @AttrRes public static final int actionButtonStyle=0x7f04000c;
    @AttrRes public static final int actionDropDownStyle=0x7f04000d;
    @AttrRes public static final int actionLayout=0x7f04000e;
    @AttrRes public static final int actionMenuTextAppearance=0x7f04000f;
    @AttrRes public static final int actionMenuTextColor=0x7f040010;
    @AttrRes public static final int actionModeBackground=0x7f040011;
    @AttrRes public static final int actionModeCloseButtonStyle=0x7f040012;
    @AttrRes public static final int actionModeCloseDrawable=0x7f040013;
    @AttrRes public static final int actionModeCopyDrawable=0x7f040014;
    @AttrRes public static final int actionModeCutDrawable=0x7f040015;
    @AttrRes public static final int actionModeFindDrawable=0x7f040016;
    @AttrRes public static final int actionModePasteDrawable=0x7f040017;
    @AttrRes public static final int actionModePopupWindowStyle=0x7f040018;
    @AttrRes public static final int actionModeSelectAllDrawable=0x7f040019;
    @AttrRes public static final int actionModeShareDrawable=0x7f04001a;
    @AttrRes public static final int actionModeSplitBackground=0x7f04001b;
    @AttrRes public static final int actionModeStyle=0x7f04001c;
    @AttrRes public static final int actionModeWebSearchDrawable=0x7f04001d;
    @AttrRes public static final int actionOverflowButtonStyle=0x7f04001e;
    @AttrRes public static final int actionOverflowMenuStyle=0x7f04001f;
    /**
     * actionProviderClass and actionViewClass hold 0x7f040020 and 0x7f040021; like every attr
     * entry they are keys to look values up, not the class names themselves.
     */
    @AttrRes public static final int actionProviderClass=0x7f040020;
    @AttrRes public static final int actionViewClass=0x7f040021;
    @AttrRes public static final int activityChooserViewStyle=0x7f040022;
    /**
     * actualImageScaleType (0x7f040023) precedes actualImageUri (0x7f040024) because S (0x53)
     * sorts before U (0x55); a name's companion attributes end up next to each other only when
     * their shared prefix keeps them together, as with failureImage and failureImageScaleType at
     * 0x7f04008b and 0x7f04008c.
     */
    @AttrRes public static final int actualImageScaleType=0x7f040023;
    @AttrRes public static final int actualImageUri=0x7f040024;
    @AttrRes public static final int alertDialogButtonGroupStyle=0x7f040025;
    @AttrRes public static final int alertDialogCenterButtons=0x7f040026;
    @AttrRes public static final int alertDialogStyle=0x7f040027;
    @AttrRes public static final int alertDialogTheme=0x7f040028;
    @AttrRes public static final int allowStacking=0x7f040029;
    /**
     * alpha is an attribute identifier at 0x7f04002a; the alpha amount itself comes out of a
     * styled-attributes lookup, so code must not use 0x7f04002a as an opacity.
     */
    @AttrRes public static final int alpha=0x7f04002a;
    @AttrRes public static final int alphabeticModifiers=0x7f04002b;
    @AttrRes public static final int arrowHeadLength=0x7f04002c;
    @AttrRes public static final int arrowShaftLength=0x7f04002d;
    @AttrRes public static final int autoCompleteTextViewStyle=0x7f04002e;
    /**
     * The five autoSize entries take 0x7f04002f to 0x7f040033 in the order MaxTextSize,
     * MinTextSize, PresetSizes, StepGranularity, TextType, the order of their first differing
     * capitals.
     */
    @AttrRes public static final int autoSizeMaxTextSize=0x7f04002f;
    @AttrRes public static final int autoSizeMinTextSize=0x7f040030;
    @AttrRes public static final int autoSizePresetSizes=0x7f040031;
    @AttrRes public static final int autoSizeStepGranularity=0x7f040032;
    @AttrRes public static final int autoSizeTextType=0x7f040033;
    /**
     * The nine awv entries form one unbroken run from 0x7f040034 to 0x7f04003c because every one
     * begins awv_ and no other name sorts between them; their internal order (centerTextColor up
     * to textsize) is alphabetical, with textsize last since t follows s.
     */
    @AttrRes public static final int awv_centerTextColor=0x7f040034;
    @AttrRes public static final int awv_dividerTextColor=0x7f040035;
    @AttrRes public static final int awv_initialPosition=0x7f040036;
    @AttrRes public static final int awv_isLoop=0x7f040037;
    @AttrRes public static final int awv_itemsVisibleCount=0x7f040038;
    @AttrRes public static final int awv_lineSpace=0x7f040039;
    @AttrRes public static final int awv_outerTextColor=0x7f04003a;
    @AttrRes public static final int awv_scaleX=0x7f04003b;
    /**
     * awv_textsize is lowercase at the s, unlike autoSizeMaxTextSize and pickerview_textSize; Java
     * names are case sensitive, so references must match this spelling exactly or they will not
     * compile.
     */
    @AttrRes public static final int awv_textsize=0x7f04003c;
    /**
     * background at 0x7f04003d starts a run of background names where the bare prefix comes first,
     * then backgroundImage, backgroundSplit, backgroundStacked, backgroundTint and
     * backgroundTintMode at 0x7f04003e to 0x7f040042.
     */
    @AttrRes public static final int background=0x7f04003d;
    @AttrRes public static final int backgroundImage=0x7f04003e;
    @AttrRes public static final int backgroundSplit=0x7f04003f;
    @AttrRes public static final int backgroundStacked=0x7f040040;
    @AttrRes public static final int backgroundTint=0x7f040041;
    @AttrRes public static final int backgroundTintMode=0x7f040042;
    /**
     * background_Color follows backgroundTintMode because the underscore (0x5F) sorts after the
     * capital T (0x54); so within this holder names continuing with a capital come before the same
     * stem continuing with an underscore, which in turn come before a lowercase continuation.
     */
    @AttrRes public static final int background_Color=0x7f040043;
    @AttrRes public static final int barLength=0x7f040044;
    /**
     * barrierAllowsGoneWidgets and barrierDirection take 0x7f040045 and 0x7f040046; the attribute
     * id barrier-style names share nothing numerically with the view id barrier in the id holder,
     * which is 0x7f0c0020.
     */
    @AttrRes public static final int barrierAllowsGoneWidgets=0x7f040045;
    @AttrRes public static final int barrierDirection=0x7f040046;
    /**
     * border_color and border_width at 0x7f040047 and 0x7f040048 precede borderlessButtonStyle at
     * 0x7f040049 since the underscore sorts ahead of the lowercase l.
     */
    @AttrRes public static final int border_color=0x7f040047;
    @AttrRes public static final int border_width=0x7f040048;
    @AttrRes public static final int borderlessButtonStyle=0x7f040049;
    /**
     * The buttonBar entries run 0x7f04004a to 0x7f04004e in the order ButtonStyle,
     * NegativeButtonStyle, NeutralButtonStyle, PositiveButtonStyle, Style; the second letters e of
     * Negative and Neutral tie, and g against u decides Negative first.
     */
    @AttrRes public static final int buttonBarButtonStyle=0x7f04004a;
    @AttrRes public static final int buttonBarNegativeButtonStyle=0x7f04004b;
    @AttrRes public static final int buttonBarNeutralButtonStyle=0x7f04004c;
    @AttrRes public static final int buttonBarPositiveButtonStyle=0x7f04004d;
    @AttrRes public static final int buttonBarStyle=0x7f04004e;
    @AttrRes public static final int buttonGravity=0x7f04004f;
    @AttrRes public static final int buttonPanelSideLayout=0x7f040050;
    @AttrRes public static final int buttonStyle=0x7f040051;
    @AttrRes public static final int buttonStyleSmall=0x7f040052;
    @AttrRes public static final int buttonTint=0x7f040053;
    @AttrRes public static final int buttonTintMode=0x7f040054;
    @AttrRes public static final int chainUseRtl=0x7f040055;
    @AttrRes public static final int checkboxStyle=0x7f040056;
    @AttrRes public static final int checkedTextViewStyle=0x7f040057;
    /**
     * circleColor, circle_Color and circle_Width are three distinct attributes at 0x7f040058,
     * 0x7f040059 and 0x7f04005a; they differ only by an underscore or a letter's case, so a
     * reference with the wrong spelling reaches a different attribute rather than failing, and the
     * value must be checked against the intended name.
     */
    @AttrRes public static final int circleColor=0x7f040058;
    @AttrRes public static final int circle_Color=0x7f040059;
    @AttrRes public static final int circle_Width=0x7f04005a;
    @AttrRes public static final int closeIcon=0x7f04005b;
    @AttrRes public static final int closeItemLayout=0x7f04005c;
    @AttrRes public static final int collapseContentDescription=0x7f04005d;
    @AttrRes public static final int collapseIcon=0x7f04005e;
    /**
     * The attribute color, 0x7f04005f, is not the nested color holder: R2.attr.color is one int,
     * while R2.color is a class holding 162 identifiers.
     */
    @AttrRes public static final int color=0x7f04005f;
    /**
     * Both this holder and the color holder declare colorAccent, colorPrimary and
     * colorPrimaryDark, with different values: attr colorAccent is 0x7f040060 (2130968672 in a
     * log) and color colorAccent is 0x7f060031 (2131099697). The attr one must be resolved through
     * a theme; the color one can go straight to getColor. Mixing them up passes the wrong kind of
     * identifier.
     */
    @AttrRes public static final int colorAccent=0x7f040060;
    @AttrRes public static final int colorBackgroundFloating=0x7f040061;
    @AttrRes public static final int colorButtonNormal=0x7f040062;
    @AttrRes public static final int colorControlActivated=0x7f040063;
    @AttrRes public static final int colorControlHighlight=0x7f040064;
    @AttrRes public static final int colorControlNormal=0x7f040065;
    @AttrRes public static final int colorError=0x7f040066;
    @AttrRes public static final int colorPrimary=0x7f040067;
    @AttrRes public static final int colorPrimaryDark=0x7f040068;
    @AttrRes public static final int colorSwitchThumbNormal=0x7f040069;
    @AttrRes public static final int commitIcon=0x7f04006a;
    /**
     * constraintSet (0x7f04006b) precedes constraint_referenced_ids (0x7f04006c) because S sorts
     * before the underscore, in the same way as background_Color.
     */
    @AttrRes public static final int constraintSet=0x7f04006b;
    @AttrRes public static final int constraint_referenced_ids=0x7f04006c;
    /**
     * content here is an attribute at 0x7f04006d; the id holder has a separate content at
     * 0x7f0c0040 used for views, and the two cannot be swapped.
     */
    @AttrRes public static final int content=0x7f04006d;
    @AttrRes public static final int contentDescription=0x7f04006e;
    /**
     * The six contentInset entries, 0x7f04006f to 0x7f040074, run End, EndWithActions, Left,
     * Right, Start, StartWithNavigation, each shorter name ahead of its longer extension.
     */
    @AttrRes public static final int contentInsetEnd=0x7f04006f;
    @AttrRes public static final int contentInsetEndWithActions=0x7f040070;
    @AttrRes public static final int contentInsetLeft=0x7f040071;
    @AttrRes public static final int contentInsetRight=0x7f040072;
    @AttrRes public static final int contentInsetStart=0x7f040073;
    @AttrRes public static final int contentInsetStartWithNavigation=0x7f040074;
    @AttrRes public static final int controlBackground=0x7f040075;
    @AttrRes public static final int corner_color=0x7f040076;
    @AttrRes public static final int customNavigationLayout=0x7f040077;
    @AttrRes public static final int defaultQueryHint=0x7f040078;
    @AttrRes public static final int dialogPreferredPadding=0x7f040079;
    @AttrRes public static final int dialogTheme=0x7f04007a;
    @AttrRes public static final int displayOptions=0x7f04007b;
    /**
     * divider (0x7f04007c) comes ahead of dividerHorizontal, dividerPadding and dividerVertical,
     * which follow in the order of their capitals H, P, V.
     */
    @AttrRes public static final int divider=0x7f04007c;
    @AttrRes public static final int dividerHorizontal=0x7f04007d;
    @AttrRes public static final int dividerPadding=0x7f04007e;
    @AttrRes public static final int dividerVertical=0x7f04007f;
    @AttrRes public static final int drawableSize=0x7f040080;
    @AttrRes public static final int drawerArrowStyle=0x7f040081;
    @AttrRes public static final int dropDownListViewStyle=0x7f040082;
    @AttrRes public static final int dropdownListPreferredItemHeight=0x7f040083;
    @AttrRes public static final int editTextBackground=0x7f040084;
    @AttrRes public static final int editTextColor=0x7f040085;
    @AttrRes public static final int editTextStyle=0x7f040086;
    /**
     * elevation is the identifier 0x7f040087, not a height in pixels; the elevation amount comes
     * from the styled-attributes lookup.
     */
    @AttrRes public static final int elevation=0x7f040087;
    @AttrRes public static final int emptyVisibility=0x7f040088;
    @AttrRes public static final int expandActivityOverflowButtonDrawable=0x7f040089;
    @AttrRes public static final int fadeDuration=0x7f04008a;
    @AttrRes public static final int failureImage=0x7f04008b;
    @AttrRes public static final int failureImageScaleType=0x7f04008c;
    /**
     * The fastScroll entries take 0x7f04008d to 0x7f040091, with fastScrollEnabled first and the
     * four drawable names ordered Horizontal before Vertical and Thumb before Track within each
     * direction.
     */
    @AttrRes public static final int fastScrollEnabled=0x7f04008d;
    @AttrRes public static final int fastScrollHorizontalThumbDrawable=0x7f04008e;
    @AttrRes public static final int fastScrollHorizontalTrackDrawable=0x7f04008f;
    @AttrRes public static final int fastScrollVerticalThumbDrawable=0x7f040090;
    @AttrRes public static final int fastScrollVerticalTrackDrawable=0x7f040091;
    /**
     * font and fontFamily lead a block up to fontWeight at 0x7f04009b; the six fontProvider
     * entries between them run Authority, Certs, FetchStrategy, FetchTimeout, Package, Query,
     * where FetchStrategy precedes FetchTimeout since S sorts before T.
     */
    @AttrRes public static final int font=0x7f040092;
    @AttrRes public static final int fontFamily=0x7f040093;
    @AttrRes public static final int fontProviderAuthority=0x7f040094;
    @AttrRes public static final int fontProviderCerts=0x7f040095;
    @AttrRes public static final int fontProviderFetchStrategy=0x7f040096;
    @AttrRes public static final int fontProviderFetchTimeout=0x7f040097;
    @AttrRes public static final int fontProviderPackage=0x7f040098;
    @AttrRes public static final int fontProviderQuery=0x7f040099;
    @AttrRes public static final int fontStyle=0x7f04009a;
    @AttrRes public static final int fontWeight=0x7f04009b;
    /**
     * frame_color, corner_color, laser_color, mask_color and result_color share the _color suffix
     * but are spread through the holder, at 0x7f04009c, 0x7f040076, 0x7f0400ba, 0x7f0400fc and
     * 0x7f040129, because ordering uses the whole name from its first letter.
     */
    @AttrRes public static final int frame_color=0x7f04009c;
    @AttrRes public static final int gapBetweenBars=0x7f04009d;
    @AttrRes public static final int goIcon=0x7f04009e;
    @AttrRes public static final int good_Color=0x7f04009f;
    @AttrRes public static final int good_Height=0x7f0400a0;
    /**
     * height is an attribute identifier at 0x7f0400a1 and holds no size itself.
     */
    @AttrRes public static final int height=0x7f0400a1;
    @AttrRes public static final int hideOnContentScroll=0x7f0400a2;
    @AttrRes public static final int homeAsUpIndicator=0x7f0400a3;
    @AttrRes public static final int homeLayout=0x7f0400a4;
    /**
     * icon here is the attribute 0x7f0400a5; the id holder's icon is 0x7f0c007c. iconTint and
     * iconTintMode follow at 0x7f0400a6 and 0x7f0400a7, then iconifiedByDefault at 0x7f0400a8,
     * since T sorts before i.
     */
    @AttrRes public static final int icon=0x7f0400a5;
    @AttrRes public static final int iconTint=0x7f0400a6;
    @AttrRes public static final int iconTintMode=0x7f0400a7;
    @AttrRes public static final int iconifiedByDefault=0x7f0400a8;
    @AttrRes public static final int imageButtonStyle=0x7f0400a9;
    @AttrRes public static final int indeterminateProgressStyle=0x7f0400aa;
    @AttrRes public static final int initialActivityCount=0x7f0400ab;
    /**
     * The nine entries beginning inner_ form one run, 0x7f0400ac to 0x7f0400b4, in the order
     * corner_color, corner_length, corner_width, height, margintop, scan_bitmap, scan_iscircle,
     * scan_speed, width; inner_width comes last because w is the highest starting letter.
     */
    @AttrRes public static final int inner_corner_color=0x7f0400ac;
    @AttrRes public static final int inner_corner_length=0x7f0400ad;
    @AttrRes public static final int inner_corner_width=0x7f0400ae;
    @AttrRes public static final int inner_height=0x7f0400af;
    @AttrRes public static final int inner_margintop=0x7f0400b0;
    @AttrRes public static final int inner_scan_bitmap=0x7f0400b1;
    @AttrRes public static final int inner_scan_iscircle=0x7f0400b2;
    @AttrRes public static final int inner_scan_speed=0x7f0400b3;
    @AttrRes public static final int inner_width=0x7f0400b4;
    /**
     * isLightTheme at 0x7f0400b5 is looked up like any attribute; as a constant it is nonzero, so
     * testing it directly for true or false says nothing about the theme.
     */
    @AttrRes public static final int isLightTheme=0x7f0400b5;
    @AttrRes public static final int itemPadding=0x7f0400b6;
    /**
     * label_text, label_text_color and label_text_size take 0x7f0400b7 to 0x7f0400b9, the bare
     * name first by the prefix rule.
     */
    @AttrRes public static final int label_text=0x7f0400b7;
    @AttrRes public static final int label_text_color=0x7f0400b8;
    @AttrRes public static final int label_text_size=0x7f0400b9;
    @AttrRes public static final int laser_color=0x7f0400ba;
    /**
     * layout (0x7f0400bb) precedes layoutManager (0x7f0400bc), which precedes every layout_ entry:
     * the name ends first, then capital M (0x4D) sorts before the underscore (0x5F).
     */
    @AttrRes public static final int layout=0x7f0400bb;
    @AttrRes public static final int layoutManager=0x7f0400bc;
    /**
     * The layout_ entries from layout_constrainedHeight to layout_optimizationLevel form one run
     * of 50 values, 0x7f0400bd to 0x7f0400ee, because no other name sorts inside that range.
     */
    @AttrRes public static final int layout_constrainedHeight=0x7f0400bd;
    @AttrRes public static final int layout_constrainedWidth=0x7f0400be;
    /**
     * The constraint entries sort first by the side name (Baseline, Bottom, Circle,
     * DimensionRatio, End, Guide, Height, Horizontal, Left, Right, Start, Top, Vertical, Width)
     * and then by suffix, so related pairs such as layout_constraintStart_toEndOf (0x7f0400da) and
     * layout_constraintEnd_toStartOf (0x7f0400c9) lie far apart.
     */
    @AttrRes public static final int layout_constraintBaseline_creator=0x7f0400bf;
    @AttrRes public static final int layout_constraintBaseline_toBaselineOf=0x7f0400c0;
    @AttrRes public static final int layout_constraintBottom_creator=0x7f0400c1;
    @AttrRes public static final int layout_constraintBottom_toBottomOf=0x7f0400c2;
    @AttrRes public static final int layout_constraintBottom_toTopOf=0x7f0400c3;
    /**
     * layout_constraintCircle (0x7f0400c4) precedes layout_constraintCircleAngle and
     * layout_constraintCircleRadius by the prefix rule, and Angle precedes Radius since A sorts
     * before R.
     */
    @AttrRes public static final int layout_constraintCircle=0x7f0400c4;
    @AttrRes public static final int layout_constraintCircleAngle=0x7f0400c5;
    @AttrRes public static final int layout_constraintCircleRadius=0x7f0400c6;
    @AttrRes public static final int layout_constraintDimensionRatio=0x7f0400c7;
    @AttrRes public static final int layout_constraintEnd_toEndOf=0x7f0400c8;
    @AttrRes public static final int layout_constraintEnd_toStartOf=0x7f0400c9;
    @AttrRes public static final int layout_constraintGuide_begin=0x7f0400ca;
    @AttrRes public static final int layout_constraintGuide_end=0x7f0400cb;
    @AttrRes public static final int layout_constraintGuide_percent=0x7f0400cc;
    /**
     * The four Height entries run default, max, min, percent at 0x7f0400cd to 0x7f0400d0; max
     * precedes min because a sorts before i, and the matching Width entries, 0x7f0400e2 to
     * 0x7f0400e5, follow the same pattern.
     */
    @AttrRes public static final int layout_constraintHeight_default=0x7f0400cd;
    @AttrRes public static final int layout_constraintHeight_max=0x7f0400ce;
    @AttrRes public static final int layout_constraintHeight_min=0x7f0400cf;
    @AttrRes public static final int layout_constraintHeight_percent=0x7f0400d0;
    @AttrRes public static final int layout_constraintHorizontal_bias=0x7f0400d1;
    @AttrRes public static final int layout_constraintHorizontal_chainStyle=0x7f0400d2;
    @AttrRes public static final int layout_constraintHorizontal_weight=0x7f0400d3;
    @AttrRes public static final int layout_constraintLeft_creator=0x7f0400d4;
    @AttrRes public static final int layout_constraintLeft_toLeftOf=0x7f0400d5;
    @AttrRes public static final int layout_constraintLeft_toRightOf=0x7f0400d6;
    @AttrRes public static final int layout_constraintRight_creator=0x7f0400d7;
    @AttrRes public static final int layout_constraintRight_toLeftOf=0x7f0400d8;
    @AttrRes public static final int layout_constraintRight_toRightOf=0x7f0400d9;
    @AttrRes public static final int layout_constraintStart_toEndOf=0x7f0400da;
    @AttrRes public static final int layout_constraintStart_toStartOf=0x7f0400db;
    @AttrRes public static final int layout_constraintTop_creator=0x7f0400dc;
    @AttrRes public static final int layout_constraintTop_toBottomOf=0x7f0400dd;
    @AttrRes public static final int layout_constraintTop_toTopOf=0x7f0400de;
    @AttrRes public static final int layout_constraintVertical_bias=0x7f0400df;
    @AttrRes public static final int layout_constraintVertical_chainStyle=0x7f0400e0;
    @AttrRes public static final int layout_constraintVertical_weight=0x7f0400e1;
    @AttrRes public static final int layout_constraintWidth_default=0x7f0400e2;
    @AttrRes public static final int layout_constraintWidth_max=0x7f0400e3;
    @AttrRes public static final int layout_constraintWidth_min=0x7f0400e4;
    @AttrRes public static final int layout_constraintWidth_percent=0x7f0400e5;
    /**
     * layout_editor_absoluteX and layout_editor_absoluteY take 0x7f0400e6 and 0x7f0400e7, placed
     * after every layout_constraint name because e follows c.
     */
    @AttrRes public static final int layout_editor_absoluteX=0x7f0400e6;
    @AttrRes public static final int layout_editor_absoluteY=0x7f0400e7;
    /**
     * The six layout_goneMargin entries take 0x7f0400e8 to 0x7f0400ed in the order Bottom, End,
     * Left, Right, Start, Top, which is alphabetical and not the order of edges around a box.
     */
    @AttrRes public static final int layout_goneMarginBottom=0x7f0400e8;
    @AttrRes public static final int layout_goneMarginEnd=0x7f0400e9;
    @AttrRes public static final int layout_goneMarginLeft=0x7f0400ea;
    @AttrRes public static final int layout_goneMarginRight=0x7f0400eb;
    @AttrRes public static final int layout_goneMarginStart=0x7f0400ec;
    @AttrRes public static final int layout_goneMarginTop=0x7f0400ed;
    @AttrRes public static final int layout_optimizationLevel=0x7f0400ee;
    @AttrRes public static final int listChoiceBackgroundIndicator=0x7f0400ef;
    @AttrRes public static final int listDividerAlertDialog=0x7f0400f0;
    @AttrRes public static final int listItemLayout=0x7f0400f1;
    @AttrRes public static final int listLayout=0x7f0400f2;
    @AttrRes public static final int listMenuViewStyle=0x7f0400f3;
    @AttrRes public static final int listPopupWindowStyle=0x7f0400f4;
    @AttrRes public static final int listPreferredItemHeight=0x7f0400f5;
    @AttrRes public static final int listPreferredItemHeightLarge=0x7f0400f6;
    @AttrRes public static final int listPreferredItemHeightSmall=0x7f0400f7;
    @AttrRes public static final int listPreferredItemPaddingLeft=0x7f0400f8;
    @AttrRes public static final int listPreferredItemPaddingRight=0x7f0400f9;
    /**
     * logo here is the attribute 0x7f0400fa; the drawable holder has a logo at 0x7f090126. Only
     * the drawable one can go straight to getDrawable or setImageResource.
     */
    @AttrRes public static final int logo=0x7f0400fa;
    @AttrRes public static final int logoDescription=0x7f0400fb;
    @AttrRes public static final int mask_color=0x7f0400fc;
    @AttrRes public static final int maxButtonHeight=0x7f0400fd;
    @AttrRes public static final int measureWithLargestChild=0x7f0400fe;
    @AttrRes public static final int multiChoiceItemLayout=0x7f0400ff;
    @AttrRes public static final int navigationContentDescription=0x7f040100;
    @AttrRes public static final int navigationIcon=0x7f040101;
    @AttrRes public static final int navigationMode=0x7f040102;
    @AttrRes public static final int numericModifiers=0x7f040103;
    @AttrRes public static final int overlapAnchor=0x7f040104;
    @AttrRes public static final int overlayImage=0x7f040105;
    @AttrRes public static final int paddingBottomNoButtons=0x7f040106;
    @AttrRes public static final int paddingEnd=0x7f040107;
    @AttrRes public static final int paddingStart=0x7f040108;
    @AttrRes public static final int paddingTopNoTitle=0x7f040109;
    @AttrRes public static final int panelBackground=0x7f04010a;
    @AttrRes public static final int panelMenuListTheme=0x7f04010b;
    @AttrRes public static final int panelMenuListWidth=0x7f04010c;
    /**
     * The six pickerview attribute entries, 0x7f04010d to 0x7f040112, are distinct from the
     * pickerview strings, colors and dimens. pickerview_textSize here (capital S, 0x7f040112) and
     * pickerview_textsize in the dimen holder (0x7f08006e) differ in case and in kind.
     */
    @AttrRes public static final int pickerview_dividerColor=0x7f04010d;
    @AttrRes public static final int pickerview_gravity=0x7f04010e;
    @AttrRes public static final int pickerview_lineSpacingMultiplier=0x7f04010f;
    @AttrRes public static final int pickerview_textColorCenter=0x7f040110;
    @AttrRes public static final int pickerview_textColorOut=0x7f040111;
    @AttrRes public static final int pickerview_textSize=0x7f040112;
    @AttrRes public static final int placeholderImage=0x7f040113;
    @AttrRes public static final int placeholderImageScaleType=0x7f040114;
    /**
     * Four entries end with _TwoCircleProgressView but do not sit together: pointer at 0x7f040115,
     * radius_In and radius_Out at 0x7f040124 and 0x7f040125, and strokeWidth at 0x7f04014e.
     * Ordering is by the whole name from its start, so a shared suffix never groups entries.
     */
    @AttrRes public static final int pointer_TwoCircleProgressView=0x7f040115;
    @AttrRes public static final int popupMenuStyle=0x7f040116;
    @AttrRes public static final int popupTheme=0x7f040117;
    @AttrRes public static final int popupWindowStyle=0x7f040118;
    @AttrRes public static final int preserveIconSpacing=0x7f040119;
    @AttrRes public static final int pressedStateOverlayImage=0x7f04011a;
    @AttrRes public static final int progressBarAutoRotateInterval=0x7f04011b;
    @AttrRes public static final int progressBarImage=0x7f04011c;
    @AttrRes public static final int progressBarImageScaleType=0x7f04011d;
    @AttrRes public static final int progressBarPadding=0x7f04011e;
    @AttrRes public static final int progressBarStyle=0x7f04011f;
    @AttrRes public static final int queryBackground=0x7f040120;
    @AttrRes public static final int queryHint=0x7f040121;
    @AttrRes public static final int radioButtonStyle=0x7f040122;
    @AttrRes public static final int radius=0x7f040123;
    @AttrRes public static final int radius_In_TwoCircleProgressView=0x7f040124;
    @AttrRes public static final int radius_Out_TwoCircleProgressView=0x7f040125;
    @AttrRes public static final int ratingBarStyle=0x7f040126;
    @AttrRes public static final int ratingBarStyleIndicator=0x7f040127;
    @AttrRes public static final int ratingBarStyleSmall=0x7f040128;
    @AttrRes public static final int result_color=0x7f040129;
    @AttrRes public static final int result_point_color=0x7f04012a;
    @AttrRes public static final int retryImage=0x7f04012b;
    @AttrRes public static final int retryImageScaleType=0x7f04012c;
    @AttrRes public static final int reverseLayout=0x7f04012d;
    /**
     * ringBgColor (0x7f04012e) comes before ringColor (0x7f04012f) because B sorts before C,
     * whichever ring is drawn first.
     */
    @AttrRes public static final int ringBgColor=0x7f04012e;
    @AttrRes public static final int ringColor=0x7f04012f;
    /**
     * The round entries run from roundAsCircle to roundWithOverlayColor (0x7f040130 to
     * 0x7f040135), then roundedCornerRadius at 0x7f040136, since every capital sorts before the
     * lowercase e; the roundingBorder entries follow at 0x7f040137 to 0x7f040139.
     */
    @AttrRes public static final int roundAsCircle=0x7f040130;
    @AttrRes public static final int roundBottomLeft=0x7f040131;
    @AttrRes public static final int roundBottomRight=0x7f040132;
    @AttrRes public static final int roundTopLeft=0x7f040133;
    @AttrRes public static final int roundTopRight=0x7f040134;
    @AttrRes public static final int roundWithOverlayColor=0x7f040135;
    @AttrRes public static final int roundedCornerRadius=0x7f040136;
    @AttrRes public static final int roundingBorderColor=0x7f040137;
    @AttrRes public static final int roundingBorderPadding=0x7f040138;
    @AttrRes public static final int roundingBorderWidth=0x7f040139;
    @AttrRes public static final int searchHintIcon=0x7f04013a;
    @AttrRes public static final int searchIcon=0x7f04013b;
    @AttrRes public static final int searchViewStyle=0x7f04013c;
    @AttrRes public static final int seekBarStyle=0x7f04013d;
    @AttrRes public static final int selectableItemBackground=0x7f04013e;
    @AttrRes public static final int selectableItemBackgroundBorderless=0x7f04013f;
    @AttrRes public static final int showAsAction=0x7f040140;
    @AttrRes public static final int showDividers=0x7f040141;
    @AttrRes public static final int showText=0x7f040142;
    /**
     * showTitle here is the attribute 0x7f040143; the id holder has its own showTitle at
     * 0x7f0c00e1, so the holder name is what makes a reference unambiguous.
     */
    @AttrRes public static final int showTitle=0x7f040143;
    @AttrRes public static final int singleChoiceItemLayout=0x7f040144;
    @AttrRes public static final int spanCount=0x7f040145;
    @AttrRes public static final int spinBars=0x7f040146;
    @AttrRes public static final int spinnerDropDownItemStyle=0x7f040147;
    @AttrRes public static final int spinnerStyle=0x7f040148;
    @AttrRes public static final int splitTrack=0x7f040149;
    @AttrRes public static final int srcCompat=0x7f04014a;
    @AttrRes public static final int stackFromEnd=0x7f04014b;
    @AttrRes public static final int state_above_anchor=0x7f04014c;
    /**
     * strokeWidth (0x7f04014d) and strokeWidth_TwoCircleProgressView (0x7f04014e) are neighbours
     * only because one name is a prefix of the other; they are separate attributes with separate
     * values.
     */
    @AttrRes public static final int strokeWidth=0x7f04014d;
    @AttrRes public static final int strokeWidth_TwoCircleProgressView=0x7f04014e;
    @AttrRes public static final int subMenuArrow=0x7f04014f;
    @AttrRes public static final int submitBackground=0x7f040150;
    @AttrRes public static final int subtitle=0x7f040151;
    @AttrRes public static final int subtitleTextAppearance=0x7f040152;
    @AttrRes public static final int subtitleTextColor=0x7f040153;
    @AttrRes public static final int subtitleTextStyle=0x7f040154;
    @AttrRes public static final int suggestionRowLayout=0x7f040155;
    @AttrRes public static final int switchMinWidth=0x7f040156;
    @AttrRes public static final int switchPadding=0x7f040157;
    @AttrRes public static final int switchStyle=0x7f040158;
    @AttrRes public static final int switchTextAppearance=0x7f040159;
    /**
     * The textAppearance entries take 0x7f04015b to 0x7f040162, ordered by the words after
     * textAppearance: LargePopupMenu, ListItem and its variants, PopupMenuHeader, SearchResult
     * pair, SmallPopupMenu.
     */
    @AttrRes public static final int textAllCaps=0x7f04015a;
    @AttrRes public static final int textAppearanceLargePopupMenu=0x7f04015b;
    @AttrRes public static final int textAppearanceListItem=0x7f04015c;
    @AttrRes public static final int textAppearanceListItemSecondary=0x7f04015d;
    @AttrRes public static final int textAppearanceListItemSmall=0x7f04015e;
    @AttrRes public static final int textAppearancePopupMenuHeader=0x7f04015f;
    @AttrRes public static final int textAppearanceSearchResultSubtitle=0x7f040160;
    @AttrRes public static final int textAppearanceSearchResultTitle=0x7f040161;
    @AttrRes public static final int textAppearanceSmallPopupMenu=0x7f040162;
    @AttrRes public static final int textColorAlertDialogListItem=0x7f040163;
    @AttrRes public static final int textColorSearchUrl=0x7f040164;
    /**
     * theme is the attribute identifier 0x7f040165 and not a style resource itself; a style
     * reached through it comes from the theme lookup.
     */
    @AttrRes public static final int theme=0x7f040165;
    @AttrRes public static final int thickness=0x7f040166;
    @AttrRes public static final int thumbTextPadding=0x7f040167;
    @AttrRes public static final int thumbTint=0x7f040168;
    @AttrRes public static final int thumbTintMode=0x7f040169;
    @AttrRes public static final int tickMark=0x7f04016a;
    @AttrRes public static final int tickMarkTint=0x7f04016b;
    @AttrRes public static final int tickMarkTintMode=0x7f04016c;
    @AttrRes public static final int tint=0x7f04016d;
    @AttrRes public static final int tintMode=0x7f04016e;
    /**
     * title here is the attribute 0x7f04016f; the id holder's title is 0x7f0c00f9. titleMargin
     * comes before titleMarginBottom through titleMarginTop, and titleMargins (0x7f040175) follows
     * them because s sorts after every capital.
     */
    @AttrRes public static final int title=0x7f04016f;
    @AttrRes public static final int titleMargin=0x7f040170;
    @AttrRes public static final int titleMarginBottom=0x7f040171;
    @AttrRes public static final int titleMarginEnd=0x7f040172;
    @AttrRes public static final int titleMarginStart=0x7f040173;
    @AttrRes public static final int titleMarginTop=0x7f040174;
    @AttrRes public static final int titleMargins=0x7f040175;
    @AttrRes public static final int titleTextAppearance=0x7f040176;
    @AttrRes public static final int titleTextColor=0x7f040177;
    @AttrRes public static final int titleTextStyle=0x7f040178;
    @AttrRes public static final int toolbarNavigationButtonStyle=0x7f040179;
    @AttrRes public static final int toolbarStyle=0x7f04017a;
    @AttrRes public static final int tooltipForegroundColor=0x7f04017b;
    @AttrRes public static final int tooltipFrameBackground=0x7f04017c;
    @AttrRes public static final int tooltipText=0x7f04017d;
    @AttrRes public static final int track=0x7f04017e;
    @AttrRes public static final int trackTint=0x7f04017f;
    @AttrRes public static final int trackTintMode=0x7f040180;
    /**
     * viewAspectRatio at 0x7f040181 is a key for a styled lookup; the ratio is read from the
     * attribute's value, never derived from this number.
     */
    @AttrRes public static final int viewAspectRatio=0x7f040181;
    @AttrRes public static final int voiceIcon=0x7f040182;
    /**
     * The eleven window entries close the holder from 0x7f040183 to 0x7f04018b, ordered ActionBar,
     * ActionBarOverlay, ActionModeOverlay, then FixedHeight, FixedWidth and MinWidth pairs with
     * Major before Minor.
     */
    @AttrRes public static final int windowActionBar=0x7f040183;
    @AttrRes public static final int windowActionBarOverlay=0x7f040184;
    @AttrRes public static final int windowActionModeOverlay=0x7f040185;
    @AttrRes public static final int windowFixedHeightMajor=0x7f040186;
    @AttrRes public static final int windowFixedHeightMinor=0x7f040187;
    @AttrRes public static final int windowFixedWidthMajor=0x7f040188;
    @AttrRes public static final int windowFixedWidthMinor=0x7f040189;
    @AttrRes public static final int windowMinWidthMajor=0x7f04018a;
    @AttrRes public static final int windowMinWidthMinor=0x7f04018b;
    /**
     * windowNoTitle is the last attr entry, 0x7f04018c; its low half 0x18c is 396, the number of
     * entries in the holder.
     */
    @AttrRes public static final int windowNoTitle=0x7f04018c;
  }

  public static final class color {
    /**
     * The abc_ colour entries run 0x7f060001 to 0x7f060019; dark and light variants pair up with
     * dark first, as in abc_background_cache_hint_selector_material_dark and _light at 0x7f060001
     * and 0x7f060002, because d sorts before l.
     */
    @ColorRes public static final int abc_background_cache_hint_selector_material_dark=0x7f060001;
    @ColorRes public static final int abc_background_cache_hint_selector_material_light=0x7f060002;
    @ColorRes public static final int abc_btn_colored_borderless_text_material=0x7f060003;
    @ColorRes public static final int abc_btn_colored_text_material=0x7f060004;
    @ColorRes public static final int abc_color_highlight_material=0x7f060005;
    @ColorRes public static final int abc_hint_foreground_material_dark=0x7f060006;
    @ColorRes public static final int abc_hint_foreground_material_light=0x7f060007;
    @ColorRes public static final int abc_input_method_navigation_guard=0x7f060008;
    @ColorRes public static final int abc_primary_text_disable_only_material_dark=0x7f060009;
    @ColorRes public static final int abc_primary_text_disable_only_material_light=0x7f06000a;
    @ColorRes public static final int abc_primary_text_material_dark=0x7f06000b;
    @ColorRes public static final int abc_primary_text_material_light=0x7f06000c;
    /**
     * abc_search_url_text (0x7f06000d) comes before its _normal, _pressed and _selected variants
     * (0x7f06000e to 0x7f060010), which then follow in alphabetical order.
     */
    @ColorRes public static final int abc_search_url_text=0x7f06000d;
    @ColorRes public static final int abc_search_url_text_normal=0x7f06000e;
    @ColorRes public static final int abc_search_url_text_pressed=0x7f06000f;
    @ColorRes public static final int abc_search_url_text_selected=0x7f060010;
    @ColorRes public static final int abc_secondary_text_material_dark=0x7f060011;
    @ColorRes public static final int abc_secondary_text_material_light=0x7f060012;
    /**
     * The seven abc_tint entries, 0x7f060013 to 0x7f060019, run btn_checkable, default, edittext,
     * seek_thumb, spinner, switch_thumb, switch_track.
     */
    @ColorRes public static final int abc_tint_btn_checkable=0x7f060013;
    @ColorRes public static final int abc_tint_default=0x7f060014;
    @ColorRes public static final int abc_tint_edittext=0x7f060015;
    @ColorRes public static final int abc_tint_seek_thumb=0x7f060016;
    @ColorRes public static final int abc_tint_spinner=0x7f060017;
    @ColorRes public static final int abc_tint_switch_thumb=0x7f060018;
    @ColorRes public static final int abc_tint_switch_track=0x7f060019;
    @ColorRes public static final int accent_material_dark=0x7f06001a;
    @ColorRes public static final int accent_material_light=0x7f06001b;
    @ColorRes public static final int ali_sdk_openaccount_red=0x7f06001c;
    @ColorRes public static final int background_floating_material_dark=0x7f06001d;
    @ColorRes public static final int background_floating_material_light=0x7f06001e;
    @ColorRes public static final int background_material_dark=0x7f06001f;
    @ColorRes public static final int background_material_light=0x7f060020;
    @ColorRes public static final int bg_color=0x7f060021;
    @ColorRes public static final int bg_hui=0x7f060022;
    /**
     * black at 0x7f060023 and black_3f at 0x7f060024 are unrelated identifiers that sit together
     * only by spelling.
     */
    @ColorRes public static final int black=0x7f060023;
    @ColorRes public static final int black_3f=0x7f060024;
    /**
     * blue_ef and blue_fb take 0x7f060025 and 0x7f060026 in the order of their suffix letters; the
     * suffixes are part of the names and the identifiers hold none of the colour data.
     */
    @ColorRes public static final int blue_ef=0x7f060025;
    @ColorRes public static final int blue_fb=0x7f060026;
    @ColorRes public static final int bluetooth_device_desc=0x7f060027;
    @ColorRes public static final int bright_foreground_disabled_material_dark=0x7f060028;
    @ColorRes public static final int bright_foreground_disabled_material_light=0x7f060029;
    @ColorRes public static final int bright_foreground_inverse_material_dark=0x7f06002a;
    @ColorRes public static final int bright_foreground_inverse_material_light=0x7f06002b;
    @ColorRes public static final int bright_foreground_material_dark=0x7f06002c;
    @ColorRes public static final int bright_foreground_material_light=0x7f06002d;
    @ColorRes public static final int button_material_dark=0x7f06002e;
    @ColorRes public static final int button_material_light=0x7f06002f;
    @ColorRes public static final int cc=0x7f060030;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark here (0x7f060031 to 0x7f060033) point at
     * colour resources and go straight to getColor. The same names in the attr holder (0x7f040060,
     * 0x7f040067, 0x7f040068) refer to theme attributes, which need a theme lookup.
     */
    @ColorRes public static final int colorAccent=0x7f060031;
    @ColorRes public static final int colorPrimary=0x7f060032;
    @ColorRes public static final int colorPrimaryDark=0x7f060033;
    /**
     * color_3a (0x7f060034) follows colorPrimaryDark because the underscore (0x5F) sorts after
     * every capital letter, including P.
     */
    @ColorRes public static final int color_3a=0x7f060034;
    @ColorRes public static final int contents_text=0x7f060035;
    @ColorRes public static final int device_status=0x7f060036;
    @ColorRes public static final int dim_foreground_disabled_material_dark=0x7f060037;
    @ColorRes public static final int dim_foreground_disabled_material_light=0x7f060038;
    @ColorRes public static final int dim_foreground_material_dark=0x7f060039;
    @ColorRes public static final int dim_foreground_material_light=0x7f06003a;
    @ColorRes public static final int encode_view=0x7f06003b;
    @ColorRes public static final int error_color_material=0x7f06003c;
    @ColorRes public static final int foreground_material_dark=0x7f06003d;
    @ColorRes public static final int foreground_material_light=0x7f06003e;
    /**
     * gray through gray9 take 0x7f06003f to 0x7f060047; gray comes first by the prefix rule and
     * the digit suffixes then sort one character at a time.
     */
    @ColorRes public static final int gray=0x7f06003f;
    @ColorRes public static final int gray1=0x7f060040;
    @ColorRes public static final int gray2=0x7f060041;
    @ColorRes public static final int gray3=0x7f060042;
    @ColorRes public static final int gray4=0x7f060043;
    @ColorRes public static final int gray5=0x7f060044;
    @ColorRes public static final int gray6=0x7f060045;
    @ColorRes public static final int gray7=0x7f060046;
    @ColorRes public static final int gray9=0x7f060047;
    /**
     * green_bd (0x7f060048) precedes grgray (0x7f060049) because e sorts before r at the third
     * letter.
     */
    @ColorRes public static final int green_bd=0x7f060048;
    @ColorRes public static final int grgray=0x7f060049;
    @ColorRes public static final int header=0x7f06004a;
    @ColorRes public static final int help_button_view=0x7f06004b;
    @ColorRes public static final int help_view=0x7f06004c;
    @ColorRes public static final int highlighted_text_material_dark=0x7f06004d;
    @ColorRes public static final int highlighted_text_material_light=0x7f06004e;
    /**
     * The hui entries run 0x7f06004f to 0x7f060057: hui first, then hui_9, hui_93, hui_bg, hui_c4,
     * hui_e3, hui_ea, hui_f5, hui_f9. Digits (0x30 to 0x39) sort before letters, so hui_9 and
     * hui_93 come ahead of hui_bg.
     */
    @ColorRes public static final int hui=0x7f06004f;
    @ColorRes public static final int hui_9=0x7f060050;
    @ColorRes public static final int hui_93=0x7f060051;
    @ColorRes public static final int hui_bg=0x7f060052;
    @ColorRes public static final int hui_c4=0x7f060053;
    @ColorRes public static final int hui_e3=0x7f060054;
    @ColorRes public static final int hui_ea=0x7f060055;
    @ColorRes public static final int hui_f5=0x7f060056;
    @ColorRes public static final int hui_f9=0x7f060057;
    /**
     * inEnd and inStart (0x7f060058, 0x7f060059), like outEnd and outStart (0x7f06006a,
     * 0x7f06006b), place End before Start by spelling, so the lower value is not the starting
     * colour.
     */
    @ColorRes public static final int inEnd=0x7f060058;
    @ColorRes public static final int inStart=0x7f060059;
    /**
     * The material_ entries take 0x7f06005a to 0x7f060065. Numeric parts sort as text, so
     * material_grey_50 (0x7f060061) comes after material_grey_300 (0x7f060060), since 5 sorts
     * after 3 at the first differing character.
     */
    @ColorRes public static final int material_blue_grey_800=0x7f06005a;
    @ColorRes public static final int material_blue_grey_900=0x7f06005b;
    @ColorRes public static final int material_blue_grey_950=0x7f06005c;
    @ColorRes public static final int material_deep_teal_200=0x7f06005d;
    @ColorRes public static final int material_deep_teal_500=0x7f06005e;
    @ColorRes public static final int material_grey_100=0x7f06005f;
    @ColorRes public static final int material_grey_300=0x7f060060;
    @ColorRes public static final int material_grey_50=0x7f060061;
    @ColorRes public static final int material_grey_600=0x7f060062;
    @ColorRes public static final int material_grey_800=0x7f060063;
    @ColorRes public static final int material_grey_850=0x7f060064;
    @ColorRes public static final int material_grey_900=0x7f060065;
    /**
     * notification_action_color_filter, notification_icon_bg_color and
     * notification_material_background_media_default_color take 0x7f060066 to 0x7f060068, ordered
     * by the word after notification_.
     */
    @ColorRes public static final int notification_action_color_filter=0x7f060066;
    @ColorRes public static final int notification_icon_bg_color=0x7f060067;
    @ColorRes public static final int notification_material_background_media_default_color=0x7f060068;
    @ColorRes public static final int orange=0x7f060069;
    @ColorRes public static final int outEnd=0x7f06006a;
    @ColorRes public static final int outStart=0x7f06006b;
    /**
     * The nine pickerview colour entries run 0x7f06006c to 0x7f060074. pickerview_bgColor_default
     * precedes pickerview_bg_topbar because C sorts before the underscore, and the three
     * wheelview_textcolor entries end the group in the order center, divider, out.
     */
    @ColorRes public static final int pickerview_bgColor_default=0x7f06006c;
    @ColorRes public static final int pickerview_bgColor_overlay=0x7f06006d;
    @ColorRes public static final int pickerview_bg_topbar=0x7f06006e;
    @ColorRes public static final int pickerview_timebtn_nor=0x7f06006f;
    @ColorRes public static final int pickerview_timebtn_pre=0x7f060070;
    @ColorRes public static final int pickerview_topbar_title=0x7f060071;
    @ColorRes public static final int pickerview_wheelview_textcolor_center=0x7f060072;
    @ColorRes public static final int pickerview_wheelview_textcolor_divider=0x7f060073;
    @ColorRes public static final int pickerview_wheelview_textcolor_out=0x7f060074;
    @ColorRes public static final int possible_result_points=0x7f060075;
    /**
     * The primary_ and secondary_ text entries keep dark before light, for example
     * primary_dark_material_dark (0x7f060076) then primary_dark_material_light (0x7f060077).
     */
    @ColorRes public static final int primary_dark_material_dark=0x7f060076;
    @ColorRes public static final int primary_dark_material_light=0x7f060077;
    @ColorRes public static final int primary_material_dark=0x7f060078;
    @ColorRes public static final int primary_material_light=0x7f060079;
    @ColorRes public static final int primary_text_default_material_dark=0x7f06007a;
    @ColorRes public static final int primary_text_default_material_light=0x7f06007b;
    @ColorRes public static final int primary_text_disabled_material_dark=0x7f06007c;
    @ColorRes public static final int primary_text_disabled_material_light=0x7f06007d;
    /**
     * The five result_ entries, 0x7f06007e to 0x7f060082, are ordered image_border, minor_text,
     * points, text, view; result_points here is distinct from possible_result_points at
     * 0x7f060075.
     */
    @ColorRes public static final int result_image_border=0x7f06007e;
    @ColorRes public static final int result_minor_text=0x7f06007f;
    @ColorRes public static final int result_points=0x7f060080;
    @ColorRes public static final int result_text=0x7f060081;
    @ColorRes public static final int result_view=0x7f060082;
    @ColorRes public static final int ripple_material_dark=0x7f060083;
    @ColorRes public static final int ripple_material_light=0x7f060084;
    /**
     * The sbc_ entries run 0x7f060085 to 0x7f06008a, in the order header_text, header_view,
     * layout_view, list_item, page_number_text, snippet_text.
     */
    @ColorRes public static final int sbc_header_text=0x7f060085;
    @ColorRes public static final int sbc_header_view=0x7f060086;
    @ColorRes public static final int sbc_layout_view=0x7f060087;
    @ColorRes public static final int sbc_list_item=0x7f060088;
    @ColorRes public static final int sbc_page_number_text=0x7f060089;
    @ColorRes public static final int sbc_snippet_text=0x7f06008a;
    @ColorRes public static final int secondary_text_default_material_dark=0x7f06008b;
    @ColorRes public static final int secondary_text_default_material_light=0x7f06008c;
    @ColorRes public static final int secondary_text_disabled_material_dark=0x7f06008d;
    @ColorRes public static final int secondary_text_disabled_material_light=0x7f06008e;
    @ColorRes public static final int share_text=0x7f06008f;
    @ColorRes public static final int share_view=0x7f060090;
    /**
     * status_text here is a colour identifier at 0x7f060091; the id holder has a view id of the
     * same name at 0x7f0c00ed. Only the holder name tells the two apart, and the values are not
     * interchangeable.
     */
    @ColorRes public static final int status_text=0x7f060091;
    @ColorRes public static final int status_view=0x7f060092;
    /**
     * stick_broder and stick_lable take 0x7f060093 and 0x7f060094; references must use these exact
     * spellings to compile.
     */
    @ColorRes public static final int stick_broder=0x7f060093;
    @ColorRes public static final int stick_lable=0x7f060094;
    /**
     * The six switch_thumb entries, 0x7f060095 to 0x7f06009a, pair dark and light variants for the
     * disabled, plain and normal names in that alphabetical order.
     */
    @ColorRes public static final int switch_thumb_disabled_material_dark=0x7f060095;
    @ColorRes public static final int switch_thumb_disabled_material_light=0x7f060096;
    @ColorRes public static final int switch_thumb_material_dark=0x7f060097;
    @ColorRes public static final int switch_thumb_material_light=0x7f060098;
    @ColorRes public static final int switch_thumb_normal_material_dark=0x7f060099;
    @ColorRes public static final int switch_thumb_normal_material_light=0x7f06009a;
    @ColorRes public static final int tooltip_background_dark=0x7f06009b;
    @ColorRes public static final int tooltip_background_light=0x7f06009c;
    /**
     * transparent is the identifier 0x7f06009d; used straight as an ARGB int its alpha byte would
     * be 0x7f, about half opaque, so it only means transparent after getColor resolves it.
     */
    @ColorRes public static final int transparent=0x7f06009d;
    /**
     * The three viewfinder entries run frame, laser, mask at 0x7f06009e to 0x7f0600a0.
     */
    @ColorRes public static final int viewfinder_frame=0x7f06009e;
    @ColorRes public static final int viewfinder_laser=0x7f06009f;
    @ColorRes public static final int viewfinder_mask=0x7f0600a0;
    /**
     * white is 0x7f0600a1, which shows as 2131099809 in a log; the colour is whatever the resource
     * defines, reached through getColor.
     */
    @ColorRes public static final int white=0x7f0600a1;
    /**
     * yellow_37 is the last colour entry, 0x7f0600a2; the low half 0xa2 is 162, the holder's entry
     * count.
     */
    @ColorRes public static final int yellow_37=0x7f0600a2;
  }

  public static final class dimen {
    /**
     * The abc_action_bar entries run 0x7f080001 to 0x7f08000e; content_inset_material precedes
     * content_inset_with_nav, and the default_ entries follow in the order height, padding_end,
     * padding_start.
     */
    @DimenRes public static final int abc_action_bar_content_inset_material=0x7f080001;
    @DimenRes public static final int abc_action_bar_content_inset_with_nav=0x7f080002;
    @DimenRes public static final int abc_action_bar_default_height_material=0x7f080003;
    @DimenRes public static final int abc_action_bar_default_padding_end_material=0x7f080004;
    @DimenRes public static final int abc_action_bar_default_padding_start_material=0x7f080005;
    @DimenRes public static final int abc_action_bar_elevation_material=0x7f080006;
    @DimenRes public static final int abc_action_bar_icon_vertical_padding_material=0x7f080007;
    @DimenRes public static final int abc_action_bar_overflow_padding_end_material=0x7f080008;
    @DimenRes public static final int abc_action_bar_overflow_padding_start_material=0x7f080009;
    @DimenRes public static final int abc_action_bar_progress_bar_size=0x7f08000a;
    @DimenRes public static final int abc_action_bar_stacked_max_height=0x7f08000b;
    @DimenRes public static final int abc_action_bar_stacked_tab_max_width=0x7f08000c;
    @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f08000d;
    @DimenRes public static final int abc_action_bar_subtitle_top_margin_material=0x7f08000e;
    /**
     * The three abc_action_button entries take 0x7f08000f to 0x7f080011; min_height comes before
     * the two min_width names, and min_width_material precedes min_width_overflow_material since m
     * sorts before o.
     */
    @DimenRes public static final int abc_action_button_min_height_material=0x7f08000f;
    @DimenRes public static final int abc_action_button_min_width_material=0x7f080010;
    @DimenRes public static final int abc_action_button_min_width_overflow_material=0x7f080011;
    @DimenRes public static final int abc_alert_dialog_button_bar_height=0x7f080012;
    @DimenRes public static final int abc_button_inset_horizontal_material=0x7f080013;
    @DimenRes public static final int abc_button_inset_vertical_material=0x7f080014;
    @DimenRes public static final int abc_button_padding_horizontal_material=0x7f080015;
    @DimenRes public static final int abc_button_padding_vertical_material=0x7f080016;
    @DimenRes public static final int abc_cascading_menus_min_smallest_width=0x7f080017;
    @DimenRes public static final int abc_config_prefDialogWidth=0x7f080018;
    @DimenRes public static final int abc_control_corner_material=0x7f080019;
    @DimenRes public static final int abc_control_inset_material=0x7f08001a;
    @DimenRes public static final int abc_control_padding_material=0x7f08001b;
    /**
     * The four abc_dialog_fixed entries, 0x7f08001c to 0x7f08001f, put height before width and
     * major before minor, matching the window entries in the attr holder in naming but not in
     * value.
     */
    @DimenRes public static final int abc_dialog_fixed_height_major=0x7f08001c;
    @DimenRes public static final int abc_dialog_fixed_height_minor=0x7f08001d;
    @DimenRes public static final int abc_dialog_fixed_width_major=0x7f08001e;
    @DimenRes public static final int abc_dialog_fixed_width_minor=0x7f08001f;
    @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f080020;
    @DimenRes public static final int abc_dialog_list_padding_top_no_title=0x7f080021;
    @DimenRes public static final int abc_dialog_min_width_major=0x7f080022;
    @DimenRes public static final int abc_dialog_min_width_minor=0x7f080023;
    @DimenRes public static final int abc_dialog_padding_material=0x7f080024;
    @DimenRes public static final int abc_dialog_padding_top_material=0x7f080025;
    @DimenRes public static final int abc_dialog_title_divider_material=0x7f080026;
    @DimenRes public static final int abc_disabled_alpha_material_dark=0x7f080027;
    @DimenRes public static final int abc_disabled_alpha_material_light=0x7f080028;
    @DimenRes public static final int abc_dropdownitem_icon_width=0x7f080029;
    @DimenRes public static final int abc_dropdownitem_text_padding_left=0x7f08002a;
    @DimenRes public static final int abc_dropdownitem_text_padding_right=0x7f08002b;
    @DimenRes public static final int abc_edit_text_inset_bottom_material=0x7f08002c;
    @DimenRes public static final int abc_edit_text_inset_horizontal_material=0x7f08002d;
    @DimenRes public static final int abc_edit_text_inset_top_material=0x7f08002e;
    @DimenRes public static final int abc_floating_window_z=0x7f08002f;
    @DimenRes public static final int abc_list_item_padding_horizontal_material=0x7f080030;
    @DimenRes public static final int abc_panel_menu_list_width=0x7f080031;
    @DimenRes public static final int abc_progress_bar_height_material=0x7f080032;
    @DimenRes public static final int abc_search_view_preferred_height=0x7f080033;
    @DimenRes public static final int abc_search_view_preferred_width=0x7f080034;
    @DimenRes public static final int abc_seekbar_track_background_height_material=0x7f080035;
    @DimenRes public static final int abc_seekbar_track_progress_height_material=0x7f080036;
    @DimenRes public static final int abc_select_dialog_padding_start_material=0x7f080037;
    @DimenRes public static final int abc_switch_padding=0x7f080038;
    /**
     * The abc_text_size entries take 0x7f080039 to 0x7f08004a;
     * abc_text_size_subtitle_material_toolbar precedes abc_text_size_title_material because s
     * sorts before t, and title_material precedes title_material_toolbar by the prefix rule.
     */
    @DimenRes public static final int abc_text_size_body_1_material=0x7f080039;
    @DimenRes public static final int abc_text_size_body_2_material=0x7f08003a;
    @DimenRes public static final int abc_text_size_button_material=0x7f08003b;
    @DimenRes public static final int abc_text_size_caption_material=0x7f08003c;
    @DimenRes public static final int abc_text_size_display_1_material=0x7f08003d;
    @DimenRes public static final int abc_text_size_display_2_material=0x7f08003e;
    @DimenRes public static final int abc_text_size_display_3_material=0x7f08003f;
    @DimenRes public static final int abc_text_size_display_4_material=0x7f080040;
    @DimenRes public static final int abc_text_size_headline_material=0x7f080041;
    @DimenRes public static final int abc_text_size_large_material=0x7f080042;
    @DimenRes public static final int abc_text_size_medium_material=0x7f080043;
    @DimenRes public static final int abc_text_size_menu_header_material=0x7f080044;
    @DimenRes public static final int abc_text_size_menu_material=0x7f080045;
    @DimenRes public static final int abc_text_size_small_material=0x7f080046;
    @DimenRes public static final int abc_text_size_subhead_material=0x7f080047;
    @DimenRes public static final int abc_text_size_subtitle_material_toolbar=0x7f080048;
    @DimenRes public static final int abc_text_size_title_material=0x7f080049;
    @DimenRes public static final int abc_text_size_title_material_toolbar=0x7f08004a;
    /**
     * The compat_ entries, 0x7f08004b to 0x7f08004f, repeat the button inset and padding names of
     * the abc_ entries at 0x7f080013 to 0x7f080016 but are separate identifiers.
     */
    @DimenRes public static final int compat_button_inset_horizontal_material=0x7f08004b;
    @DimenRes public static final int compat_button_inset_vertical_material=0x7f08004c;
    @DimenRes public static final int compat_button_padding_horizontal_material=0x7f08004d;
    @DimenRes public static final int compat_button_padding_vertical_material=0x7f08004e;
    @DimenRes public static final int compat_control_corner_material=0x7f08004f;
    /**
     * disabled_alpha_material_dark and _light here (0x7f080050, 0x7f080051) are distinct from the
     * abc_disabled_alpha pair at 0x7f080027 and 0x7f080028; the names differ only by the abc_
     * prefix.
     */
    @DimenRes public static final int disabled_alpha_material_dark=0x7f080050;
    @DimenRes public static final int disabled_alpha_material_light=0x7f080051;
    /**
     * fastscroll_default_thickness, fastscroll_margin and fastscroll_minimum_range take 0x7f080052
     * to 0x7f080054; margin precedes minimum since a sorts before i.
     */
    @DimenRes public static final int fastscroll_default_thickness=0x7f080052;
    @DimenRes public static final int fastscroll_margin=0x7f080053;
    @DimenRes public static final int fastscroll_minimum_range=0x7f080054;
    /**
     * The highlight_, hint_ and hint_pressed_ alpha entries (0x7f080055 to 0x7f08005b) are again
     * dimension identifiers; highlight_alpha_material_colored comes before its dark and light
     * siblings because c sorts before d and l.
     */
    @DimenRes public static final int highlight_alpha_material_colored=0x7f080055;
    @DimenRes public static final int highlight_alpha_material_dark=0x7f080056;
    @DimenRes public static final int highlight_alpha_material_light=0x7f080057;
    @DimenRes public static final int hint_alpha_material_dark=0x7f080058;
    @DimenRes public static final int hint_alpha_material_light=0x7f080059;
    @DimenRes public static final int hint_pressed_alpha_material_dark=0x7f08005a;
    @DimenRes public static final int hint_pressed_alpha_material_light=0x7f08005b;
    /**
     * The three item_touch_helper entries take 0x7f08005c to 0x7f08005e; swipe_escape_max_velocity
     * precedes swipe_escape_velocity because m sorts before v.
     */
    @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f08005c;
    @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity=0x7f08005d;
    @DimenRes public static final int item_touch_helper_swipe_escape_velocity=0x7f08005e;
    /**
     * The notification_ entries span 0x7f08005f to 0x7f08006d, fifteen values;
     * notification_top_pad (0x7f08006c) precedes notification_top_pad_large_text (0x7f08006d) by
     * the prefix rule.
     */
    @DimenRes public static final int notification_action_icon_size=0x7f08005f;
    @DimenRes public static final int notification_action_text_size=0x7f080060;
    @DimenRes public static final int notification_big_circle_margin=0x7f080061;
    @DimenRes public static final int notification_content_margin_start=0x7f080062;
    @DimenRes public static final int notification_large_icon_height=0x7f080063;
    @DimenRes public static final int notification_large_icon_width=0x7f080064;
    @DimenRes public static final int notification_main_column_padding_top=0x7f080065;
    @DimenRes public static final int notification_media_narrow_margin=0x7f080066;
    @DimenRes public static final int notification_right_icon_size=0x7f080067;
    @DimenRes public static final int notification_right_side_padding_top=0x7f080068;
    @DimenRes public static final int notification_small_icon_background_padding=0x7f080069;
    @DimenRes public static final int notification_small_icon_size_as_large=0x7f08006a;
    @DimenRes public static final int notification_subtext_size=0x7f08006b;
    @DimenRes public static final int notification_top_pad=0x7f08006c;
    @DimenRes public static final int notification_top_pad_large_text=0x7f08006d;
    /**
     * The five pickerview dimension entries, 0x7f08006e to 0x7f080072: pickerview_textsize leads
     * because te sorts before to, then the topbar entries btn_textsize, height, padding,
     * title_textsize.
     */
    @DimenRes public static final int pickerview_textsize=0x7f08006e;
    @DimenRes public static final int pickerview_topbar_btn_textsize=0x7f08006f;
    @DimenRes public static final int pickerview_topbar_height=0x7f080070;
    @DimenRes public static final int pickerview_topbar_padding=0x7f080071;
    @DimenRes public static final int pickerview_topbar_title_textsize=0x7f080072;
    /**
     * The eight tooltip_ entries close the holder, 0x7f080073 to 0x7f08007a;
     * tooltip_precise_anchor_extra_offset precedes tooltip_precise_anchor_threshold, and
     * y_offset_non_touch precedes y_offset_touch since n sorts before t.
     */
    @DimenRes public static final int tooltip_corner_radius=0x7f080073;
    @DimenRes public static final int tooltip_horizontal_padding=0x7f080074;
    @DimenRes public static final int tooltip_margin=0x7f080075;
    @DimenRes public static final int tooltip_precise_anchor_extra_offset=0x7f080076;
    @DimenRes public static final int tooltip_precise_anchor_threshold=0x7f080077;
    @DimenRes public static final int tooltip_vertical_padding=0x7f080078;
    @DimenRes public static final int tooltip_y_offset_non_touch=0x7f080079;
    /**
     * tooltip_y_offset_touch is the last dimen entry, 0x7f08007a; 0x7a is 122, the entry count.
     */
    @DimenRes public static final int tooltip_y_offset_touch=0x7f08007a;
  }

  public static final class drawable {
    @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha=0x7f090001;
    @DrawableRes public static final int abc_action_bar_item_background_material=0x7f090002;
    @DrawableRes public static final int abc_btn_borderless_material=0x7f090003;
    @DrawableRes public static final int abc_btn_check_material=0x7f090004;
    /**
     * Numbered names sort as text, so equal-width suffixes come out in numeric order:
     * abc_btn_check_to_on_mtrl_000 then _015 at 0x7f090005 and 0x7f090006, and
     * abc_btn_switch_to_on_mtrl_00001 then _00012 at 0x7f09000c and 0x7f09000d.
     */
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_000=0x7f090005;
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_015=0x7f090006;
    @DrawableRes public static final int abc_btn_colored_material=0x7f090007;
    @DrawableRes public static final int abc_btn_default_mtrl_shape=0x7f090008;
    @DrawableRes public static final int abc_btn_radio_material=0x7f090009;
    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000=0x7f09000a;
    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015=0x7f09000b;
    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001=0x7f09000c;
    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012=0x7f09000d;
    @DrawableRes public static final int abc_cab_background_internal_bg=0x7f09000e;
    @DrawableRes public static final int abc_cab_background_top_material=0x7f09000f;
    @DrawableRes public static final int abc_cab_background_top_mtrl_alpha=0x7f090010;
    @DrawableRes public static final int abc_control_background_material=0x7f090011;
    @DrawableRes public static final int abc_dialog_material_background=0x7f090012;
    @DrawableRes public static final int abc_edit_text_material=0x7f090013;
    /**
     * The abc_ic_ entries run 0x7f090014 to 0x7f090026; within the star icons,
     * abc_ic_star_black_16dp, _36dp and _48dp precede the three star_half variants, since b sorts
     * before h.
     */
    @DrawableRes public static final int abc_ic_ab_back_material=0x7f090014;
    @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp=0x7f090015;
    @DrawableRes public static final int abc_ic_clear_material=0x7f090016;
    @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f090017;
    @DrawableRes public static final int abc_ic_go_search_api_material=0x7f090018;
    @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f090019;
    @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha=0x7f09001a;
    @DrawableRes public static final int abc_ic_menu_overflow_material=0x7f09001b;
    @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f09001c;
    @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f09001d;
    @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha=0x7f09001e;
    @DrawableRes public static final int abc_ic_search_api_material=0x7f09001f;
    @DrawableRes public static final int abc_ic_star_black_16dp=0x7f090020;
    @DrawableRes public static final int abc_ic_star_black_36dp=0x7f090021;
    @DrawableRes public static final int abc_ic_star_black_48dp=0x7f090022;
    @DrawableRes public static final int abc_ic_star_half_black_16dp=0x7f090023;
    @DrawableRes public static final int abc_ic_star_half_black_36dp=0x7f090024;
    @DrawableRes public static final int abc_ic_star_half_black_48dp=0x7f090025;
    @DrawableRes public static final int abc_ic_voice_search_api_material=0x7f090026;
    /**
     * The holo list and item entries, 0x7f090027 to 0x7f090033, follow name order;
     * abc_list_selector_background_transition_holo_dark precedes
     * abc_list_selector_disabled_holo_dark because b sorts before d.
     */
    @DrawableRes public static final int abc_item_background_holo_dark=0x7f090027;
    @DrawableRes public static final int abc_item_background_holo_light=0x7f090028;
    @DrawableRes public static final int abc_list_divider_mtrl_alpha=0x7f090029;
    @DrawableRes public static final int abc_list_focused_holo=0x7f09002a;
    @DrawableRes public static final int abc_list_longpressed_holo=0x7f09002b;
    @DrawableRes public static final int abc_list_pressed_holo_dark=0x7f09002c;
    @DrawableRes public static final int abc_list_pressed_holo_light=0x7f09002d;
    @DrawableRes public static final int abc_list_selector_background_transition_holo_dark=0x7f09002e;
    @DrawableRes public static final int abc_list_selector_background_transition_holo_light=0x7f09002f;
    @DrawableRes public static final int abc_list_selector_disabled_holo_dark=0x7f090030;
    @DrawableRes public static final int abc_list_selector_disabled_holo_light=0x7f090031;
    @DrawableRes public static final int abc_list_selector_holo_dark=0x7f090032;
    @DrawableRes public static final int abc_list_selector_holo_light=0x7f090033;
    @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f090034;
    @DrawableRes public static final int abc_popup_background_mtrl_mult=0x7f090035;
    @DrawableRes public static final int abc_ratingbar_indicator_material=0x7f090036;
    @DrawableRes public static final int abc_ratingbar_material=0x7f090037;
    @DrawableRes public static final int abc_ratingbar_small_material=0x7f090038;
    @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha=0x7f090039;
    @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f09003a;
    @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f09003b;
    @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha=0x7f09003c;
    @DrawableRes public static final int abc_scrubber_track_mtrl_alpha=0x7f09003d;
    @DrawableRes public static final int abc_seekbar_thumb_material=0x7f09003e;
    @DrawableRes public static final int abc_seekbar_tick_mark_material=0x7f09003f;
    @DrawableRes public static final int abc_seekbar_track_material=0x7f090040;
    @DrawableRes public static final int abc_spinner_mtrl_am_alpha=0x7f090041;
    @DrawableRes public static final int abc_spinner_textfield_background_material=0x7f090042;
    @DrawableRes public static final int abc_switch_thumb_material=0x7f090043;
    @DrawableRes public static final int abc_switch_track_mtrl_alpha=0x7f090044;
    @DrawableRes public static final int abc_tab_indicator_material=0x7f090045;
    @DrawableRes public static final int abc_tab_indicator_mtrl_alpha=0x7f090046;
    @DrawableRes public static final int abc_text_cursor_material=0x7f090047;
    @DrawableRes public static final int abc_text_select_handle_left_mtrl_dark=0x7f090048;
    @DrawableRes public static final int abc_text_select_handle_left_mtrl_light=0x7f090049;
    @DrawableRes public static final int abc_text_select_handle_middle_mtrl_dark=0x7f09004a;
    @DrawableRes public static final int abc_text_select_handle_middle_mtrl_light=0x7f09004b;
    @DrawableRes public static final int abc_text_select_handle_right_mtrl_dark=0x7f09004c;
    @DrawableRes public static final int abc_text_select_handle_right_mtrl_light=0x7f09004d;
    @DrawableRes public static final int abc_textfield_activated_mtrl_alpha=0x7f09004e;
    @DrawableRes public static final int abc_textfield_default_mtrl_alpha=0x7f09004f;
    @DrawableRes public static final int abc_textfield_search_activated_mtrl_alpha=0x7f090050;
    @DrawableRes public static final int abc_textfield_search_default_mtrl_alpha=0x7f090051;
    @DrawableRes public static final int abc_textfield_search_material=0x7f090052;
    @DrawableRes public static final int abc_vector_test=0x7f090053;
    /**
     * about_zjzn at 0x7f090054 is the first entry after the abc_ block; ab followed by o sorts
     * after every abc_ name.
     */
    @DrawableRes public static final int about_zjzn=0x7f090054;
    @DrawableRes public static final int addscenetofirstpage=0x7f090055;
    /**
     * The all_round entries take 0x7f090056 to 0x7f09005b; all_round_light_blue precedes
     * all_round_light_blue_small, which precedes all_round_light_blue_small_stroke, each name
     * ahead of its extension.
     */
    @DrawableRes public static final int all_round_gray=0x7f090056;
    @DrawableRes public static final int all_round_light_blue=0x7f090057;
    @DrawableRes public static final int all_round_light_blue_small=0x7f090058;
    @DrawableRes public static final int all_round_light_blue_small_stroke=0x7f090059;
    @DrawableRes public static final int all_round_light_white=0x7f09005a;
    @DrawableRes public static final int all_round_white=0x7f09005b;
    @DrawableRes public static final int back_white=0x7f09005c;
    /**
     * The background_ entries run 0x7f09005d to 0x7f09006b; background_oval_blue_ef (0x7f090062)
     * precedes background_oval_blue_ef_8 by the prefix rule, and background_oval_white_23 precedes
     * background_oval_white_4 because 2 sorts before 4.
     */
    @DrawableRes public static final int background_circle_white=0x7f09005d;
    @DrawableRes public static final int background_half_blue=0x7f09005e;
    @DrawableRes public static final int background_home_zy_blue=0x7f09005f;
    @DrawableRes public static final int background_message_check_box=0x7f090060;
    @DrawableRes public static final int background_oval_black_7=0x7f090061;
    @DrawableRes public static final int background_oval_blue_ef=0x7f090062;
    @DrawableRes public static final int background_oval_blue_ef_8=0x7f090063;
    @DrawableRes public static final int background_oval_hui_c4=0x7f090064;
    @DrawableRes public static final int background_oval_hui_c4_4=0x7f090065;
    @DrawableRes public static final int background_oval_hui_f5=0x7f090066;
    @DrawableRes public static final int background_oval_hui_f5_4=0x7f090067;
    @DrawableRes public static final int background_oval_white=0x7f090068;
    @DrawableRes public static final int background_oval_white_23=0x7f090069;
    @DrawableRes public static final int background_oval_white_4=0x7f09006a;
    @DrawableRes public static final int background_toggle=0x7f09006b;
    @DrawableRes public static final int bg_add_guide=0x7f09006c;
    @DrawableRes public static final int bg_bloodpresure_add=0x7f09006d;
    @DrawableRes public static final int bg_buy_toast=0x7f09006e;
    @DrawableRes public static final int bg_dialog=0x7f09006f;
    @DrawableRes public static final int bg_outside=0x7f090070;
    @DrawableRes public static final int bloodpressuretesting=0x7f090071;
    @DrawableRes public static final int bloodsugartesting=0x7f090072;
    /**
     * body_pic1 to body_pic6 hold the consecutive values 0x7f090073 to 0x7f090078, so body_pic1
     * plus 5 equals body_pic6. The same holds for ecg_pic (0x7f09009c to 0x7f0900a1), pressure_pic
     * (0x7f090136 to 0x7f09013b), sugar_pic (0x7f090147 to 0x7f09014c) and temp_pic (0x7f09014d to
     * 0x7f090152), only while these exact declarations stand.
     */
    @DrawableRes public static final int body_pic1=0x7f090073;
    @DrawableRes public static final int body_pic2=0x7f090074;
    @DrawableRes public static final int body_pic3=0x7f090075;
    @DrawableRes public static final int body_pic4=0x7f090076;
    @DrawableRes public static final int body_pic5=0x7f090077;
    @DrawableRes public static final int body_pic6=0x7f090078;
    @DrawableRes public static final int bottom_round_white=0x7f090079;
    /**
     * bt_add, bt_buy and bt_logo take 0x7f09007a to 0x7f09007c; they are drawables and share no
     * values with the bt_ view ids in the id holder, such as bt_cancel at 0x7f0c0027.
     */
    @DrawableRes public static final int bt_add=0x7f09007a;
    @DrawableRes public static final int bt_buy=0x7f09007b;
    @DrawableRes public static final int bt_logo=0x7f09007c;
    @DrawableRes public static final int checkbox_selector=0x7f09007d;
    @DrawableRes public static final int checked=0x7f09007e;
    @DrawableRes public static final int choose_dynamic=0x7f09007f;
    @DrawableRes public static final int choose_room=0x7f090080;
    @DrawableRes public static final int circle_blue_bg=0x7f090081;
    @DrawableRes public static final int cloudy=0x7f090082;
    @DrawableRes public static final int create_scene=0x7f090083;
    /**
     * dot here is the drawable 0x7f090084; the id holder has a view id dot at 0x7f0c0065.
     * setImageResource needs this one, findViewById the other.
     */
    @DrawableRes public static final int dot=0x7f090084;
    /**
     * The dynamic_ entries form a run from 0x7f090085 to 0x7f09009b. Choose and un_choose pairs
     * keep choose first, since c sorts before u; dynamic_cold_choose and dynamic_cold_un_choose,
     * for instance, are 0x7f090088 and 0x7f090089.
     */
    @DrawableRes public static final int dynamic_airconditioner_bg=0x7f090085;
    @DrawableRes public static final int dynamic_black=0x7f090086;
    @DrawableRes public static final int dynamic_co=0x7f090087;
    @DrawableRes public static final int dynamic_cold_choose=0x7f090088;
    @DrawableRes public static final int dynamic_cold_un_choose=0x7f090089;
    @DrawableRes public static final int dynamic_device_pic=0x7f09008a;
    @DrawableRes public static final int dynamic_hot_choose=0x7f09008b;
    @DrawableRes public static final int dynamic_hot_un_choose=0x7f09008c;
    @DrawableRes public static final int dynamic_humidity=0x7f09008d;
    @DrawableRes public static final int dynamic_humility_choose=0x7f09008e;
    @DrawableRes public static final int dynamic_humility_un_choose=0x7f09008f;
    @DrawableRes public static final int dynamic_pm=0x7f090090;
    @DrawableRes public static final int dynamic_temper=0x7f090091;
    @DrawableRes public static final int dynamic_white=0x7f090092;
    /**
     * dynamic_wind_choose (0x7f090093) precedes dynamic_wind_high, dynamic_wind_level_choose,
     * dynamic_wind_level_un_choose, dynamic_wind_low and dynamic_wind_mid, and
     * dynamic_wind_un_choose comes last at 0x7f090099, all by spelling rather than wind strength.
     */
    @DrawableRes public static final int dynamic_wind_choose=0x7f090093;
    @DrawableRes public static final int dynamic_wind_high=0x7f090094;
    @DrawableRes public static final int dynamic_wind_level_choose=0x7f090095;
    @DrawableRes public static final int dynamic_wind_level_un_choose=0x7f090096;
    @DrawableRes public static final int dynamic_wind_low=0x7f090097;
    @DrawableRes public static final int dynamic_wind_mid=0x7f090098;
    @DrawableRes public static final int dynamic_wind_un_choose=0x7f090099;
    @DrawableRes public static final int dynamic_xinfeng_close=0x7f09009a;
    @DrawableRes public static final int dynamic_xinfeng_open=0x7f09009b;
    @DrawableRes public static final int ecg_pic1=0x7f09009c;
    @DrawableRes public static final int ecg_pic2=0x7f09009d;
    @DrawableRes public static final int ecg_pic3=0x7f09009e;
    @DrawableRes public static final int ecg_pic4=0x7f09009f;
    @DrawableRes public static final int ecg_pic5=0x7f0900a0;
    @DrawableRes public static final int ecg_pic6=0x7f0900a1;
    @DrawableRes public static final int go_left=0x7f0900a2;
    /**
     * The ic_ entries form the largest run here, 127 values from ic_add_device at 0x7f0900a3 to
     * ic_wy_weixiu at 0x7f090121, ordered by the word after ic_.
     */
    @DrawableRes public static final int ic_add_device=0x7f0900a3;
    @DrawableRes public static final int ic_add_device_pop=0x7f0900a4;
    @DrawableRes public static final int ic_add_scene_more=0x7f0900a5;
    @DrawableRes public static final int ic_add_scene_pop=0x7f0900a6;
    @DrawableRes public static final int ic_advise_input=0x7f0900a7;
    @DrawableRes public static final int ic_auto_img=0x7f0900a8;
    @DrawableRes public static final int ic_auto_time=0x7f0900a9;
    @DrawableRes public static final int ic_back=0x7f0900aa;
    @DrawableRes public static final int ic_close=0x7f0900ab;
    @DrawableRes public static final int ic_code=0x7f0900ac;
    @DrawableRes public static final int ic_community_check=0x7f0900ad;
    @DrawableRes public static final int ic_community_un_check=0x7f0900ae;
    /**
     * The ic_control entries, 0x7f0900af to 0x7f0900ba, sort audio before audio_close and
     * start_player before stop_player (a before o), so paired icons are neighbours but not in a
     * fixed on/off order.
     */
    @DrawableRes public static final int ic_control_audio=0x7f0900af;
    @DrawableRes public static final int ic_control_audio_close=0x7f0900b0;
    @DrawableRes public static final int ic_control_back=0x7f0900b1;
    @DrawableRes public static final int ic_control_down=0x7f0900b2;
    @DrawableRes public static final int ic_control_full_screen=0x7f0900b3;
    @DrawableRes public static final int ic_control_left=0x7f0900b4;
    @DrawableRes public static final int ic_control_right=0x7f0900b5;
    @DrawableRes public static final int ic_control_rotate=0x7f0900b6;
    @DrawableRes public static final int ic_control_start_player=0x7f0900b7;
    @DrawableRes public static final int ic_control_stop_player=0x7f0900b8;
    @DrawableRes public static final int ic_control_talk=0x7f0900b9;
    @DrawableRes public static final int ic_control_up=0x7f0900ba;
    @DrawableRes public static final int ic_delete=0x7f0900bb;
    @DrawableRes public static final int ic_device_brand=0x7f0900bc;
    @DrawableRes public static final int ic_device_default=0x7f0900bd;
    @DrawableRes public static final int ic_device_item=0x7f0900be;
    @DrawableRes public static final int ic_device_model=0x7f0900bf;
    @DrawableRes public static final int ic_device_nick_name=0x7f0900c0;
    /**
     * ic_device_selected (0x7f0900c1) precedes ic_device_un_selected (0x7f0900c2); the same
     * selected-then-un_selected order holds for the home, message, my and room pairs.
     */
    @DrawableRes public static final int ic_device_selected=0x7f0900c1;
    @DrawableRes public static final int ic_device_un_selected=0x7f0900c2;
    @DrawableRes public static final int ic_down=0x7f0900c3;
    @DrawableRes public static final int ic_down_white=0x7f0900c4;
    @DrawableRes public static final int ic_dynamic_device=0x7f0900c5;
    @DrawableRes public static final int ic_guide_check=0x7f0900c6;
    @DrawableRes public static final int ic_guide_one=0x7f0900c7;
    @DrawableRes public static final int ic_guide_three=0x7f0900c8;
    @DrawableRes public static final int ic_guide_two=0x7f0900c9;
    @DrawableRes public static final int ic_guide_uncheck=0x7f0900ca;
    /**
     * The ic_home_add entries run ic_home_add, ic_home_add_close, ic_home_add_close_white,
     * ic_home_add_white at 0x7f0900cb to 0x7f0900ce, a longer name always following the name it
     * extends.
     */
    @DrawableRes public static final int ic_home_add=0x7f0900cb;
    @DrawableRes public static final int ic_home_add_close=0x7f0900cc;
    @DrawableRes public static final int ic_home_add_close_white=0x7f0900cd;
    @DrawableRes public static final int ic_home_add_white=0x7f0900ce;
    @DrawableRes public static final int ic_home_all_scene=0x7f0900cf;
    @DrawableRes public static final int ic_home_background=0x7f0900d0;
    @DrawableRes public static final int ic_home_selected=0x7f0900d1;
    @DrawableRes public static final int ic_home_un_selected=0x7f0900d2;
    /**
     * The ten ic_house entries take 0x7f0900d3 to 0x7f0900dc; ic_house_ciwo (0x7f0900d6) precedes
     * ic_house_ciwo_1 (0x7f0900d7) by the prefix rule.
     */
    @DrawableRes public static final int ic_house_canting=0x7f0900d3;
    @DrawableRes public static final int ic_house_chufang=0x7f0900d4;
    @DrawableRes public static final int ic_house_ciwei=0x7f0900d5;
    @DrawableRes public static final int ic_house_ciwo=0x7f0900d6;
    @DrawableRes public static final int ic_house_ciwo_1=0x7f0900d7;
    @DrawableRes public static final int ic_house_gengyi=0x7f0900d8;
    @DrawableRes public static final int ic_house_keting=0x7f0900d9;
    @DrawableRes public static final int ic_house_yangtai=0x7f0900da;
    @DrawableRes public static final int ic_house_zhuwei=0x7f0900db;
    @DrawableRes public static final int ic_house_zhuwo=0x7f0900dc;
    @DrawableRes public static final int ic_indicator=0x7f0900dd;
    @DrawableRes public static final int ic_launcher_background=0x7f0900de;
    @DrawableRes public static final int ic_launcher_foreground=0x7f0900df;
    @DrawableRes public static final int ic_message=0x7f0900e0;
    @DrawableRes public static final int ic_message_checked=0x7f0900e1;
    @DrawableRes public static final int ic_message_more=0x7f0900e2;
    @DrawableRes public static final int ic_message_route=0x7f0900e3;
    @DrawableRes public static final int ic_message_selected=0x7f0900e4;
    @DrawableRes public static final int ic_message_triangle=0x7f0900e5;
    @DrawableRes public static final int ic_message_un_check=0x7f0900e6;
    @DrawableRes public static final int ic_message_un_selected=0x7f0900e7;
    @DrawableRes public static final int ic_mobile=0x7f0900e8;
    @DrawableRes public static final int ic_my_scene_bg=0x7f0900e9;
    @DrawableRes public static final int ic_my_selected=0x7f0900ea;
    @DrawableRes public static final int ic_my_un_selected=0x7f0900eb;
    @DrawableRes public static final int ic_no_data=0x7f0900ec;
    @DrawableRes public static final int ic_pwd=0x7f0900ed;
    @DrawableRes public static final int ic_qr_pop=0x7f0900ee;
    @DrawableRes public static final int ic_right=0x7f0900ef;
    @DrawableRes public static final int ic_room_add=0x7f0900f0;
    @DrawableRes public static final int ic_room_add_img=0x7f0900f1;
    @DrawableRes public static final int ic_room_air=0x7f0900f2;
    @DrawableRes public static final int ic_room_back=0x7f0900f3;
    @DrawableRes public static final int ic_room_background=0x7f0900f4;
    @DrawableRes public static final int ic_room_default=0x7f0900f5;
    @DrawableRes public static final int ic_room_delete=0x7f0900f6;
    @DrawableRes public static final int ic_room_detail=0x7f0900f7;
    @DrawableRes public static final int ic_room_detail_default=0x7f0900f8;
    @DrawableRes public static final int ic_room_door=0x7f0900f9;
    @DrawableRes public static final int ic_room_edit=0x7f0900fa;
    @DrawableRes public static final int ic_room_guidance=0x7f0900fb;
    @DrawableRes public static final int ic_room_humidity=0x7f0900fc;
    @DrawableRes public static final int ic_room_list=0x7f0900fd;
    @DrawableRes public static final int ic_room_list_default=0x7f0900fe;
    @DrawableRes public static final int ic_room_more=0x7f0900ff;
    @DrawableRes public static final int ic_room_selected=0x7f090100;
    @DrawableRes public static final int ic_room_set=0x7f090101;
    @DrawableRes public static final int ic_room_temperature=0x7f090102;
    @DrawableRes public static final int ic_room_tuo=0x7f090103;
    @DrawableRes public static final int ic_room_un_selected=0x7f090104;
    @DrawableRes public static final int ic_scene_all_checked=0x7f090105;
    @DrawableRes public static final int ic_scene_all_un_check=0x7f090106;
    @DrawableRes public static final int ic_scene_default=0x7f090107;
    @DrawableRes public static final int ic_scene_home_checked=0x7f090108;
    @DrawableRes public static final int ic_splash=0x7f090109;
    @DrawableRes public static final int ic_sq_chwei=0x7f09010a;
    @DrawableRes public static final int ic_sq_luntan=0x7f09010b;
    @DrawableRes public static final int ic_sq_pinche=0x7f09010c;
    @DrawableRes public static final int ic_sq_tijian=0x7f09010d;
    /**
     * ic_tog_off (0x7f09010e) precedes ic_tog_on (0x7f09010f) because f sorts before n; as with
     * the strings, the order carries no state meaning.
     */
    @DrawableRes public static final int ic_tog_off=0x7f09010e;
    @DrawableRes public static final int ic_tog_on=0x7f09010f;
    @DrawableRes public static final int ic_up=0x7f090110;
    @DrawableRes public static final int ic_up_white=0x7f090111;
    @DrawableRes public static final int ic_user_auto=0x7f090112;
    @DrawableRes public static final int ic_user_background=0x7f090113;
    @DrawableRes public static final int ic_user_device=0x7f090114;
    @DrawableRes public static final int ic_user_head=0x7f090115;
    @DrawableRes public static final int ic_user_home=0x7f090116;
    @DrawableRes public static final int ic_user_msg=0x7f090117;
    @DrawableRes public static final int ic_user_scene=0x7f090118;
    @DrawableRes public static final int ic_user_set=0x7f090119;
    /**
     * ic_wind_close, ic_wind_high, ic_wind_low and ic_wind_normal take 0x7f09011a to 0x7f09011d in
     * alphabetical order, so the values do not rank wind levels.
     */
    @DrawableRes public static final int ic_wind_close=0x7f09011a;
    @DrawableRes public static final int ic_wind_high=0x7f09011b;
    @DrawableRes public static final int ic_wind_low=0x7f09011c;
    @DrawableRes public static final int ic_wind_normal=0x7f09011d;
    @DrawableRes public static final int ic_wy_call=0x7f09011e;
    @DrawableRes public static final int ic_wy_jiaofei=0x7f09011f;
    @DrawableRes public static final int ic_wy_phone=0x7f090120;
    @DrawableRes public static final int ic_wy_weixiu=0x7f090121;
    @DrawableRes public static final int intelligene_choose=0x7f090122;
    @DrawableRes public static final int jianceshichang=0x7f090123;
    @DrawableRes public static final int little_monk=0x7f090124;
    @DrawableRes public static final int load_dialog_bg=0x7f090125;
    /**
     * logo here is the drawable 0x7f090126; the attr holder's logo (0x7f0400fa) names a theme
     * attribute instead.
     */
    @DrawableRes public static final int logo=0x7f090126;
    @DrawableRes public static final int notice=0x7f090127;
    /**
     * The notification_ drawables run 0x7f090128 to 0x7f090132; notification_bg precedes
     * notification_bg_low, notification_bg_low_normal and notification_bg_low_pressed, then
     * notification_bg_normal and notification_bg_normal_pressed follow, l sorting before n.
     */
    @DrawableRes public static final int notification_action_background=0x7f090128;
    @DrawableRes public static final int notification_bg=0x7f090129;
    @DrawableRes public static final int notification_bg_low=0x7f09012a;
    @DrawableRes public static final int notification_bg_low_normal=0x7f09012b;
    @DrawableRes public static final int notification_bg_low_pressed=0x7f09012c;
    @DrawableRes public static final int notification_bg_normal=0x7f09012d;
    @DrawableRes public static final int notification_bg_normal_pressed=0x7f09012e;
    @DrawableRes public static final int notification_icon_background=0x7f09012f;
    @DrawableRes public static final int notification_template_icon_bg=0x7f090130;
    @DrawableRes public static final int notification_template_icon_low_bg=0x7f090131;
    @DrawableRes public static final int notification_tile_bg=0x7f090132;
    @DrawableRes public static final int notify_panel_notification_icon_bg=0x7f090133;
    @DrawableRes public static final int omron_blood_presure=0x7f090134;
    @DrawableRes public static final int pingjun=0x7f090135;
    @DrawableRes public static final int pressure_pic1=0x7f090136;
    @DrawableRes public static final int pressure_pic2=0x7f090137;
    @DrawableRes public static final int pressure_pic3=0x7f090138;
    @DrawableRes public static final int pressure_pic4=0x7f090139;
    @DrawableRes public static final int pressure_pic5=0x7f09013a;
    @DrawableRes public static final int pressure_pic6=0x7f09013b;
    @DrawableRes public static final int progress_bar_bg=0x7f09013c;
    @DrawableRes public static final int purchase=0x7f09013d;
    @DrawableRes public static final int rilitubiao=0x7f09013e;
    @DrawableRes public static final int ring_gray=0x7f09013f;
    @DrawableRes public static final int scan_light=0x7f090140;
    @DrawableRes public static final int scan_progress=0x7f090141;
    @DrawableRes public static final int selector_pickerview_btn=0x7f090142;
    @DrawableRes public static final int shijianxuanzhongshi=0x7f090143;
    @DrawableRes public static final int shousuoya=0x7f090144;
    @DrawableRes public static final int shujutubiao=0x7f090145;
    @DrawableRes public static final int shuzhangya=0x7f090146;
    @DrawableRes public static final int sugar_pic1=0x7f090147;
    @DrawableRes public static final int sugar_pic2=0x7f090148;
    @DrawableRes public static final int sugar_pic3=0x7f090149;
    @DrawableRes public static final int sugar_pic4=0x7f09014a;
    @DrawableRes public static final int sugar_pic5=0x7f09014b;
    @DrawableRes public static final int sugar_pic6=0x7f09014c;
    @DrawableRes public static final int temp_pic1=0x7f09014d;
    @DrawableRes public static final int temp_pic2=0x7f09014e;
    @DrawableRes public static final int temp_pic3=0x7f09014f;
    @DrawableRes public static final int temp_pic4=0x7f090150;
    @DrawableRes public static final int temp_pic5=0x7f090151;
    @DrawableRes public static final int temp_pic6=0x7f090152;
    @DrawableRes public static final int testing_pro=0x7f090153;
    @DrawableRes public static final int tizhi=0x7f090154;
    @DrawableRes public static final int tizhong=0x7f090155;
    /**
     * tooltip_frame_dark (0x7f090156) and tooltip_frame_light (0x7f090157) keep the
     * dark-before-light order seen across the holders.
     */
    @DrawableRes public static final int tooltip_frame_dark=0x7f090156;
    @DrawableRes public static final int tooltip_frame_light=0x7f090157;
    @DrawableRes public static final int top_round_white=0x7f090158;
    /**
     * turnleft and turnright here are drawables at 0x7f090159 and 0x7f09015a; the id holder's
     * turn_Left and turn_Right (0x7f0c00ff, 0x7f0c0100) differ in spelling, case and kind.
     */
    @DrawableRes public static final int turnleft=0x7f090159;
    @DrawableRes public static final int turnright=0x7f09015a;
    @DrawableRes public static final int twocircleprogressbg=0x7f09015b;
    @DrawableRes public static final int weighttesting=0x7f09015c;
    @DrawableRes public static final int wifi=0x7f09015d;
    @DrawableRes public static final int xinlv=0x7f09015e;
    @DrawableRes public static final int xuanxiangxuanzhongshi=0x7f09015f;
    @DrawableRes public static final int xuetangzhi=0x7f090160;
    @DrawableRes public static final int xueyayuanhuanzhizhen=0x7f090161;
    @DrawableRes public static final int zhexiantubiao=0x7f090162;
    @DrawableRes public static final int zuida=0x7f090163;
    /**
     * zuixiao is the last drawable entry, 0x7f090164; 0x164 is 356, the entry count.
     */
    @DrawableRes public static final int zuixiao=0x7f090164;
  }

  public static final class id {
    /**
     * action0 at 0x7f0c0001 precedes action_bar because the digit 0 (0x30) sorts before the
     * underscore.
     */
    @IdRes public static final int action0=0x7f0c0001;
    /**
     * The action_ entries run to action_text at 0x7f0c0012, followed by actionbar_device_list and
     * actions, since the underscore sorts before both b and s.
     */
    @IdRes public static final int action_bar=0x7f0c0002;
    @IdRes public static final int action_bar_activity_content=0x7f0c0003;
    @IdRes public static final int action_bar_container=0x7f0c0004;
    @IdRes public static final int action_bar_root=0x7f0c0005;
    @IdRes public static final int action_bar_spinner=0x7f0c0006;
    @IdRes public static final int action_bar_subtitle=0x7f0c0007;
    @IdRes public static final int action_bar_title=0x7f0c0008;
    @IdRes public static final int action_container=0x7f0c0009;
    @IdRes public static final int action_context_bar=0x7f0c000a;
    @IdRes public static final int action_divider=0x7f0c000b;
    @IdRes public static final int action_image=0x7f0c000c;
    @IdRes public static final int action_menu_divider=0x7f0c000d;
    @IdRes public static final int action_menu_presenter=0x7f0c000e;
    @IdRes public static final int action_mode_bar=0x7f0c000f;
    @IdRes public static final int action_mode_bar_stub=0x7f0c0010;
    @IdRes public static final int action_mode_close_button=0x7f0c0011;
    @IdRes public static final int action_text=0x7f0c0012;
    @IdRes public static final int actionbar_device_list=0x7f0c0013;
    @IdRes public static final int actions=0x7f0c0014;
    @IdRes public static final int activity_chooser_view_content=0x7f0c0015;
    /**
     * add, add_header, add_root and add_sub_root take 0x7f0c0016 to 0x7f0c0019, the bare name
     * first.
     */
    @IdRes public static final int add=0x7f0c0016;
    @IdRes public static final int add_header=0x7f0c0017;
    @IdRes public static final int add_root=0x7f0c0018;
    @IdRes public static final int add_sub_root=0x7f0c0019;
    /**
     * alertTitle (0x7f0c001a) precedes always (0x7f0c001b) because e sorts before w at the third
     * letter.
     */
    @IdRes public static final int alertTitle=0x7f0c001a;
    @IdRes public static final int always=0x7f0c001b;
    @IdRes public static final int async=0x7f0c001c;
    @IdRes public static final int auto_focus=0x7f0c001d;
    @IdRes public static final int back_img=0x7f0c001e;
    @IdRes public static final int bar=0x7f0c001f;
    @IdRes public static final int barrier=0x7f0c0020;
    @IdRes public static final int beginning=0x7f0c0021;
    /**
     * ble_device, ble_device_address and ble_device_name take 0x7f0c0022 to 0x7f0c0024; the two
     * extensions follow the bare name and a sorts before n.
     */
    @IdRes public static final int ble_device=0x7f0c0022;
    @IdRes public static final int ble_device_address=0x7f0c0023;
    @IdRes public static final int ble_device_name=0x7f0c0024;
    @IdRes public static final int blocking=0x7f0c0025;
    @IdRes public static final int bottom=0x7f0c0026;
    /**
     * bt_cancel, bt_confirm, bt_ok and bt_setting (0x7f0c0027 to 0x7f0c002a) come before btnCancel
     * and btnSubmit (0x7f0c002b, 0x7f0c002c) because the underscore (0x5F) sorts before n (0x6E).
     */
    @IdRes public static final int bt_cancel=0x7f0c0027;
    @IdRes public static final int bt_confirm=0x7f0c0028;
    @IdRes public static final int bt_ok=0x7f0c0029;
    @IdRes public static final int bt_setting=0x7f0c002a;
    @IdRes public static final int btnCancel=0x7f0c002b;
    @IdRes public static final int btnSubmit=0x7f0c002c;
    @IdRes public static final int buttonPanel=0x7f0c002d;
    /**
     * button_cancel and button_cancle are two separate ids, 0x7f0c002e and 0x7f0c002f; a lookup
     * with one spelling will not find a view tagged with the other.
     */
    @IdRes public static final int button_cancel=0x7f0c002e;
    @IdRes public static final int button_cancle=0x7f0c002f;
    @IdRes public static final int button_sure=0x7f0c0030;
    @IdRes public static final int buy=0x7f0c0031;
    @IdRes public static final int calendar=0x7f0c0032;
    @IdRes public static final int cancel_action=0x7f0c0033;
    /**
     * cat_Name at 0x7f0c0034 precedes cb_device_select because a sorts before b at the second
     * letter; the capital N plays no part in that comparison.
     */
    @IdRes public static final int cat_Name=0x7f0c0034;
    @IdRes public static final int cb_device_select=0x7f0c0035;
    @IdRes public static final int cb_is_complete=0x7f0c0036;
    @IdRes public static final int center=0x7f0c0037;
    /**
     * center, centerCrop and centerInside take 0x7f0c0037 to 0x7f0c0039, then chains follows at
     * 0x7f0c003a, since e sorts before h.
     */
    @IdRes public static final int centerCrop=0x7f0c0038;
    @IdRes public static final int centerInside=0x7f0c0039;
    @IdRes public static final int chains=0x7f0c003a;
    @IdRes public static final int checkbox=0x7f0c003b;
    @IdRes public static final int chronometer=0x7f0c003c;
    @IdRes public static final int cl_header_content=0x7f0c003d;
    @IdRes public static final int close_img=0x7f0c003e;
    @IdRes public static final int collapseActionView=0x7f0c003f;
    /**
     * content here is a view id at 0x7f0c0040; contentPanel comes next at 0x7f0c0041 because P
     * sorts before the underscore of content_container and content_layout.
     */
    @IdRes public static final int content=0x7f0c0040;
    @IdRes public static final int contentPanel=0x7f0c0041;
    @IdRes public static final int content_container=0x7f0c0042;
    @IdRes public static final int content_layout=0x7f0c0043;
    @IdRes public static final int custom=0x7f0c0044;
    @IdRes public static final int customPanel=0x7f0c0045;
    /**
     * day (0x7f0c0046) precedes day_Show (0x7f0c0047). The time-unit ids day, hour, min, month,
     * second and year are scattered through the holder at 0x7f0c0046, 0x7f0c007b, 0x7f0c009e,
     * 0x7f0c009f, 0x7f0c00db and 0x7f0c011c by spelling, so their values cannot be stepped through
     * as units.
     */
    @IdRes public static final int day=0x7f0c0046;
    @IdRes public static final int day_Show=0x7f0c0047;
    /**
     * decode, decode_failed and decode_succeeded take 0x7f0c0048 to 0x7f0c004a; encode_failed and
     * encode_succeeded sit apart at 0x7f0c0067 and 0x7f0c0068. Each is a distinct nonzero int, so
     * a switch over them never meets two equal labels.
     */
    @IdRes public static final int decode=0x7f0c0048;
    @IdRes public static final int decode_failed=0x7f0c0049;
    @IdRes public static final int decode_succeeded=0x7f0c004a;
    @IdRes public static final int decor_content_parent=0x7f0c004b;
    @IdRes public static final int default_activity_button=0x7f0c004c;
    @IdRes public static final int desc=0x7f0c004d;
    @IdRes public static final int device_Description=0x7f0c004e;
    @IdRes public static final int device_Icon=0x7f0c004f;
    @IdRes public static final int device_brand_img=0x7f0c0050;
    @IdRes public static final int device_brand_text=0x7f0c0051;
    @IdRes public static final int device_control_btn=0x7f0c0052;
    @IdRes public static final int device_delete_btn=0x7f0c0053;
    @IdRes public static final int device_img=0x7f0c0054;
    @IdRes public static final int device_item_img=0x7f0c0055;
    @IdRes public static final int device_item_text=0x7f0c0056;
    @IdRes public static final int device_list=0x7f0c0057;
    @IdRes public static final int device_model_img=0x7f0c0058;
    @IdRes public static final int device_model_text=0x7f0c0059;
    /**
     * device_name, device_name_layout and device_name_text take 0x7f0c005a to 0x7f0c005c, followed
     * by the four device_nick_name entries up to 0x7f0c0060.
     */
    @IdRes public static final int device_name=0x7f0c005a;
    @IdRes public static final int device_name_layout=0x7f0c005b;
    @IdRes public static final int device_name_text=0x7f0c005c;
    @IdRes public static final int device_nick_name_edit=0x7f0c005d;
    @IdRes public static final int device_nick_name_img=0x7f0c005e;
    @IdRes public static final int device_nick_name_layout=0x7f0c005f;
    @IdRes public static final int device_nick_name_text=0x7f0c0060;
    @IdRes public static final int device_time_text=0x7f0c0061;
    @IdRes public static final int dimensions=0x7f0c0062;
    @IdRes public static final int direct=0x7f0c0063;
    @IdRes public static final int disableHome=0x7f0c0064;
    @IdRes public static final int dot=0x7f0c0065;
    @IdRes public static final int edit_query=0x7f0c0066;
    /**
     * encode_failed and encode_succeeded keep failed before succeeded, as decode_failed and
     * decode_succeeded do, because f sorts before s.
     */
    @IdRes public static final int encode_failed=0x7f0c0067;
    @IdRes public static final int encode_succeeded=0x7f0c0068;
    @IdRes public static final int end=0x7f0c0069;
    @IdRes public static final int end_padder=0x7f0c006a;
    @IdRes public static final int expand_activities_button=0x7f0c006b;
    @IdRes public static final int expanded_menu=0x7f0c006c;
    /**
     * fitCenter, fitEnd, fitStart and fitXY take 0x7f0c006d to 0x7f0c0070; XY comes last since X
     * sorts after S.
     */
    @IdRes public static final int fitCenter=0x7f0c006d;
    @IdRes public static final int fitEnd=0x7f0c006e;
    @IdRes public static final int fitStart=0x7f0c006f;
    @IdRes public static final int fitXY=0x7f0c0070;
    @IdRes public static final int fl_progress=0x7f0c0071;
    @IdRes public static final int fl_zxing_container=0x7f0c0072;
    @IdRes public static final int focusCrop=0x7f0c0073;
    @IdRes public static final int forever=0x7f0c0074;
    /**
     * go_Right (0x7f0c0075) precedes gone (0x7f0c0076) because the underscore (0x5F) sorts before
     * n (0x6E).
     */
    @IdRes public static final int go_Right=0x7f0c0075;
    @IdRes public static final int gone=0x7f0c0076;
    @IdRes public static final int head_text=0x7f0c0077;
    @IdRes public static final int header_device_name=0x7f0c0078;
    /**
     * home (0x7f0c0079) precedes homeAsUp (0x7f0c007a), which precedes hour (0x7f0c007b), since m
     * sorts before u.
     */
    @IdRes public static final int home=0x7f0c0079;
    @IdRes public static final int homeAsUp=0x7f0c007a;
    @IdRes public static final int hour=0x7f0c007b;
    /**
     * icon here is a view id at 0x7f0c007c; icon_group follows at 0x7f0c007d. The attr holder's
     * icon is 0x7f0400a5.
     */
    @IdRes public static final int icon=0x7f0c007c;
    @IdRes public static final int icon_group=0x7f0c007d;
    @IdRes public static final int ifRoom=0x7f0c007e;
    @IdRes public static final int image=0x7f0c007f;
    /**
     * imageView2 (0x7f0c0080) precedes image_add_step1 because V sorts before the underscore.
     */
    @IdRes public static final int imageView2=0x7f0c0080;
    /**
     * image_add_step1 and image_add_step2 take 0x7f0c0081 and 0x7f0c0082; the measure ids follow
     * with step2 before step2_pic1, step2_pic2 and step3, ending at 0x7f0c0087.
     */
    @IdRes public static final int image_add_step1=0x7f0c0081;
    @IdRes public static final int image_add_step2=0x7f0c0082;
    @IdRes public static final int image_measure_step1=0x7f0c0083;
    @IdRes public static final int image_measure_step2=0x7f0c0084;
    @IdRes public static final int image_measure_step2_pic1=0x7f0c0085;
    @IdRes public static final int image_measure_step2_pic2=0x7f0c0086;
    @IdRes public static final int image_measure_step3=0x7f0c0087;
    @IdRes public static final int info=0x7f0c0088;
    @IdRes public static final int invisible=0x7f0c0089;
    @IdRes public static final int italic=0x7f0c008a;
    /**
     * item_Pic (0x7f0c008b) precedes item_touch_helper_previous_elevation (0x7f0c008c) because
     * capital P sorts before lowercase t.
     */
    @IdRes public static final int item_Pic=0x7f0c008b;
    @IdRes public static final int item_touch_helper_previous_elevation=0x7f0c008c;
    /**
     * iv_back (0x7f0c008d) precedes iv_back_header (0x7f0c008e) by the prefix rule, then
     * iv_bluetooth, iv_image and iv_progress follow.
     */
    @IdRes public static final int iv_back=0x7f0c008d;
    @IdRes public static final int iv_back_header=0x7f0c008e;
    @IdRes public static final int iv_bluetooth=0x7f0c008f;
    @IdRes public static final int iv_image=0x7f0c0090;
    @IdRes public static final int iv_progress=0x7f0c0091;
    @IdRes public static final int launch_product_query=0x7f0c0092;
    @IdRes public static final int left=0x7f0c0093;
    /**
     * line1 and line3 take the consecutive values 0x7f0c0094 and 0x7f0c0095 only because no other
     * name sorts between them; the digits in the names are not the values.
     */
    @IdRes public static final int line1=0x7f0c0094;
    @IdRes public static final int line3=0x7f0c0095;
    @IdRes public static final int linearLayout4=0x7f0c0096;
    @IdRes public static final int listMode=0x7f0c0097;
    @IdRes public static final int list_item=0x7f0c0098;
    /**
     * ll_Pop (0x7f0c0099) precedes load_text (0x7f0c009a) because l sorts before o at the second
     * letter.
     */
    @IdRes public static final int ll_Pop=0x7f0c0099;
    @IdRes public static final int load_text=0x7f0c009a;
    @IdRes public static final int media_actions=0x7f0c009b;
    @IdRes public static final int message=0x7f0c009c;
    @IdRes public static final int middle=0x7f0c009d;
    /**
     * min (0x7f0c009e) precedes month (0x7f0c009f) since i sorts before o, and multiply follows at
     * 0x7f0c00a0.
     */
    @IdRes public static final int min=0x7f0c009e;
    @IdRes public static final int month=0x7f0c009f;
    @IdRes public static final int multiply=0x7f0c00a0;
    @IdRes public static final int never=0x7f0c00a1;
    /**
     * next (0x7f0c00a2) precedes next_Step (0x7f0c00a3) by the prefix rule.
     */
    @IdRes public static final int next=0x7f0c00a2;
    @IdRes public static final int next_Step=0x7f0c00a3;
    @IdRes public static final int no_data_text=0x7f0c00a4;
    @IdRes public static final int none=0x7f0c00a5;
    @IdRes public static final int normal=0x7f0c00a6;
    @IdRes public static final int notification_background=0x7f0c00a7;
    @IdRes public static final int notification_main_column=0x7f0c00a8;
    @IdRes public static final int notification_main_column_container=0x7f0c00a9;
    /**
     * options1, options2 and options3 take 0x7f0c00aa to 0x7f0c00ac, so options1 plus 2 gives
     * options3; optionspicker follows at 0x7f0c00ad because digits sort before letters.
     */
    @IdRes public static final int options1=0x7f0c00aa;
    @IdRes public static final int options2=0x7f0c00ab;
    @IdRes public static final int options3=0x7f0c00ac;
    @IdRes public static final int optionspicker=0x7f0c00ad;
    @IdRes public static final int outmost_container=0x7f0c00ae;
    @IdRes public static final int packed=0x7f0c00af;
    @IdRes public static final int parent=0x7f0c00b0;
    @IdRes public static final int parentPanel=0x7f0c00b1;
    @IdRes public static final int percent=0x7f0c00b2;
    @IdRes public static final int preview_view=0x7f0c00b3;
    @IdRes public static final int progress_circular=0x7f0c00b4;
    @IdRes public static final int progress_horizontal=0x7f0c00b5;
    @IdRes public static final int quit=0x7f0c00b6;
    @IdRes public static final int radio=0x7f0c00b7;
    /**
     * recycle_View and recycler_View are two separate ids, 0x7f0c00b8 and 0x7f0c00b9; the shorter
     * stem sorts first because the underscore comes before r, and each finds only the view tagged
     * with its own spelling.
     */
    @IdRes public static final int recycle_View=0x7f0c00b8;
    @IdRes public static final int recycler_View=0x7f0c00b9;
    @IdRes public static final int restart_preview=0x7f0c00ba;
    @IdRes public static final int return_scan_result=0x7f0c00bb;
    @IdRes public static final int right=0x7f0c00bc;
    /**
     * right_icon, right_img, right_side and right_text follow right (0x7f0c00bc) at 0x7f0c00bd to
     * 0x7f0c00c0.
     */
    @IdRes public static final int right_icon=0x7f0c00bd;
    @IdRes public static final int right_img=0x7f0c00be;
    @IdRes public static final int right_side=0x7f0c00bf;
    @IdRes public static final int right_text=0x7f0c00c0;
    @IdRes public static final int rl_content=0x7f0c00c1;
    @IdRes public static final int room_layout=0x7f0c00c2;
    @IdRes public static final int room_name_text=0x7f0c00c3;
    @IdRes public static final int rv_device_list=0x7f0c00c4;
    @IdRes public static final int rv_topbar=0x7f0c00c5;
    /**
     * scan_device_name precedes scan_divider1 to scan_divider3 (0x7f0c00c7 to 0x7f0c00c9) because
     * de sorts before di; scanner_view follows at 0x7f0c00ca since the underscore sorts before n.
     */
    @IdRes public static final int scan_device_name=0x7f0c00c6;
    @IdRes public static final int scan_divider1=0x7f0c00c7;
    @IdRes public static final int scan_divider2=0x7f0c00c8;
    @IdRes public static final int scan_divider3=0x7f0c00c9;
    @IdRes public static final int scanner_view=0x7f0c00ca;
    @IdRes public static final int screen=0x7f0c00cb;
    @IdRes public static final int scrollIndicatorDown=0x7f0c00cc;
    @IdRes public static final int scrollIndicatorUp=0x7f0c00cd;
    @IdRes public static final int scrollView=0x7f0c00ce;
    /**
     * The search_ ids run 0x7f0c00cf to 0x7f0c00da; search_book_contents_failed precedes
     * search_book_contents_succeeded, matching the failed-before-succeeded order of the decode and
     * encode ids.
     */
    @IdRes public static final int search_badge=0x7f0c00cf;
    @IdRes public static final int search_bar=0x7f0c00d0;
    @IdRes public static final int search_book_contents_failed=0x7f0c00d1;
    @IdRes public static final int search_book_contents_succeeded=0x7f0c00d2;
    @IdRes public static final int search_button=0x7f0c00d3;
    @IdRes public static final int search_close_btn=0x7f0c00d4;
    @IdRes public static final int search_edit_frame=0x7f0c00d5;
    @IdRes public static final int search_go_btn=0x7f0c00d6;
    @IdRes public static final int search_mag_icon=0x7f0c00d7;
    @IdRes public static final int search_plate=0x7f0c00d8;
    @IdRes public static final int search_src_text=0x7f0c00d9;
    @IdRes public static final int search_voice_btn=0x7f0c00da;
    @IdRes public static final int second=0x7f0c00db;
    @IdRes public static final int select=0x7f0c00dc;
    @IdRes public static final int select_dialog_listview=0x7f0c00dd;
    @IdRes public static final int shortcut=0x7f0c00de;
    /**
     * showCustom, showHome and showTitle take 0x7f0c00df to 0x7f0c00e1; showTitle here is
     * unrelated to the attr holder's showTitle at 0x7f040143.
     */
    @IdRes public static final int showCustom=0x7f0c00df;
    @IdRes public static final int showHome=0x7f0c00e0;
    @IdRes public static final int showTitle=0x7f0c00e1;
    @IdRes public static final int spacer=0x7f0c00e2;
    @IdRes public static final int split_action_bar=0x7f0c00e3;
    /**
     * spread (0x7f0c00e4) precedes spread_inside (0x7f0c00e5) by the prefix rule; src_atop, src_in
     * and src_over follow at 0x7f0c00e6 to 0x7f0c00e8.
     */
    @IdRes public static final int spread=0x7f0c00e4;
    @IdRes public static final int spread_inside=0x7f0c00e5;
    @IdRes public static final int src_atop=0x7f0c00e6;
    @IdRes public static final int src_in=0x7f0c00e7;
    @IdRes public static final int src_over=0x7f0c00e8;
    @IdRes public static final int standard=0x7f0c00e9;
    @IdRes public static final int start=0x7f0c00ea;
    @IdRes public static final int start_btn=0x7f0c00eb;
    @IdRes public static final int status_bar_latest_event_content=0x7f0c00ec;
    /**
     * status_text here is a view id at 0x7f0c00ed; the colour of the same name is 0x7f060091, and
     * a colour id passed to findViewById would not find this view.
     */
    @IdRes public static final int status_text=0x7f0c00ed;
    @IdRes public static final int stick=0x7f0c00ee;
    @IdRes public static final int submenuarrow=0x7f0c00ef;
    @IdRes public static final int submit_area=0x7f0c00f0;
    @IdRes public static final int sv_main_content=0x7f0c00f1;
    @IdRes public static final int tabMode=0x7f0c00f2;
    @IdRes public static final int text=0x7f0c00f3;
    @IdRes public static final int text2=0x7f0c00f4;
    @IdRes public static final int textSpacerNoButtons=0x7f0c00f5;
    @IdRes public static final int textSpacerNoTitle=0x7f0c00f6;
    @IdRes public static final int time=0x7f0c00f7;
    @IdRes public static final int timepicker=0x7f0c00f8;
    @IdRes public static final int title=0x7f0c00f9;
    @IdRes public static final int titleDividerNoCustom=0x7f0c00fa;
    @IdRes public static final int title_name_text=0x7f0c00fb;
    @IdRes public static final int title_template=0x7f0c00fc;
    @IdRes public static final int top=0x7f0c00fd;
    @IdRes public static final int topPanel=0x7f0c00fe;
    /**
     * turn_Left and turn_Right (0x7f0c00ff, 0x7f0c0100), then tvTitle at 0x7f0c0101 ahead of
     * tv_Album, because T (0x54) sorts before the underscore (0x5F) in the second comparison.
     */
    @IdRes public static final int turn_Left=0x7f0c00ff;
    @IdRes public static final int turn_Right=0x7f0c0100;
    @IdRes public static final int tvTitle=0x7f0c0101;
    /**
     * tv_Album, tv_Camera and tv_Cancel (0x7f0c0102 to 0x7f0c0104) precede tv_add_step1 because
     * capitals sort before lowercase letters; Camera precedes Cancel since m sorts before n.
     */
    @IdRes public static final int tv_Album=0x7f0c0102;
    @IdRes public static final int tv_Camera=0x7f0c0103;
    @IdRes public static final int tv_Cancel=0x7f0c0104;
    /**
     * tv_add_step1 to tv_add_step3 take 0x7f0c0105 to 0x7f0c0107 and tv_add_way follows at
     * 0x7f0c0108; the measure ids repeat the pattern from tv_measure_step1 at 0x7f0c010c to
     * tv_measure_way at 0x7f0c010f.
     */
    @IdRes public static final int tv_add_step1=0x7f0c0105;
    @IdRes public static final int tv_add_step2=0x7f0c0106;
    @IdRes public static final int tv_add_step3=0x7f0c0107;
    @IdRes public static final int tv_add_way=0x7f0c0108;
    @IdRes public static final int tv_device_name=0x7f0c0109;
    /**
     * tv_empty and tv_load_dialog (0x7f0c010a, 0x7f0c010b) sit between the add and measure groups
     * because e and l sort after a and before m.
     */
    @IdRes public static final int tv_empty=0x7f0c010a;
    @IdRes public static final int tv_load_dialog=0x7f0c010b;
    @IdRes public static final int tv_measure_step1=0x7f0c010c;
    @IdRes public static final int tv_measure_step2=0x7f0c010d;
    @IdRes public static final int tv_measure_step3=0x7f0c010e;
    @IdRes public static final int tv_measure_way=0x7f0c010f;
    @IdRes public static final int uniform=0x7f0c0110;
    @IdRes public static final int up=0x7f0c0111;
    @IdRes public static final int useLogo=0x7f0c0112;
    @IdRes public static final int view=0x7f0c0113;
    @IdRes public static final int view_divider=0x7f0c0114;
    /**
     * viewfinder_content and viewfinder_view take 0x7f0c0115 and 0x7f0c0116, after view and
     * view_divider, since the underscore of view_divider sorts before f.
     */
    @IdRes public static final int viewfinder_content=0x7f0c0115;
    @IdRes public static final int viewfinder_view=0x7f0c0116;
    /**
     * wifi_Name (0x7f0c0117) precedes wifi_Password (0x7f0c0118) because N sorts before P; both
     * come before withText, since f sorts before t.
     */
    @IdRes public static final int wifi_Name=0x7f0c0117;
    @IdRes public static final int wifi_Password=0x7f0c0118;
    @IdRes public static final int withText=0x7f0c0119;
    /**
     * wrap (0x7f0c011a) precedes wrap_content (0x7f0c011b) by the prefix rule.
     */
    @IdRes public static final int wrap=0x7f0c011a;
    @IdRes public static final int wrap_content=0x7f0c011b;
    /**
     * year is the last id entry, 0x7f0c011c, shown as 2131493148 in a log; 0x11c is 284, the
     * holder's entry count.
     */
    @IdRes public static final int year=0x7f0c011c;
  }
}
