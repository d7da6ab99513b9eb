package com.android.databinding.library;

public final class R {

	private R() {
	}

	public final static class drawable {

		private drawable() {
		}

		public final static int notification_action_background = 2131230847;
		public final static int notification_bg = 2131230848;
		public final static int notification_bg_low = 2131230849;
		public final static int notification_bg_low_normal = 2131230850;
		public final static int notification_bg_low_pressed = 2131230851;
		public final static int notification_bg_normal = 2131230852;
		public final static int notification_bg_normal_pressed = 2131230853;
		public final static int notification_icon_background = 2131230854;
		public final static int notification_template_icon_bg = 2131230855;
		public final static int notification_template_icon_low_bg = 2131230856;
		public final static int notification_tile_bg = 2131230857;
		public final static int notify_panel_notification_icon_bg = 2131230858;
	}

	public final static class bool {

		private bool() {
		}

		public final static int abc_action_bar_embed_tabs = 2131034112;
	}

	public final static class id {

		public final static int dataBinding = 2131296327;
		public final static int action_container = 2131296270;
		public final static int action_divider = 2131296272;
		public final static int action_image = 2131296273;
		public final static int action_text = 2131296279;
		public final static int actions = 2131296280;
		public final static int async = 2131296286;
		public final static int blocking = 2131296290;
		public final static int chronometer = 2131296314;
		public final static int forever = 2131296354;
		public final static int icon = 2131296362;
		public final static int icon_group = 2131296363;
		public final static int info = 2131296367;
		public final static int italic = 2131296369;
		public final static int line1 = 2131296375;
		public final static int line3 = 2131296376;
		public final static int normal = 2131296402;
		public final static int notification_background = 2131296403;
		public final static int notification_main_column = 2131296404;
		public final static int notification_main_column_container = 2131296405;
		public final static int right_icon = 2131296421;
		public final static int right_side = 2131296422;
		public final static int text = 2131296474;
		public final static int text2 = 2131296475;
		public final static int time = 2131296484;
		public final static int title = 2131296485;

		private id() {
		}
	}

	public final static class layout {

		public final static int notification_action = 2131492923;
		public final static int notification_action_tombstone = 2131492924;
		public final static int notification_template_custom_big = 2131492931;
		public final static int notification_template_icon_group = 2131492932;
		public final static int notification_template_part_chronometer = 2131492936;
		public final static int notification_template_part_time = 2131492937;

		private layout() {
		}
	}

	public final static class attr {

		public final static int font = 2130968799;
		public final static int fontProviderAuthority = 2130968801;
		public final static int fontProviderCerts = 2130968802;
		public final static int fontProviderFetchStrategy = 2130968803;
		public final static int fontProviderFetchTimeout = 2130968804;
		public final static int fontProviderPackage = 2130968805;
		public final static int fontProviderQuery = 2130968806;
		public final static int fontStyle = 2130968807;
		public final static int fontWeight = 2130968809;

		private attr() {
		}
	}

	public final static class string {

		public final static int status_bar_notification_info_overflow = 2131624066;

		private string() {
		}
	}

	public final static class dimen {

		public final static int compat_button_inset_horizontal_material = 2131165268;
		public final static int compat_button_inset_vertical_material = 2131165269;
		public final static int compat_button_padding_horizontal_material = 2131165270;
		public final static int compat_button_padding_vertical_material = 2131165271;
		public final static int compat_control_corner_material = 2131165272;
		public final static int notification_action_icon_size = 2131165385;
		public final static int notification_action_text_size = 2131165386;
		public final static int notification_big_circle_margin = 2131165387;
		public final static int notification_content_margin_start = 2131165388;
		public final static int notification_large_icon_height = 2131165389;
		public final static int notification_large_icon_width = 2131165390;
		public final static int notification_main_column_padding_top = 2131165391;
		public final static int notification_media_narrow_margin = 2131165392;
		public final static int notification_right_icon_size = 2131165393;
		public final static int notification_right_side_padding_top = 2131165394;
		public final static int notification_small_icon_background_padding = 2131165395;
		public final static int notification_small_icon_size_as_large = 2131165396;
		public final static int notification_subtext_size = 2131165397;
		public final static int notification_top_pad = 2131165398;
		public final static int notification_top_pad_large_text = 2131165399;

		private dimen() {
		}
	}

	public final static class style {

		public final static int TextAppearance_Compat_Notification = 2131689759;
		public final static int TextAppearance_Compat_Notification_Info = 2131689760;
		public final static int TextAppearance_Compat_Notification_Line2 = 2131689762;
		public final static int TextAppearance_Compat_Notification_Time = 2131689765;
		public final static int TextAppearance_Compat_Notification_Title = 2131689767;
		public final static int Widget_Compat_NotificationActionContainer = 2131689936;
		public final static int Widget_Compat_NotificationActionText = 2131689937;

		private style() {
		}
	}

	public final static class color {
		public final static int notification_action_color_filter = 2131099767;
		public final static int notification_icon_bg_color = 2131099768;
		public final static int ripple_material_light = 2131099781;
		public final static int secondary_text_default_material_light = 2131099783;

		private color() {
		}
	}

	public final static class integer {
		public final static int status_bar_notification_info_maxnum = 2131361808;

		private integer() {
		}
	}

	public static final class styleable {
		public static final int[] FontFamily = { 2130968801, 2130968802,
				2130968803, 2130968804, 2130968805, 2130968806 };
		public static final int[] FontFamilyFont = { 16844082, 16844083,
				16844095, 16844143, 16844144, 2130968799, 2130968807,
				2130968808, 2130968809, 2130969104 };
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;

		private styleable() {
		}
	}

}
