/*
 * Presents a ListAdapter with fixed header views before its rows and footer views after them, as
 * one flat run of positions. Positions below the header count map to headerInfos. The next
 * adapter.getCount() positions are shifted down by the header count and forwarded to the wrapped
 * adapter, and whatever remains indexes footerInfos. Each position-based method repeats this
 * three-way split, and a null wrapped adapter counts as having no rows. allItemsEnabled caches
 * whether every fixed view is selectable.
 */
package com.rentadex.lorbelia.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.rentadex.lorbelia.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderViewListAdapter implements Filterable, WrapperListAdapter {
    private final ListAdapter adapter;
    /**
     * Both lists are kept by reference as passed in, not copied, so later changes the caller makes
     * to them show up in counts and lookups here.
     */
    ArrayList<ListView.FixedViewInfo> headerInfos;
    ArrayList<ListView.FixedViewInfo> footerInfos;

    private final boolean isFilterable;

    /**
     * Cached result of {@code areAllSelectable(headerInfos) &&
     * areAllSelectable(footerInfos)}.
     */
    boolean allItemsEnabled;

    /**
     * Shared by every instance given a null header or footer list, so those instances report zero
     * fixed views on that side.
     */
    static final ArrayList<ListView.FixedViewInfo> emptyInfos = new ArrayList<ListView.FixedViewInfo>();

    public HeaderViewListAdapter(ArrayList<ListView.FixedViewInfo> headerInfos,
            ArrayList<ListView.FixedViewInfo> footerInfos, ListAdapter adapter) {
        this.adapter = adapter;
        // Decided once here, so getFilter knows the cast to Filterable will succeed.
        isFilterable = adapter instanceof Filterable;

        if (headerInfos == null) {
            this.headerInfos = emptyInfos;
        } else {
            this.headerInfos = headerInfos;
        }

        if (footerInfos == null) {
            this.footerInfos = emptyInfos;
        } else {
            this.footerInfos = footerInfos;
        }

        allItemsEnabled = areAllSelectable(this.headerInfos) && areAllSelectable(this.footerInfos);
    }

    public int getHeadersCount() {
        return headerInfos.size();
    }

    public int getFootersCount() {
        return footerInfos.size();
    }

    public boolean isEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    /**
     * A null or empty list counts as all selectable; the first entry with isSelectable false ends
     * the scan.
     */
    private boolean areAllSelectable(ArrayList<ListView.FixedViewInfo> data) {
        if (data != null) {
            Iterator<ListView.FixedViewInfo> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isSelectable) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean removeFooterView(View v) {
        boolean result = false;
        // Views are matched by identity and only the first match is removed. The cached
        // allItemsEnabled is then recomputed so areAllItemsEnabled reflects the remaining footers.
        for (int i = 0; i < footerInfos.size(); i++) {

            if (footerInfos.get(i).view == v) {
                footerInfos.remove(i);
                result = true;
                allItemsEnabled = areAllSelectable(headerInfos) && areAllSelectable(footerInfos);
                break;
            }
        }
        return result;
    }

    public int getCount() {
        if (adapter != null) {
            // Example: 2 headers, 5 adapter rows and 1 footer give 8 positions.
            return getFootersCount() + getHeadersCount() + adapter.getCount();
        } else {
            return getFootersCount() + getHeadersCount();
        }
    }

    public boolean areAllItemsEnabled() {
        if (adapter != null) {
            // True only when the fixed views and the wrapped adapter both report every item
            // enabled.
            return allItemsEnabled && adapter.areAllItemsEnabled();
        } else {
            return true;
        }
    }

    public boolean isEnabled(int position) {
        boolean enable;
        // Header
        int i = getHeadersCount();
        if (position < i) {
            enable = headerInfos.get(position).isSelectable;
        } else {

            // Adapter
            final int adjPosition = position - i;
            int adapterCount = 0;
            if (adapter != null) {
                adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    enable = adapter.isEnabled(adjPosition);
                    return enable;
                }
            }
            // Footer
            i = adjPosition - adapterCount;
            enable = footerInfos.get(i).isSelectable;
        }
        return enable;
    }

    public Object getItem(int position) {
        Object result;
        int i;
        // Header
        i = getHeadersCount();
        if (position < i) {
            result = headerInfos.get(position).data;
        } else {

            // Adapter
            final int adjPosition = position - i;
            int adapterCount = 0;
            if (adapter != null) {
                adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    result = adapter.getItem(adjPosition);
                    return result;
                }
            }

            // Footer
            i = adjPosition - adapterCount;
            result = footerInfos.get(i).data;
        }
        return result;
    }

    public long getItemId(int position) {
        long result;
        int i = getHeadersCount();
        // Header and footer positions have no id from the wrapped adapter and fall through to -1.
        if (adapter != null && position >= i) {

            // Adapter

            final int adjPosition = position - i;
            int adapterCount = adapter.getCount();
            if (adjPosition < adapterCount) {
                result = adapter.getItemId(adjPosition);
                return result;
            }
        }
        result = -1L;
        return result;
    }

    public boolean hasStableIds() {
        boolean result;
        if (adapter != null) {
            result = adapter.hasStableIds();
        } else {
            result = false;
        }
        return result;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        // Header
        int i;
        i = getHeadersCount();
        if (position < i) {
            result = headerInfos.get(position).view;
        } else {

            // Adapter
            final int adjPosition = position - i;
            int adapterCount = 0;
            if (adapter != null) {
                adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    // Only adapter rows receive convertView for reuse; header and footer views are
                    // returned as stored, and convertView is ignored for them.
                    return adapter.getView(adjPosition, convertView, parent);
                }
            }

            // Footer
            i = adjPosition - adapterCount;
            result = footerInfos.get(i).view;
        }
        return result;
    }

    public int getItemViewType(int position) {
        int result;
        int i;
        i = getHeadersCount();
        final int adjPosition = position - i;
        if (adapter != null && position >= i) {
            int adapterCount = adapter.getCount();
            if (adjPosition < adapterCount) {
                result = adapter.getItemViewType(adjPosition);
                return result;
            }
        }

        // -2 matches AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which keeps the fixed views out
        // of the wrapped adapter's range of view types.
        result = -2;
        return result;
    }

    public int getViewTypeCount() {
        int result;
        if (adapter != null) {
            result = adapter.getViewTypeCount();
        } else {
            // With no wrapped adapter every position is a header or footer, so one type is
            // reported.
            result = 1;
        }
        return result;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are attached only to the wrapped adapter, so adding or removing fixed views
        // does not notify them; with a null adapter this does nothing.
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    public Filter getFilter() {
        Filter result;
        if (isFilterable) {
            // Null is returned when the wrapped adapter is not Filterable.
            result = ((Filterable) adapter).getFilter();
        } else {
            result = null;
        }
        return result;
    }

    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
