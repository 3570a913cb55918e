/*
 * A single Robolectric test hands PetListActivity a serialized user model holding two pets, then
 * checks the rows it builds and the intent a tap on a row starts.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ModelPROTO;
import com.rentadex.lorbelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pet list shows the dogs of the user model it is given, with breed and sex; a tap opens the
 * dog's check screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PetListActivityTest {

    @Test
    public void listsTheDogsOfTheGivenUserModel() {
        // Rex is pet type 1, breed 101 and male; Tom is type 2, breed 201 and female. A single
        // expected row means only Rex is listed.
        ModelPROTO.UserModel user = ModelPROTO.UserModel.newBuilder()
                .addPetInfo(CommonDataProto.PetInfo.newBuilder().setPetId(7).setNickName("Rex")
                        .setSex(PetListActivity.GENDER_MALE).setBreedId(101).setPetType(1))
                .addPetInfo(CommonDataProto.PetInfo.newBuilder().setPetId(8).setNickName("Tom")
                        .setSex(PetListActivity.GENDER_FEMALE).setBreedId(201).setPetType(2))
                .build();
        // The model is passed as protobuf bytes under "pet_list".
        Intent intent = new Intent().putExtra("pet_list", user.toByteArray());
        PetListActivity list = Robolectric.buildActivity(PetListActivity.class, intent).setup().get();

        LinearLayout rows = list.findViewById(R.id.add_pet_layout);
        assertEquals(1, rows.getChildCount());
        View rex = rows.getChildAt(0);
        assertEquals("Rex", ((TextView) rex.findViewById(R.id.item_pet_name)).getText().toString());
        // Breed id 101 must be shown as "Labrador".
        assertEquals("Labrador", ((TextView) rex.findViewById(R.id.item_pet_type)).getText().toString());
        assertEquals("♂", ((TextView) rex.findViewById(R.id.item_gender_label)).getText().toString());

        // Tapping the row's info view must start the next screen with pet id 7, Rex's id.
        rex.findViewById(R.id.vip_pet_info).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PetOrganActivityTest.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("pet_id", 0));
    }
}
