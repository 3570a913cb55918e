/*
 * Builds a dialog from a layout with a title bar, a content title and message, a list, a custom
 * view area and two buttons, each found by id in setContentView(int). The chained setters fill
 * each panel and show or hide it. setContentView must run before any setter, because the view
 * fields stay null until then. The inner adapter renders the items array as list rows. The item
 * listener class reports a clicked row through resolveIndex to itemClickListener and then
 * dismisses the dialog.
 */
package com.rentadex.lorbelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class CustomSplitDialog extends Dialog {

	/**
	 * On a click it passes the row index, mapped through resolveIndex, to the dialog's
	 * itemClickListener and dismisses the dialog. With no listener set, nothing happens and the
	 * dialog stays open. The position and dialog fields must be assigned by whoever creates the
	 * listener.
	 */
	private class CustomDialogItemOnClickListener implements View.OnClickListener {
		int position;
		CustomSplitDialog dialog;
		@Override
		public void onClick(View view) {
			if (dialog.itemClickListener != null) {
				dialog.itemClickListener.onClick(dialog,
						dialog.resolveIndex(position));
				dialog.dismiss();
			}
		}
	}
	
	public CustomSplitDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		titleView = (TextView) findViewById(R.id.dialog_title_text);
		titleDivider = findViewById(R.id.dialog_title_divider);
		titleIcon = (ImageView) findViewById(R.id.dialog_title_icon);
		topPanel = (LinearLayout) findViewById(R.id.dialog_topPanel);
		
		contentTitleView = (TextView) findViewById(R.id.dialog_content_title);
		contentMessageView = (TextView) findViewById(R.id.dialog_content_message);
		listView = (android.widget.ListView) findViewById(R.id.dialog_content_list);
		contentPanel = (RelativeLayout) findViewById(R.id.dialog_contentPanel);
		customPanel = (FrameLayout) findViewById(R.id.dialog_customPanel);
		button1 = (TextView) findViewById(R.id.dialog_buttom_button1);
		button2 = (TextView) findViewById(R.id.dialog_buttom_button2);
		buttonDivider = findViewById(R.id.dialog_buttom_divider);
		buttonPanel = (LinearLayout) findViewById(R.id.dialog_buttomPanel);
	}
	
	/**
	 * Cached in the row's tag so that reused rows skip findViewById.
	 */
	private class Holder {
		TextView textView;
	}
	
	LayoutInflater inflater;
	
	/**
	 * The row count follows items and is 0 while items is null. getItem and getItemId return fixed
	 * placeholders, so rows are addressed by position only.
	 */
	private BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items != null ? items.length : 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, final View convertView, final ViewGroup parent) {
			View view = convertView;
			// The inflater is created lazily from the dialog's context when the first row is
			// built.
			if (inflater == null) {
				inflater = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
			}
			// Only new rows are inflated and tagged; a non-null convertView already carries its
			// Holder.
			if (view == null) {
				view = inflater.inflate(R.layout.custom_split_dialog_list_item,
						null);
				Holder holder = new Holder();
				holder.textView = (TextView) view
						.findViewById(R.id.split_text);
				view.setTag(holder);
			}
			Holder holder = (Holder) view.getTag();
			holder.textView.setText(items[position]);
			return view;
		}
	};

	TextView titleView;
	LinearLayout topPanel;
	TextView contentTitleView;
	TextView contentMessageView;
	android.widget.ListView listView;
	RelativeLayout contentPanel;
	FrameLayout customPanel;
	TextView button1;
	TextView button2;
	ImageView titleIcon;
	LinearLayout buttonPanel;	
	View buttonDivider;
	View titleDivider;
	String[] items;
	
	DialogInterface.OnClickListener itemClickListener;
		
	/**
	 * Identity mapping here. A subclass can override it to translate a list row into the index
	 * that itemClickListener receives.
	 */
	protected int resolveIndex(int position){
		return position;
	}
	
	/**
	 * A null title hides the whole top panel. Otherwise the divider is shown only while items is
	 * null. The icon is hidden in both cases.
	 */
	public CustomSplitDialog setTitleText(String title) {
		if (title != null) {
			titleView.setText(title);
			topPanel.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			if(items == null)
				titleDivider.setVisibility(View.VISIBLE);
			else
				titleDivider.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
			topPanel.setVisibility(View.GONE);
		}
		titleIcon.setVisibility(View.GONE);	
		return this;
	}

	/**
	 * Follows the same visibility rules as setTitleText, but shows the icon; a null title hides
	 * the icon as well.
	 */
	public CustomSplitDialog setTitleWithIcon(String title,
			int resourceId) {
		if (title != null) {
			titleView.setText(title);
			titleIcon.setImageResource(resourceId);
			titleIcon.setVisibility(View.VISIBLE);
			topPanel.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			if(items == null)
				titleDivider.setVisibility(View.VISIBLE);
			else
				titleDivider.setVisibility(View.GONE);
		} else {
			titleIcon.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
			topPanel.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * Unlike the String variants, this always shows the divider, whatever items holds.
	 */
	@Override
	public void setTitle(int title) {
		titleView.setText(title);
		titleIcon.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		topPanel.setVisibility(View.VISIBLE);
	}

	public void setTitle(int title, int resourceId) {
		titleIcon.setImageResource(resourceId);
		titleView.setText(title);
		titleIcon.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		topPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * A null message hides the whole content panel, not just the message view.
	 */
	public CustomSplitDialog setContentMessage(String contentMessage) {
		if (contentMessage != null) {
			contentMessageView.setText(contentMessage);
			contentMessageView.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.VISIBLE);
		} else {
			contentMessageView.setVisibility(View.GONE);
			contentPanel.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * A null title hides only the title view and leaves contentPanel as it is. A later
	 * setContentMessage(null) still hides the panel.
	 */
	public CustomSplitDialog setContentTitle(String contentTitle) {
		if (contentTitle != null) {
			contentTitleView.setText(contentTitle);
			contentTitleView.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.VISIBLE);
		} else {
			contentTitleView.setVisibility(View.GONE);
		}
		return this;
	}

	public CustomSplitDialog setContentTitleStyled(String contentTitle,int color) {
		if (contentTitle != null) {
			contentTitleView.setText(contentTitle);
			// TextView.setTextSize(float) uses sp units, so the title is drawn at 80 sp.
			contentTitleView.setTextSize(80.0f);
			contentTitleView.setTextColor(color);
			contentTitleView.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.VISIBLE);
		} else {
			contentTitleView.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * A null listener hides the button, and the text and click handler are set only when a
	 * listener is given. The handler passes 0 as the which argument and then dismisses the dialog.
	 */
	public CustomSplitDialog setButton1(final int textId, 
			final OnClickListener listener) {
		if (listener == null) {
			button1.setVisibility(View.GONE);
		} else {
			button1.setText(textId);
			button1.setVisibility(View.VISIBLE);
			button1.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(CustomSplitDialog.this, 0);
					}
					CustomSplitDialog.this.dismiss();
				}
			});
		}
		return this;
	}	

	/**
	 * Mirrors setButton1, also passing 0 as the which argument, so one listener shared by both
	 * buttons cannot tell them apart.
	 */
	public CustomSplitDialog setButton2(final int textId, 
			final OnClickListener listener) {
		if (listener == null) {
			button2.setVisibility(View.GONE);
		} else {
			button2.setText(textId);
			button2.setVisibility(View.VISIBLE);
			button2.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(CustomSplitDialog.this, 0);
					}
					CustomSplitDialog.this.dismiss();
				}
			});
		}
		return this;
	}	
	
	/**
	 * Each call adds the view without removing earlier ones, so repeated calls stack views. A null
	 * view hides the panel but keeps its children.
	 */
	public CustomSplitDialog setCustomView(View view) {
		if (view != null) {
			customPanel.addView(view);
			customPanel.setVisibility(View.VISIBLE);
		} else {
			customPanel.setVisibility(View.GONE);
		}
		return this;
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
			// mute
		}
	}

}
