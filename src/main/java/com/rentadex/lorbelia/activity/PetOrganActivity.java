/*
 * Shows one examined body region of a pet (its problem text, suggestion and report time) above a
 * list of that region's examination records. onCreate registers a PetPartProblemCallback on a new
 * CheckReportManager, builds the views, then calls loadData. loadData renders any response stored
 * in LocalDataStore under the command name, then requests fresh data when both intent extras are
 * present. A network result is handed to CheckReportParser with a PetPartSuccessCallback; a
 * failure shows the empty view and a toast. The listener is removed again in onDestroy.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.CheckReportManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.CheckReportService;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.data.LocalDataStore;
import com.rentadex.lorbelia.utils.TimeFormatter;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.List;

public class PetOrganActivity extends TitleBarActivity implements
		android.view.View.OnClickListener {

	private CustomScrollView scrollView;
	LinearLayout rootLayout;
	CommonListEmptyView emptyView;
	private LayoutInflater inflater;
	private RelativeLayout checkStatusLayout;
	/**
	 * Kept in a field so onDestroy can remove the same instance it registered.
	 */
	private CheckReportService protocolListener;
	CheckReportManager protocolClient;

	TextView reportTimeText;
	TextView statusText;
	TextView detailText;
	TextView suggestText;
	LinearLayout addRecordLayout;

	/**
	 * Filled from the stored response; refreshViews turns each entry into one record row.
	 */
	List<ModelPROTO.PetExamineRegionModel> regionExamineList;
	/**
	 * The region shown in the header texts; while null, refreshViews skips the header and only
	 * rebuilds the rows.
	 */
	ModelPROTO.PetExamineRegionModel curRegion;
	long createTime;

	int regionId;
	/**
	 * Examination id from the intent; the record row with the same id is highlighted.
	 */
	int examinId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_organ);
		// The listener is registered before loadData so the response to requestPetPartProblem has
		// somewhere to go.
		protocolClient = new CheckReportManager();
		protocolListener = new PetPartProblemCallback();
		protocolClient.addListener(protocolListener);
		initTitleBar();
		initViews();
		bindListeners();
		loadData();
	}

	private void initTitleBar() {
		setupLeft(false, true, 0);
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		scrollView = (CustomScrollView) findViewById(R.id.customscrollview);
		emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);
		reportTimeText = (TextView) findViewById(R.id.curent_report_time);
		checkStatusLayout = (RelativeLayout) findViewById(R.id.pet_check_status);
		statusText = (TextView) findViewById(R.id.pet_organ_status);
		detailText = (TextView) findViewById(R.id.pet_organ_deatail);
		suggestText = (TextView) findViewById(R.id.pet_check_sugeest);
		addRecordLayout = (LinearLayout) findViewById(R.id.add_record_layout);
		inflater = LayoutInflater.from(this);

		initScrollImage();
	}

	private void initScrollImage() {
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				100));
		scrollView.setImageView(imageView);
	}

	private void bindListeners() {
		emptyView.setOnErrorImageClickListener(new ErrorImageClickListener(this));
		emptyView.setOnClickListener(this);
	}

	private void loadData() {
		// Read before the stored data is rendered so refreshViews can already highlight the
		// matching row.
		examinId = getIntent().getIntExtra("examinid", -1);
		byte[] bytes = LocalDataStore
				.getInstance()
				.getData(CMDProto.APP_COMMAND.GetPetExamineRegionProblemDetail.toString());
		// Null means nothing was stored, and the screen stays unfilled until the network answer
		// arrives.
		if (bytes != null) {
			InterfaceProto.GetPetExamineRegionProblemDetailRsp rsp = null;
			try {
				rsp = InterfaceProto.GetPetExamineRegionProblemDetailRsp.parseFrom(bytes);
			} catch (InvalidProtocolBufferException e) {
				// A parse failure leaves rsp null, so nothing is rendered from the stored bytes.
				e.printStackTrace();
			}
			if (rsp != null) {
				curRegion = rsp.getCurRegionExamin();
				regionExamineList = rsp.getRegionExaminListList();
				refreshViews();
			}
		}
		try {
			examinId = getIntent().getIntExtra("examinid", -1);
			regionId = getIntent().getIntExtra("raginid", -1);
			// -1 is the default for a missing extra, so a request is sent only when both ids came
			// with the intent.
			if (-1 != examinId && -1 != regionId) {
				protocolClient.requestPetPartProblem(examinId, regionId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void refreshViews() {
		if (curRegion != null) {
			String title = curRegion.getRegionName();
			String problemDesc = curRegion.getProblemDesc();
			String suggestDesc = curRegion.getSuggestDesc();
			createTime = curRegion.getCreateTime();
			String time = TimeFormatter.formatTime(createTime);
			setupTitle(true, title);

			// The status line is the string resource formatted with the region name.
			String status = getResources().getString(
					R.string.pet_organ_problem, title);

			reportTimeText.setText(time);
			statusText.setText(status);
			detailText.setText(problemDesc);
			suggestText.setText(suggestDesc);

		}
		// Cleared first so repeated calls do not stack duplicate rows.
		addRecordLayout.removeAllViews();
		if (regionExamineList != null && regionExamineList.size() > 0) {
			int listSize = regionExamineList.size();
			// Walks the list from last to first, so the last element ends up on top; for [A, B, C]
			// the rows are added as C, B, A.
			for (int i = listSize - 1; i >= 0; i--) {
				ModelPROTO.PetExamineRegionModel model = regionExamineList.get(i);
				View view = inflater.inflate(R.layout.pet_organ_normal, null);
				TextView organTime = (TextView) view
						.findViewById(R.id.pet_check_organ_tv);
				ImageView organStatus = (ImageView) view
						.findViewById(R.id.pet_check_isnormal);
				// Status values other than 0 and 1 set no image, leaving whatever the row layout
				// defines.
				int status = model.getStatus();
				int examineId = model.getExamineId();
				// The row view carries its examination id as its tag.
				view.setTag(examineId);
				// 0: 正常, 1: 需要关注
				if (status == 0) {
					organStatus.setImageResource(R.drawable.pet_check_normal);
				} else if (1 == status) {
					organStatus
							.setImageResource(R.drawable.pet_check_attention);
				}
				organTime.setText(TimeFormatter.formatTimeValue(Long.valueOf(model.getCreateTime())));
				// Compares the field from the intent (examinId) with this row's id; the match gets
				// stand_color and the text16spF2 size, all others colorC1 and text14spF3.
				if (examinId == examineId) {
					organTime.setTextColor(getResources().getColor(
							R.color.stand_color));
					organTime.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimensionPixelSize(
									R.dimen.text16spF2));
				} else {
					organTime.setTextColor(getResources().getColor(
							R.color.colorC1));
					organTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimensionPixelSize(
									R.dimen.text14spF3));
				}

				view.setOnClickListener(new PetOrganItemClickListener(this,
						status, model));
				addRecordLayout.addView(view);
			}
		}
	}

	/**
	 * Receives the part-problem result from CheckReportManager and sends success data to the
	 * parser and failures to the empty view plus a toast.
	 */
	class PetPartProblemCallback extends CheckReportService.CheckReportListener {
		@Override
		public void onGetPetPartProblemSuccess(InterfaceProto.ResponseItem item) {
			super.onGetPetPartProblemSuccess(item);
			new CheckReportParser(new PetPartSuccessCallback(PetOrganActivity.this)).parse(item);
		}

		@Override
		public void onGetPetPartProblemFail(int code) {
			super.onGetPetPartProblemFail(code);
			// The empty layout shows the network error text, and the toast carries the message
			// mapped from the error code.
			emptyView.setEmptyTextResources(R.string.tip_network_error,
					0);
			emptyView.showEmptyLayout(false);
			String msg = ErrorMessages.getNetworkErrorMessage(PetOrganActivity.this,
					code);// 获取错误提示
			ToastUtil.makeText(PetOrganActivity.this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the manager would keep calling back into the destroyed activity.
		protocolClient.removeListener(protocolListener);
	}

	@Override
	public void onClick(View v) {
	}

}
