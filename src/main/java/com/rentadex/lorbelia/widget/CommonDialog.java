/*
 * A dialog built from a layout given to setContentView, whose title bar, content message,
 * custom-view slot and two bottom buttons are filled by chainable setters that also show or hide
 * each part and its panel. The button setters wrap the caller's listener in ButtonOneClickListener
 * or ButtonTwoClickListener, which invoke it and then dismiss. show() picks the button backgrounds
 * and the middle divider from which buttons ended up visible. A non-null items array hides the
 * title divider and supplies SplitListAdapter's rows.
 */
package com.rentadex.lorbelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class CommonDialog extends Dialog {
    TextView titleText;
    TextView contentTitle;
    TextView contentMessage;
    TextView positiveButton;
    TextView negativeButton;
    ImageView titleIcon;
    RelativeLayout contentPanel;
    LinearLayout topPanel;
    LinearLayout buttonPanel;
    FrameLayout customPanel;
    View titleDivider;
    View buttonDivider;
    android.widget.ListView contentList;
    /**
     * When non-null, setTitleText and setTitleWithIcon hide the title divider, and
     * SplitListAdapter shows one row per entry.
     */
    String[] items;
    LayoutInflater inflater;

    private View dividerButton;

	/**
	 * Created with the dialog; it reads items and inflater from the dialog on each call rather
	 * than copying them.
	 */
	private BaseAdapter adapter = new SplitListAdapter(this);
	
    public CommonDialog(Context context, int theme) {
	super(context, theme);
    }

    @Override
    public void setContentView(int layout) {
	super.setContentView(layout);
	this.titleText = (TextView) findViewById(R.id.dialog_title_text);
	this.titleDivider = findViewById(R.id.dialog_title_divider);
	this.titleIcon = (ImageView) findViewById(R.id.dialog_title_icon);
	this.topPanel = (LinearLayout) findViewById(R.id.dialog_topPanel);
	this.contentTitle = (TextView) findViewById(R.id.dialog_content_title);
	this.contentMessage = (TextView) findViewById(R.id.dialog_content_message);
	this.contentList = (android.widget.ListView) findViewById(R.id.dialog_content_list);
	this.contentPanel = (RelativeLayout) findViewById(R.id.dialog_contentPanel);
	this.customPanel = (FrameLayout) findViewById(R.id.dialog_customPanel);
	this.positiveButton = (TextView) findViewById(R.id.dialog_buttom_button1);
	this.negativeButton = (TextView) findViewById(R.id.dialog_buttom_button2);
	this.buttonDivider = findViewById(R.id.dialog_buttom_divider);
	this.buttonPanel = (LinearLayout) findViewById(R.id.dialog_buttomPanel);
	this.dividerButton = findViewById(R.id.dlg_btn_divider);
    }

    @Override
    public void show() {
	super.show();
	// When both buttons are visible, each gets a one-sided corner background and the divider
	// between them is shown; otherwise both get the full bottom background, including a hidden
	// one.
	if (this.positiveButton.getVisibility() == View.VISIBLE
		&& this.negativeButton.getVisibility() == View.VISIBLE) {
	    this.positiveButton
		    .setBackgroundResource(R.drawable.common_card_item_bl_selector);
	    this.negativeButton
		    .setBackgroundResource(R.drawable.common_card_item_br_selector);
	    dividerButton.setVisibility(View.VISIBLE);
	} else {
		dividerButton.setVisibility(View.GONE);
	    this.positiveButton
		    .setBackgroundResource(R.drawable.common_card_item_bottom_selector);
	    this.negativeButton
		    .setBackgroundResource(R.drawable.common_card_item_bottom_selector);
	}
    }

    public CommonDialog setTitleText(String text) {
	// A null title hides the text, the divider and the whole top panel; in either case the icon is
	// hidden, which clears any icon set by setTitleWithIcon.
	if (text != null) {
	    this.titleText.setText(text);
	    this.topPanel.setVisibility(View.VISIBLE);
	    this.titleText.setVisibility(View.VISIBLE);

	    if(items==null)
		this.titleDivider.setVisibility(View.VISIBLE);
	    else
			this.titleDivider.setVisibility(View.GONE);
	} else {
	    this.titleText.setVisibility(View.GONE);
	    this.titleDivider.setVisibility(View.GONE);
	    this.topPanel.setVisibility(View.GONE);
	}
	this.titleIcon.setVisibility(View.GONE);
	return this;
    }

    public CommonDialog setTitleWithIcon(String title, int id) {
	// Same as setTitleText, but it also shows the drawable resource id as the title icon; a null
	// title hides the icon along with the rest of the top panel.
	if (title != null) {
	    this.titleText.setText(title);
	    this.titleIcon.setImageResource(id);
	    this.titleIcon.setVisibility(View.VISIBLE);
	    this.topPanel.setVisibility(View.VISIBLE);
	    this.titleText.setVisibility(View.VISIBLE);
	    
	    if(items==null)
		this.titleDivider.setVisibility(View.VISIBLE);
	    else
			this.titleDivider.setVisibility(View.GONE);
	} else {
	    this.titleIcon.setVisibility(View.GONE);
	    this.titleText.setVisibility(View.GONE);
	    this.titleDivider.setVisibility(View.GONE);
	    this.topPanel.setVisibility(View.GONE);
	}
	return this;
    }

    @Override
    public void setTitle(int titleId) {
	this.titleText.setText(titleId);
	this.titleIcon.setVisibility(View.GONE);
	this.titleText.setVisibility(View.VISIBLE);
	this.titleDivider.setVisibility(View.VISIBLE);
	this.topPanel.setVisibility(View.VISIBLE);
    }

    public CommonDialog setContentMessage(String text) {
	// A null message hides the whole content panel, including any content title set earlier.
	if (text != null) {
	    this.contentMessage.setText(text);
	    this.contentMessage.setVisibility(View.VISIBLE);
	    contentPanel.setVisibility(View.VISIBLE);
	} else {
	    this.contentMessage.setVisibility(View.GONE);
	    contentPanel.setVisibility(View.GONE);
	}
	return this;
    }

    public CommonDialog setContentTitle(String text) {
	// A null title hides only the title line and leaves the content panel's visibility unchanged.
	if (text != null) {
	    this.contentTitle.setText(text);
	    this.contentTitle.setVisibility(View.VISIBLE);
	    contentPanel.setVisibility(View.VISIBLE);
	} else {
	    this.contentTitle.setVisibility(View.GONE);
	}
	return this;
    }
    
    public CommonDialog setContentTitleWithColor(String text, int color) {
	if (text != null) {
	    this.contentTitle.setText(text);
	    // setTextSize(float) takes scaled pixels, so the title is drawn at 80 sp in the given
	    // colour.
	    this.contentTitle.setTextSize(80.0f);
	    this.contentTitle.setTextColor(color);
	    this.contentTitle.setVisibility(View.VISIBLE);
	    contentPanel.setVisibility(View.VISIBLE);
	} else {
	    this.contentTitle.setVisibility(View.GONE);
	}
	return this;
    }

    public CommonDialog setPositiveButton(int textId,
	    final DialogInterface.OnClickListener listener) {
	// A button is shown only when the listener is non-null; null hides it. Call this before
	// show(), which reads both buttons' visibility to choose their backgrounds.
	if (listener == null) {
	    this.positiveButton.setVisibility(View.GONE);
	} else {
	    this.positiveButton.setText(textId);
	    this.positiveButton.setVisibility(View.VISIBLE);
	    this.positiveButton.setOnClickListener(new ButtonOneClickListener(this, listener));
	}
	return this;
    }

    public CommonDialog setNegativeButton(int textId,
	    final DialogInterface.OnClickListener listener) {
	// Follows the same rules as setPositiveButton.
	if (listener == null) {
	    this.negativeButton.setVisibility(View.GONE);
	} else {
	    this.negativeButton.setText(textId);
	    this.negativeButton.setVisibility(View.VISIBLE);
	    this.negativeButton.setOnClickListener(new ButtonTwoClickListener(
		    this, listener));
	}
	return this;
    }

    public CommonDialog setCustomView(View view) {
	if (view != null) {
	    // Each call adds another child without removing earlier ones; null only hides the panel
	    // and leaves views already added in place.
	    this.customPanel.addView(view);
	    this.customPanel.setVisibility(View.VISIBLE);
	} else {
	    this.customPanel.setVisibility(View.GONE);
	}
	return this;
    }

    @Override
    public void dismiss() {
	// Any exception from the platform dismiss is swallowed, and the call returns normally.
	try {
	    super.dismiss();
	} catch (Exception e) {
	    // do nothing
	}
    }

    /**
     * Row holder that SplitListAdapter stores as a row's tag, so recycled rows skip the
     * findViewById lookup.
     */
    class DialogItemHolder {
	TextView label;
    }

}
