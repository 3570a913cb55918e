package com.rentadex.lorbelia.utils;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;

/**
 *          分享参数
 */
public class ShareParams 
{
    public int type;
    public int channel;
    public String title;
    public String description;
    public String link;
    public String extra;
    public String imageUrl;
	public int width;
	public int height;
	public float scale;
    
    public String toShareString()
    {
    	StringBuffer sb=new StringBuffer();
    	BaseApplication.getContext().getString(R.string.app_name);
    	// Fields are joined by "&", with width, height and scale joined by "_". Example:
    	// "lorbelia&1&2&T&L&D&100_200_1.5&I&E". Values are written as-is, and null strings appear
    	// as "null".
    	sb.append("lorbelia").append("&").append(type).append("&")
    	.append(channel).append("&").append(title).append("&").append(link).append("&")
    		.append(description).append("&").append(width).append("_").append(height)
    		.append("_").append(scale).append("&").append(imageUrl).append("&").append(extra);

    	return sb.toString();
    }
    

}
