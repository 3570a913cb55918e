/*
 * Lists the user's pets as rows with photo, nickname, breed and gender label; tapping a row opens
 * a per-pet screen with the pet id. Pet data comes from a serialized user model in the "pet_list"
 * intent extra, merged into a builder and rendered once in onCreate. Only pets of type 1 get a
 * row, and with no pets a centred label is shown instead. A pet-list request task is also started,
 * and a callback is registered with a camera manager.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.CameraListener;
import com.rentadex.lorbelia.data.CameraManager;
import com.rentadex.lorbelia.utils.DensityUtils;
import com.rentadex.lorbelia.utils.RequestUtils;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class PetListActivity extends TitleBarActivity {

    protected CameraManager petInfoManager;
    protected CameraListener petInfoRequester;
    
    private LinearLayout petListLayout;
    private LayoutInflater layoutInflater;
    private CustomScrollView scrollView;
    
    private RelativeLayout addPetLayout;
    
    /**
     * Starts empty; the intent bytes are merged into it in onCreate, and renderPetList reads the
     * pet list from it.
     */
    private ModelPROTO.UserModel.Builder userModelBuilder = ModelPROTO.UserModel.newBuilder();
    
    private List<CommonDataProto.PetInfo> pets = new ArrayList<CommonDataProto.PetInfo>();
    /**
     * Overwritten by each rendered pet's sex before choosing that row's label.
     */
    protected int selectedGender = GENDER_FEMALE;
    String[] breedNames;
    int[] breedIds;
    
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_list);
        petInfoManager = new CameraManager();
        petInfoRequester = new PetInfoCallback();
        petInfoManager.addListener(petInfoRequester);
        
        // The request is started before the intent data is merged; the rows below are built from
        // the intent data alone.
        requestPetList();
        // A failed parse is caught, and rendering goes on with whatever the builder holds.
        try {
			byte[] infoData = getIntent().getByteArrayExtra("pet_list");
			if (infoData != null) {
				userModelBuilder.mergeFrom(infoData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


        setupTitle(true, R.string.check_report);
        setupLeft(false, true, 0);
        bindViews();
        setupListeners();
        loadPets();
    }

    private void bindViews() {
        
        
        petListLayout = (LinearLayout) findViewById(R.id.add_pet_layout);
        scrollView = (CustomScrollView) findViewById(R.id.add_pet_scollview);
        addPetLayout = (RelativeLayout) findViewById(R.id.add_pet_relayout);
        
        
        layoutInflater= LayoutInflater.from(this);
        setupScrollImage();
        
    }

    private void loadPets() {
    	renderPetList();
    	
    }
    
    protected void requestPetList() {
        RequestUtils.execute(this, new PetListRequestTask(this));
    }
    
    /**
     * Builds one row per type-1 pet from the builder's pet list, or adds the no-pet label when the
     * list is empty.
     */
    protected void renderPetList() {
    	if (userModelBuilder != null) {
        	pets = userModelBuilder.getPetInfoList();
		}
    	
        
        int count = pets.size();

        // The label is created anew on each call, with 50 dp margins on the left, top and right.
        final TextView nolb = new TextView(this);
        nolb.setText(R.string.you_have_no_pet);
        nolb.setTextColor(getResources().getColor(R.color.colorC2));
        nolb.setTextSize(getResources().getDimension(R.dimen.px_to_dip_10));
        nolb.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams nolbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int pd = DensityUtils.dip2px(this, 50f);
        nolbl.setMargins(pd, pd, pd, 0);
        nolb.setLayoutParams(nolbl);
        if (count>0) {
        	petListLayout.removeView(nolb);
        	
        	for(int i=0; i<count; i++) {
        		
        		View itemLayout = layoutInflater.inflate(R.layout.item_pet_layout, null);
        		ImageView petPhoto = (ImageView) itemLayout.findViewById(R.id.vip_pet_photo);
        		TextView petName = (TextView) itemLayout.findViewById(R.id.item_pet_name);
        		TextView petType = (TextView) itemLayout.findViewById(R.id.item_pet_type);
        		TextView petGenter = (TextView) itemLayout.findViewById(R.id.item_gender_label);
        		RelativeLayout petInfo = (RelativeLayout) itemLayout.findViewById(R.id.vip_pet_info);
        		
        		CommonDataProto.PetInfo pet = pets.get(i);
        		final long petId = pet.getPetId();
        		String petUrl = pet.getHeadImg().getImgurl();
        		String petNickname = pet.getNickName();
        		int gender = pet.getSex();
				int pettype = pet.getPetType();
				// Pets of any other type are skipped, so a non-empty list can still produce no
				// rows and no label.
				if (1 == pettype) {
					if(!TextUtils.isEmpty(petUrl)){
						Picasso.with(this).load(petUrl).transform(new CircleTransform()).placeholder(R.drawable.ic_pet_default_cicle).into(petPhoto);
					}else{
						Picasso.with(this).load(R.drawable.ic_pet_default_cicle).transform(new CircleTransform()).into(petPhoto);
					}
					petName.setText(petNickname);
					// Linear search of the parallel breed arrays; the first matching id sets the
					// breed name, and no match leaves the layout's text.
					if (pet.hasBreedId()) {
						for(int v = 0; v < breedIds.length;v++){
							if (breedIds[v] == pet.getBreedId()) {
				        		petType.setText(breedNames[v]);
								break;
							}
						}
					}
					// Sex 1 shows the male label; any other value shows the female one.
					selectedGender = gender;
					if(selectedGender == GENDER_MALE){
						petGenter.setText(R.string.gender_label_icon_mail);
						petGenter.setTextColor(getResources().getColor(R.color.colorC5));
					}else{
						petGenter.setText(R.string.gender_label_icon_femail);
						petGenter.setTextColor(getResources().getColor(R.color.colorC10));
					}
					petInfo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent fullRedIntent = new Intent(PetListActivity.this, PetOrganActivityTest.class);
							// The long pet id is cast to int for the extra.
							fullRedIntent.putExtra("pet_id", (int) petId);
							startActivity(fullRedIntent);
						}
					});
					petListLayout.addView(itemLayout);
					
				}
        	}
        }else{
        	petListLayout.addView(nolb);
        }
    }

    /**
     * Inherits every callback from the adapter unchanged.
     */
    class PetInfoCallback extends CameraListener.CameraListenerAdapter {

        
    }
    

	/**
	 * Crops the centred square and paints it through a circular clamp shader, e.g. a 200 x 120
	 * source gives size 120, x = 40, y = 0 and a circle of radius 60.
	 */
	class CircleTransform implements Transformation {
		    @Override
		    public Bitmap transform(Bitmap source) {
		        int size = Math.min(source.getWidth(), source.getHeight());
		        int x = (source.getWidth() - size) / 2;
		        int y = (source.getHeight() - size) / 2;
		        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
		        // Picasso expects the source to be recycled when a different bitmap is returned.
		        if (squaredBitmap != source) {
		            source.recycle();
		        }
		        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());
		        Canvas canvas = new Canvas(bitmap);
		        Paint paint = new Paint();
		        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		        paint.setShader(shader);
		        paint.setAntiAlias(true);
		        float r = size / 2f;
		        canvas.drawCircle(r, r, r, paint);
		        // The shader's pixels are already drawn into the output, so the square copy is
		        // released.
		        squaredBitmap.recycle();
		        return bitmap;
		    }

		    @Override
		    public String key() {
		        // Picasso's key for caching the circular result.
		        return "circle";
		    }
	}
    
	private void setupScrollImage() {
		ImageView image = new ImageView(this);
		// A full-width image 100 px tall.
		image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,100)); 
		scrollView.setImageView(image);
	}
    
    private void setupListeners() {
    }
}
