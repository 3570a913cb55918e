/*
 * Handles taps in the pet selection list. A pet that already has a bound id only triggers a toast.
 * An unbound pet replaces the selection screen with LostTagBindFragment for that pet and the
 * fragment's tagId.
 */
package com.rentadex.lorbelia.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.rentadex.lorbelia.R;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.PetInfo;

class PetItemClickListener implements AdapterView.OnItemClickListener {
  private final LostTagSelectPetFragment fragment;

  PetItemClickListener(LostTagSelectPetFragment lostTagSelectPetFragment) {
    fragment = lostTagSelectPetFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PetInfo pet = (PetInfo) fragment.petAdapter.getItem(position);
    if (pet != null) {
      if (pet.getMpId() != 0) {
        // pet binded
        ToastBuilder.showMessageRes(R.string.ff_pet_binded_tag);
      } else {
        FragmentTransaction transaction = 
            fragment.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.prevent_lost_root, 
            LostTagBindFragment.newInstance(pet, fragment.tagId));
        // Adding to the back stack lets Back return to the pet list.
        transaction.addToBackStack("bind_stack");
        transaction.commit();
      }
    }
  }
}
