package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A CustomTabHost that keeps what each tab was added with, by tag, so a screen can handle a tab's
 * fragment itself (for example one whose switch it intercepts).
 */
public class NewCustomTabHost extends CustomTabHost {

    public static final class TabInfo {
        public final String tag;
        public final Class<?> fragmentClass;
        public final Bundle args;
        public Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private FragmentManager fragmentManager;

    public NewCustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        fragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabs.put(tabSpec.getTag(), new TabInfo(tabSpec.getTag(), clss, args));
        super.addTab(tabSpec, clss, args);
    }

    /** The tab added with this tag, or null; its fragment is the one added under the tag, if any. */
    public TabInfo getTabInfo(String tag) {
        TabInfo info = tabs.get(tag);
        if (info != null && info.fragment == null) {
            info.fragment = findFragment(tag);
        }
        return info;
    }

    public Fragment findFragment(String tag) {
        return fragmentManager == null ? null : fragmentManager.findFragmentByTag(tag);
    }
}
