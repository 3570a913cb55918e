/*
 * Shows a pet's check reports fetched through CheckReportManager. onCreate builds the manager and
 * a ReportListener, binds the views, then loadData registers the listener and requests reports for
 * the pet id taken from the intent. When a response arrives, ReportListener parses its JSON,
 * stores the exam list, region picture and shop list in fields, and calls refreshUi. refreshUi
 * shows either an empty state with region images and shops, or the exam rows plus two line charts
 * built by getChartData. The listener is removed again in onDestroy.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.CheckReportManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.CheckReportService;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.utils.PaletteUtils;
import com.rentadex.lorbelia.utils.TimeFormatter;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.IrregularView;
import com.rentadex.lorbelia.widget.LineChartPicPointView;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.squareup.picasso.Picasso;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

/**
 * 宠物体检报告
 * <p/>
 */
public class CheckReportActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Intent extra key for the exam id passed to PetCheckRecordActivity when a report row is
     * tapped; the value is put as an int.
     */
    public static final String EXAMINID = "examinid";
    /**
     * Scroll view for the whole report page; setupScrollImage gives it an extra image view during
     * findViews.
     */
    private CustomScrollView scrollView;
    /**
     * Loading and error view. refreshUi hides it once any data field is set, and a tap on its
     * error image retries the request.
     */
    CommonListEmptyView emptyView;
    private LinearLayout reportLayoutRoot;
    private View spacerView;
    private LinearLayout healthTestLayout;
    private LayoutInflater inflater;
    private TextView healthScoreView;
    private TextView healthWeightView;
    private LinearLayout checkPictureLayout;
    private LinearLayout shopLayout;
    private RelativeLayout chart1Layout;
    private RelativeLayout chart2Layout;
    private LineChartPicPointView overallChart;
    private LineChartPicPointView weightChart;
    private String TAG = "CheckReportActivity";
    /**
     * Pet whose reports are requested; it is read from the "petId" extra and then replaced by the
     * pet id in each parsed response.
     */
    Long petId;
    CheckReportManager reportManager;
    private CheckReportService reportListener;
    FrameLayout petRootLayout;
    /**
     * Exam records from the last response, kept in the order they were received; replaced only
     * when a response carries a non-null list.
     */
    protected List<ModelPROTO.PetExamineFullInfo> examineList = new ArrayList<ModelPROTO.PetExamineFullInfo>();
    /**
     * Region pictures drawn in petRootLayout when there are no exam records.
     */
    ModelPROTO.PetRegionPic regionPic;
    /**
     * Shops listed under the empty state when there are no exam records.
     */
    List<ModelPROTO.ShopInfo> shopList = new ArrayList<ModelPROTO.ShopInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report);

        // The manager and listener must exist before loadData registers the listener and before
        // onDestroy removes it.
        reportManager = new CheckReportManager();
        reportListener = new ReportListener();

        setupTitleBar();
        findViews();
        setupListeners();
        loadData();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        try {
            // A missing extra yields 0, so a request is still sent for pet 0; only the value -1
            // skips the request below.
            petId = getIntent().getLongExtra("petId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is registered before the request is sent so that the response callback
        // reaches this activity.
        reportManager.addListener(reportListener);
        if (-1 != petId.longValue()) {
            reportManager.getCheckReport(petId);

        }

    }

    /**
     * Source image size that updateCanvasSize scales from.
     */
    int imageWidth = 0;
    int imageHeight = 0;

    /**
     * 计算最终画布高度
     */
    final void updateCanvasSize() {
        final int width = petRootLayout.getWidth();
        // Keeps the image aspect ratio at the container's current width. For example, a 400x300
        // image in an 800 px wide layout gives 300 * 800 / 400 = 600 px.
        final int height = (imageHeight * width) / imageWidth;

        // The cast requires petRootLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) petRootLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        petRootLayout.setLayoutParams(layoutParams);
    }

    private IrregularView createRegionView(final String url) {
        // Each region view is created with the application context, and Picasso fills it
        // asynchronously from the url.
        final IrregularView productView = new IrregularView(getApplicationContext());
        productView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(this).load(url).into(productView);
        return productView;
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * 标题栏
     */
    private void setupTitleBar() {
        setupTitle(true, R.string.pet_report);
        setupLeft(false, true, 0);
    }

    private void findViews() {
        scrollView = (CustomScrollView) findViewById(R.id.pet_report_scrollview);
        emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);

        reportLayoutRoot = (LinearLayout) findViewById(R.id.report_layout_root);
        spacerView = findViewById(R.id.just_view_20);
        healthTestLayout = (LinearLayout) findViewById(R.id.pet_health_test_layout);
        inflater = LayoutInflater.from(this);


        healthScoreView = (TextView) findViewById(R.id.pet_health_score);
        healthWeightView = (TextView) findViewById(R.id.pet_health_weight);

        petRootLayout = (FrameLayout) findViewById(R.id.fl_pet_root);


        checkPictureLayout = (LinearLayout) findViewById(R.id.check_pictrue);

        shopLayout = (LinearLayout) findViewById(R.id.pet_shop_layout);

        chart1Layout = (RelativeLayout) findViewById(R.id.chart1);
        chart2Layout = (RelativeLayout) findViewById(R.id.chart2);
        overallChart = (LineChartPicPointView) findViewById(R.id.overall_chart);
        // Scrolling and zoom stay off until showCharts supplies data; viewport calculation lets
        // each chart fit its axes to its points.
        overallChart.setScrollEnabled(false);
        overallChart.setZoomEnabled(false);
        overallChart.setViewportCalculationEnabled(true);
        weightChart = (LineChartPicPointView) findViewById(R.id.weight_chart);
        weightChart.setScrollEnabled(false);
        weightChart.setZoomEnabled(false);
        weightChart.setViewportCalculationEnabled(true);


        setupScrollImage();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setupScrollImage() {
        // Full-width image, IMAGE_SCROLL_HEIGHT (100) px high, handed to the custom scroll view.
        ImageView overscrollImageView = new ImageView(this);
        overscrollImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                IMAGE_SCROLL_HEIGHT));
        scrollView.setImageView(overscrollImageView);

    }

    private static final int IMAGE_SCROLL_HEIGHT = 100;

    /**
     * Rebuilds the report area from examineList, regionPic and shopList; it runs after each
     * successful parse.
     */
    final void refreshUi() {
        List<ModelPROTO.PetExamineFullInfo> newsInfos = new ArrayList<ModelPROTO.PetExamineFullInfo>();
        int size = 0;
        // A null list is treated as empty so that the size checks below still work.
        if (null != examineList) {
            newsInfos = examineList;
            size = newsInfos.size();
        }
        // All three containers are cleared first so that a repeated refresh does not add duplicate
        // rows, images or shops.
        healthTestLayout.removeAllViews();
        shopLayout.removeAllViews();
        petRootLayout.removeAllViews();
        // This local placeholder is inflated fresh on each call and added to healthTestLayout only
        // in the no-data branch.
        final View emptyView = inflater.inflate(R.layout.empty_health_reprot_layout, null);
        // No exams: the charts and picture section are hidden, and the pet region images and shops
        // are shown instead.
        if (0 == size) {
            checkPictureLayout.setVisibility(View.GONE);
            petRootLayout.setVisibility(View.VISIBLE);
            reportLayoutRoot.setVisibility(View.GONE);
            spacerView.setVisibility(View.VISIBLE);
            if (regionPic != null) {
                List<ModelPROTO.PetRegionModel> list = regionPic.getPetRegionListList();
                // Region images are stacked in the FrameLayout in list order, so later regions
                // draw over earlier ones.
                for (int x = 0; x < list.size(); x++) {
                    IrregularView productView = createRegionView(list.get(x).getNormalpic());
                    petRootLayout.addView(productView);
                }
            }
            if (shopList != null && shopList.size() > 0) {
                for (int x = 0; x < shopList.size(); x++) {
                    View view = inflater.inflate(R.layout.pet_shop_item_layuot, null);
                    ImageView shop_add1 = (ImageView) view.findViewById(R.id.shop_add1);
                    ImageView shop_add2 = (ImageView) view.findViewById(R.id.shop_add2);
                    TextView pet_shop_add = (TextView) view.findViewById(R.id.pet_shop_add);
                    TextView pet_shop_phone = (TextView) view.findViewById(R.id.pet_shop_phone);
                    ModelPROTO.ShopInfo shopInfo = shopList.get(x);
                    String addr = shopInfo.getAddr();
                    String tel = shopInfo.getTel();
                    pet_shop_add.setText(addr);
                    pet_shop_phone.setText(tel);
                    try {
                        // Both picture urls are read before either load starts. A shop with fewer
                        // than two pictures therefore throws here, the exception is caught, and
                        // the shop shows its address and phone with neither image loaded.
                        String url1 = shopInfo.getPicListList().get(0);
                        String url2 = shopInfo.getPicListList().get(1);
                        Picasso.with(this).load(url1).into(shop_add1);
                        Picasso.with(this).load(url2).into(shop_add2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    shopLayout.addView(view);
                }
            }
            healthTestLayout.addView(emptyView);
        } else {
            // With exams, the region area is hidden and the report layout and picture section are
            // shown.
            spacerView.setVisibility(View.GONE);
            reportLayoutRoot.setVisibility(View.VISIBLE);
            petRootLayout.setVisibility(View.GONE);
            checkPictureLayout.setVisibility(View.VISIBLE);
            healthTestLayout.removeView(emptyView);
        }


        if (0 != size) {
            showCharts();
            // Palette bitmap used to colour each score; the pixel in row 2 at the score's column
            // becomes the text colour.
            Bitmap bitmap = PaletteUtils.getScoreBitmap(this);
            // Rows are added from the last element of examineList to the first, so the last
            // element appears at the top.
            for (int i = size - 1; i >= 0; i--) {
                View view = inflater.inflate(R.layout.item_health_test, null);
                LinearLayout checkReportLayout = (LinearLayout) view.findViewById(R.id.item_health_report_layout);
                TextView healthCount = (TextView) view.findViewById(
                        R.id.health_test_count);
                TextView healthWeight = (TextView) view.findViewById(
                        R.id.health_test_weight);
                TextView healthTestTime = (TextView) view.findViewById(
                        R.id.health_test_time);
                ImageView isProblem = (ImageView) view.findViewById(R.id.is_problem_img);
                ModelPROTO.PetExamineModel model = newsInfos.get(i).getExamineInfo();

                int score = model.getScore();
                healthCount.setText(score + "");

                // the palette bitmap has 100 columns, so the pixel column is capped at 99
                int pix = bitmap.getPixel(score >= 100 ? 99 : score, 2);
                healthCount.setTextColor(pix);
                healthWeight.setText(model.getWeight() + "");
                healthTestTime.setText(TimeFormatter.formatTime(model.getCreateTime()));
                // The problem marker is hidden only for a score of 100 or more; a score of 85, for
                // example, shows it.
                if (score < 100) {
                    isProblem.setVisibility(View.VISIBLE);
                } else {
                    isProblem.setVisibility(View.GONE);
                }
                // Captured as a final value for the click listener, which opens
                // PetCheckRecordActivity with this exam id.
                final int examId = model.getId();
                checkReportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra(EXAMINID, examId);
                        intent.setClass(CheckReportActivity.this, PetCheckRecordActivity.class);
                        startActivity(intent);
                    }
                });
                healthTestLayout.addView(view);
            }
        }
        // Hides the loading/error view as soon as any of the three data fields is non-null.
        if (examineList != null || regionPic != null || shopList != null) {
            this.emptyView.setVisibility(View.GONE);
        }

    }


    /**
     * Fills both charts from examineList with real values (isFinish true), then enables horizontal
     * container scrolling and value selection. It also makes both chart layouts visible and starts
     * one shared scale animation on both charts.
     */
    private void showCharts() {
        LineChartData lineData = new LineChartData();
        LineChartData weightLine = new LineChartData();
        getChartData(lineData, weightLine, true);

        overallChart.setLineChartData(lineData);
        overallChart.setScrollEnabled(true);
        overallChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        weightChart.setLineChartData(weightLine);
        weightChart.setScrollEnabled(true);
        weightChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        overallChart.setValueSelectionEnabled(true);

        weightChart.setValueSelectionEnabled(true);

        chart1Layout.setVisibility(View.VISIBLE);
        chart2Layout.setVisibility(View.VISIBLE);
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        overallChart.startAnimation(scaleAnim);
        weightChart.startAnimation(scaleAnim);

    }

    /**
     * Builds one point per exam: the score goes into weightLine and the weight goes into weight.
     * Both use the same x positions and date labels. The x coordinate is the float parsed from
     * TimeFormatter.formatAxisValue. When isFinish is false, placeholder points at score 50 and
     * weight 0 are used instead of the real values.
     */
    public void getChartData(LineChartData weightLine, LineChartData weight, boolean isFinish) {
        List<PointValue> mPointValuesCount = new ArrayList<>();
        List<PointValue> mPointValuesWeight = new ArrayList<>();
        List<AxisValue> mAxisXValues = new ArrayList<>();
        for (int i = 0; i < examineList.size(); i++) {
            int score = examineList.get(i).getExamineInfo().getScore();
            double weightD = examineList.get(i).getExamineInfo().getWeight();
            long creatTime = examineList.get(i).getExamineInfo().getCreateTime();
            String date = TimeFormatter.formatAxisValue(creatTime);
            String mathchDate = TimeFormatter.formatAxisLabel(creatTime);
            float dateF = 0;
            float weightS = 0;
            try {
                // If the axis value is not numeric, the point is placed at x 0. Because weightD is
                // parsed after it, the weight then also stays 0.
                dateF = Float.parseFloat(date);
                weightS = Float.parseFloat(weightD + "");
            } catch (Exception e) {
                dateF = 0;
            }
            if (!isFinish) {
                mPointValuesCount.add(new PointValue(dateF, 50));
                mPointValuesWeight.add(new PointValue(dateF, 0));
            } else {
                mPointValuesCount.add(new PointValue(dateF, score));
                mPointValuesWeight.add(new PointValue(dateF, weightS));
            }


            // Only one leading zero is removed; for example, "07" becomes "7" and "00" becomes
            // "0".
            if (mathchDate.startsWith("0")) {
                mathchDate = mathchDate.substring(1, mathchDate.length());

            }
            AxisValue axisValue = new AxisValue(dateF).setLabel(mathchDate);
            mAxisXValues.add(axisValue);
        }

        //线条图  设置  起始和结束点的数据
        //颜色
        Line line = new Line(mPointValuesCount)
                .setColor(getResources().getColor(R.color.stand_color))
                .setCubic(false).setHasPoints(true).setHasLines(true);

        Line lineWeight = new Line(mPointValuesWeight)
                .setColor(getResources().getColor(R.color.stand_color))
                .setCubic(false).setHasPoints(true).setHasLines(true);
        line.setStrokeWidth(2);
        lineWeight.setStrokeWidth(2);
        List<Line> lines = new ArrayList<Line>();
        List<Line> linesWeight = new ArrayList<Line>();
        lines.add(line);
        linesWeight.add(lineWeight);
        if (null == weightLine) {
            weightLine = new LineChartData();
        }
        if (null == weight) {
            weight = new LineChartData();
        }
        // The first argument receives the score line; showCharts passes the overall chart's data
        // in that position.
        weightLine.setLines(lines);
        weightLine.setValueLabelBackgroundEnabled(false);
        weightLine.setValueLabelBackgroundAuto(false);
        weightLine.setValueLabelTextSize(10);
        weightLine.setValueLabelsTextColor(getResources().getColor(R.color.stand_color));

        weight.setLines(linesWeight);
        weight.setValueLabelBackgroundEnabled(false);
        weight.setValueLabelBackgroundAuto(false);
        weight.setValueLabelTextSize(10);
        weight.setValueLabelsTextColor(getResources().getColor(R.color.stand_color));

        //设置坐标轴
        Axis editAxis = new Axis().setHasLines(false);
        editAxis.setValues(mAxisXValues);

        Axis weightAxisx = new Axis().setHasLines(false);
        weightAxisx.setValues(mAxisXValues);

        //加载出坐标轴
        weightLine.setAxisXBottom(editAxis);
        weight.setAxisXBottom(weightAxisx);


    }


    private void setupListeners() {
        // Retry: resets the message, shows loading and runs loadData again, which re-reads the
        // intent extra and sends the request again.
        emptyView.setOnErrorImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.setEmptyTextResources(R.string.tip_nodata, 0);
                emptyView.showLoading();
                loadData();
            }
        });
        emptyView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so that responses arriving after destruction no longer reach
        // this activity.
        reportManager.removeListener(reportListener);
    }

    /**
     * Sorts the given list in place by exam creation time, newest first, and returns that same
     * list. For example, times 10, 30, 20 end up as 30, 20, 10, and equal times compare as 0.
     */
    public static List<ModelPROTO.PetExamineFullInfo> getNewsList(ArrayList<ModelPROTO.PetExamineFullInfo> newsList) {
        Collections.sort(newsList, new Comparator<ModelPROTO.PetExamineFullInfo>() {
            @Override
            public int compare(ModelPROTO.PetExamineFullInfo lhs, ModelPROTO.PetExamineFullInfo rhs) {
                long lhsTime = lhs.getExamineInfo().getCreateTime();
                long rhsTime = rhs.getExamineInfo().getCreateTime();
                return rhsTime > lhsTime ? 1 : (rhsTime == lhsTime ? 0 : -1);
            }
        });
        return newsList;
    }


    /**
     * Handles CheckReportManager callbacks for this screen; callbacks not overridden here keep the
     * base behaviour.
     */
    class ReportListener extends CheckReportService.CheckReportListener {

        @Override
        public void onGetCheckReportSuccess(InterfaceProto.ResponseItem item) {
            super.onGetCheckReportSuccess(item);

            //处理有数据时候
            CheckReportParser checkReportParser = new CheckReportParser(new CheckReportParser.CheckReportParserCallback() {
                @Override
                public void onParsetCheckReportSuccess(String json) {
                    // fastjson maps the JSON onto the protocol response type, and the response's
                    // pet id replaces the one from the intent.
                    ModelPROTO.CheckInfoHTJRspInfo checkInfoRspInfo = new com.alibaba.fastjson.JSONObject().parseObject(json, ModelPROTO.CheckInfoHTJRspInfo.class);
                    petId = checkInfoRspInfo.getPetId();

                    try {
                        List<ModelPROTO.PetExamineFullInfo> newTopList = checkInfoRspInfo.getExamineInfoListList();
                        if (newTopList != null) {
                            // A null list keeps the previous exams, while the region picture and
                            // shop list are always replaced.
                            examineList = newTopList;
                        }
                        regionPic = checkInfoRspInfo.getPicInfo();
                        shopList = checkInfoRspInfo.getShopListList();

                        // 刷新列表界面
                        refreshUi();
                    } catch (Exception e) {
                        // Any exception while extracting the data or refreshing is printed, and
                        // the screen keeps its previous content.
                        e.printStackTrace();
                    }
                }
            });
            checkReportParser.parse(item);

        }

        @Override
        public void onGetCheckReportFail(int errorNo) {
            super.onGetCheckReportFail(errorNo);
            // On failure, the empty view shows a network error text and a toast shows the message
            // mapped from errorNo.
            emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
            emptyView.showEmptyLayout(false);
            String msg = ErrorMessages.getNetworkErrorMessage(CheckReportActivity.this, errorNo);
            ToastUtil.makeText(CheckReportActivity.this, msg,
                    Toast.LENGTH_SHORT).show();
        }
    }


}
