package com.rentadex.lorbelia.activity;

import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.widget.CustomTabHost;
import com.rentadex.lorbelia.widget.NewCustomTabHost;

import java.util.HashMap;

/**
 * A title-bar screen whose content is a tab host of fragments (android:id/tabhost, the fragments
 * going into android:id/tabcontent). Each tab is tagged with its fragment's class name. A tab
 * switch is first offered to processTabChange, which may take it over.
 */
public abstract class BaseTabActivity extends TitleBarActivity implements CustomTabHost.TabChangeInterceptor {

    protected NewCustomTabHost tabHost;

    /** Per tab index: the dot flag view, and the flag that shows a count. */
    protected HashMap<Integer, View> dotFlagViews;
    protected HashMap<Integer, TextView> newFlagViews;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tabHost = (NewCustomTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.setOnTabChangeProcessor(this);
    }

    public void addTab(Class<?> fragmentClass, View indicator) {
        tabHost.addTab(tabHost.newTabSpec(fragmentClass.getName()).setIndicator(indicator), fragmentClass, null);
    }

    public int getCurrentTab() {
        return tabHost.getCurrentTab();
    }

    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    /**
     * The title bar's buttons go to the fragment of the current tab.
     */
    @Override
    protected BaseFragment getCurrentFrame() {
        return getCurrentFragment();
    }

    /**
     * Returns true when the switch to the tab with this tag is handled here and must not happen.
     */
    public boolean processTabChange(String tag) {
        return false;
    }

    @Override
    public boolean intercept(String tabId) {
        return processTabChange(tabId);
    }

    public void showNewFlag(int index, int count) {
        TextView newFlag = newFlagViews.get(index);
        View dotFlag = dotFlagViews.get(index);
        if (newFlag != null) {
            newFlag.setText(String.valueOf(count));
            newFlag.setVisibility(View.VISIBLE);
        }
        if (dotFlag != null) {
            dotFlag.setVisibility(View.GONE);
        }
    }

    public void showDotFlag(int index) {
        TextView newFlag = newFlagViews.get(index);
        View dotFlag = dotFlagViews.get(index);
        if (newFlag != null) {
            newFlag.setVisibility(View.GONE);
        }
        if (dotFlag != null) {
            dotFlag.setVisibility(View.VISIBLE);
        }
    }

    public void hideAllFlag(int index) {
        TextView newFlag = newFlagViews.get(index);
        View dotFlag = dotFlagViews.get(index);
        if (newFlag != null) {
            newFlag.setVisibility(View.GONE);
        }
        if (dotFlag != null) {
            dotFlag.setVisibility(View.GONE);
        }
    }
}
