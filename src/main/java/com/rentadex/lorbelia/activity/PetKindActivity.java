/*
 * Pet-kind picker with five tappable layouts. A tap maps the layout to kind number 1 to 5 and
 * forwards this activity's own intent, with its extras, to PetCategorySelectActivity under request
 * code 10001. An OK result from there is passed back unchanged to this activity's caller, and the
 * picker closes.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.BaseFragment;

public class PetKindActivity extends TitleBarActivity implements View.OnClickListener
{
    private View dogLayout;
    private View catLayout;
    private View rabitLayout;
    private View mouseLayout;
    private View otherLayout;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_kind);
		
		setupLeft(true, true, 0);
        setupTitle(true, R.string.pet_category);
        
        dogLayout = findViewById(R.id.pet_kind_dog_layout);
        catLayout = findViewById(R.id.pet_kind_cat_layout);
        rabitLayout = findViewById(R.id.pet_kind_rabit_layout);
        mouseLayout = findViewById(R.id.pet_kind_mouse_layout);
        otherLayout = findViewById(R.id.pet_kind_other_layout);
        
        dogLayout.setOnClickListener(this);
        catLayout.setOnClickListener(this);
        rabitLayout.setOnClickListener(this);
        mouseLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
	}

	@Override
	protected BaseFragment getTitleBarDelegate()
	{
		return null;
	}

    @Override
    public void onClick(View v)
    {
        // -1 marks a click from any view other than the five layouts, and it starts nothing.
        int petKind = -1;
        switch (v.getId()) {
        case R.id.pet_kind_dog_layout:
            petKind = 1;
            break;
            
        case R.id.pet_kind_cat_layout:
            petKind = 2;
            break;
            
        case R.id.pet_kind_rabit_layout:
            petKind = 3;
            break;
            
        case R.id.pet_kind_mouse_layout:
            petKind = 4;
            break;
            
        case R.id.pet_kind_other_layout:
            petKind = 5;
            break;
            
        default:
            break;
        }
        
        if (petKind != -1) {
            // Reusing the incoming intent carries the caller's extras along to the category
            // screen.
            Intent intent = getIntent();
            intent.setClass(this, PetCategorySelectActivity.class);
            intent.putExtra(PetCategorySelectActivity.KEY_PET_KIND, petKind);
            startActivityForResult(intent, 10001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10001 finishes this screen. A cancelled selection leaves
        // the user on the kind picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
