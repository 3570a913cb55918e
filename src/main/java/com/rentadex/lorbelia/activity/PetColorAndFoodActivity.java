/*
 * Shows a checkable list of either hair colours (kind 6) or food kinds (kind 7), chosen by an
 * intent extra. A comma-separated id string from the intent pre-checks matching items in the
 * adapter's checked map. The Done button, shown only for foods, collects the checked ids and maps
 * them to food names. It returns the ids joined by commas and up to three names as the result.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FoodColorAdapter;
import com.rentadex.lorbelia.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PetColorAndFoodActivity extends TitleBarActivity {

	public static final String TAG = "PetColorAndFoodActivity";
	public static final String KEY_PET_KIND = "key-choice-kind";
    public static final String KEY_NAME = "key-name";
    public static final String KEY_ID = "key-id";
    public static final String KEY_IDS = "key_ids";
    public static final String KEY_FOOD_NAME = "key_food_name";
    public static final String KEY_FOOD_LIST = "key_food_list";
	private String[] itemNames;
	private int[] itemIds;
	private int[] itemIcons;
	int choiceKind;
	private XListView colorListView;
	FoodColorAdapter adapter;
	HashMap<Integer, Boolean> checkedItems = new HashMap<Integer, Boolean>();
	private String loginArg;
	protected String[] foodNames;
	protected int[] foodIds;
	/**
	 * Filled in onRightButtonClick from the adapter's checked map and the food arrays.
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	private ArrayList<String> selectedNames = new ArrayList<String>();
	private String[] selectedIdStrings;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_color);
        setupLeft(false, true, 0);
        Intent intent = getIntent();
        applyChoiceKind(intent);

		// Any exception here is caught, so the list is still built and restoreCheckedState still
		// runs.
		try {
			loginArg = getIntent().getStringExtra(KEY_FOOD_LIST);
			Log.d(TAG, loginArg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initList();

        restoreCheckedState();
    }

    /**
     * Only kinds 6 and 7 set the arrays; any other code leaves names, ids and icons null. Each
     * icon array lines up by index with its name and id arrays.
     */
    private void applyChoiceKind(Intent intent) {
		Resources resources = getResources();
		choiceKind = intent.getIntExtra(KEY_PET_KIND, 0);
		switch (choiceKind) {
		case 6:
		    setupTitle(true,  R.string.pet_hair_color);
		    itemNames = resources.getStringArray(R.array.pet_color);
		    itemIds =  resources.getIntArray(R.array.pet_color_id);
		    itemIcons = new int[]{R.drawable.color_bs, 
		    		R.drawable.color_yb, 
		    		R.drawable.color_zb, 
		    		R.drawable.color_fb, 
		    		R.drawable.color_ms, 
		    		R.drawable.color_qj, 
		    		R.drawable.color_sj, 
		    		R.drawable.color_huise, 
		    		R.drawable.color_hbh, 
		    		R.drawable.color_xb, 
		    		R.drawable.color_qj, 
		    		R.drawable.color_js, 
		    		R.drawable.color_jh, 
		    		R.drawable.color_yellow, 
		    		R.drawable.color_hzs, 
		    		R.drawable.color_qkls, 
		    		R.drawable.color_zh, 
		    		R.drawable.color_xh, 
		    		R.drawable.color_hs, 
		    		R.drawable.color_hb, 
		    		R.drawable.color_ss, 
		    		R.drawable.color_tbj, 
		    		R.drawable.color_other,};
		    break;
		case 7:
		    setupTitle(true, R.string.pet_food_kinds);
		    setupRight(true, false, R.string.profile_done);
		    // The Done button starts disabled.
		    setRightButtonEnable(false);
		    itemNames = resources.getStringArray(R.array.pet_food);
		    itemIds = resources.getIntArray(R.array.pet_food_id);
		    itemIcons = new int[] {
		    		R.drawable.food_fm,
		    		R.drawable.food_xs,
		    		R.drawable.food_brj,
		    		R.drawable.food_gn,
		    		R.drawable.food_md,
		    		R.drawable.food_ll,
		    		R.drawable.food_nd,
		    		R.drawable.food_bl,
		    		R.drawable.food_nwk,
		    		R.drawable.food_hghj,
		    		R.drawable.food_hyzx,
		    		R.drawable.food_hj,
		    		R.drawable.food_kw,
		    		R.drawable.food_nyg,
		    		R.drawable.food_xs,
		    		R.drawable.food_other
		    };
		    break;
		}
    }
	
    private void initList() {
    	colorListView = (XListView) findViewById(R.id.petColor_list);
		adapter = new FoodColorAdapter(this, itemNames,itemIcons, itemIds);	
		colorListView.setAdapter(adapter);
	}
    
    /**
     * Food names and ids are loaded whatever the kind, for the lookup on Done. A value of "3,7"
     * marks ids 3 and 7 as checked. A null argument or a non-number ends the try early, but the
     * click listener below is still set.
     */
    private void restoreCheckedState() {

    	try {

    		foodNames = getResources().getStringArray(R.array.pet_food);
    		foodIds = getResources().getIntArray(R.array.pet_food_id);
			selectedIdStrings = loginArg.split(",");
			if (selectedIdStrings.length > 0) {
				for (int i = 0; i < selectedIdStrings.length; i++) {					  
					int id = Integer.parseInt(selectedIdStrings[i]);				
					adapter.getCheckedMap().put(id, true);
				}
				adapter.notifyDataSetChanged();
			}				

		} catch (Exception e) {
			e.printStackTrace();  

		}
		
		colorListView.setOnItemClickListener(new FoodColorItemClickListener(this));
    }
    
    @Override
    public void onRightButtonClick() {
    	super.onRightButtonClick();
    	
    	// Only entries mapped to true are collected, in the map's iteration order.
    	Set entrySet = adapter.getCheckedMap().entrySet();
    	Iterator it = entrySet.iterator();
    	while (it.hasNext()){
    		Map.Entry en = (Map.Entry)it.next();
    		if((Boolean)en.getValue()){
    			selectedIds.add((Integer) en.getKey());
    		}
    		  		
    	}
    	ArrayList<String> tempSelectedNames = new ArrayList<String>();
		// Looks each id up in the food arrays; an id with no match adds no name.
		for (int j = 0; j < selectedIds.size(); j++) {
			int selectedId = (int) selectedIds.get(j);
			for(int k = 0; k < foodIds.length; k++){
				if(selectedId == foodIds[k]){
					selectedNames.add(foodNames[k]);
				}
			}
				
		}
		String names ="";
		
		// With more than three names only the first three are kept plus "...", e.g. five names
		// give "A, B, C..."; otherwise all names are joined with ", " by stripping the brackets
		// from the list's toString.
		if(selectedNames.size()>3)
		{
			tempSelectedNames.add(selectedNames.get(0));
			tempSelectedNames.add(selectedNames.get(1));
			tempSelectedNames.add(selectedNames.get(2));
			names = tempSelectedNames.toString().replace("[", "").replace("]", "")+"...";
		}
		else{
			names = selectedNames.toString().replace("[", "").replace("]", "");
		}
		
		// Appends all but the last id with a trailing comma, then the last id, e.g. [3, 7, 9]
		// gives "3,7,9". This needs at least one selected id.
		StringBuffer ids = new StringBuffer();
		for (int j = 0; j < selectedIds.size() - 1 ; j++) {
			
	    	if (j != selectedIds.size()-1) {
	        		ids = ids.append(selectedIds.get(j)).append(",");
	    		}
	    	
	    }
		ids.append(selectedIds.get(selectedIds.size() - 1));
		Intent intent = new Intent();
		intent.putExtra(KEY_IDS, ids.toString());
		intent.putExtra(KEY_NAME, names);
		// Returns the id string and the shortened name text to the caller under KEY_IDS and
		// KEY_NAME.
		setResult(RESULT_OK, intent);
		finish();
    }
    
}
