/*
 * Supplies CommonDialog's items array as list rows, one text row per string, reading items and the
 * inflater from the dialog on every call.
 */
package com.rentadex.lorbelia.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

class SplitListAdapter extends BaseAdapter {
    final CommonDialog dialog;
	SplitListAdapter(CommonDialog dialog) {
		this.dialog = dialog;
	}
	
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily and cached on the dialog; "layout_inflater" is the value
        // of Context.LAYOUT_INFLATER_SERVICE.
        if (dialog.inflater == null) {
        	dialog.inflater = ((LayoutInflater) this.dialog.getContext().getSystemService("layout_inflater"));
        }
        CommonDialog.DialogItemHolder holder;
        if (convertView == null) {
            convertView = this.dialog.inflater.inflate(R.layout.custom_split_dialog_list_item, null);
            // The holder is an inner class of CommonDialog, so creating it needs a dialog
            // instance.
            holder = this.dialog.new DialogItemHolder();
            holder.label = ((TextView) convertView.findViewById(R.id.split_text));
            convertView.setTag(holder);
        } else {
            holder = (CommonDialog.DialogItemHolder)convertView.getTag();
        }
        // position must be below items.length; getCount keeps the list within that range.
        holder.label.setText(this.dialog.items[position]);
        return convertView;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public Object getItem(int position) {
        return null;
    }

    public int getCount() {
        // Null items give an empty list rather than an exception.
        if (null != this.dialog.items) {
            return this.dialog.items.length;
        }
        return 0;
    }
}
