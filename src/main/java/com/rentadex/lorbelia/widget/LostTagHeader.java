package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.R;
import com.squareup.picasso.Picasso;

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
        avatarView = (ImageView) findViewById(R.id.lost_tag_header_avatar);
        nameView = (TextView) findViewById(R.id.lost_tag_header_name);
        tagView = (TextView) findViewById(R.id.lost_tag_header_tag);
    }

    public void setData(CommonDataProto.PetInfo petInfo, long tagId) {
        nameView.setText(petInfo.getNickName());
        String url = petInfo.getHeadImg().getThumbImgurl();
        if (TextUtils.isEmpty(url)) {
            url = petInfo.getHeadImg().getImgurl();
        }
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).load(url).placeholder(R.drawable.ic_pet_default).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.ic_pet_default);
        }
        tagView.setText(getContext().getString(R.string.ff_tag_id_partten, String.valueOf(tagId)));
    }
}
