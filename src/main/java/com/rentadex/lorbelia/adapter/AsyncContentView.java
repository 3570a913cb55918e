/*
 * Builds and fills one feed row. An inflate step (photo or story variant) loads the row layout
 * into this view, swaps a ViewStub for the image grid chosen by the feed type, and caches the
 * child views in a ViewHolder. bindData then stores the feed, its type and the two listeners, and
 * refreshViews copies them into those views. loadImages maps the feed's thumbnail URLs onto the
 * grid's image slots, sizing each by how many pictures there are, and each image click opens the
 * gallery at that picture. An inflate method must run before bindData, because refreshViews reads
 * the holder that inflate creates.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.gallery.AnimationUtils;
import com.rentadex.lorbelia.transfile.URLDrawableHelper;
import com.rentadex.lorbelia.utils.CommonUtil;
import com.rentadex.lorbelia.utils.DeviceUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.utils.UIUtil;
import com.rentadex.lorbelia.utils.ULog;
import com.rentadex.lorbelia.widget.PhotosContent;
import com.rentadex.lorbelia.widget.TagImageView;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

// 在这里做页面元素的绑定，
// 使用ViewStub来inflate不同的imageview个数的node.
public class AsyncContentView extends LinearLayout {

    public interface IVirtualItem {
        boolean isInVis(int position);
    }

    /**
     * Grid type from the latest bindData; refreshViews hands it to loadImages, which uses it to
     * choose the slot-id array.
     */
    private int lineType;
    private Context context;
    private Drawable defaultAvatar;
    private ViewHolder holder; // 用来缓存该view的viewHolder

    private int avatarWidth = 0; // 头像大小

    private int position; // position

    private OnCommendListener commendListener;
    private OnRelpyListener replyListener;
    /**
     * Feed bound by the latest bindData; the image click handlers read this field at click time to
     * get the full image list.
     */
    private CommonDataProto.FeedsList feedsList;

    private int singleImageSize; // 单图大小
    private int mediumImageSize; // 2图和4图大小
    private int largeImageSize; // 3图和6图和9图大小
    private int fullImageWidth; // 单图宽度
    private int halfImageWidth; // 2图和4图宽度
    private int thirdImageWidth; // 3图和6图和9图的宽度

    public AsyncContentView(Context context) {
        this(context, null);
    }

    /**
     * Reads every size once per view: the avatar size and three square thumbnail sizes come from
     * dimens, and the column widths are derived from the screen width.
     */
    public AsyncContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        avatarWidth = getResources().getDimensionPixelSize(R.dimen.story_avatar_width);
        defaultAvatar = getResources().getDrawable(R.drawable.ic_user_default);

        singleImageSize = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size1);
        mediumImageSize = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size2);
        largeImageSize = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size3);

        int lrmargin = getResources().getDimensionPixelSize(R.dimen.photo_layout_margin);
        int horMargin = UIUtil.dipToPx(context, 6.0F);
        // Widths for one, two and three columns: the screen width minus both edge margins, minus
        // one or two 6dp gaps, split evenly. For example, screen 1080px, margin 30px and gap 18px
        // give 1020, (1080-60-18)/2 = 501 and (1080-60-36)/3 = 328, with integer division dropping
        // any remainder.
        fullImageWidth = DeviceUtils.screenWidth - (2 * lrmargin);
        halfImageWidth = (DeviceUtils.screenWidth - (2 * lrmargin) - horMargin) / 2;
        thirdImageWidth = (DeviceUtils.screenWidth - (2 * lrmargin) - (2 * horMargin)) / 3;

    }

    // ---------------------------

    /**
     * 1.inflate布局,初始化findView
     */
    public View inflatePhotoItem(int position, int feedsType, BaseListAdapter listAdapter) {
        // Because the layout is attached to this view, inflate returns this view itself, so
        // convertView and the returned this are the same object.
        View convertView = LayoutInflater.from(context).inflate(R.layout.sns_timeline_item_photo, this, true);

        // A new holder is created on every inflate call, and refreshViews depends on it, so an
        // inflate method must come before bindData.
        holder = new ViewHolder();
        holder.imageLayout = feedsType;

        // 0.ViewStub的绑定
        holder.imagesStub = (ViewStub) convertView.findViewById(R.id.photo_item_images);
        // The stub's layout must be set before inflate. feedsType 0 to 3 each pick a different
        // image-line layout; any other value leaves the layout declared in XML.
        if (feedsType == 0) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline_one);
        } else if (feedsType == 1) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline1);
        } else if (feedsType == 2) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline2);
        } else if (feedsType == 3) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline3);
        }
        holder.imagesStub = (ViewStub) convertView.findViewById(R.id.photo_item_images);
        if (!holder.imagesInflated) {
            // inflate replaces the stub in the hierarchy with the chosen layout, whose root is
            // cast to PhotosContent; a ViewStub can be inflated only once.
            holder.photosContent = (PhotosContent) holder.imagesStub.inflate();
            holder.imagesInflated = true;
        }

        /* 注册每个图片并设置点击事件 */
        for (int i = 0; i < SnsMultiLineImageLineMgr.lineThresholds[feedsType]; i++) {
            // Registers the first lineThresholds[feedsType] ids of nineImageIds in order, so that
            // getTagView(i) in loadImages returns the view for slot i.
            TagImageView picEntity = (TagImageView) holder.photosContent.findViewById(SnsMultiLineImageLineMgr.nineImageIds[i]);
            holder.photosContent.addTagView(picEntity);
            picEntity.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }

            });
        }

        // 1.text的bind
        holder.timeView = (TextView) convertView.findViewById(R.id.photo_item_time);
        holder.distanceView = (TextView) convertView.findViewById(R.id.photo_item_distance);
        holder.contentView = (TextView) convertView.findViewById(R.id.photo_item_content);

        holder.commendView = (TextView) convertView.findViewById(R.id.photo_item_commend);
        holder.commendIconView = (TextView) convertView.findViewById(R.id.photo_item_commend_icon);
        holder.commentView = (TextView) convertView.findViewById(R.id.photo_item_comment);
        holder.commentIconView = (TextView) convertView.findViewById(R.id.photo_item_comment_icon);

        // Tap targets for praising and replying; refreshViews puts the feed id and the whole feed
        // in their tags.
        holder.commendLayout = (RelativeLayout) convertView.findViewById(R.id.photo_item_commend_layout);
        holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.photo_item_comment_layout);

        holder.itemView = convertView;
        return this;
    }

    /**
     * Works like inflatePhotoItem, but the story layout also binds avatar, name and gender views.
     * Photo rows leave those holder fields null, and refreshViews checks for null before using
     * them.
     */
    public View inflateStoryItem(int position, int feedsType, BaseListAdapter listAdapter) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.sns_timeline_item_story, this, true);

        holder = new ViewHolder();
        holder.imageLayout = feedsType;

        // 0.ViewStub的绑定
        holder.imagesStub = (ViewStub) convertView.findViewById(R.id.photo_item_images);
        if (feedsType == 0) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline_one);
        } else if (feedsType == 1) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline1);
        } else if (feedsType == 2) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline2);
        } else if (feedsType == 3) {
            holder.imagesStub.setLayoutResource(R.layout.sns_timeline_imagesline3);
        }
        holder.imagesStub = (ViewStub) convertView.findViewById(R.id.photo_item_images);
        if (!holder.imagesInflated) {
            holder.photosContent = (PhotosContent) holder.imagesStub.inflate();
            holder.imagesInflated = true;
        }

        /* 注册每个图片并设置点击事件 */
        for (int i = 0; i < SnsMultiLineImageLineMgr.lineThresholds[feedsType]; i++) {
            TagImageView picEntity = (TagImageView) holder.photosContent.findViewById(SnsMultiLineImageLineMgr.nineImageIds[i]);
            holder.photosContent.addTagView(picEntity);
            picEntity.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }

            });
        }

        // 1.text的bind
        holder.timeView = (TextView) convertView.findViewById(R.id.photo_item_time);
        holder.distanceView = (TextView) convertView.findViewById(R.id.photo_item_distance);
        holder.contentView = (TextView) convertView.findViewById(R.id.photo_item_content);

        holder.commendView = (TextView) convertView.findViewById(R.id.photo_item_commend);
        holder.commendIconView = (TextView) convertView.findViewById(R.id.photo_item_commend_icon);
        holder.commentView = (TextView) convertView.findViewById(R.id.photo_item_comment);
        holder.commentIconView = (TextView) convertView.findViewById(R.id.photo_item_comment_icon);

        holder.avatarView = (ImageView) convertView.findViewById(R.id.photo_item_avatar);
        holder.nameView = (TextView) convertView.findViewById(R.id.photo_item_name);
        holder.sexView = (TextView) convertView.findViewById(R.id.photo_item_sex);

        holder.commendLayout = (RelativeLayout) convertView.findViewById(R.id.photo_item_commend_layout);
        holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.photo_item_comment_layout);

        holder.itemView = convertView;
        return this;
    }

    /**
     * 2.绑定数据和view
     */
    public void bindData(int position, CommonDataProto.FeedsList feedsList, int feedsType, OnCommendListener commendListener, OnRelpyListener replyListener) {
        // The fields are stored before refreshViews runs, because refreshViews and the click
        // handlers it installs read the fields rather than these parameters.
        this.position = position;
        this.lineType = feedsType;
        this.feedsList = feedsList;
        this.commendListener = commendListener;
        this.replyListener = replyListener;
        refreshViews();
    }

    /**
     * 3.refreshView 静态生成
     */
    public void refreshViews() {
        // The timing covers the whole bind and is logged in milliseconds at the end.
        long startTime = System.currentTimeMillis();

        holder.position = this.position;
        holder.photosContent.setVisibility(View.VISIBLE);
        // Besides loading the images, loadImages stamps position on every slot in each branch
        // except the single-picture one.
        loadImages(holder.photosContent, feedsList, this.lineType, position);

        if (holder.sexView != null) {
            UIUtil.setUserNameByGender(context, feedsList.getUserInfo().getSex(), holder.sexView);
        }
        if (holder.nameView != null) {
            holder.nameView.setText(feedsList.getUserInfo().getNickName());
            // The user id is turned into a string by concatenation. A match gets UIUtil's special
            // name styling; otherwise the name is reset to colorC3.
            if (AccountManager.getInstance().isCode1006("" + feedsList.getUserInfo().getUserId())) {
                UIUtil.setLorbeliaHint(context, holder.nameView, holder.sexView);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.colorC3));
            }
        }
        if (holder.avatarView != null) {
            // An empty thumbnail URL shows defaultAvatar directly. Otherwise a URLDrawable is
            // requested at avatarWidth square, with defaultAvatar given for both drawable
            // arguments.
            if (TextUtils.isEmpty(feedsList.getUserInfo().getHeadImg().getThumbImgurl())) {
                holder.avatarView.setImageDrawable(defaultAvatar);
            } else {
                URLDrawable drawable = URLDrawable.getDrawable(feedsList.getUserInfo().getHeadImg().getThumbImgurl(), avatarWidth, avatarWidth, defaultAvatar, defaultAvatar);
                holder.avatarView.setImageDrawable(drawable);
            }
        }

        // Empty text hides the content view; the text is set in either case.
        if (TextUtils.isEmpty(feedsList.getFeedInfo().getContent())) {
            holder.contentView.setVisibility(GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }
        holder.contentView.setText(feedsList.getFeedInfo().getContent());

        // 3.thumb up text
        holder.commendView.setText("" + feedsList.getFeedInfo().getPraiseCount());
        // Both counts are joined to an empty string because setText with a bare int would treat
        // the number as a string resource id.
        holder.commentView.setText("" + feedsList.getFeedInfo().getReplyCount());

        // The feed id is kept in the tag and parsed back on click.
        holder.commendLayout.setTag(feedsList.getFeedInfo().getFeedId());
        // The comment icon is disabled when replyCount is above zero and enabled at zero.
        if (feedsList.getFeedInfo().getReplyCount() > 0) {
            holder.commentIconView.setEnabled(false);
        } else {
            holder.commentIconView.setEnabled(true);
        }
        // A praised feed disables the whole praise layout. A disabled view does not fire its click
        // listener, so onCommend is not called again for that feed.
        if (feedsList.getFeedInfo().getIsPraised()) {
            holder.commendIconView.setEnabled(false);
            holder.commendLayout.setEnabled(false);
        } else {
            holder.commendIconView.setEnabled(true);
            holder.commendLayout.setEnabled(true);
        }
        // Handlers are recreated on every refresh. They read the listener fields at click time, so
        // a later bindData changes which listener is notified.
        holder.commendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads back the feed id from the tag; Long.valueOf throws NumberFormatException
                // if the tag's text is not a number.
                long feedId = Long.valueOf(String.valueOf(view.getTag()));
                if (commendListener != null) {
                    commendListener.onCommend(feedId);
                }
            }
        });

        // The whole feed is stored here so the reply handler can pass it on directly.
        holder.commentLayout.setTag(feedsList);
        holder.commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDataProto.FeedsList data = (CommonDataProto.FeedsList) view.getTag();
                if (replyListener != null) {
                    replyListener.onRelpy(data);
                }
            }
        });

        // 4.distance and time
        holder.timeView.setText(TimeFormatterUtils.formatTime(feedsList.getFeedInfo().getCreateTime()));
        holder.distanceView.setText(CommonUtil.formatDistance(feedsList.getFeedInfo().getDistance()));

        long endTime = System.currentTimeMillis();
        ULog.log("AsyncContentView", "snscreateviewTime: " + (endTime - startTime));
    }

    /**
     * Fills the image slots. imgIdArray, chosen by lineType, only supplies the slot count; the
     * picture count then decides the arrangement and size. Here i is the slot index and cnt is the
     * next picture index.
     */
    public void loadImages(PhotosContent photoShowContainer, CommonDataProto.FeedsList info, int lineType, int position) {
        int[] imgIdArray = SnsMultiLineImageLineMgr.nineImageIds;
        if (lineType == 0) {
            imgIdArray = SnsMultiLineImageLineMgr.singleImageIds;
        } else if (lineType == 1) {
            imgIdArray = SnsMultiLineImageLineMgr.threeImageIds;
        } else if (lineType == 2) {
            imgIdArray = SnsMultiLineImageLineMgr.sixImageIds;
        } else if (lineType == 3) {
            imgIdArray = SnsMultiLineImageLineMgr.nineImageIds;
        }

        // Only thumbnail URLs go into the grid; the gallery later receives the full ImgInfo list.
        List<String> picList = new ArrayList<String>();
        for (CommonDataProto.ImgInfo image : info.getFeedInfo().getImgsList()) {
            picList.add(image.getThumbImgurl());
        }

        int cnt = 0; // 图片数组的索引
        int picCount = picList.size();

        // One picture uses singleImageSize.
        if (picCount == 1) {
            for (int i = 0; i < imgIdArray.length; i++) {
                loadImage(photoShowContainer.getTagView(i), cnt, picList.get(cnt), singleImageSize, fullImageWidth);
                cnt++;
            }
        } else if (picCount == 2) {
            // Two pictures fill slots 0 and 1 at the medium size. Every other slot is set to GONE,
            // so it takes no room.
            List<View> imageViewList = new ArrayList<View>();
            for (int i = 0; i < imgIdArray.length; i++) {
                TagImageView tagImageView = photoShowContainer.getTagView(i);
                tagImageView.setPosition(position);
                if (i == 0 || i == 1) {
                    loadImage(tagImageView, cnt, picList.get(cnt), mediumImageSize, halfImageWidth);
                    imageViewList.add(tagImageView);
                    cnt++;
                } else {
                    tagImageView.setVisibility(View.GONE);
                    imageViewList.add(tagImageView);
                }
            }
        } else if (picCount == 4) {
            // Four pictures skip slot 2, so slots 0, 1, 3 and 4 get pictures 0 to 3: slot 3 shows
            // picture 2 and slot 4 shows picture 3. All other slots are GONE.
            List<View> imageViewList = new ArrayList<View>();
            for (int i = 0; i < imgIdArray.length; i++) {
                TagImageView tagImageView = photoShowContainer.getTagView(i);
                tagImageView.setPosition(position);
                if (i == 0 || i == 1 || i == 3 || i == 4) {
                    loadImage(tagImageView, cnt, picList.get(cnt), mediumImageSize, halfImageWidth);
                    imageViewList.add(tagImageView);
                    cnt++;
                } else {
                    tagImageView.setVisibility(View.GONE);
                    imageViewList.add(tagImageView);
                }
            }
        } else {
            // Any other count, including zero, fills the first picCount slots at the large size
            // and makes the rest INVISIBLE, which keeps their space. For example, five pictures
            // fill slots 0 to 4.
            List<View> imageViewList = new ArrayList<View>();
            for (int i = 0; i < imgIdArray.length; i++) {
                TagImageView tagImageView = photoShowContainer.getTagView(i);
                tagImageView.setPosition(position);
                if (i < picCount) {
                    loadImage(tagImageView, cnt, picList.get(cnt), largeImageSize, thirdImageWidth);
                    imageViewList.add(tagImageView);
                    cnt++;
                } else {
                    tagImageView.setVisibility(View.INVISIBLE);
                    imageViewList.add(tagImageView);
                }
            }
        }
    }

    private void loadImage(final TagImageView imageView, int cnt, String imageUrl, int picWidth, int maxWidth) {
        // Visibility is reset to VISIBLE because an earlier bind may have hidden this slot.
        imageView.setVisibility(View.VISIBLE);
        // Requests a square thumbnail of picWidth, with URLDrawableHelper.loadingDrawable and
        // UIUtil's placeholder as the other two drawables.
        imageView.setImageDrawable(URLDrawable.getDrawable(imageUrl, picWidth, picWidth, URLDrawableHelper.loadingDrawable, UIUtil.getPlaceholderDrawable(context)));
        imageView.setBackgroundResource(R.color.colorC8);
        // The tag holds the picture index, not the slot index, and the click handler opens the
        // gallery at that index.
        imageView.setTag(cnt);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = Integer.valueOf(String.valueOf(view.getTag()));
                // The tapped thumbnail's visible area is passed to the gallery together with the
                // full image list and the starting index.
                Rect visibleRect = AnimationUtils.getVisibleRect(imageView);
                JumpUtil.startGalleryWithRemoteImages(context, feedsList.getFeedInfo().getImgsList(), position, visibleRect);
            }
        });
    }

    /**
     * Caches the child views found by an inflate method; avatarView, nameView and sexView stay
     * null for photo rows.
     */
    static class ViewHolder {
        RelativeLayout commendLayout;
        RelativeLayout commentLayout;

        TextView commendView;
        TextView commendIconView;
        TextView commentView;
        TextView commentIconView;

        /**
         * Set once the stub has been replaced by photosContent.
         */
        boolean imagesInflated = false;
        /**
         * Grid type passed to the inflate call.
         */
        int imageLayout;
        ImageView avatarView;
        TextView nameView;
        TextView sexView;

        TextView contentView;

        TextView timeView;
        TextView distanceView;

        ViewStub imagesStub;
        PhotosContent photosContent;
        View itemView;

        int position;
    }

    /**
     * Receives the feed id parsed from the praise layout's tag.
     */
    public interface OnCommendListener {
        void onCommend(long feedId);
    }

    /**
     * Receives the whole feed stored in the comment layout's tag.
     */
    public interface OnRelpyListener {
        void onRelpy(CommonDataProto.FeedsList relpyData);
    }
}
