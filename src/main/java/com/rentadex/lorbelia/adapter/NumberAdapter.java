/*
 * Supplies the rows of a vertical number wheel, where each entry of items becomes a centered
 * WheelTextView of fixed height in the colors given to the constructor. getView creates a view
 * only when none is recycled, and it restyles the view on every call.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentadex.lorbelia.widget.VerticalGallery;
import com.rentadex.lorbelia.widget.WheelTextView;

/**
 * 数字选择器适配器
 */
public class NumberAdapter extends BaseAdapter {

    private Context context;

    /**
     * Row height in pixels, applied through VerticalGallery layout params.
     */
    private int itemHeight;
    
    /** text color */
    private int textColor;
    
    /** background color*/
    private int backgroundColor;

    /**
     * Labels shown one per row; a null array gives no rows.
     */
    private String[] items;

    public NumberAdapter(Context context, String[] items, int itemHeight, int textColor, int backgroundColor) {
        this.context = context;
        this.items = items;
        this.itemHeight = itemHeight;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.length : 0;
    }

    /**
     * Builds a new view on each call, because no convertView is passed.
     */
    @Override
    public View getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	WheelTextView textView = null;
    	View view = convertView;
    	if (view == null) {
            textView = new WheelTextView(context);
            // Width matches the parent and height is itemHeight.
            textView.setLayoutParams(new VerticalGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            view = textView;
        }
        
    	String item = items[position];
    	// A recycled convertView is cast to WheelTextView, the type this adapter creates.
    	if(null == textView){
    		textView = (WheelTextView) view;
    	}
    	// Size 20 in scaled pixels. All styling is set again here, so a recycled row keeps nothing
    	// from its previous item.
    	textView.setTextSize(20);
    	textView.setTextColor(textColor);
    	textView.setGravity(Gravity.CENTER);  // 居中显示
        textView.setText(item);
        textView.setBackgroundColor(backgroundColor);
        return view;
    }
    
}
