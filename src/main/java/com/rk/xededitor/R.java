package com.rk.xededitor;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int anim = 0;

    public static int anim_diagnostic_tooltip_window_enter = 0;

    public static int anim_diagnostic_tooltip_window_exit = 0;

    public static int anim_text_action_popup_enter = 0;

    public static int anim_text_action_popup_exit = 0;

    public static int animation = 0;
  }

  public static final class attr {
    private attr() {}

    public static int autoCompleteEnabled = 0;

    public static int borderThickness = 0;

    public static int checkColor = 0;

    public static int circleBorderColor = 0;

    public static int codeEditorStyle = 0;

    public static int cursorBlinkPeriod = 0;

    public static int dividerMargin = 0;

    public static int dividerWidth = 0;

    public static int highlightBracketPair = 0;

    public static int highlightCurrentBlock = 0;

    public static int highlightCurrentLine = 0;

    public static int horizontalScrollbarEnabled = 0;

    public static int innerCircleColor = 0;

    public static int innerCircleRadius = 0;

    public static int label = 0;

    public static int labelColor = 0;

    public static int labelLeftPadding = 0;

    public static int labelSize = 0;

    public static int ligatures = 0;

    public static int lineNumberVisible = 0;

    public static int lnPanelPosition = 0;

    public static int lnPanelPositionMode = 0;

    public static int outerCircleColor = 0;

    public static int outerCircleRadius = 0;

    public static int pinLineNumber = 0;

    public static int renderFunctionChars = 0;

    public static int scalable = 0;

    public static int scrollbarThumbHorizontal = 0;

    public static int scrollbarThumbVertical = 0;

    public static int scrollbarTrackHorizontal = 0;

    public static int scrollbarTrackVertical = 0;

    public static int showOuterCircle = 0;

    public static int symbolCompletionEnabled = 0;

    public static int tabWidth = 0;

    public static int text = 0;

    public static int textSize = 0;

    public static int tickThickness = 0;

    public static int verticalScrollbarEnabled = 0;

    public static int wordwrapMode = 0;
  }

  public static final class color {
    private color() {}

    public static int bg = 0;

    public static int defaultSymbolInputBackgroundColor = 0;

    public static int defaultSymbolInputTextColor = 0;

    public static int md_theme_background = 0;

    public static int md_theme_background_highContrast = 0;

    public static int md_theme_background_mediumContrast = 0;

    public static int md_theme_error = 0;

    public static int md_theme_errorContainer = 0;

    public static int md_theme_errorContainer_highContrast = 0;

    public static int md_theme_errorContainer_mediumContrast = 0;

    public static int md_theme_error_highContrast = 0;

    public static int md_theme_error_mediumContrast = 0;

    public static int md_theme_inverseOnSurface = 0;

    public static int md_theme_inverseOnSurface_highContrast = 0;

    public static int md_theme_inverseOnSurface_mediumContrast = 0;

    public static int md_theme_inversePrimary = 0;

    public static int md_theme_inversePrimary_highContrast = 0;

    public static int md_theme_inversePrimary_mediumContrast = 0;

    public static int md_theme_inverseSurface = 0;

    public static int md_theme_inverseSurface_highContrast = 0;

    public static int md_theme_inverseSurface_mediumContrast = 0;

    public static int md_theme_onBackground = 0;

    public static int md_theme_onBackground_highContrast = 0;

    public static int md_theme_onBackground_mediumContrast = 0;

    public static int md_theme_onError = 0;

    public static int md_theme_onErrorContainer = 0;

    public static int md_theme_onErrorContainer_highContrast = 0;

    public static int md_theme_onErrorContainer_mediumContrast = 0;

    public static int md_theme_onError_highContrast = 0;

    public static int md_theme_onError_mediumContrast = 0;

    public static int md_theme_onPrimary = 0;

    public static int md_theme_onPrimaryContainer = 0;

    public static int md_theme_onPrimaryContainer_highContrast = 0;

    public static int md_theme_onPrimaryContainer_mediumContrast = 0;

    public static int md_theme_onPrimaryFixed = 0;

    public static int md_theme_onPrimaryFixedVariant = 0;

    public static int md_theme_onPrimaryFixedVariant_highContrast = 0;

    public static int md_theme_onPrimaryFixedVariant_mediumContrast = 0;

    public static int md_theme_onPrimaryFixed_highContrast = 0;

    public static int md_theme_onPrimaryFixed_mediumContrast = 0;

    public static int md_theme_onPrimary_highContrast = 0;

    public static int md_theme_onPrimary_mediumContrast = 0;

    public static int md_theme_onSecondary = 0;

    public static int md_theme_onSecondaryContainer = 0;

    public static int md_theme_onSecondaryContainer_highContrast = 0;

    public static int md_theme_onSecondaryContainer_mediumContrast = 0;

    public static int md_theme_onSecondaryFixed = 0;

    public static int md_theme_onSecondaryFixedVariant = 0;

    public static int md_theme_onSecondaryFixedVariant_highContrast = 0;

    public static int md_theme_onSecondaryFixedVariant_mediumContrast = 0;

    public static int md_theme_onSecondaryFixed_highContrast = 0;

    public static int md_theme_onSecondaryFixed_mediumContrast = 0;

    public static int md_theme_onSecondary_highContrast = 0;

    public static int md_theme_onSecondary_mediumContrast = 0;

    public static int md_theme_onSurface = 0;

    public static int md_theme_onSurfaceVariant = 0;

    public static int md_theme_onSurfaceVariant_highContrast = 0;

    public static int md_theme_onSurfaceVariant_mediumContrast = 0;

    public static int md_theme_onSurface_highContrast = 0;

    public static int md_theme_onSurface_mediumContrast = 0;

    public static int md_theme_onTertiary = 0;

    public static int md_theme_onTertiaryContainer = 0;

    public static int md_theme_onTertiaryContainer_highContrast = 0;

    public static int md_theme_onTertiaryContainer_mediumContrast = 0;

    public static int md_theme_onTertiaryFixed = 0;

    public static int md_theme_onTertiaryFixedVariant = 0;

    public static int md_theme_onTertiaryFixedVariant_highContrast = 0;

    public static int md_theme_onTertiaryFixedVariant_mediumContrast = 0;

    public static int md_theme_onTertiaryFixed_highContrast = 0;

    public static int md_theme_onTertiaryFixed_mediumContrast = 0;

    public static int md_theme_onTertiary_highContrast = 0;

    public static int md_theme_onTertiary_mediumContrast = 0;

    public static int md_theme_outline = 0;

    public static int md_theme_outlineVariant = 0;

    public static int md_theme_outlineVariant_highContrast = 0;

    public static int md_theme_outlineVariant_mediumContrast = 0;

    public static int md_theme_outline_highContrast = 0;

    public static int md_theme_outline_mediumContrast = 0;

    public static int md_theme_primary = 0;

    public static int md_theme_primaryContainer = 0;

    public static int md_theme_primaryContainer_highContrast = 0;

    public static int md_theme_primaryContainer_mediumContrast = 0;

    public static int md_theme_primaryFixed = 0;

    public static int md_theme_primaryFixedDim = 0;

    public static int md_theme_primaryFixedDim_highContrast = 0;

    public static int md_theme_primaryFixedDim_mediumContrast = 0;

    public static int md_theme_primaryFixed_highContrast = 0;

    public static int md_theme_primaryFixed_mediumContrast = 0;

    public static int md_theme_primary_highContrast = 0;

    public static int md_theme_primary_mediumContrast = 0;

    public static int md_theme_scrim = 0;

    public static int md_theme_scrim_highContrast = 0;

    public static int md_theme_scrim_mediumContrast = 0;

    public static int md_theme_secondary = 0;

    public static int md_theme_secondaryContainer = 0;

    public static int md_theme_secondaryContainer_highContrast = 0;

    public static int md_theme_secondaryContainer_mediumContrast = 0;

    public static int md_theme_secondaryFixed = 0;

    public static int md_theme_secondaryFixedDim = 0;

    public static int md_theme_secondaryFixedDim_highContrast = 0;

    public static int md_theme_secondaryFixedDim_mediumContrast = 0;

    public static int md_theme_secondaryFixed_highContrast = 0;

    public static int md_theme_secondaryFixed_mediumContrast = 0;

    public static int md_theme_secondary_highContrast = 0;

    public static int md_theme_secondary_mediumContrast = 0;

    public static int md_theme_surface = 0;

    public static int md_theme_surfaceBright = 0;

    public static int md_theme_surfaceBright_highContrast = 0;

    public static int md_theme_surfaceBright_mediumContrast = 0;

    public static int md_theme_surfaceContainer = 0;

    public static int md_theme_surfaceContainerHigh = 0;

    public static int md_theme_surfaceContainerHigh_highContrast = 0;

    public static int md_theme_surfaceContainerHigh_mediumContrast = 0;

    public static int md_theme_surfaceContainerHighest = 0;

    public static int md_theme_surfaceContainerHighest_highContrast = 0;

    public static int md_theme_surfaceContainerHighest_mediumContrast = 0;

    public static int md_theme_surfaceContainerLow = 0;

    public static int md_theme_surfaceContainerLow_highContrast = 0;

    public static int md_theme_surfaceContainerLow_mediumContrast = 0;

    public static int md_theme_surfaceContainerLowest = 0;

    public static int md_theme_surfaceContainerLowest_highContrast = 0;

    public static int md_theme_surfaceContainerLowest_mediumContrast = 0;

    public static int md_theme_surfaceContainer_highContrast = 0;

    public static int md_theme_surfaceContainer_mediumContrast = 0;

    public static int md_theme_surfaceDim = 0;

    public static int md_theme_surfaceDim_highContrast = 0;

    public static int md_theme_surfaceDim_mediumContrast = 0;

    public static int md_theme_surfaceVariant = 0;

    public static int md_theme_surfaceVariant_highContrast = 0;

    public static int md_theme_surfaceVariant_mediumContrast = 0;

    public static int md_theme_surface_highContrast = 0;

    public static int md_theme_surface_mediumContrast = 0;

    public static int md_theme_tertiary = 0;

    public static int md_theme_tertiaryContainer = 0;

    public static int md_theme_tertiaryContainer_highContrast = 0;

    public static int md_theme_tertiaryContainer_mediumContrast = 0;

    public static int md_theme_tertiaryFixed = 0;

    public static int md_theme_tertiaryFixedDim = 0;

    public static int md_theme_tertiaryFixedDim_highContrast = 0;

    public static int md_theme_tertiaryFixedDim_mediumContrast = 0;

    public static int md_theme_tertiaryFixed_highContrast = 0;

    public static int md_theme_tertiaryFixed_mediumContrast = 0;

    public static int md_theme_tertiary_highContrast = 0;

    public static int md_theme_tertiary_mediumContrast = 0;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0;

    public static int activity_vertical_margin = 0;

    public static int appbar_padding = 0;

    public static int appbar_padding_top = 0;

    public static int dialog_width = 0;

    public static int fab_margin = 0;
  }

  public static final class drawable {
    private drawable() {}

    public static int android = 0;

    public static int ic_launcher = 0;

    public static int markdown = 0;

    public static int settings = 0;
  }

  public static final class font {
    private font() {}

    public static int outfit_regular = 0;
  }

  public static final class id {
    private id() {}

    public static int basic = 0;

    public static int fixed = 0;

    public static int follow = 0;

    public static int node_header = 0;

    public static int node_items = 0;

    public static int off = 0;

    public static int result_item_desc = 0;

    public static int result_item_image = 0;

    public static int result_item_label = 0;

    public static int standard = 0;

    public static int tree_items = 0;
  }

  public static final class layout {
    private layout() {}

    public static int completion = 0;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0;

    public static int ic_launcher_background = 0;

    public static int ic_launcher_foreground = 0;

    public static int ic_launcher_monochrome = 0;
  }

  public static final class string {
    private string() {}

    public static int cancel = 0;

    public static int choose_runtime = 0;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Karbon = 0;

    public static int Base_Theme_Karbon_Monet = 0;

    public static int ThemeOverlay_Karbon_HighContrast = 0;

    public static int ThemeOverlay_Karbon_MediumContrast = 0;

    public static int Theme_Karbon = 0;

    public static int Theme_Karbon_Old_Monet = 0;

    public static int Theme_Karbon_Oled = 0;

    public static int Theme_Karbon_Oled_Monet = 0;

    public static int tab_text = 0;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CircleCheckbox = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    public static int CircleCheckbox_borderThickness = 0;

    public static int CircleCheckbox_checkColor = 1;

    public static int CircleCheckbox_circleBorderColor = 2;

    public static int CircleCheckbox_innerCircleColor = 3;

    public static int CircleCheckbox_innerCircleRadius = 4;

    public static int CircleCheckbox_label = 5;

    public static int CircleCheckbox_labelColor = 6;

    public static int CircleCheckbox_labelLeftPadding = 7;

    public static int CircleCheckbox_labelSize = 8;

    public static int CircleCheckbox_outerCircleColor = 9;

    public static int CircleCheckbox_outerCircleRadius = 10;

    public static int CircleCheckbox_showOuterCircle = 11;

    public static int CircleCheckbox_tickThickness = 12;

    public static int[] CodeEditor = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    public static int CodeEditor_autoCompleteEnabled = 0;

    public static int CodeEditor_cursorBlinkPeriod = 1;

    public static int CodeEditor_dividerMargin = 2;

    public static int CodeEditor_dividerWidth = 3;

    public static int CodeEditor_highlightBracketPair = 4;

    public static int CodeEditor_highlightCurrentBlock = 5;

    public static int CodeEditor_highlightCurrentLine = 6;

    public static int CodeEditor_horizontalScrollbarEnabled = 7;

    public static int CodeEditor_ligatures = 8;

    public static int CodeEditor_lineNumberVisible = 9;

    public static int CodeEditor_lnPanelPosition = 10;

    public static int CodeEditor_lnPanelPositionMode = 11;

    public static int CodeEditor_pinLineNumber = 12;

    public static int CodeEditor_renderFunctionChars = 13;

    public static int CodeEditor_scalable = 14;

    public static int CodeEditor_scrollbarThumbHorizontal = 15;

    public static int CodeEditor_scrollbarThumbVertical = 16;

    public static int CodeEditor_scrollbarTrackHorizontal = 17;

    public static int CodeEditor_scrollbarTrackVertical = 18;

    public static int CodeEditor_symbolCompletionEnabled = 19;

    public static int CodeEditor_tabWidth = 20;

    public static int CodeEditor_text = 21;

    public static int CodeEditor_textSize = 22;

    public static int CodeEditor_verticalScrollbarEnabled = 23;

    public static int CodeEditor_wordwrapMode = 24;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0;

    public static int data_extraction_rules = 0;

    public static int file_paths = 0;

    public static int network_security_config = 0;
  }
}
