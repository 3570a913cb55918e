/*
 * Shows one pet examination report, fetched by the examine id carried in the launching intent. A
 * zero id sends no request. A callback registered with the report manager passes a successful
 * response to a parser. The parser's listener stores the parsed info on the UI thread, sizes the
 * organ frame from the picture's width and height, and fills in the score, weight, before and
 * after photos, stacked region overlays and problem-region rows. Both failure paths show the empty
 * view and a toast. Tapping an abnormal overlay opens the organ screen, and the callback is
 * unregistered in onDestroy.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.ImageGridAdapter;
import com.rentadex.lorbelia.data.CheckReportManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.CheckReportService;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.utils.DensityUtils;
import com.rentadex.lorbelia.utils.PaletteUtils;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomGridView;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.IrregularView;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class PetCheckRecordActivity extends TitleBarActivity implements View.OnClickListener{
		
	/**
	 * Frame that stacks one overlay image per picture region, so its height has to follow the
	 * picture's aspect ratio.
	 */
	FrameLayout rootLayout;
	ModelPROTO.PetExamineFullInfo fullInfo;
	/**
	 * Read from the intent, with 0 as the default. It is reused by the retry tap and is set as the
	 * view id of abnormal overlays, which onClick reads back.
	 */
	int examineId;
	private LayoutInflater layoutInflater;
	private LinearLayout partStatusLayout;
	private TextView testCountView;
	private TextView weightView;
	ImageView beforeImage;
	ImageView afterImage;
	LinearLayout reportLayout;
	CommonListEmptyView emptyView;
	public static final String EXAMINID = "examinid";
	public static final String RAGINID = "raginid";
	CheckReportManager reportManager;
	private CheckReportService detailListener;
	private CustomScrollView scrollView;
	private RelativeLayout organListLayout;
	private ImageGridAdapter adapter;
	/**
	 * Picture width and height taken from the parsed report; updateRootLayoutHeight is only called
	 * when widthRatio is non-zero, since it divides by it.
	 */
	int widthRatio = 0;
	int heightRatio = 0;
	private String logTag = "PetCheckRecordActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_check_record);
		// The callback is registered before readExamineIdFromIntent issues the request, so the
		// result reaches it; onDestroy removes it again.
		reportManager=new CheckReportManager();
		detailListener=new CheckReportDetailCallback();
		reportManager.addListener(detailListener);
		initTitleBar();
		bindViews();
		bindListeners();
		// Runs last because the callbacks it triggers write to the views bound above.
		readExamineIdFromIntent();
	}
	
	/**
	 * Keeps the frame's current width and sets height = width * heightRatio / widthRatio with
	 * integer division, e.g. width 1080 and a 750 x 1000 picture give 1080 * 1000 / 750 = 1440.
	 * The frame must already be laid out, since getWidth reports 0 before that, and its layout
	 * params must be LinearLayout.LayoutParams for the cast.
	 */
	final void updateRootLayoutHeight() {
		int width = rootLayout.getWidth();
		int height = width * heightRatio / widthRatio;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rootLayout.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		rootLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * Builds a centre-cropped overlay view; an empty path leaves it without an image, otherwise
	 * Picasso shows the placeholder until the download finishes. The caller adds the view to the
	 * frame.
	 */
	private IrregularView loadIrregularImage(String path) {
		IrregularView warpper = new IrregularView(getApplicationContext());
		warpper.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (!TextUtils.isEmpty(path)) {
			Picasso.with(this).load(path).placeholder(R.drawable.default_organ_bg).into(warpper);
		}
		return warpper;
	}
	
	private void initTitleBar() {
        setupTitle(true, R.string.pet_record);
        setupLeft(false, true, 0);
	}

	private void bindViews() {
		emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);
		reportLayout = (LinearLayout) findViewById(R.id.report_layout);
		rootLayout = (FrameLayout) findViewById(R.id.fl_pet_root);
		scrollView=(CustomScrollView) findViewById(R.id.customscrollview);
		partStatusLayout = (LinearLayout) findViewById(R.id.add_pet_part_status);
		layoutInflater= LayoutInflater.from(this);
		beforeImage = (ImageView) findViewById(R.id.pet_service_before);
		afterImage = (ImageView) findViewById(R.id.pet_service_after);
		testCountView = (TextView) findViewById(R.id.health_test_count);
		weightView = (TextView) findViewById(R.id.health_test_weight);
		organListLayout = (RelativeLayout) findViewById(R.id.pet_organ_list);
		setupScrollImage();
	}

	/**
	 * Gives the scroll view a full-width image 100 px tall.
	 */
	private void setupScrollImage() {
		ImageView image = new ImageView(this);
		image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,100)); 
		scrollView.setImageView(image);
	}
	
	private void bindListeners() {
		// Tapping the error image repeats the detail request with the current examineId.
		emptyView.setOnErrorImageClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reportManager.fetchCheckReportDetail(examineId);
			}
		});
		// The activity's onClick returns at once for this view because it is not an IrregularView.
		emptyView.setOnClickListener(this);
		
	}
	
	/**
	 * Reads the stored fullInfo; when it is null the health item and picture info stay null and
	 * the region list stays empty, so only the problem rows are cleared.
	 */
	protected void fillReportContent() {
		List<ModelPROTO.PetExamineRegionModel> regionList = new ArrayList<ModelPROTO.PetExamineRegionModel>();
		ModelPROTO.PetRegionPic picinfo = null;
		ModelPROTO.PetExamineModel healthItem = null;
		if (fullInfo != null) {
			healthItem = fullInfo.getExamineInfo();
			
			regionList = fullInfo.getProblemRegionListList();
	     	picinfo = fullInfo.getRegionPicInfo();
		}
     	
		Bitmap bitmap = PaletteUtils.getScoreColorBitmap(this);
     	if(null != healthItem){
     		final String afterpic = healthItem.getAfterpic();
     		final String beforepic = healthItem.getBeforepic();
     		// The score sets both the text and its colour: a score of 45 samples column 45 of the
     		// bar at row 2, and any score of 100 or more samples column 99.
     		int score = healthItem.getScore();
     		double weight = healthItem.getWeight();
     		// the color bar is only 100 pixels wide
     		int color = bitmap.getPixel(score >= 100 ? 99 : score, 2);
     		testCountView.setText(""+score);
     		testCountView.setTextColor(color);
     		weightView.setText(""+weight);
     		// An empty URL loads the default drawable through the same transform, so both cases
     		// show rounded corners; load errors fall back to that drawable too.
     		if(!TextUtils.isEmpty(beforepic)){
     			Picasso.with(this).load(beforepic).transform(new RoundedCornersTransform(this, 5)).error(R.drawable.service_default_img).into(beforeImage);
 			}else{
 				Picasso.with(this).load(R.drawable.service_default_img).transform(new RoundedCornersTransform(this, 5)).error(R.drawable.service_default_img).into(beforeImage);
 			}
     		
     		if(!TextUtils.isEmpty(afterpic)){
 				Picasso.with(this).load(afterpic).transform(new RoundedCornersTransform(this, 5)).error(R.drawable.service_default_img).into(afterImage);
 			}else{
 				Picasso.with(this).load(R.drawable.service_default_img).transform(new RoundedCornersTransform(this, 5)).error(R.drawable.service_default_img).into(afterImage);
 			}
     		
 			// Opens the review screen with this photo as the main image and the other photo as the
 			// alternative; the after-photo listener below swaps the two.
 			beforeImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(PetCheckRecordActivity.this, ImageReviewActivity.class);
					intent.putExtra(ImageReviewActivity.KEY_IMAGE_URL, beforepic);
					intent.putExtra(ImageReviewActivity.KEY_ALTERNATIVE_IMAGE_URL, afterpic);
					startActivity(intent);
				}
			});
     		
     		afterImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent(PetCheckRecordActivity.this, ImageReviewActivity.class);
					intent.putExtra(ImageReviewActivity.KEY_IMAGE_URL, afterpic);
					intent.putExtra(ImageReviewActivity.KEY_ALTERNATIVE_IMAGE_URL, beforepic);
					startActivity(intent);
				}
			});
     	}
     	
     	// Adds one overlay per region in list order, so later regions draw above earlier ones.
     	// Status 1 uses the abnormal picture and becomes clickable, carrying the region id as tag;
     	// every other status uses the normal picture with no click handling.
     	if(null != picinfo){
	     	List<ModelPROTO.PetRegionModel> organlist = picinfo.getPetRegionListList();
	     	
	     	for ( int i = 0; i < organlist.size(); i++ ) {
	     		ModelPROTO.PetRegionModel model = organlist.get(i);
	         	int status = model.getStatus();
	         	String normalpic = model.getNormalpic();
	         	String regionName = model.getRegionName();
	         	int regionId = model.getId();
	         	Log.d(logTag,"status:"+status);
	         	if(1 == status){
	         		IrregularView organViewD = null;
	         		organViewD = loadIrregularImage(model.getAbnormalpic());
	         		organViewD.setOnClickListener(this);
	         		// The view id is only replaced when examineId is not -1; onClick checks the id
	         		// and the tag against -1 again before launching.
	         		if(-1 != examineId){
	         			organViewD.setId(examineId);
	         		}
					
	         		organViewD.setTag(regionId);
	         		rootLayout.addView(organViewD);
				} else{
					IrregularView organViewN = loadIrregularImage(normalpic);
	         		rootLayout.addView(organViewN);
				}
	     	}
     	}
     	
     	// Clears earlier rows so that filling again does not duplicate them.
     	partStatusLayout.removeAllViews();
     	if(null != regionList && regionList.size() > 0){
     		
         	// Inflates a row for every problem region, but only status 1 rows are added; the first
         	// one added makes the organ list section visible.
         	for (int i = 0; i < regionList.size(); i++){
         		View v = layoutInflater.inflate(R.layout.pet_organ_unnormal, null);
         		TextView testOrgan = (TextView) v.findViewById(R.id.pet_organ);
         		TextView testOrganDeatail = (TextView) v.findViewById(R.id.pet_organ_deatail);
         		TextView testTakeAdvice = (TextView) v.findViewById(R.id.take_advice);
         		LinearLayout ll = (LinearLayout) v.findViewById(R.id.pet_problem_layout);
         		CustomGridView imgListView = (CustomGridView) ll.findViewById(R.id.problem_img_list);
         		ModelPROTO.PetExamineRegionModel exprgionInfo = regionList.get(i);
         		bindImageGrid(imgListView, exprgionInfo.getImgInfoListList(), i);
         		int status = exprgionInfo.getStatus();
         		int regionId = exprgionInfo.getRegionId();
         		// This local shadows the field, so the row's click listener gets the region's own
         		// examine id rather than the one from the intent.
         		int examineId = exprgionInfo.getExamineId();
         		String regionName = exprgionInfo.getRegionName();
         		String problemDesc = exprgionInfo.getProblemDesc();
         		String suggestDesc = exprgionInfo.getSuggestDesc();
         		testOrgan.setText(regionName+" : ");
         		testOrganDeatail.setText(problemDesc);
         		testTakeAdvice.setText(suggestDesc);
         		ll.setOnClickListener(new ProblemRegionClickListener(this, regionId, examineId));
         		
         		if(1 == status){
	         		partStatusLayout.addView(v);
	         		organListLayout.setVisibility(View.VISIBLE);
         		}
         	}
         	
     	}
	}
	
	/**
	 * Hides the grid when the list is null or empty. Otherwise each grid gets its own new adapter,
	 * and the field keeps only the last one built. Tapping an item opens the review screen with
	 * that image's path.
	 */
	private void bindImageGrid(GridView imgListView, List<CommonDataProto.ImgInfo> list, int revisitflag) {
		
		if(null == list || list.size() <= 0){
			imgListView.setVisibility(View.GONE);
			return;
		}
		imgListView.setVisibility(View.VISIBLE);
        adapter = new ImageGridAdapter(this);
        imgListView.setAdapter(adapter);
        adapter.clearImages();
        adapter.addImages(list);
        imgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
        	   @Override
			public void onItemClick(AdapterView<?> parent, View view, int rid, long id) {  
				CommonDataProto.ImgInfo imgInfo = (CommonDataProto.ImgInfo) parent.getItemAtPosition(rid);
				Intent intent = new Intent(PetCheckRecordActivity.this, ImageReviewActivity.class);
				intent.putExtra(ImageReviewActivity.KEY_IMAGE_URL, imgInfo.getImgPath());
				startActivity(intent);
        	   }  
        	  });  
		
	}
		
	/**
	 * Success hands the response head to a new parser whose results go to ReportParseListener;
	 * failure shows the network-error empty view and a toast mapped from the error code.
	 */
	class CheckReportDetailCallback extends CheckReportService.CheckReportListener {
		@Override
		public void onGetCheckReportDetailSuccess(InterfaceProto.ResponseItem head) {
			super.onGetCheckReportDetailSuccess(head);
			new CheckReportParser(new ReportParseListener()).parse(head);
		}

		@Override
		public void onGetCheckReportDetailFail(int errorcode) {
			super.onGetCheckReportDetailFail(errorcode);
			emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			emptyView.showEmptyLayout(false);

			String errMsg = ErrorMessages.getNetworkErrorMessage(PetCheckRecordActivity.this,errorcode);
			ToastUtil.makeText(PetCheckRecordActivity.this, errMsg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * A missing extra gives 0, and a zero id sends no request, so the screen stays as inflated.
	 */
	private void readExamineIdFromIntent(){
    	try{
			Intent intent = getIntent();
			examineId =intent.getIntExtra(EXAMINID, 0);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	if(0 != examineId){
			reportManager.fetchCheckReportDetail(examineId);
    	}
	}
	
	protected class ReportParseListener implements CheckReportParser.CheckReportParseListener{

		@Override
		public void onParseSuccess(final ModelPROTO.PetExamineFullInfo fullInfo) {
			// Every view change is posted to the UI thread, so this callback works whichever
			// thread the parser reports on.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The region picture's pixel size serves only as a ratio for the frame's
					// height.
					widthRatio = fullInfo.getRegionPicInfo().getPicwidth();
					heightRatio = fullInfo.getRegionPicInfo().getPicheight();
					if (0 != widthRatio) {
						updateRootLayoutHeight();
					}
					
					// Must be stored before fillReportContent, which reads the field rather than
					// the parameter.
					PetCheckRecordActivity.this.fullInfo = fullInfo;
		        	emptyView.setVisibility(View.GONE);
		        	reportLayout.setVisibility(View.VISIBLE);
		         	fillReportContent();
				}
			});
		}

		@Override
		public void onParseFail(int errCode) {
			 // Shows the empty layout and hides the report, then toasts the message mapped from
			 // the code.
			 emptyView.showEmptyLayout(false);
	        	reportLayout.setVisibility(View.GONE);
	        	String errStr =ErrorMessages.getNetworkErrorMessage(PetCheckRecordActivity.this, errCode);
	        	ToastUtil.makeText(PetCheckRecordActivity.this, errStr, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Rounds corners by drawing a rounded rectangle and then drawing the source with SRC_IN, so
	 * only source pixels inside the rectangle are kept. The radius is given in dp.
	 */
	class RoundedCornersTransform implements Transformation {
		
		float radius = 0f;
		Context context;

	    public RoundedCornersTransform(Context context, float radius) {
	    	this.radius = radius;
	    	this.context = context;
	    }

	    @Override 
	    public Bitmap transform(Bitmap source) {
	    	Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(output);

	        final Paint paint  = new Paint();
	        final Rect  rect   = new Rect(0, 0, source.getWidth(), source.getHeight());
	        final RectF rectF  = new RectF(rect);

	        // Converts the dp radius to pixels and stores the result back in the field; each call
	        // site creates a new instance.
	        radius = DensityUtils.dip2px(context, radius);

	        paint.setAntiAlias(true);
	        canvas.drawRoundRect(rectF, radius, radius, paint);
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvas.drawBitmap(source, rect, rect, paint);

	        // Picasso expects a transformation that returns a new bitmap to recycle the source
	        // itself.
	        if(output!=source){
	        	source.recycle();
	        }
	        return output;
	    }

	    @Override 
	    public String key() { return "yuanjiao"; }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	// Unregisters the callback added in onCreate so the manager stops calling into this activity.
	reportManager.removeListener(detailListener);
}
	
	/**
	 * Handles only IrregularView taps. It reads the region id from the tag and the examine id from
	 * the view id, and starts PetOrganActivity only when neither is -1.
	 */
	@Override
	public void onClick(View view) {
		IrregularView irrView = null;
		if(view instanceof IrregularView){
			irrView = (IrregularView) view;
		}else{
			return;
		}
		
		Integer rid = (Integer) irrView.getTag();
		int examin = irrView.getId();
		Intent intent= new Intent(PetCheckRecordActivity.this, PetOrganActivity.class);
		if(-1 != rid  && -1 != examin){
			intent.putExtra(EXAMINID, examin);
			intent.putExtra(RAGINID, rid);
			this.startActivity(intent);
		}
	}

}
