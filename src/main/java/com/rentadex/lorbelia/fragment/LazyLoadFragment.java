/*
 * Base for pager fragments that load their data once they become visible. setUserVisibleHint keeps
 * loaded in step with visibility and calls either onFragmentVisible, which runs loadData, or
 * onFragmentHidden. Subclasses supply loadData and override the layout id and log tag, which
 * default to 0 and null.
 */
package com.rentadex.lorbelia.fragment;

public abstract class LazyLoadFragment extends BaseFragment {
    protected boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loaded = true;
            onFragmentVisible();
        } else {
            loaded = false;
            onFragmentHidden();
        }
    }

    protected void onFragmentHidden() {
    }

    protected void onFragmentVisible() {
        loadData();
    }

    protected abstract void loadData();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getLogTag() {
        return null;
    }

}
