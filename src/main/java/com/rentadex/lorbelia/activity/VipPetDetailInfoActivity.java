/*
 * Runs the screen that adds or edits one pet profile. The pet arrives in the launching intent as a
 * PetInfo, or by id through UserEngine, and refreshUI copies it into the views. Edits come from
 * radio groups, pickers and child activities, whose results return through onActivityResult.
 * hasChanges compares the form with the copy cached in AccountManager and writes changed values
 * into petBuilder. isNeedUpdate uses it to enable saving, and saveProfile uses it before sending
 * the update or first uploading a newly chosen head photo. PetInfoCbk receives every engine
 * response; it is registered in onCreate and removed in onDestroy.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.app.ImageUploadRequest;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.VolleyQueues;
import com.rentadex.lorbelia.data.PhotoItem;
import com.rentadex.lorbelia.image.ImageUrlHelper;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.DialogUtil;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtil2;
import com.rentadex.lorbelia.utils.MaxLengthFilter;
import com.rentadex.lorbelia.utils.PhotoUtil;
import com.rentadex.lorbelia.utils.StringUtil;
import com.rentadex.lorbelia.utils.UrlUtil;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.BirthPickerDialog;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.SvgImageView;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.CommonDataProto.PetFoodType;
import com.lorbelia.protocol.CommonDataProto.PetInfo;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.AppError;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;
import com.lorbelia.protocol.InterfaceProto.UpdatePetInfoRsp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑宠物界面
 */
public class VipPetDetailInfoActivity extends TitleBarActivity implements
		View.OnClickListener {
	public static final String TAG = "VipPetDetailInfo";

	/**
	 * Extra key holding the serialized PetInfo that onCreate reads when the activity is not
	 * started by a VIEW link.
	 */
	public static final String KEY_PERINFO = "petInfo";
	public static final String KEY_UPDATE = "key_update";
	public static final String KEY_PETID = "petId";
	public static final String KEY_USERID = "userId";
	/**
	 * The yes/no and gender codes are 1 and 2, so code minus one is the child index of the
	 * matching RadioButton in its group; 0 means no choice and checks nothing.
	 */
	public static final int SELL_YES = 1;
	public static final int SELL_NO = 2;
	public static final int JIAOPEI_YES = 1;
	public static final int JIAOPEI_NO = 2;
	public static final int JUEYU_YES = 1;
	public static final int JUEYU_NO = 2;
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;
	int pendingCount;
	int searchIndex;
	int searchLevel;
	// 是否为添加新宠物
	public boolean isAdd;

	/**
	 * Request codes for JumpUtil.startEditForResult; onActivityResult matches them to put the
	 * returned "key_result" string into the right text view.
	 */
	public static final int REQUEST_NAME_CODE = 1005;
	public static final int REQUEST_WEIGHT_CODE = 1006;
	public static final int REQUEST_JIANGAO_CODE = 1007;
	public static final int REQUEST_JIANKUAN_CODE = 1008;
	public static final int REQUEST_BODYLENGTH_CODE = 1009;
	/**
	 * Id as text, taken from a VIEW link's petId query parameter or from the passed PetInfo.
	 * saveProfile parses it only when petId is 0, and it falls back to "0" if reading the intent
	 * throws.
	 */
	protected String petIdText = "0";
	protected String userId = "0";
	/**
	 * Engine that sends the get, update and delete requests; its results reach petInfoCallback.
	 */
	protected UserEngine petManager;
	protected UserCallback petInfoCallback;

	/**
	 * Pet shown by refreshUI, and the one the lost-tag and food rows consult; it stays null when
	 * only an id was given.
	 */
	protected CommonDataProto.PetInfo petInfo;
	protected PetInfo.Builder originalBuilder;
	/**
	 * Outgoing message, built empty in onCreate and filled by hasChanges, onActivityResult and
	 * saveProfile; fields never set stay unset in the built PetInfo.
	 */
	protected PetInfo.Builder petBuilder;

	/**
	 * Local file of a newly chosen head photo, set by handleIntent. While it is non-empty and
	 * photoUploaded is false, saveProfile queues the upload instead of the update.
	 */
	protected String photoPath;
	protected boolean photoUploaded;
	/**
	 * Square size in pixels at which handleIntent loads the chosen photo's thumbnail.
	 */
	protected int imageSize;
	private int imageWidth;
	private int imageHeight;
	protected Drawable headDrawable;
	protected BirthPickerDialog yearDialog;
	protected ActionSheet photoDialog;

	// 宠物种类
	protected int petType;
	// 品种Id
	protected int breedId;
	/**
	 * Parallel arrays: refreshUI finds the pet's breedId in breedIds and shows the name at the
	 * same index.
	 */
	protected String[] breedNames;
	protected int[] breedIds;
	/**
	 * Passed on to JumpUtil.startPhotoClip when a picked image returns with request code 1002.
	 */
	protected String extraValue;
	// 显示的昵称
	private TextView nickText;
	// 选择的性别
	int sex = GENDER_FEMALE;
	// 是否绝育
	int sterile = 0;
	// 是否交配
	int breeding = 0;
	// 是否出售
	int forSale = 0;
	private RadioGroup sexGroup;
	private RelativeLayout yearLayout;
	TextView yearText;
	private RelativeLayout kindLayout;
	private TextView kindText;
	private RelativeLayout colorLayout;
	private TextView colorText;
	private TextView weightText;
	private TextView shoulderHeightText;
	private TextView shoulderWidthText;
	private TextView bodyLengthText;
	private RadioGroup sterileGroup;
	private RadioGroup breedGroup;
	private RadioGroup saleGroup;
	// 可选项头部
	private LinearLayout optionalLayout;

	private RelativeLayout photoLayout;
	private SvgImageView headImage;
	// 昵称布局
	private RelativeLayout nickLayout;
	// 重量布局
	private RelativeLayout weightLayout;
	// 肩高布局
	private RelativeLayout shoulderHeightLayout;
	// 身长布局
	private RelativeLayout bodyLengthLayout;
	// 肩宽布局
	private RelativeLayout shoulderWidthLayout;
	private RelativeLayout checkLayout;
	private RelativeLayout reportLine;
	// 颜色Id
	protected int colorId;
	// 偏好食物Id
	protected String foodIds;
	private RelativeLayout foodKindLayout;
	// 显示偏好食物的文本
	private TextView foodKindText;
	private EditText remarkEdit;
	// 偏好食物摘要
	private String foodSummary;
	// 备注字数
	TextView remarkNumberText;
	private Button deleteButton;

	private RelativeLayout lostTagLayout;

	private long petId;

	/**
	 * Made visible once the form can be used: in add mode, after refreshUI, or after a failed
	 * fetch.
	 */
	CustomScrollView scrollView;

	protected ImageUploadRequest uploadRequest;

	// 最大文本长度
	private int maxWidth = 400;

	// 当前提交状态
	boolean submitting = false;

	/**
	 * Sets up views before listeners and turns saving off. It then reads the pet from one of three
	 * sources: a VIEW link's petId, a serialized PetInfo shown at once, or a non-zero "pet_id"
	 * extra that is fetched from the server.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vip_pet);

		setupTitle(true, R.string.vip_pet_info);
		setupLeft(false, true, 0);
		setupRight(true, false, R.string.pet_profile_save);

		imageSize = getResources().getDimensionPixelSize(
				R.dimen.common_card_image_height);
		headDrawable = getResources().getDrawable(R.drawable.ic_pet_default);

		// Registered before any request below is sent, so every response reaches PetInfoCbk.
		petInfoCallback = new PetInfoCbk();
		petManager = new UserEngine();
		petManager.addCallback(petInfoCallback);

		petBuilder = PetInfo.newBuilder();

		bindViews();
		bindListeners();

		// Loads display data asynchronously; the result goes to VipPetDisplayCallback.
		setupDisplay();
		// 禁用保存按钮
		setRightButtonEnable(false);

		// Picks up a head photo path if the activity was started with one.
		handleIntent(getIntent());
		// Any exception from either branch is caught and leaves petIdText at "0", the value
		// saveProfile parses when no pet_id extra is present.
		try {
			String action = getIntent().getAction();
			if (Intent.ACTION_VIEW.equalsIgnoreCase(action)) {
				Uri uri = getIntent().getData();
				petIdText = uri.getQueryParameter("petId");
			} else {
				petInfo = (CommonDataProto.PetInfo) getIntent()
						.getSerializableExtra(KEY_PERINFO);
				userId = getIntent().getStringExtra(KEY_USERID);
				originalBuilder = petInfo.toBuilder();
				petIdText = petInfo.getPetId() + "";
				if (petInfo == null) {
					petManager.sendGetPetByIdRequest(Long.valueOf(petIdText));
				} else {
					refreshUI();
				}
			}
		} catch (Exception e) {
			petIdText = "0";
		}
		isAdd = getIntent().getBooleanExtra("is_add", false);
		// 根据宠物ID请求宠物信息
		petId = getIntent().getLongExtra("pet_id", 0L);
		userId = getIntent().getStringExtra("user_id");
		// A non-zero id turns saving on and fetches the pet; onGetPetByIdSuccess parses the reply
		// through VipPetInfoParseCallback.
		if (petId != 0L) {
			// 设置按钮可点击
			setRightButtonEnable(true);
			// 请求宠物信息
			petManager.sendGetPetByIdRequest(petId);
		}
		// 添加界面则显示滚动视图
		if (isAdd) {
			scrollView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Removes the callback added in onCreate so the engine no longer calls into this finished
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		petManager.removeCallback(petInfoCallback);
	}

	protected void setupDisplay() {
		DisplayUtils.loadAsync(this, new VipPetDisplayCallback(this));
	}

	/**
	 * Looks up every view, then defaults the form to female by checking child index 1.
	 * updateSaveButton reads the nick, year and kind texts, so it must follow their lookups;
	 * setupScrollImage needs scrollView, which is bound above it.
	 */
	private void bindViews() {
		photoLayout = (RelativeLayout) findViewById(R.id.pet_photo_layout);
		headImage = (SvgImageView) findViewById(R.id.profile_pet_photo);
		nickText = (TextView) findViewById(R.id.profile_pet_nick);
		sexGroup = (RadioGroup) findViewById(R.id.pet_sex_rg);
		yearLayout = (RelativeLayout) findViewById(R.id.pet_year_layout);
		yearText = (TextView) findViewById(R.id.profile_pet_years);
		kindLayout = (RelativeLayout) findViewById(R.id.pet_kind_layout);
		kindText = (TextView) findViewById(R.id.pet_kind_value);
		colorLayout = (RelativeLayout) findViewById(R.id.pet_clolr_layout);
		colorText = (TextView) findViewById(R.id.item_pet_color_value);
		weightText = (TextView) findViewById(R.id.profile_pet_weight);
		shoulderHeightText = (TextView) findViewById(R.id.profile_pet_shoulder_height);
		shoulderWidthText = (TextView) findViewById(R.id.profile_pet_shoulder_width);
		bodyLengthText = (TextView) findViewById(R.id.profile_pet_body_leng);
		sterileGroup = (RadioGroup) findViewById(R.id.pet_jueyu_rg);
		breedGroup = (RadioGroup) findViewById(R.id.pet_jiaopei_rg);
		saleGroup = (RadioGroup) findViewById(R.id.pet_jiaoyi_rg);
		foodKindLayout = (RelativeLayout) findViewById(R.id.pet_food_kind_layout);
		foodKindText = (TextView) findViewById(R.id.pet_food_kind_value);
		remarkEdit = (EditText) findViewById(R.id.more_hobby_et);
		deleteButton = (Button) findViewById(R.id.vip_pet_delete);
		remarkNumberText = (TextView) findViewById(R.id.remark_number);
		lostTagLayout = (RelativeLayout) findViewById(R.id.lost_tag_layout);
		optionalLayout = (LinearLayout) findViewById(R.id.vip_pet_optional_layout);
		scrollView = (CustomScrollView) findViewById(R.id.pet_detail_scollview);
		// 默认选择雌性
		sex = GENDER_FEMALE;
		((RadioButton) sexGroup.getChildAt(sex - 1)).setChecked(true);
		// 保存按钮
		updateSaveButton();
		nickLayout = (RelativeLayout) findViewById(R.id.profile_pet_nick_layout);
		weightLayout = (RelativeLayout) findViewById(R.id.profile_pet_weight_layout);
		shoulderHeightLayout = (RelativeLayout) findViewById(R.id.pet_shoulder_height_layout);
		bodyLengthLayout = (RelativeLayout) findViewById(R.id.pet_body_leng_layout);
		shoulderWidthLayout = (RelativeLayout) findViewById(R.id.pet_shoulder_width_layout);
		checkLayout = (RelativeLayout) findViewById(R.id.pet_check_layout);
		reportLine = (RelativeLayout) findViewById(R.id.report_line);

		setupScrollImage();

	}

	/**
	 * Runs on every resume, including after onActivityResult, so a kind picked in PetKindActivity
	 * (which sets petType) immediately shows or hides the optional section.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (1 == petType
				|| (null != petInfo && petInfo.getPetType() == 1)) {
			optionalLayout.setVisibility(View.VISIBLE);
			checkLayout.setVisibility(View.VISIBLE);
			reportLine.setVisibility(View.VISIBLE);
		} else {
			optionalLayout.setVisibility(View.GONE);
			checkLayout.setVisibility(View.GONE);
			reportLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Every tappable row goes to onClick; each radio group has its own change listener that
	 * updates the matching field.
	 */
	private void bindListeners() {
		deleteButton.setOnClickListener(this);

		photoLayout.setOnClickListener(this);
		yearLayout.setOnClickListener(this);
		kindLayout.setOnClickListener(this);
		colorLayout.setOnClickListener(this);
		foodKindLayout.setOnClickListener(this);
		lostTagLayout.setOnClickListener(this);

		nickLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		shoulderHeightLayout.setOnClickListener(this);
		bodyLengthLayout.setOnClickListener(this);
		shoulderWidthLayout.setOnClickListener(this);
		checkLayout.setOnClickListener(this);

		remarkEdit.addTextChangedListener(new VipPetRemarkWatcher(this));
		// 限制备注文本长度
		InputFilter[] filters = { new MaxLengthFilter(remarkEdit, maxWidth) };
		remarkEdit.setFilters(filters);
		remarkEdit.setOnTouchListener(new VipPetRemarkTouchListener(this));
		sexGroup.setOnCheckedChangeListener(new VipPetSexCheckedListener(this));
		sterileGroup.setOnCheckedChangeListener(new VipPetSterileCheckedListener(this));
		breedGroup.setOnCheckedChangeListener(new VipPetBreedCheckedListener(this));
		saleGroup.setOnCheckedChangeListener(new VipPetSaleCheckedListener(this));
	}

	/**
	 * Half of the width left over from maxWidth, rounded up. Example: a width of 100 gives
	 * ceil(300 / 2.0) = 150; a width of 401 gives ceil(-0.5), which casts to 0; a width of 405
	 * gives -2.
	 */
	protected int calcPadding(String s) {
		// 文本宽度
		int textWidth = StringUtil.getLength(s);
		return (int) Math.ceil((maxWidth - textWidth) / 2.0F);
	}

	/**
	 * Handles the engine's update, fetch and delete results on behalf of the activity.
	 */
	protected class PetInfoCbk extends UserCallback.UserCallbackAdapter {

		final VipPetDetailInfoActivity activity = VipPetDetailInfoActivity.this;

		/**
		 * Dismisses the progress dialog shown by saveProfile. On a success code it parses
		 * UpdatePetInfoRsp, stores the returned pet in AccountManager, shows a success toast and
		 * finishes. If parsing fails, the error is only logged and the screen stays open.
		 */
		@Override
		public void onUpdatePetInfoSuccess(ResponseItem item) {
			getProgressDlg().dismiss();
			AppError appErr = item.getErr();
			if (appErr.getErrorCode() == APP_ERROR_CODE.AEC_SUCCESS) {
				UpdatePetInfoRsp rsp = null;
				try {
					rsp = UpdatePetInfoRsp.parseFrom(item.getBinBody());
				} catch (InvalidProtocolBufferException e) {
					LogUtil2.error(TAG, "parse data ex on update pet info.", e);
				}
				PetInfo petInfo = null;
				if (rsp != null) {
					petInfo = rsp.getPet();
				}

				if (petInfo != null) {
					// 保存到全局变量
					AccountManager.getInstance().updatePet(petInfo);
					ToastUtil.makeTypedText(VipPetDetailInfoActivity.this,
							2,
							getString(R.string.vip_info_save_success), Toast.LENGTH_SHORT).show();
					finish();
				}

			} else {
				// Clears submitting so the user can try again after a server-side refusal.
				submitting = false;
				String errMsg = ErrorMessages
						.getServiceErrorMessage(VipPetDetailInfoActivity.this, appErr
								.getErrorCode().getNumber(), appErr.getMsg());
				ToastUtil.makeText(VipPetDetailInfoActivity.this,
						errMsg, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Network failure: clears submitting and shows a message built from the error code.
		 */
		@Override
		public void onUpdatePetInfoFail(int errorCode) {
			submitting = false;
			getProgressDlg().dismiss();
			String errMsg = ErrorMessages.getNetworkErrorMessage(VipPetDetailInfoActivity.this,
					errorCode);
			ToastUtil.makeText(VipPetDetailInfoActivity.this,
					errMsg, Toast.LENGTH_SHORT).show();
		}

		/**
		 * Parsing and applying the fetched pet is left to ResponseHandler with
		 * VipPetInfoParseCallback.
		 */
		@Override
		public void onGetPetByIdSuccess(ResponseItem item) {
			super.onGetPetByIdSuccess(item);
			ResponseHandler parser = new ResponseHandler(
					new VipPetInfoParseCallback(this));
			parser.handleResponseItem(item);

		}

		/**
		 * Shows the form even when the fetch fails, so it is not left hidden.
		 */
		@Override
		public void onGetPetByIdFail(int errorCode) {
			super.onGetPetByIdFail(errorCode);
			String errMsg = ErrorMessages.getNetworkErrorMessage(VipPetDetailInfoActivity.this,
					errorCode);
			ToastUtil.makeText(VipPetDetailInfoActivity.this,
					errMsg, Toast.LENGTH_SHORT).show();
			scrollView.setVisibility(View.VISIBLE);

		}

		/**
		 * The delete reply is handled in the same way by VipPetDeleteParseCallback.
		 */
		@Override
		public void onDelPetSuccess(ResponseItem item) {
			super.onDelPetSuccess(item);

			ResponseHandler parser = new ResponseHandler(
					new VipPetDeleteParseCallback(this));
			parser.handleResponseItem(item);
		}

		@Override
		public void onDelPetFail(int errorCode) {
			super.onDelPetFail(errorCode);
			String errMsg = ErrorMessages.getNetworkErrorMessage(VipPetDetailInfoActivity.this,
					errorCode);
			ToastUtil
					.makeText(VipPetDetailInfoActivity.this, errMsg,
							Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Gives CustomScrollView a full-width ImageView 100 pixels tall.
	 */
	protected void setupScrollImage() {
		ImageView img = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
		img.setLayoutParams(params);
		scrollView.setImageView(img);
	}

	/**
	 * Copies petInfo, which must be non-null, into every view and field, then shows the form.
	 */
	public void refreshUI() {
		// Kind, breed and the yes/no values first: the sex and yes/no groups set below already
		// compare them.
		petType = petInfo.getPetType();
		breedId = petInfo.getBreedId();
		sterile = petInfo.getSterile();
		breeding = petInfo.getIsbreed();
		forSale = petInfo.getSale();
		// 头像
		if (TextUtils.isEmpty(petInfo.getHeadImg().getThumbImgurl())) {
			headImage.setImageResource(R.drawable.ic_pet_default);
		} else {
			String headUrl = ImageUrlHelper.toFullUrl(petInfo.getHeadImg()
					.getThumbImgurl());

			imageWidth = getResources().getDimensionPixelSize(
					R.dimen.new_user_pet_width);
			imageHeight = getResources().getDimensionPixelSize(
					R.dimen.new_user_pet_height);
			headDrawable = URLDrawable.getDrawable(headUrl,
					imageWidth, imageHeight,
					DisplayUtils.getDefaultDrawable(this),
					DisplayUtils.getDefaultDrawable(this));
			headImage.setImageDrawable(headDrawable);
			setRightButtonEnable(true);
		}
		// 昵称
		nickText.setText(petInfo.getNickName());
		// A missing or 0 sex becomes female, so sex - 1 is a valid child index for the two
		// buttons.
		if (petInfo.hasSex() && petInfo.getSex() != 0) {
			sex = petInfo.getSex();
		} else {
			sex = GENDER_FEMALE;
		}
		// 性别
		((RadioButton) sexGroup.getChildAt(sex - 1)).setChecked(true);
		// 生日
		if (petInfo.hasBirth() && !TextUtils.isEmpty(petInfo.getBirth())) {
			String birth = petInfo.getBirth();
			yearText.setText(birth);
		}
		// Linear search; the first id that matches wins, and an unknown id leaves kindText
		// unchanged.
		if (petInfo.hasBreedId()) {
			for (int i = 0; i < breedIds.length; i++) {
				if (breedIds[i] == petInfo.getBreedId()) {
					kindText.setText(breedNames[i]);
					break;
				}
			}
		}

		if (petInfo.hasPetType()) {
			if (1 == petInfo.getPetType()) {
				optionalLayout.setVisibility(View.VISIBLE);
				checkLayout.setVisibility(View.VISIBLE);
				reportLine.setVisibility(View.VISIBLE);
			} else {
				optionalLayout.setVisibility(View.GONE);
				checkLayout.setVisibility(View.GONE);
				reportLine.setVisibility(View.GONE);
			}
		}

		// 获取到颜色数组
		if (petInfo.hasColor()) {
			String[] colorNames = getResources()
					.getStringArray(R.array.pet_color);
			int[] colorIds = getResources().getIntArray(R.array.pet_color_id);
			for (int i = 0; i < colorNames.length; i++) {
				if (colorIds[i] == petInfo.getColor()) {
					colorText.setText(colorNames[i]);
					break;
				}
			}
		}
		// 重量
		if (petInfo.hasPetWeightNew() && petInfo.getPetWeightNew() != 0) {
			weightText.setText(petInfo.getPetWeightNew() + "");
		}
		if (petInfo.hasHeight()) {
			shoulderHeightText.setText(petInfo.getHeight() + "");
		}

		if (petInfo.hasBreadth()) {
			shoulderWidthText.setText(petInfo.getBreadth() + "");
		}
		if (petInfo.hasBodylength()) {
			bodyLengthText.setText(petInfo.getBodylength() + "");
		}

		// 0 means unanswered, so no button is checked and the field keeps 0.
		if (petInfo.hasSterile()) {
			sterile = petInfo.getSterile();
			if (sterile != 0) {
				((RadioButton) sterileGroup.getChildAt(sterile - 1))
						.setChecked(true);
			}
		}
		if (petInfo.hasIsbreed()) {
			breeding = petInfo.getIsbreed();
			if (breeding != 0) {
				((RadioButton) breedGroup.getChildAt(breeding - 1))
						.setChecked(true);
			}
		}
		if (petInfo.hasSale()) {
			forSale = petInfo.getSale();
			if (forSale != 0) {
				((RadioButton) saleGroup.getChildAt(forSale - 1))
						.setChecked(true);
			}
		}
		// Builds a summary of at most three food names by stripping the brackets from
		// List.toString. Example: Dry, Wet, Raw, Treat gives "Dry, Wet, Raw..."; Dry, Wet gives
		// "Dry, Wet". Any bracket inside a name is removed as well.
		if (petInfo.hasFeed()) {
			List<PetFoodType> list2 = petInfo.getBreedListList();
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < list2.size(); i++) {
				l.add(list2.get(i).getFoodType());
			}
			foodSummary = "";
			if (l.size() > 3) {
				List<String> llist = new ArrayList<String>();
				llist.add(l.get(0));
				llist.add(l.get(1));
				llist.add(l.get(2));
				foodSummary = llist.toString();
				foodSummary = foodSummary.replace("[", "");
				foodSummary = foodSummary.replace("]", "");
				foodSummary += "...";

			} else {
				foodSummary = l.toString();

				foodSummary = foodSummary.replace("[", "");
				foodSummary = foodSummary.replace("]", "");
			}
			foodKindText.setText(foodSummary);
		}
		if (petInfo.hasRemark()) {
			remarkEdit.setText(petInfo.getRemark());
		}
		// In edit mode the delete button appears and saving stays off until isNeedUpdate sees a
		// change.
		if (isAdd) {
			deleteButton.setVisibility(View.GONE);

		} else {

			setRightButtonEnable(false);
			deleteButton.setVisibility(View.VISIBLE);
		}
		scrollView.setVisibility(View.VISIBLE);

	}

	/**
	 * A new intent that reaches this existing instance, such as one carrying a photo path, is
	 * handled as in onCreate.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		handleIntent(intent);
	}

	/**
	 * Stores the photo path, marks it not yet uploaded and previews its thumbnail with the current
	 * head drawable as placeholder. isNeedUpdate then enables saving in edit mode, because
	 * hasChanges counts any non-empty photoPath as a change.
	 */
	protected void handleIntent(Intent intent) {
		// 获取头像的单张图片地址
		String photoFile = intent
				.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
		if (!TextUtils.isEmpty(photoFile)) {
			photoPath = photoFile;
			photoUploaded = false;

			PhotoItem shotPath = new PhotoItem();
			shotPath.path = photoFile;

			photoFile = PhotoUtil.getThumbUrl(shotPath, imageSize);

			URLDrawable image = URLDrawable.getDrawable(photoFile, imageSize, imageSize,
					headDrawable, headDrawable);
			headImage.setImageDrawable(image);
			// 检查之前是否有更改
			isNeedUpdate();
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();

		// The submitting flag blocks a second save while one is in flight. It is cleared by the
		// failure paths in PetInfoCbk and by a refused empty name, because success finishes the
		// activity.
		if (!submitting) {
			submitting = true;
			// 禁用保存按钮
			setRightButtonEnable(false);
			saveProfile();
		}
	}

	/**
	 * Each row opens its editor. Text fields use startEditForResult with the current text; kind,
	 * colour (choice kind 6) and food (choice kind 7) open activities whose results come back to
	 * onActivityResult under codes 1001, 10003 and 10004.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pet_photo_layout:
			getPhotoDialog().show();
			break;
		case R.id.profile_pet_nick_layout:
			JumpUtil.startEditForResult(this,
					REQUEST_NAME_CODE,
					nickText.getText().toString(),
					21);
			break;
		case R.id.pet_year_layout:
			getYearDialog().show();
			break;
		case R.id.pet_kind_layout:
			startActivityForResult(new Intent(this, PetKindActivity.class),
					1001);
			break;
		// 验毛单
		case R.id.pet_check_layout:
			// The pet id is added only when one was given through the "pet_id" extra.
			Intent intent = new Intent(this, CheckReportActivity.class);
			if (petId != 0L) {
				intent.putExtra("petId", petId);
			}
			startActivity(intent);
			break;
		// 寻物牌
		case R.id.lost_tag_layout:
			// With no loaded pet the tag scanner opens in mode 2. A cached pet with mpId 0 also
			// opens it. Otherwise the existing tag's scan history opens.
			if (null == petInfo) {
				JumpUtil.openScanner(this, 2);
			} else {
				PetInfo pet = AccountManager.getInstance().findPetByPetId(
						petInfo.getPetId());
				if (pet.getMpId() == 0) {
					JumpUtil.openScanner(this, 2);
				} else {
					JumpUtil.openLostTagScanHistory(this, pet);
				}
			}
			break;
		case R.id.pet_clolr_layout:
			Intent colorInt = new Intent(this, PetColorAndFoodActivity.class);
			colorInt.putExtra("key-choice-kind", 6);
			startActivityForResult(colorInt, 10003);
			break;
		case R.id.profile_pet_weight_layout:
			JumpUtil.startEditForResult(this, REQUEST_WEIGHT_CODE,
					weightText.getText().toString(), 22);
			break;
		case R.id.pet_shoulder_height_layout:
			JumpUtil.startEditForResult(this, REQUEST_JIANGAO_CODE,
					shoulderHeightText.getText().toString(), 23);
			break;
		case R.id.pet_shoulder_width_layout:
			JumpUtil.startEditForResult(this, REQUEST_JIANKUAN_CODE,
					shoulderWidthText.getText().toString(), 24);
			break;
		case R.id.pet_body_leng_layout:
			JumpUtil.startEditForResult(this, REQUEST_BODYLENGTH_CODE,
					bodyLengthText.getText().toString(), 25);
			break;
		case R.id.pet_food_kind_layout:
			// 跳转到选择偏好食物
			Intent foodInt = new Intent(this, PetColorAndFoodActivity.class);
			// Preselected foods are passed only when editing a loaded pet that has a feed value.
			if (!isAdd && petInfo != null && petInfo.hasFeed()) {
				String foodList = petInfo.getFeed();
				Log.d(TAG, foodList);

				foodInt.putExtra("key_food_list", foodList);
			}
			foodInt.putExtra("key-choice-kind", 7);
			startActivityForResult(foodInt, 10004);
			break;
		case R.id.vip_pet_delete:

			// Deletion waits for the confirm dialog; the confirm listener handles the request.
			DialogUtil.createConfirmDialog(this,
					getString(R.string.delete_pet),
					getString(R.string.delete_pet_title),
					R.string.cancel, R.string.delete_ok,

					new VipPetDeleteCancelListener(this),
					new VipPetDeleteConfirmListener(this)).show();
			break;

		}
	}

	/**
	 * Created on first use and reused after that: album, camera and cancel buttons, with choices
	 * going to VipPetPhotoSheetListener.
	 */
	protected ActionSheet getPhotoDialog() {
		if (photoDialog == null) {
			photoDialog = ActionSheet.create(this);
			photoDialog.addButton(R.string.select_photo_from_album);
			photoDialog.addButton(R.string.select_photo_from_camera);
			photoDialog.addCancelButton(R.string.select_photo_cancel);
			photoDialog.setOnButtonClickListener(new VipPetPhotoSheetListener(this));
		}
		return photoDialog;
	}

	/**
	 * Created on first use and reused; it closes itself after a choice, which goes to
	 * VipPetBirthdayListener.
	 */
	protected BirthPickerDialog getYearDialog() {
		if (yearDialog == null) {
			yearDialog = BirthPickerDialog.create(this);
			yearDialog.setAutoDismiss(true);
			yearDialog.setOnChooseTimeListener(new VipPetBirthdayListener(this));
		}
		return yearDialog;
	}

	/**
	 * Queues a multipart upload of photoPath only if the file exists; nothing is queued otherwise.
	 * Progress, success and error go to the three listeners.
	 */
	protected void uploadPhoto() {
		File photoFile = new File(photoPath);
		if (photoFile.exists()) {
			uploadRequest = new ImageUploadRequest(UrlUtil.getUploadUrl(2),
					new VipPetUploadSuccessListener(this), new VipPetUploadErrorListener(this));
			uploadRequest.addFile(photoFile.getName(), photoPath);
			uploadRequest.setProgressListener(new VipPetUploadProgressListener(this));
			VolleyQueues.getUploadQueue().add(uploadRequest);
		}
	}

	protected void updateSaveButton() {
		if (isFormValid()) {

			setRightButtonEnable(true);
		} else {
			setRightButtonEnable(false);
		}
	}

	/**
	 * Requires nickname, birthday, kind and one of the two sex buttons. &= does not short-circuit,
	 * so every check runs.
	 */
	protected boolean isFormValid() {
		boolean valid = true;
		valid &= !TextUtils.isEmpty(nickText.getText().toString());
		valid &= !TextUtils.isEmpty(yearText.getText().toString());
		valid &= ((RadioButton) sexGroup.getChildAt(0)).isChecked()
				|| ((RadioButton) sexGroup.getChildAt(1)).isChecked();
		valid &= !TextUtils.isEmpty(kindText.getText().toString());
		return valid;
	}

	/**
	 * hasChanges runs first and fills petBuilder. If nothing changed and this is not a new pet,
	 * the screen simply finishes without a request.
	 */
	protected void saveProfile() {
		// 如果是添加新宠物或有更改需要保存 (hasChanges first: it also writes a new pet's neutered, breeding and sale)
		if (hasChanges() || isAdd) {

			// Uses the "pet_id" extra when present. Otherwise petIdText is parsed as an int and
			// widened, so "12" gives 12L; a parse failure leaves the id unset.
			if (petId != 0L) {
				petBuilder.setPetId(petId);

			} else {

				try {
					petBuilder.setPetId((long) Integer
							.parseInt(petIdText));
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (sex != 0) {
				petBuilder.setSex(sex);
			}

			// 昵称不为空
			String nickName = nickText.getText().toString();
			if (!TextUtils.isEmpty(nickName)) {
				petBuilder.setNickName(nickName);

			} else {
				// The empty-name refusal resets submitting so another tap on save is accepted.
				ToastUtil.makeText(this,
						"请填写姓名", Toast.LENGTH_SHORT).show();
				submitting = false;
				return;
			}
			// Empty numeric fields are sent as 0. Text that fails to parse keeps whatever value
			// hasChanges wrote before.
			String str = weightText.getText().toString();
			if (!TextUtils.isEmpty(str)) {

				try {
					petBuilder.setPetWeightNew(Float.parseFloat(str));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				petBuilder.setPetWeight(0);
			}
			str = shoulderWidthText.getText().toString();
			if (!TextUtils.isEmpty(str)) {
				try {
					petBuilder.setBreadth(Integer.parseInt(str));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				petBuilder.setBreadth(0);
			}
			str = shoulderHeightText.getText().toString();
			if (!TextUtils.isEmpty(str)) {
				try {
					petBuilder.setHeight(Integer.parseInt(str));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				petBuilder.setHeight(0);
			}

			str = bodyLengthText.getText().toString();
			if (!TextUtils.isEmpty(str)) {
				try {
					petBuilder.setBodylength(Integer.parseInt(str));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				petBuilder.setBodylength(0);

			}

			// 备注内容添加
			String strRe = remarkEdit.getText().toString();

			// The remark is always set, even when empty, because hasChanges only flags it.
			petBuilder.setRemark(strRe);

			// 是否有上传头像
			if (!TextUtils.isEmpty(photoPath) && !photoUploaded) {
				uploadPhoto();
				getProgressDlg().setMessageRes(R.string.saving_photo);
			} else {
				petManager.sendUpdatePetInfoRequest(petBuilder.build());
				getProgressDlg().setMessageRes(
						R.string.saving_pet_profile);
			}

			// Shown for both branches; PetInfoCbk dismisses it when the update replies.
			getProgressDlg().show();

		} else {
			finish();
		}
	}

	/**
	 * 检查是否有更改
	 */
	public void isNeedUpdate() {
		// Only in edit mode; in add mode the button follows updateSaveButton's required-field
		// check.
		if (!isAdd) {
			if (hasChanges()) {
				setRightButtonEnable(true);
			} else {
				setRightButtonEnable(false);
			}
		}
	}

	/**
	 * 检查是否有更改,并把更改写入petBuilder
	 */
	protected boolean hasChanges() {
		// Compares the form against the copy of this pet cached in AccountManager under petId, or
		// against an empty PetInfo if none is cached, so on a new pet any non-default value counts
		// as a change. It also writes sex, type, breed, weight, sizes, sterile, breeding and sale
		// into petBuilder. Remark, food, colour and birthday only raise the flag, because their
		// builder values are set elsewhere.
		boolean changed = false;
		// Looked up by the petId field, which stays 0 unless the "pet_id" extra was given.
		CommonDataProto.PetInfo serverPetInfo = AccountManager
				.getInstance().findPetByPetId(petId);

		if (null == serverPetInfo) {
			serverPetInfo = CommonDataProto.PetInfo.getDefaultInstance();
		}

		// 昵称
		String str1 = serverPetInfo.getNickName();
		String str2 = nickText.getText().toString();
		if (!str2.equals(str1)) {
			petBuilder.setNickName(str2);
			changed = true;
		}

		// 传了新图片
		if (!TextUtils.isEmpty(photoPath)) {
			changed = true;
		}

		// 性别有更改
		if (serverPetInfo.getSex() != sex) {
			petBuilder.setSex(sex);
			changed = true;
		}

		if (serverPetInfo.getPetType() != petType) {
			petBuilder.setPetType(petType);
			changed = true;
		}
		// 品种
		if ((breedId != 0) && (serverPetInfo.getBreedId() != breedId)) {
			petBuilder.setBreedId(breedId);
			changed = true;
		}

		// 宠物重量
		str1 = weightText.getText().toString();
		// Exact float comparison: "3.50" equals a stored 3.5 and is not a change. Empty text is
		// skipped, and text that fails to parse is caught without flagging a change.
		if (!TextUtils.isEmpty(str1)) {
			try {
				if (serverPetInfo.getPetWeightNew() != Float.parseFloat(str1)) {
					petBuilder.setPetWeightNew(Float.parseFloat(str1));
					changed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 肩高
		str1 = shoulderHeightText.getText().toString();
		if (!TextUtils.isEmpty(str1)) {
			try {
				if (!(serverPetInfo.getHeight() == Integer.parseInt(str1))) {
					petBuilder.setHeight(Integer.parseInt(str1));
					changed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 肩宽
		str1 = shoulderWidthText.getText().toString();
		if (!TextUtils.isEmpty(str1)) {
			try {
				if (!(serverPetInfo.getBreadth() == Integer.parseInt(str1))) {
					petBuilder.setBreadth(Integer.parseInt(str1));
					changed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 身长
		str1 = bodyLengthText.getText().toString();
		if (!TextUtils.isEmpty(str1)) {
			try {
				if (!(serverPetInfo.getBodylength() == Integer
						.parseInt(str1))) {
					petBuilder.setBodylength(Integer.parseInt(str1));
					changed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 是否绝育
		if (serverPetInfo.getSterile() != sterile) {
			petBuilder.setSterile(sterile);
			changed = true;
		}
		// 是否交配
		if (serverPetInfo.getIsbreed() != breeding) {
			petBuilder.setIsbreed(breeding);
			changed = true;
		}
		// 是否出售
		if (serverPetInfo.getSale() != forSale) {
			petBuilder.setSale(forSale);
			changed = true;
		}
		// 备注
		String strRe = remarkEdit.getText().toString();
		// The remark compares the full text, so adding or removing a trailing space counts as a
		// change.
		if (!serverPetInfo.getRemark()
				.equals(remarkEdit.getText().toString())) {
			changed = true;
		}
		// 偏好食物
		if (!TextUtils.isEmpty(foodIds)
				&& !serverPetInfo.getFeed().equals(foodIds)) {
			changed = true;
		}

		// 颜色
		if (serverPetInfo.getColor() != colorId) {
			changed = true;
		}

		if (!serverPetInfo.getBirth().equals(yearText.getText().toString())) {
			changed = true;
		}
		// 是否修改过
		return changed;
	}

	/**
	 * Acts only on RESULT_OK and routes by request code. Each branch puts the result into its
	 * view, and sometimes into petBuilder, and isNeedUpdate runs at the end. Kind and name results
	 * also call updateSaveButton because both are required fields.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1001) {
				String petKind = data.getStringExtra("key-name");
				breedId = data.getIntExtra("key-id", 0);
				petType = data.getIntExtra("key-pet-kind", 0);
				kindText.setText(petKind);
				// 设置数据
				petBuilder.setPetType(petType);
				petBuilder.setBreedId(breedId);
				updateSaveButton();
				isNeedUpdate();
			} else if (requestCode == 1002) {
				// A picked image (code 1002) goes on to cropping, with this class named as the
				// target and extraValue passed along.
				JumpUtil.startPhotoClip(this, 0,
						VipPetDetailInfoActivity.class.getName(), extraValue);
			} else if (requestCode == 10003) {
				String color = data.getStringExtra("key-name");
				colorId = data.getIntExtra("key-id", 0);
				colorText.setText(color);
				petBuilder.setColor(colorId);
				isNeedUpdate();
			} else if (requestCode == 10004) {
				String foodKind = data.getStringExtra("key-name");
				foodIds = data.getStringExtra("key_ids");
				foodKindText.setText(foodKind);
				// Surrounding whitespace is trimmed before the ids go into petBuilder and later
				// into hasChanges' comparison.
				foodIds = foodIds.trim().toString();
				petBuilder.setFeed(foodIds);
				isNeedUpdate();
			} else if (requestCode == REQUEST_NAME_CODE) {
				String name = data.getStringExtra("key_result");
				nickText.setText(name);
				updateSaveButton();

			} else if (requestCode == REQUEST_WEIGHT_CODE) {
				String weight = data.getStringExtra("key_result");
				weightText.setText(weight);
			} else if (requestCode == REQUEST_JIANGAO_CODE) {
				String gao = data.getStringExtra("key_result");
				shoulderHeightText.setText(gao);

			} else if (requestCode == REQUEST_JIANKUAN_CODE) {
				String jian = data.getStringExtra("key_result");
				shoulderWidthText.setText(jian);
			} else if (requestCode == REQUEST_BODYLENGTH_CODE) {
				String length = data.getStringExtra("key_result");
				bodyLengthText.setText(length);
			}
			isNeedUpdate();

		}
	}

}
