package com.rentadex.lorbelia;

public final class R {
	public static final class styleable {
		/**
		 * Attributes that can be used with a AsyncImageView.
		 * 
		 * @see #AsyncImageView_defDrawable
		 * @see #AsyncImageView_shape
		 */
		public static final int[] AsyncImageView = {
				R.attr.shape, R.attr.defDrawable };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#defDrawable}
		 * attribute's value can be found in the {@link #AsyncImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#AsyncImageView_defDrawable
		 */
		public static final int AsyncImageView_defDrawable = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#shape}
		 * attribute's value can be found in the {@link #AsyncImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#AsyncImageView_shape
		 */
		public static final int AsyncImageView_shape = 0;
		/**
		 * Attributes that can be used with a AutoLink.
		 * 
		 * @see #AutoLink_my_autoLink
		 */
		public static final int[] AutoLink = { R.attr.my_autoLink };
		public static final int AutoLink_my_autoLink = 0;

		/**
		 * Attributes that can be used with a CircleImageView.
		 * 
		 * @see #CircleImageView_border_color
		 * @see #CircleImageView_border_width
		 */
		public static final int[] CircleImageView = { R.attr.border_width,
				R.attr.border_color };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#border_color}
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CircleImageView_border_color
		 */
		public static final int CircleImageView_border_color = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#border_width}
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CircleImageView_border_width
		 */
		public static final int CircleImageView_border_width = 0;

		public static final int[] CirclePageIndicator = { android.R.attr.orientation,
				android.R.attr.background, R.attr.centered_, R.attr.strokeWidth_,
				R.attr.fillColor, R.attr.pageColor, R.attr.radius_, R.attr.snap,
				R.attr.strokeColor };
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered_ = 2;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius_ = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int CirclePageIndicator_strokeWidth_ = 3;

		/**
		 * Attributes that can be used with a CoverFrameLayout.
		 * 
		 * @see #CoverFrameLayout_coverView
		 * @see #CoverFrameLayout_triggerLimit
		 * @see #CoverFrameLayout_triggerView
		 */
		public static final int[] CoverFrameLayout = { R.attr.coverView,
				R.attr.triggerView, R.attr.triggerLimit };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#coverView}
		 * attribute's value can be found in the {@link #CoverFrameLayout} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CoverFrameLayout_coverView
		 */
		public static final int CoverFrameLayout_coverView = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#triggerLimit}
		 * attribute's value can be found in the {@link #CoverFrameLayout} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CoverFrameLayout_triggerLimit
		 */
		public static final int CoverFrameLayout_triggerLimit = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#triggerView}
		 * attribute's value can be found in the {@link #CoverFrameLayout} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CoverFrameLayout_triggerView
		 */
		public static final int CoverFrameLayout_triggerView = 1;

		/**
		 * Attributes that can be used with a CustomShapeImageView.
		 * 
		 * @see #CustomShapeImageView_custom_shape
		 * @see #CustomShapeImageView_svg_raw_resource
		 */
		public static final int[] CustomShapeImageView = { R.attr.custom_shape,
				R.attr.svg_raw_resource };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#custom_shape}
		 * attribute's value can be found in the {@link #CustomShapeImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CustomShapeImageView_custom_shape
		 */
		public static final int CustomShapeImageView_custom_shape = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#svg_raw_resource}
		 * attribute's value can be found in the {@link #CustomShapeImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#CustomShapeImageView_svg_raw_resource
		 */
		public static final int CustomShapeImageView_svg_raw_resource = 1;

		public static final int[] Emojicon = { R.attr.emojiconSize,
				R.attr.emojiconTextStart, R.attr.emojiconTextLength,
				R.attr.emojiconUseSystemDefault };
		public static final int Emojicon_emojiconSize = 0;
		public static final int Emojicon_emojiconTextLength = 2;
		public static final int Emojicon_emojiconTextStart = 1;
		public static final int Emojicon_emojiconUseSystemDefault = 3;

		public static final int[] ExpandableTextView = { R.attr.expanded, R.attr.minLines };
		public static final int ExpandableTextView_expanded = 0;
		public static final int ExpandableTextView_minLines = 1;

		public static final int[] LinePageIndicator = {
				android.R.attr.background, R.attr.centered_,
				R.attr.selectedColor_, R.attr.strokeWidth_, R.attr.unselectedColor_,
				R.attr.lineWidth, R.attr.gapWidth };
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered_ = 1;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_selectedColor_ = 2;
		public static final int LinePageIndicator_strokeWidth_ = 3;
		public static final int LinePageIndicator_unselectedColor_ = 4;

		/**
		 * Attributes that can be used with a OverlapImageView.
		 * 
		 * @see #OverlapImageView_circle_image
		 * @see #OverlapImageView_hexagonal_image
		 * @see #OverlapImageView_circle_width
		 */
		public static final int[] OverlapImageView = { R.attr.circle_image,
				R.attr.hexagonal_image, R.attr.circle_width };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#circle_image}
		 * attribute's value can be found in the {@link #OverlapImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#OverlapImageView_circle_image
		 */
		public static final int OverlapImageView_circle_image = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#circle_width}
		 * attribute's value can be found in the {@link #OverlapImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#OverlapImageView_circle_width
		 */
		public static final int OverlapImageView_circle_width = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#hexagonal_image}
		 * attribute's value can be found in the {@link #OverlapImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#OverlapImageView_hexagonal_image
		 */
		public static final int OverlapImageView_hexagonal_image = 1;

		public static final int[] PagerSlidingTabStrip = { R.attr.pstsIndicatorColor,
				R.attr.pstsUnderlineColor, R.attr.pstsDividerColor, R.attr.pstsIndicatorHeight,
				R.attr.pstsUnderlineHeight, R.attr.pstsDividerPadding,
				R.attr.pstsTabPaddingLeftRight, R.attr.pstsScrollOffset,
				R.attr.pstsTabBackground, R.attr.pstsShouldExpand,
				R.attr.pstsTextAllCaps };
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;

		/**
		 * Attributes that can be used with a PullLayout.
		 * 
		 * @see #PullLayout_pull_limit
		 * @see #PullLayout_hold_adjust_type
		 * @see #PullLayout_support_over
		 */
		public static final int[] PullLayout = { R.attr.pull_limit,
				R.attr.support_over, R.attr.hold_adjust_type };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#hold_adjust_type}
		 * attribute's value can be found in the {@link #PullLayout} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullLayout_hold_adjust_type
		 */
		public static final int PullLayout_hold_adjust_type = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#pull_limit}
		 * attribute's value can be found in the {@link #PullLayout} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullLayout_pull_limit
		 */
		public static final int PullLayout_pull_limit = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#support_over}
		 * attribute's value can be found in the {@link #PullLayout} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullLayout_support_over
		 */
		public static final int PullLayout_support_over = 1;

		/**
		 * Attributes that can be used with a PullToRefresh.
		 * 
		 * @see #PullToRefresh_ptrAdapterViewBackground
		 * @see #PullToRefresh_ptrAnimationStyle
		 * @see #PullToRefresh_ptrDrawable
		 * @see #PullToRefresh_ptrDrawableBottom
		 * @see #PullToRefresh_ptrDrawableEnd
		 * @see #PullToRefresh_ptrDrawableStart
		 * @see #PullToRefresh_ptrDrawableTop
		 * @see #PullToRefresh_ptrHeaderBackground
		 * @see #PullToRefresh_ptrHeaderSubTextColor
		 * @see #PullToRefresh_ptrHeaderTextAppearance
		 * @see #PullToRefresh_ptrHeaderTextColor
		 * @see #PullToRefresh_ptrListViewExtrasEnabled
		 * @see #PullToRefresh_ptrMode
		 * @see #PullToRefresh_ptrOverScroll
		 * @see #PullToRefresh_ptrRefreshableViewBackground
		 * @see #PullToRefresh_ptrRotateDrawableWhilePulling
		 * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		 * @see #PullToRefresh_ptrShowIndicator
		 * @see #PullToRefresh_ptrSubHeaderTextAppearance
		 */
		public static final int[] PullToRefresh = { R.attr.ptrRefreshableViewBackground,
				R.attr.ptrHeaderBackground, R.attr.ptrHeaderTextColor,
				R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator,
				R.attr.ptrDrawable, R.attr.ptrDrawableStart, R.attr.ptrDrawableEnd,
				R.attr.ptrOverScroll, R.attr.ptrHeaderTextAppearance,
				R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle,
				R.attr.ptrScrollingWhileRefreshingEnabled,
				R.attr.ptrListViewExtrasEnabled, R.attr.ptrRotateDrawableWhilePulling,
				R.attr.ptrAdapterViewBackground, R.attr.ptrDrawableTop,
				R.attr.ptrDrawableBottom };
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		/**
		 * Attributes that can be used with a PullToZoomView.
		 * 
		 * @see #PullToZoomView_headerView
		 * @see #PullToZoomView_contentView
		 * @see #PullToZoomView_zoomView
		 * @see #PullToZoomView_isHeaderParallax
		 */
		public static final int[] PullToZoomView = { R.attr.headerView, R.attr.contentView,
				R.attr.zoomView, R.attr.isHeaderParallax };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#zoomView}
		 * attribute's value can be found in the {@link #PullToZoomView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullToZoomView_zoomView
		 */
		public static final int PullToZoomView_zoomView = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#headerView}
		 * attribute's value can be found in the {@link #PullToZoomView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullToZoomView_headerView
		 */
		public static final int PullToZoomView_headerView = 0;

		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#contentView}
		 * attribute's value can be found in the {@link #PullToZoomView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullToZoomView_contentView
		 */
		public static final int PullToZoomView_contentView = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#isHeaderParallax}
		 * attribute's value can be found in the {@link #PullToZoomView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#PullToZoomView_isHeaderParallax
		 */
		public static final int PullToZoomView_isHeaderParallax = 3;

		/**
		 * Attributes that can be used with a RatioImageView.
		 * 
		 * @see #RatioImageView_ratio
		 */
		public static final int[] RatioImageView = { R.attr.ratio };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#ratio} attribute's
		 * value can be found in the {@link #RatioImageView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#RatioImageView_ratio
		 */
		public static final int RatioImageView_ratio = 0;

		/**
		 * Attributes that can be used with a ScannerView.
		 * 
		 * @see #ScannerView_viewFinder
		 * @see #ScannerView_viewFinder_gravity
		 * @see #ScannerView_viewFinder_width
		 * @see #ScannerView_viewFinder_height
		 * @see #ScannerView_viewFinder_top
		 * @see #ScannerView_viewFinder_bottom
		 * @see #ScannerView_viewFinder_left
		 * @see #ScannerView_viewFinder_right
		 * @see #ScannerView_autoStart
		 */
		public static final int[] ScannerView = { R.attr.viewFinder, R.attr.viewFinder_gravity,
				R.attr.viewFinder_width, R.attr.viewFinder_height, R.attr.viewFinder_top,
				R.attr.viewFinder_bottom, R.attr.viewFinder_left, R.attr.viewFinder_right,
				R.attr.autoStart };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#autoStart}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_autoStart
		 */
		public static final int ScannerView_autoStart = 8;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder
		 */
		public static final int ScannerView_viewFinder = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_bottom}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_bottom
		 */
		public static final int ScannerView_viewFinder_bottom = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_gravity}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_gravity
		 */
		public static final int ScannerView_viewFinder_gravity = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_height}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_height
		 */
		public static final int ScannerView_viewFinder_height = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_left}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_left
		 */
		public static final int ScannerView_viewFinder_left = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_right}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_right
		 */
		public static final int ScannerView_viewFinder_right = 7;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_top}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_top
		 */
		public static final int ScannerView_viewFinder_top = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#viewFinder_width}
		 * attribute's value can be found in the {@link #ScannerView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#ScannerView_viewFinder_width
		 */
		public static final int ScannerView_viewFinder_width = 2;

		public static final int[] SlipButton = { R.attr.slipButtonBG, R.attr.slipButtonOff,
				R.attr.slipButtonOn };
		public static final int SlipButton_slipButtonBG = 0;
		public static final int SlipButton_slipButtonOff = 1;
		public static final int SlipButton_slipButtonOn = 2;

		/**
		 * Attributes that can be used with a StickyListHeadersListView.
		 * 
		 * @see #StickyListHeadersListView_android_cacheColorHint
		 * @see #StickyListHeadersListView_android_choiceMode
		 * @see #StickyListHeadersListView_android_clipToPadding
		 * @see #StickyListHeadersListView_android_divider
		 * @see #StickyListHeadersListView_android_dividerHeight
		 * @see #StickyListHeadersListView_android_drawSelectorOnTop
		 * @see #StickyListHeadersListView_android_fadingEdgeLength
		 * @see #StickyListHeadersListView_android_fastScrollAlwaysVisible
		 * @see #StickyListHeadersListView_android_fastScrollEnabled
		 * @see #StickyListHeadersListView_android_listSelector
		 * @see #StickyListHeadersListView_android_overScrollMode
		 * @see #StickyListHeadersListView_android_padding
		 * @see #StickyListHeadersListView_android_paddingBottom
		 * @see #StickyListHeadersListView_android_paddingLeft
		 * @see #StickyListHeadersListView_android_paddingRight
		 * @see #StickyListHeadersListView_android_paddingTop
		 * @see #StickyListHeadersListView_android_requiresFadingEdge
		 * @see #StickyListHeadersListView_android_scrollbarStyle
		 * @see #StickyListHeadersListView_android_scrollbars
		 * @see #StickyListHeadersListView_android_scrollingCache
		 * @see #StickyListHeadersListView_android_stackFromBottom
		 * @see #StickyListHeadersListView_android_transcriptMode
		 * @see #StickyListHeadersListView_hasStickyHeaders
		 * @see #StickyListHeadersListView_isDrawingListUnderStickyHeader
		 * @see #StickyListHeadersListView_stickyListHeadersListViewStyle
		 */
		public static final int[] StickyListHeadersListView = { android.R.attr.scrollbarStyle,
				android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
				android.R.attr.paddingRight, android.R.attr.paddingBottom,
				android.R.attr.scrollbars, android.R.attr.fadingEdgeLength,
				android.R.attr.clipToPadding, android.R.attr.listSelector,
				android.R.attr.drawSelectorOnTop, android.R.attr.stackFromBottom,
				android.R.attr.scrollingCache, android.R.attr.transcriptMode,
				android.R.attr.cacheColorHint, android.R.attr.divider,
				android.R.attr.dividerHeight, android.R.attr.choiceMode,
				android.R.attr.fastScrollEnabled, android.R.attr.overScrollMode,
				android.R.attr.fastScrollAlwaysVisible, android.R.attr.requiresFadingEdge,
				R.attr.stickyListHeadersListViewStyle, R.attr.hasStickyHeaders,
				R.attr.isDrawingListUnderStickyHeader };
		public static final int StickyListHeadersListView_android_cacheColorHint = 14;
		public static final int StickyListHeadersListView_android_choiceMode = 17;
		public static final int StickyListHeadersListView_android_clipToPadding = 8;
		public static final int StickyListHeadersListView_android_divider = 15;
		public static final int StickyListHeadersListView_android_dividerHeight = 16;
		public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
		public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
		public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
		public static final int StickyListHeadersListView_android_fastScrollEnabled = 18;
		public static final int StickyListHeadersListView_android_listSelector = 9;
		public static final int StickyListHeadersListView_android_overScrollMode = 19;
		public static final int StickyListHeadersListView_android_padding = 1;
		public static final int StickyListHeadersListView_android_paddingBottom = 5;
		public static final int StickyListHeadersListView_android_paddingLeft = 2;
		public static final int StickyListHeadersListView_android_paddingRight = 4;
		public static final int StickyListHeadersListView_android_paddingTop = 3;
		public static final int StickyListHeadersListView_android_requiresFadingEdge = 21;
		public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
		public static final int StickyListHeadersListView_android_scrollbars = 6;
		public static final int StickyListHeadersListView_android_scrollingCache = 12;
		public static final int StickyListHeadersListView_android_stackFromBottom = 11;
		public static final int StickyListHeadersListView_android_transcriptMode = 13;
		public static final int StickyListHeadersListView_hasStickyHeaders = 23;
		public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 24;

		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.rentadex.lorbelia.R.attr#stickyListHeadersListViewStyle}
		 * attribute's value can be found in the {@link #StickyListHeadersListView} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#StickyListHeadersListView_stickyListHeadersListViewStyle
		 */
		public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 22;

		/**
		 * Attributes that can be used with a SwitchGroup.
		 * 
		 * @see #SwitchGroup_orientation
		 * @see #SwitchGroup_pinned_item
		 * @see #SwitchGroup_pinned_item_array
		 * @see #SwitchGroup_pinned_view
		 */
		public static final int[] SwitchGroup = { R.attr.orientation, R.attr.pinned_view,
				R.attr.pinned_item, R.attr.pinned_item_array };
		public static final int SwitchGroup_orientation = 0;

		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#pinned_item}
		 * attribute's value can be found in the {@link #SwitchGroup} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#SwitchGroup_pinned_item
		 */
		public static final int SwitchGroup_pinned_item = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#pinned_item_array}
		 * attribute's value can be found in the {@link #SwitchGroup} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#SwitchGroup_pinned_item_array
		 */
		public static final int SwitchGroup_pinned_item_array = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.rentadex.lorbelia.R.attr#pinned_view}
		 * attribute's value can be found in the {@link #SwitchGroup} array.
		 * 
		 * @attr ref com.rentadex.lorbelia.R.styleable#SwitchGroup_pinned_view
		 */
		public static final int SwitchGroup_pinned_view = 1;

		public static final int[] SwitchButton = { R.attr.bmWidth, R.attr.bmHeight };
		public static final int SwitchButton_bmHeight = 1;
		public static final int SwitchButton_bmWidth = 0;

		public static final int[] TitlePageIndicator = { android.R.attr.textSize,
				android.R.attr.textColor, android.R.attr.background,
				R.attr.selectedColor_, R.attr.clipPadding, R.attr.footerColor,
				R.attr.footerLineHeight, R.attr.footerIndicatorStyle,
				R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding,
				R.attr.footerPadding, R.attr.linePosition, R.attr.selectedBold,
				R.attr.titlePadding, R.attr.topPadding };
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_selectedColor_ = 3;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = { android.R.attr.background,
				R.attr.selectedColor_, R.attr.fades, R.attr.fadeDelay, R.attr.fadeLength };
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_selectedColor_ = 1;

		public static final int[] Vertical_AbsSpinner = { R.attr.vertical_entries };
		public static final int Vertical_AbsSpinner_vertical_entries = 0;

		public static final int[] Vertical_Gallery = { R.attr.vertical_gravity,
				R.attr.veryical_animationDuration, R.attr.veryical_spacing,
				R.attr.veryical_unselectedAlpha };
		public static final int Vertical_Gallery_veryical_animationDuration = 1;
		public static final int Vertical_Gallery_veryical_spacing = 2;
		public static final int Vertical_Gallery_veryical_unselectedAlpha = 3;

		public static final int Vertical_Gallery_vertical_gravity = 0;
		public static final int[] ViewPagerIndicator = { R.attr.vpiCirclePageIndicatorStyle,
				R.attr.vpiIconPageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle,
				R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle,
				R.attr.vpiUnderlinePageIndicatorStyle };
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	};
	public static final class style {
		public static final int AppBaseTheme = 0x7f0e0000;
		public static final int Birth_Sheet_Divider = 0x7f0e0001;
		public static final int BottomBar_tabText = 0x7f0e0002;
		public static final int BottomBar_tabText_Icon = 0x7f0e0003;
		public static final int BottomBar_tabText_Icon_Add = 0x7f0e0004;
		public static final int BottomBar_tabText_Icon_Add_content = 0x7f0e0005;
		public static final int Chat_List = 0x7f0e0006;
		public static final int Comment_List = 0x7f0e0007;
		public static final int Comment_List_Empty = 0x7f0e0008;
		public static final int Comment_List_Footer = 0x7f0e0009;
		public static final int Comment_List_Item = 0x7f0e000a;
		public static final int Comment_List_Item_Text = 0x7f0e000b;
		public static final int Comment_List_Item_Text_Content = 0x7f0e000c;
		public static final int Comment_List_Item_Text_Time = 0x7f0e000d;
		public static final int Comment_List_Item_Text_Title = 0x7f0e000e;
		public static final int Common_Dialog = 0x7f0e000f;
		public static final int Common_card = 0x7f0e0010;
		public static final int Common_cardItem_Bottom = 0x7f0e0011;
		public static final int Common_cardItem_Bottom_Custom = 0x7f0e0012;
		public static final int Common_cardItem_Middle = 0x7f0e0013;
		public static final int Common_cardItem_Middle_l = 0x7f0e0014;
		public static final int Common_cardItem_Sig = 0x7f0e0015;
		public static final int Common_cardItem_Top = 0x7f0e0016;
		public static final int Common_cardItem_Top_large = 0x7f0e0017;
		public static final int Common_cardItem_Top_middle = 0x7f0e0018;
		public static final int Common_cardItem_rightArrow = 0x7f0e0019;
		public static final int Common_cardItem_rightArrow2 = 0x7f0e001a;
		public static final int Common_card_Divider = 0x7f0e001b;
		public static final int Common_card_Edit = 0x7f0e001c;
		public static final int Common_card_Edit_Signature = 0x7f0e001d;
		public static final int Common_card_Image = 0x7f0e001e;
		public static final int Common_card_Image_story = 0x7f0e001f;
		public static final int Common_card_Item = 0x7f0e0020;
		public static final int Common_card_Item_Hor = 0x7f0e0021;
		public static final int Common_card_Item_Hor_H = 0x7f0e0022;
		public static final int Common_card_Major_text = 0x7f0e0023;
		public static final int Common_card_Minor_text = 0x7f0e0024;
		public static final int CustomListView = 0x7f0e0025;
		public static final int CustomTitle = 0x7f0e0026;
		public static final int DialogWindowContent = 0x7f0e0027;
		public static final int DialogWindowTitle = 0x7f0e0028;
		public static final int Fail_Banner_Btn_Icon = 0x7f0e0029;
		public static final int Fail_Banner_Btn_Text = 0x7f0e002a;
		public static final int Fans_List = 0x7f0e002b;
		public static final int Gallery_Bottom_Btn_Left = 0x7f0e002c;
		public static final int Gender_Label_Icon_femail = 0x7f0e002d;
		public static final int Gender_Label_Icon_mail = 0x7f0e002e;
		public static final int LL_Gender_Label_Icon_femail = 0x7f0e002f;
		public static final int LL_Gender_Label_Icon_mail = 0x7f0e0030;
		public static final int LL_List = 0x7f0e0031;
		public static final int Login_TitleBar_textBtn_Icon = 0x7f0e0032;
		public static final int Login_hint_text_red = 0x7f0e0033;
		public static final int Login_hollow_btn_blue = 0x7f0e0034;
		public static final int Login_input_edit = 0x7f0e0035;
		public static final int Login_solid_btn_blue = 0x7f0e0036;
		public static final int Login_solid_btn_white = 0x7f0e0037;
		public static final int Login_textBtn_Icon = 0x7f0e0038;
		public static final int MenuDialogAnimation = 0x7f0e0039;
		public static final int MenuDialogStyle = 0x7f0e003a;
		public static final int Msg_List = 0x7f0e003b;
		public static final int Msg_List_Item = 0x7f0e003c;
		public static final int Msg_List_Item2 = 0x7f0e003d;
		public static final int Msg_List_Item_Icon = 0x7f0e003e;
		public static final int Msg_List_Item_Icon_Font = 0x7f0e003f;
		public static final int Msg_List_Item_Summary = 0x7f0e0040;
		public static final int Msg_List_Item_Time = 0x7f0e0041;
		public static final int Msg_List_Item_Title = 0x7f0e0042;
		public static final int Msg_List_Item_Title_Icon = 0x7f0e0043;
		public static final int Nearby_List = 0x7f0e0044;
		public static final int Nearby_List_Gender_Label_femail = 0x7f0e0045;
		public static final int Nearby_List_Gender_Label_mail = 0x7f0e0046;
		public static final int Nearby_List_Item_Walk_Dog_Title = 0x7f0e0047;
		public static final int Nearby_List_Item_Walk_Dog_Title_Label = 0x7f0e0048;
		public static final int Nearby_List_Item_Walk_Dog_Title_Summary = 0x7f0e0049;
		public static final int Nearby_List_Pet_Photo = 0x7f0e004a;
		public static final int Nearby_List_Pet_Photo_Container = 0x7f0e004b;
		public static final int Nearby_List_Pet_Photo_New = 0x7f0e004c;
		public static final int Nearby_List_Time_Distance = 0x7f0e004d;
		public static final int Nearby_List_User_Pet_Photo = 0x7f0e004e;
		public static final int Nearby_List_item_Content = 0x7f0e004f;
		public static final int Nearby_List_item_Content2 = 0x7f0e0050;
		public static final int Nearby_List_item_Summary = 0x7f0e0051;
		public static final int Nearby_List_item_Title = 0x7f0e0052;
		public static final int Nearby_Section_Header_Image = 0x7f0e0053;
		public static final int Nearby_Section_Header_Item = 0x7f0e0054;
		public static final int New_Common_cardItem_Middle = 0x7f0e0055;
		public static final int New_Common_cardItem_Top = 0x7f0e0056;
		public static final int New_Common_cardItem_Top_Pets = 0x7f0e0057;
		public static final int New_Common_cardItem_Top_large = 0x7f0e0058;
		public static final int New_Common_cardItem_Top_small = 0x7f0e0059;
		public static final int New_Common_card_Divider = 0x7f0e005a;
		public static final int New_Common_card_Icon = 0x7f0e005b;
		public static final int New_Common_card_Image = 0x7f0e005c;
		public static final int New_Common_card_Major_text = 0x7f0e005d;
		public static final int New_Common_card_Text = 0x7f0e005e;
		public static final int New_Common_card_Text_Base = 0x7f0e005f;
		public static final int New_Common_card_Text_Number = 0x7f0e0060;
		public static final int Notification_List = 0x7f0e0061;
		public static final int Notification_List_Item = 0x7f0e0062;
		public static final int Notification_List_Item_Btn_Label = 0x7f0e0063;
		public static final int Notification_List_Item_Btn_Layout = 0x7f0e0064;
		public static final int Notification_List_Item_Btn_Text = 0x7f0e0065;
		public static final int Notification_List_Item_Content = 0x7f0e0066;
		public static final int Notification_List_Item_Divider = 0x7f0e0067;
		public static final int Notification_List_Item_Image_Text = 0x7f0e0068;
		public static final int Notification_List_Item_Text_Btn = 0x7f0e0069;
		public static final int Notification_List_Item_Time = 0x7f0e006a;
		public static final int Notification_List_Item_Time_Label = 0x7f0e006b;
		public static final int Notification_List_Item_Title = 0x7f0e006c;
		public static final int Pet_Category_Name = 0x7f0e006d;
		public static final int Pet_Item = 0x7f0e006e;
		public static final int Photo_List = 0x7f0e006f;
		public static final int Push_Dot_Flag = 0x7f0e0070;
		public static final int Push_Dot_Flag_Story = 0x7f0e0071;
		public static final int Push_New_Flag = 0x7f0e0072;
		public static final int RcDialog = 0x7f0e0073;
		public static final int RcTheme = 0x7f0e0074;
		public static final int RcTheme_ActionBar = 0x7f0e0075;
		public static final int RcTheme_ActionBar_Back = 0x7f0e0076;
		public static final int RcTheme_ActionBar_Button = 0x7f0e0077;
		public static final int RcTheme_ActionBar_Logo = 0x7f0e0078;
		public static final int RcTheme_ActionBar_Title = 0x7f0e0079;
		public static final int RcTheme_Setting = 0x7f0e007a;
		public static final int RcTheme_Setting_HighLight = 0x7f0e007b;
		public static final int RcTheme_Setting_Submit = 0x7f0e007c;
		public static final int RcTheme_Toolbar = 0x7f0e007d;
		public static final int Recommend_Check = 0x7f0e007e;
		public static final int Recommend_List = 0x7f0e007f;
		public static final int Service_Item = 0x7f0e0080;
		public static final int Story2_List = 0x7f0e0081;
		public static final int Story_List = 0x7f0e0082;
		public static final int Tab_Publish_Story_Icon = 0x7f0e0083;
		public static final int Tab_Publish_Story_Text = 0x7f0e0084;
		public static final int Tab_Publish_Walkdog_Icon = 0x7f0e0085;
		public static final int Tab_Publish_Walkdog_Text = 0x7f0e0086;
		public static final int TextBigDark = 0x7f0e0087;
		public static final int Theme_UMDialog = 0x7f0e0088;
		public static final int TitleBar_textBtn = 0x7f0e0089;
		public static final int TitleBar_textBtn_Blue_Icon = 0x7f0e008a;
		public static final int TitleBar_textBtn_Icon = 0x7f0e008b;
		public static final int TitleBar_title = 0x7f0e008c;
		public static final int TransparentWithoutTitle = 0x7f0e008d;
		public static final int User_Info_Edit = 0x7f0e008e;
		public static final int User_Info_Item_Minor_sig_text = 0x7f0e008f;
		public static final int User_Info_Item_Minor_text = 0x7f0e0090;
		public static final int User_Info_Item_Minor_text_l = 0x7f0e0091;
		public static final int User_solid_btn_blue = 0x7f0e0092;
		public static final int Walking_Dog_List = 0x7f0e0093;
		public static final int Walking_Dog_List_Item_Summary = 0x7f0e0094;
		public static final int Walking_Dog_List_item_Title = 0x7f0e0095;
		public static final int actAnimation = 0x7f0e0096;
		public static final int action_sheet_btn_style = 0x7f0e0097;
		public static final int action_sheet_content_style = 0x7f0e0098;
		public static final int action_sheet_layout_style = 0x7f0e0099;
		public static final int birth_sheet_layout_style = 0x7f0e009a;
		public static final int dialog_btn = 0x7f0e009b;
		public static final int dialog_tran = 0x7f0e009c;
		public static final int dialog_untran = 0x7f0e009d;
		public static final int gallery_Transparent = 0x7f0e009e;
		public static final int gallery_noAnimation = 0x7f0e009f;
		public static final int hint_text_red = 0x7f0e00a0;
		public static final int hollow_btn_blue = 0x7f0e00a1;
		public static final int input_edit = 0x7f0e00a2;
		public static final int solid_btn_blue = 0x7f0e00a3;
		public static final int solid_btn_white = 0x7f0e00a4;
		public static final int toast_rootlayout = 0x7f0e00a5;
		public static final int toast_text = 0x7f0e00a6;
		public static final int lsq_actionsheetButton = 0x7f0e00a7;
		public static final int lsq_badgeView = 0x7f0e00a8;
		public static final int lsq_dotView = 0x7f0e00a9;
		public static final int lsq_edit_entryOptionButton = 0x7f0e00aa;
		public static final int lsq_lineText = 0x7f0e00ab;
		public static final int lsq_lineTextShadow = 0x7f0e00ac;
		public static final int lsq_listSplitView = 0x7f0e00ad;
		public static final int lsq_listView = 0x7f0e00ae;
		public static final int lsq_sdkBaseTheme = 0x7f0e00af;
		public static final int lsq_sdkTheme = 0x7f0e00b0;
		public static final int lsq_split = 0x7f0e00b1;
		public static final int lsq_textShadow = 0x7f0e00b2;
	}
	public static final class string {
		public static final int about_email = 0x7f0d0000;
		public static final int about_qq = 0x7f0d0001;
		public static final int about_title = 0x7f0d0002;
		public static final int about_version = 0x7f0d0003;
		public static final int add_pet = 0x7f0d0004;
		public static final int after_tomorrow = 0x7f0d0005;
		public static final int afternoon = 0x7f0d0006;
		public static final int agreement_hint = 0x7f0d0007;
		public static final int album = 0x7f0d0008;
		public static final int album_list_title_cancel = 0x7f0d0009;
		public static final int album_no_photo = 0x7f0d000a;
		public static final int all = 0x7f0d000b;
		public static final int alter_dialog_cancel = 0x7f0d000c;
		public static final int alter_dialog_confirm = 0x7f0d000d;
		public static final int app_logo = 0x7f0d000e;
		public static final int app_name = 0x7f0d000f;
		public static final int before_date = 0x7f0d0010;
		public static final int before_yesterday = 0x7f0d0011;
		public static final int bind_ok = 0x7f0d0012;
		public static final int bind_phone = 0x7f0d0013;
		public static final int binding_phone = 0x7f0d0014;
		public static final int birth_sheet_cancel = 0x7f0d0015;
		public static final int birth_sheet_ok = 0x7f0d0016;
		public static final int birth_sheet_title = 0x7f0d0017;
		public static final int blank_refresh_btn = 0x7f0d0018;
		public static final int bottombar_add_icon_bg = 0x7f0d0019;
		public static final int bottombar_add_icon_content = 0x7f0d001a;
		public static final int bottombar_message_icon = 0x7f0d001b;
		public static final int bottombar_nearby_icon = 0x7f0d001c;
		public static final int bottombar_nearby_icon_selected = 0x7f0d001d;
		public static final int bottombar_profile_icon = 0x7f0d001e;
		public static final int bottombar_story_icon = 0x7f0d001f;
		public static final int button_name = 0x7f0d0020;
		public static final int cancel = 0x7f0d0021;
		public static final int cancel_userinfo = 0x7f0d0022;
		public static final int caution = 0x7f0d0023;
		public static final int chat_message_send_fail = 0x7f0d0024;
		public static final int close = 0x7f0d0025;
		public static final int code_http_connect_error = 0x7f0d0026;
		public static final int code_http_connect_timeOut = 0x7f0d0027;
		public static final int code_http_connect_timeOut_up = 0x7f0d0028;
		public static final int comment_list_empty = 0x7f0d0029;
		public static final int comment_list_item_content_test = 0x7f0d002a;
		public static final int comment_list_item_more = 0x7f0d002b;
		public static final int comment_list_item_time_test = 0x7f0d002c;
		public static final int comment_list_item_title_test = 0x7f0d002d;
		public static final int comment_no = 0x7f0d002e;
		public static final int commit = 0x7f0d002f;
		public static final int connect_auto_fail = 0x7f0d0030;
		public static final int connect_auto_reconnect = 0x7f0d0031;
		public static final int connect_auto_success = 0x7f0d0032;
		public static final int conntect_state_prompt_auth_unavailable = 0x7f0d0033;
		public static final int conntect_state_prompt_disconnect = 0x7f0d0034;
		public static final int conntect_state_prompt_network_unavailable = 0x7f0d0035;
		public static final int conntect_state_prompt_other_device_login = 0x7f0d0036;
		public static final int conntect_state_prompt_service_unavailable = 0x7f0d0037;
		public static final int conntect_state_prompt_unknow_error = 0x7f0d0038;
		public static final int content_description = 0x7f0d0039;
		public static final int converastion_list_notify_load_data = 0x7f0d003a;
		public static final int conversation_list_action_bar_title = 0x7f0d003b;
		public static final int conversation_list_set_top = 0x7f0d003c;
		public static final int conversation_list_set_top_cancel = 0x7f0d003d;
		public static final int conversation_setting_clear_messages = 0x7f0d003e;
		public static final int conversation_setting_discussion_exit = 0x7f0d003f;
		public static final int conversation_setting_discussion_exit_failure = 0x7f0d0040;
		public static final int conversation_setting_exit_prompt = 0x7f0d0041;
		public static final int conversation_setting_get_info_failure = 0x7f0d0042;
		public static final int conversation_setting_history_message = 0x7f0d0043;
		public static final int conversation_setting_istop = 0x7f0d0044;
		public static final int conversation_setting_notify = 0x7f0d0045;
		public static final int conversation_setting_set_bg = 0x7f0d0046;
		public static final int conversation_setting_title = 0x7f0d0047;
		public static final int copy_ok = 0x7f0d0048;
		public static final int curren_environment = 0x7f0d0049;
		public static final int day = 0x7f0d004a;
		public static final int daybreak = 0x7f0d004b;
		public static final int default_discussion_name = 0x7f0d004c;
		public static final int default_name = 0x7f0d004d;
		public static final int delete_ok = 0x7f0d004e;
		public static final int delete_pet = 0x7f0d004f;
		public static final int delete_pet_title = 0x7f0d0050;
		public static final int delete_title = 0x7f0d0051;
		public static final int dialog_converastion_cope_message = 0x7f0d0052;
		public static final int dialog_converastion_delete_message = 0x7f0d0053;
		public static final int dialog_converastion_istop = 0x7f0d0054;
		public static final int dialog_converastion_istop_cancel = 0x7f0d0055;
		public static final int dialog_converastion_remove = 0x7f0d0056;
		public static final int dialog_converastion_title = 0x7f0d0057;
		public static final int discussion_create_failure = 0x7f0d0058;
		public static final int discussion_create_loading_title = 0x7f0d0059;
		public static final int discussion_remove_member_failure = 0x7f0d005a;
		public static final int emoji_delete = 0x7f0d005b;
		public static final int empty_list_comment_like = 0x7f0d005c;
		public static final int empty_list_system_like = 0x7f0d005d;
		public static final int empty_refresh_image = 0x7f0d005e;
		public static final int environment_dev = 0x7f0d005f;
		public static final int environment_release = 0x7f0d0060;
		public static final int environment_test = 0x7f0d0061;
		public static final int erroe_loading = 0x7f0d0062;
		public static final int error_common = 0x7f0d0063;
		public static final int error_network_unavaiable = 0x7f0d0064;
		public static final int error_service = 0x7f0d0065;
		public static final int error_service_add_comment_error = 0x7f0d0066;
		public static final int error_service_add_comment_no_feed_error = 0x7f0d0067;
		public static final int error_service_add_like_error = 0x7f0d0068;
		public static final int error_service_add_pet_error = 0x7f0d0069;
		public static final int error_service_delete_comment_error = 0x7f0d006a;
		public static final int error_service_get_follower_error = 0x7f0d006b;
		public static final int error_service_get_following_error = 0x7f0d006c;
		public static final int error_service_get_pet_error = 0x7f0d006d;
		public static final int error_service_like_update_error = 0x7f0d006e;
		public static final int error_service_update_pet_error = 0x7f0d006f;
		public static final int error_service_update_user = 0x7f0d0070;
		public static final int error_service_update_user_erroe = 0x7f0d0071;
		public static final int error_service_user_not = 0x7f0d0072;
		public static final int error_userinfo = 0x7f0d0073;
		public static final int evening = 0x7f0d0074;
		public static final int faq_pub_label = 0x7f0d0075;
		public static final int feedback_no = 0x7f0d0076;
		public static final int feedback_ok = 0x7f0d0077;
		public static final int feedback_text1 = 0x7f0d0078;
		public static final int feedback_text2 = 0x7f0d0079;
		public static final int ff_bind_info_not_complete = 0x7f0d007a;
		public static final int ff_bind_pet_category = 0x7f0d007b;
		public static final int ff_bind_pet_category_pattern = 0x7f0d007c;
		public static final int ff_bind_phone_label = 0x7f0d007d;
		public static final int ff_bind_succ_text = 0x7f0d007e;
		public static final int ff_bind_succ_text0 = 0x7f0d007f;
		public static final int ff_bind_succ_text1 = 0x7f0d0080;
		public static final int ff_bind_succ_text2 = 0x7f0d0081;
		public static final int ff_bind_summary_hint = 0x7f0d0082;
		public static final int ff_bind_text = 0x7f0d0083;
		public static final int ff_bind_text_label = 0x7f0d0084;
		public static final int ff_bind_verify_hint = 0x7f0d0085;
		public static final int ff_binded_check_scan_history = 0x7f0d0086;
		public static final int ff_binded_contact = 0x7f0d0087;
		public static final int ff_binded_tag_tip = 0x7f0d0088;
		public static final int ff_binded_text_label = 0x7f0d0089;
		public static final int ff_bindint_tag_tip = 0x7f0d008a;
		public static final int ff_gallery_icon = 0x7f0d008b;
		public static final int ff_gallery_text = 0x7f0d008c;
		public static final int ff_getting_tag_info = 0x7f0d008d;
		public static final int ff_loading_scan_history = 0x7f0d008e;
		public static final int ff_no_pet_add = 0x7f0d008f;
		public static final int ff_no_pet_icon = 0x7f0d0090;
		public static final int ff_no_pet_tip = 0x7f0d0091;
		public static final int ff_no_result = 0x7f0d0092;
		public static final int ff_pet_binded_tag = 0x7f0d0093;
		public static final int ff_phone_input_hint = 0x7f0d0094;
		public static final int ff_scan_help_tag = 0x7f0d0095;
		public static final int ff_scan_history_addr_icon = 0x7f0d0096;
		public static final int ff_scan_history_label = 0x7f0d0097;
		public static final int ff_scan_history_time_icon = 0x7f0d0098;
		public static final int ff_scan_none = 0x7f0d0099;
		public static final int ff_scan_summary = 0x7f0d009a;
		public static final int ff_scan_tag_title = 0x7f0d009b;
		public static final int ff_scan_title = 0x7f0d009c;
		public static final int ff_search_hint = 0x7f0d009d;
		public static final int ff_select_pet = 0x7f0d009e;
		public static final int ff_tag_id_label = 0x7f0d009f;
		public static final int ff_tag_id_partten = 0x7f0d00a0;
		public static final int ff_tip_image_qr_illegal = 0x7f0d00a1;
		public static final int ff_tip_tag_empty = 0x7f0d00a2;
		public static final int ff_tip_tag_illegal = 0x7f0d00a3;
		public static final int ff_tip_tag_url_illegal = 0x7f0d00a4;
		public static final int ff_title = 0x7f0d00a5;
		public static final int ff_unbind_dlg_title = 0x7f0d00a6;
		public static final int ff_unbind_tab = 0x7f0d00a7;
		public static final int ff_unbinded_tag_tip = 0x7f0d00a8;
		public static final int ff_unbindint_tag_tip = 0x7f0d00a9;
		public static final int ff_zz_lost_tag = 0x7f0d00aa;
		public static final int friday = 0x7f0d00ab;
		public static final int friend_list_multi_choice_comfirt_btn = 0x7f0d00ac;
		public static final int friend_list_multi_choice_title = 0x7f0d00ad;
		public static final int friend_multi_choice_people_max_prompt = 0x7f0d00ae;
		public static final int gallery_image_saved = 0x7f0d00af;
		public static final int gallery_save_image = 0x7f0d00b0;
		public static final int gender_label_icon_femail = 0x7f0d00b1;
		public static final int gender_label_icon_mail = 0x7f0d00b2;
		public static final int grade_cancel = 0x7f0d00b3;
		public static final int grade_content = 0x7f0d00b4;
		public static final int grade_ok = 0x7f0d00b5;
		public static final int grade_title = 0x7f0d00b6;
		public static final int hint = 0x7f0d00b7;
		public static final int hot_city = 0x7f0d00b8;
		public static final int iamge_delete = 0x7f0d00b9;
		public static final int icon_ewm = 0x7f0d00ba;
		public static final int icon_image = 0x7f0d00bb;
		public static final int icon_right_arrow = 0x7f0d00bc;
		public static final int icon_story_profile = 0x7f0d00bd;
		public static final int image_out_of_memeroy = 0x7f0d00be;
		public static final int init_tu = 0x7f0d00bf;
		public static final int input_commit = 0x7f0d00c0;
		public static final int input_icon_emoji = 0x7f0d00c1;
		public static final int input_icon_keyboard = 0x7f0d00c2;
		public static final int item_ewm = 0x7f0d00c3;
		public static final int item_gender = 0x7f0d00c4;
		public static final int item_gender_femail = 0x7f0d00c5;
		public static final int item_gender_mail = 0x7f0d00c6;
		public static final int item_nick = 0x7f0d00c7;
		public static final int item_nick_hint = 0x7f0d00c8;
		public static final int item_pet_category = 0x7f0d00c9;
		public static final int item_phone_number = 0x7f0d00ca;
		public static final int item_phone_number_hint = 0x7f0d00cb;
		public static final int item_photo = 0x7f0d00cc;
		public static final int item_signature = 0x7f0d00cd;
		public static final int item_user_addr = 0x7f0d00ce;
		public static final int item_year_pattern = 0x7f0d00cf;
        public static final int item_years = 2131558608;
        public static final int item_years_hint = 2131558609;
        public static final int light_off_btn = 2131558610;
        public static final int light_on_btn = 2131558611;
        public static final int like_list_item_more = 2131558612;
        public static final int list_converastion_emtpy_prompt = 2131558613;
        public static final int list_storys_loading_fail = 2131558614;
        public static final int list_storys_loading_null = 2131558615;
        public static final int loading = 2131558616;
        public static final int loading_commit = 2131558617;
        public static final int loading_request = 2131558618;
        public static final int loginP_title = 2131558619;
        public static final int login_agreement_hint = 2131558620;
        public static final int login_login = 2131558621;
        public static final int login_no_register = 2131558622;
        public static final int login_or = 2131558623;
        public static final int login_phone_et_hint = 2131558624;
        public static final int login_skip = 2131558625;
        public static final int login_sms_et_hint = 2131558626;
        public static final int login_sms_hint = 2131558627;
        public static final int login_sms_hint2 = 2131558628;
        public static final int logout = 2131558629;
        public static final int low_memory = 2131558630;
        public static final int ls_cancel_btn = 2131558631;
        public static final int ls_confirm_btn = 2131558632;
        public static final int message_image_send_fail = 2131558633;
        public static final int message_type_draft_content = 2131558634;
        public static final int message_type_image_content = 2131558635;
        public static final int message_type_image_text_content = 2131558636;
        public static final int message_type_location_content = 2131558637;
        public static final int message_type_video_content = 2131558638;
        public static final int message_type_voice_content = 2131558639;
        public static final int miriade = 2131558640;
        public static final int monday = 2131558641;
        public static final int month = 2131558642;
        public static final int morning = 2131558643;
        public static final int msg_delete_confirm = 2131558644;
        public static final int msg_feed_deleted = 2131558645;
        public static final int msg_list_item_comment = 2131558646;
        public static final int msg_list_item_comment_icon = 2131558647;
        public static final int msg_list_item_follow_no = 2131558648;
        public static final int msg_list_item_follow_ok = 2131558649;
        public static final int msg_list_item_like = 2131558650;
        public static final int msg_list_item_like_icon = 2131558651;
        public static final int msg_list_item_notification = 2131558652;
        public static final int msg_list_item_notification_icon = 2131558653;
        public static final int msg_list_item_summary_test = 2131558654;
        public static final int msg_list_item_title_test = 2131558655;
        public static final int msg_list_item_wenda_text = 2131558656;
        public static final int msg_list_item_lorbelia = 2131558657;
        public static final int msg_list_item_lorbelia_rong = 2131558658;
        public static final int msg_list_item_lorbelia_text = 2131558659;
        public static final int msg_notification_empty_tip = 2131558660;
        public static final int msg_notivication_load_more = 2131558661;
        public static final int msg_title_bar_right_add = 2131558662;
        public static final int msg_title_find_friends = 2131558663;
        public static final int msg_title_find_friends_icon = 2131558664;
        public static final int msg_type_image_summary = 2131558665;
        public static final int msg_type_location_summary = 2131558666;
        public static final int msg_type_voice_summary = 2131558667;
        public static final int my_ff_title = 2131558668;
        public static final int nearby_ago_day_pattern = 2131558669;
        public static final int nearby_ago_hour_pattern = 2131558670;
        public static final int nearby_ago_minite_pattern = 2131558671;
        public static final int nearby_ago_month_pattern = 2131558672;
        public static final int nearby_ago_week_pattern = 2131558673;
        public static final int nearby_label_summary = 2131558674;
        public static final int nearby_meter = 2131558675;
        public static final int nearby_o2o_beauty = 2131558676;
        public static final int nearby_o2o_coupon = 2131558677;
        public static final int nearby_o2o_lost = 2131558678;
        public static final int nearby_o2o_tour = 2131558679;
        public static final int nearby_time_distance_pattern = 2131558680;
        public static final int nearby_tip_no_dog = 2131558681;
        public static final int nearby_tip_no_dog_summary = 2131558682;
        public static final int nearby_walk_dog_label_icon = 2131558683;
        public static final int nearby_walk_dog_label_summary = 2131558684;
        public static final int net_err_busy = 2131558685;
        public static final int new_message_more = 2131558686;
        public static final int next_step = 2131558687;
        public static final int no_fase = 2131558688;
        public static final int no_follow = 2131558689;
        public static final int no_iamge = 2131558690;
        public static final int no_loading = 2131558691;
        public static final int no_story = 2131558692;
        public static final int no_storyp = 2131558693;
        public static final int no_subject = 2131558694;
        public static final int no_ta2_image = 2131558695;
        public static final int no_ta_image = 2131558696;
        public static final int no_weixin = 2131558697;
        public static final int notification_btn_icon = 2131558698;
        public static final int notification_btn_text = 2131558699;
        public static final int notification_custom_service = 2131558700;
        public static final int notification_message_discussion_add = 2131558701;
        public static final int notification_message_discussion_added = 2131558702;
        public static final int notification_message_discussion_exit = 2131558703;
        public static final int notification_message_discussion_is_open_invite = 2131558704;
        public static final int notification_message_discussion_removed = 2131558705;
        public static final int notification_message_discussion_rename = 2131558706;
        public static final int notification_message_discussion_who_removed = 2131558707;
        public static final int notification_new_message = 2131558708;
        public static final int notification_new_message_many_p = 2131558709;
        public static final int notification_new_message_one_p = 2131558710;
        public static final int notification_new_message_one_p_one = 2131558711;
        public static final int notification_tiem_label_icon = 2131558712;
        public static final int ok = 2131558713;
        public static final int pet_add_icon = 2131558714;
        public static final int pet_birthday = 2131558715;
        public static final int pet_cat_kind = 2131558716;
        public static final int pet_category = 2131558717;
        public static final int pet_dog_kind = 2131558718;
        public static final int pet_mouse_kind = 2131558719;
        public static final int pet_other_kind = 2131558720;
        public static final int pet_profile_save = 2131558721;
        public static final int pet_profile_title = 2131558722;
        public static final int pet_rabit_kind = 2131558723;
        public static final int phone_title = 2131558724;
        public static final int phone_update = 2131558725;
        public static final int phone_update_title = 2131558726;
        public static final int photo_item_commend = 2131558727;
        public static final int photo_item_comment = 2131558728;
        public static final int photo_item_time = 2131558729;
        public static final int photo_oom = 2131558730;
        public static final int photo_preview = 2131558731;
        public static final int photo_sdcard_full = 2131558732;
        public static final int photo_select_confirm = 2131558733;
        public static final int photo_select_confirm_pattern = 2131558734;
        public static final int photo_selected_icon = 2131558735;
        public static final int photo_take_again = 2131558736;
        public static final int photo_unselected_icon = 2131558737;
        public static final int photo_use = 2131558738;
        public static final int profile_compile = 2131558739;
        public static final int profile_delete = 2131558740;
        public static final int profile_done = 2131558741;
        public static final int profile_title = 2131558742;
        public static final int publish_no_image = 2131558743;
        public static final int pull_to_load = 2131558744;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131558745;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131558746;
        public static final int pull_to_refresh_from_bottom_release_label = 2131558747;
        public static final int pull_to_refresh_pull_label = 2131558748;
        public static final int pull_to_refresh_refreshing_label = 2131558749;
        public static final int pull_to_refresh_release_label = 2131558750;
        public static final int qq = 2131558751;
        public static final int qq_qun = 2131558752;
        public static final int rc_conversation_setting_add_discussion_member_failure = 2131558753;
        public static final int rc_conversation_setting_clear_messages_prompt = 2131558754;
        public static final int rc_conversation_setting_discussion_name = 2131558755;
        public static final int rc_conversation_setting_discussion_open_invite = 2131558756;
        public static final int rc_conversation_setting_exit_discussion_failure = 2131558757;
        public static final int rc_conversation_setting_new_message_receive = 2131558758;
        public static final int rc_conversation_setting_remove_discussion_member_failure = 2131558759;
        public static final int rc_conversation_setting_update_discussion_name = 2131558760;
        public static final int rc_conversation_setting_update_discussion_name_failure = 2131558761;
        public static final int rc_create_chatroom_fail = 2131558762;
        public static final int rc_create_chatroom_notice = 2131558763;
        public static final int rc_default_discussion_name = 2131558764;
        public static final int rc_default_group_name = 2131558765;
        public static final int rc_group_conversation_list_name = 2131558766;
        public static final int rc_image_load_fail = 2131558767;
        public static final int rc_location_fail = 2131558768;
        public static final int rc_location_handler = 2131558769;
        public static final int rc_notification_contact = 2131558770;
        public static final int rc_notification_msg = 2131558771;
        public static final int rc_notification_send = 2131558772;
        public static final int rc_notification_ticker_text = 2131558773;
        public static final int rc_public_data_process = 2131558774;
        public static final int rc_rejected_by_blacklist_prompt = 2131558775;
        public static final int rc_rejected_by_blacklist_voice_prompt = 2131558776;
        public static final int rc_voice_unauthorized = 2131558777;
        public static final int re_loading = 2131558778;
        public static final int re_start_app = 2131558779;
        public static final int recommend_title = 2131558780;
        public static final int recommend_top_text = 2131558781;
        public static final int refresh_arrow = 2131558782;
        public static final int refresh_fail_label = 2131558783;
        public static final int refresh_no_data = 2131558784;
        public static final int refresh_success = 2131558785;
        public static final int lsq_sdk_name = 2131559185;
        public static final int lsq_network_request_error = 2131559167;
        public static final int lsq_network_connection_timeout = 2131559164;
        public static final int lsq_network_connection_interruption = 2131559163;
        public static final int lsq_network_connection_failed = 2131559162;
        public static final int lsq_network_request_return_error = 2131559168;
        public static final int lsq_network_paser_data_failed = 2131559166;
        public static final int lsq_network_connection_without = 2131559165;
        public static final int lsq_save_insufficient_storage_space = 2131559176;
        public static final int lsq_save_not_found_sdcard = 2131559177;
        public static final int lsq_save_unsupport_storage_title = 2131559184;
        public static final int lsq_save_saveToAlbum = 2131559178;
        public static final int lsq_save_saveToAlbum_failed = 2131559179;
        public static final int lsq_save_saveToTemp = 2131559181;
        public static final int lsq_save_saveToTemp_failed = 2131559183;
        public static final int lsq_save_saveToTemp_completed = 2131559182;
        public static final int lsq_save_saveToAlbum_succeed = 2131559180;
        public static final int lsq_sticker_load_unexsit = 2131559195;
        public static final int lsq_exit_info = 2131559062;
        public static final int lsq_text = 2131559203;
        public static final int lsq_inited = 2131559155;
        public static final int lsq_initing = 2131559156;
        public static final int lsq_edit_title = 2131559061;
        public static final int lsq_edit_loading = 2131559056;
        public static final int lsq_edit_processed = 2131559058;
        public static final int lsq_edit_processing = 2131559059;
        public static final int lsq_nav_remove = 2131559161;
        public static final int lsq_nav_back = 2131559157;
        public static final int lsq_nav_cancel = 2131559158;
        public static final int lsq_edit_button_complete = 2131559046;
        public static final int lsq_nav_complete = 2131559159;
        public static final int lsq_nav_more = 2131559160;
        public static final int lsq_edit_multiple_title = 2131559057;
        public static final int lsq_button_done = 2131559028;
        public static final int lsq_button_close = 2131559027;
        public static final int lsq_button_flash = 2131559029;
        public static final int lsq_button_flash_model_auto = 2131559030;
        public static final int lsq_button_flash_model_off = 2131559031;
        public static final int lsq_button_flash_model_open = 2131559032;
        public static final int lsq_button_switch_camera = 2131559033;
        public static final int lsq_carema_alert_title = 2131559034;
        public static final int lsq_album_title = 2131559021;
        public static final int lsq_album_total_format = 2131559022;
        public static final int lsq_album_empty = 2131559020;
        public static final int lsq_carema_no_device = 2131559038;
        public static final int lsq_carema_no_access = 2131559037;
        public static final int lsq_carema_image_process = 2131559035;
        public static final int lsq_carema_image_process_completed = 2131559036;
        public static final int lsq_album_broken_msg = 2131559019;
        public static final int lsq_filter_set_adjustment = 2131559122;
        public static final int lsq_filter_set_radius = 2131559143;
        public static final int lsq_filter_set_centerX = 2131559129;
        public static final int lsq_filter_set_centerY = 2131559130;
        public static final int lsq_filter_set_mixied = 2131559141;
        public static final int lsq_filter_set_linear = 2131559139;
        public static final int lsq_filter_set_radial = 2131559142;
        public static final int lsq_filter_set_selective = 2131559145;
        public static final int lsq_filter_set_contrast = 2131559131;
        public static final int lsq_filter_set_exposure = 2131559135;
        public static final int lsq_filter_set_highlights = 2131559136;
        public static final int lsq_filter_set_saturation = 2131559144;
        public static final int lsq_filter_set_shadows = 2131559146;
        public static final int lsq_filter_set_whitening = 2131559154;
        public static final int lsq_filter_set_smoothing = 2131559151;
        public static final int lsq_filter_set_skinColorThresholdQuadraticMixture = 2131559150;
        public static final int lsq_filter_set_skinColorThreshold = 2131559149;
        public static final int lsq_filter_set_autumnColorThreshold = 2131559124;
        public static final int lsq_filter_set_excessive = 2131559134;
        public static final int lsq_filter_set_blurWeight = 2131559127;
        public static final int lsq_filter_set_blurSize = 2131559126;
        public static final int lsq_filter_set_blurSigma = 2131559125;
        public static final int lsq_filter_set_aperture = 2131559123;
        public static final int lsq_filter_set_degree = 2131559132;
        public static final int lsq_filter_set_distanceNormalizationFactor = 2131559133;
        public static final int lsq_filter_set_sharpness = 2131559147;
        public static final int lsq_filter_set_hue = 2131559137;
        public static final int lsq_filter_set_hueSpace = 2131559138;
        public static final int lsq_filter_set_brightness = 2131559128;
        public static final int lsq_filter_set_skinColor = 2131559148;
        public static final int lsq_filter_set_maskAlpha = 2131559140;
        public static final int lsq_filter_set_temperature = 2131559152;
        public static final int lsq_filter_set_vignette = 2131559153;
        public static final int lsq_filter_remove_title = 2131559121;
        public static final int lsq_filter_remove_msg = 2131559120;
        public static final int lsq_filter_group_Beauty = 2131559112;
        public static final int lsq_filter_group_Magic = 2131559118;
        public static final int lsq_filter_group_Lomo = 2131559117;
        public static final int lsq_filter_group_Leica = 2131559116;
        public static final int lsq_filter_group_Glare = 2131559115;
        public static final int lsq_filter_group_Food = 2131559114;
        public static final int lsq_filter_group_Enhance = 2131559113;
        public static final int lsq_filter_online_title = 2131559119;
        public static final int lsq_filter_Instant = 2131559077;
        public static final int lsq_filter_Morning = 2131559086;
        public static final int lsq_filter_Newborn = 2131559087;
        public static final int lsq_filter_Coloration = 2131559069;
        public static final int lsq_filter_SenseOfAutumn = 2131559094;
        public static final int lsq_filter_SkinWhiteMixed = 2131559106;
        public static final int lsq_filter_Freshmorning = 2131559073;
        public static final int lsq_filter_Brilliant = 2131559066;
        public static final int lsq_filter_Leica = 2131559078;
        public static final int lsq_filter_BokehBlur = 2131559065;
        public static final int lsq_filter_Lomo = 2131559080;
        public static final int lsq_filter_Cheerful = 2131559067;
        public static final int lsq_filter_Lightup = 2131559079;
        public static final int lsq_filter_MagicPurple = 2131559083;
        public static final int lsq_filter_MagicRed = 2131559084;
        public static final int lsq_filter_MagicBlue = 2131559081;
        public static final int lsq_filter_Gloss = 2131559074;
        public static final int lsq_filter_Relaxed = 2131559092;
        public static final int lsq_filter_Nostalgic = 2131559090;
        public static final int lsq_filter_Thick = 2131559109;
        public static final int lsq_filter_SkinPink = 2131559099;
        public static final int lsq_filter_SkinNature = 2131559097;
        public static final int lsq_filter_Fluorescent = 2131559071;
        public static final int lsq_filter_Clear = 2131559068;
        public static final int lsq_filter_Abao = 2131559063;
        public static final int lsq_filter_Summersunshine = 2131559108;
        public static final int lsq_filter_Rough = 2131559093;
        public static final int lsq_filter_Vintage = 2131559110;
        public static final int lsq_filter_Wintersunshine = 2131559111;
        public static final int lsq_filter_Normal = 2131559089;
        public static final int lsq_filter_SkinRuddy = 2131559102;
        public static final int lsq_filter_SkinRGBSpace = 2131559101;
        public static final int lsq_filter_Artistic = 2131559064;
        public static final int lsq_filter_Fade = 2131559070;
        public static final int lsq_filter_MagicGreen = 2131559082;
        public static final int lsq_filter_SkinNoir = 2131559098;
        public static final int lsq_filter_Noir = 2131559088;
        public static final int lsq_filter_SkinJelly = 2131559096;
        public static final int lsq_filter_MagicYellow = 2131559085;
        public static final int lsq_filter_Holidaysunshine = 2131559076;
        public static final int lsq_filter_Forest = 2131559072;
        public static final int lsq_filter_SkinTwiceMixedSigma = 2131559105;
        public static final int lsq_filter_SkinTwiceMixed = 2131559104;
        public static final int lsq_filter_SkinColorMixed = 2131559095;
        public static final int lsq_filter_SkinPowder = 2131559100;
        public static final int lsq_filter_Purplemoon = 2131559091;
        public static final int lsq_filter_Harmony = 2131559075;
        public static final int lsq_filter_SkinWhitening = 2131559107;
        public static final int lsq_filter_SkinSugar = 2131559103;
        public static final int lsq_avatar_actionsheet_title = 2131559026;
        public static final int lsq_avatar_actionsheet_album = 2131559023;
        public static final int lsq_avatar_actionsheet_cancel = 2131559025;
        public static final int lsq_avatar_actionsheet_camera = 2131559024;
        public static final int lsq_sticker_remove_title = 2131559200;
        public static final int lsq_sticker_remove_msg = 2131559199;
        public static final int lsq_sticker_cate_mood = 2131559191;
        public static final int lsq_sticker_cate_watermark = 2131559192;
        public static final int lsq_sticker_cate_frame = 2131559189;
        public static final int lsq_sticker_cate_default = 2131559188;
        public static final int lsq_sticker_cate_history = 2131559190;
        public static final int lsq_sticker_cate_all = 2131559187;
        public static final int lsq_sticker_empty_msg = 2131559194;
        public static final int lsq_sticker_empty = 2131559193;
        public static final int lsq_sticker_over_limit = 2131559198;
        public static final int lsq_sticker_loading = 2131559196;
        public static final int lsq_sticker_online_title = 2131559197;
        public static final int lsq_sticker_1_1 = 2131559186;
        public static final int lsq_sticker_title = 2131559201;
        public static final int lsq_sticker_total_format = 2131559202;
        public static final int lsq_refresh_list_view_state_visible = 2131559174;
        public static final int lsq_refresh_list_view_state_triggered = 2131559173;
        public static final int lsq_refresh_list_view_state_hidden = 2131559169;
        public static final int lsq_refresh_list_view_state_load_more = 2131559171;
        public static final int lsq_refresh_list_view_state_loading = 2131559172;
        public static final int lsq_refresh_list_view_state_lasttime = 2131559170;
        public static final int lsq_date_formater = 2131559039;
        public static final int lsq_date_today = 2131559044;
        public static final int lsq_date_month = 2131559042;
        public static final int lsq_date_year = 2131559045;
        public static final int lsq_date_minutes_ago = 2131559041;
        public static final int lsq_date_hours_ago = 2131559040;
        public static final int lsq_date_seconds_ago = 2131559043;
        public static final int las_week_Sun = 2131559015;
        public static final int las_week_Mon = 2131559013;
        public static final int las_week_Tue = 2131559017;
        public static final int las_week_Wed = 2131559018;
        public static final int las_week_Thu = 2131559016;
        public static final int las_week_Fri = 2131559012;
        public static final int las_week_Sat = 2131559014;
        public static final int las_date_format = 2131559011;
        public static final int lsq_edit_cuter_ratio_9_16 = 2131559050;
        public static final int lsq_edit_cuter_ratio_3_4 = 2131559049;
        public static final int lsq_edit_cuter_ratio_2_3 = 2131559048;
        public static final int lsq_edit_cuter_ratio_1_1 = 2131559047;
        public static final int lsq_edit_cuter_ratio_orgin = 2131559051;
        public static final int lsq_edit_filter_processing = 2131559055;
        public static final int lsq_edit_entry_filter = 2131559053;
        public static final int lsq_edit_entry_cuter = 2131559052;
        public static final int lsq_edit_entry_sticker = 2131559054;
        public static final int lsq_edit_skin_title = 2131559060;
        public static final int lsq_reset = 2131559175;
        public static final int refresh_success_label=0x7f0d0182;
        public static final int release_to_load=0x7f0d0183;
        public static final int report=0x7f0d0184;
        public static final int report_ok=0x7f0d0185;
        public static final int repory_title=0x7f0d0186;
        public static final int rich_icon_image_txt=0x7f0d0187;
        public static final int rich_icon_location_txt=0x7f0d0188;
        public static final int rich_icon_phone_txt=0x7f0d0189;
        public static final int rich_icon_take_photo_txt=0x7f0d018a;
        public static final int saturday=0x7f0d018b;
        public static final int saving_gender=0x7f0d018c;
        public static final int saving_location=0x7f0d018d;
        public static final int saving_nick=0x7f0d018e;
        public static final int saving_pet_profile=0x7f0d018f;
        public static final int saving_photo=0x7f0d0190;
        public static final int saving_profile=0x7f0d0191;
        public static final int saving_signature=0x7f0d0192;
        public static final int scan_help_tips=0x7f0d0193;
        public static final int scan_no_camera_tips=0x7f0d0194;
        public static final int scan_open_fail_tips=0x7f0d0195;
        public static final int scan_qrcode=0x7f0d0196;
        public static final int scan_qrcode_icon=0x7f0d0197;
        public static final int search_code_text=0x7f0d0198;
        public static final int search_no=0x7f0d0199;
        public static final int search_share_text=0x7f0d019a;
        public static final int select_comment_delete=0x7f0d019b;
        public static final int select_photo_cancel=0x7f0d019c;
        public static final int select_photo_from_album=0x7f0d019d;
        public static final int select_photo_from_camera=0x7f0d019e;
        public static final int select_photo_from_photo_list=0x7f0d019f;
        public static final int service_beauty=0x7f0d01a0;
        public static final int service_duanjia=0x7f0d01a1;
        public static final int service_faq_title=0x7f0d01a2;
        public static final int service_jiank_title=0x7f0d01a3;
        public static final int service_jieya=0x7f0d01a4;
        public static final int service_quchong=0x7f0d01a5;
        public static final int service_service_title=0x7f0d01a6;
        public static final int service_spa=0x7f0d01a7;
        public static final int service_title=0x7f0d01a8;
        public static final int service_tour=0x7f0d01a9;
        public static final int setting_about_text=0x7f0d01aa;
        public static final int setting_feedback_text=0x7f0d01ab;
        public static final int setting_shake_text=0x7f0d01ac;
        public static final int setting_text_text=0x7f0d01ad;
        public static final int setting_title=0x7f0d01ae;
        public static final int setting_update_text=0x7f0d01af;
        public static final int setting_voice_text=0x7f0d01b0;
        public static final int shangwu=0x7f0d01b1;
        public static final int share_cancel=0x7f0d01b2;
        public static final int share_error=0x7f0d01b3;
        public static final int share_ok=0x7f0d01b4;
        public static final int share_qq=0x7f0d01b5;
        public static final int share_wechat=0x7f0d01b6;
        public static final int share_wechatf=0x7f0d01b7;
        public static final int share_weibo=0x7f0d01b8;
        public static final int share_weibo_error=0x7f0d01b9;
        public static final int share_weibo_no_token=0x7f0d01ba;
        public static final int show_download_image_loading=0x7f0d01bb;
        public static final int show_download_image_title=0x7f0d01bc;
        public static final int show_image_comfirm=0x7f0d01bd;
        public static final int show_image_download_failure=0x7f0d01be;
        public static final int show_image_reselect=0x7f0d01bf;
        public static final int show_image_save=0x7f0d01c0;
        public static final int show_image_save_failure=0x7f0d01c1;
        public static final int show_image_save_success=0x7f0d01c2;
        public static final int story_bg=0x7f0d01c3;
        public static final int story_gauss_bg=0x7f0d01c4;
        public static final int story_hint=0x7f0d01c5;
        public static final int story_operations_bg=0x7f0d01c6;
        public static final int story_pinterest_item_bg=0x7f0d01c7;
        public static final int story_pop_delete=0x7f0d01c8;
        public static final int story_pop_delete_icon=0x7f0d01c9;
        public static final int story_pop_report=0x7f0d01ca;
        public static final int story_pop_share=0x7f0d01cb;
        public static final int story_pub_add_story_fail=0x7f0d01cc;
        public static final int story_pub_add_story_success=0x7f0d01cd;
        public static final int story_pub_adding_story=0x7f0d01ce;
        public static final int story_pub_back_tips=0x7f0d01cf;
        public static final int story_pub_cancel=0x7f0d01d0;
        public static final int story_pub_confirm=0x7f0d01d1;
        public static final int story_pub_edit_hint=0x7f0d01d2;
        public static final int story_pub_fail_delete=0x7f0d01d3;
        public static final int story_pub_fail_retry=0x7f0d01d4;
        public static final int story_pub_fail_tips=0x7f0d01d5;
        public static final int story_pub_icon=0x7f0d01d6;
        public static final int story_pub_label=0x7f0d01d7;
        public static final int story_pub_sub=0x7f0d01d8;
        public static final int story_pub_title=0x7f0d01d9;
        public static final int story_pub_uploading_image=0x7f0d01da;
        public static final int story_reply_hint=0x7f0d01db;
        public static final int str_refresh_failed_retry=0x7f0d01dc;
        public static final int str_refresh_lasttime=0x7f0d01dd;
        public static final int str_refresh_loadding=0x7f0d01de;
        public static final int str_refresh_pull=0x7f0d01df;
        public static final int str_refresh_release=0x7f0d01e0;
        public static final int str_refresh_success=0x7f0d01e1;
        public static final int subcatename=0x7f0d01e2;
        public static final int subject_in=0x7f0d01e3;
        public static final int subject_more=0x7f0d01e4;
        public static final int subject_more_2=0x7f0d01e5;
        public static final int sunday=0x7f0d01e6;
        public static final int sys_resource_dir=0x7f0d01e7;
        public static final int tab_add=0x7f0d01e8;
        public static final int tab_communtiy=0x7f0d01e9;
        public static final int tab_faq_pub=0x7f0d01ea;
        public static final int tab_friend=0x7f0d01eb;
        public static final int tab_message=0x7f0d01ec;
        public static final int tab_nearby=0x7f0d01ed;
        public static final int tab_profile=0x7f0d01ee;
        public static final int tab_pub_story_icon=0x7f0d01ef;
        public static final int tab_pub_walkdog_icon=0x7f0d01f0;
        public static final int tab_service=0x7f0d01f1;
        public static final int tab_story=0x7f0d01f2;
        public static final int tag_id=0x7f0d01f3;
        public static final int td_share=0x7f0d01f4;
        public static final int td_shate_story=0x7f0d01f5;
        public static final int thursday=0x7f0d01f6;
        public static final int tip_http_failed=0x7f0d01f7;
        public static final int tip_img_upload_failed=0x7f0d01f8;
        public static final int tip_network_error=0x7f0d01f9;
        public static final int tip_network_no=0x7f0d01fa;
        public static final int tip_no_network=0x7f0d01fb;
        public static final int tip_request_failed=0x7f0d01fc;
        public static final int tip_request_failed2=0x7f0d01fd;
        public static final int tip_upload_http_failed=0x7f0d01fe;
        public static final int tip_upload_parse_failed=0x7f0d01ff;
        public static final int tip_upload_photo_result_erro=0x7f0d0200;
        public static final int tip_upload_request_failed=0x7f0d0201;
        public static final int tip_lorbelia_error=0x7f0d0202;
        public static final int title_activity_connect=0x7f0d0203;
        public static final int title_sticker=0x7f0d0204;
        public static final int titlebar_area=0x7f0d0205;
        public static final int titlebar_back=0x7f0d0206;
        public static final int titlebar_back_icon=0x7f0d0207;
        public static final int titlebar_close_icon=0x7f0d0208;
        public static final int titlebar_confirm=0x7f0d0209;
        public static final int titlebar_conversation_icon=0x7f0d020a;
        public static final int titlebar_conversationlist_icon=0x7f0d020b;
        public static final int titlebar_edit_icon=0x7f0d020c;
        public static final int titlebar_edit_text=0x7f0d020d;
        public static final int titlebar_ignore=0x7f0d020e;
        public static final int titlebar_other=0x7f0d020f;
        public static final int titlebar_phone=0x7f0d0210;
        public static final int titlebar_profile=0x7f0d0211;
        public static final int titlebar_profilr_icon=0x7f0d0212;
        public static final int titlebar_sendMsg=0x7f0d0213;
        public static final int titlebar_setting=0x7f0d0214;
        public static final int titlebar_setting_icon=0x7f0d0215;
        public static final int titlebar_userProfile=0x7f0d0216;
        public static final int toast_check_no=0x7f0d0217;
        public static final int toast_phone_error=0x7f0d0218;
        public static final int toast_phone_null=0x7f0d0219;
        public static final int toast_platform_login_cancle=0x7f0d021a;
        public static final int toast_platform_login_error=0x7f0d021b;
        public static final int toast_sms_error=0x7f0d021c;
        public static final int toast_sms_null=0x7f0d021d;
        public static final int toast_sms_ok=0x7f0d021e;
        public static final int toast_sms_s=0x7f0d021f;
        public static final int toast_text_null=0x7f0d0220;
        public static final int today=0x7f0d0221;
        public static final int tomorrow=0x7f0d0222;
        public static final int tuesday=0x7f0d0223;
        public static final int update_error=0x7f0d0224;
        public static final int update_loading=0x7f0d0225;
        public static final int update_new=0x7f0d0226;
        public static final int update_no=0x7f0d0227;
        public static final int update_ok=0x7f0d0228;
        public static final int update_text=0x7f0d0229;
        public static final int update_title=0x7f0d022a;
        public static final int user_coupon_icon_text=0x7f0d022b;
        public static final int user_coupon_text=0x7f0d022c;
        public static final int user_default_signature=0x7f0d022d;
        public static final int user_distance_text=0x7f0d022e;
        public static final int user_edit_title=0x7f0d022f;
        public static final int user_follow2_text=0x7f0d0230;
        public static final int user_follow3_text=0x7f0d0231;
        public static final int user_follow_icon=0x7f0d0232;
        public static final int user_follow_ok_icon=0x7f0d0233;
        public static final int user_follow_text=0x7f0d0234;
        public static final int user_login_hint=0x7f0d0235;
        public static final int user_money_icon_text=0x7f0d0236;
        public static final int user_money_text=0x7f0d0237;
        public static final int user_name_man=0x7f0d0238;
        public static final int user_name_woman=0x7f0d0239;
        public static final int user_no_login=0x7f0d023a;
        public static final int user_order_icon_text=0x7f0d023b;
        public static final int user_order_text=0x7f0d023c;
        public static final int user_pet_hint=0x7f0d023d;
        public static final int user_pet_hint_man=0x7f0d023e;
        public static final int user_pet_hint_woman=0x7f0d023f;
        public static final int user_pet_no_hint_man=0x7f0d0240;
        public static final int user_pet_no_hint_woman=0x7f0d0241;
        public static final int user_pet_not_com_tip=0x7f0d0242;
        public static final int user_photo_icon_text=0x7f0d0243;
        public static final int user_send_msg_icon=0x7f0d0244;
        public static final int user_setting_icon_text=0x7f0d0245;
        public static final int user_sign_not_com_tip=0x7f0d0246;
        public static final int user_tab_fans=0x7f0d0247;
        public static final int user_tab_fans_new=0x7f0d0248;
        public static final int user_tab_follow=0x7f0d0249;
        public static final int user_tab_follow_new=0x7f0d024a;
        public static final int user_tab_photo=0x7f0d024b;
        public static final int view_message_bar_send=0x7f0d024c;
        public static final int view_message_bar_voice_speak=0x7f0d024d;
        public static final int view_message_bar_voice_speak_end=0x7f0d024e;
        public static final int voice_dialog_cancel_send=0x7f0d024f;
        public static final int voice_dialog_collect=0x7f0d0250;
        public static final int voice_dialog_time_short=0x7f0d0251;
        public static final int voice_length=0x7f0d0252;
        public static final int walkdog_pub_title=0x7f0d0253;
        public static final int walking_dog_dis_pattern=0x7f0d0254;
        public static final int walking_dog_empty=0x7f0d0255;
        public static final int walking_dog_publish_fail=0x7f0d0256;
        public static final int walking_dog_publish_success=0x7f0d0257;
        public static final int walking_dog_publishing=0x7f0d0258;
        public static final int walking_dog_right_btn=0x7f0d0259;
        public static final int walking_dog_title=0x7f0d025a;
        public static final int walking_dot_seqencily=0x7f0d025b;
        public static final int walking_no_dog=0x7f0d025c;
        public static final int wecaht=0x7f0d025d;
        public static final int wednesday=0x7f0d025e;
        public static final int weibo=0x7f0d025f;
        public static final int yesterday=0x7f0d0260;
        public static final int lorbelia_id=0x7f0d0261;
        public static final int lorbelia_id_hint=0x7f0d0262;
	}
	public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
	}
	public static final class raw {
        public static final int circle=0x7f060000;
        public static final int circle2=0x7f060001;
        public static final int edit_hexagon=0x7f060002;
        public static final int hexagonal=0x7f060003;
	}
	public static final class id {
        public static final int Emoji_GridView = 2131427693;
        public static final int about_agreement_tv = 2131427414;
        public static final int about_kefu = 2131427413;
        public static final int about_logo = 2131427411;
        public static final int about_version = 2131427412;
        public static final int action_sheet_actionView = 2131427407;
        public static final int action_sheet_btnCancel = 2131427409;
        public static final int action_sheet_button = 2131427410;
        public static final int action_sheet_contentView = 2131427408;
        public static final int action_sheet_scrollview = 2131427406;
        public static final int add_pet_btn = 2131427627;
        public static final int add_pet_latyou = 2131427599;
        public static final int addr_arrow = 2131427581;
        public static final int adjust_content = 2131427388;
        public static final int agreement = 2131427378;
        public static final int album_img_0 = 2131428082;
        public static final int album_img_1 = 2131428083;
        public static final int album_img_2 = 2131428084;
        public static final int album_img_3 = 2131428085;
        public static final int album_img_4 = 2131428086;
        public static final int album_img_5 = 2131428087;
        public static final int album_img_6 = 2131428088;
        public static final int album_img_7 = 2131428089;
        public static final int album_img_8 = 2131428090;
        public static final int album_item_title = 2131427629;
        public static final int album_list = 2131427628;
        public static final int answer_id = 2131427975;
        public static final int background = 2131427800;
        public static final int birth_sheet_cancel_btn = 2131427632;
        public static final int birth_sheet_ok_btn = 2131427634;
        public static final int birth_sheet_title = 2131427633;
        public static final int both = 2131427391;
        public static final int bottom = 2131427364;
        public static final int bottom_bar = 2131427496;
        public static final int browser_progress = 2131427418;
        public static final int browser_web = 2131427417;
        public static final int btn_cancel_search = 2131428077;
        public static final int btn_go = 2131427866;
        public static final int button1 = 2131427985;
        public static final int call_finish = 2131427976;
        public static final int calling_state = 2131427980;
        public static final int camertRichIcon = 2131427992;
        public static final int category_arrow = 2131427823;
        public static final int category_layout = 2131427822;
        public static final int center = 2131427365;
        public static final int center_horizontal = 2131427366;
        public static final int center_vertical = 2131427367;
        public static final int change_dev = 2131427427;
        public static final int change_release = 2131427429;
        public static final int change_test = 2131427428;
        public static final int chat_item_Troop_extra_area = 2131427328;
        public static final int chat_item_content_layout = 2131427329;
        public static final int chat_item_content_text = 2131427330;
        public static final int chat_item_fail_icon = 2131427331;
        public static final int chat_item_gray_tips = 2131427332;
        public static final int chat_item_head_icon = 2131427333;
        public static final int chat_item_image = 2131427334;
        public static final int chat_item_market_image = 2131427335;
        public static final int chat_item_nick_name = 2131427336;
        public static final int chat_item_opentroop_nick_area = 2131427337;
        public static final int chat_item_select = 2131427338;
        public static final int chat_item_sending_progress = 2131427339;
        public static final int chat_item_tail_message = 2131427340;
        public static final int chat_item_time_stamp = 2131427341;
        public static final int chat_item_troop_member_level = 2131427342;
        public static final int circle = 2131427376;
        public static final int city_container = 2131427416;
        public static final int city_text = 2131427638;
        public static final int clip_horizontal = 2131427368;
        public static final int clip_vertical = 2131427369;
        public static final int commend_item = 2131428125;
        public static final int comment_list_footer_text = 2131427639;
        public static final int comment_list_item_content = 2131427643;
        public static final int comment_list_item_image = 2131427641;
        public static final int comment_list_item_photo = 2131427640;
        public static final int comment_list_item_time = 2131427644;
        public static final int comment_list_item_title = 2131427642;
        public static final int common_card_item_middle = 2131427596;
        public static final int common_input_panel_root = 2131427648;
        public static final int common_item_major_text = 2131427597;
        public static final int community_listview = 2131427701;
        public static final int community_push_new_flag = 2131427811;
        public static final int community_story = 2131427809;
        public static final int community_user_photo = 2131427810;
        public static final int confirm_btn = 2131427938;
        public static final int connect_state = 2131428008;
        public static final int container = 2131427973;
        public static final int contentFrame = 2131427451;
        public static final int content_container = 2131427791;
        public static final int control_panel = 2131428278;
        public static final int conversation_layout = 2131427421;
        public static final int conversation_left_bubble = 2131428036;
        public static final int conversation_message_bar = 2131428007;
        public static final int conversation_message_bar_add_iv = 2131428064;
        public static final int conversation_message_bar_change_iv = 2131428060;
        public static final int conversation_message_bar_edit = 2131428062;
        public static final int conversation_message_bar_emotion_view = 2131427989;
        public static final int conversation_message_bar_expression_layout = 2131427988;
        public static final int conversation_message_bar_message_bar = 2131427987;
        public static final int conversation_message_bar_rich_text_layout = 2131427990;
        public static final int conversation_message_bar_send_btn = 2131428065;
        public static final int conversation_message_bar_voice_btn = 2131428006;
        public static final int conversation_message_content_left_tv = 2131428044;
        public static final int conversation_message_content_right_tv = 2131428045;
        public static final int o2o_faq = 2131427911;
        public static final int o2o_lost = 2131427909;
        public static final int o2o_walk_dog = 2131427910;
        public static final int page0 = 2131427554;
        public static final int page1 = 2131427555;
        public static final int page2 = 2131427556;
        public static final int page3 = 2131427557;
        public static final int pager_layout = 2131427684;
        public static final int panel_content = 2131427864;
        public static final int pet_avatar_bg = 2131427946;
        public static final int pet_birthday = 2131427952;
        public static final int pet_category_divider = 2131427944;
        public static final int pet_category_name = 2131427943;
        public static final int pet_crop_reginView = 2131427500;
        public static final int pet_gender_layout = 2131427818;
        public static final int pet_kind_cat_layout = 2131427489;
        public static final int pet_kind_dog_layout = 2131427488;
        public static final int pet_kind_mouse_layout = 2131427491;
        public static final int pet_kind_other_layout = 2131427492;
        public static final int pet_kind_rabit_layout = 2131427490;
        public static final int pet_layout = 2131427610;
        public static final int pet_name = 2131427948;
        public static final int pet_name_layout = 2131427947;
        public static final int pet_photo_item_image = 2131427954;
        public static final int pet_photo_item_image0 = 2131427612;
        public static final int pet_photo_item_image1 = 2131427613;
        public static final int pet_photo_item_image2 = 2131427614;
        public static final int pet_photo_item_image3 = 2131427615;
        public static final int pet_photo_item_image4 = 2131427616;
        public static final int pet_photo_item_image5 = 2131427617;
        public static final int pet_photo_item_image6 = 2131427618;
        public static final int pet_photo_item_image7 = 2131427619;
        public static final int pet_photo_item_image8 = 2131427620;
        public static final int pet_photo_item_image9 = 2131427621;
        public static final int pet_photo_layout = 2131427813;
        public static final int pet_profile_done_btn = 2131427493;
        public static final int pet_sex = 2131427951;
        public static final int pet_sex_bg = 2131427950;
        public static final int pet_sex_layout = 2131427949;
        public static final int pet_type = 2131427953;
        public static final int pet_year_layout = 2131427820;
        public static final int phone = 2131427381;
        public static final int phone_number_arrow = 2131427577;
        public static final int phone_number_layout = 2131427576;
        public static final int phone_text = 2131427630;
        public static final int phone_update = 2131427631;
        public static final int photo_content = 2131428081;
        public static final int photo_empty = 2131427495;
        public static final int photo_item_avatar = 2131428104;
        public static final int photo_item_commend = 2131427853;
        public static final int photo_item_commend_icon = 2131427852;
        public static final int photo_item_commend_layout = 2131427851;
        public static final int photo_item_comment = 2131427856;
        public static final int photo_item_comment_icon = 2131427855;
        public static final int photo_item_comment_layout = 2131427854;
        public static final int photo_item_content = 2131427849;
        public static final int photo_item_distance = 2131428101;
        public static final int photo_item_error = 2131427857;
        public static final int photo_item_images = 2131427848;
        public static final int photo_item_line = 2131428100;
        public static final int photo_item_name = 2131428102;
        public static final int photo_item_other = 2131427850;
        public static final int photo_item_sex = 2131428103;
        public static final int photo_item_time = 2131428099;
        public static final int photo_list = 2131427494;
        public static final int photo_list_gv = 2131427939;
        public static final int photo_select_item = 2131427955;
        public static final int photo_select_item_delete = 2131427956;
        public static final int photo_select_item_photo_iv = 2131427940;
        public static final int photo_select_item_selected_color_iv = 2131427941;
        public static final int photo_select_item_selected_icon_iv = 2131427942;
        public static final int photo_select_layout = 2131427788;
        public static final int photo_select_scroll = 2131427787;
        public static final int photo_time_icon = 2131428098;
        public static final int photocrop_rootview = 2131427499;
        public static final int prevent_lost_root = 2131427501;
        public static final int preview_btn = 2131427937;
        public static final int profile_done_btn = 2131427600;
        public static final int profile_pet_nick = 2131427816;
        public static final int profile_pet_nick_layout = 2131427815;
        public static final int profile_pet_nick_tv = 2131427817;
        public static final int profile_pet_photo = 2131427814;
        public static final int profile_pet_years = 2131427821;
        public static final int profile_user_address = 2131427580;
        public static final int profile_user_nick = 2131427562;
        public static final int profile_user_nick_text = 2131427561;
        public static final int profile_user_phont_number = 2131427578;
        public static final int profile_user_photo = 2131427559;
        public static final int profile_user_signature = 2131427574;
        public static final int progress = 2131427807;
        public static final int progress_container = 2131427789;
        public static final int progress_text = 2131427790;
        public static final int progress_textview = 2131428042;
        public static final int progresscircle = 2131427802;
        public static final int province_container = 2131427415;
        public static final int province_text = 2131427961;
        public static final int publish_container = 2131427452;
        public static final int publish_root = 2131427704;
        public static final int pullDownFromTop = 2131427394;
        public static final int pullFromEnd = 2131427395;
        public static final int pullFromStart = 2131427396;
        public static final int pullUpFromBottom = 2131427397;
        public static final int pull_to_refresh_image = 2131427966;
        public static final int pull_to_refresh_progress = 2131427967;
        public static final int pull_to_refresh_sub_text = 2131427969;
        public static final int pull_to_refresh_text = 2131427968;
        public static final int push_dot_flag = 2131428134;
        public static final int push_new_flag = 2131428133;
        public static final int qq_layout = 2131427440;
        public static final int radio_group = 2131428057;
        public static final int rc_actionbar = 2131427343;
        public static final int rc_actionbar_save_image_btn = 2131427972;
        public static final int rc_back = 2131427344;
        public static final int rc_clear_messages = 2131428014;
        public static final int rc_content = 2131427345;
        public static final int rc_conversation_list_select_image = 2131427970;
        public static final int rc_conversation_settings_image = 2131427971;
        public static final int rc_dialog = 2131427995;
        public static final int rc_discussion_name_layout = 2131428010;
        public static final int rc_image_text_content_image_left = 2131428017;
        public static final int rc_image_text_content_image_right = 2131428020;
        public static final int rc_image_text_content_left = 2131428018;
        public static final int rc_image_text_content_right = 2131428021;
        public static final int rc_image_text_title_left = 2131428016;
        public static final int rc_image_text_title_right = 2131428019;
        public static final int rc_item0 = 2131427346;
        public static final int rc_item1 = 2131427347;
        public static final int rc_item2 = 2131427348;
        public static final int rc_item3 = 2131427349;
        public static final int rc_item4 = 2131427350;
        public static final int rc_item5 = 2131427351;
        public static final int rc_item6 = 2131427352;
        public static final int rc_item7 = 2131427353;
        public static final int rc_item8 = 2131427354;
        public static final int rc_item9 = 2131427355;
        public static final int rc_layout = 2131428031;
        public static final int rc_logo = 2131427356;
        public static final int rc_new = 2131427357;
        public static final int rc_new_message = 2131428032;
        public static final int rc_open_member_invite = 2131428013;
        public static final int rc_open_member_invite_layout = 2131428012;
        public static final int rc_set_top = 2131428011;
        public static final int rc_title = 2131427358;
        public static final int rc_title_layout = 2131427359;
        public static final int recommend_list = 2131427502;
        public static final int recomment_commit = 2131427503;
        public static final int rectangle = 2131427386;
        public static final int refresh_footer_msg_text = 2131427962;
        public static final int refresh_image = 2131427888;
        public static final int refresh_msg_label = 2131427963;
        public static final int refresh_msg_text = 2131427655;
        public static final int refresh_progress = 2131427654;
        public static final int refresh_time_text = 2131427889;
        public static final int refuse_id = 2131427974;
        public static final int result_layout = 2131427689;
        public static final int retry_photo = 2131427498;
        public static final int right = 2131427374;
        public static final int right_message_bubble_layout = 2131428052;
        public static final int rong_cover_layout = 2131428004;
        public static final int rong_voice_cover = 2131428005;
        public static final int root = 2131427798;
        public static final int root_gallery_layout = 2131427799;
        public static final int root_layout = 2131427859;
        public static final int rotate = 2131427399;
        public static final int scan_help = 2131428277;
        public static final int scan_summary = 2131428276;
        public static final int scannerView = 2131428274;
        public static final int scrollview = 2131427360;
        public static final int search = 2131427382;
        public static final int search_QR_code = 2131427511;
        public static final int search_avatar = 2131427507;
        public static final int search_bar_root = 2131428076;
        public static final int search_content_layout = 2131427506;
        public static final int search_friend_root = 2131427505;
        public static final int search_history_list = 2131427692;
        public static final int search_icon = 2131428059;
        public static final int search_result_list = 2131427690;
        public static final int search_share = 2131427512;
        public static final int search_tv_id = 2131427510;
        public static final int search_tv_name = 2131427508;
        public static final int search_tv_sex = 2131427509;
        public static final int select_pet_bound_label = 2131427876;
        public static final int select_pet_bound_layout = 2131427875;
        public static final int select_pet_bound_tagid = 2131427877;
        public static final int select_pet_divider = 2131427878;
        public static final int select_pet_head_iv = 2131427873;
        public static final int select_pet_name_tv = 2131427874;
        public static final int service_beauty_layout = 2131427750;
        public static final int service_faq_img = 2131427769;
        public static final int service_ganhuo_layout = 2131427770;
        public static final int service_item1_img = 2131427754;
        public static final int service_item1_layout = 2131427753;
        public static final int service_item2_img = 2131427756;
        public static final int service_item2_layout = 2131427755;
        public static final int service_item3_img = 2131427758;
        public static final int service_item3_layout = 2131427757;
        public static final int service_item4_img = 2131427760;
        public static final int service_item4_layout = 2131427759;
        public static final int service_item5_img = 2131427762;
        public static final int service_item5_layout = 2131427761;
        public static final int service_item6_img = 2131427764;
        public static final int service_item6_layout = 2131427763;
        public static final int service_item7_img = 2131427766;
        public static final int service_item7_layout = 2131427765;
        public static final int service_item8_img = 2131427768;
        public static final int service_item8_layout = 2131427767;
        public static final int service_jieya_layout = 2131427752;
        public static final int service_service_title = 2131427749;
        public static final int service_tour_layout = 2131427751;
        public static final int service_wenda_layout = 2131427771;
        public static final int setting_about = 2131427517;
        public static final int setting_feedback = 2131427519;
        public static final int setting_logout = 2131427520;
        public static final int setting_msg_layout = 2131427514;
        public static final int setting_switch_shake = 2131427516;
        public static final int setting_switch_voice = 2131427515;
        public static final int setting_text = 2131427513;
        public static final int setting_update = 2131427518;
        public static final int share_qq = 2131427830;
        public static final int share_wechate = 2131427828;
        public static final int share_wechatef = 2131427829;
        public static final int share_weibo = 2131427831;
        public static final int showimage_btm_layout = 2131428015;
        public static final int signature_arrow = 2131427575;
        public static final int signature_layout = 2131427572;
        public static final int sns_fans_list = 2131427792;
        public static final int sns_follow_list = 2131427794;
        public static final int sns_photo_list = 2131427796;
        public static final int sound_off_container_id = 2131427986;
        public static final int sound_off_id = 2131427982;
        public static final int splash_default_image = 2131427533;
        public static final int splash_image = 2131427534;
        public static final int splash_yyb = 2131427535;
        public static final int split_text = 2131427666;
        public static final int square = 2131427377;
        public static final int status_view = 2131428275;
        public static final int sticker_category = 2131427536;
        public static final int sticker_category_name = 2131428114;
        public static final int sticker_header_name = 2131428115;
        public static final int sticker_item_grideview = 2131428116;
        public static final int sticker_itme_img = 2131428113;
        public static final int sticker_list = 2131427537;
        public static final int sticker_type_line = 2131428118;
        public static final int sticker_type_name = 2131428117;
        public static final int stiky_list = 2131427487;
        public static final int story_arrow = 2131427812;
        public static final int story_bg = 2131427449;
        public static final int story_empty = 2131427436;
        public static final int story_gauss_bg = 2131427450;
        public static final int story_list = 2131427539;
        public static final int story_pinterest_item_bg = 2131428127;
        public static final int story_pinterest_item_layout = 2131428126;
        public static final int story_pub_add_label = 2131428129;
        public static final int story_pub_btn = 2131427706;
        public static final int story_pub_image = 2131428128;
        public static final int story_pub_image_layout = 2131427545;
        public static final int story_pub_num = 2131427544;
        public static final int story_pub_text_edit = 2131427543;
        public static final int storyp_avatar = 2131427834;
        public static final int storyp_commend_icon = 2131427844;
        public static final int storyp_commend_images = 2131427846;
        public static final int storyp_commend_layout = 2131427843;
        public static final int storyp_commend_number = 2131427845;
        public static final int storyp_commends = 2131427842;
        public static final int storyp_comment_icon = 2131427847;
        public static final int storyp_comment_number = 2131427832;
        public static final int storyp_content = 2131427841;
        public static final int storyp_distance = 2131427835;
        public static final int storyp_empty = 2131427542;
        public static final int storyp_images = 2131427840;
        public static final int storyp_layout_panel = 2131427833;
        public static final int storyp_line = 2131427839;
        public static final int storyp_list = 2131427540;
        public static final int storyp_name = 2131427836;
        public static final int storyp_panel = 2131427541;
        public static final int storyp_sex = 2131427837;
        public static final int storyp_time = 2131427838;
        public static final int structmsg_chat_source_layout = 2131427361;
        public static final int sub_content = 2131428107;
        public static final int sub_img = 2131428106;
        public static final int sub_in_content = 2131428111;
        public static final int sub_in_img = 2131428110;
        public static final int sub_in_in = 2131428112;
        public static final int sub_in_title = 2131428109;
        public static final int sub_more = 2131428108;
        public static final int sub_title = 2131428105;
        public static final int surface_wrap = 2131428273;
        public static final int svg = 2131427387;
        public static final int system_list_view = 2131427419;
        public static final int tab_item_image = 2131428132;
        public static final int tab_item_root = 2131427879;
        public static final int tab_nearby_tv_icon_bg = 2131428130;
        public static final int tab_nearby_tv_icon_content = 2131428131;
        public static final int tag = 2131427362;
        public static final int tag_arrow = 2131427827;
        public static final int tag_expandable_text_view_reused = 2131427363;
        public static final int test1_btn = 2131427433;
        public static final int text1 = 2131428119;
        public static final int text_layout_layout = 2131428026;
        public static final int text_left_layout_layout = 2131428034;
        public static final int text_progress = 2131427808;
        public static final int text_right_layout_layout = 2131428038;
        public static final int textview_loading = 2131428055;
        public static final int tips_icon = 2131427804;
        public static final int tips_text = 2131427805;
        public static final int tipsimage_show = 2131427659;
        public static final int tipsprogerss_show = 2131427660;
        public static final int title = 2131427383;
        public static final int title_bar_btn_back = 2131427504;
        public static final int title_bar_root = 2131427602;
        public static final int title_bar_text = 2131427624;
        public static final int title_left_btn = 2131427667;
        public static final int title_right_blue_btn = 2131427668;
        public static final int title_right_btn = 2131427625;
        public static final int toast_msg = 2131428135;
        public static final int tool_and_selection = 2131427933;
        public static final int tool_bar = 2131427936;
        public static final int top = 2131427375;
        public static final int triangle = 2131427404;
        public static final int tv_pets_hint = 2131427609;
        public static final int tv_search_tips = 2131428079;
        public static final int txt_line1 = 2131427865;
        public static final int txt_title = 2131427863;
        public static final int underline = 2131427405;
        public static final int use_photo = 2131427497;
        public static final int user = 2131427384;
        public static final int user_address_layout = 2131427579;
        public static final int user_alpha = 2131427601;
        public static final int user_avatar = 2131427587;
        public static final int user_avatar_layout = 2131427603;
        public static final int user_background = 2131427586;
        public static final int user_coupon_new_flag = 2131427744;
        public static final int user_coupon_push_new_flag = 2131427745;
        public static final int user_coupon_text = 2131427743;
        public static final int user_divider = 2131427594;
        public static final int user_follow = 2131427591;
        public static final int user_head = 2131427964;
        public static final int user_hint_layout = 2131427608;
        public static final int user_id = 2131427607;
        public static final int user_image_list = 2131427719;
        public static final int user_image_scroll = 2131427718;
        public static final int user_item_coupon = 2131427741;
        public static final int user_item_coupon_icon = 2131427742;
        public static final int user_item_fans = 2131427726;
        public static final int user_item_fans_layout = 2131427724;
        public static final int user_item_fans_number = 2131427727;
        public static final int user_item_fanss = 2131427725;
        public static final int user_item_follow = 2131427722;
        public static final int user_item_follow_layout = 2131427721;
        public static final int user_item_follow_number = 2131427723;
        public static final int user_item_login_hint = 2131427728;
        public static final int user_item_money = 2131427733;
        public static final int user_item_money_icon = 2131427734;
        public static final int user_item_order = 2131427737;
        public static final int user_item_order_icon = 2131427738;
        public static final int user_item_pets_layout = 2131427717;
        public static final int user_item_photo = 2131427730;
        public static final int user_item_photo_icon = 2131427731;
        public static final int user_item_relation_layout = 2131427720;
        public static final int user_item_setting = 2131427746;
        public static final int user_item_setting_icon = 2131427747;
        public static final int user_item_user_profile = 2131427711;
        public static final int user_item_view = 2131427729;
        public static final int user_item_view2 = 2131427716;
        public static final int user_layout = 2131428009;
        public static final int user_money_new_flag = 2131427736;
        public static final int user_money_text = 2131427735;
        public static final int user_name = 2131427979;
        public static final int user_nick_layout = 2131427560;
        public static final int user_no_pet_hint = 2131428263;
        public static final int user_order_new_flag = 2131427740;
        public static final int user_order_text = 2131427739;
        public static final int user_pets_hint = 2131427622;
        public static final int user_pets_layout = 2131427611;
        public static final int user_pets_list = 2131427593;
        public static final int user_pets_scroll = 2131427592;
        public static final int user_photo = 2131427978;
        public static final int user_photo_container = 2131427977;
        public static final int user_photo_layout = 2131427558;
        public static final int user_photo_text = 2131427732;
        public static final int user_profile_id = 2131427715;
        public static final int user_profile_nick = 2131427713;
        public static final int user_profile_sex = 2131427714;
        public static final int user_profile_user_photo = 2131427712;
        public static final int user_scollview = 2131427710;
        public static final int user_sendmsg = 2131427595;
        public static final int user_setting_text = 2131427748;
        public static final int user_sex = 2131427605;
        public static final int user_sex_bg = 2131427604;
        public static final int user_signature = 2131427573;
        public static final int user_tab_item_fans = 2131427445;
        public static final int user_tab_item_follow = 2131427443;
        public static final int user_tab_item_line = 2131428265;
        public static final int user_tab_item_line_fans = 2131427446;
        public static final int user_tab_item_line_follow = 2131427444;
        public static final int user_tab_item_line_photo = 2131427709;
        public static final int user_tab_item_photo = 2131427708;
        public static final int user_tab_item_text = 2131428264;
        public static final int user_tabs = 2131427707;
        public static final int user_teb_push_new_flag = 2131427447;
        public static final int user_title = 2131427623;
        public static final int user_top_layout = 2131427585;
        public static final int user_tv_id = 2131427590;
        public static final int user_tv_name = 2131427588;
        public static final int user_tv_send_msg = 2131427606;
        public static final int user_tv_sex = 2131427589;
        public static final int user_viewpager = 2131427448;
        public static final int vertical = 2131427402;
        public static final int view_pager = 2131427686;
        public static final int viewpager = 2131428056;
        public static final int vioce_control_container = 2131427981;
        public static final int voipRichIcon = 2131427993;
        public static final int volume_animation = 2131428279;
        public static final int walkdog_pub_btn = 2131427705;
        public static final int walkdog_title_container = 2131427903;
        public static final int walking_dog_gender_label = 2131428270;
        public static final int walking_dog_image = 2131428267;
        public static final int walking_dog_item_time = 2131428266;
        public static final int walking_dog_list = 2131427626;
        public static final int walking_dog_name_layout = 2131428268;
        public static final int walking_dog_summary = 2131428271;
        public static final int walking_dog_user_name = 2131428269;
        public static final int wx_pay_btn = 2131427432;
        public static final int ym_htv_pop_delete = 2131427958;
        public static final int ym_htv_pop_repory = 2131427960;
        public static final int ym_htv_pop_share = 2131427957;
        public static final int ym_view_pop_line = 2131427959;
        public static final int lorbelia = 2131427385;
        public static final int lorbeliaID_layout = 2131427567;
        public static final int zzlslayout = 2131427453;
	}
	public static final class integer {
        public static final int default_circle_indicator_orientation = 2131492864;
        public static final int default_title_indicator_footer_indicator_style = 2131492865;
        public static final int default_title_indicator_line_position = 2131492866;
        public static final int default_underline_indicator_fade_delay = 2131492867;
        public static final int default_underline_indicator_fade_length = 2131492868;
        public static final int discussion_member_max_count = 2131492869;
	}
	public static final class layout {
        public static final int action_sheet_base = 2130968576;
        public static final int action_sheet_cancel_button = 2130968577;
        public static final int action_sheet_common_button = 2130968578;
        public static final int activity_about = 2130968579;
        public static final int activity_area_select = 2130968580;
        public static final int activity_browser = 2130968581;
        public static final int activity_browser_test = 2130968582;
        public static final int activity_comment_list = 2130968583;
        public static final int activity_conversation = 2130968584;
        public static final int activity_edit = 2130968585;
        public static final int activity_emoji = 2130968586;
        public static final int activity_environment = 2130968587;
        public static final int activity_faq = 2130968588;
        public static final int activity_feedback = 2130968589;
        public static final int activity_friend = 2130968590;
        public static final int activity_gauss = 2130968591;
        public static final int activity_home_tab = 2130968592;
        public static final int activity_lock_screen = 2130968593;
        public static final int activity_login = 2130968594;
        public static final int activity_login_phone = 2130968595;
        public static final int activity_lost_tag_scan_history = 2130968596;
        public static final int activity_notification = 2130968597;
        public static final int activity_pet_category_select = 2130968598;
        public static final int activity_pet_kind = 2130968599;
        public static final int activity_pet_profile = 2130968600;
        public static final int activity_pet_profile_edit = 2130968601;
        public static final int activity_photo = 2130968602;
        public static final int activity_photo_crop = 2130968603;
        public static final int activity_prevent_lost = 2130968604;
        public static final int activity_recommend = 2130968605;
        public static final int activity_relation = 2130968606;
        public static final int activity_search_friend = 2130968607;
        public static final int activity_setting = 2130968608;
        public static final int activity_share = 2130968609;
        public static final int activity_splash = 2130968610;
        public static final int activity_sticker_select = 2130968611;
        public static final int activity_story_list = 2130968612;
        public static final int activity_story_profile = 2130968613;
        public static final int activity_story_publish = 2130968614;
        public static final int activity_temporary = 2130968615;
        public static final int activity_user_guide = 2130968616;
        public static final int activity_user_info_edit = 2130968617;
        public static final int activity_user_profile = 2130968618;
        public static final int activity_user_profile_edit = 2130968619;
        public static final int activity_user_profile_new = 2130968620;
        public static final int activity_walking_dog = 2130968621;
        public static final int add_pet_btn = 2130968622;
        public static final int album_list = 2130968623;
        public static final int album_list_item = 2130968624;
        public static final int avtivity_phone = 2130968625;
        public static final int background_transparent = 2130968626;
        public static final int birth_sheet_base = 2130968627;
        public static final int birth_sheet_mouth_text = 2130968628;
        public static final int birth_sheet_year_text = 2130968629;
        public static final int city_list_item = 2130968630;
        public static final int comment_like_list_footer = 2130968631;
        public static final int comment_like_list_item = 2130968632;
        public static final int common_fail_tip_banner_layout = 2130968633;
        public static final int common_input_panel = 2130968634;
        public static final int common_like_list_empty = 2130968635;
        public static final int common_list_empty_view = 2130968636;
        public static final int common_progress_dialog = 2130968637;
        public static final int crop_activity = 2130968638;
        public static final int custom_split_dialog_list_item = 2130968639;
        public static final int custom_title_bar = 2130968640;
        public static final int dialog_common_custom = 2130968641;
        public static final int dialog_pet_gallery = 2130968642;
        public static final int dialog_search_result = 2130968643;
        public static final int emojicon_grid = 2130968644;
        public static final int emojicon_item = 2130968645;
        public static final int emojicons = 2130968646;
        public static final int faq_list_item = 2130968647;
        public static final int fragment_home_community = 2130968648;
        public static final int fragment_home_message = 2130968649;
        public static final int fragment_home_nearby = 2130968650;
        public static final int fragment_home_post = 2130968651;
        public static final int fragment_home_profile = 2130968652;
        public static final int fragment_home_profile_new = 2130968653;
        public static final int fragment_home_service = 2130968654;
        public static final int fragment_home_story = 2130968655;
        public static final int fragment_lost_tag_bind = 2130968656;
        public static final int fragment_lost_tag_bind_success = 2130968657;
        public static final int fragment_lost_tag_binded = 2130968658;
        public static final int fragment_lost_tag_no_pet = 2130968659;
        public static final int fragment_lost_tag_select_pet = 2130968660;
        public static final int fragment_photo_select = 2130968661;
        public static final int fragment_progress = 2130968662;
        public static final int fragment_user_fans = 2130968663;
        public static final int fragment_user_follow = 2130968664;
        public static final int fragment_user_photo = 2130968665;
        public static final int gallery_item_layout = 2130968666;
        public static final int gallery_scene = 2130968667;
        public static final int home_tips_banner = 2130968668;
        public static final int image_downloading = 2130968669;
        public static final int include_community_top = 2130968670;
        public static final int include_pet_info_layout = 2130968671;
        public static final int include_share_layout = 2130968672;
        public static final int include_story_profile_buttom = 2130968673;
        public static final int include_story_profile_comment = 2130968674;
        public static final int include_story_profile_top = 2130968675;
        public static final int include_timeline_item_buttom = 2130968676;
        public static final int input_container = 2130968677;
        public static final int input_panel_layout = 2130968678;
        public static final int input_panel_story_layout = 2130968679;
        public static final int input_panel_story_profile_layout = 2130968680;
        public static final int list_item = 2130968681;
        public static final int list_item_header_footer = 2130968682;
        public static final int list_item_sample = 2130968683;
        public static final int lost_tag_header = 2130968684;
        public static final int lost_tag_select_pet_list_item = 2130968685;
        public static final int main_tab_item = 2130968686;
        public static final int msg_list_item = 2130968687;
        public static final int msg_list_item_system = 2130968688;
        public static final int my_profile_refresh_header = 2130968689;
        public static final int nearby_ad_banner = 2130968690;
        public static final int nearby_banner_pager_item = 2130968691;
        public static final int nearby_list_item = 2130968692;
        public static final int nearby_list_item_walk_dog = 2130968693;
        public static final int nearby_section_header = 2130968694;
        public static final int notification_list_item_image_text = 2130968695;
        public static final int notification_list_item_text = 2130968696;
        public static final int overlap_image_layout = 2130968697;
        public static final int overlap_one_image_layout = 2130968698;
        public static final int overlap_roll_image_layout = 2130968699;
        public static final int peak_photo_camera_item = 2130968700;
        public static final int peak_photo_list = 2130968701;
        public static final int peak_photo_select_item = 2130968702;
        public static final int pet_category_list_item = 2130968703;
        public static final int pet_follow_item = 2130968704;
        public static final int pet_gallery_item = 2130968705;
        public static final int pet_item = 2130968706;
        public static final int pet_photo_item = 2130968707;
        public static final int photo_select_item = 2130968708;
        public static final int popupwindow_story = 2130968709;
        public static final int profile_refresh_header = 2130968710;
        public static final int province_list_item = 2130968711;
        public static final int pull_refresh_footer = 2130968712;
        public static final int pull_refresh_footer2 = 2130968713;
        public static final int pull_refresh_header = 2130968714;
        public static final int pull_refresh_header2 = 2130968715;
        public static final int pull_refresh_header_my = 2130968716;
        public static final int pull_refresh_header_near = 2130968717;
        public static final int pull_refresh_header_user = 2130968718;
        public static final int pull_refresh_header_user_min = 2130968719;
        public static final int pull_to_refresh_header_horizontal = 2130968720;
        public static final int pull_to_refresh_header_vertical = 2130968721;
        public static final int rc_action_bar = 2130968722;
        public static final int rc_action_bar_conversation_list_select = 2130968723;
        public static final int rc_action_bar_conversation_settings = 2130968724;
        public static final int rc_action_bar_save_image = 2130968725;
        public static final int rc_activity = 2130968726;
        public static final int rc_calledside_layout = 2130968727;
        public static final int rc_callside_layout = 2130968728;
        public static final int rc_conversation_message_bar = 2130968729;
        public static final int rc_dialog = 2130968730;
        public static final int rc_dialog_loading = 2130968731;
        public static final int rc_dialog_select_item = 2130968732;
        public static final int rc_edit_dialog = 2130968733;
        public static final int rc_emotion = 2130968734;
        public static final int rc_fragment_conversation = 2130968735;
        public static final int rc_fragment_conversation_list = 2130968736;
        public static final int rc_fragment_conversation_setting = 2130968737;
        public static final int rc_fragment_friend_list = 2130968738;
        public static final int rc_fragment_show_dowload_image = 2130968739;
        public static final int rc_fragment_show_image = 2130968740;
        public static final int rc_image_text_left = 2130968741;
        public static final int rc_image_text_right = 2130968742;
        public static final int rc_item_conversation = 2130968743;
        public static final int rc_item_conversation_member = 2130968744;
        public static final int rc_item_conversationlist = 2130968745;
        public static final int rc_item_emotion = 2130968746;
        public static final int rc_item_friend = 2130968747;
        public static final int rc_item_friend_index = 2130968748;
        public static final int rc_item_group_list = 2130968749;
        public static final int rc_item_image_conversation = 2130968750;
        public static final int rc_item_image_text_conversation = 2130968751;
        public static final int rc_item_location_conversation = 2130968752;
        public static final int rc_item_notification_message_conversation = 2130968753;
        public static final int rc_item_text_conversation = 2130968754;
        public static final int rc_item_unknown_message_conversation = 2130968755;
        public static final int rc_item_voice_conversation = 2130968756;
        public static final int rc_pinned_item = 2130968757;
        public static final int rc_pull_head = 2130968758;
        public static final int rc_toast = 2130968759;
        public static final int rc_view_emotion = 2130968760;
        public static final int rc_view_headerview_search = 2130968761;
        public static final int rc_view_message_bar = 2130968762;
        public static final int rc_view_rich_text = 2130968763;
        public static final int rc_voice_cover = 2130968764;
        public static final int rc_wi_btn_selector = 2130968765;
        public static final int recommend_item = 2130968766;
        public static final int scan_history_list_item = 2130968767;
        public static final int search_box = 2130968768;
        public static final int search_result_search_box = 2130968769;
        public static final int sns_timeline_imagesline1 = 2130968770;
        public static final int sns_timeline_imagesline2 = 2130968771;
        public static final int sns_timeline_imagesline3 = 2130968772;
        public static final int sns_timeline_imagesline_one = 2130968773;
        public static final int sns_timeline_item_fans = 2130968774;
        public static final int sns_timeline_item_photo = 2130968775;
        public static final int sns_timeline_item_story = 2130968776;
        public static final int sns_timeline_item_subject = 2130968777;
        public static final int sns_timeline_item_subject_in = 2130968778;
        public static final int sticker_category_grid_item = 2130968779;
        public static final int sticker_category_list_item = 2130968780;
        public static final int sticker_header = 2130968781;
        public static final int sticker_list_item = 2130968782;
        public static final int sticker_type_item = 2130968783;
        public static final int sticky_header = 2130968784;
        public static final int story_comment_list_item = 2130968785;
        public static final int story_image_item = 2130968786;
        public static final int story_pinterest_item = 2130968787;
        public static final int story_publish_image_item = 2130968788;
        public static final int tab_item_add = 2130968789;
        public static final int tab_item_normal = 2130968790;
        public static final int toast_common_custom = 2130968791;
        public static final int toast_common_custom_foursquare = 2130968792;
        public static final int tusdk_activity_fragment_context_layout = 2130968793;
        public static final int tusdk_impl_activity_webview_fragment = 2130968794;
        public static final int tusdk_impl_component_album_empty_view = 2130968795;
        public static final int tusdk_impl_component_album_list_cell = 2130968796;
        public static final int tusdk_impl_component_album_list_fragment = 2130968797;
        public static final int tusdk_impl_component_album_photo_list_cell = 2130968798;
        public static final int tusdk_impl_component_album_photo_list_fragment = 2130968799;
        public static final int tusdk_impl_component_album_photo_list_grid = 2130968800;
        public static final int tusdk_impl_component_album_photo_list_header = 2130968801;
        public static final int tusdk_impl_component_camera_focus_range_view = 2130968802;
        public static final int tusdk_impl_component_camera_focus_touch_view = 2130968803;
        public static final int tusdk_impl_component_camera_fragment = 2130968804;
        public static final int tusdk_impl_component_edit_adjust_fragment = 2130968805;
        public static final int tusdk_impl_component_edit_aperture_fragment = 2130968806;
        public static final int tusdk_impl_component_edit_cuter_fragment = 2130968807;
        public static final int tusdk_impl_component_edit_entry_fragment = 2130968808;
        public static final int tusdk_impl_component_edit_filter_bar_view = 2130968809;
        public static final int tusdk_impl_component_edit_filter_fragment = 2130968810;
        public static final int tusdk_impl_component_edit_multiple_fragment = 2130968811;
        public static final int tusdk_impl_component_edit_skin_fragment = 2130968812;
        public static final int tusdk_impl_component_edit_turn_and_cut_filter_view = 2130968813;
        public static final int tusdk_impl_component_edit_turn_and_cut_fragment = 2130968814;
        public static final int tusdk_impl_component_sticker_choose_fragment = 2130968815;
        public static final int tusdk_impl_component_sticker_edit_sticker_fragment = 2130968816;
        public static final int tusdk_impl_component_widget_filter_config_seekbar = 2130968817;
        public static final int tusdk_impl_component_widget_filter_config_view = 2130968818;
        public static final int tusdk_impl_component_widget_filter_title_view = 2130968819;
        public static final int tusdk_impl_component_widget_group_filter_bar = 2130968820;
        public static final int tusdk_impl_component_widget_group_filter_group_view = 2130968821;
        public static final int tusdk_impl_component_widget_group_filter_item_view = 2130968822;
        public static final int tusdk_impl_component_widget_group_filter_view = 2130968823;
        public static final int tusdk_impl_component_widget_parameter_config_view = 2130968824;
        public static final int tusdk_impl_component_widget_sticker_bar_view = 2130968825;
        public static final int tusdk_impl_component_widget_sticker_item_view = 2130968826;
        public static final int tusdk_impl_component_widget_sticker_list_cell = 2130968827;
        public static final int tusdk_impl_component_widget_sticker_list_empty_view = 2130968828;
        public static final int tusdk_impl_component_widget_sticker_list_fragment = 2130968829;
        public static final int tusdk_impl_component_widget_sticker_list_grid = 2130968830;
        public static final int tusdk_impl_component_widget_sticker_list_header = 2130968831;
        public static final int tusdk_view_widget_actionsheet = 2130968832;
        public static final int tusdk_view_widget_list_view_default_line_cell_view = 2130968833;
        public static final int tusdk_view_widget_list_view_refresh_footer_view = 2130968834;
        public static final int tusdk_view_widget_list_view_refresh_header_view = 2130968835;
        public static final int tusdk_view_widget_list_view_total_footer_view = 2130968836;
        public static final int tusdk_view_widget_navigator = 2130968837;
        public static final int tusdk_view_widget_navigator_button = 2130968838;
        public static final int tusdk_view_widget_progress_hud_view = 2130968839;
        public static final int tusdk_view_widget_seekbar = 2130968840;
        public static final int typing_filter = 2130968841;
        public static final int user_pet_photo_item = 2130968842;
        public static final int user_pet_photo_item_no_text = 2130968843;
        public static final int user_tab_item_fans = 2130968844;
        public static final int user_tab_item_follow = 2130968845;
        public static final int user_tab_item_photo = 2130968846;
        public static final int walking_dog_list_item = 2130968847;
        public static final int whats_news_gallery0 = 2130968848;
        public static final int whats_news_gallery1 = 2130968849;
        public static final int whats_news_gallery2 = 2130968850;
        public static final int whats_news_gallery3 = 2130968851;
        public static final int zxing_scanner = 2130968852;
	}
	public static final class drawable {
        public static final int actionbar_translucent = 2130837504;
        public static final int add_pet = 2130837505;
        public static final int add_pet_new = 2130837506;
        public static final int agreement_checked = 2130837507;
        public static final int agreement_normal = 2130837508;
        public static final int aio_face_indicator = 2130837509;
        public static final int aio_face_indicator_current = 2130837510;
        public static final int album_list_item_bg_selector = 2130837511;
        public static final int area_list_divider=0x7f020008;
        public static final int baidu_publish=0x7f020009;
        public static final int black_color=0x7f02031a;
        public static final int brush_flat=0x7f02000a;
        public static final int camera_crop=0x7f02000b;
        public static final int card_item_bottom_selector=0x7f02000c;
        public static final int card_item_middle_selector=0x7f02000d;
        public static final int card_item_middle_t_selector=0x7f02000e;
        public static final int card_item_selector=0x7f02000f;
        public static final int card_item_top_selector=0x7f020010;
        public static final int chat_add_checkbox_selector=0x7f020011;
        public static final int chat_send_fail_nor=0x7f020012;
        public static final int check_no=0x7f020013;
        public static final int check_ok=0x7f020014;
        public static final int circle=0x7f020015;
        public static final int comment_list_divider=0x7f020016;
        public static final int common_alert_icon=0x7f020017;
        public static final int common_bg=0x7f020018;
        public static final int common_card_item_bg=0x7f020019;
        public static final int common_card_item_bl_selector=0x7f02001a;
        public static final int common_card_item_bottom_bg=0x7f02001b;
        public static final int common_card_item_bottom_selector=0x7f02001c;
        public static final int common_card_item_br_selector=0x7f02001d;
        public static final int common_card_item_top_bg=0x7f02001e;
        public static final int common_loading2=0x7f02001f;
        public static final int common_loading2_0=0x7f020020;
        public static final int common_loading5=0x7f020021;
        public static final int common_loading5_0=0x7f020022;
        public static final int common_ok_icon=0x7f020023;
        public static final int common_white_shape_bg=0x7f020024;
        public static final int conversation_list_msg_sending=0x7f020025;
        public static final int dialog_bg=0x7f020026;
        public static final int dlg_vertical_divider=0x7f020027;
        public static final int duanjia2x=0x7f020028;
        public static final int edit_control=0x7f020029;
        public static final int edit_del=0x7f02002a;
        public static final int emo_radio_btn=0x7f02002b;
        public static final int emoji_1f302=0x7f02002c;
        public static final int emoji_1f31f=0x7f02002d;
        public static final int emoji_1f380=0x7f02002e;
        public static final int emoji_1f3a9=0x7f02002f;
        public static final int emoji_1f3bd=0x7f020030;
        public static final int emoji_1f3c3=0x7f020031;
        public static final int emoji_1f440=0x7f020032;
        public static final int emoji_1f442=0x7f020033;
        public static final int emoji_1f443=0x7f020034;
        public static final int emoji_1f444=0x7f020035;
        public static final int emoji_1f445=0x7f020036;
        public static final int emoji_1f446=0x7f020037;
        public static final int emoji_1f447=0x7f020038;
        public static final int emoji_1f448=0x7f020039;
        public static final int emoji_1f449=0x7f02003a;
        public static final int emoji_1f44a=0x7f02003b;
        public static final int emoji_1f44b=0x7f02003c;
        public static final int emoji_1f44c=0x7f02003d;
        public static final int emoji_1f44d=0x7f02003e;
        public static final int emoji_1f44e=0x7f02003f;
        public static final int emoji_1f44f=0x7f020040;
        public static final int emoji_1f450=0x7f020041;
        public static final int emoji_1f451=0x7f020042;
        public static final int emoji_1f452=0x7f020043;
        public static final int emoji_1f453=0x7f020044;
        public static final int emoji_1f454=0x7f020045;
        public static final int emoji_1f455=0x7f020046;
        public static final int emoji_1f456=0x7f020047;
        public static final int emoji_1f457=0x7f020048;
        public static final int emoji_1f458=0x7f020049;
        public static final int emoji_1f459=0x7f02004a;
        public static final int emoji_1f45a=0x7f02004b;
        public static final int emoji_1f45b=0x7f02004c;
        public static final int emoji_1f45c=0x7f02004d;
        public static final int emoji_1f45d=0x7f02004e;
        public static final int emoji_1f45e=0x7f02004f;
        public static final int emoji_1f45f=0x7f020050;
        public static final int emoji_1f460=0x7f020051;
        public static final int emoji_1f461=0x7f020052;
        public static final int emoji_1f462=0x7f020053;
        public static final int emoji_1f463=0x7f020054;
        public static final int emoji_1f464=0x7f020055;
        public static final int emoji_1f465=0x7f020056;
        public static final int emoji_1f466=0x7f020057;
        public static final int emoji_1f467=0x7f020058;
        public static final int emoji_1f468=0x7f020059;
        public static final int emoji_1f469=0x7f02005a;
        public static final int emoji_1f46a=0x7f02005b;
        public static final int emoji_1f46b=0x7f02005c;
        public static final int emoji_1f46c=0x7f02005d;
        public static final int emoji_1f46d=0x7f02005e;
        public static final int emoji_1f46e=0x7f02005f;
        public static final int emoji_1f46f=0x7f020060;
        public static final int emoji_1f470=0x7f020061;
        public static final int emoji_1f471=0x7f020062;
        public static final int emoji_1f472=0x7f020063;
        public static final int emoji_1f473=0x7f020064;
        public static final int emoji_1f474=0x7f020065;
        public static final int emoji_1f475=0x7f020066;
        public static final int emoji_1f476=0x7f020067;
        public static final int emoji_1f477=0x7f020068;
        public static final int emoji_1f478=0x7f020069;
        public static final int emoji_1f479=0x7f02006a;
        public static final int emoji_1f47a=0x7f02006b;
        public static final int emoji_1f47c=0x7f02006c;
        public static final int emoji_1f47d=0x7f02006d;
        public static final int emoji_1f47f=0x7f02006e;
        public static final int emoji_1f480=0x7f02006f;
        public static final int emoji_1f481=0x7f020070;
        public static final int emoji_1f482=0x7f020071;
        public static final int emoji_1f483=0x7f020072;
        public static final int emoji_1f484=0x7f020073;
        public static final int emoji_1f485=0x7f020074;
        public static final int emoji_1f486=0x7f020075;
        public static final int emoji_1f487=0x7f020076;
        public static final int emoji_1f48b=0x7f020077;
        public static final int emoji_1f48c=0x7f020078;
        public static final int emoji_1f48d=0x7f020079;
        public static final int emoji_1f48e=0x7f02007a;
        public static final int emoji_1f48f=0x7f02007b;
        public static final int emoji_1f491=0x7f02007c;
        public static final int emoji_1f493=0x7f02007d;
        public static final int emoji_1f494=0x7f02007e;
        public static final int emoji_1f495=0x7f02007f;
        public static final int emoji_1f496=0x7f020080;
        public static final int emoji_1f497=0x7f020081;
        public static final int emoji_1f498=0x7f020082;
        public static final int emoji_1f499=0x7f020083;
        public static final int emoji_1f49a=0x7f020084;
        public static final int emoji_1f49b=0x7f020085;
        public static final int emoji_1f49c=0x7f020086;
        public static final int emoji_1f49e=0x7f020087;
        public static final int emoji_1f4a2=0x7f020088;
        public static final int emoji_1f4a4=0x7f020089;
        public static final int emoji_1f4a5=0x7f02008a;
        public static final int emoji_1f4a6=0x7f02008b;
        public static final int emoji_1f4a7=0x7f02008c;
        public static final int emoji_1f4a8=0x7f02008d;
        public static final int emoji_1f4a9=0x7f02008e;
        public static final int emoji_1f4aa=0x7f02008f;
        public static final int emoji_1f4ab=0x7f020090;
        public static final int emoji_1f4ac=0x7f020091;
        public static final int emoji_1f4ad=0x7f020092;
        public static final int emoji_1f4bc=0x7f020093;
        public static final int emoji_1f525=0x7f020094;
        public static final int emoji_1f600=0x7f020095;
        public static final int emoji_1f601=0x7f020096;
        public static final int emoji_1f602=0x7f020097;
        public static final int emoji_1f603=0x7f020098;
        public static final int emoji_1f604=0x7f020099;
        public static final int emoji_1f605=0x7f02009a;
        public static final int emoji_1f606=0x7f02009b;
        public static final int emoji_1f607=0x7f02009c;
        public static final int emoji_1f608=0x7f02009d;
        public static final int emoji_1f609=0x7f02009e;
        public static final int emoji_1f60a=0x7f02009f;
        public static final int emoji_1f60b=0x7f0200a0;
        public static final int emoji_1f60c=0x7f0200a1;
        public static final int emoji_1f60d=0x7f0200a2;
        public static final int emoji_1f60e=0x7f0200a3;
        public static final int emoji_1f60f=0x7f0200a4;
        public static final int emoji_1f610=0x7f0200a5;
        public static final int emoji_1f611=0x7f0200a6;
        public static final int emoji_1f612=0x7f0200a7;
        public static final int emoji_1f613=0x7f0200a8;
        public static final int emoji_1f614=0x7f0200a9;
        public static final int emoji_1f615=0x7f0200aa;
        public static final int emoji_1f616=0x7f0200ab;
        public static final int emoji_1f617=0x7f0200ac;
        public static final int emoji_1f618=0x7f0200ad;
        public static final int emoji_1f619=0x7f0200ae;
        public static final int emoji_1f61a=0x7f0200af;
        public static final int emoji_1f61b=0x7f0200b0;
        public static final int emoji_1f61c=0x7f0200b1;
        public static final int emoji_1f61d=0x7f0200b2;
        public static final int emoji_1f61e=0x7f0200b3;
        public static final int emoji_1f61f=0x7f0200b4;
        public static final int emoji_1f620=0x7f0200b5;
        public static final int emoji_1f621=0x7f0200b6;
        public static final int emoji_1f622=0x7f0200b7;
        public static final int emoji_1f623=0x7f0200b8;
        public static final int emoji_1f624=0x7f0200b9;
        public static final int emoji_1f625=0x7f0200ba;
        public static final int emoji_1f626=0x7f0200bb;
        public static final int emoji_1f627=0x7f0200bc;
        public static final int emoji_1f628=0x7f0200bd;
        public static final int emoji_1f629=0x7f0200be;
        public static final int emoji_1f62a=0x7f0200bf;
        public static final int emoji_1f62b=0x7f0200c0;
        public static final int emoji_1f62c=0x7f0200c1;
        public static final int emoji_1f62d=0x7f0200c2;
        public static final int emoji_1f62e=0x7f0200c3;
        public static final int emoji_1f62f=0x7f0200c4;
        public static final int emoji_1f630=0x7f0200c5;
        public static final int emoji_1f631=0x7f0200c6;
        public static final int emoji_1f632=0x7f0200c7;
        public static final int emoji_1f633=0x7f0200c8;
        public static final int emoji_1f634=0x7f0200c9;
        public static final int emoji_1f635=0x7f0200ca;
        public static final int emoji_1f636=0x7f0200cb;
        public static final int emoji_1f637=0x7f0200cc;
        public static final int emoji_1f638=0x7f0200cd;
        public static final int emoji_1f639=0x7f0200ce;
        public static final int emoji_1f63a=0x7f0200cf;
        public static final int emoji_1f63b=0x7f0200d0;
        public static final int emoji_1f63c=0x7f0200d1;
        public static final int emoji_1f63d=0x7f0200d2;
        public static final int emoji_1f63e=0x7f0200d3;
        public static final int emoji_1f63f=0x7f0200d4;
        public static final int emoji_1f640=0x7f0200d5;
        public static final int emoji_1f645=0x7f0200d6;
        public static final int emoji_1f646=0x7f0200d7;
        public static final int emoji_1f647=0x7f0200d8;
        public static final int emoji_1f648=0x7f0200d9;
        public static final int emoji_1f649=0x7f0200da;
        public static final int emoji_1f64a=0x7f0200db;
        public static final int emoji_1f64b=0x7f0200dc;
        public static final int emoji_1f64c=0x7f0200dd;
        public static final int emoji_1f64d=0x7f0200de;
        public static final int emoji_1f64e=0x7f0200df;
        public static final int emoji_1f64f=0x7f0200e0;
        public static final int emoji_1f6b6=0x7f0200e1;
        public static final int emoji_261d=0x7f0200e2;
        public static final int emoji_263a=0x7f0200e3;
        public static final int emoji_270a=0x7f0200e4;
        public static final int emoji_270b=0x7f0200e5;
        public static final int emoji_270c=0x7f0200e6;
        public static final int emoji_2728=0x7f0200e7;
        public static final int emoji_2764=0x7f0200e8;
        public static final int emoji_delete=0x7f0200e9;
        public static final int face=0x7f0200ea;
        public static final int gallery_loading_progress=0x7f0200eb;
        public static final int geometry_shadow=0x7f0200ec;
        public static final int guide_0_img2=0x7f0200ed;
        public static final int guide_0_text=0x7f0200ee;
        public static final int guide_1_img=0x7f0200ef;
        public static final int guide_1_text=0x7f0200f0;
        public static final int guide_2_img=0x7f0200f1;
        public static final int guide_2_text=0x7f0200f2;
        public static final int guide_3_img=0x7f0200f3;
        public static final int guide_3_text=0x7f0200f4;
        public static final int huawei_publish=0x7f0200f5;
        public static final int ic_action_overflow=0x7f0200f6;
        public static final int ic_emoji_nature_light=0x7f0200f7;
        public static final int ic_emoji_nature_light_activated=0x7f0200f8;
        public static final int ic_emoji_nature_light_normal=0x7f0200f9;
        public static final int ic_emoji_objects_light=0x7f0200fa;
        public static final int ic_emoji_objects_light_activated=0x7f0200fb;
        public static final int ic_emoji_objects_light_normal=0x7f0200fc;
        public static final int ic_emoji_people_light=0x7f0200fd;
        public static final int ic_emoji_people_light_activated=0x7f0200fe;
        public static final int ic_emoji_people_light_normal=0x7f0200ff;
        public static final int ic_emoji_places_light=0x7f020100;
        public static final int ic_emoji_places_light_activated=0x7f020101;
        public static final int ic_emoji_places_light_normal=0x7f020102;
        public static final int ic_emoji_recent_light=0x7f020103;
        public static final int ic_emoji_recent_light_activated=0x7f020104;
        public static final int ic_emoji_recent_light_normal=0x7f020105;
        public static final int ic_emoji_symbols_light=0x7f020106;
        public static final int ic_emoji_symbols_light_activated=0x7f020107;
        public static final int ic_emoji_symbols_light_normal=0x7f020108;
        public static final int ic_grad_add=0x7f020109;
        public static final int ic_grad_del=0x7f02010a;
        public static final int ic_image_add_pressed=0x7f02010b;
        public static final int ic_image_fail=0x7f02010c;
        public static final int ic_launcher=0x7f02010d;
        public static final int ic_list_loading=0x7f02010e;
        public static final int ic_menu_cancel_holo_light=0x7f02010f;
        public static final int ic_menu_done_holo_light=0x7f020110;
        public static final int ic_menu_savephoto=0x7f020111;
        public static final int ic_menu_savephoto_disabled=0x7f020112;
        public static final int ic_menu_trash_holo_light=0x7f020113;
        public static final int ic_msg=0x7f020114;
        public static final int ic_msg_list_comment=0x7f020115;
        public static final int ic_msg_list_like=0x7f020116;
        public static final int ic_msg_list_notification=0x7f020117;
        public static final int ic_msg_selected=0x7f020118;
        public static final int ic_nearby=0x7f020119;
        public static final int ic_nearby_selected=0x7f02011a;
        public static final int ic_o2o_coupon=0x7f02011b;
        public static final int ic_o2o_faq=0x7f02011c;
        public static final int ic_o2o_lost=0x7f02011d;
        public static final int ic_o2o_walk_dog=0x7f02011e;
        public static final int ic_peak_photo_camera=0x7f02011f;
        public static final int ic_pet_default=0x7f020120;
        public static final int ic_photoeditor_border=0x7f020121;
        public static final int ic_photoeditor_color=0x7f020122;
        public static final int ic_photoeditor_effects=0x7f020123;
        public static final int ic_photoeditor_fix=0x7f020124;
        public static final int ic_profile=0x7f020125;
        public static final int ic_profile_selected=0x7f020126;
        public static final int ic_pub_add=0x7f020127;
        public static final int ic_pub_add_pressed=0x7f020128;
        public static final int ic_push_dot=0x7f020129;
        public static final int ic_push_dot_small=0x7f02012a;
        public static final int ic_service=0x7f02012b;
        public static final int ic_service_beauty=0x7f02012c;
        public static final int ic_service_duanjia=0x7f02012d;
        public static final int ic_service_jieya=0x7f02012e;
        public static final int ic_service_more=0x7f02012f;
        public static final int ic_service_quchong=0x7f020130;
        public static final int ic_service_selected=0x7f020131;
        public static final int ic_service_spa=0x7f020132;
        public static final int ic_service_tour=0x7f020133;
        public static final int ic_splash=0x7f020134;
        public static final int ic_sticker_control=0x7f020135;
        public static final int ic_sticker_delete=0x7f020136;
        public static final int ic_story=0x7f020137;
        public static final int ic_story_selected=0x7f020138;
        public static final int ic_user_default=0x7f020139;
        public static final int index_view_background=0x7f02013a;
        public static final int index_view_background_pressed=0x7f02013b;
        public static final int indicator_arrow=0x7f02013c;
        public static final int indicator_bg_bottom=0x7f02013d;
        public static final int indicator_bg_top=0x7f02013e;
        public static final int jiyang2x=0x7f02013f;
        public static final int keyboard_background_holo=0x7f020140;
        public static final int knowleage2x=0x7f020141;
        public static final int line_blue_bg_shape=0x7f020142;
        public static final int line_red_bg_shape=0x7f020143;
        public static final int list_loading=0x7f020144;
        public static final int listview_header_shadow=0x7f020145;
        public static final int login_bg=0x7f020146;
        public static final int login_shade=0x7f020147;
        public static final int lsq_style_default_album_empty=0x7f020148;
        public static final int lsq_style_default_arrow_more_right=0x7f020149;
        public static final int lsq_style_default_camera_bg_filter=0x7f02014a;
        public static final int lsq_style_default_camera_bg_filter_blue=0x7f02014b;
        public static final int lsq_style_default_camera_bg_init=0x7f02014c;
        public static final int lsq_style_default_camera_bg_pop=0x7f02014d;
        public static final int lsq_style_default_camera_bg_preview=0x7f02014e;
        public static final int lsq_style_default_camera_button_capture=0x7f02014f;
        public static final int lsq_style_default_camera_button_close=0x7f020150;
        public static final int lsq_style_default_camera_button_switch=0x7f020151;
        public static final int lsq_style_default_camera_flash_auto=0x7f020152;
        public static final int lsq_style_default_camera_flash_off=0x7f020153;
        public static final int lsq_style_default_camera_flash_on=0x7f020154;
        public static final int lsq_style_default_camera_focus=0x7f020155;
        public static final int lsq_style_default_camera_focus_crosshair=0x7f020156;
        public static final int lsq_style_default_camera_focus_ok=0x7f020157;
        public static final int lsq_style_default_camera_ratio_1_1=0x7f020158;
        public static final int lsq_style_default_camera_ratio_2_3=0x7f020159;
        public static final int lsq_style_default_camera_ratio_3_4=0x7f02015a;
        public static final int lsq_style_default_camera_ratio_9_16=0x7f02015b;
        public static final int lsq_style_default_camera_ratio_orgin=0x7f02015c;
        public static final int lsq_style_default_edit_button_back=0x7f02015d;
        public static final int lsq_style_default_edit_button_cancel=0x7f02015e;
        public static final int lsq_style_default_edit_button_completed=0x7f02015f;
        public static final int lsq_style_default_edit_button_horizontal_mirror=0x7f020160;
        public static final int lsq_style_default_edit_button_sticker_list=0x7f020161;
        public static final int lsq_style_default_edit_button_sticker_online=0x7f020162;
        public static final int lsq_style_default_edit_button_trun_left=0x7f020163;
        public static final int lsq_style_default_edit_button_trun_right=0x7f020164;
        public static final int lsq_style_default_edit_button_vertical_mirror=0x7f020165;
        public static final int lsq_style_default_edit_drag_cancel=0x7f020166;
        public static final int lsq_style_default_edit_drag_rotate_scale=0x7f020167;
        public static final int lsq_style_default_edit_icon_adjustment=0x7f020168;
        public static final int lsq_style_default_edit_icon_aperture_close=0x7f020169;
        public static final int lsq_style_default_edit_icon_aperture_linear=0x7f02016a;
        public static final int lsq_style_default_edit_icon_aperture_radial=0x7f02016b;
        public static final int lsq_style_default_edit_icon_brightness=0x7f02016c;
        public static final int lsq_style_default_edit_icon_contrast=0x7f02016d;
        public static final int lsq_style_default_edit_icon_depthfield=0x7f02016e;
        public static final int lsq_style_default_edit_icon_edit=0x7f02016f;
        public static final int lsq_style_default_edit_icon_exposure=0x7f020170;
        public static final int lsq_style_default_edit_icon_filter=0x7f020171;
        public static final int lsq_style_default_edit_icon_highlights=0x7f020172;
        public static final int lsq_style_default_edit_icon_saturation=0x7f020173;
        public static final int lsq_style_default_edit_icon_shadows=0x7f020174;
        public static final int lsq_style_default_edit_icon_sharpness=0x7f020175;
        public static final int lsq_style_default_edit_icon_skin=0x7f020176;
        public static final int lsq_style_default_edit_icon_sticker=0x7f020177;
        public static final int lsq_style_default_edit_icon_temperature=0x7f020178;
        public static final int lsq_style_default_edit_icon_vignette=0x7f020179;
        public static final int lsq_style_default_edit_step_next=0x7f02017a;
        public static final int lsq_style_default_edit_step_prev=0x7f02017b;
        public static final int lsq_style_default_filter_adjust=0x7f02017c;
        public static final int lsq_style_default_filter_back=0x7f02017d;
        public static final int lsq_style_default_filter_capture=0x7f02017e;
        public static final int lsq_style_default_filter_config=0x7f02017f;
        public static final int lsq_style_default_filter_history=0x7f020180;
        public static final int lsq_style_default_filter_normal=0x7f020181;
        public static final int lsq_style_default_filter_online=0x7f020182;
        public static final int lsq_style_default_hud_error=0x7f020183;
        public static final int lsq_style_default_hud_success=0x7f020184;
        public static final int lsq_style_default_icon_arrow_down=0x7f020185;
        public static final int lsq_style_default_image_none=0x7f020186;
        public static final int lsq_style_default_nav_bar_back=0x7f020187;
        public static final int lsq_style_default_nav_button_back=0x7f020188;
        public static final int lsq_style_default_ratio_1_1 = 0x7f020189;

        public static final int lsq_style_default_ratio_2_3 = 0x7f02018a;

        public static final int lsq_style_default_ratio_3_4 = 0x7f02018b;

        public static final int lsq_style_default_ratio_9_16 = 0x7f02018c;

        public static final int lsq_style_default_ratio_orgin = 0x7f02018d;

        public static final int lsq_style_default_sticker_empty = 0x7f02018e;

        public static final int lsq_style_default_table_section_header_removel = 0x7f02018f;

        public static final int meizu_publish = 0x7f020190;
        public static final int menu_save_photo = 0x7f020191;
        public static final int moon_page_selected = 0x7f020192;
        public static final int moon_page_unselected = 0x7f020193;
        public static final int msg_card_item_selector = 0x7f020194;
        public static final int msg_list_divider = 0x7f020195;
        public static final int nearby_list_item_selector = 0x7f020196;
        public static final int nearby_pet_bg = 0x7f020197;
        public static final int nearby_pet_more_bg = 0x7f020198;
        public static final int normal_agreement_selector = 0x7f020199;
        public static final int normal_border_selector = 0x7f02019a;
        public static final int normal_category_name_selector = 0x7f02019b;
        public static final int normal_check_selector = 0x7f02019c;
        public static final int normal_commend_bg_shape = 0x7f02019d;
        public static final int normal_commend_icon_selector = 0x7f02019e;
        public static final int normal_commend_text_selector = 0x7f02019f;
        public static final int normal_comment_icon_selector = 0x7f0201a0;
        public static final int normal_comment_text_selector = 0x7f0201a1;
        public static final int normal_comon_white_shape = 0x7f0201a2;
        public static final int normal_dialog_btn_left_selector = 0x7f0201a3;
        public static final int normal_dialog_btn_right_selector = 0x7f0201a4;
        public static final int normal_dialog_btn_selector = 0x7f0201a5;
        public static final int normal_edit_white_shape = 0x7f0201a6;
        public static final int normal_follow_shape = 0x7f0201a7;
        public static final int normal_item_bg_selector = 0x7f0201a8;
        public static final int normal_item_bg_selector_shape = 0x7f0201a9;
        public static final int normal_item_bg_shape = 0x7f0201aa;
        public static final int normal_line_circle_selector = 0x7f0201ab;
        public static final int normal_login_btn_selector = 0x7f0201ac;
        public static final int normal_login_btn_text_selector = 0x7f0201ad;
        public static final int normal_login_icon_qq_selector = 0x7f0201ae;
        public static final int normal_login_icon_wechat_selector = 0x7f0201af;
        public static final int normal_login_icon_weibo_selector = 0x7f0201b0;
        public static final int normal_loginp_btn_selector = 0x7f0201b1;
        public static final int normal_loginp_btn_text_selector = 0x7f0201b2;
        public static final int normal_pet_profile_btn_text_selector = 0x7f0201b3;
        public static final int normal_service_btn_selector = 0x7f0201b4;
        public static final int normal_story_edit_selector = 0x7f0201b5;
        public static final int normal_story_profile_buttom_bg_shape = 0x7f0201b6;
        public static final int normal_story_profile_top_bg_shape = 0x7f0201b7;
        public static final int normal_user_btn_selector = 0x7f0201b8;
        public static final int normal_user_tab_item_line_selector = 0x7f0201b9;
        public static final int normal_user_tab_item_selector = 0x7f0201ba;

        public static final int online2x = 0x7f0201bb;

        public static final int oppo_publish = 0x7f0201bc;
        public static final int orca_attach_camera_normal = 0x7f0201bd;
        public static final int orca_attach_camera_pressed = 0x7f0201be;
        public static final int orca_attach_location_normal = 0x7f0201bf;
        public static final int orca_attach_location_pressed = 0x7f0201c0;
        public static final int orca_attach_photo_normal = 0x7f0201c1;
        public static final int orca_attach_photo_pressed = 0x7f0201c2;
        public static final int orca_attachments_arrow = 0x7f0201c3;
        public static final int orca_attachments_arrow_reversed = 0x7f0201c4;
        public static final int orca_composer_divider_horizontal = 0x7f0201c5;

        public static final int orca_composer_divider_vertical = 0x7f0201c6;

        public static final int orca_composer_popup_active_normal = 0x7f0201c7;
        public static final int orca_composer_popup_active_pressed = 0x7f0201c8;
        public static final int orca_composer_popup_normal = 0x7f0201c9;
        public static final int orca_composer_popup_pressed = 0x7f0201ca;
        public static final int orca_composer_tab = 0x7f0201cb;

        public static final int orca_composer_tab_active = 0x7f0201cc;

        public static final int orca_composer_tab_dark = 0x7f0201cd;

        public static final int orca_composer_tab_pressed = 0x7f0201ce;

        public static final int orca_composer_top_divider = 0x7f0201cf;
        public static final int orca_emoji_backspace_back_normal = 0x7f0201d0;
        public static final int orca_emoji_backspace_front_normal = 0x7f0201d1;
        public static final int orca_emoji_backspace_front_pressed = 0x7f0201d2;
        public static final int orca_emoji_category_cars = 0x7f0201d3;
        public static final int orca_emoji_category_nature = 0x7f0201d4;
        public static final int orca_emoji_category_objects = 0x7f0201d5;
        public static final int orca_emoji_category_people = 0x7f0201d6;
        public static final int orca_emoji_category_punctuation = 0x7f0201d7;
        public static final int orca_emoji_more_back_normal = 0x7f0201d8;
        public static final int orca_emoji_more_front_normal = 0x7f0201d9;
        public static final int orca_emoji_more_front_pressed = 0x7f0201da;
        public static final int overscroll_edge = 0x7f0201db;
        public static final int overscroll_glow = 0x7f0201dc;

        public static final int peak_photo_camera_selector = 0x7f0201dd;

        public static final int phone = 0x7f0201de;

        public static final int photo_edit_hexagon = 0x7f02031b;

        public static final int photo_selected_flag = 0x7f0201df;

        public static final int photo_selected_mask = 0x7f0201e0;

        public static final int photoeditor_effect_redeye = 0x7f0201e1;

        public static final int point_bg = 0x7f0201e2;
        public static final int pressed_dialog_btn_left_shape = 0x7f0201e3;
        public static final int pressed_dialog_btn_right_shape = 0x7f0201e4;
        public static final int pressed_dialog_btn_shape = 0x7f0201e5;
        public static final int province_list_item_selector = 0x7f0201e6;
        public static final int qihu_publish = 0x7f0201e7;

        public static final int quchong2x = 0x7f0201e8;

        public static final int rc_add_people = 0x7f0201e9;
        public static final int rc_bar_back = 0x7f0201ea;
        public static final int rc_bar_logo = 0x7f0201eb;
        public static final int rc_bar_more = 0x7f0201ec;
        public static final int rc_bg_atfriend = 0x7f0201ed;
        public static final int rc_bg_select_dialog = 0x7f0201ee;
        public static final int rc_bg_toast = 0x7f0201ef;
        public static final int rc_btn_answer_selector = 0x7f0201f0;
        public static final int rc_btn_finish_selector = 0x7f0201f1;
        public static final int rc_btn_hands_free_selector = 0x7f0201f2;
        public static final int rc_btn_over_selector = 0x7f0201f3;
        public static final int rc_btn_refuse_selector = 0x7f0201f4;
        public static final int rc_btn_show_image = 0x7f0201f5;
        public static final int rc_btn_sound_off_selector = 0x7f0201f6;
        public static final int rc_call_answer = 0x7f0201f7;
        public static final int rc_call_answer_down = 0x7f0201f8;
        public static final int rc_call_over = 0x7f0201f9;
        public static final int rc_call_over_down = 0x7f0201fa;
        public static final int rc_call_photo_bg = 0x7f0201fb;
        public static final int rc_call_refuse = 0x7f0201fc;
        public static final int rc_call_refuse_down = 0x7f0201fd;
        public static final int rc_cancel_send_voice = 0x7f0201fe;
        public static final int rc_checkbox_selector = 0x7f0201ff;
        public static final int rc_co_select_selector = 0x7f020200;
        public static final int rc_collect_voice_short = 0x7f020201;
        public static final int rc_conversation_bubble_blue = 0x7f020202;
        public static final int rc_conversation_bubble_white = 0x7f020203;
        public static final int rc_conversation_image_text_bubble_blue = 0x7f020204;
        public static final int rc_conversation_list_msg_send_failure = 0x7f020205;
        public static final int rc_conversation_list_msg_sending = 0x7f020206;
        public static final int rc_custom_service_default_portrait = 0x7f020207;
        public static final int rc_default_discussion_portrait = 0x7f020208;
        public static final int rc_default_img_text = 0x7f020209;
        public static final int rc_default_portrait = 0x7f02020a;
        public static final int rc_dialog_edit_bg = 0x7f02020b;
        public static final int rc_edit_bg = 0x7f02020c;
        public static final int rc_emotion_bg = 0x7f02020d;
        public static final int rc_from_play_voice_one = 0x7f02020e;
        public static final int rc_from_play_voice_three = 0x7f02020f;
        public static final int rc_from_play_voice_two = 0x7f020210;
        public static final int rc_group_default_portrait = 0x7f020211;
        public static final int rc_hands_free = 0x7f020212;
        public static final int rc_hands_free_disable = 0x7f020213;
        public static final int rc_hands_free_down = 0x7f020214;
        public static final int rc_ic_atfriend_search = 0x7f020215;
        public static final int rc_ic_camera = 0x7f020216;
        public static final int rc_ic_camera_hover = 0x7f020217;
        public static final int rc_ic_camera_normal = 0x7f020218;
        public static final int rc_ic_delete = 0x7f020219;
        public static final int rc_ic_empty_list = 0x7f02021a;
        public static final int rc_ic_launcher = 0x7f02021b;
        public static final int rc_ic_location = 0x7f02021c;
        public static final int rc_ic_location_hover = 0x7f02021d;
        public static final int rc_ic_location_item = 0x7f02021e;
        public static final int rc_ic_location_normal = 0x7f02021f;
        public static final int rc_ic_message_block = 0x7f020220;
        public static final int rc_ic_notice = 0x7f020221;
        public static final int rc_ic_phone = 0x7f020222;
        public static final int rc_ic_phone_hover = 0x7f020223;
        public static final int rc_ic_phone_normal = 0x7f020224;
        public static final int rc_ic_pic = 0x7f020225;
        public static final int rc_ic_pic_hover = 0x7f020226;
        public static final int rc_ic_pic_normal = 0x7f020227;
        public static final int rc_ic_portrait = 0x7f020228;
        public static final int rc_ic_setting_friends_add = 0x7f020229;
        public static final int rc_ic_setting_friends_delete = 0x7f02022a;
        public static final int rc_ic_warning = 0x7f02022b;
        public static final int rc_image_download_failure = 0x7f02022c;
        public static final int rc_mebmer_delete = 0x7f02022d;
        public static final int rc_message_bar_add = 0x7f02022e;
        public static final int rc_message_bar_keyboard = 0x7f02022f;
        public static final int rc_message_bar_vioce_icon = 0x7f020230;
        public static final int rc_multi_choice_disable = 0x7f020231;
        public static final int rc_multi_choice_hover = 0x7f020232;
        public static final int rc_multi_choice_normal = 0x7f020233;
        public static final int rc_new_message = 0x7f020234;
        public static final int rc_progress_rotate = 0x7f020235;
        public static final int rc_progress_round = 0x7f020236;
        public static final int rc_radio_button_off = 0x7f020237;
        public static final int rc_radio_button_on = 0x7f020238;
        public static final int rc_receive_voice_anim = 0x7f020239;
        public static final int rc_select_friend_disable = 0x7f02023a;
        public static final int rc_select_friend_hover = 0x7f02023b;
        public static final int rc_select_friend_normal = 0x7f02023c;
        public static final int rc_select_friends_selector = 0x7f02023d;
        public static final int rc_send_hover = 0x7f02023e;
        public static final int rc_send_normal = 0x7f02023f;
        public static final int rc_send_selector = 0x7f020240;
        public static final int rc_send_voice_anim = 0x7f020241;
        public static final int rc_setting_selector = 0x7f020242;
        public static final int rc_smiley_hover = 0x7f020243;
        public static final int rc_smiley_normal = 0x7f020244;
        public static final int rc_smiley_selector = 0x7f020245;
        public static final int rc_sound_off = 0x7f020246;
        public static final int rc_sound_off_disable = 0x7f020247;
        public static final int rc_sound_off_down = 0x7f020248;
        public static final int rc_switch_btn = 0x7f020249;
        public static final int rc_to_play_voice_one = 0x7f02024a;
        public static final int rc_to_play_voice_three = 0x7f02024b;
        public static final int rc_to_play_voice_two = 0x7f02024c;
        public static final int rc_vioce_hover = 0x7f02024d;
        public static final int rc_vioce_normal = 0x7f02024e;
        public static final int rc_voice_icon_left = 0x7f02024f;
        public static final int rc_voice_icon_right = 0x7f020250;
        public static final int rc_voice_message_unread = 0x7f020251;
        public static final int rc_voice_selector = 0x7f020252;
        public static final int rc_volume_four = 0x7f020253;
        public static final int rc_volume_one = 0x7f020254;
        public static final int rc_volume_three = 0x7f020255;
        public static final int rc_volume_two = 0x7f020256;
        public static final int rc_volume_zero = 0x7f020257;
        /** 刷新图标 */
        public static final int refresh_arrow = 0x7f020258;
        public static final int searchbar_bg = 0x7f020259;
        public static final int searchbar_clear = 0x7f02025a;
        /** 放大镜图标 */
        public static final int searchbar_icon = 0x7f02025b;
        public static final int searchbar_input = 0x7f02025c;
        public static final int service_beauty_selector = 0x7f02025d;
        public static final int service_duanjia_selector = 0x7f02025e;
        public static final int service_ganhuo_selector = 0x7f02025f;
        public static final int service_jieya_selector = 0x7f020260;
        public static final int service_more_selector = 0x7f020261;
        public static final int service_quchong_selector = 0x7f020262;
        public static final int service_spa_selector = 0x7f020263;
        public static final int service_tour_selector = 0x7f020264;
        public static final int service_wenda_selector = 0x7f020265;
        public static final int setting_icons_correct = 0x7f020266;
        public static final int share_qq = 0x7f020267;
        public static final int share_wechat = 0x7f020268;
        public static final int share_wechatf = 0x7f020269;
        public static final int share_weibo = 0x7f02026a;

        public static final int sheying2x = 0x7f02026b;

        public static final int spa2x = 0x7f02026c;

        public static final int spot_mask = 0x7f02026d;
        public static final int story_pub_add_image_selector = 0x7f02026e;
        public static final int story_pub_add_selector = 0x7f02026f;
        public static final int subject_rect = 0x7f020270;
        public static final int switch_btn_bg_green = 0x7f020271;
        public static final int switch_btn_bg_white = 0x7f020272;
        public static final int switch_btn_normal = 0x7f020273;
        public static final int switch_btn_pressed = 0x7f020274;
        public static final int sym_keyboard_delete_holo_dark = 0x7f020275;
        public static final int tab_item_msg_selector = 0x7f020276;
        public static final int tab_item_nearby_selector = 0x7f020277;
        public static final int tab_item_normal_selector = 0x7f020278;
        public static final int tab_item_profile_selector = 0x7f020279;
        public static final int tab_item_story_selector = 0x7f02027a;

        public static final int tijian2x = 0x7f02027b;

        public static final int tips_popup_win_bg = 0x7f02027c;
        public static final int toast_bg_kitkat_black = 0x7f02027d;
        public static final int tusdk_button_info_icon_badge = 0x7f02027e;
        public static final int tusdk_button_info_icon_dot = 0x7f02027f;
        public static final int tusdk_button_orange_radius = 0x7f020280;
        public static final int tusdk_core_view_progress_bar = 0x7f020281;
        public static final int tusdk_list_view_selector_background = 0x7f020282;
        public static final int tusdk_view_widget_actionsheet_bottom_radius = 0x7f020283;
        public static final int tusdk_view_widget_actionsheet_normal = 0x7f020284;
        public static final int tusdk_view_widget_actionsheet_radius = 0x7f020285;
        public static final int tusdk_view_widget_actionsheet_top_radius = 0x7f020286;
        public static final int tusdk_view_widget_progress_hud_view_bg = 0x7f020287;
        public static final int tusdk_view_widget_seekbar_bottom_bg = 0x7f020288;
        public static final int tusdk_view_widget_seekbar_drag = 0x7f020289;
        public static final int tusdk_view_widget_seekbar_reset_button = 0x7f02028a;
        public static final int tusdk_view_widget_seekbar_state_bg = 0x7f02028b;
        public static final int tusdk_view_widget_seekbar_top_bg = 0x7f02028c;
        public static final int u1f004 = 0x7f02028d;
        public static final int u1f30f = 0x7f02028e;
        public static final int u1f319 = 0x7f02028f;
        public static final int u1f332 = 0x7f020290;
        public static final int u1f339 = 0x7f020291;
        public static final int u1f33b = 0x7f020292;
        public static final int u1f349 = 0x7f020293;
        public static final int u1f356 = 0x7f020294;
        public static final int u1f35a = 0x7f020295;
        public static final int u1f366 = 0x7f020296;
        public static final int u1f36b = 0x7f020297;
        public static final int u1f377 = 0x7f020298;
        public static final int u1f37b = 0x7f020299;
        public static final int u1f381 = 0x7f02029a;
        public static final int u1f382 = 0x7f02029b;
        public static final int u1f384 = 0x7f02029c;
        public static final int u1f389 = 0x7f02029d;
        public static final int u1f393 = 0x7f02029e;
        public static final int u1f3a4 = 0x7f02029f;
        public static final int u1f3b2 = 0x7f0202a0;
        public static final int u1f3b5 = 0x7f0202a1;
        public static final int u1f3c0 = 0x7f0202a2;
        public static final int u1f3c2 = 0x7f0202a3;
        public static final int u1f3e1 = 0x7f0202a4;
        public static final int u1f434 = 0x7f0202a5;
        public static final int u1f436 = 0x7f0202a6;
        public static final int u1f437 = 0x7f0202a7;
        public static final int u1f44a = 0x7f0202a8;
        public static final int u1f44c = 0x7f0202a9;
        public static final int u1f44d = 0x7f0202aa;
        public static final int u1f44e = 0x7f0202ab;
        public static final int u1f44f = 0x7f0202ac;
        public static final int u1f451 = 0x7f0202ad;
        public static final int u1f46a = 0x7f0202ae;
        public static final int u1f46b = 0x7f0202af;
        public static final int u1f47b = 0x7f0202b0;
        public static final int u1f47c = 0x7f0202b1;
        public static final int u1f47d = 0x7f0202b2;
        public static final int u1f47f = 0x7f0202b3;
        public static final int u1f484 = 0x7f0202b4;
        public static final int u1f48a = 0x7f0202b5;
        public static final int u1f48b = 0x7f0202b6;
        public static final int u1f48d = 0x7f0202b7;
        public static final int u1f494 = 0x7f0202b8;
        public static final int u1f4a1 = 0x7f0202b9;
        public static final int u1f4a2 = 0x7f0202ba;
        public static final int u1f4a3 = 0x7f0202bb;
        public static final int u1f4a4 = 0x7f0202bc;
        public static final int u1f4a9 = 0x7f0202bd;
        public static final int u1f4aa = 0x7f0202be;
        public static final int u1f4b0 = 0x7f0202bf;
        public static final int u1f4da = 0x7f0202c0;
        public static final int u1f4de = 0x7f0202c1;
        public static final int u1f4e2 = 0x7f0202c2;
        public static final int u1f525 = 0x7f0202c3;
        public static final int u1f52b = 0x7f0202c4;
        public static final int u1f556 = 0x7f0202c5;
        public static final int u1f600 = 0x7f0202c6;
        public static final int u1f601 = 0x7f0202c7;
        public static final int u1f602 = 0x7f0202c8;
        public static final int u1f603 = 0x7f0202c9;
        public static final int u1f605 = 0x7f0202ca;
        public static final int u1f606 = 0x7f0202cb;
        public static final int u1f607 = 0x7f0202cc;
        public static final int u1f608 = 0x7f0202cd;
        public static final int u1f609 = 0x7f0202ce;
        public static final int u1f60a = 0x7f0202cf;
        public static final int u1f60b = 0x7f0202d0;
        public static final int u1f60c = 0x7f0202d1;
        public static final int u1f60d = 0x7f0202d2;
        public static final int u1f60e = 0x7f0202d3;
        public static final int u1f60f = 0x7f0202d4;
        public static final int u1f611 = 0x7f0202d5;
        public static final int u1f612 = 0x7f0202d6;
        public static final int u1f613 = 0x7f0202d7;
        public static final int u1f614 = 0x7f0202d8;
        public static final int u1f615 = 0x7f0202d9;
        public static final int u1f616 = 0x7f0202da;
        public static final int u1f618 = 0x7f0202db;
        public static final int u1f61a = 0x7f0202dc;
        public static final int u1f61c = 0x7f0202dd;
        public static final int u1f61d = 0x7f0202de;
        public static final int u1f61e = 0x7f0202df;
        public static final int u1f61f = 0x7f0202e0;
        public static final int u1f621 = 0x7f0202e1;
        public static final int u1f622 = 0x7f0202e2;
        public static final int u1f623 = 0x7f0202e3;
        public static final int u1f624 = 0x7f0202e4;
        public static final int u1f628 = 0x7f0202e5;
        public static final int u1f629 = 0x7f0202e6;
        public static final int u1f62a = 0x7f0202e7;
        public static final int u1f62b = 0x7f0202e8;
        public static final int u1f62c = 0x7f0202e9;
        public static final int u1f62d = 0x7f0202ea;
        public static final int u1f62e = 0x7f0202eb;
        public static final int u1f62f = 0x7f0202ec;
        public static final int u1f630 = 0x7f0202ed;
        public static final int u1f631 = 0x7f0202ee;
        public static final int u1f632 = 0x7f0202ef;
        public static final int u1f633 = 0x7f0202f0;
        public static final int u1f634 = 0x7f0202f1;
        public static final int u1f635 = 0x7f0202f2;
        public static final int u1f636 = 0x7f0202f3;
        public static final int u1f637 = 0x7f0202f4;
        public static final int u1f648 = 0x7f0202f5;
        public static final int u1f649 = 0x7f0202f6;
        public static final int u1f64a = 0x7f0202f7;
        public static final int u1f64f = 0x7f0202f8;
        public static final int u1f680 = 0x7f0202f9;
        public static final int u1f6ab = 0x7f0202fa;
        public static final int u1f6b2 = 0x7f0202fb;
        public static final int u1f6bf = 0x7f0202fc;
        public static final int u23f0 = 0x7f0202fd;
        public static final int u23f3 = 0x7f0202fe;
        public static final int u2600 = 0x7f0202ff;
        public static final int u2601 = 0x7f020300;
        public static final int u2614 = 0x7f020301;
        public static final int u2615 = 0x7f020302;
        public static final int u261d = 0x7f020303;
        public static final int u263a = 0x7f020304;
        public static final int u26a1 = 0x7f020305;
        public static final int u26bd = 0x7f020306;
        public static final int u26c4 = 0x7f020307;
        public static final int u26c5 = 0x7f020308;
        public static final int u270a = 0x7f020309;
        public static final int u270b = 0x7f02030a;
        public static final int u270c = 0x7f02030b;
        public static final int u270f = 0x7f02030c;
        public static final int u2744 = 0x7f02030d;
        public static final int u2b50 = 0x7f02030e;
        public static final int unpressed_dialog_btn_left_shape = 0x7f02030f;
        public static final int unpressed_dialog_btn_right_shape = 0x7f020310;
        public static final int unpressed_dialog_btn_shape = 0x7f020311;
        public static final int walk_dog_title_bg = 0x7f020312;

        public static final int white_color = 0x7f02031c;

        public static final int whitelogo = 0x7f020313;

        public static final int xunquan2x = 0x7f020314;

        public static final int yaoyu2x = 0x7f020315;

        public static final int yyb_publish = 0x7f020316;
        public static final int zxing_scan_bar = 0x7f020317;
        public static final int zxing_scan_bg = 0x7f020318;
        public static final int zxing_scan_light = 0x7f020319;
	}
	public static final class dimen {
        public static final int about_logo_margin = 0x7f0a0000;
        public static final int about_logo_width = 0x7f0a0001;
        public static final int action_bar_arrow_margin_left = 0x7f0a0002;
        public static final int action_bar_arrow_margin_right = 0x7f0a0003;
        public static final int action_bar_icon_padding_left = 0x7f0a0004;
        public static final int action_bar_icon_padding_right = 0x7f0a0005;
        public static final int action_bar_icon_padding_vertical = 0x7f0a0006;
        public static final int action_button_padding_horizontal = 0x7f0a0007;
        public static final int action_button_padding_vertical = 0x7f0a0008;
        public static final int activity_horizontal_margin = 0x7f0a0009;
        public static final int activity_vertical_margin = 0x7f0a000a;
        public static final int aio_bubble_margin_top_fix = 0x7f0a000b;
        public static final int aio_bubble_padding_align_error = 0x7f0a000c;
        public static final int aio_bubble_padding_align_head = 0x7f0a000d;
        public static final int aio_bubble_padding_bottom = 0x7f0a000e;
        public static final int aio_bubble_padding_top = 0x7f0a000f;
        public static final int aio_bubble_with_head = 0x7f0a0010;
        public static final int aio_content_padding = 0x7f0a0011;
        public static final int aio_head_size = 0x7f0a0012;
        public static final int aio_head_with_head_top = 0x7f0a0013;
        public static final int aio_margin_top_fix = 0x7f0a0014;
        public static final int aio_nickname_with_head = 0x7f0a0015;
        public static final int aio_nickname_with_timestamp_padding_bottom = 0x7f0a0016;
        public static final int aio_nickname_with_timestamp_padding_top = 0x7f0a0017;
        public static final int aio_padding_bottom = 0x7f0a0018;
        public static final int aio_padding_bottom_for_last = 0x7f0a0019;
        public static final int aio_padding_left = 0x7f0a001a;
        public static final int aio_padding_right = 0x7f0a001b;
        public static final int aio_padding_top = 0x7f0a001c;
        public static final int aio_ptt_icon_padding_top = 0x7f0a001d;
        public static final int aio_share_padding = 0x7f0a001e;
        public static final int aio_text_padding_align_error = 0x7f0a001f;
        public static final int aio_text_padding_align_head = 0x7f0a0020;
        public static final int aio_text_padding_bottom = 0x7f0a0021;
        public static final int aio_text_padding_top = 0x7f0a0022;
        public static final int aio_text_size_extra_large = 0x7f0a0023;
        public static final int aio_text_size_large = 0x7f0a0024;
        public static final int aio_text_size_middle = 0x7f0a0025;
        public static final int aio_text_size_small = 0x7f0a0026;
        public static final int aio_text_size_small_stable = 0x7f0a0027;
        public static final int aio_timestamp_padding_bottom = 0x7f0a0028;
        public static final int aio_timestamp_padding_top = 0x7f0a0029;
        public static final int album_list_item_height = 0x7f0a002a;
        public static final int birth_sheet_content_height = 0x7f0a002b;
        public static final int birth_sheet_title_height = 0x7f0a002c;
        public static final int btn_back_padding_left = 0x7f0a002d;
        public static final int btn_back_padding_right = 0x7f0a002e;
        public static final int btn_padding_left = 0x7f0a002f;
        public static final int btn_padding_right = 0x7f0a0030;
        public static final int com_story_img_width = 0x7f0a0031;
        public static final int comment_list_item_hor_padding = 0x7f0a0032;
        public static final int comment_list_item_photo_size = 0x7f0a0033;
        public static final int comment_list_item_text_height = 0x7f0a0034;
        public static final int comment_list_item_ver_padding = 0x7f0a0035;
        public static final int common_action_sheet_item_height = 0x7f0a0036;
        public static final int common_action_sheet_layout_padding = 0x7f0a0037;
        public static final int common_card_image_height = 0x7f0a0038;
        public static final int common_card_item_content_hori_padding = 0x7f0a0039;
        public static final int common_card_item_divider_hori_padding = 0x7f0a003a;
        public static final int common_card_item_height = 0x7f0a003b;
        public static final int common_card_item_vertical_margin = 0x7f0a003c;
        public static final int common_card_top_item_height = 0x7f0a003d;
        public static final int common_coners_radus = 0x7f0a003e;
        public static final int common_layout_left_padding = 0x7f0a003f;
        public static final int common_layout_right_padding = 0x7f0a0040;
        public static final int common_layout_top_padding = 0x7f0a0041;
        public static final int content_layout_margin_lr = 0x7f0a0042;
        public static final int content_layout_margin_top = 0x7f0a0043;
        public static final int crop_indicator_size = 0x7f0a0044;
        public static final int custom_title_bar_height = 0x7f0a0045;
        public static final int default_circle_indicator_radius = 0x7f0a0046;
        public static final int default_circle_indicator_stroke_width = 0x7f0a0047;
        public static final int default_line_indicator_gap_width = 0x7f0a0048;
        public static final int default_line_indicator_line_width = 0x7f0a0049;
        public static final int default_line_indicator_stroke_width = 0x7f0a004a;
        public static final int default_title_indicator_clip_padding = 0x7f0a004b;
        public static final int default_title_indicator_footer_indicator_height = 0x7f0a004c;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a004d;
        public static final int default_title_indicator_footer_line_height = 0x7f0a004e;
        public static final int default_title_indicator_footer_padding = 0x7f0a004f;
        public static final int default_title_indicator_text_size = 0x7f0a0050;
        public static final int default_title_indicator_title_padding = 0x7f0a0051;
        public static final int default_title_indicator_top_padding = 0x7f0a0052;
        public static final int dialog_buttom_divider_height = 0x7f0a0053;
        public static final int dialog_buttom_height = 0x7f0a0054;
        public static final int dialog_content_height = 0x7f0a0055;
        public static final int dialog_content_listview_width = 0x7f0a0056;
        public static final int dialog_content_paddingButtom = 0x7f0a0057;
        public static final int dialog_content_paddingTop = 0x7f0a0058;
        public static final int dialog_pet_birthday_margin_top = 0x7f0a0059;
        public static final int dialog_pet_layout_height = 0x7f0a005a;
        public static final int dialog_pet_layout_width = 0x7f0a005b;
        public static final int dialog_pet_name_layout_margin_top = 0x7f0a005c;
        public static final int dialog_pet_sex_width = 0x7f0a005d;
        public static final int dialog_pet_sex_width_max = 0x7f0a005e;
        public static final int dialog_pet_type_margin_top = 0x7f0a005f;
        public static final int dialog_pet_user_sex_width = 0x7f0a0060;
        public static final int dialog_title_marginLeft = 0x7f0a0061;
        public static final int dialog_title_marginRight = 0x7f0a0062;
        public static final int dialog_title_paddingButtom = 0x7f0a0063;
        public static final int dialog_title_paddingTop = 0x7f0a0064;
        public static final int dialog_width = 0x7f0a0065;
        public static final int divider_height = 0x7f0a0066;
        public static final int effect_icon_size = 0x7f0a0067;
        public static final int effect_label_margin_top = 0x7f0a0068;
        public static final int effect_label_text_size = 0x7f0a0069;
        public static final int effect_label_width = 0x7f0a006a;
        public static final int effect_padding_horizontal = 0x7f0a006b;
        public static final int effect_tool_panel_padding_bottom = 0x7f0a006c;
        public static final int effect_tool_panel_padding_top = 0x7f0a006d;
        public static final int effects_container_padding = 0x7f0a006e;
        public static final int effects_menu_container_width = 0x7f0a006f;
        public static final int fans_avatar_height = 0x7f0a0070;
        public static final int fans_avatar_margin_left = 0x7f0a0071;
        public static final int fans_avatar_margin_right = 0x7f0a0072;
        public static final int fans_avatar_margin_tb = 0x7f0a0073;
        public static final int fans_follow2_width = 0x7f0a0074;
        public static final int fans_follow_width = 0x7f0a0075;
        public static final int fans_layout_height = 0x7f0a0076;
        public static final int fans_pet_more_margin_left = 0x7f0a0077;
        public static final int fans_pet_more_size = 0x7f0a0078;
        public static final int fans_pets_height = 0x7f0a0079;
        public static final int faq_item_height = 0x7f0a007a;
        public static final int faq_item_img_height = 0x7f0a007b;
        public static final int faq_item_img_width = 0x7f0a007c;
        public static final int faq_item_margin = 0x7f0a007d;
        public static final int faq_item_padding = 0x7f0a007e;
        public static final int fastscroll_overlay_size = 0x7f0a007f;
        public static final int fastscroll_thumb_height = 0x7f0a0080;
        public static final int fastscroll_thumb_width = 0x7f0a0081;
        public static final int ff_pet_img_size = 0x7f0a0082;
        public static final int ff_select_pet_img_height = 0x7f0a0083;
        public static final int ff_select_pet_img_width = 0x7f0a0084;
        public static final int friend_top_layout_height = 0x7f0a0085;
        public static final int friend_top_layout_height_min = 0x7f0a0086;
        public static final int friend_top_pets_layout_height = 0x7f0a0087;
        public static final int guide_0_margin = 0x7f0a0088;
        public static final int guide_1_margin = 0x7f0a0089;
        public static final int header_footer_left_right_padding = 0x7f0a008a;
        public static final int header_footer_top_bottom_padding = 0x7f0a008b;
        public static final int home_tab_add_height = 0x7f0a008c;
        public static final int home_tab_add_icon_content_size = 0x7f0a008d;
        public static final int home_tab_add_icon_size = 0x7f0a008e;
        public static final int home_tab_add_width = 0x7f0a008f;
        public static final int image_height_max = 0x7f0a0090;
        public static final int image_height_min = 0x7f0a0091;
        public static final int index_view_width = 0x7f0a0092;
        public static final int indicator_corner_radius = 0x7f0a0093;
        public static final int indicator_internal_padding = 0x7f0a0094;
        public static final int indicator_right_padding = 0x7f0a0095;
        public static final int loading_dlg_size = 0x7f0a0096;
        public static final int loading_header_size = 0x7f0a0097;
        public static final int loginP_layout_padding_left = 0x7f0a0098;
        public static final int loginP_layout_padding_right = 0x7f0a0099;
        public static final int loginP_layout_padding_top = 0x7f0a009a;
        public static final int loginP_top_agreement_height = 0x7f0a009b;
        public static final int loginP_top_layout_height = 0x7f0a009c;
        public static final int loginP_top_layout_padding_lr = 0x7f0a009d;
        public static final int loginP_top_sms_btn_padding_lr = 0x7f0a009e;
        public static final int loginP_top_sms_btn_padding_tb = 0x7f0a009f;
        public static final int login_bottom_btn_height = 0x7f0a00a0;
        public static final int login_bottom_layout_height = 0x7f0a00a1;
        public static final int login_divider_height = 0x7f0a00a2;
        public static final int login_layout_padding_left = 0x7f0a00a3;
        public static final int login_layout_padding_right = 0x7f0a00a4;
        public static final int login_logo_width = 0x7f0a00a5;
        public static final int lsq_actionsheet_radius = 0x7f0a04b3;
        public static final int lsq_actionsheet_space_bottom = 0x7f0a04b4;
        public static final int lsq_actionsheet_space_button = 0x7f0a04b5;
        public static final int lsq_default_radius = 0x7f0a04b6;
        public static final int lsq_font_size_26 = 0x7f0a04b7;
        public static final int lsq_font_size_28 = 0x7f0a04b8;
        public static final int lsq_font_size_30 = 0x7f0a04b9;
        public static final int lsq_font_size_36 = 0x7f0a04ba;
        public static final int msg_list_item_hor_padding = 0x7f0a00a6;
        public static final int msg_list_item_icon_size = 0x7f0a00a7;
        public static final int msg_list_item_text_height = 0x7f0a00a8;
        public static final int msg_list_item_text_left_margin = 0x7f0a00a9;
        public static final int msg_list_item_ver_padding = 0x7f0a00aa;
        public static final int name_padding_right = 0x7f0a00ab;
        public static final int nav_btn_height = 0x7f0a00ac;
        public static final int nav_btn_text_size = 0x7f0a00ad;
        public static final int nav_height = 0x7f0a00ae;
        public static final int nav_padding_top = 0x7f0a00af;
        public static final int nearby_banner_image_width = 0x7f0a00b0;
        public static final int nearby_list_divider_height = 0x7f0a00b1;
        public static final int nearby_list_divider_height_without_pet = 0x7f0a00b2;
        public static final int nearby_list_item_content_height = 0x7f0a00b3;
        public static final int nearby_list_item_content_left_padding = 0x7f0a00b4;
        public static final int nearby_list_item_content_right_padding = 0x7f0a00b5;
        public static final int nearby_list_item_content_ver_padding = 0x7f0a00b6;
        public static final int nearby_list_item_pet_more_padding = 0x7f0a00b7;
        public static final int nearby_list_item_pet_more_size = 0x7f0a00b8;
        public static final int nearby_list_item_pet_more_top_margin = 0x7f0a00b9;
        public static final int nearby_list_item_pet_photo_height = 0x7f0a00ba;
        public static final int nearby_list_item_pet_photo_padding = 0x7f0a00bb;
        public static final int nearby_list_item_pet_photo_width = 0x7f0a00bc;
        public static final int nearby_list_item_pet_top_margin = 0x7f0a00bd;
        public static final int nearby_list_item_summary_height = 0x7f0a00be;
        public static final int nearby_list_item_user_name_height = 0x7f0a00bf;
        public static final int nearby_list_item_user_photo_size = 0x7f0a00c0;
        public static final int nearby_list_item_walk_dog_title_height = 0x7f0a00c1;
        public static final int nearby_page_top_padding = 0x7f0a00c2;
        public static final int nearby_walk_dog_summary_left_margin = 0x7f0a00c3;
        public static final int new_common_card_icon_height = 0x7f0a00c4;
        public static final int new_common_card_item_height = 0x7f0a00c5;
        public static final int new_common_card_pet_item_height = 0x7f0a00c6;
        public static final int new_common_card_small_item_height = 0x7f0a00c7;
        public static final int new_common_card_top_item_height = 0x7f0a00c8;
        public static final int new_common_layout_left_padding = 0x7f0a00c9;
        public static final int new_photo_list_cell_edge_padding = 0x7f0a00ca;
        public static final int new_photo_list_cell_horizontal_spacing = 0x7f0a00cb;
        public static final int new_photo_list_cell_vertical_spacing = 0x7f0a00cc;
        public static final int new_user_avatar_bg_width = 0x7f0a00cd;
        public static final int new_user_avatar_margin_buttom = 0x7f0a00ce;
        public static final int new_user_avatar_margin_top = 0x7f0a00cf;
        public static final int new_user_avatar_width = 0x7f0a00d0;
        public static final int new_user_line_layout_width = 0x7f0a00d1;
        public static final int new_user_line_width = 0x7f0a00d2;
        public static final int new_user_msgandadd_margin = 0x7f0a00d3;
        public static final int new_user_pet_height = 0x7f0a00d4;
        public static final int new_user_pet_margin = 0x7f0a00d5;
        public static final int new_user_pet_width = 0x7f0a00d6;
        public static final int new_user_pets_height = 0x7f0a00d7;
        public static final int new_user_pets_margin_buttom = 0x7f0a00d8;
        public static final int new_user_sex_width = 0x7f0a00d9;
        public static final int new_user_signature_height = 0x7f0a00da;
        public static final int new_user_signature_margin = 0x7f0a00db;
        public static final int new_user_top_layout_height = 0x7f0a00dc;
        public static final int notification_layout_hor_padding = 0x7f0a00dd;
        public static final int notification_layout_image_height = 0x7f0a00de;
        public static final int notification_layout_ver_padding = 0x7f0a00df;
        public static final int page_margin = 0x7f0a00e0;
        public static final int pager_margin = 0x7f0a00e1;
        public static final int pet_add_item_size = 0x7f0a00e2;
        public static final int pet_category_letter_height = 0x7f0a00e3;
        public static final int pet_item_left_margin = 0x7f0a00e4;
        public static final int pet_item_size = 0x7f0a00e5;
        public static final int pet_photo_edit_radus_height = 0x7f0a00e6;
        public static final int phone_button_margin_lr = 0x7f0a00e7;
        public static final int phone_img_margin_top = 0x7f0a00e8;
        public static final int phone_text_margin_top = 0x7f0a00e9;
        public static final int photo_content_maigin_tb = 0x7f0a00ea;
        public static final int photo_crop_bottom_bar_height = 0x7f0a00eb;
        public static final int photo_icon_margin = 0x7f0a00ec;
        public static final int photo_layout_margin = 0x7f0a00ed;
        public static final int photo_layout_margin_top = 0x7f0a00ee;
        public static final int photo_line_height = 0x7f0a00ef;
        public static final int photo_other_height = 0x7f0a00f0;
        public static final int photo_other_line_height = 0x7f0a00f1;
        public static final int photo_select_item_height = 0x7f0a00f2;
        public static final int photo_select_layout_height = 0x7f0a00f3;
        public static final int photo_top_text_height = 0x7f0a00f4;
        public static final int photo_top_text_margin_lr = 0x7f0a00f5;
        public static final int pop_item_height = 0x7f0a00f6;
        public static final int pop_item_margin_left = 0x7f0a00f7;
        public static final int popup_win_height = 0x7f0a00f8;
        public static final int pro_top_avatar_margin = 0x7f0a00f9;
        public static final int pro_top_avatar_margin_tb = 0x7f0a00fa;
        public static final int pro_top_avatar_wh = 0x7f0a00fb;
        public static final int pro_top_layout_height = 0x7f0a00fc;
        public static final int pro_top_layout_margin = 0x7f0a00fd;
        public static final int pro_top_line_margin_tb = 0x7f0a00fe;
        public static final int pro_top_name_and_signature_height = 0x7f0a00ff;
        public static final int pro_top_pets_margin_right = 0x7f0a0100;
        public static final int pro_top_tabs_height = 0x7f0a0101;
        public static final int profile_btn_margin_buttom = 0x7f0a0102;
        public static final int profile_edit_btn_top_margin = 0x7f0a0103;
        public static final int profile_new_padding = 0x7f0a0104;
        public static final int profile_new_padding_top = 0x7f0a0105;
        public static final int profile_new_pet_height = 0x7f0a0106;
        public static final int profile_new_pet_width = 0x7f0a0107;
        public static final int push_dot_flag_right_margin = 0x7f0a0108;
        public static final int push_dot_flag_top_margin = 0x7f0a0109;
        public static final int push_new_flag_left_margin = 0x7f0a010a;
        public static final int push_new_flag_top_margin = 0x7f0a010b;
        public static final int px_to_dip_0 = 0x7f0a010c;
        public static final int px_to_dip_1 = 0x7f0a010d;
        public static final int px_to_dip_10 = 0x7f0a010e;
        public static final int px_to_dip_100 = 0x7f0a010f;
        public static final int px_to_dip_101 = 0x7f0a0110;
        public static final int px_to_dip_102 = 0x7f0a0111;
        public static final int px_to_dip_103 = 0x7f0a0112;
        public static final int px_to_dip_104 = 0x7f0a0113;
        public static final int px_to_dip_105 = 0x7f0a0114;
        public static final int px_to_dip_106 = 0x7f0a0115;
        public static final int px_to_dip_107 = 0x7f0a0116;
        public static final int px_to_dip_108 = 0x7f0a0117;
        public static final int px_to_dip_109 = 0x7f0a0118;
        public static final int px_to_dip_11 = 0x7f0a0119;
        public static final int px_to_dip_110 = 0x7f0a011a;
        public static final int px_to_dip_111 = 0x7f0a011b;
        public static final int px_to_dip_112 = 0x7f0a011c;
        public static final int px_to_dip_113 = 0x7f0a011d;
        public static final int px_to_dip_114 = 0x7f0a011e;
        public static final int px_to_dip_115 = 0x7f0a011f;
        public static final int px_to_dip_116 = 0x7f0a0120;
        public static final int px_to_dip_117 = 0x7f0a0121;
        public static final int px_to_dip_118 = 0x7f0a0122;
        public static final int px_to_dip_119 = 0x7f0a0123;
        public static final int px_to_dip_12 = 0x7f0a0124;
        public static final int px_to_dip_120 = 0x7f0a0125;
        public static final int px_to_dip_121 = 0x7f0a0126;
        public static final int px_to_dip_122 = 0x7f0a0127;
        public static final int px_to_dip_123 = 0x7f0a0128;
        public static final int px_to_dip_124 = 0x7f0a0129;
        public static final int px_to_dip_125 = 0x7f0a012a;
        public static final int px_to_dip_126 = 0x7f0a012b;
        public static final int px_to_dip_127 = 0x7f0a012c;
        public static final int px_to_dip_128 = 0x7f0a012d;
        public static final int px_to_dip_129 = 0x7f0a012e;
        public static final int px_to_dip_13 = 0x7f0a012f;
        public static final int px_to_dip_130 = 0x7f0a0130;
        public static final int px_to_dip_131 = 0x7f0a0131;
        public static final int px_to_dip_132 = 0x7f0a0132;
        public static final int px_to_dip_133 = 0x7f0a0133;
        public static final int px_to_dip_134 = 0x7f0a0134;
        public static final int px_to_dip_135 = 0x7f0a0135;
        public static final int px_to_dip_136 = 0x7f0a0136;
        public static final int px_to_dip_137 = 0x7f0a0137;
        public static final int px_to_dip_138 = 0x7f0a0138;
        public static final int px_to_dip_139 = 0x7f0a0139;
        public static final int px_to_dip_14 = 0x7f0a013a;
        public static final int px_to_dip_140 = 0x7f0a013b;
        public static final int px_to_dip_141 = 0x7f0a013c;
        public static final int px_to_dip_142 = 0x7f0a013d;
        public static final int px_to_dip_143 = 0x7f0a013e;
        public static final int px_to_dip_144 = 0x7f0a013f;
        public static final int px_to_dip_145 = 0x7f0a0140;
        public static final int px_to_dip_146 = 0x7f0a0141;
        public static final int px_to_dip_147 = 0x7f0a0142;
        public static final int px_to_dip_148 = 0x7f0a0143;
        public static final int px_to_dip_149 = 0x7f0a0144;
        public static final int px_to_dip_15 = 0x7f0a0145;
        public static final int px_to_dip_150 = 0x7f0a0146;
        public static final int px_to_dip_151 = 0x7f0a0147;
        public static final int px_to_dip_152 = 0x7f0a0148;
        public static final int px_to_dip_153 = 0x7f0a0149;
        public static final int px_to_dip_154 = 0x7f0a014a;
        public static final int px_to_dip_155 = 0x7f0a014b;
        public static final int px_to_dip_156 = 0x7f0a014c;
        public static final int px_to_dip_157 = 0x7f0a014d;
        public static final int px_to_dip_158 = 0x7f0a014e;
        public static final int px_to_dip_159 = 0x7f0a014f;
        public static final int px_to_dip_16 = 0x7f0a0150;
        public static final int px_to_dip_160 = 0x7f0a0151;
        public static final int px_to_dip_161 = 0x7f0a0152;
        public static final int px_to_dip_162 = 0x7f0a0153;
        public static final int px_to_dip_163 = 0x7f0a0154;
        public static final int px_to_dip_164 = 0x7f0a0155;
        public static final int px_to_dip_165 = 0x7f0a0156;
        public static final int px_to_dip_166 = 0x7f0a0157;
        public static final int px_to_dip_167 = 0x7f0a0158;
        public static final int px_to_dip_168 = 0x7f0a0159;
        public static final int px_to_dip_169 = 0x7f0a015a;
        public static final int px_to_dip_17 = 0x7f0a015b;
        public static final int px_to_dip_170 = 0x7f0a015c;
        public static final int px_to_dip_171 = 0x7f0a015d;
        public static final int px_to_dip_172 = 0x7f0a015e;
        public static final int px_to_dip_173 = 0x7f0a015f;
        public static final int px_to_dip_174 = 0x7f0a0160;
        public static final int px_to_dip_175 = 0x7f0a0161;
        public static final int px_to_dip_176 = 0x7f0a0162;
        public static final int px_to_dip_177 = 0x7f0a0163;
        public static final int px_to_dip_178 = 0x7f0a0164;
        public static final int px_to_dip_179 = 0x7f0a0165;
        public static final int px_to_dip_18 = 0x7f0a0166;
        public static final int px_to_dip_180 = 0x7f0a0167;
        public static final int px_to_dip_181 = 0x7f0a0168;
        public static final int px_to_dip_182 = 0x7f0a0169;
        public static final int px_to_dip_183 = 0x7f0a016a;
        public static final int px_to_dip_184 = 0x7f0a016b;
        public static final int px_to_dip_185 = 0x7f0a016c;
        public static final int px_to_dip_186 = 0x7f0a016d;
        public static final int px_to_dip_187 = 0x7f0a016e;
        public static final int px_to_dip_188 = 0x7f0a016f;
        public static final int px_to_dip_189 = 0x7f0a0170;
        public static final int px_to_dip_19 = 0x7f0a0171;
		public static final int px_to_dip_190 = 0x7f0a0172;
		public static final int px_to_dip_191 = 0x7f0a0173;
		public static final int px_to_dip_192 = 0x7f0a0174;
		public static final int px_to_dip_193 = 0x7f0a0175;
		public static final int px_to_dip_194 = 0x7f0a0176;
		public static final int px_to_dip_195 = 0x7f0a0177;
		public static final int px_to_dip_196 = 0x7f0a0178;
		public static final int px_to_dip_197 = 0x7f0a0179;
		public static final int px_to_dip_198 = 0x7f0a017a;
		public static final int px_to_dip_199 = 0x7f0a017b;
		public static final int px_to_dip_2 = 0x7f0a017c;
		public static final int px_to_dip_20 = 0x7f0a017d;
		public static final int px_to_dip_200 = 0x7f0a017e;
		public static final int px_to_dip_201 = 0x7f0a017f;
		public static final int px_to_dip_202 = 0x7f0a0180;
		public static final int px_to_dip_203 = 0x7f0a0181;
		public static final int px_to_dip_204 = 0x7f0a0182;
		public static final int px_to_dip_205 = 0x7f0a0183;
		public static final int px_to_dip_206 = 0x7f0a0184;
		public static final int px_to_dip_207 = 0x7f0a0185;
		public static final int px_to_dip_208 = 0x7f0a0186;
		public static final int px_to_dip_209 = 0x7f0a0187;
		public static final int px_to_dip_21 = 0x7f0a0188;
		public static final int px_to_dip_210 = 0x7f0a0189;
		public static final int px_to_dip_211 = 0x7f0a018a;
		public static final int px_to_dip_212 = 0x7f0a018b;
		public static final int px_to_dip_213 = 0x7f0a018c;
		public static final int px_to_dip_214 = 0x7f0a018d;
		public static final int px_to_dip_215 = 0x7f0a018e;
		public static final int px_to_dip_216 = 0x7f0a018f;
		public static final int px_to_dip_217 = 0x7f0a0190;
		public static final int px_to_dip_218 = 0x7f0a0191;
		public static final int px_to_dip_219 = 0x7f0a0192;
		public static final int px_to_dip_22 = 0x7f0a0193;
		public static final int px_to_dip_220 = 0x7f0a0194;
		public static final int px_to_dip_221 = 0x7f0a0195;
		public static final int px_to_dip_222 = 0x7f0a0196;
		public static final int px_to_dip_223 = 0x7f0a0197;
		public static final int px_to_dip_224 = 0x7f0a0198;
		public static final int px_to_dip_225 = 0x7f0a0199;
		public static final int px_to_dip_226 = 0x7f0a019a;
		public static final int px_to_dip_227 = 0x7f0a019b;
		public static final int px_to_dip_228 = 0x7f0a019c;
		public static final int px_to_dip_229 = 0x7f0a019d;
		public static final int px_to_dip_23 = 0x7f0a019e;
		public static final int px_to_dip_230 = 0x7f0a019f;
		public static final int px_to_dip_231 = 0x7f0a01a0;
		public static final int px_to_dip_232 = 0x7f0a01a1;
		public static final int px_to_dip_233 = 0x7f0a01a2;
		public static final int px_to_dip_234 = 0x7f0a01a3;
		public static final int px_to_dip_235 = 0x7f0a01a4;
		public static final int px_to_dip_236 = 0x7f0a01a5;
		public static final int px_to_dip_237 = 0x7f0a01a6;
		public static final int px_to_dip_238 = 0x7f0a01a7;
		public static final int px_to_dip_239 = 0x7f0a01a8;
		public static final int px_to_dip_24 = 0x7f0a01a9;
		public static final int px_to_dip_240 = 0x7f0a01aa;
		public static final int px_to_dip_241 = 0x7f0a01ab;
		public static final int px_to_dip_242 = 0x7f0a01ac;
		public static final int px_to_dip_243 = 0x7f0a01ad;
		public static final int px_to_dip_244 = 0x7f0a01ae;
		public static final int px_to_dip_245 = 0x7f0a01af;
		public static final int px_to_dip_246 = 0x7f0a01b0;
		public static final int px_to_dip_247 = 0x7f0a01b1;
		public static final int px_to_dip_248 = 0x7f0a01b2;
		public static final int px_to_dip_249 = 0x7f0a01b3;
		public static final int px_to_dip_25 = 0x7f0a01b4;
		public static final int px_to_dip_250 = 0x7f0a01b5;
		public static final int px_to_dip_251 = 0x7f0a01b6;
		public static final int px_to_dip_252 = 0x7f0a01b7;
		public static final int px_to_dip_253 = 0x7f0a01b8;
		public static final int px_to_dip_254 = 0x7f0a01b9;
		public static final int px_to_dip_255 = 0x7f0a01ba;
		public static final int px_to_dip_256 = 0x7f0a01bb;
		public static final int px_to_dip_257 = 0x7f0a01bc;
		public static final int px_to_dip_258 = 0x7f0a01bd;
		public static final int px_to_dip_259 = 0x7f0a01be;
		public static final int px_to_dip_26 = 0x7f0a01bf;
		public static final int px_to_dip_260 = 0x7f0a01c0;
		public static final int px_to_dip_261 = 0x7f0a01c1;
		public static final int px_to_dip_262 = 0x7f0a01c2;
		public static final int px_to_dip_263 = 0x7f0a01c3;
		public static final int px_to_dip_264 = 0x7f0a01c4;
		public static final int px_to_dip_265 = 0x7f0a01c5;
		public static final int px_to_dip_266 = 0x7f0a01c6;
		public static final int px_to_dip_267 = 0x7f0a01c7;
		public static final int px_to_dip_268 = 0x7f0a01c8;
		public static final int px_to_dip_269 = 0x7f0a01c9;
		public static final int px_to_dip_27 = 0x7f0a01ca;
		public static final int px_to_dip_270 = 0x7f0a01cb;
		public static final int px_to_dip_271 = 0x7f0a01cc;
		public static final int px_to_dip_272 = 0x7f0a01cd;
		public static final int px_to_dip_273 = 0x7f0a01ce;
		public static final int px_to_dip_274 = 0x7f0a01cf;
		public static final int px_to_dip_275 = 0x7f0a01d0;
		public static final int px_to_dip_276 = 0x7f0a01d1;
		public static final int px_to_dip_277 = 0x7f0a01d2;
		public static final int px_to_dip_278 = 0x7f0a01d3;
		public static final int px_to_dip_279 = 0x7f0a01d4;
		public static final int px_to_dip_28 = 0x7f0a01d5;
		public static final int px_to_dip_280 = 0x7f0a01d6;
		public static final int px_to_dip_281 = 0x7f0a01d7;
		public static final int px_to_dip_282 = 0x7f0a01d8;
		public static final int px_to_dip_283 = 0x7f0a01d9;
		public static final int px_to_dip_284 = 0x7f0a01da;
		public static final int px_to_dip_285 = 0x7f0a01db;
		public static final int px_to_dip_286 = 0x7f0a01dc;
		public static final int px_to_dip_287 = 0x7f0a01dd;
		public static final int px_to_dip_288 = 0x7f0a01de;
		public static final int px_to_dip_289 = 0x7f0a01df;
		public static final int px_to_dip_29 = 0x7f0a01e0;
		public static final int px_to_dip_290 = 0x7f0a01e1;
		public static final int px_to_dip_291 = 0x7f0a01e2;
		public static final int px_to_dip_292 = 0x7f0a01e3;
		public static final int px_to_dip_293 = 0x7f0a01e4;
		public static final int px_to_dip_294 = 0x7f0a01e5;
		public static final int px_to_dip_295 = 0x7f0a01e6;
		public static final int px_to_dip_296 = 0x7f0a01e7;
		public static final int px_to_dip_297 = 0x7f0a01e8;
		public static final int px_to_dip_298 = 0x7f0a01e9;
		public static final int px_to_dip_299 = 0x7f0a01ea;
		public static final int px_to_dip_3 = 0x7f0a01eb;
		public static final int px_to_dip_30 = 0x7f0a01ec;
		public static final int px_to_dip_300 = 0x7f0a01ed;
		public static final int px_to_dip_301 = 0x7f0a01ee;
		public static final int px_to_dip_302 = 0x7f0a01ef;
		public static final int px_to_dip_303 = 0x7f0a01f0;
		public static final int px_to_dip_304 = 0x7f0a01f1;
		public static final int px_to_dip_305 = 0x7f0a01f2;
		public static final int px_to_dip_306 = 0x7f0a01f3;
		public static final int px_to_dip_307 = 0x7f0a01f4;
		public static final int px_to_dip_308 = 0x7f0a01f5;
		public static final int px_to_dip_309 = 0x7f0a01f6;
		public static final int px_to_dip_31 = 0x7f0a01f7;
		public static final int px_to_dip_310 = 0x7f0a01f8;
		public static final int px_to_dip_311 = 0x7f0a01f9;
		public static final int px_to_dip_312 = 0x7f0a01fa;
		public static final int px_to_dip_313 = 0x7f0a01fb;
		public static final int px_to_dip_314 = 0x7f0a01fc;
		public static final int px_to_dip_315 = 0x7f0a01fd;
		public static final int px_to_dip_316 = 0x7f0a01fe;
		public static final int px_to_dip_317 = 0x7f0a01ff;
		public static final int px_to_dip_318 = 0x7f0a0200;
		public static final int px_to_dip_319 = 0x7f0a0201;
		public static final int px_to_dip_32 = 0x7f0a0202;
		public static final int px_to_dip_320 = 0x7f0a0203;
		public static final int px_to_dip_321 = 0x7f0a0204;
		public static final int px_to_dip_322 = 0x7f0a0205;
		public static final int px_to_dip_323 = 0x7f0a0206;
		public static final int px_to_dip_324 = 0x7f0a0207;
		public static final int px_to_dip_325 = 0x7f0a0208;
		public static final int px_to_dip_326 = 0x7f0a0209;
		public static final int px_to_dip_327 = 0x7f0a020a;
		public static final int px_to_dip_328 = 0x7f0a020b;
		public static final int px_to_dip_329 = 0x7f0a020c;
		public static final int px_to_dip_33 = 0x7f0a020d;
		public static final int px_to_dip_330 = 0x7f0a020e;
		public static final int px_to_dip_331 = 0x7f0a020f;
		public static final int px_to_dip_332 = 0x7f0a0210;
		public static final int px_to_dip_333 = 0x7f0a0211;
		public static final int px_to_dip_334 = 0x7f0a0212;
		public static final int px_to_dip_335 = 0x7f0a0213;
		public static final int px_to_dip_336 = 0x7f0a0214;
		public static final int px_to_dip_337 = 0x7f0a0215;
		public static final int px_to_dip_338 = 0x7f0a0216;
		public static final int px_to_dip_339 = 0x7f0a0217;
		public static final int px_to_dip_34 = 0x7f0a0218;
		public static final int px_to_dip_340 = 0x7f0a0219;
		public static final int px_to_dip_341 = 0x7f0a021a;
		public static final int px_to_dip_342 = 0x7f0a021b;
		public static final int px_to_dip_343 = 0x7f0a021c;
		public static final int px_to_dip_344 = 0x7f0a021d;
		public static final int px_to_dip_345 = 0x7f0a021e;
		public static final int px_to_dip_346 = 0x7f0a021f;
		public static final int px_to_dip_347 = 0x7f0a0220;
		public static final int px_to_dip_348 = 0x7f0a0221;
		public static final int px_to_dip_349 = 0x7f0a0222;
		public static final int px_to_dip_35 = 0x7f0a0223;
		public static final int px_to_dip_350 = 0x7f0a0224;
		public static final int px_to_dip_351 = 0x7f0a0225;
		public static final int px_to_dip_352 = 0x7f0a0226;
		public static final int px_to_dip_353 = 0x7f0a0227;
		public static final int px_to_dip_354 = 0x7f0a0228;
		public static final int px_to_dip_355 = 0x7f0a0229;
		public static final int px_to_dip_356 = 0x7f0a022a;
		public static final int px_to_dip_357 = 0x7f0a022b;
		public static final int px_to_dip_358 = 0x7f0a022c;
		public static final int px_to_dip_359 = 0x7f0a022d;
		public static final int px_to_dip_36 = 0x7f0a022e;
		public static final int px_to_dip_360 = 0x7f0a022f;
		public static final int px_to_dip_361 = 0x7f0a0230;
		public static final int px_to_dip_362 = 0x7f0a0231;
		public static final int px_to_dip_363 = 0x7f0a0232;
		public static final int px_to_dip_364 = 0x7f0a0233;
		public static final int px_to_dip_365 = 0x7f0a0234;
		public static final int px_to_dip_366 = 0x7f0a0235;
		public static final int px_to_dip_367 = 0x7f0a0236;
		public static final int px_to_dip_368 = 0x7f0a0237;
		public static final int px_to_dip_369 = 0x7f0a0238;
		public static final int px_to_dip_37 = 0x7f0a0239;
		public static final int px_to_dip_370 = 0x7f0a023a;
		public static final int px_to_dip_371 = 0x7f0a023b;
		public static final int px_to_dip_372 = 0x7f0a023c;
		public static final int px_to_dip_373 = 0x7f0a023d;
		public static final int px_to_dip_374 = 0x7f0a023e;
		public static final int px_to_dip_375 = 0x7f0a023f;
		public static final int px_to_dip_376 = 0x7f0a0240;
		public static final int px_to_dip_377 = 0x7f0a0241;
		public static final int px_to_dip_378 = 0x7f0a0242;
		public static final int px_to_dip_379 = 0x7f0a0243;
		public static final int px_to_dip_38 = 0x7f0a0244;
		public static final int px_to_dip_380 = 0x7f0a0245;
		public static final int px_to_dip_381 = 0x7f0a0246;
		public static final int px_to_dip_382 = 0x7f0a0247;
		public static final int px_to_dip_383 = 0x7f0a0248;
		public static final int px_to_dip_384 = 0x7f0a0249;
		public static final int px_to_dip_385 = 0x7f0a024a;
		public static final int px_to_dip_386 = 0x7f0a024b;
		public static final int px_to_dip_387 = 0x7f0a024c;
		public static final int px_to_dip_388 = 0x7f0a024d;
		public static final int px_to_dip_389 = 0x7f0a024e;
		public static final int px_to_dip_39 = 0x7f0a024f;
		public static final int px_to_dip_390 = 0x7f0a0250;
		public static final int px_to_dip_391 = 0x7f0a0251;
		public static final int px_to_dip_392 = 0x7f0a0252;
		public static final int px_to_dip_393 = 0x7f0a0253;
		public static final int px_to_dip_394 = 0x7f0a0254;
		public static final int px_to_dip_395 = 0x7f0a0255;
		public static final int px_to_dip_396 = 0x7f0a0256;
		public static final int px_to_dip_397 = 0x7f0a0257;
		public static final int px_to_dip_398 = 0x7f0a0258;
		public static final int px_to_dip_399 = 0x7f0a0259;
		public static final int px_to_dip_4 = 0x7f0a025a;
		public static final int px_to_dip_40 = 0x7f0a025b;
		public static final int px_to_dip_400 = 0x7f0a025c;
		public static final int px_to_dip_401 = 0x7f0a025d;
		public static final int px_to_dip_402 = 0x7f0a025e;
		public static final int px_to_dip_403 = 0x7f0a025f;
		public static final int px_to_dip_404 = 0x7f0a0260;
		public static final int px_to_dip_405 = 0x7f0a0261;
		public static final int px_to_dip_406 = 0x7f0a0262;
		public static final int px_to_dip_407 = 0x7f0a0263;
		public static final int px_to_dip_408 = 0x7f0a0264;
		public static final int px_to_dip_409 = 0x7f0a0265;
		public static final int px_to_dip_41 = 0x7f0a0266;
		public static final int px_to_dip_410 = 0x7f0a0267;
		public static final int px_to_dip_411 = 0x7f0a0268;
		public static final int px_to_dip_412 = 0x7f0a0269;
		public static final int px_to_dip_413 = 0x7f0a026a;
		public static final int px_to_dip_414 = 0x7f0a026b;
		public static final int px_to_dip_415 = 0x7f0a026c;
		public static final int px_to_dip_416 = 0x7f0a026d;
		public static final int px_to_dip_417 = 0x7f0a026e;
		public static final int px_to_dip_418 = 0x7f0a026f;
		public static final int px_to_dip_419 = 0x7f0a0270;
		public static final int px_to_dip_42 = 0x7f0a0271;
		public static final int px_to_dip_420 = 0x7f0a0272;
		public static final int px_to_dip_421 = 0x7f0a0273;
		public static final int px_to_dip_422 = 0x7f0a0274;
		public static final int px_to_dip_423 = 0x7f0a0275;
		public static final int px_to_dip_424 = 0x7f0a0276;
		public static final int px_to_dip_425 = 0x7f0a0277;
		public static final int px_to_dip_426 = 0x7f0a0278;
		public static final int px_to_dip_427 = 0x7f0a0279;
		public static final int px_to_dip_428 = 0x7f0a027a;
		public static final int px_to_dip_429 = 0x7f0a027b;
		public static final int px_to_dip_43 = 0x7f0a027c;
		public static final int px_to_dip_430 = 0x7f0a027d;
		public static final int px_to_dip_431 = 0x7f0a027e;
		public static final int px_to_dip_432 = 0x7f0a027f;
		public static final int px_to_dip_433 = 0x7f0a0280;
		public static final int px_to_dip_434 = 0x7f0a0281;
		public static final int px_to_dip_435 = 0x7f0a0282;
		public static final int px_to_dip_436 = 0x7f0a0283;
		public static final int px_to_dip_437 = 0x7f0a0284;
		public static final int px_to_dip_438 = 0x7f0a0285;
		public static final int px_to_dip_439 = 0x7f0a0286;
		public static final int px_to_dip_44 = 0x7f0a0287;
		public static final int px_to_dip_440 = 0x7f0a0288;
		public static final int px_to_dip_441 = 0x7f0a0289;
		public static final int px_to_dip_442 = 0x7f0a028a;
		public static final int px_to_dip_443 = 0x7f0a028b;
		public static final int px_to_dip_444 = 0x7f0a028c;
		public static final int px_to_dip_445 = 0x7f0a028d;
		public static final int px_to_dip_446 = 0x7f0a028e;
		public static final int px_to_dip_447 = 0x7f0a028f;
		public static final int px_to_dip_448 = 0x7f0a0290;
		public static final int px_to_dip_449 = 0x7f0a0291;
		public static final int px_to_dip_45 = 0x7f0a0292;
		public static final int px_to_dip_450 = 0x7f0a0293;
		public static final int px_to_dip_451 = 0x7f0a0294;
		public static final int px_to_dip_452 = 0x7f0a0295;
		public static final int px_to_dip_453 = 0x7f0a0296;
		public static final int px_to_dip_454 = 0x7f0a0297;
		public static final int px_to_dip_455 = 0x7f0a0298;
		public static final int px_to_dip_456 = 0x7f0a0299;
		public static final int px_to_dip_457 = 0x7f0a029a;
		public static final int px_to_dip_458 = 0x7f0a029b;
		public static final int px_to_dip_459 = 0x7f0a029c;
		public static final int px_to_dip_46 = 0x7f0a029d;
		public static final int px_to_dip_460 = 0x7f0a029e;
		public static final int px_to_dip_461 = 0x7f0a029f;
		public static final int px_to_dip_462 = 0x7f0a02a0;
		public static final int px_to_dip_463 = 0x7f0a02a1;
		public static final int px_to_dip_464 = 0x7f0a02a2;
		public static final int px_to_dip_465 = 0x7f0a02a3;
		public static final int px_to_dip_466 = 0x7f0a02a4;
		public static final int px_to_dip_467 = 0x7f0a02a5;
		public static final int px_to_dip_468 = 0x7f0a02a6;
		public static final int px_to_dip_469 = 0x7f0a02a7;
		public static final int px_to_dip_47 = 0x7f0a02a8;
		public static final int px_to_dip_470 = 0x7f0a02a9;
		public static final int px_to_dip_471 = 0x7f0a02aa;
		public static final int px_to_dip_472 = 0x7f0a02ab;
		public static final int px_to_dip_473 = 0x7f0a02ac;
		public static final int px_to_dip_474 = 0x7f0a02ad;
		public static final int px_to_dip_475 = 0x7f0a02ae;
		public static final int px_to_dip_476 = 0x7f0a02af;
		public static final int px_to_dip_477 = 0x7f0a02b0;
		public static final int px_to_dip_478 = 0x7f0a02b1;
		public static final int px_to_dip_479 = 0x7f0a02b2;
		public static final int px_to_dip_48 = 0x7f0a02b3;
		public static final int px_to_dip_480 = 0x7f0a02b4;
		public static final int px_to_dip_481 = 0x7f0a02b5;
		public static final int px_to_dip_482 = 0x7f0a02b6;
		public static final int px_to_dip_483 = 0x7f0a02b7;
		public static final int px_to_dip_484 = 0x7f0a02b8;
		public static final int px_to_dip_485 = 0x7f0a02b9;
		public static final int px_to_dip_486 = 0x7f0a02ba;
		public static final int px_to_dip_487 = 0x7f0a02bb;
		public static final int px_to_dip_488 = 0x7f0a02bc;
		public static final int px_to_dip_489 = 0x7f0a02bd;
		public static final int px_to_dip_49 = 0x7f0a02be;
		public static final int px_to_dip_490 = 0x7f0a02bf;
		public static final int px_to_dip_491 = 0x7f0a02c0;
		public static final int px_to_dip_492 = 0x7f0a02c1;
		public static final int px_to_dip_493 = 0x7f0a02c2;
		public static final int px_to_dip_494 = 0x7f0a02c3;
		public static final int px_to_dip_495 = 0x7f0a02c4;
		public static final int px_to_dip_496 = 0x7f0a02c5;
		public static final int px_to_dip_497 = 0x7f0a02c6;
		public static final int px_to_dip_498 = 0x7f0a02c7;
		public static final int px_to_dip_499 = 0x7f0a02c8;
		public static final int px_to_dip_5 = 0x7f0a02c9;
		public static final int px_to_dip_50 = 0x7f0a02ca;
		public static final int px_to_dip_500 = 0x7f0a02cb;
		public static final int px_to_dip_501 = 0x7f0a02cc;
		public static final int px_to_dip_502 = 0x7f0a02cd;
		public static final int px_to_dip_503 = 0x7f0a02ce;
		public static final int px_to_dip_504 = 0x7f0a02cf;
		public static final int px_to_dip_505 = 0x7f0a02d0;
		public static final int px_to_dip_506 = 0x7f0a02d1;
		public static final int px_to_dip_507 = 0x7f0a02d2;
		public static final int px_to_dip_508 = 0x7f0a02d3;
		public static final int px_to_dip_509 = 0x7f0a02d4;
		public static final int px_to_dip_51 = 0x7f0a02d5;
		public static final int px_to_dip_510 = 0x7f0a02d6;
		public static final int px_to_dip_511 = 0x7f0a02d7;
		public static final int px_to_dip_512 = 0x7f0a02d8;
		public static final int px_to_dip_513 = 0x7f0a02d9;
		public static final int px_to_dip_514 = 0x7f0a02da;
		public static final int px_to_dip_515 = 0x7f0a02db;
		public static final int px_to_dip_516 = 0x7f0a02dc;
		public static final int px_to_dip_517 = 0x7f0a02dd;
		public static final int px_to_dip_518 = 0x7f0a02de;
		public static final int px_to_dip_519 = 0x7f0a02df;
		public static final int px_to_dip_52 = 0x7f0a02e0;
		public static final int px_to_dip_520 = 0x7f0a02e1;
		public static final int px_to_dip_521 = 0x7f0a02e2;
		public static final int px_to_dip_522 = 0x7f0a02e3;
		public static final int px_to_dip_523 = 0x7f0a02e4;
		public static final int px_to_dip_524 = 0x7f0a02e5;
		public static final int px_to_dip_525 = 0x7f0a02e6;
		public static final int px_to_dip_526 = 0x7f0a02e7;
		public static final int px_to_dip_527 = 0x7f0a02e8;
		public static final int px_to_dip_528 = 0x7f0a02e9;
		public static final int px_to_dip_529 = 0x7f0a02ea;
		public static final int px_to_dip_53 = 0x7f0a02eb;
		public static final int px_to_dip_530 = 0x7f0a02ec;
		public static final int px_to_dip_531 = 0x7f0a02ed;
		public static final int px_to_dip_532 = 0x7f0a02ee;
		public static final int px_to_dip_533 = 0x7f0a02ef;
		public static final int px_to_dip_534 = 0x7f0a02f0;
		public static final int px_to_dip_535 = 0x7f0a02f1;
		public static final int px_to_dip_536 = 0x7f0a02f2;
		public static final int px_to_dip_537 = 0x7f0a02f3;
		public static final int px_to_dip_538 = 0x7f0a02f4;
		public static final int px_to_dip_539 = 0x7f0a02f5;
		public static final int px_to_dip_54 = 0x7f0a02f6;
		public static final int px_to_dip_540 = 0x7f0a02f7;
		public static final int px_to_dip_541 = 0x7f0a02f8;
		public static final int px_to_dip_542 = 0x7f0a02f9;
		public static final int px_to_dip_543 = 0x7f0a02fa;
		public static final int px_to_dip_544 = 0x7f0a02fb;
		public static final int px_to_dip_545 = 0x7f0a02fc;
		public static final int px_to_dip_546 = 0x7f0a02fd;
        public static final int px_to_dip_547=0x7f0a02fe;
        public static final int px_to_dip_548=0x7f0a02ff;
        public static final int px_to_dip_549=0x7f0a0300;
        public static final int px_to_dip_55=0x7f0a0301;
        public static final int px_to_dip_550=0x7f0a0302;
        public static final int px_to_dip_551=0x7f0a0303;
        public static final int px_to_dip_552=0x7f0a0304;
        public static final int px_to_dip_553=0x7f0a0305;
        public static final int px_to_dip_554=0x7f0a0306;
        public static final int px_to_dip_555=0x7f0a0307;
        public static final int px_to_dip_556=0x7f0a0308;
        public static final int px_to_dip_557=0x7f0a0309;
        public static final int px_to_dip_558=0x7f0a030a;
        public static final int px_to_dip_559=0x7f0a030b;
        public static final int px_to_dip_56=0x7f0a030c;
        public static final int px_to_dip_560=0x7f0a030d;
        public static final int px_to_dip_561=0x7f0a030e;
        public static final int px_to_dip_562=0x7f0a030f;
        public static final int px_to_dip_563=0x7f0a0310;
        public static final int px_to_dip_564=0x7f0a0311;
        public static final int px_to_dip_565=0x7f0a0312;
        public static final int px_to_dip_566=0x7f0a0313;
        public static final int px_to_dip_567=0x7f0a0314;
        public static final int px_to_dip_568=0x7f0a0315;
        public static final int px_to_dip_569=0x7f0a0316;
        public static final int px_to_dip_57=0x7f0a0317;
        public static final int px_to_dip_570=0x7f0a0318;
        public static final int px_to_dip_571=0x7f0a0319;
        public static final int px_to_dip_572=0x7f0a031a;
        public static final int px_to_dip_573=0x7f0a031b;
        public static final int px_to_dip_574=0x7f0a031c;
        public static final int px_to_dip_575=0x7f0a031d;
        public static final int px_to_dip_576=0x7f0a031e;
        public static final int px_to_dip_577=0x7f0a031f;
        public static final int px_to_dip_578=0x7f0a0320;
        public static final int px_to_dip_579=0x7f0a0321;
        public static final int px_to_dip_58=0x7f0a0322;
        public static final int px_to_dip_580=0x7f0a0323;
        public static final int px_to_dip_581=0x7f0a0324;
        public static final int px_to_dip_582=0x7f0a0325;
        public static final int px_to_dip_583=0x7f0a0326;
        public static final int px_to_dip_584=0x7f0a0327;
        public static final int px_to_dip_585=0x7f0a0328;
        public static final int px_to_dip_586=0x7f0a0329;
        public static final int px_to_dip_587=0x7f0a032a;
        public static final int px_to_dip_588=0x7f0a032b;
        public static final int px_to_dip_589=0x7f0a032c;
        public static final int px_to_dip_59=0x7f0a032d;
        public static final int px_to_dip_590=0x7f0a032e;
        public static final int px_to_dip_591=0x7f0a032f;
        public static final int px_to_dip_592=0x7f0a0330;
        public static final int px_to_dip_593=0x7f0a0331;
        public static final int px_to_dip_594=0x7f0a0332;
        public static final int px_to_dip_595=0x7f0a0333;
        public static final int px_to_dip_596=0x7f0a0334;
        public static final int px_to_dip_597=0x7f0a0335;
        public static final int px_to_dip_598=0x7f0a0336;
        public static final int px_to_dip_599=0x7f0a0337;
        public static final int px_to_dip_6=0x7f0a0338;
        public static final int px_to_dip_60=0x7f0a0339;
        public static final int px_to_dip_600=0x7f0a033a;
        public static final int px_to_dip_601=0x7f0a033b;
        public static final int px_to_dip_602=0x7f0a033c;
        public static final int px_to_dip_603=0x7f0a033d;
        public static final int px_to_dip_604=0x7f0a033e;
        public static final int px_to_dip_605=0x7f0a033f;
        public static final int px_to_dip_606=0x7f0a0340;
        public static final int px_to_dip_607=0x7f0a0341;
        public static final int px_to_dip_608=0x7f0a0342;
        public static final int px_to_dip_609=0x7f0a0343;
        public static final int px_to_dip_61=0x7f0a0344;
        public static final int px_to_dip_610=0x7f0a0345;
        public static final int px_to_dip_611=0x7f0a0346;
        public static final int px_to_dip_612=0x7f0a0347;
        public static final int px_to_dip_613=0x7f0a0348;
        public static final int px_to_dip_614=0x7f0a0349;
        public static final int px_to_dip_615=0x7f0a034a;
        public static final int px_to_dip_616=0x7f0a034b;
        public static final int px_to_dip_617=0x7f0a034c;
        public static final int px_to_dip_618=0x7f0a034d;
        public static final int px_to_dip_619=0x7f0a034e;
        public static final int px_to_dip_62=0x7f0a034f;
        public static final int px_to_dip_620=0x7f0a0350;
        public static final int px_to_dip_621=0x7f0a0351;
        public static final int px_to_dip_622=0x7f0a0352;
        public static final int px_to_dip_623=0x7f0a0353;
        public static final int px_to_dip_624=0x7f0a0354;
        public static final int px_to_dip_625=0x7f0a0355;
        public static final int px_to_dip_626=0x7f0a0356;
        public static final int px_to_dip_627=0x7f0a0357;
        public static final int px_to_dip_628=0x7f0a0358;
        public static final int px_to_dip_629=0x7f0a0359;
        public static final int px_to_dip_63=0x7f0a035a;
        public static final int px_to_dip_630=0x7f0a035b;
        public static final int px_to_dip_631=0x7f0a035c;
        public static final int px_to_dip_632=0x7f0a035d;
        public static final int px_to_dip_633=0x7f0a035e;
        public static final int px_to_dip_634=0x7f0a035f;
        public static final int px_to_dip_635=0x7f0a0360;
        public static final int px_to_dip_636=0x7f0a0361;
        public static final int px_to_dip_637=0x7f0a0362;
        public static final int px_to_dip_638=0x7f0a0363;
        public static final int px_to_dip_639=0x7f0a0364;
        public static final int px_to_dip_64=0x7f0a0365;
        public static final int px_to_dip_640=0x7f0a0366;
        public static final int px_to_dip_641=0x7f0a0367;
        public static final int px_to_dip_642=0x7f0a0368;
        public static final int px_to_dip_643=0x7f0a0369;
        public static final int px_to_dip_644=0x7f0a036a;
        public static final int px_to_dip_645=0x7f0a036b;
        public static final int px_to_dip_646=0x7f0a036c;
        public static final int px_to_dip_647=0x7f0a036d;
        public static final int px_to_dip_648=0x7f0a036e;
        public static final int px_to_dip_649=0x7f0a036f;
        public static final int px_to_dip_65=0x7f0a0370;
        public static final int px_to_dip_650=0x7f0a0371;
        public static final int px_to_dip_651=0x7f0a0372;
        public static final int px_to_dip_652=0x7f0a0373;
        public static final int px_to_dip_653=0x7f0a0374;
        public static final int px_to_dip_654=0x7f0a0375;
        public static final int px_to_dip_655=0x7f0a0376;
        public static final int px_to_dip_656=0x7f0a0377;
        public static final int px_to_dip_657=0x7f0a0378;
        public static final int px_to_dip_658=0x7f0a0379;
        public static final int px_to_dip_659=0x7f0a037a;
        public static final int px_to_dip_66=0x7f0a037b;
        public static final int px_to_dip_660=0x7f0a037c;
        public static final int px_to_dip_661=0x7f0a037d;
        public static final int px_to_dip_662=0x7f0a037e;
        public static final int px_to_dip_663=0x7f0a037f;
        public static final int px_to_dip_664=0x7f0a0380;
        public static final int px_to_dip_665=0x7f0a0381;
        public static final int px_to_dip_666=0x7f0a0382;
        public static final int px_to_dip_667=0x7f0a0383;
        public static final int px_to_dip_668=0x7f0a0384;
        public static final int px_to_dip_669=0x7f0a0385;
        public static final int px_to_dip_67=0x7f0a0386;
        public static final int px_to_dip_670=0x7f0a0387;
        public static final int px_to_dip_671=0x7f0a0388;
        public static final int px_to_dip_672=0x7f0a0389;
        public static final int px_to_dip_673=0x7f0a038a;
        public static final int px_to_dip_674=0x7f0a038b;
        public static final int px_to_dip_675=0x7f0a038c;
        public static final int px_to_dip_676=0x7f0a038d;
        public static final int px_to_dip_677=0x7f0a038e;
        public static final int px_to_dip_678=0x7f0a038f;
        public static final int px_to_dip_679=0x7f0a0390;
        public static final int px_to_dip_68=0x7f0a0391;
        public static final int px_to_dip_680=0x7f0a0392;
        public static final int px_to_dip_681=0x7f0a0393;
        public static final int px_to_dip_682=0x7f0a0394;
        public static final int px_to_dip_683=0x7f0a0395;
        public static final int px_to_dip_684=0x7f0a0396;
        public static final int px_to_dip_685=0x7f0a0397;
        public static final int px_to_dip_686=0x7f0a0398;
        public static final int px_to_dip_687=0x7f0a0399;
        public static final int px_to_dip_688=0x7f0a039a;
        public static final int px_to_dip_689=0x7f0a039b;
        public static final int px_to_dip_69=0x7f0a039c;
        public static final int px_to_dip_690=0x7f0a039d;
        public static final int px_to_dip_691=0x7f0a039e;
        public static final int px_to_dip_692=0x7f0a039f;
        public static final int px_to_dip_693=0x7f0a03a0;
        public static final int px_to_dip_694=0x7f0a03a1;
        public static final int px_to_dip_695=0x7f0a03a2;
        public static final int px_to_dip_696=0x7f0a03a3;
        public static final int px_to_dip_697=0x7f0a03a4;
        public static final int px_to_dip_698=0x7f0a03a5;
        public static final int px_to_dip_699=0x7f0a03a6;
        public static final int px_to_dip_7=0x7f0a03a7;
        public static final int px_to_dip_70=0x7f0a03a8;
        public static final int px_to_dip_700=0x7f0a03a9;
        public static final int px_to_dip_701=0x7f0a03aa;
        public static final int px_to_dip_702=0x7f0a03ab;
        public static final int px_to_dip_703=0x7f0a03ac;
        public static final int px_to_dip_704=0x7f0a03ad;
        public static final int px_to_dip_705=0x7f0a03ae;
        public static final int px_to_dip_706=0x7f0a03af;
        public static final int px_to_dip_707=0x7f0a03b0;
        public static final int px_to_dip_708=0x7f0a03b1;
        public static final int px_to_dip_709=0x7f0a03b2;
        public static final int px_to_dip_71=0x7f0a03b3;
        public static final int px_to_dip_710=0x7f0a03b4;
        public static final int px_to_dip_711=0x7f0a03b5;
        public static final int px_to_dip_712=0x7f0a03b6;
        public static final int px_to_dip_713=0x7f0a03b7;
        public static final int px_to_dip_714=0x7f0a03b8;
        public static final int px_to_dip_715=0x7f0a03b9;
        public static final int px_to_dip_716=0x7f0a03ba;
        public static final int px_to_dip_717=0x7f0a03bb;
        public static final int px_to_dip_718=0x7f0a03bc;
        public static final int px_to_dip_719=0x7f0a03bd;
        public static final int px_to_dip_72=0x7f0a03be;
        public static final int px_to_dip_720=0x7f0a03bf;
        public static final int px_to_dip_721=0x7f0a03c0;
        public static final int px_to_dip_722=0x7f0a03c1;
        public static final int px_to_dip_723=0x7f0a03c2;
        public static final int px_to_dip_724=0x7f0a03c3;
        public static final int px_to_dip_725=0x7f0a03c4;
        public static final int px_to_dip_726=0x7f0a03c5;
        public static final int px_to_dip_727=0x7f0a03c6;
        public static final int px_to_dip_728=0x7f0a03c7;
        public static final int px_to_dip_729=0x7f0a03c8;
        public static final int px_to_dip_73=0x7f0a03c9;
        public static final int px_to_dip_730=0x7f0a03ca;
        public static final int px_to_dip_731=0x7f0a03cb;
        public static final int px_to_dip_732=0x7f0a03cc;
        public static final int px_to_dip_733=0x7f0a03cd;
        public static final int px_to_dip_734=0x7f0a03ce;
        public static final int px_to_dip_735=0x7f0a03cf;
        public static final int px_to_dip_736=0x7f0a03d0;
        public static final int px_to_dip_737=0x7f0a03d1;
        public static final int px_to_dip_738=0x7f0a03d2;
        public static final int px_to_dip_739=0x7f0a03d3;
        public static final int px_to_dip_74=0x7f0a03d4;
        public static final int px_to_dip_740=0x7f0a03d5;
        public static final int px_to_dip_741=0x7f0a03d6;
        public static final int px_to_dip_742=0x7f0a03d7;
        public static final int px_to_dip_743=0x7f0a03d8;
        public static final int px_to_dip_744=0x7f0a03d9;
        public static final int px_to_dip_745=0x7f0a03da;
        public static final int px_to_dip_746=0x7f0a03db;
        public static final int px_to_dip_747=0x7f0a03dc;
        public static final int px_to_dip_748=0x7f0a03dd;
        public static final int px_to_dip_749=0x7f0a03de;
        public static final int px_to_dip_75=0x7f0a03df;
        public static final int px_to_dip_750=0x7f0a03e0;
        public static final int px_to_dip_751=0x7f0a03e1;
        public static final int px_to_dip_752=0x7f0a03e2;
        public static final int px_to_dip_753=0x7f0a03e3;
        public static final int px_to_dip_754=0x7f0a03e4;
        public static final int px_to_dip_755=0x7f0a03e5;
        public static final int px_to_dip_756=0x7f0a03e6;
        public static final int px_to_dip_757=0x7f0a03e7;
        public static final int px_to_dip_758=0x7f0a03e8;
        public static final int px_to_dip_759=0x7f0a03e9;
        public static final int px_to_dip_76=0x7f0a03ea;
        public static final int px_to_dip_760=0x7f0a03eb;
        public static final int px_to_dip_761=0x7f0a03ec;
        public static final int px_to_dip_762=0x7f0a03ed;
        public static final int px_to_dip_763=0x7f0a03ee;
        public static final int px_to_dip_764=0x7f0a03ef;
        public static final int px_to_dip_765=0x7f0a03f0;
        public static final int px_to_dip_766=0x7f0a03f1;
        public static final int px_to_dip_767=0x7f0a03f2;
        public static final int px_to_dip_768=0x7f0a03f3;
        public static final int px_to_dip_769=0x7f0a03f4;
        public static final int px_to_dip_77=0x7f0a03f5;
        public static final int px_to_dip_770=0x7f0a03f6;
        public static final int px_to_dip_771=0x7f0a03f7;
        public static final int px_to_dip_772=0x7f0a03f8;
        public static final int px_to_dip_773=0x7f0a03f9;
        public static final int px_to_dip_774=0x7f0a03fa;
        public static final int px_to_dip_775=0x7f0a03fb;
        public static final int px_to_dip_776=0x7f0a03fc;
        public static final int px_to_dip_777=0x7f0a03fd;
        public static final int px_to_dip_778=0x7f0a03fe;
        public static final int px_to_dip_779=0x7f0a03ff;
        public static final int px_to_dip_78=0x7f0a0400;
        public static final int px_to_dip_780=0x7f0a0401;
        public static final int px_to_dip_781=0x7f0a0402;
        public static final int px_to_dip_782=0x7f0a0403;
        public static final int px_to_dip_783=0x7f0a0404;
        public static final int px_to_dip_784=0x7f0a0405;
        public static final int px_to_dip_785=0x7f0a0406;
        public static final int px_to_dip_786=0x7f0a0407;
        public static final int px_to_dip_787=0x7f0a0408;
        public static final int px_to_dip_788=0x7f0a0409;
        public static final int px_to_dip_789=0x7f0a040a;
        public static final int px_to_dip_79=0x7f0a040b;
        public static final int px_to_dip_790=0x7f0a040c;
        public static final int px_to_dip_791=0x7f0a040d;
        public static final int px_to_dip_792=0x7f0a040e;
        public static final int px_to_dip_793=0x7f0a040f;
        public static final int px_to_dip_794=0x7f0a0410;
        public static final int px_to_dip_795=0x7f0a0411;
        public static final int px_to_dip_796=0x7f0a0412;
        public static final int px_to_dip_797=0x7f0a0413;
        public static final int px_to_dip_798=0x7f0a0414;
        public static final int px_to_dip_799=0x7f0a0415;
        public static final int px_to_dip_8=0x7f0a0416;
        public static final int px_to_dip_80=0x7f0a0417;
        public static final int px_to_dip_800=0x7f0a0418;
        public static final int px_to_dip_801=0x7f0a0419;
        public static final int px_to_dip_802=0x7f0a041a;
        public static final int px_to_dip_803=0x7f0a041b;
        public static final int px_to_dip_804=0x7f0a041c;
        public static final int px_to_dip_805=0x7f0a041d;
        public static final int px_to_dip_806=0x7f0a041e;
        public static final int px_to_dip_807=0x7f0a041f;
        public static final int px_to_dip_808=0x7f0a0420;
        public static final int px_to_dip_809=0x7f0a0421;
        public static final int px_to_dip_81=0x7f0a0422;
        public static final int px_to_dip_810=0x7f0a0423;
        public static final int px_to_dip_811=0x7f0a0424;
        public static final int px_to_dip_812=0x7f0a0425;
        public static final int px_to_dip_813=0x7f0a0426;
        public static final int px_to_dip_814=0x7f0a0427;
        public static final int px_to_dip_815=0x7f0a0428;
        public static final int px_to_dip_816=0x7f0a0429;
        public static final int px_to_dip_817=0x7f0a042a;
        public static final int px_to_dip_818=0x7f0a042b;
        public static final int px_to_dip_819=0x7f0a042c;
        public static final int px_to_dip_82=0x7f0a042d;
        public static final int px_to_dip_820=0x7f0a042e;
        public static final int px_to_dip_821=0x7f0a042f;
        public static final int px_to_dip_822=0x7f0a0430;
        public static final int px_to_dip_823=0x7f0a0431;
        public static final int px_to_dip_824=0x7f0a0432;
        public static final int px_to_dip_825=0x7f0a0433;
        public static final int px_to_dip_826=0x7f0a0434;
        public static final int px_to_dip_827=0x7f0a0435;
        public static final int px_to_dip_828=0x7f0a0436;
        public static final int px_to_dip_829=0x7f0a0437;
        public static final int px_to_dip_83=0x7f0a0438;
        public static final int px_to_dip_830=0x7f0a0439;
        public static final int px_to_dip_831=0x7f0a043a;
        public static final int px_to_dip_832=0x7f0a043b;
        public static final int px_to_dip_833=0x7f0a043c;
        public static final int px_to_dip_834=0x7f0a043d;
        public static final int px_to_dip_835=0x7f0a043e;
        public static final int px_to_dip_836=0x7f0a043f;
        public static final int px_to_dip_837=0x7f0a0440;
        public static final int px_to_dip_838=0x7f0a0441;
        public static final int px_to_dip_839=0x7f0a0442;
        public static final int px_to_dip_84=0x7f0a0443;
        public static final int px_to_dip_840=0x7f0a0444;
        public static final int px_to_dip_841=0x7f0a0445;
        public static final int px_to_dip_842=0x7f0a0446;
        public static final int px_to_dip_843=0x7f0a0447;
        public static final int px_to_dip_844=0x7f0a0448;
        public static final int px_to_dip_845=0x7f0a0449;
        public static final int px_to_dip_846=0x7f0a044a;
        public static final int px_to_dip_847=0x7f0a044b;
        public static final int px_to_dip_848=0x7f0a044c;
        public static final int px_to_dip_849=0x7f0a044d;
        public static final int px_to_dip_85=0x7f0a044e;
        public static final int px_to_dip_86=0x7f0a044f;
        public static final int px_to_dip_87=0x7f0a0450;
        public static final int px_to_dip_88=0x7f0a0451;
        public static final int px_to_dip_89=0x7f0a0452;
        public static final int px_to_dip_9=0x7f0a0453;
        public static final int px_to_dip_90=0x7f0a0454;
        public static final int px_to_dip_91=0x7f0a0455;
        public static final int px_to_dip_92=0x7f0a0456;
        public static final int px_to_dip_93=0x7f0a0457;
        public static final int px_to_dip_94=0x7f0a0458;
        public static final int px_to_dip_95=0x7f0a0459;
        public static final int px_to_dip_96=0x7f0a045a;
        public static final int px_to_dip_97=0x7f0a045b;
        public static final int px_to_dip_98=0x7f0a045c;
        public static final int px_to_dip_99=0x7f0a045d;
        public static final int px_to_sp_18=0x7f0a045e;
        public static final int px_to_sp_21=0x7f0a045f;
        public static final int px_to_sp_22=0x7f0a0460;
        public static final int px_to_sp_23=0x7f0a0461;
        public static final int px_to_sp_24=0x7f0a0462;
        public static final int px_to_sp_26=0x7f0a0463;
        public static final int rc_rich_text_icon_margin=0x7f0a0464;
        public static final int recommend_btn_mairgin=0x7f0a0465;
        public static final int recommend_item_avatar_margin_right=0x7f0a0466;
        public static final int recommend_item_avatar_width=0x7f0a0467;
        public static final int recommend_item_height=0x7f0a0468;
        public static final int recommend_item_name_margin_top=0x7f0a0469;
        public static final int recommend_top_height=0x7f0a046a;
        public static final int refresh_header_height=0x7f0a046b;
        public static final int refresh_header_real_height=0x7f0a046c;
        public static final int search_avatar_margin_rb=0x7f0a046d;
        public static final int search_avatar_margin_top=0x7f0a046e;
        public static final int search_avatar_width=0x7f0a046f;
        public static final int search_code_margin_top=0x7f0a0470;
        public static final int search_qr_size=0x7f0a0471;
        public static final int search_share_width=0x7f0a0472;
        public static final int seekbar_height=0x7f0a0473;
        public static final int seekbar_padding_horizontal=0x7f0a0474;
        public static final int seekbar_padding_vertical=0x7f0a0475;
        public static final int seekbar_width=0x7f0a0476;
        public static final int setting_bottom_btn_height=0x7f0a0477;
        public static final int setting_logout_mairgin=0x7f0a0478;
        public static final int setting_msg_margin=0x7f0a0479;
        public static final int setting_padding=0x7f0a047a;
        public static final int setting_switch_height=0x7f0a047b;
        public static final int setting_switch_width=0x7f0a047c;
        public static final int setting_text_height=0x7f0a047d;
        public static final int setting_text_padding_left=0x7f0a047e;
        public static final int share_item_margin=0x7f0a047f;
        public static final int share_item_margin_buttom=0x7f0a0480;
        public static final int share_layout_padding_lf=0x7f0a0481;
        public static final int share_layout_padding_tb=0x7f0a0482;
        public static final int sticker_category_height=0x7f0a0483;
        public static final int sticker_category_width=0x7f0a0484;
        public static final int sticker_header_height=0x7f0a0485;
        public static final int sticker_item_height=0x7f0a0486;
        public static final int sticker_size=0x7f0a0487;
        public static final int sticker_type_height=0x7f0a0488;
        public static final int sticker_type_item_width=0x7f0a0489;
        public static final int story_avatar_bg_width=0x7f0a048a;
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
}
