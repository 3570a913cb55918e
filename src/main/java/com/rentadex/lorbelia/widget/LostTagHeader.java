/*
 * Shows one pet and one tag number in three child views that are looked up after inflation;
 * setData fills them, so it must run after onFinishInflate.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.image.ImageUrlUtils;

/**
 * The head of the lost-pet tag screens: the pet's picture and name and the tag's number.
 */
public class LostTagHeader extends RelativeLayout {

    private ImageView avatarView;
    private TextView nameView;
    private TextView tagView;

    public LostTagHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated children or the fields stay null and setData
        // throws.
        avatarView = (ImageView) findViewById(R.id.select_pet_head_iv);
        nameView = (TextView) findViewById(R.id.select_pet_name_tv);
        tagView = (TextView) findViewById(R.id.select_pet_bound_tagid);
    }

    public void setData(CommonDataProto.PetInfo petInfo, long tagId) {
        nameView.setText(petInfo.getNickName());
        // The picture is requested as a square of this dimension on both sides.
        int size = getResources().getDimensionPixelSize(R.dimen.ff_select_pet_img_width);
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.ic_pet_default);
        // The thumbnail URL is formatted first, and the default drawable is passed for both of the
        // loader's drawable arguments.
        avatarView.setImageDrawable(ImageLoader.create(ImageUrlUtils.formatUrl(petInfo.getHeadImg().getThumbImgurl()),
                size, size, defaultDrawable, defaultDrawable));
        // The tag id goes in as its decimal string, e.g. 1234 becomes "1234", into the format
        // string.
        tagView.setText(getContext().getString(R.string.ff_tag_id_partten, String.valueOf(tagId)));
    }
}
