/*
 * Shows a sticky-header, letter-indexed list of breeds for the pet kind passed in KEY_PET_KIND.
 * loadKindData picks the parallel name and id string arrays for that kind before the adapter is
 * built. Item taps go to PetCategoryItemClickListener. Letter index changes scroll the list to the
 * first row for that letter.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.PetCategoryAdapter;
import com.rentadex.lorbelia.stickylist.StickyListHeadersListView;
import com.rentadex.lorbelia.utils.StatusBarUtils;

public class PetCategorySelectActivity extends IndexableActivity
{
    /**
     * Extra key for the kind number 1 to 5 that PetKindActivity sends.
     */
    public static final String KEY_PET_KIND = "key-pet-kind";
    
    public static final String KEY_ID = "key-id";
    public static final String KEY_NAME = "key-name";
    
    private StickyListHeadersListView listView;
    /**
     * kindIds and kindNames are parallel arrays: the id at index i belongs to the name at index i.
     */
    private int[] kindIds;
    private String[] kindNames;
    PetCategoryAdapter adapter;
    int petKind;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_category_select);
        StatusBarUtils.apply(this);
        
        // This has to run before the adapter is constructed, because the adapter receives the
        // arrays selected here.
        loadKindData(getIntent());
        
        adapter = new PetCategoryAdapter(this, kindNames, kindIds);
        listView = (StickyListHeadersListView) findViewById(R.id.stiky_list);
        listView.setAreHeadersSticky(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PetCategoryItemClickListener(this));
        
        setupLeft(true, true, 0);
        setupTitle(true, R.string.pet_category);
    }

    private void loadKindData(Intent intent)
    {
        Resources res = getResources();
        
        petKind = intent.getIntExtra(KEY_PET_KIND, 0);
        // Kinds 1 to 5 match the numbers PetKindActivity assigns to dog, cat, rabbit, mouse and
        // other. Any other value leaves both arrays null.
        switch (petKind) {
            case 1:
                kindNames = res.getStringArray(R.array.pet_dog);
                kindIds = res.getIntArray(R.array.pet_dog_id);
                break;
                
            case 2:
                kindNames = res.getStringArray(R.array.pet_cat);
                kindIds = res.getIntArray(R.array.pet_cat_id);
                break;
                
            case 3:
                kindNames = res.getStringArray(R.array.pet_rabbit);
                kindIds = res.getIntArray(R.array.pet_rabbit_id);
                break;
                
            case 4:
                kindNames = res.getStringArray(R.array.pet_mouse);
                kindIds = res.getIntArray(R.array.pet_mouse_id);
                break;
                
            case 5:
                kindNames = res.getStringArray(R.array.pet_other);
                kindIds = res.getIntArray(R.array.pet_other_id);
                break;
                
            default:
                break;
        }
    }
    
    @Override
    public void onIndexChanged(String index)
    {
        // The adapter maps the index letter to the first matching list position, and the list
        // jumps there.
        int first = adapter.getPositionForLetter(index);
        listView.setSelection(first);
    }
}
