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
}
