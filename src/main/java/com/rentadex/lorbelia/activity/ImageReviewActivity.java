/*
 * Two URLs are read from the intent extras. The image held in imageUrl is shown through Picasso,
 * with the default drawable when there is no URL or loading fails. A tap swaps the two fields and
 * redraws, so repeated taps alternate between the pictures.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;
import com.squareup.picasso.Picasso;

/**
 * One picture of a check report, full screen. With an alternative picture (before and after a
 * service), a tap on the picture switches between the two.
 */
public class ImageReviewActivity extends TitleBarActivity implements View.OnClickListener {

	public static final String KEY_IMAGE_URL = "key_image_url";
	public static final String KEY_ALTERNATIVE_IMAGE_URL = "key_alternative_image_url";

	ImageView imageView;
	String imageUrl;
	String alternativeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_review);
		setupLeft(false, true, 0);
		imageView = (ImageView) findViewById(R.id.review_image);
		imageView.setOnClickListener(this);
		imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
		alternativeUrl = getIntent().getStringExtra(KEY_ALTERNATIVE_IMAGE_URL);
		showImage();
	}

	private void showImage() {
		// A null or empty URL shows the default picture without starting a load.
		if (!TextUtils.isEmpty(imageUrl)) {
			Picasso.with(this).load(imageUrl).error(R.drawable.service_default_img).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.service_default_img);
		}
	}

	@Override
	public void onClick(View v) {
		// With no alternative picture, a tap does nothing.
		if (TextUtils.isEmpty(alternativeUrl)) {
			return;
		}
		// Worked swap: with A shown and B waiting, the fields become B and A, so the second tap
		// brings A back.
		String shown = imageUrl;
		imageUrl = alternativeUrl;
		alternativeUrl = shown;
		showImage();
	}
}
