/*
 * Shows one feed post with its author header, photo grid, praise avatars and a reply list, and
 * lets the viewer praise, reply, share, delete or report it. onCreate takes the post from the
 * intent either as a whole FeedsList or as an id string. With only an id, it shows the empty view
 * and asks StoryEngine for the detail; otherwise it asks at once for the first reply page and the
 * praise list. Every StoryEngine result arrives in the inner MyStorymCbk, which hands success
 * responses to ResponseHandler callbacks and shows a network-error toast on failure. The shown
 * post lives in feed together with feedsBuilder and feedInfoBuilder, which must stay in step
 * because praising edits the builders and rebuilds feed.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.emoji.EmojiHelper;
import com.rentadex.emoji.EmojiInputHandler;
import com.rentadex.emoji.data.Emojicon;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.CommentAdapter;
import com.rentadex.lorbelia.adapter.ContextListAdapter;
import com.rentadex.lorbelia.adapter.ResourceIdArrays;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.share.ShareContent;
import com.rentadex.lorbelia.share.ShareListener;
import com.rentadex.lorbelia.share.ShareProvider;
import com.rentadex.lorbelia.share.WeiboShareProvider;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LengthInputFilter;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.CommonDialog;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.InputPanelView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.SimpleMaskImageView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PhotosContent;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.TagImageView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class StoryProfileActivity show the story detail information, all the comments, like, and can be shared.
 */
public class StoryProfileActivity extends TitleBarActivity implements View.OnClickListener,
        EmojiInputHandler.EmojiInputListener, EmojiHelper.EmojiconBackspaceListener, ShareListener,
        InputPanelView.PanelCallback, OverScrollListener {

    /**
     * Intent extra holding a serialized FeedsList; when present and castable, the page draws at
     * once without a detail request.
     */
    public static final String KEY_FEED_INFO = "key_feed_info";
    /**
     * Intent extra with the feed id as a decimal string, used only when KEY_FEED_INFO gives no
     * feed; a value that does not parse as a long makes onCreate finish.
     */
    public static final String KEY_FEED_ID = "key_feed_id";

    /**
     * Boolean extra; when true, the reply box requests focus at the end of onCreate.
     */
    public static final String KEY_FOUCUS = "key_foucus";

    /**
     * Int extra read into feedType, defaulting to 0.
     */
    public static final String KEY_TYPE = "key_type";


    /**
     * The single listener registered with storyPresenter in onCreate; keeping the reference is
     * what lets onDestroy remove it.
     */
    protected MyStorymCbk callback;

    protected int avatarWidth = 0;
    /**
     * Guards pull-to-refresh. A release sends a reply-list request only while this is false, and
     * sets it true before sending. onCreate sets it true after its own first requests.
     */
    protected boolean loaded = false;

    /**
     * The post on screen. In id mode it starts as the protobuf default instance, so its getters
     * return default values until the detail arrives.
     */
    protected CommonDataProto.FeedsList feed;
    protected String feedId;
    /**
     * Snapshot of feed taken just before an optimistic praise; onLikeStoryFail restores it.
     */
    protected CommonDataProto.FeedsList previousFeed;

    protected StoryEngine storyPresenter;

    /**
     * Number of replies asked for in each reply-list request.
     */
    protected int pageSize = 20;

    protected List<CommonDataProto.FeedsReplyInfo> replyList;
    protected List<CommonDataProto.FeedsPraiseInfo> praiseList;
    protected CommentAdapter replyAdapter;

    protected ImageView avatarView;
    protected TextView nameView;
    protected TextView contentView;
    protected Drawable avatarDrawable;
    protected Drawable defaultDrawable;
    /**
     * setImage uses imageSize1 for a single photo, imageSize2 for two or four photos and
     * imageSize3 for every other count.
     */
    protected int imageSize1;
    protected int imageSize2;
    protected int imageSize3;

    protected TextView sexView;
    protected TextView timeView;
    protected TextView distanceView;
    protected TextView commentCountView;

    protected XListView listView;

    protected ViewStub imagesStub;

    protected LinearLayout praiseLayout;
    protected TextView praiseIcon;
    protected TextView praiseCountView;
    protected LinearLayout praiseContainer;
    protected TextView commentIcon;
    protected GridView praiseGrid;
    protected GridAdAdapter praiseAdapter;
    /**
     * Offset sent with each reply-list request; reset to 0 whenever a fresh first page is
     * requested.
     */
    protected long pageOffset = 0L;

    protected EditText inputEdit;
    protected TextView emojiButton;
    protected InputPanelView inputPanel;
    protected Button sendButton;

    protected View headerView;
    protected View footerView;
    protected PullRefreshHeader refreshHeader;

    protected ActionSheet commentMenu;
    protected CommonDataProto.FeedsReplyInfo selectedReply;
    protected PopupWindow morePopup;
    protected CommonListEmptyView emptyView;


    protected SimpleMaskImageView shareWechatButton;
    protected SimpleMaskImageView shareWechatFriendsButton;
    protected SimpleMaskImageView shareQqButton;
    protected SimpleMaskImageView shareWeiboButton;

    protected ShareProvider storyLoader;
    protected ShareContent storyHelper;
    protected List<String> stringList;
    /**
     * Built anew each time share is picked in the more popup; deleteStory dismisses it if it is
     * showing.
     */
    CommonDialog shareDialog;
    protected FrameLayout storyPanel;
    protected LinearLayout panelContainer;

    protected boolean unusedFlag = false;

    /**
     * Photo layout variant from getViewType, 0 to 3; also indexes ResourceIdArrays.sizes in
     * bindImages.
     */
    protected int imageViewType = 0;
    PhotosContent photosContent;
    /**
     * A ViewStub can be inflated only once; this flag stops bindImages from inflating again, so
     * later calls reuse photosContent.
     */
    boolean imagesInflated = false;

    /**
     * Id of the reply being answered; 0 sends the text as a reply to the post itself.
     */
    protected long replyToId = 0;
    /**
     * True when the intent carried no usable feed object, only an id, so the page waits for the
     * detail request.
     */
    protected boolean loadById;

    protected String draftText = "";

    protected boolean focusInput = false;

    protected int pendingCount = 0;

    /**
     * Set when the empty view's retry sends a detail request, so repeated taps send no more;
     * onLoadStoryDetailFail clears it.
     */
    protected boolean emptyRetrying = false;

    protected String replyText = "";

    protected InputMethodManager inputMethodManager;

    protected int feedType = 0;

    /**
     * feedsBuilder and feedInfoBuilder mirror feed so a praise can change the count and flag; any
     * code that replaces feed must rebuild both, as onLikeStoryFail does.
     */
    CommonDataProto.FeedsList.Builder feedsBuilder;
    CommonDataProto.FeedInfo.Builder feedInfoBuilder;

    /**
     * Grid adapter for the praisers' avatars, backed by praiseList; each cell shows a thumbnail
     * and opens that user through PraiseUserClickListener.
     */
    protected class GridAdAdapter extends ContextListAdapter<CommonDataProto.FeedsPraiseInfo> {

        protected class ViewHolder {
            protected ImageView itemImage;
        }

        public GridAdAdapter(Context context, List<CommonDataProto.FeedsPraiseInfo> list) {
            super(context, list);
        }

        @Override
        public View bindView(int position, View view, ViewGroup parent) {
            // Reuses the ViewHolder of a recycled cell; story_image_item is inflated only when no
            // view is passed in.
            ViewHolder holder;
            CommonDataProto.FeedsPraiseInfo info = (CommonDataProto.FeedsPraiseInfo) getItem(position);
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.story_image_item, null);
                holder.itemImage = (ImageView) view.findViewById(R.id.commend_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The avatar is requested square, at the fans_avatar_height dimension for both width
            // and height.
            int imageSize = mContext.getResources().getDimensionPixelSize(R.dimen.fans_avatar_height);
            String url = info.getHeadImg().getThumbImgurl();
            // An empty thumbnail url shows the default avatar directly, with no load started.
            if (TextUtils.isEmpty(url)) {
                holder.itemImage.setImageDrawable(DisplayUtils.getDefaultAvatar(mContext, 1));
            } else {
                ImageLoader loader = ImageLoader.load(ImageUrlUtils.resolveUrl(url), imageSize, imageSize, DisplayUtils
                        .getDefaultAvatar(mContext, 1), DisplayUtils.getDefaultAvatar(mContext, 1));
                holder.itemImage.setImageDrawable(loader);
            }
            // The click listener is set on every bind because a recycled cell may now show a
            // different praiser.
            holder.itemImage.setOnClickListener(new PraiseUserClickListener(this, info));
            return view;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_profile);
        stringList = new ArrayList<String>();
        // The extra is cast from a Serializable; any exception here is swallowed and leaves feed
        // null, which falls through to the id path below.
        try {
            feed = (CommonDataProto.FeedsList) getIntent().getSerializableExtra(KEY_FEED_INFO);
        } catch (Exception e) {
        }
        feedId = getIntent().getStringExtra(KEY_FEED_ID);
        focusInput = getIntent().getBooleanExtra(KEY_FOUCUS, false);
        feedType = getIntent().getIntExtra(KEY_TYPE, 0);
        // With neither a feed nor an id there is nothing to show, so the activity closes before
        // any view is set up.
        if (feed == null) {
            if (TextUtils.isEmpty(feedId)) {
                finish();
                return;
            }
            loadById = true;
        }

        if (loadById) {
            // In id mode a default instance stands in for feed, so the binding code below can read
            // fields without null checks.
            feed = CommonDataProto.FeedsList.getDefaultInstance();
            feedsBuilder = CommonDataProto.FeedsList.newBuilder();
        } else {
            feedsBuilder = feed.toBuilder();
        }

        // In id mode this gives an empty FeedInfo builder whose id is filled in below.
        feedInfoBuilder = feed.getFeedInfo().toBuilder();

        avatarWidth = getResources().getDimensionPixelSize(R.dimen.storyp_avatar_width);
        avatarDrawable = this.getResources().getDrawable(R.drawable.ic_user_default);
        storyPresenter = new StoryEngine();

        callback = new MyStorymCbk();
        // Registered before the requests below are sent, so their results reach this callback.
        storyPresenter.addCallback(callback);

        if (loadById) {
            // An id such as "abc" throws NumberFormatException here and finishes the activity;
            // after a good parse the same value goes to requestFeedById.
            try {
                feedInfoBuilder.setFeedId(Long.parseLong(feedId));
            } catch (Exception exp) {
                finish();
                return;
            }

            storyPresenter.requestFeedById(Long.parseLong(feedId));
        } else {
            // With a full feed, the first reply page (20 items at offset 0) and the praise list
            // are requested at once.
            storyPresenter.requestReplyList(feed.getFeedInfo().getFeedId(), pageSize, pageOffset);
            storyPresenter.requestPraiseList(feed.getFeedInfo().getFeedId());
        }
        imageSize1 = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size1);
        imageSize2 = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size2);
        imageSize3 = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size3);
        // initViews must run first, because bindListeners, initAdapters and the binding calls all
        // use the views it looks up.
        setupTitleBar();
        initViews();
        bindListeners();
        initAdapters();

        // Photos are bound only for a real feed; in id mode the empty view covers the page until
        // the detail arrives.
        if (!loadById) {
            bindImages();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // bindFeedInfo and initCommend run in both modes; in id mode they show the placeholder's
        // default values.
        bindFeedInfo();

        initCommend();

        loaded = true;
        pageOffset = 0L;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focusInput) {
            inputEdit.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is both the share listener and a storyPresenter callback; both hooks are
        // undone here so neither reports to a destroyed activity.
        if (storyLoader != null) {
            storyLoader.setListener(null);
        }
        super.onDestroy();
        if (storyPresenter != null) {
            storyPresenter.removeCallback(callback);
        }
    }

    /**
     * 在onNewIntent来处理微博分享响应.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is treated as a share response only when the current provider is a
        // WeiboShareProvider with a non-null API; the result goes to a WeiboShareListener.
        if (null != storyLoader && storyLoader instanceof WeiboShareProvider) {
            WeiboShareProvider helper = (WeiboShareProvider) storyLoader;
            if (helper != null && helper.getWeiboApi() != null) {
                helper.getWeiboApi().handleWeiboResponse(intent, new WeiboShareListener(this));
            }

        }
    }

    protected void setupTitleBar() {
        setupLeft(false, true, 0);
        setupRight(false, true, R.string.titlebar_other);
        setupTitle(true, R.string.titlebar_profile);
    }

    protected void initViews() {
        listView = (XListView) findViewById(R.id.storyp_list);

        // The header views are inflated with listView as parent but not attached, so they get list
        // layout params; they are attached below with addHeaderView and addFooterView.
        refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header, listView, false);
        headerView = getLayoutInflater().inflate(R.layout.include_story_profile_top, listView, false);
        footerView = getLayoutInflater().inflate(R.layout.include_story_profile_buttom, listView, false);
        panelContainer = (LinearLayout) headerView.findViewById(R.id.storyp_layout_panel);

        emptyView = (CommonListEmptyView) findViewById(R.id.storyp_empty);
        avatarView = (ImageView) headerView.findViewById(R.id.storyp_avatar);
        nameView = (TextView) headerView.findViewById(R.id.storyp_name);
        contentView = (TextView) headerView.findViewById(R.id.storyp_content);
        sexView = (TextView) headerView.findViewById(R.id.storyp_sex);
        timeView = (TextView) headerView.findViewById(R.id.storyp_time);
        distanceView = (TextView) headerView.findViewById(R.id.storyp_distance);
        commentCountView = (TextView) headerView.findViewById(R.id.storyp_comment_number);

        // Stays a stub until bindImages picks its layout and inflates it.
        imagesStub = (ViewStub) headerView.findViewById(R.id.storyp_images);

        praiseLayout = (LinearLayout) headerView.findViewById(R.id.storyp_commends);
        praiseIcon = (TextView) headerView.findViewById(R.id.storyp_commend_icon);
        praiseCountView = (TextView) headerView.findViewById(R.id.storyp_commend_number);
        praiseContainer = (LinearLayout) headerView.findViewById(R.id.storyp_commend_layout);
        commentIcon = (TextView) headerView.findViewById(R.id.storyp_comment_icon);
        praiseGrid = (GridView) headerView.findViewById(R.id.storyp_commend_images);

        inputEdit = (EditText) findViewById(R.id.emoji_et);
        emojiButton = (TextView) findViewById(R.id.emoji_btn);
        inputPanel = (InputPanelView) findViewById(R.id.common_input_panel_root);
        sendButton = (Button) findViewById(R.id.emoji_commit);

        // Header and footer are added here, before initAdapters sets the list adapter.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setOverScrollHeader(refreshHeader);

        storyPanel = (FrameLayout) findViewById(R.id.storyp_panel);
    }

    @Override
    protected BaseFragment getTitleBarDelegate() {
        return null;
    }

    protected void bindListeners() {
        listView.setOverScrollListener(this);
        inputEdit.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputPanel.setInputView(inputEdit);
        inputPanel.setPanelCallback(this);
        inputPanel.setFragmentManager(getSupportFragmentManager());
        // The empty view's error image retries loading through ProfileLoadMoreClickListener, while
        // a tap on the empty view itself reaches onClick.
        emptyView.setOnErrorImageClickListener(new ProfileLoadMoreClickListener(this));
        emptyView.setOnClickListener(this);
        // Touches on the header's panel area go to HideInputOnTouchListener.
        panelContainer.setOnTouchListener(new HideInputOnTouchListener(this));
        // setFilters replaces any filters set in the layout, leaving only the 200 limit of
        // LengthInputFilter.
        InputFilter[] fitlers = new InputFilter[1];
        fitlers[0] = new LengthInputFilter(inputEdit, 200);
        inputEdit.setFilters(fitlers);
        inputEdit.addTextChangedListener(new InputTextChangeListener(this));
        inputEdit.setOnEditorActionListener(new ReplyEditorActionListener(this));

        praiseIcon.setOnClickListener(this);
        praiseContainer.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        // Taps on reply rows go to ReplyItemClickListener.
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
    }

    protected void initAdapters() {
        replyList = new ArrayList<CommonDataProto.FeedsReplyInfo>();
        replyAdapter = new CommentAdapter(this, replyList);
        listView.setAdapter(replyAdapter);
        // praiseList is created here but wrapped in its adapter by initCommend, so initCommend
        // must run after this.
        praiseList = new ArrayList<CommonDataProto.FeedsPraiseInfo>();
    }

    protected void bindImages() {
        if (feed != null) {
            // The layout follows the photo count; for example, 5 photos give type 2 and the
            // imagesline2 layout.
            imageViewType = getViewType(feed);
            if (imageViewType == 0) {
                imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline_one);
            } else if (imageViewType == 1) {
                imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline1);
            } else if (imageViewType == 2) {
                imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline2);
            } else if (imageViewType == 3) {
                imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline3);
            }
            if (!imagesInflated) {
                photosContent = (PhotosContent) imagesStub.inflate();
                imagesInflated = true;
            }

            // Registers the first sizes[type] views of nineItemIds with photosContent, in order,
            // before setImage reads them back with getTagView.
            for (int j = 0; j < ResourceIdArrays.sizes[imageViewType]; j++) {
                TagImageView imageView = (TagImageView) photosContent.findViewById(ResourceIdArrays.nineItemIds[j]);
                photosContent.addTagView(imageView);
            }
            setImage(photosContent, feed, imageViewType);

        }
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        // ProfileFeedStoreTask is posted to AppHandler before the keyboard is hidden.
        AppHandler.post(new ProfileFeedStoreTask(this));

        if (inputMethodManager != null) {
            inputEdit.setHint("");
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        if (inputMethodManager != null) {
            inputEdit.setHint("");
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        // The keyboard is hidden first, so the popup opens over an unobstructed screen.
        showMorePopup(rightButton);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Toasts the hardware-keyboard state; the undefined state shows nothing.
        if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
        } else if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * judge the type of images: 0 for at most one image, 1 for up to three, 2 for up to six, otherwise 3.
     */
    public int getViewType(CommonDataProto.FeedsList feeds) {
        // The count comes from the FeedInfo image list, so a post with no photos also gets type 0.
        int viewType = 0;
        int size = feeds.getFeedInfo().getImgsList().size();
        if (size <= 1) {
            viewType = 0;
        } else if (size <= 3) {
            viewType = 1;
        } else if (size <= 6) {
            viewType = 2;
        } else {
            viewType = 3;
        }
        return viewType;
    }

    public void setImage(PhotosContent item, CommonDataProto.FeedsList feeds, int viewType) {
        TagImageView tagImageView;
        List<TagImageView> imageViewList;
        // Only the length of the chosen id array is used below, as the number of positions to fill
        // or hide.
        int ids[] = ResourceIdArrays.nineItemIds;
        if (viewType == 0) {
            ids = ResourceIdArrays.oneItemIds;
        } else if (viewType == 1) {
            ids = ResourceIdArrays.threeItemIds;
        } else if (viewType == 2) {
            ids = ResourceIdArrays.sixItemIds;
        } else if (viewType == 3) {
            ids = ResourceIdArrays.nineItemIds;
        }
        // Thumbnail urls are read from the feed field, in list order; urlAmount walks through
        // them.
        List<CommonDataProto.ImgInfo> zzPicList = feed.getFeedInfo().getImgsList();
        List<String> urls = new ArrayList<String>();
        for (CommonDataProto.ImgInfo imgInfo : zzPicList) {
            urls.add(imgInfo.getThumbImgurl());
        }
        int size = urls.size();
        // A single photo is loaded at imageSize1 into each position of the one-item layout.
        if (size == 1) {
            int urlAmount = 0;
            for (int i = 0; i < ids.length; i++) {
                String sizeUrl = urls.get(urlAmount);
                loadImage(item.getTagView(i), urlAmount, sizeUrl, feeds, imageSize1);
                urlAmount++;
            }
        } else if (size == 2) {
            int urlAmount = 0;

            imageViewList = new ArrayList<TagImageView>();
            for (int i = 0; i < ids.length; i++) {
                tagImageView = item.getTagView(i);
                if (i == 0 || i == 1) {
                    String sizeUrl = urls.get(urlAmount);
                    loadImage(tagImageView, urlAmount, sizeUrl, feeds, imageSize2);
                    imageViewList.add(tagImageView);
                    urlAmount++;
                } else {
                    tagImageView.setVisibility(View.GONE);
                    imageViewList.add(tagImageView);
                }
            }
        } else if (size == 4) {
            int urlAmount = 0;
            imageViewList = new ArrayList<TagImageView>();
            for (int i = 0; i < ids.length; i++) {
                tagImageView = item.getTagView(i);
                if (i == 0 || i == 1 || i == 3 || i == 4) {
                    String sizeUrl = urls.get(urlAmount);
                    loadImage(tagImageView, urlAmount, sizeUrl, feeds, imageSize2);
                    imageViewList.add(tagImageView);
                    urlAmount++;
                } else {
                    tagImageView.setVisibility(View.GONE);
                    imageViewList.add(tagImageView);
                }
            }
        } else {
            int urlAmount = 0;
            imageViewList = new ArrayList<TagImageView>();
            for (int i = 0; i < ids.length; i++) {
                tagImageView = item.getTagView(i);
                if (i < size) {
                    String sizeUrl = urls.get(urlAmount);
                    loadImage(tagImageView, urlAmount, sizeUrl, feeds, imageSize3);
                    imageViewList.add(tagImageView);
                    urlAmount++;
                } else {
                    tagImageView.setVisibility(View.INVISIBLE);
                    imageViewList.add(tagImageView);
                }
            }
        }
    }

    protected void loadImage(TagImageView view, int index, String url, CommonDataProto.FeedsList feeds, int imageSize) {
        // Visibility is reset because an earlier bind may have hidden this view.
        view.setVisibility(View.VISIBLE);
        Drawable drawable = ImageLoader.load(url, imageSize, imageSize, DefaultImageConfig.placeholder, DisplayUtils.getDisplayWidth(this));
        view.setImageDrawable(drawable);
        // The photo's index is kept as the view's tag, and the view goes to TagImageClickListener
        // together with the feed.
        view.setTag(Integer.valueOf(index));
        view.setOnClickListener(new TagImageClickListener(this, view, feeds));
    }

    public void initCommend() {
        if (defaultDrawable == null) {
            defaultDrawable = this.getResources().getDrawable(R.drawable.ic_user_default);
        }
        // Once the post is praised, the icon and container are disabled so the viewer cannot
        // praise twice. A failed praise restores the old feed, and initCommend then enables them
        // again.
        if (feed.getFeedInfo().getIsPraised()) {
            praiseIcon.setEnabled(false);
            praiseContainer.setEnabled(false);
        } else {
            praiseIcon.setEnabled(true);
            praiseContainer.setEnabled(true);
        }

        if (feed.getFeedInfo().getIsPraised()) {
            praiseCountView.setEnabled(false);
        } else {
            praiseCountView.setEnabled(true);
        }

        praiseCountView.setText("" + feed.getFeedInfo().getPraiseCount() + "");
        // A new GridAdAdapter over praiseList is set on every call, so each praise or rollback
        // rebuilds the grid.
        praiseAdapter = new GridAdAdapter(this, praiseList);
        praiseGrid.setAdapter(praiseAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化整个页面的数据.
     */
    protected void bindFeedInfo() {
        // The avatar loads only for a non-empty url; the current avatarDrawable is the placeholder
        // and error image, and the loader drawable then replaces it.
        if (!TextUtils.isEmpty(feed.getUserInfo().getHeadImg().getThumbImgurl())) {
            avatarDrawable = ImageLoader.load(feed.getUserInfo().getHeadImg().getThumbImgurl(), avatarWidth, avatarWidth, avatarDrawable, avatarDrawable);
            avatarView.setImageDrawable(avatarDrawable);
        }

        nameView.setText(feed.getUserInfo().getNickName());

        DisplayUtils.applyGender(this, feed.getUserInfo().getSex(), sexView);
        // When AccountManager's isCode1006 holds for the author's id as a string, the name and sex
        // views get highlighted.
        if (AccountManager.getInstance().isCode1006("" + feed.getUserInfo().getUserId())) {
            DisplayUtils.applyHighlight(this, nameView, sexView);
        }

        // Empty content hides the text view, so no blank line appears in the header.
        if (TextUtils.isEmpty(feed.getFeedInfo().getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        contentView.setText(feed.getFeedInfo().getContent());
        contentView.setTextIsSelectable(true);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        timeView.setText(TimeFormatterUtils.formatCreateTime(feed.getFeedInfo().getCreateTime()));
        distanceView.setText(CommonUtils.formatDistance(feed.getFeedInfo().getDistance()));

        // The comment count views are disabled when the post has replies and enabled at zero; for
        // example, 3 replies disable them.
        if (feed.getFeedInfo().getReplyCount() > 0) {
            commentCountView.setEnabled(false);
            commentIcon.setEnabled(false);
        } else {
            commentCountView.setEnabled(true);
            commentIcon.setEnabled(true);
        }

        commentCountView.setText(feed.getFeedInfo().getReplyCount() + "");
    }

    @Override
    public void onNotCompleteVisable(int overScrolledPixels, View scrollView, ListView listView) {
        // While loaded is true, the header keeps showing the refreshing state instead of inviting
        // a pull.
        if (loaded) {
            refreshHeader.showRefreshing();
        } else {
            refreshHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int overScrolledPixels, View scrollView, ListView listView) {
        if (!loaded) {
            refreshHeader.showReleaseToRefresh();
        }
    }

    @Override
    public boolean onViewCompleteVisableAndReleased(int overScrolledPixels, View scrollView, ListView listView) {
        // A release always shows refreshing and consumes the event. A first-page request goes out
        // only while loaded is false, and loaded is set first so repeated releases do not send
        // more.
        refreshHeader.showRefreshing();
        if (!loaded) {
            loaded = true;
            pageOffset = 0L;
            storyPresenter.requestReplyList(feed.getFeedInfo().getFeedId(), pageSize, pageOffset);
        }

        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int overScrolledPixels, View scrollView, ListView listView) {

    }

    /**
     * 输入框区域以外的touch事件.
     * 
     * @param ev
     *            the ev
     * @return true, if successful
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isSuper = false;
        // On ACTION_DOWN the keyboard is hidden when isShouldHideInput accepts the focused view
        // and event, and the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideInput(v, ev) && inputMethodManager != null) {
                inputEdit.setHint("");
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
            isSuper = super.dispatchTouchEvent(ev);
        } else {
            // For other actions the window's views get the event first, and onTouchEvent runs only
            // if none of them consumed it.
            isSuper = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }

        return isSuper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no view consumed; lifting a finger on empty space hides the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (inputMethodManager != null) {
                inputEdit.setHint("");
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ym_htv_pop_share:
            // The share layout and its four buttons are inflated anew each time, each button with
            // its own share listener.
            View contentView = getLayoutInflater().inflate(R.layout.include_share_layout, null);
            shareWechatButton = (SimpleMaskImageView) contentView.findViewById(R.id.share_wechate);
            shareWechatFriendsButton = (SimpleMaskImageView) contentView.findViewById(R.id.share_wechatef);
            shareQqButton = (SimpleMaskImageView) contentView.findViewById(R.id.share_qq);
            shareWeiboButton = (SimpleMaskImageView) contentView.findViewById(R.id.share_weibo);
            shareWechatButton.setOnClickListener(new ShareWeixinFriendClickListener(this));
            shareWechatFriendsButton.setOnClickListener(new ShareWeixinTimelineClickListener(this));
            shareQqButton.setOnClickListener(new ShareQqClickListener(this));
            shareWeiboButton.setOnClickListener(new ShareWeiboClickListener(this));
            shareDialog = DialogUtils.createCustomViewDialog(this, contentView, R.string.ok, R.string.cancel, new ShareDialogDismissListener(this),
                    null);
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // With BOTTOM gravity, lp.y of 30 is a pixel offset from the bottom edge of the
            // screen.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            lp.y = 30;
            window.setAttributes(lp);
            shareDialog.show();
            // The more popup is closed once the chosen dialog is open; the delete and report cases
            // do the same.
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            break;
        case R.id.ym_htv_pop_delete:
            // Confirming goes to DeleteFeedConfirmListener, cancelling to
            // ShareDialogCancelListener.
            DialogUtils.createDialogWithCaption(this, getString(R.string.delete_title), getResources().getColor(R.color.colorC4),
                    getString(R.string.caution), R.string.cancel, R.string.ok, new ShareDialogCancelListener(this), new DeleteFeedConfirmListener(this))
                    .show();
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            break;
        case R.id.ym_htv_pop_repory:
            // Confirming goes to ReportFeedConfirmListener, cancelling to
            // DeleteDialogCancelListener.
            DialogUtils.createDialogWithCaption(this, getString(R.string.repory_title), getResources().getColor(R.color.colorC4),
                    getString(R.string.caution), R.string.cancel, R.string.ok, new DeleteDialogCancelListener(this), new ReportFeedConfirmListener(this))
                    .show();
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            break;
        case R.id.emoji_et:
            // Tapping the text box switches the input panel to type 1 and hides storyPanel, which
            // emoji_btn shows with panel type 2.
            inputPanel.switchPanel(1);
            storyPanel.setVisibility(View.GONE);
            break;
        case R.id.storyp_empty:
            // The empty view is shown only in id mode, where onCreate already checked that feedId
            // parses. emptyRetrying stops repeated taps from sending more requests.
            if (!emptyRetrying) {
                emptyRetrying = true;
                emptyView.showLoading();
                storyPresenter.requestFeedById(Long.parseLong(feedId));
            }
            break;
        case R.id.storyp_avatar:
            openUserProfile();
            break;
        case R.id.storyp_name:
            openUserProfile();
            break;
        case R.id.storyp_commend_icon:
            // A viewer who is not logged in, or whose profile is incomplete, is sent to that
            // screen instead, and the header is rebound.
            if (!AccountManager.getInstance().isLoggedIn()) {
                JumpUtil.openLogin(StoryProfileActivity.this);
                bindFeedInfo();
                break;
            }
            if (!AccountManager.getInstance().isProfileComplete()) {
                JumpUtil.openUserProfileEdit(this);
                bindFeedInfo();
                break;
            }
            // Optimistic praise: feed is saved, the count goes up by one and the flag is set
            // before the request is sent. For example, 4 shows 5 at once, and onLikeStoryFail puts
            // 4 back.
            previousFeed = feed;
            feedInfoBuilder.setPraiseCount(feedInfoBuilder.getPraiseCount() + 1);
            feedInfoBuilder.setIsPraised(true);
            feedsBuilder.setFeedInfo(feedInfoBuilder.build());
            feed = feedsBuilder.build();
            initCommend();
            storyPresenter.praiseFeed(feed.getFeedInfo().getFeedId());
            break;
        case R.id.storyp_commend_layout:
            // Same login, profile and optimistic-praise path as the praise icon.
            if (!AccountManager.getInstance().isLoggedIn()) {
                JumpUtil.openLogin(StoryProfileActivity.this);
                bindFeedInfo();
                break;
            }
            if (!AccountManager.getInstance().isProfileComplete()) {
                JumpUtil.openUserProfileEdit(this);
                bindFeedInfo();
                break;
            }
            previousFeed = feed;
            feedInfoBuilder.setPraiseCount(feedInfoBuilder.getPraiseCount() + 1);
            feedInfoBuilder.setIsPraised(true);
            feedsBuilder.setFeedInfo(feedInfoBuilder.build());
            feed = feedsBuilder.build();
            initCommend();
            storyPresenter.praiseFeed(feed.getFeedInfo().getFeedId());
            break;
        case R.id.emoji_btn:
            // Toggles between panel type 1 and type 2, whose emoji fragment onCreatePanel
            // supplies, showing storyPanel only with the emoji panel.
            if (inputPanel.isFragmentPanel()) {
                inputPanel.switchPanel(1);
                storyPanel.setVisibility(View.GONE);
            } else {
                inputPanel.switchPanel(2);
                storyPanel.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.emoji_commit:
            // Sending needs a login and a complete profile; without them, only the matching screen
            // opens.
            if (!AccountManager.getInstance().isLoggedIn()) {
                JumpUtil.openLogin(StoryProfileActivity.this);
                break;
            }
            if (!AccountManager.getInstance().isProfileComplete()) {
                JumpUtil.openUserProfileEdit(this);
                break;
            }
            if (inputEdit != null) {
                String hint = inputEdit.getHint().toString();
                if (hint == null) {

                }
                String content = inputEdit.getText().toString();
                // Empty text sends nothing. Otherwise the panel closes and a progress dialog shows
                // until onReplyStorySuccess or onReplyStoryFail dismisses it.
                if (!TextUtils.isEmpty(content)) {
                    inputPanel.switchPanel(1);
                    storyPanel.setVisibility(View.GONE);
                    getProgressDlg().show();
                    if (replyToId != 0) {
                        storyPresenter.replyFeed(feed.getFeedInfo().getFeedId(), replyToId, content);
                    } else {
                        storyPresenter.replyFeed(feed.getFeedInfo().getFeedId(), 0L, content);
                    }
                }
            }

            break;
        }

    }

    protected void deleteStory() {
        // The result comes back through onShareSuccess or onShareFail, and the loading dialog is
        // shown until then.
        storyPresenter.shareFeed(feed.getFeedInfo().getFeedId());
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        getProgressDlg().setMessageRes(R.string.loading).show();
    }

    protected ActionSheet getCommentMenu() {
        // Built on first use and reused, with a single delete button plus cancel, both handled by
        // ReplyMenuListener.
        if (commentMenu == null) {
            commentMenu = ActionSheet.create(this);
            commentMenu.addButton(R.string.select_comment_delete);
            commentMenu.addCancelButton(R.string.select_photo_cancel);
            commentMenu.setOnButtonClickListener(new ReplyMenuListener(this));
        }
        return commentMenu;
    }

    protected void showMorePopup(View anchor) {
        // A new popup is built on every call and replaces the previous morePopup reference.
        morePopup = new PopupWindow(StoryProfileActivity.this);
        View popView = getLayoutInflater().inflate(R.layout.popupwindow_story, null);
        TextView ym_htv_pop_share = (TextView) popView.findViewById(R.id.ym_htv_pop_share);
        TextView ym_htv_pop_delete = (TextView) popView.findViewById(R.id.ym_htv_pop_delete);
        TextView ym_htv_pop_repory = (TextView) popView.findViewById(R.id.ym_htv_pop_repory);
        ym_htv_pop_share.setOnClickListener(this);
        ym_htv_pop_delete.setOnClickListener(this);
        ym_htv_pop_repory.setOnClickListener(this);
        // Only the author, whose user id matches the signed-in profile's, sees delete; everyone
        // else sees report.
        if (feed.getUserInfo().getUserId() == AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId()) {
            ym_htv_pop_delete.setVisibility(View.VISIBLE);
            ym_htv_pop_repory.setVisibility(View.GONE);
        } else {
            ym_htv_pop_delete.setVisibility(View.GONE);
            ym_htv_pop_repory.setVisibility(View.VISIBLE);
        }
        morePopup.setContentView(popView);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The popup is half the display width; the transparent background together with
        // outside-touchable lets a tap outside close it.
        morePopup.setWidth(width / 2);
        morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        morePopup.showAsDropDown(anchor, anchor.getLayoutParams().width / 2, 0);
    }

    protected void openUserProfile() {
        // The author's base info is wrapped in a SimpleUser and passed with the author id as a
        // string.
        CommonDataProto.SimpleUser.Builder builder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
        builder.setUserBaseInfo(feed.getUserInfo());
        JumpUtil.openUserProfile(StoryProfileActivity.this, "" + feed.getUserInfo().getUserId(), builder.build());
    }

    @Override
    public void onBackPressed() {
        // An open input panel is closed and ProfileFeedCacheTask is posted before the keyboard is
        // hidden and the default back handling runs.
        if (inputPanel.isShowing()) {
            inputPanel.hidePanel();
        }
        AppHandler.post(new ProfileFeedCacheTask(this));
        if (inputMethodManager != null) {
            inputEdit.setHint("");
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void onPanelChanged(int type, int value) {
        // The button shows the keyboard icon while the fragment panel is open and the emoji icon
        // otherwise.
        if (inputPanel.isFragmentPanel()) {
            emojiButton.setText(R.string.input_icon_keyboard);
        } else {
            emojiButton.setText(R.string.input_icon_emoji);
        }
    }

    /*
     * getting emoji view fragment
     */
    @Override
    public Fragment onCreatePanel(int type) {
        Fragment fragment = null;
        // Only panel type 2 gets a fragment, the emoji picker; any other type returns null.
        if (type == 2) {
            fragment = EmojiHelper.newFragment(false);
        }
        return fragment;
    }

    /*
     * delete emoji
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiHelper.backspace(inputEdit);
    }

    /*
     * click emoji then import into edittext
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiHelper.input(inputEdit, emojicon);

    }

    /*
     * getting complete share info and show toast
     */
    @Override
    public void onComplete(String key, int response) {
        // Only response code 3 shows a toast; other codes pass silently, and the same holds in
        // onCancel and onError.
        if (response == 3) {
            ToastBuilder.createFromRes(StoryProfileActivity.this, 2, R.string.share_ok, Toast.LENGTH_SHORT).show();
        }

    }

    /*
     * getting cancel share info and show toast
     */
    @Override
    public void onCancel(String key, int response) {
        if (response == 3) {
            ToastUtil.makeText(StoryProfileActivity.this, R.string.share_cancel, Toast.LENGTH_SHORT).show();
        }

    }

    /*
     * getting share error info and show toast
     */
    @Override
    public void onError(String key, int response, String errorMessage) {
        if (response == 3) {
            ToastUtil.makeText(StoryProfileActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The Class MyStorymCbk.
     */
    protected class MyStorymCbk extends StoryListener.StoryListenerAdapter {
        final StoryProfileActivity activity = StoryProfileActivity.this;
        @Override
        public void onLoadCommentListSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLoadCommentListSuccess(responseItem);
            // Success responses are parsed by ResponseHandler, with a callback built around this
            // listener; the other success handlers below follow the same pattern.
            new ResponseHandler(new ReplyListCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onLoadCommentListFailed(int errorCode) {
            super.onLoadCommentListFailed(errorCode);
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            // A failed reply load also ends the list's refresh state.
            setListRefreshing(false);

        }

        @Override
        public void onLoadLikeListSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLoadLikeListSuccess(responseItem);
            new ResponseHandler(new PraiseListCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onLoadLikeListFail(int errorCode) {
            super.onLoadLikeListFail(errorCode);
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReplyStorySuccess(InterfaceProto.ResponseItem responseItem) {
            super.onReplyStorySuccess(responseItem);
            // Closes the progress dialog that the send button opened, before the response is
            // handled.
            getProgressDlg().dismiss();
            new ResponseHandler(new FeedReplyCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onReplyStoryFail(int errorCode) {
            super.onReplyStoryFail(errorCode);
            getProgressDlg().dismiss();
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLikeStorySuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLikeStorySuccess(responseItem);
            new ResponseHandler(new FeedPraiseCallback2(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onLikeStoryFail(int errorCode) {
            super.onLikeStoryFail(errorCode);
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            // Rolls back the optimistic praise. feed, feedsBuilder and feedInfoBuilder are all
            // restored from the snapshot.
            if (previousFeed != null) {
                feed = previousFeed;
                feedsBuilder = previousFeed.toBuilder();
                feedInfoBuilder = previousFeed.getFeedInfo().toBuilder();
                // initCommend redraws the praise controls from the restored feed.
                initCommend();
            }
        }

        @Override
        public void onLoadStoryDetailSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLoadStoryDetailSuccess(responseItem);
            new ResponseHandler(new FeedDetailCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onLoadStoryDetailFail(int errorCode) {
            super.onLoadStoryDetailFail(errorCode);
            // Clearing the flag lets the empty view's retry work again; only in id mode is the
            // network-error layout shown.
            emptyRetrying = false;
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            if (loadById) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
                emptyView.showEmptyLayout(true);
            }
        }

        @Override
        public void onDeleteReplySuccess(InterfaceProto.ResponseItem responseItem) {
            super.onDeleteReplySuccess(responseItem);
            new ResponseHandler(new ReplyDeleteCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onDeleteReplyStoryFail(int errorCode) {
            super.onDeleteReplyStoryFail(errorCode);
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDeleteSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onDeleteSuccess(responseItem);
            // Closes the progress dialog before the delete response is handled.
            getProgressDlg().dismiss();
            new ResponseHandler(new FeedDeleteCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onDeleteFail(int errorCode) {
            super.onDeleteFail(errorCode);
            getProgressDlg().dismiss();
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReportSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onReportSuccess(responseItem);
            getProgressDlg().dismiss();
            new ResponseHandler(new ReportCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onReportFail(int errorCode) {
            super.onReportFail(errorCode);
            getProgressDlg().dismiss();
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShareSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onShareSuccess(responseItem);
            new ResponseHandler(new FeedShareCallback(this)).handleResponseItem(responseItem);
        }

        @Override
        public void onShareFail(int errorCode) {
            super.onShareFail(errorCode);
            String errorMessage = ErrorMessages.getNetworkErrorMessage(StoryProfileActivity.this, errorCode);
            ToastUtil.makeText(StoryProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            // A failed share runs HideProgressTask on the UI thread through resetListState.
            resetListState();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * set the list loaded view.
     * 
     * @param isRefreshing
     *            the new list refreshing
     */
    protected void setListRefreshing(boolean isRefreshing) {
        // ProfileRefreshTask runs on the UI thread now, and ProfileRefreshEndTask follows 800 ms
        // later on AppHandler's handler.
        runOnUiThread(new ProfileRefreshTask(this, isRefreshing));
        AppHandler.getHandler().postDelayed(new ProfileRefreshEndTask(this), 800);
    }

    /**
     * Reset list state.
     */
    protected void resetListState() {
        // Posts HideProgressTask to the UI thread, so it can be called from any thread.
        runOnUiThread(new HideProgressTask(this));
    }

}
