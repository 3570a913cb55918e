/*
 * Binds each subject entry to a list row that shows an image stretched to the full screen width,
 * the entry's name and its count, with the image height scaled so the picture keeps its aspect
 * ratio. Rows are reused through a holder kept in the view's tag. Each image view carries its row
 * position as a tag, so the single click listener passed to the constructor can tell which row was
 * tapped.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class FaqListAdapter extends ContextListAdapter<CommonDataProto.SubjectInfo>{

	private View.OnClickListener clickListener;
	
	
	public FaqListAdapter(Context context, List<CommonDataProto.SubjectInfo> list, View.OnClickListener clickListener) {
		super(context, list);
		this.clickListener = clickListener;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		FaqItemHolder holder = null;
		// A newly inflated view has its child lookups done once and cached in a new holder; a
		// recycled view gets back the holder stored in its tag.
		if (null == convertView) {
			holder = new FaqItemHolder();
			convertView = mInflater.inflate(R.layout.faq_list_item, null);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.faq_item_image);
			holder.itemText = (TextView) convertView.findViewById(R.id.faq_item_text);
	        holder.itemNumber = (TextView) convertView.findViewById(R.id.faq_item_number);
			convertView.setTag(holder);
		} else {
			holder = (FaqItemHolder) convertView.getTag();
		}
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.itemImage.getLayoutParams();

        // Width is the screen width, and height is the source height times the same ratio. For
        // example, a 1080-pixel screen and a 540×300 image give a ratio of 2.0 and a height of
        // 600. The cast needs the adapter's context to be an Activity.
        float width = DisplayUtils.getScreenWidth((Activity) mContext);
        float originalWidth = mList.get(position).getImg().getWidth();
        float ratio = width / originalWidth;
        float height = mList.get(position).getImg().getHeight() * ratio;

        lp.width = (int) width;
        lp.height = (int) height;
        holder.itemImage.setLayoutParams(lp);
        
        ImageLoader imageLoader = ImageLoader.load(mList.get(position).getImg().getImgurl()
                , (int) width, (int) height);
        holder.itemImage.setImageDrawable(imageLoader);
		// The position tag is what the shared click listener can read from the tapped view. It is
		// set again on every bind because a recycled row may hold an old position.
		holder.itemImage.setTag(position);
		holder.itemImage.setOnClickListener(clickListener);
		holder.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.itemText.setText(mList.get(position).getName());
        holder.itemNumber.setText(mList.get(position).getPV()+"");
		return convertView;
	}
	
	class FaqItemHolder {
		ImageView itemImage;
        TextView itemText;
        TextView itemNumber;
	}

}
