/*
 * Switches an input area between the soft keyboard and fragment panels, and tracks which one is up
 * in status: 0 nothing, 1 keyboard, 2 or more a panel index. Panels come from
 * PanelCallback.onCreatePanel and stay in fragmentCache; showing one is deferred 50 ms through
 * AppHandler to an EmojiFragmentShowTask, while hiding commits an animated hide transaction. The
 * input view and fragment manager must be set before switching, since they are used without null
 * checks.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.utils.LogUtils;

public class InputPanelView extends RelativeLayout {
  private int status = 0;
  /**
   * Created panels by index; nothing here removes entries, so an index reaches onCreatePanel until
   * it returns a non-null fragment, then never again.
   */
  private SparseArray<Fragment> fragmentCache = new SparseArray<>(4);
  Fragment currentFragment;
  private PanelCallback panelCallback;

  FragmentManager fragmentManager;

  private TextView inputView;

  public InputPanelView(Context context) {
    this(context, null);
  }

  public InputPanelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InputPanelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setFragmentManager(FragmentManager fm) {
    this.fragmentManager = fm;
  }

  public void setInputView(TextView inputView) {
    this.inputView = inputView;
  }

  public void setPanelCallback(PanelCallback callback) {
    panelCallback = callback;
  }

  /**
   * Switches between the soft keyboard and the fragment panels.
   *
   * @param panelIdx 1 shows the soft keyboard, values of 2 and above show the fragment panel
   *                 created by the callback; smaller values are rejected
   */
  public void switchPanel(int panelIdx) {
    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);

    if (panelIdx == 1) {
      // show the soft keyboard and hide the current fragment panel
      inputView.requestFocus();
      inputMethodManager.showSoftInput(inputView, 0);
      if (currentFragment != null) {
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.activity_2_enter_in,
            R.anim.activity_2_back_out).hide(currentFragment).commit();
        currentFragment = null;
      }
      setStatus(panelIdx);
      return;
    }

    // Only 0 and negative values reach this check, since 1 returned above.
    if (panelIdx <= 1) {
      throw new IllegalArgumentException("Argument is error , must be 0 1 2");
    }
    final int changePanelIdx = panelIdx;
    boolean isNew = false;

    // from cache.
    Fragment fragment = fragmentCache.get(changePanelIdx);
    if (fragment == null) {
      isNew = true;
      try {
        // Any failure, including a missing callback, is logged and the switch is dropped with
        // status unchanged.
        fragment = panelCallback.onCreatePanel(changePanelIdx);
      } catch (Throwable th) {
        LogUtils.error(InputPanelView.class.getSimpleName(), "create panel: " + changePanelIdx, th);
      }
      if (fragment == null) {
        return;
      }

      fragmentCache.put(changePanelIdx, fragment);
    }

    // The keyboard is hidden before a panel shows, whether status says it is up or the input
    // method reports itself active.
    if (status == 1 || inputMethodManager.isActive()) {
      inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }
    // currentFragment is set now, before the delayed task runs; isNew is true when the fragment
    // was just created.
    if (fragment != currentFragment) {
      currentFragment = fragment;
      AppHandler.getHandler().postDelayed(new EmojiFragmentShowTask(this, isNew)
          , 50);
    }
    if (status != changePanelIdx) {
      setStatus(changePanelIdx);
    }
  }

  public boolean hidePanel() {
    boolean result = status > 0;
    if (status == 1) {
      InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    } else if (status > 1) {
      if (currentFragment != null) {
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.activity_2_enter_in,
            R.anim.activity_2_back_out).hide(currentFragment).commit();
        currentFragment = null;
      }
    }
    // Assigned directly, bypassing setStatus, so onPanelChanged is not called when hiding.
    status = 0;
    return result;
  }

  public boolean isShowing() {
    return status != 0;
  }

  public boolean isFragmentPanel() {
    // True only for status 2; panels with higher indices report false.
    return status == 2;
  }

  private void setStatus(int s) {
    // Fires onPanelChanged only on a real change, with the old and new status.
    if (s != status) {
      int oldStatus = status;
      status = s;
      if (panelCallback != null) {
        panelCallback.onPanelChanged(oldStatus, status);
      }
    }
  }

  public interface PanelCallback {

    Fragment onCreatePanel(int panelId);

    void onPanelChanged(int oldId, int newId);
  }
}
