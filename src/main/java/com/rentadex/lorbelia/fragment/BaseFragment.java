/*
 * Gives the app's fragments a shared base. Each subclass names a layout and a log tag. The base
 * inflates that layout once, keeps it in rootView and returns the same view on every onCreateView,
 * detaching it from any old parent first. onAttach stores the host as a FragmentActivity. The
 * lifecycle logging, the StatService start and stop events, runOnUiThread and the lazily built
 * loading dialog all use that stored activity, so they need the fragment to be attached. The page
 * hooks and the getters that return 0 are defaults for subclasses to override.
 */
package com.rentadex.lorbelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.widget.LoadingDialog;
import com.tencent.stat.StatService;

public abstract class BaseFragment extends Fragment {

	protected View rootView;

	protected FragmentActivity activity;
	private LoadingDialog progressDialog;

	public abstract int getLayoutId();
	
	public abstract String getLogTag();

	@Override
	public void onResume() {
		super.onResume();
		Log.d(getLogTag(), "--> onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(getLogTag(), "--> onStart");
		StatService.trackCustomEvent(activity, "fragment start", getClass()
				.getName());
	}

	@Override
	public void onStop() {
		super.onStop();
		StatService.trackCustomEvent(activity, "fragment stop", getClass()
				.getName());
		Log.d(getLogTag(), "--> onStop");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity is not a FragmentActivity.
		this.activity = (FragmentActivity) activity;
		Log.d(getLogTag(), "--> onAttach");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getLogTag(), "--> onCreateView");
		View view = inflateRootView(inflater);
		// the cached root view may still be attached to a previous container
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// Runs each time the view is created, including when the cached root view is reused.
		onViewInflated(inflater);
		return view;
	}

	protected void onViewInflated(LayoutInflater inflater) {

	}

	protected View inflateRootView(LayoutInflater inflater) {
		if (rootView == null) {
			// Inflated with a null parent, so the view is not attached here and the framework
			// attaches what onCreateView returns. It is inflated once per fragment instance, so
			// later calls hand back the same view with its state.
			rootView = inflater.inflate(getLayoutId(), null);
		}
		return rootView;
	}

	public void runOnUiThread(Runnable r) {
		activity.runOnUiThread(r);
	}

	public void onPageEnter() {
	}

	public void onPageLeave() {
	}

	public void onPageRefresh() {
	}

	public int getRequestCode() {
		return 0;
	}

	public int getThemeResId() {
		return 0;
	}

	public int getLoadingMode() {
		return 0;
	}

	public LoadingDialog getProgressDialog() {
		if (progressDialog == null) {
			// Created on first use and then shared by every caller; activity must already be set
			// by onAttach.
			progressDialog = DialogUtils.createTitleBar(activity);
		}
		return progressDialog;
	}
}
