/*
 * A banner with retry and delete buttons. Their clicks go through one internal listener and reach
 * the package-private onRetryClicked and onDeleteClicked, which forward them to listeners set by
 * callers. show and hide toggle its visibility.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentadex.lorbelia.R;

public class CommonTipsBanner extends RelativeLayout {
    private View deleteButton;
    private View retryButton;
    private View.OnClickListener retryListener;
    private View.OnClickListener deleteListener;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        retryButton = findViewById(R.id.feeds_pub_fail_retry);
        deleteButton = findViewById(R.id.feeds_pub_fail_delete);
        retryButton.setOnClickListener(internalClickListener);
        deleteButton.setOnClickListener(internalClickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * onFinishInflate assigns it to the buttons.
     */
    private View.OnClickListener internalClickListener = new TipsBannerClickListener(this);
    public CommonTipsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDeleteListener(View.OnClickListener listener){
        deleteListener = listener;
    }
    public void setOnRetryListener(View.OnClickListener listener){
        retryListener = listener;
    }


    public void show(){
        setVisibility(View.VISIBLE);
    }

    public void hide(){
        setVisibility(View.GONE);
    }

    final void onDeleteClicked(){
        // With no registered listener the click is ignored; the listener receives the button view
        // itself.
        if(deleteListener!=null)
            deleteListener.onClick(deleteButton);
    }

    final void onRetryClicked(){
        if(retryListener!=null)
            retryListener.onClick(retryButton);
    }
}
