/*
 * A picker of one to three wheel columns filled from a PickerDataSource. setDataSource finds the
 * three WheelViews, the buttons and the title by id, sets up a WheelAdapter and listeners for each
 * used column and hides the rest; wheels and adapters are indexed by column. Adapters read row
 * counts and texts from the data source on demand, and when a wheel stops,
 * WheelEndMovementListener sends its column and selected row to the PickListener. The OK button,
 * selection changes and data updates go through PickerClickListener, ItemSelectionListener and
 * PickerGalleryListener, each built with this view.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class IphonePickerView extends LinearLayout {
  private PickerDataSource dataSource;
  private int columnCount = 0;
  private WheelView[] wheels;
  private WheelAdapter[] adapters;

  private TextView tipsView;
  PickListener pickListener;
  private TextView okButton, cancelButton;
  private AdapterView.OnItemSelectedListener wheelItemSelectedListener =
      new ItemSelectionListener(this);
  private VerticalGallery.SelectViewDataUpdateListener wheelDataUpdateListener =
      new PickerGalleryListener(this);

  /**
   * Must run after the children exist, since the wheels, buttons and title are looked up by id. A
   * column count outside 1..3 throws.
   */
  public void setDataSource(PickerDataSource dataSource) {
    this.dataSource = dataSource;
    columnCount = this.dataSource.getColumnCount();
    // Zero or more than three columns throws before any view is touched.
    if (columnCount <= 0 || columnCount > 3) {
      throw new RuntimeException("Unsupportted column count " + columnCount);
    }

    wheels = new WheelView[columnCount];
    adapters = new WheelAdapter[columnCount];

    // All three wheels are looked up whatever the column count, so the layout must contain each
    // id; unused ones are only hidden.
    WheelView wheelDay = (WheelView) findViewById(R.id.day_wheel);
    WheelView wheelHour = (WheelView) findViewById(R.id.hour_wheel);
    WheelView wheelMins = (WheelView) findViewById(R.id.mins_wheel);
    okButton = (TextView) findViewById(R.id.birth_sheet_ok_btn);
    cancelButton = (TextView) findViewById(R.id.birth_sheet_cancel_btn);
    tipsView = (TextView) findViewById(R.id.birth_sheet_title);

    if (okButton != null) {
      okButton.setOnClickListener(new PickerClickListener(this));
    }

    setupWheel(wheelDay, 0);
    if (columnCount < 2) {
      wheelHour.setVisibility(GONE);
    } else {
      setupWheel(wheelHour, 1);
    }
    if (columnCount < 3) {
      wheelMins.setVisibility(GONE);
    } else {
      setupWheel(wheelMins, 2);
    }
  }

  private void setupWheel(WheelView wheel, int index) {
    // The tag holds the column index, matching the array slot.
    wheel.setTag(index);
    WheelAdapter adapter = new WheelAdapter(index, 25);
    wheels[index] = wheel;
    adapters[index] = adapter;
    // Columns after the first get a max rotation angle of 80, a -0.1 skew and translation; column
    // 0 keeps the wheel's defaults.
    if (index != 0) {
      wheel.setmMaxRotationAngle(80);
      wheel.setmMaxSkew(-0.1f);
      wheel.setNeedTranslate(true);
    }
    wheel.setAdapter(adapter);
    wheel.setOnItemSelectedListener(wheelItemSelectedListener);
    wheel.setOnSelectViewDataUpdateListener(wheelDataUpdateListener);
    wheel.setOnEndMovementListener(new WheelEndMovementListener(index));
  }

  public void selectItem(int column, int idx) {
    // wheels is null until setDataSource, so this must follow it; idx is passed on unchecked.
    if (column < 0 || column >= wheels.length) {
      throw new IllegalArgumentException("Error column index " + column);
    }
    wheels[column].setSelection(idx, true);
  }

  public IphonePickerView(Context context) {
    super(context);
  }

  public IphonePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTips(int resId) {
    // tipsView is found in setDataSource, so this also needs it to have run.
    tipsView.setText(resId);
  }

  public void setPickListener(PickListener pickListener) {
    this.pickListener = pickListener;
  }

  void applyStyle(View item, int position) {
    if (item instanceof WheelTextView) {
      // Row 0 is drawn in a lighter gray than other rows, at the same size.
      if (position == 0) {
        ((WheelTextView) item).setTextSize(20);
        ((WheelTextView) item).setTextColor(0xff888888);
      } else {
        ((WheelTextView) item).setTextSize(20);
        ((WheelTextView) item).setTextColor(0xff444444);
      }
    }
  }

  public static interface PickerDataSource {
    public int getColumnCount();

    public int getRowCount(int column);

    public String getItemText(int column, int row);
  }

  public static interface PickListener {

    public void onConfirm();

    public void onColumnSelected(int column, int row);
  }

  private class WheelAdapter extends BaseAdapter {

    private int column;
    private int itemHeight = 25;

    public WheelAdapter(int column, int height) {
      this.column = column;
      // Converts the dip height to pixels: 25 dip at density 2 is 50 px.
      itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
          getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
      return dataSource.getRowCount(column);
    }

    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View v = null;
      // Only new views get the fixed-height layout params; recycled ones keep theirs and are cast
      // to WheelTextView.
      if (convertView == null) {
        v = new WheelTextView(getContext());
        v.setLayoutParams(new VerticalGallery.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
      } else {
        v = convertView;
      }
      String text = dataSource.getItemText(column, position);
      WheelTextView wheelText = (WheelTextView) v;

      // Every row is reset to the lighter gray and centered, which undoes any darker color
      // applyStyle gave a reused view.
      wheelText.setTextSize(20);
      wheelText.setTextColor(0xff888888);
      wheelText.setGravity(Gravity.CENTER);
      wheelText.setText(text);
      wheelText.setContentDescription(text);
      return v;
    }
  }

  private class WheelEndMovementListener implements VerticalGallery.EndMovementListener {

    private int column;

    public WheelEndMovementListener(int column) {
      this.column = column;
    }

    @Override
    public void onEndMovement(VerticalGallery v) {
      // The row is read from wheels[column] rather than from the gallery passed in.
      int pos = wheels[column].getSelectedItemPosition();
      if (pickListener != null) {
        pickListener.onColumnSelected(column, pos);
      }
    }
  }

}
