/*
 * Inflates one of three layouts into this LinearLayout (an activity card, a photo post, or a story
 * post that adds an author avatar, name and gender) and binds a FeedsList message to it. Callers
 * first call one inflate method, which fills a holder with the child views, then the matching
 * setter: setFeed after inflateSubject, setPhotoFeed or setPhotoFeedWithText after inflatePhoto or
 * inflateStory. The setters store the position, feed and listeners in fields and then call the
 * bind method, which reads them back, so the holders must exist before any setter runs.
 * layoutImages chooses which grid slots show images from the thumbnail count, and loadImage starts
 * each slot's load.
 */
package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.ResourceIdArrays;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.DeviceInfo;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

public class AsyncContentView extends LinearLayout
{
    Context context;
    PhotoHolder photoHolder;
    SubjectHolder subjectHolder;
    /**
     * Pixel size of the square avatar load, read once from dimens in the constructor.
     */
    private int avatarSize = 0;
    private Drawable defaultAvatar;
    
    CommonDataProto.FeedsList feed;
    /**
     * Square load sizes: imageSize1 for a single image, imageSize2 for two or four images,
     * imageSize3 for every other count.
     */
    private int imageSize1, imageSize2, imageSize3;
    
    /**
     * Slot widths passed to loadImage for the same three cases, computed from the screen width in
     * the constructor.
     */
    private int fullWidth, twoImageWidth, threeImageWidth;
    
    /**
     * Grid layout selector, from 0 to 3, stored by the photo setters and passed to layoutImages on
     * every bind.
     */
    private int imageType;
    
    private int position;
    
    private LinkTextView.OtherClickListener otherClickListener;
    private View.OnClickListener clickListener;
    private LinkTextView.TextClickListener textClickListener;
    
    ContentActionListener actionListener;
    ContentLoadListener loadListener;
    
    /**
     * Stored by setPhotoFeed and setPhotoFeedWithText; the click listeners built with this view
     * can reach it.
     */
    public interface ContentActionListener
    {
        void onCommend(long feedId);
    }
    
    public interface ContentLoadListener
    {
        void onRelpy(CommonDataProto.FeedsList feed);
    }
    
    public AsyncContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        avatarSize = getResources().getDimensionPixelSize(R.dimen.story_avatar_width);
        defaultAvatar = getResources().getDrawable(R.drawable.ic_user_default);
        
        imageSize1 = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size1);
        imageSize2 = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size2);
        imageSize3 = getResources().getDimensionPixelSize(R.dimen.story_feeds_image_size3);
        
        int photoLayoutMargin = getResources().getDimensionPixelSize(R.dimen.photo_layout_margin);
        int spaceInterval = DisplayUtils.dpToPx(context, 6.0F);
        // Widths subtract the outer margins and the gaps between columns, then split evenly with
        // integer division. Example: screen 1080, margin 30 and a 6 dp gap of 18 px give fullWidth
        // 1020, twoImageWidth (1080-60-18)/2 = 501 and threeImageWidth (1080-60-36)/3 = 328. These
        // are read once here, so they stay fixed for this view's lifetime.
        fullWidth = DeviceInfo.screenWidth - 2 * photoLayoutMargin;
        twoImageWidth = (DeviceInfo.screenWidth - 2 * photoLayoutMargin - spaceInterval) / 2;
        threeImageWidth =
            (DeviceInfo.screenWidth - 2 * photoLayoutMargin - 2 * spaceInterval)
                / 3;
    }
    
    public AsyncContentView(Context context)
    {
        this(context, null);
    }
    
    public View inflateSubject(int type)
    {
        // Passing this with attachToRoot true adds the layout as a child and returns this view, so
        // later lookups search the whole row.
        View root = LayoutInflater.from(context).inflate(R.layout.sns_timeline_item_subject_in, this, true);
        subjectHolder = new SubjectHolder();
        subjectHolder.title = (TextView)root.findViewById(R.id.sub_in_title);
        subjectHolder.content = (TextView)root.findViewById(R.id.sub_in_content);
        subjectHolder.button = (TextView)root.findViewById(R.id.sub_in_in);
        subjectHolder.image = (ImageView)root.findViewById(R.id.sub_in_img);
        // bindSubject later replaces this listener with a SubjectButtonClickListener.
        subjectHolder.button.setOnClickListener(new SubjectClickListener(this));
        return this;
    }
    
    public View inflatePhoto(int type, int imageType, BaseAdapter adapter)
    {
        View root = LayoutInflater.from(context).inflate(R.layout.sns_timeline_item_photo, this, true);
        photoHolder = new PhotoHolder();
        photoHolder.type = imageType;
        photoHolder.imageStub = (ViewStub)root.findViewById(R.id.photo_item_images);
        // The layout has to be set before inflate() for this imageType to take effect; a value
        // outside 0 to 3 leaves the stub's own layout.
        if (imageType == 0)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline_one);
        }
        else if (imageType == 1)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline1);
        }
        else if (imageType == 2)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline2);
        }
        else if (imageType == 3)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline3);
        }
        
        photoHolder.imageStub = (ViewStub)root.findViewById(R.id.photo_item_images);
        // The holder was just created, so the flag is always false here and the stub is inflated
        // exactly once for each holder.
        if (!photoHolder.inflated)
        {
            photoHolder.photos = (PhotosContent)photoHolder.imageStub.inflate();
            photoHolder.inflated = true;
        }
        
        // Registers the first sizes[imageType] slots in id order, so getTagView(i) in layoutImages
        // returns the view with id nineItemIds[i]. That layout must contain each of those ids, or
        // the cast call on a null view fails. For slots that get an image, loadImage later
        // replaces this click listener.
        for (int i = 0; i < ResourceIdArrays.sizes[imageType]; i++)
        {
            TagImageView imageView =
                (TagImageView)photoHolder.photos.findViewById(ResourceIdArrays.nineItemIds[i]);
            photoHolder.photos.addTagView(imageView);
            imageView.setOnClickListener(new PhotoClickListener(this));
            
        }
        
        // line is looked up only in the photo layout; inflateStory leaves it null, and bindPhoto
        // uses that to decide whether to touch the distance view.
        photoHolder.time = (TextView)root.findViewById(R.id.photo_item_time);
        photoHolder.distance = (TextView)root.findViewById(R.id.photo_item_distance);
        photoHolder.content = (LinkTextView)root.findViewById(R.id.photo_item_content);
        photoHolder.commend = (TextView)root.findViewById(R.id.photo_item_commend);
        photoHolder.commendIcon = (TextView)root.findViewById(R.id.photo_item_commend_icon);
        photoHolder.comment = (TextView)root.findViewById(R.id.photo_item_comment);
        photoHolder.commentIcon = (TextView)root.findViewById(R.id.photo_item_comment_icon);
        photoHolder.commendLayout = (RelativeLayout)root.findViewById(R.id.photo_item_commend_layout);
        photoHolder.commentLayout = (RelativeLayout)root.findViewById(R.id.photo_item_comment_layout);
        photoHolder.line = root.findViewById(R.id.photo_item_line);
        
        // LinkMovementMethod makes links in the text clickable, and the transparent highlight
        // hides the colour shown on a pressed link.
        photoHolder.content.setTextIsSelectable(true);
        photoHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
        photoHolder.content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // A type tag set here is overwritten with the position in bindPhoto.
        photoHolder.content.setTag(type);
        
        photoHolder.root = root;
        return this;
    }
    
    /**
     * Same steps as inflatePhoto on the story layout, but it also looks up avatar, name and sex,
     * does not look up line, and gives image slots a StoryPhotoClickListener.
     */
    public View inflateStory(int type, int imageType, BaseAdapter adapter)
    {
        View root = LayoutInflater.from(context).inflate(R.layout.sns_timeline_item_story, this, true);
        photoHolder = new PhotoHolder();
        photoHolder.type = imageType;
        photoHolder.imageStub = (ViewStub)root.findViewById(R.id.photo_item_images);
        if (imageType == 0)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline_one);
        }
        else if (imageType == 1)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline1);
        }
        else if (imageType == 2)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline2);
        }
        else if (imageType == 3)
        {
            photoHolder.imageStub.setLayoutResource(R.layout.sns_timeline_imagesline3);
        }
        
        photoHolder.imageStub = (ViewStub)root.findViewById(R.id.photo_item_images);
        if (!photoHolder.inflated)
        {
            photoHolder.photos = (PhotosContent)photoHolder.imageStub.inflate();
            photoHolder.inflated = true;
        }
        
        for (int i = 0; i < ResourceIdArrays.sizes[imageType]; i++)
        {
            TagImageView imageView =
                (TagImageView)photoHolder.photos.findViewById(ResourceIdArrays.nineItemIds[i]);
            photoHolder.photos.addTagView(imageView);
            imageView.setOnClickListener(new StoryPhotoClickListener(this));
            
        }
        
        photoHolder.time = (TextView)root.findViewById(R.id.photo_item_time);
        photoHolder.distance = (TextView)root.findViewById(R.id.photo_item_distance);
        photoHolder.content = (LinkTextView)root.findViewById(R.id.photo_item_content);
        photoHolder.commend = (TextView)root.findViewById(R.id.photo_item_commend);
        photoHolder.commendIcon = (TextView)root.findViewById(R.id.photo_item_commend_icon);
        photoHolder.comment = (TextView)root.findViewById(R.id.photo_item_comment);
        photoHolder.commentIcon = (TextView)root.findViewById(R.id.photo_item_comment_icon);
        
        // Only this method fills avatar, name and sex; after inflatePhoto they stay null and
        // bindPhoto skips them.
        photoHolder.avatar = (ImageView)root.findViewById(R.id.photo_item_avatar);
        photoHolder.name = (TextView)root.findViewById(R.id.photo_item_name);
        photoHolder.sex = (TextView)root.findViewById(R.id.photo_item_sex);
        
        photoHolder.commendLayout = (RelativeLayout)root.findViewById(R.id.photo_item_commend_layout);
        photoHolder.commentLayout = (RelativeLayout)root.findViewById(R.id.photo_item_comment_layout);
        
        photoHolder.content.setTextIsSelectable(true);
        photoHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
        photoHolder.content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        photoHolder.content.setTag(type);
        
        photoHolder.root = root;
        return this;
    }
    
    /**
     * Child views of the photo and story layouts, looked up once at inflation so each bind does no
     * view search.
     */
    static class PhotoHolder
    {
        int type;
        int position;
        ViewStub imageStub;
        PhotosContent photos;
        
        View root;
        View line;
        TextView time;
        TextView distance;
        LinkTextView content;
        TextView commend;
        TextView commendIcon;
        TextView comment;
        TextView commentIcon;
        
        ImageView avatar;
        TextView name;
        TextView sex;
        
        RelativeLayout commendLayout;
        RelativeLayout commentLayout;
        
        /**
         * Stays false until the stub has been inflated into photos.
         */
        boolean inflated = false;
    }
    
    static class SubjectHolder
    {
        TextView title;
        TextView content;
        TextView button;
        ImageView image;
    }
    
    /**
     * Only for a view built by inflateSubject; subjectHolder is null otherwise.
     */
    public void setFeed(int position, CommonDataProto.FeedsList feed)
    {
        this.position = position;
        this.feed = feed;
        
        bindSubject();
    }
    
    public void bindSubject()
    {
        CommonDataProto.ActRecommendInfo act = feed.getFeedInfo().getActInfo();
        subjectHolder.title.setText(act.getTitle());
        subjectHolder.content.setText(act.getIntro());
        subjectHolder.button.setText(act.getBtnText());
        subjectHolder.button.setTag(act.getUrl());
        
        // Sizes the image to the content width and keeps the source aspect ratio. Example: screen
        // 1080 and margin 30 give 1020; a 600x400 image gives ratio 1.7 and height 680. The cast
        // needs the context to be an Activity.
        LayoutParams layout = (LayoutParams)subjectHolder.image.getLayoutParams();
        float contentLayoutMargin =
            DisplayUtils.getScreenWidth((Activity)context)
                - context.getResources().getDimensionPixelSize(R.dimen.photo_layout_margin) * 2.0F;
        float ratio = contentLayoutMargin / act.getImg().getWidth();
        float contentHeight = ratio * act.getImg().getHeight();
        layout.width = (int)contentLayoutMargin;
        layout.height = (int)contentHeight;
        subjectHolder.image.setLayoutParams(layout);
        // The load is requested at exactly the laid-out size.
        ImageLoader imageLoader = ImageLoader.load(act.getImg().getImgurl(), (int)contentLayoutMargin, (int)contentHeight);
        subjectHolder.image.setImageDrawable(imageLoader);
        subjectHolder.button.setOnClickListener(new SubjectButtonClickListener(this));
    }
    
    /**
     * Leaves textClickListener as an earlier setPhotoFeedWithText call stored it.
     */
    public void setPhotoFeed(int position, CommonDataProto.FeedsList feed, int imageType,
        ContentActionListener actionListener, ContentLoadListener loadListener,
        LinkTextView.OtherClickListener otherClickListener, View.OnClickListener clickListener)
    {
        this.position = position;
        this.imageType = imageType;
        this.feed = feed;
        this.actionListener = actionListener;
        this.loadListener = loadListener;
        this.otherClickListener = otherClickListener;
        this.clickListener = clickListener;
        bindPhoto();
    }
    
    public void setPhotoFeedWithText(int position, CommonDataProto.FeedsList feed,
        int imageType, ContentActionListener actionListener, ContentLoadListener loadListener,
        LinkTextView.TextClickListener textClickListener, LinkTextView.OtherClickListener otherClickListener,
        View.OnClickListener clickListener)
    {
        this.position = position;
        this.imageType = imageType;
        this.feed = feed;
        this.actionListener = actionListener;
        this.loadListener = loadListener;
        this.textClickListener = textClickListener;
        this.otherClickListener = otherClickListener;
        this.clickListener = clickListener;
        bindPhoto();
    }
    
    /**
     * Each branch below sets both states, because the same view can be bound again for another
     * feed and must not keep the old one's values. The time taken is logged at the end.
     */
    public void bindPhoto()
    {
        long startTime = System.currentTimeMillis();
        photoHolder.position = position;
        photoHolder.photos.setVisibility(View.VISIBLE);
        
        // Images are laid out first, using the imageType and position stored by the setter.
        layoutImages(photoHolder.photos, feed, imageType, position);
        
        if (photoHolder.sex != null)
            DisplayUtils.setGenderLabel(context, feed.getUserInfo().getSex(), photoHolder.sex);
        
        if (photoHolder.name != null)
        {
            photoHolder.name.setText(feed.getUserInfo().getNickName());
            // The user id is a number and is turned into a string for this check.
            if (AccountManager.getInstance().isCode1006(feed.getUserInfo().getUserId() + ""))
            {
                DisplayUtils.highlightName(context, photoHolder.name, photoHolder.sex);
            }
            else
            {
                photoHolder.name.setTextColor(context.getResources().getColor(R.color.colorC3));
            }
        }
        
        if (photoHolder.avatar != null)
        {
            // An empty thumbnail URL shows the default avatar with no load; otherwise the same
            // drawable serves as placeholder and as error image.
            if (TextUtils.isEmpty(feed.getUserInfo().getHeadImg().getThumbImgurl()))
            {
                photoHolder.avatar.setImageDrawable(defaultAvatar);
            }
            else
            {
                ImageLoader imageLoader = ImageLoader.load(feed.getUserInfo().getHeadImg().getThumbImgurl(),avatarSize,avatarSize,defaultAvatar,defaultAvatar);
                photoHolder.avatar.setImageDrawable(imageLoader);
            }
        }
        // line is non-null only for the photo layout; there, line and distance are hidden when the
        // feed's author is the signed-in user. In the story layout, distance keeps the visibility
        // its layout gives it.
        if (photoHolder.line != null)
        {
            if (feed.getUserInfo().getUserId() == AccountManager.getInstance().getUserId())
            {
                photoHolder.line.setVisibility(View.GONE);
                photoHolder.distance.setVisibility(View.GONE);
            }
            else
            {
                photoHolder.line.setVisibility(View.VISIBLE);
                photoHolder.distance.setVisibility(View.VISIBLE);
            }
        }
        
        // The text is still set below when it is empty, so no text from an earlier feed is left in
        // the hidden view.
        if (TextUtils.isEmpty(feed.getFeedInfo().getContent()))
        {
            photoHolder.content.setVisibility(View.GONE);
        }
        else
        {
            photoHolder.content.setVisibility(View.VISIBLE);
        }
        
        photoHolder.content.setText(feed.getFeedInfo().getContent());
        if(textClickListener != null)
        {
            photoHolder.content.setOnLinkTextClickListener(textClickListener);
        }
        // Replaces the type tag from inflation; the link listeners and linkStyle also get this
        // row's position.
        photoHolder.content.setTag(position);
        photoHolder.content.setOnLinkOtherClickListener(otherClickListener);
        photoHolder.content.setOnClickListener(clickListener);
        photoHolder.content.linkStyle = position;
        
        photoHolder.commend.setText("" + feed.getFeedInfo().getPraiseCount());
        photoHolder.comment.setText(feed.getFeedInfo().getReplyCount() + "");
        // The feed id and the whole feed are kept in tags on the two layouts for the click
        // listeners created with this view.
        photoHolder.commendLayout.setTag(feed.getFeedInfo().getFeedId());
        
        // The comment icon is disabled when the feed has at least one reply and enabled at zero.
        if (feed.getFeedInfo().getReplyCount() > 0)
        {
            photoHolder.commentIcon.setEnabled(false);
        }
        else
        {
            photoHolder.commentIcon.setEnabled(true);
        }
        // Once praised, the layout is disabled as well, so a disabled view no longer fires its
        // click listener.
        if (feed.getFeedInfo().getIsPraised())
        {
            photoHolder.commendIcon.setEnabled(false);
            photoHolder.commendLayout.setEnabled(false);
        }
        else
        {
            photoHolder.commendIcon.setEnabled(true);
            photoHolder.commendLayout.setEnabled(true);
        }
        
        photoHolder.commendLayout.setOnClickListener(new CommendClickListener(this));
        
        photoHolder.commentLayout.setTag(feed);
        photoHolder.commentLayout.setOnClickListener(new CommentClickListener(this));
        
        photoHolder.time.setText(TimeFormatterUtils.formatTime(feed.getFeedInfo().getCreateTime()));
        photoHolder.distance.setText(CommonUtils.formatDistance(feed.getFeedInfo().getDistance()));
        
        LogUtils.log("AsyncContentView", "snscreateviewTime: " + (System.currentTimeMillis() - startTime));
    }
    
    /**
     * type picks the id array whose length sets how many slots are visited; the thumbnail count
     * then picks how slots are filled. Counts of 1, 2 and 4 have fixed patterns; any other count,
     * including 0, fills slots in order.
     */
    public void layoutImages(PhotosContent contentLayout, CommonDataProto.FeedsList feedItem,
        int type, int position)
    {
        int[] imagesIds = ResourceIdArrays.nineItemIds;
        if (type == 0)
        {
            imagesIds = ResourceIdArrays.oneItemIds;
        }
        else if (type == 1)
        {
            imagesIds = ResourceIdArrays.threeItemIds;
        }
        else if (type == 2)
        {
            imagesIds = ResourceIdArrays.sixItemIds;
        }
        else if (type == 3)
        {
            imagesIds = ResourceIdArrays.nineItemIds;
        }
        int index = 0;
        List<String> thumbUrls = new ArrayList<String>();
        for (CommonDataProto.ImgInfo imageItem : feedItem.getFeedInfo().getImgsList())
        {
            thumbUrls.add(imageItem.getThumbImgurl());
        }
        // Loads one URL per id in the array, so the one-image layout is expected to hold a single
        // slot.
        if (thumbUrls.size() == 1)
        {
            for (int i = 0; i < imagesIds.length; i++)
            {
                TagImageView imageView = contentLayout.getTagView(i);
                loadImage(imageView, index, thumbUrls.get(index), imageSize1, fullWidth);
                index++;
            }
        }
        else if (thumbUrls.size() == 2)
        {
            // Fills slots 0 and 1 and removes the rest with GONE, so the remaining slots take no
            // space.
            List<TagImageView> recycleViews = new ArrayList<TagImageView>();
            for (int i = 0; i < imagesIds.length; i++)
            {
                TagImageView imageView = contentLayout.getTagView(i);
                imageView.setPosition(position);
                // 只有0与1位置可见，其他为不可见
                if (i == 0 || i == 1)
                {
                    loadImage(imageView, index, thumbUrls.get(index), imageSize2, twoImageWidth);
                    recycleViews.add(imageView);
                    index++;
                }
                else
                {
                    imageView.setVisibility(View.GONE);
                    recycleViews.add(imageView);
                }
            }
        }
        else if (thumbUrls.size() == 4)
        {
            List<TagImageView> recycleViews = new ArrayList<TagImageView>();
            for (int i = 0; i < imagesIds.length; i++)
            {
                TagImageView imageView = contentLayout.getTagView(i);
                imageView.setPosition(position);
                // 只有0、1、3、4位置可见，其他为不可见
                if (i == 0 || i == 1 || i == 3 || i == 4)
                {
                    loadImage(imageView, index, thumbUrls.get(index), imageSize2, twoImageWidth);
                    recycleViews.add(imageView);
                    index++;
                }
                else
                {
                    imageView.setVisibility(View.GONE);
                    recycleViews.add(imageView);
                }
            }
        }
        else
        {
            List<TagImageView> recycleViews = new ArrayList<TagImageView>();
            for (int i = 0; i < imagesIds.length; i++)
            {
                TagImageView imageView = contentLayout.getTagView(i);
                imageView.setPosition(position);
                // Slots before the thumbnail count are loaded in order; later ones are INVISIBLE,
                // which keeps their space. Example: 5 images in a nine-slot grid fill slots 0 to 4
                // and hide slots 5 to 8.
                if (i < thumbUrls.size())
                {
                    loadImage(imageView, index, thumbUrls.get(index), imageSize3, threeImageWidth);
                    recycleViews.add(imageView);
                    index++;
                }
                else
                {
                    imageView.setVisibility(View.INVISIBLE);
                    recycleViews.add(imageView);
                }
            }
        }
    }
    
    /**
     * index is the image's place in the feed's list, not the slot number, and is stored as the
     * view's tag for the click listener created here.
     */
    private void loadImage(TagImageView imageView, int index, String imageUrl, int size, int width)
    {
        // Resets the visibility, because a slot hidden by an earlier bind may now hold an image.
        imageView.setVisibility(View.VISIBLE);
        ImageLoader imageLoader = ImageLoader.load(imageUrl,size,size,DefaultImageConfig.placeholder,DisplayUtils.getPaddingForImage(context));
        imageView.setImageDrawable(imageLoader);
        imageView.setBackgroundResource(R.color.colorC8);
        imageView.setTag(index);
        imageView.setOnClickListener(new TagImageClickListener(this, imageView));
    }
    
}
