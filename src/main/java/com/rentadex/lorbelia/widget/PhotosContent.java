/*
 * Linear layout that also keeps its own ordered list of TagImageView references, filled by
 * addTagView and read back by index.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PhotosContent extends MMLinearLayout {
	
	private ArrayList<TagImageView> tagViews = new ArrayList<TagImageView>();
	
	public PhotosContent(Context context) {
		super(context);
		init();
	}
	
	public PhotosContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Only records the view and does not add it as a child; getTagView throws for an index outside
	 * the list.
	 */
	public void addTagView(TagImageView view) {
		tagViews.add(view);
	}
	
	public TagImageView getTagView(int position) {
		return tagViews.get(position);
	}
	
	public void init() {
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
