/*
 * A tab widget that asks an optional click listener before it changes the selected tab.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

public class CustomTabWidget extends TabWidget {
	private TabClickListener clickListener;
	
	public CustomTabWidget(Context context) {
		super(context);
	}
	
	public CustomTabWidget(Context context, AttributeSet set) {
        super(context, set);
    }
    
    public CustomTabWidget(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }
    
    public interface TabClickListener{
    	/**
    	 * Returning true means the listener handled the click itself.
    	 */
    	boolean onTabClick(int tabSelected);
    }
    
    public void setOnTabClickListener(TabClickListener clickListener){
    	this.clickListener=clickListener;
    }
    
    @Override
    public void setCurrentTab(int index) {
    	if(clickListener!=null){
    		// A true return leaves the selection unchanged; a false return, or no listener at all,
    		// selects the tab.
    		if(!clickListener.onTabClick(index)){
    			super.setCurrentTab(index);
    		}
    	}else{
    		super.setCurrentTab(index);
    	}
    }
}
