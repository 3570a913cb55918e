/*
 * Switches a list placeholder between a loading state and an empty or error state, using child
 * views looked up by id once inflation finishes. Every method but setOnErrorImageClickListener
 * relies on onFinishInflate having run, because until then the fields stay null.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class CommonListEmptyView extends RelativeLayout {

    public CommonListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView emptyText;
    private TextView emptyImage;
    private View emptyLayout;
    private View emptyRefreshLayout;
    private ProgressBar refreshProgress;
    private TextView refreshMsgText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshMsgText = (TextView) findViewById(R.id.refresh_msg_text);
        refreshProgress = (ProgressBar) findViewById(R.id.refresh_progress);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyImage = (TextView) findViewById(R.id.empty_image);
        emptyRefreshLayout = findViewById(R.id.empty_refresh_layout);
        emptyLayout = findViewById(R.id.empty_layout);
    }

    public void setOnErrorImageClickListener(View.OnClickListener listener) {
        // A null listener leaves any click listener already on empty_layout in place.
        if(listener != null)
            findViewById(R.id.empty_layout).setOnClickListener(listener);
    }

    public void showLoading(){
        emptyRefreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public void setEmptyTextResources(int emptyText,int emptyImage){
        // A resource id of zero or less is skipped, and the current text stays.
        if(emptyText>0)
            this.emptyText.setText(emptyText);
        if(emptyImage > 0)
            this.emptyImage.setText(emptyImage);
    }

    public void setEmptyText(String emptyText){
        // Null or empty strings are ignored rather than clearing the text.
        if(!TextUtils.isEmpty(emptyText))
            this.emptyText.setText(emptyText);
    }

    public void showEmptyLayout(boolean isImageShow){
        if(isImageShow){
            emptyImage.setVisibility(View.VISIBLE);
        }else{
            emptyImage.setVisibility(View.GONE);
        }
        // After this call only the empty layout is visible, the reverse of showLoading.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyRefreshLayout.setVisibility(View.GONE);
    }
}
