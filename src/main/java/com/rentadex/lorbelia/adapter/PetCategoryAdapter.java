/*
 * Builds a sectioned list of pet categories for a sticky-header list with a letter index. The
 * constructor pairs each name with its id and stores two strings from ChnToSpell.getPYIndexStr for
 * it, then computes the section arrays once. Sections are runs of consecutive items whose spell
 * strings share a first character. Header ids, fast-scroll sections, the divider in each row and
 * letter lookup all read the same two arrays, sectionIndices and sectionLetters.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.stickylist.StickyListHeadersAdapter;
import com.rentadex.lorbelia.utils.ChnToSpell;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one adapter to both the sticky-header list and the section indexer, so headers and index
 * letters always agree on where sections start.
 */
public class PetCategoryAdapter extends BaseAdapter implements SectionIndexer,
		StickyListHeadersAdapter {
	/**
	 * Kept in the order of the names passed in; sections are found by scanning this order and
	 * never by sorting.
	 */
	private List<PetCategoryInner> items;
	private final Context context;
	private LayoutInflater inflater;

	/**
	 * Start position of each section in items, in ascending order; the first entry is always 0.
	 */
	private int[] sectionIndices;

	/**
	 * Parallel to sectionIndices: entry i is the first spell character of the item at
	 * sectionIndices[i].
	 */
	private Character[] sectionLetters;

	/**
	 * Expects names to be non-empty, ids to be at least as long as names, and each spell string to
	 * be non-empty, because the section scan calls get(0) and charAt(0). Names should already be
	 * grouped by spell so that equal first letters sit next to each other.
	 */
	public PetCategoryAdapter(Context context, String[] names, int[] ids) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<PetCategoryInner>(names.length);
		for (int i = 0; i < names.length; i++) {
			PetCategoryInner inner = new PetCategoryInner();
			inner.name = names[i];
			inner.id = ids[i];
			inner.spell = ChnToSpell.getPYIndexStr(inner.name, 2);
			inner.initial = ChnToSpell.getPYIndexStr(inner.name, 1);
			items.add(inner);
		}
		sectionIndices = getSectionIndices();
		sectionLetters = getSectionLetters();
	}

	/**
	 * Starts a new section wherever the first character changes. For example, spells beginning a,
	 * a, b, c, c give {0, 2, 3}. If an a appeared again later, it would open a second a section.
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		char lastFirstChar = items.get(0).spell.charAt(0);
		sectionIndices.add(0);
		for (int i = 1; i < items.size(); i++) {
			if (items.get(i).spell.charAt(0) != lastFirstChar) {
				lastFirstChar = items.get(i).spell.charAt(0);
				sectionIndices.add(i);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	/**
	 * Must run after sectionIndices is assigned, because it sizes its array from that field.
	 */
	private Character[] getSectionLetters() {
		Character[] letters = new Character[sectionIndices.length];
		for (int i = 0; i < sectionIndices.length; i++) {
			letters[i] = items.get(sectionIndices[i]).spell.charAt(0);
		}
		return letters;
	}
	
	
	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		final HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.sticky_header, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// set header text as first char in name
		char headerChar = items.get(position).spell.charAt(0);
		// The header shows the first character of the spell string, not of the display name,
		// upper-cased for display only.
		holder.title.setText(String.valueOf(headerChar).toUpperCase());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Returns the character code, so every row whose spell starts with the same character
		// shares one header. Because case is kept here, 'a' and 'A' would get separate headers.
		return items.get(position).spell.charAt(0);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list is rebuilt.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.pet_category_list_item, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.pet_category_name);
			holder.divider = convertView.findViewById(R.id.pet_category_divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// hide the divider on the first item of each section
		int section = getSectionForPosition(position);
		int firstItemPosition = getPositionForSection(section);
		
		// With sections {0, 3, 7}, position 3 maps to section 1, whose first position is 3, so its
		// divider is hidden. Position 4 keeps its divider visible.
		if (firstItemPosition == position) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		holder.name.setText(items.get(position).name);
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return sectionLetters;
	}

	@Override
	public int getPositionForSection(int section) {
		if (sectionIndices.length == 0) {
			return 0;
		}

		// Out-of-range sections are clamped. With three sections, 5 becomes 2 and -1 becomes 0.
		if (section >= sectionIndices.length) {
			section = sectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Finds the first section start greater than the position and returns the section before
		// it. With {0, 3, 7}, position 5 gives 1 and position 9 gives 2.
		for (int i = 0; i < sectionIndices.length; i++) {
			if (position < sectionIndices[i]) {
				return i - 1;
			}
		}
		return sectionIndices.length - 1;
	}

	/**
	 * Letters are compared in lower case, so "d" and "D" both find the D section. No match falls
	 * back to section 0, which is position 0. An empty string throws.
	 */
	public int getPositionForLetter(String letter) {
		char leter = letter.toLowerCase().charAt(0);

		int section = 0;
		for (int i = 0; i < sectionLetters.length; i++) {
			if (Character.toLowerCase(sectionLetters[i]) == leter) {
				section = i;
				break;
			}
		}

		return getPositionForSection(section);
	}
	

	class HeaderViewHolder {
		TextView title;
	}

	class ViewHolder {
		TextView name;
		View divider;
	}
	
	public static class PetCategoryInner {
		public String name;
		public int id;
		public String spell;
		public String initial;
	}
}
