/*
 * Static tables of feed image view ids. Each array holds the first n of nine image ids, and sizes
 * lists those n values, 1, 3, 6 and 9, in the same order as the arrays.
 */
package com.rentadex.lorbelia.adapter;

import com.rentadex.lorbelia.R;

public class ResourceIdArrays {
	
	public static int[] sizes = new int[]{1, 3, 6, 9};

	public static int[] oneItemIds = new int[] {
		R.id.feed_item_image1
	};
	
	public static int[] threeItemIds = new int[] {
		R.id.feed_item_image1,
		R.id.feed_item_image2,
		R.id.feed_item_image3
	};
	
	public static int[] sixItemIds = new int[] {
		R.id.feed_item_image1,
		R.id.feed_item_image2,
		R.id.feed_item_image3,
		R.id.feed_item_image4,
		R.id.feed_item_image5,
		R.id.feed_item_image6
	};
	
	public static int[] nineItemIds = new int[] {
		R.id.feed_item_image1,
		R.id.feed_item_image2,
		R.id.feed_item_image3,
		R.id.feed_item_image4,
		R.id.feed_item_image5,
		R.id.feed_item_image6,
		R.id.feed_item_image7,
		R.id.feed_item_image8,
		R.id.feed_item_image9
	};

}
