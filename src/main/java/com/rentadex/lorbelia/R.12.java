package com.rentadex.lorbelia;

/**
 * DON'T MODIFY IT.
 * 
 * THE CLASS IS AUTO GENERATE AT THE COMPILING TIME
 *
 */
public final class R {

	public static final class array {
		public static final int pet_birth_mouth=0x7f070000;
		public static final int pet_birth_year=0x7f070001;
		public static final int pet_cat=0x7f070002;
		public static final int pet_cat_id=0x7f070003;
		public static final int pet_dog=0x7f070004;
		public static final int pet_dog_id=0x7f070005;
		public static final int pet_mouse=0x7f070006;
		public static final int pet_mouse_id=0x7f070007;
		public static final int pet_other=0x7f070008;
		public static final int pet_other_id=0x7f070009;
		public static final int pet_rabbit=0x7f07000a;
		public static final int pet_rabbit_id=0x7f07000b;
		public static final int rc_emoji_array=0x7f07000c;
		public static final int rc_emoji_code=0x7f07000d;
		public static final int rc_emoji_int=0x7f07000e;
		public static final int rc_search_letters=0x7f07000f;
	}
	public static final class attr {
		/**
		 * Should the indicator be centered ?
		 */
		public static final int centered_=0x7f010000;
		/**
		 * Color of the selected circle
		 */
		public static final int selectedColor_=0x7f010001;
		/**
		 * Width of the stroke used to draw the circles (Stroke is outside the
		 * circle)
		 */
		public static final int strokeWidth_=0x7f010002;
		/**
		 * Color of the unselected circles (Used also to draw the stroke of the
		 * circles)
		 */
		public static final int unselectedColor_=0x7f010003;
		public static final int vertical_entries=0x7f010004;
		public static final int vertical_galleryStyle=0x7f010005;
		public static final int vertical_gravity=0x7f010006;
		/**
		 * 圆角大小
		 */
		public static final int shape=0x7f010007;
		/**
		 * 默认加载图片
		 */
		public static final int defDrawable=0x7f010008;
		/**
		 * 自定义链接属性
		 */
		public static final int my_autoLink=0x7f010009;
		/**
		 * 边框宽度
		 */
		public static final int border_width=0x7f01000a;
		/**
		 * 边框颜色
		 */
		public static final int border_color=0x7f01000b;
		/**
		 * 填充颜色
		 */
		public static final int fillColor=0x7f01000c;
		/**
		 * Color of the page indicator
		 */
		public static final int pageColor=0x7f01000d;
		/**
		 * Radius of the circles
		 */
		public static final int radius_=0x7f01000e;
		/**
		 * Should the indicator snaps to the page when user scrolls ?
		 */
		public static final int snap=0x7f01000f;
		/**
		 * 视图边框颜色
		 */
		public static final int strokeColor=0x7f010010;
		/**
		 * 覆盖的视图
		 */
		public static final int coverView=0x7f010011;
		/**
		 * 触发控件
		 */
		public static final int triggerView=0x7f010012;
		/**
		 * 触发距离极限
		 */
		public static final int triggerLimit=0x7f010013;
		/**
		 * 自定义形状的图片
		 */
		public static final int custom_shape=0x7f010014;
		/**
		 * emojicon 图片大小
		 */
		public static final int emojiconSize=0x7f010016;
		/**
		 * SVG 原始资源
		 */
		public static final int svg_raw_resource=0x7f010015;
		/**
		 * emojicon 文本前段默认表情个数
		 */
		public static final int emojiconTextStart=0x7f010017;
		/**
		 * emojicon 文本长度
		 */
		public static final int emojiconTextLength=0x7f010018;
		/**
		 * emojicon 是否使用系统默认
		 */
		public static final int emojiconUseSystemDefault=0x7f010019;
		public static final int expanded=0x7f01001a;
		/**
		 * emojicon 文本默认行数
		 */
		public static final int minLines=0x7f01001b;
		/**
		 * emojicon 边框宽度
		 */
		public static final int lineWidth=0x7f01001c;
		/**
		 * emojicon 间隔【x，y】方向
		 */
		public static final int gapWidth=0x7f01001d;
		/**
		 * 圆形图片
		 */
		public static final int circle_image=0x7f01001e;
		/**
		 * 六边形图片
		 */
		public static final int hexagonal_image=0x7f01001f;
		/**
		 * 圆形边框
		 */
		public static final int circle_width=0x7f010020;
		public static final int pstsIndicatorColor=0x7f010021;
		public static final int pstsUnderlineColor=0x7f010022;
		public static final int pstsDividerColor=0x7f010023;
		public static final int pstsIndicatorHeight=0x7f010024;
		public static final int pstsUnderlineHeight=0x7f010025;
		public static final int pstsDividerPadding=0x7f010026;
		public static final int pstsTabPaddingLeftRight=0x7f010027;
		public static final int pstsScrollOffset=0x7f010028;
		public static final int pstsTabBackground=0x7f010029;
		public static final int pstsShouldExpand=0x7f01002a;
		public static final int pstsTextAllCaps=0x7f01002b;
		public static final int pull_limit=0x7f01002c;
		public static final int support_over=0x7f01002d;
		public static final int hold_adjust_type=0x7f01002e;
		public static final int ptrRefreshableViewBackground=0x7f01002f;
		public static final int ptrHeaderBackground=0x7f010030;
		public static final int ptrHeaderTextColor=0x7f010031;
		public static final int ptrHeaderSubTextColor=0x7f010032;
		public static final int ptrMode=0x7f010033;
		public static final int ptrShowIndicator=0x7f010034;
		public static final int ptrDrawable=0x7f010035;
		public static final int ptrDrawableStart=0x7f010036;
		public static final int ptrDrawableEnd=0x7f010037;
		public static final int ptrOverScroll=0x7f010038;
		public static final int ptrHeaderTextAppearance=0x7f010039;
		public static final int ptrSubHeaderTextAppearance=0x7f01003a;
		public static final int ptrAnimationStyle=0x7f01003b;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01003c;
		public static final int ptrListViewExtrasEnabled=0x7f01003d;
		public static final int ptrRotateDrawableWhilePulling=0x7f01003e;
		public static final int ptrAdapterViewBackground=0x7f01003f;
		public static final int ptrDrawableTop=0x7f010040;
		public static final int ptrDrawableBottom=0x7f010041;
		public static final int headerView=0x7f010042;
		public static final int contentView=0x7f010043;
		public static final int zoomView=0x7f010044;
		public static final int isHeaderParallax=0x7f010045;
		public static final int ratio=0x7f010046;
		public static final int viewFinder=0x7f010047;
		public static final int viewFinder_gravity=0x7f010048;
		public static final int viewFinder_width=0x7f010049;
		public static final int viewFinder_height=0x7f01004a;
		public static final int viewFinder_top=0x7f01004b;
		public static final int viewFinder_bottom=0x7f01004c;
		public static final int viewFinder_left=0x7f01004d;
		public static final int viewFinder_right=0x7f01004e;
		/**
		 * slipButtonBG 开关背景图片
		 */
		public static final int slipButtonBG=0x7f010050;
		/**
		 * slipButtonOff 关闭图片
		 */
		public static final int slipButtonOff=0x7f010051;
		/**
		 * slipButtonOn 开启图片
		 */
		public static final int slipButtonOn=0x7f010052;
		public static final int stickyListHeadersListViewStyle=0x7f010053;
		public static final int hasStickyHeaders=0x7f010054;
		public static final int isDrawingListUnderStickyHeader=0x7f010055;
		public static final int pinned_view=0x7f010059;
		public static final int orientation=0x7f010058;
		public static final int pinned_item=0x7f01005a;
		public static final int pinned_item_array=0x7f01005b;
		public static final int clipPadding=0x7f01005c;
		public static final int footerColor=0x7f01005d;
		public static final int footerLineHeight=0x7f01005e;
		public static final int footerIndicatorStyle=0x7f01005f;
		public static final int footerIndicatorHeight=0x7f010060;
		public static final int footerIndicatorUnderlinePadding=0x7f010061;
		public static final int footerPadding=0x7f010062;
		public static final int linePosition=0x7f010063;
		public static final int selectedBold=0x7f010064;
		public static final int titlePadding=0x7f010065;
		public static final int topPadding=0x7f010066;
		public static final int fades=0x7f010067;
		public static final int fadeDelay=0x7f010068;
		public static final int fadeLength=0x7f010069;
		public static final int veryical_animationDuration=0x7f01006a;
		public static final int veryical_spacing=0x7f01006b;
		public static final int veryical_unselectedAlpha=0x7f01006c;
		public static final int vpiCirclePageIndicatorStyle=0x7f01006d;
		public static final int vpiIconPageIndicatorStyle=0x7f01006e;
		public static final int vpiLinePageIndicatorStyle=0x7f01006f;
		public static final int vpiUnderlinePageIndicatorStyle=0x7f010072;
		public static final int vpiTitlePageIndicatorStyle=0x7f010070;
		public static final int vpiTabPageIndicatorStyle=0x7f010071;
		/**
		 * bm 宽度
		 */
		public static final int bmWidth=0x7f010056;
		public static final int bmHeight=0x7f010057;
		public static final int autoStart=0x7f01004f;
	}
	public static final class color {
		public static final int action_sheet_button_blue=0x7f090000;
		public static final int action_sheet_button_red=0x7f090001;
		/**
		 * 活动背景色
		 */
		public static final int activity_bg=0x7f090002;
		public static final int album_list_item_pressed_color=0x7f090003;
		/**
		 * 黑色
		 */
		public static final int black_color=0x7f090004;
		public static final int black_half_color=0x7f090005;
		/**
		 * 蓝色
		 */
		public static final int blue=0x7f090006;
		public static final int btn_disable=0x7f090007;
		/**
		 * 按钮默认背景色
		 */
		public static final int btn_normal=0x7f090008;
		/**
		 * 按钮点击背景色
		 */
		public static final int btn_press_color=0x7f090009;
		public static final int btn_pressed=0x7f09000a;
		/**
		 * 按钮未点击背景色
		 */
		public static final int btn_unpress_color=0x7f09000b;
		/**
		 * 卡片链接默认背景色
		 */
		public static final int card_item_normal=0x7f09000c;
		/**
		 * 卡片链接点击背景色
		 */
		public static final int card_item_pressed=0x7f09000d;
		public static final int colorC1=0x7f09000e;
		public static final int colorC10=0x7f09000f;
		public static final int colorC11=0x7f090010;
		public static final int colorC11T2=0x7f090011;
		public static final int colorC1T2=0x7f090012;
		public static final int colorC1T3=0x7f090013;
		public static final int colorC2=0x7f090014;
		/**
		 * 灰色
		 */
		public static final int colorC3=0x7f090015;
		public static final int colorC3T1=0x7f090016;
		public static final int colorC3T2=0x7f090017;
		public static final int colorC3T3=0x7f090018;
		public static final int colorC3T4=0x7f090019;
		public static final int colorC4=0x7f09001a;
		public static final int colorC4T1=0x7f09001b;
		public static final int colorC4T2=0x7f09001c;
		public static final int colorC5=0x7f09001d;
		public static final int colorC5T1=0x7f09001e;
		public static final int colorC5T2=0x7f09001f;
		public static final int colorC5T3=0x7f090020;
		public static final int colorC6=0x7f090021;
		public static final int colorC6T1=0x7f090022;
		public static final int colorC6T2=0x7f090023;
		public static final int colorC6T3=0x7f090024;
		public static final int colorC7=0x7f090025;
		public static final int colorC7T2=0x7f090026;
		public static final int colorC8=0x7f090027;
		public static final int colorC9=0x7f090028;
		public static final int colorLine=0x7f090029;
		public static final int colorLineBg=0x7f09002a;
		public static final int colorLineBgT2=0x7f09002b;
		public static final int colorLineT2=0x7f09002c;
		public static final int colorzhuazhua=0x7f09002d;
		public static final int default_circle_indicator_fill_color=0x7f09002e;
		public static final int default_circle_indicator_page_color=0x7f09002f;
		public static final int default_circle_indicator_stroke_color=0x7f090030;
		public static final int default_line_indicator_selected_color=0x7f090031;
		public static final int default_line_indicator_unselected_color=0x7f090032;
		public static final int default_title_indicator_footer_color=0x7f090033;
		public static final int default_title_indicator_selected_color=0x7f090034;
		public static final int default_title_indicator_text_color=0x7f090035;
		public static final int default_underline_indicator_selected_color=0x7f090036;
		public static final int dialog_bg=0x7f090037;
		public static final int dialog_button_color=0x7f090038;
		public static final int dialog_conversation_line_color=0x7f090039;
		public static final int dialog_msg_color=0x7f09003a;
		public static final int dialog_text_color=0x7f09003b;
		public static final int divider_color=0x7f09003c;
		public static final int green=0x7f09003d;
		public static final int grey=0x7f09003e;
		public static final int guide_0=0x7f09003f;
		public static final int guide_1=0x7f090040;
		public static final int guide_2=0x7f090041;
		public static final int guide_3=0x7f090042;
		public static final int horizontal_divider=0x7f090043;
		public static final int horizontal_vertical=0x7f090044;
		/**
		 * 彩橙色
		 */
		public static final int orange=0x7f090045;
		public static final int qqColor=0x7f090046;
		public static final int qqColorT2=0x7f090047;
		public static final int rc_bg_highlight=0x7f090048;
		/**
		 * 聊天工具条背景色
		 */
		public static final int rc_bg_toolbar=0x7f090049;
		public static final int rc_bottom_toolbar_bg=0x7f09004a;
		public static final int rc_btn_submit=0x7f09004b;
		public static final int rc_item_conversation_recevier_color=0x7f09004c;
		public static final int rc_item_conversation_send_color=0x7f09004d;
		public static final int rc_list_item_hover_color=0x7f09004e;
		/**
		 * 列表项置顶背景色
		 */
		public static final int rc_list_item_istop_bg_color=0x7f09004f;
		/**
		 * 列表项默认背景色
		 */
		public static final int rc_list_item_normal_color=0x7f090050;
		/**
		 * 会话页面底部输入栏控制按钮默认背景
		 */
		public static final int rc_message_bar_control_color=0x7f090051;
		/**
		 * 会话页面底部输入栏编辑框默认背景
		 */
		public static final int rc_message_bar_edit_color=0x7f090052;
		public static final int rc_rich_add_bg_color=0x7f090053;
		public static final int rc_rich_image_bg_color=0x7f090054;
		public static final int rc_rich_location_bg_color=0x7f090055;
		public static final int rc_rich_take_photo_bg_color=0x7f090056;
		public static final int rc_rich_voice_bg_color=0x7f090057;
		/**
		 * 普通文字默认颜色
		 */
		public static final int rc_text_color_primary=0x7f090058;
		public static final int rc_text_color_primary_inverse=0x7f090059;
		/**
		 * 次要文字颜色 如列表内容
		 */
		public static final int rc_text_color_secondary=0x7f09005a;
		public static final int rc_text_color_secondary_inverse=0x7f09005b;
		/**
		 * 文字禁用状态颜色，如输入框提示文字
		 */
		public static final int rc_text_color_select_btn_disable=0x7f09005c;
		/**
		 * 辅助文字颜色 如列表时间
		 */
		public static final int rc_text_color_tertiary=0x7f09005d;
		public static final int rc_text_color_tertiary_inverse=0x7f09005e;
		/**
		 * 警告文字默认颜色
		 */
		public static final int rc_text_color_warning=0x7f09005f;
		public static final int rc_title_bg=0x7f090060;
		public static final int red=0x7f090061;
		public static final int service_beauty=0x7f090062;
		public static final int service_beauty_pressed=0x7f090063;
		public static final int service_duanjia=0x7f090064;
		public static final int service_duanjia_pressed=0x7f090065;
		public static final int service_ganhuo=0x7f090066;
		public static final int service_ganhuo_pressed=0x7f090067;
		public static final int service_jieya=0x7f090068;
		public static final int service_jieya_pressed=0x7f090069;
		public static final int service_more=0x7f09006a;
		public static final int service_more_pressed=0x7f09006b;
		public static final int service_quchong=0x7f09006c;
		public static final int service_quchong_pressed=0x7f09006d;
		public static final int service_spa=0x7f09006e;
		public static final int service_spa_pressed=0x7f09006f;
		public static final int service_tour=0x7f090070;
		public static final int service_tour_pressed=0x7f090071;
		public static final int service_wenda=0x7f090072;
		public static final int service_wenda_pressed=0x7f090073;
		public static final int tab_publish_color=0x7f090074;
		public static final int top_panel_bg=0x7f090075;
		public static final int transparent=0x7f090076;
		public static final int wechatColor=0x7f090077;
		public static final int wechatColorT2=0x7f090078;
		public static final int weiboColor=0x7f090079;
		public static final int weiboColorT2=0x7f09007a;
		/**
		 * 白色
		 */
		public static final int white_color=0x7f09007b;
		public static final int yellow=0x7f09007c;
		public static final int lsq_actionsheet_boutton_bg=0x7f09007d;
		public static final int lsq_actionsheet_boutton_bg_selected=0x7f09007e;
		public static final int lsq_actionsheet_mask_bg=0x7f09007f;
		public static final int lsq_actionsheet_text_color=0x7f090080;
		public static final int lsq_actionsheet_text_stress=0x7f090081;
		public static final int lsq_actionsheet_title_color=0x7f090082;
		public static final int lsq_alpha_black_66=0x7f090083;
		public static final int lsq_alpha_black_80=0x7f090084;
		public static final int lsq_alpha_black_B4=0x7f090085;
		public static final int lsq_alpha_black_CO=0x7f090086;
		public static final int lsq_backgroud_default=0x7f090087;
		public static final int lsq_backgroud_default_cell=0x7f090088;
		public static final int lsq_backgroud_default_header=0x7f090089;
		public static final int lsq_backgroud_edit_bar=0x7f09008a;
		public static final int lsq_color_black=0x7f09008b;
		public static final int lsq_color_gray=0x7f09008c;
		public static final int lsq_color_orange=0x7f09008d;
		public static final int lsq_color_red=0x7f09008e;
		public static final int lsq_color_transparent=0x7f09008f;
		public static final int lsq_color_white=0x7f090090;
		public static final int lsq_focus_failed=0x7f090091;
		public static final int lsq_focus_normal=0x7f090092;
		public static final int lsq_focus_succeed=0x7f090093;
		public static final int lsq_link_action=0x7f090094;
		public static final int lsq_navigator_bg=0x7f090095;
		public static final int lsq_navigator_button_title=0x7f090096;
		public static final int lsq_navigator_split=0x7f090097;
		public static final int lsq_navigator_title=0x7f090098;
		public static final int lsq_seekbar_drag_color=0x7f090099;
		public static final int lsq_seekbar_view_color=0x7f09009a;
		public static final int lsq_split_alpha=0x7f09009b;
		public static final int lsq_split_bg=0x7f09009c;
		public static final int lsq_split_cell=0x7f09009d;
		public static final int lsq_sticker_title_color=0x7f09009e;
		public static final int lsq_sticker_title_selected_color=0x7f09009f;
		public static final int lsq_text_group_header=0x7f0900a0;
		public static final int add_pet_btn_color=0x7f0900a1;
		public static final int bottombar_btn_color=0x7f0900a2;
		public static final int city_list_item_color=0x7f0900a3;
		public static final int emoji_exchange_color=0x7f0900a4;
		public static final int fail_banner_btn_color=0x7f0900a5;
		public static final int login_titlebar_btn_icon_color=0x7f0900a6;
		public static final int province_list_item_color=0x7f0900a7;
		public static final int rc_list_item_selector=0x7f0900a8;
		public static final int rc_switch_text_selector=0x7f0900a9;
		/**
		 * tab发动态文字颜色
		 */
		public static final int tab_pub_story_color=0x7f0900aa;
		public static final int tab_pub_walkdog_color=0x7f0900ab;
		public static final int titlebar_blue_btn_color=0x7f0900ac;
		public static final int titlebar_btn_color=0x7f0900ad;
		public static final int titlebar_btn_icon_color=0x7f0900ae;
		public static final int titlebar_btn_icon_color_white=0x7f0900af;
	}
	public static final class bool {
		public static final int default_circle_indicator_centered=0x7f080000;
		public static final int default_circle_indicator_snap=0x7f080001;
		public static final int default_line_indicator_centered=0x7f080002;
		public static final int default_title_indicator_selected_bold=0x7f080003;
		public static final int default_underline_indicator_fades=0x7f080004;
	}
	public static final class anim {
		public static final int accelerate_quint=0x7f050000;
		public static final int activity_2_back_in=0x7f050001;
		public static final int activity_2_back_out=0x7f050002;
		public static final int activity_2_enter_in=0x7f050003;
		public static final int activity_2_enter_out=0x7f050004;
		public static final int activity_back=0x7f050005;
		public static final int activity_finish=0x7f050006;
		public static final int activity_new=0x7f050007;
		public static final int activity_out=0x7f050008;
		public static final int count_down_exit=0x7f050009;
		public static final int decelerate_cubic=0x7f05000a;
		public static final int dialog_enter=0x7f05000b;
		public static final int dialog_exit=0x7f05000c;
		public static final int lsq_accelerate_decelerate=0x7f05000d;
		public static final int lsq_accelerate_interpolator=0x7f05000e;
		public static final int lsq_decelerate_interpolator=0x7f05000f;
		public static final int lsq_empty=0x7f050010;
		public static final int lsq_fade_in=0x7f050011;
		public static final int lsq_fade_out=0x7f050012;
		public static final int lsq_flip_left_in=0x7f050013;
		public static final int lsq_flip_left_out=0x7f050014;
		public static final int lsq_flip_right_in=0x7f050015;
		public static final int lsq_flip_right_out=0x7f050016;
		public static final int lsq_pull_in=0x7f050017;
		public static final int lsq_pull_out=0x7f050018;
		public static final int lsq_pull_sub_y_out=0x7f050019;
		public static final int lsq_pull_y_in=0x7f05001a;
		public static final int lsq_pull_y_out=0x7f05001b;
		public static final int lsq_push_bottom_in=0x7f05001c;
		public static final int lsq_push_bottom_out=0x7f05001d;
		public static final int lsq_push_in=0x7f05001e;
		public static final int lsq_push_out=0x7f05001f;
		public static final int lsq_push_sub_y_in=0x7f050020;
		public static final int lsq_push_y_in=0x7f050021;
		public static final int lsq_push_y_out=0x7f050022;
		public static final int lsq_scale_in=0x7f050023;
		public static final int lsq_scale_out=0x7f050024;
		public static final int lsq_throw_right_in=0x7f050025;
		public static final int lsq_throw_right_out=0x7f050026;
		public static final int lsq_turn_back=0x7f050027;
		public static final int lsq_turn_front=0x7f050028;
		public static final int on_screen_hint_enter=0x7f050029;
		public static final int on_screen_hint_exit=0x7f05002a;
		public static final int player_out=0x7f05002b;
		public static final int slide_down=0x7f05002c;
		public static final int slide_in_from_bottom=0x7f05002d;
		public static final int slide_in_from_top=0x7f05002e;
		public static final int slide_in_left=0x7f05002f;
		public static final int slide_in_right=0x7f050030;
		public static final int slide_out_left=0x7f050031;
		public static final int slide_out_right=0x7f050032;
		public static final int slide_out_to_bottom=0x7f050033;
		public static final int slide_out_to_top=0x7f050034;
		public static final int slide_up=0x7f050035;
		public static final int tab_add_rotate_dismiss=0x7f050036;
		public static final int tab_add_rotate_show=0x7f050037;
	}
	public static final class dimen {
		public static final int story_avatar_margin=0x7f0a048b;
		public static final int story_avatar_margin_left=0x7f0a048c;
		public static final int story_avatar_width=0x7f0a048d;
		public static final int story_feeds_image_size1=0x7f0a048e;
		public static final int story_feeds_image_size2=0x7f0a048f;
		public static final int story_feeds_image_size3=0x7f0a0490;
		public static final int story_layout_margin_top=0x7f0a0491;
		public static final int story_pub_image_size=0x7f0a0492;
		public static final int story_top_height=0x7f0a0493;
		public static final int story_top_name_margin_left=0x7f0a0494;
		public static final int story_top_text_height=0x7f0a0495;
		public static final int storyp_avatar_margin_lr=0x7f0a0496;
		public static final int storyp_avatar_width=0x7f0a0497;
		public static final int storyp_buttom_height=0x7f0a0498;
		public static final int storyp_commend_height=0x7f0a0499;
		public static final int storyp_commend_image_margin=0x7f0a049a;
		public static final int storyp_commend_margin_tb=0x7f0a049b;
		public static final int storyp_commend_son_margin=0x7f0a049c;
		public static final int storyp_commend_width=0x7f0a049d;
		public static final int storyp_item_content_matgin_top=0x7f0a049e;
		public static final int storyp_top_height=0x7f0a049f;
		public static final int subject_content_margin_tb=0x7f0a04a0;
		public static final int subject_in_button_height=0x7f0a04a1;
		public static final int subject_in_title_height=0x7f0a04a2;
		public static final int subject_title_height=0x7f0a04a3;
		public static final int text10spF7=0x7f0a04a4;
		public static final int text11spF6=0x7f0a04a5;
		public static final int text12spF5=0x7f0a04a6;
		public static final int text13spF4=0x7f0a04a7;
		public static final int text14spF3=0x7f0a04a8;
		public static final int text16spF2=0x7f0a04a9;
		public static final int text18spF1=0x7f0a04aa;
		public static final int text20sp=0x7f0a04ab;
		public static final int text22sp=0x7f0a04ac;
		public static final int text30sp=0x7f0a04ad;
		public static final int text8spF9=0x7f0a04ae;
		public static final int text9spF8=0x7f0a04af;
		public static final int tip_layout_padding=0x7f0a04b0;
		public static final int titlebar_horizontal_padding=0x7f0a04b1;
		public static final int toast_hover=0x7f0a04b2;
	}
}
