/*
 * Holds public static int tables for multi-image feed rows. There is a threshold list, id arrays
 * of one, three, six and nine entries, and two page-item id lists of seven and nine entries taken
 * from R.id. The arrays are mutable, so a change anywhere is seen by every reader.
 */
package com.rentadex.lorbelia.adapter;

import com.rentadex.lorbelia.R;

public class SnsMultiLineImageLineMgr {
	

	/**
	 * 分页几行的阀值
	 */
	public static int[] lineThresholds = new int[]{1,3,6,9};
	
	/**
	 *  控件ID
	 */
	public static int[] singleImageIds = new int[]{2131427860};

	/**
	 * Each id array is as long as one value in lineThresholds (1, 3, 6, 9). Every longer array
	 * begins with the entries of the shorter ones.
	 */
	public static int[] threeImageIds = new int[]{2131427860,2131427861,2131427862};
	
	public static int[] sixImageIds = new int[]{2131427860,2131427861,2131427862,
												2131427863,2131427864,2131427865};
	
	public static int[] nineImageIds = new int[]{2131427860,2131427861,2131427862,
													2131427863,2131427864,2131427865,
													2131427866,2131427867,2131427868,};
												
	public static int[] sevenPageIds = new int[]{R.id.sns_timeline_item_pageigem_0,R.id.sns_timeline_item_pageigem_1,R.id.sns_timeline_item_pageigem_2,R.id.sns_timeline_item_pageigem_3,R.id.sns_timeline_item_pageigem_4,
											R.id.sns_timeline_item_pageigem_5,R.id.sns_timeline_item_pageigem_6};

	public static int[] ninePageIds = new int[]{R.id.sns_timeline_item_pageigem_0,R.id.sns_timeline_item_pageigem_1,R.id.sns_timeline_item_pageigem_2,R.id.sns_timeline_item_pageigem_3,R.id.sns_timeline_item_pageigem_4,
		R.id.sns_timeline_item_pageigem_5,R.id.sns_timeline_item_pageigem_6,R.id.sns_timeline_item_pageigem_7,R.id.sns_timeline_item_pageigem_8};

}
