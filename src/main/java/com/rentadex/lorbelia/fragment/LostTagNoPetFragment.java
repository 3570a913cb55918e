package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.CommonDataProto.PetInfo;

/**
 * Shows the scanned tag id to a user who has no pet yet, with a button to add one.
 * Once the user has pets, it is replaced by the pet selection or tag binding fragment.
 */
public class LostTagNoPetFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Read from the "key_tagid" argument in onCreate, shown in the tag id text and passed on to
   * whichever fragment replaces this one.
   */
  private long tagId;
  private TextView petIdText;
  private Button addPetButton;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param tagId Tag id
   * @return A new instance of fragment LostTagNoPetFragment.
   */
  public static LostTagNoPetFragment newInstance(long tagId) {
    LostTagNoPetFragment fragment = new LostTagNoPetFragment();
    Bundle args = new Bundle();
    // onCreate reads this same key back, so both places must use the same string.
    args.putLong("key_tagid", tagId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    petIdText = (TextView) view.findViewById(R.id.lt_select_petid_tv);
    petIdText.setText(getString(R.string.ff_tag_id_partten, tagId));
    addPetButton = (Button) view.findViewById(R.id.lt_add_pet_btn);
    addPetButton.setOnClickListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are always set by newInstance; a fragment created another way has none here.
    tagId = getArguments().getLong("key_tagid");
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checked on every resume, so after the user adds a pet in the profile editor and comes back,
    // this fragment is replaced. With no pets it stays on screen.
    if (AccountManager.getInstance().hasPets()) {
      if (AccountManager.getInstance().getPetCount() > 1) {
        // 多只宠物，需要用户选择
        BaseFragment fragment = LostTagSelectPetFragment.newInstance(tagId);
        FragmentTransaction transaction =
            activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.prevent_lost_root, fragment);
        transaction.commit();

      } else {
        // 只有一只宠物的状况
        PetInfo info = AccountManager.getInstance().getPets().get(0);
        // An mp id of zero means the pet has no tag bound.
        final boolean tagBinded = info.getMpId() != 0;

        BaseFragment fragment = null;
        // A single pet that already has a tag still goes to the selection list, which marks it as
        // bound and refuses the tap.
        if (tagBinded) {
          fragment = LostTagSelectPetFragment.newInstance(tagId);
        } else {
          fragment = LostTagBindFragment.newInstance(AccountManager.getInstance().getPets().get(0), tagId);
        }
        FragmentTransaction transaction =
            activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.prevent_lost_root, fragment);
        transaction.commit();
      }
    }


  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_lost_tag_no_pet;
  }

  @Override
  public String getLogTag() {
    return "LostTagNoPetFragment";
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.lt_add_pet_btn:
        JumpUtil.openPetProfileEdit(activity);
        break;
      default:
        break;
    }
  }
}
