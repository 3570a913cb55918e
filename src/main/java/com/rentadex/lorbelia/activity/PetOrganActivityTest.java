package com.rentadex.lorbelia.activity;

import android.os.Bundle;

/**
 * The health check report, organs included, of the pet whose id comes as the int "pet_id"
 * (PetListActivity's pets).
 */
public class PetOrganActivityTest extends CheckReportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("petId", (long) getIntent().getIntExtra("pet_id", 0));
		super.onCreate(savedInstanceState);
	}
}
