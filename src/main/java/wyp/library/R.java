package wyp.library;

public final class R {
	public static final class anim {
		public static final int wyp_activity_alpha_action = 2130968588;
		public static final int wyp_activity_fade = 2130968589;
		public static final int wyp_activity_hold = 2130968590;
		public static final int wyp_activity_hyperspace_in = 2130968591;
		public static final int wyp_activity_hyperspace_out = 2130968592;
		public static final int wyp_activity_push_left_in = 2130968593;
		public static final int wyp_activity_push_left_out = 2130968594;
		public static final int wyp_activity_push_up_in = 2130968595;
		public static final int wyp_activity_push_up_out = 2130968596;
		public static final int wyp_activity_scale_action = 2130968597;
		public static final int wyp_activity_scale_rotate = 2130968598;
		public static final int wyp_activity_scale_translate = 2130968599;
		public static final int wyp_activity_scale_translate_rotate = 2130968600;
		public static final int wyp_activity_slide_down_out = 2130968601;
		public static final int wyp_activity_slide_left = 2130968602;
		public static final int wyp_activity_slide_right = 2130968603;
		public static final int wyp_activity_slide_up_in = 2130968604;
		public static final int wyp_activity_wave_scale = 2130968605;
		public static final int wyp_activity_zoom_enter = 2130968606;
		public static final int wyp_activity_zoom_exit = 2130968607;
		public static final int wyp_anim_breathe = 2130968608;
		public static final int wyp_back_left_in;

		public static final int wyp_back_right_out;

		public static final int wyp_push_left_in;

		public static final int wyp_push_left_out;

		static {
			wyp_back_left_in = 2130968609;
			wyp_back_right_out = 2130968610;
			wyp_push_left_in = 2130968611;
			wyp_push_left_out = 2130968612;
		}
	}
	public static final class color {
		public static final int bar_top_line=2131165188;
		public static final int default_section_head_line=2131165187;
		public static final int lanse=2131165189;
	}
	public static final class drawable {
		public static final int wyp_arrow;
		public static final int wyp_border_dialog = 2130837907;
		public static final int wyp_item_arrow = 2130837908;
		public static final int wyp_page;
		public static final int wyp_page_now;
		public static final int wyp_search_bar_bg = 2130837911;
		public static final int wyp_search_bar_edit_heighlight = 2130837912;
		public static final int wyp_search_bar_edit_normal = 2130837913;
		public static final int wyp_search_bar_icon_normal = 2130837914;
		public static final int wyp_search_normal = 2130837915;
		static {
			wyp_arrow = 2130837906;
			wyp_page = 2130837909;
			wyp_page_now = 2130837910;
		}
	}
	public static final class id {
		public static final int head_contentLayout = 2131558539;
		/**----------------------------------------------------------------------------------自定义控件专属id*/
		public static final int load_more_view;
		public static final int load_more_tv;
		public static final int head_arrowImageView;
		public static final int head_progressBar;
		public static final int wyp_search_layout;
		public static final int wyp_search_listview;
		public static final int progressBar1 = 2131558856;
		public static final int title_tv;
		public static final int header_image;
		public static final int footer_image;
		public static final int head_tipsTextView;
		public static final int textview;
		public static final int loading_layout;
		public static final int dialog_view;
		public static final int ui_search_et;
		static {
			loading_layout = 2131558459;
			header_image = 2131558833;
			footer_image = 2131558832;
			textview = 2131558460;
			load_more_tv = 2131558538;
			load_more_view = 2131558537;
			head_arrowImageView = 2131558540;
			head_progressBar = 2131558541;
			head_tipsTextView = 2131558542;
			wyp_search_listview = 2131558858;
			wyp_search_layout = 2131558487;
			title_tv = 2131558485;
			dialog_view = 2131558855;
			ui_search_et = 2131558857;
		}
	}
	public static final class style {
		public static final int custom_dialog;
		static {
			custom_dialog = 2131296256;
		}
	}
	public static final class layout {
		public static final int example_foot;//-------------------------------example
		public static final int example_head;
		public static final int ui_tableview_cell_default;//-------------------------------自定义的控件
		public static final int ui_tableview_header_footer_default;
		public static final int wyp_download_dialog;
		public static final int wyp_http_dialog;
		public static final int wyp_search_bar;
		public static final int wyp_search_listview;
		static {
			example_foot = 2130903080;
			example_head = 2130903081;
			ui_tableview_cell_default = 2130903178;
			ui_tableview_header_footer_default = 2130903179;
			wyp_download_dialog = 2130903192;
			wyp_http_dialog = 2130903193;
			wyp_search_bar = 2130903194;
			wyp_search_listview = 2130903195;
		}
	}
}
