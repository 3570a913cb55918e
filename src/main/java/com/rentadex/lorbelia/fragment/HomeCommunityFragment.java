package com.rentadex.lorbelia.fragment;

/**
 * The community tab (slot 1 of HomeTabActivity): the story feed of HomeStoryFragment.
 */
public class HomeCommunityFragment extends HomeStoryFragment {
}
