/*
 * A tab host that drops out-of-range tab indexes, reports each accepted selection with its
 * previous and new index, and lets an interceptor block the handling of a tab change by tab id.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class CustomTabHost extends FragmentTabHost {

    public interface TabChangeInterceptor{
        public boolean intercept(String tabId);
    }

    public interface TabSelectionListener {
        public void onTabSelected(int lastTabIndex,int thisTabIndex,CustomTabHost tabhost);
    }

    private TabSelectionListener selectionListener;

    public CustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectionListener(TabSelectionListener listener){
        this.selectionListener = listener;
    }

    private TabChangeInterceptor changeInterceptor;
    public void setOnTabChangeProcessor(TabChangeInterceptor interceptor){
        this.changeInterceptor = interceptor;
    }

    @Override
    public void setCurrentTab(int index) {
        int tabCount=getTabWidget().getTabCount();
        if(index >= 0 && index < tabCount) {
            int lastCurrent=getCurrentTab();
            super.setCurrentTab(index);
            // The listener runs after super.setCurrentTab, so the new tab is already current when
            // it is told.
            if(selectionListener!=null)selectionListener.onTabSelected(lastCurrent,index,this);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // When the interceptor returns true, FragmentTabHost's own handling of the change is
        // skipped for that tab id.
        if(changeInterceptor==null || !changeInterceptor.intercept(tabId))
            super.onTabChanged(tabId);
    }
}
