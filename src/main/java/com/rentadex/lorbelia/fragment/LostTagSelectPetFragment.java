/*
 * Lists the account's pets under the scanned tag id so the user can pick one to bind. onCreate
 * reads tagId from the arguments, and onViewCreated then shows it and fills PetListAdapter from
 * AccountManager. The adapter sorts pets without a bound id (mpId 0) ahead of bound ones and draws
 * a divider between the two groups. Row clicks go to PetItemClickListener, which reads petAdapter
 * and tagId from this fragment.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.TitleBarActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.widget.BaseListAdapter;
import com.rentadex.lorbelia.widget.ListView;
import com.lorbelia.protocol.CommonDataProto.PetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class LostTagSelectPetFragment extends BaseFragment {
  private ListView petList;
  private TextView petIdText;
  /**
   * Package-private so that PetItemClickListener can look up the tapped pet.
   */
  PetListAdapter petAdapter;
  /**
   * Tag id from the arguments, passed on to the bind fragment when an unbound pet is chosen.
   */
  long tagId;
  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param tagId Tag id
   * @return A new instance of fragment LostTagSelectPetFragment.
   */
  public static LostTagSelectPetFragment newInstance(long tagId) {
    LostTagSelectPetFragment fragment = new LostTagSelectPetFragment();
    Bundle args = new Bundle();
    args.putLong("key_tagid", tagId);
    fragment.setArguments(args);
    return fragment;
  }

  public LostTagSelectPetFragment() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments must come from newInstance. A fragment built with the bare constructor has null
    // arguments, so this line would throw.
    tagId = getArguments().getLong("key_tagid");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    petIdText = (TextView) view.findViewById(R.id.lt_select_petid_tv);
    petList = (ListView) view.findViewById(R.id.lt_select_pet_list);
    petList.setOnItemClickListener(new PetItemClickListener(this));
    petIdText.setText(getString(R.string.ff_tag_id_partten, tagId));

    petAdapter = new PetListAdapter();
    petList.setAdapter(petAdapter);
    // The adapter copies these pets into its own list, so its sorting leaves AccountManager's list
    // untouched.
    petAdapter.setPets(AccountManager.getInstance().getPets());
    setupTitleBar();
  }

  private void setupTitleBar() {
    // The host activity must be a TitleBarActivity, or this cast throws ClassCastException.
    TitleBarActivity t = (TitleBarActivity) activity;
    t.setupLeft(false, true, 0);
    t.setupRight(false, false, 0);
    t.setupTitle(true, R.string.ff_scan_title);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_lost_tag_select_pet;
  }

  @Override
  public String getLogTag() {
    return "LostTagSelectPetFragment";
  }

  /**
   * Holds one row's views in the row's tag, so recycled rows skip the findViewById lookups.
   */
  private static class PetItemHolder {
    ImageView headImage;
    TextView nameText;
    TextView boundTagIdText;
    TextView boundLabel;
    View divider;
  }

  static class PetListAdapter extends BaseListAdapter {
    /**
     * Number of pets with mpId 0. After sorting, these pets fill positions 0 to unboundCount - 1.
     */
    private int unboundCount;
    private List<PetInfo> pets;
    private LayoutInflater inflater;
    private int imageWidth;
    private int imageHeight;
    private Drawable defaultDrawable;

    /**
     * Uses the application context for inflating and for resources, so the adapter does not depend
     * on the fragment's activity.
     */
    public PetListAdapter() {
      Context context = BaseApplication.getContext();
      pets = new ArrayList<>();
      inflater = LayoutInflater.from(BaseApplication.getContext());
      imageWidth = context.getResources().getDimensionPixelSize(R.dimen.ff_select_pet_img_width);
      imageHeight = context.getResources().getDimensionPixelSize(R.dimen.ff_select_pet_img_height);
      defaultDrawable = context.getResources().getDrawable(R.drawable.ic_pet_default);
    }

    public void setPets(List<PetInfo> pets) {
      // Clear old pets
      this.pets.clear();
      // A null list leaves the adapter empty; the old pets are cleared in either case.
      if (pets != null) {
        this.pets.addAll(pets);
      }

      // sort pets, unbinded tags at the start of the list
      Collections.sort(this.pets, new PetBindingComparator(this));
      // Collections.sort is stable, so pets keep their incoming order within each group. For
      // example, [B1 bound, U1, B2 bound, U2] becomes [U1, U2, B1, B2].
      unboundCount = 0;
      for (PetInfo info : this.pets) {
        if (info.getMpId() == 0) {
          unboundCount ++;
        }
      }

      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return pets.size();
    }

    @Override
    public Object getItem(int position) {
      return pets.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      PetItemHolder holder = null;
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.lost_tag_select_pet_list_item, null);
        holder = new PetItemHolder();
        holder.headImage = (ImageView) convertView.findViewById(R.id.select_pet_head_iv);
        holder.nameText = (TextView) convertView.findViewById(R.id.select_pet_name_tv);
        holder.boundLabel = (TextView) convertView.findViewById(R.id.select_pet_bound_label);
        holder.boundTagIdText = (TextView) convertView.findViewById(R.id.select_pet_bound_tagid);
        holder.divider = convertView.findViewById(R.id.select_pet_divider);
        convertView.setTag(holder);
      } else {
        holder = (PetItemHolder) convertView.getTag();
      }
      // The head image URL goes through ImageUrlUtils.formatUrl and is loaded at the size read in
      // the constructor.
      PetInfo pet = (PetInfo) getItem(position);
      ImageLoader loader = ImageLoader.create(ImageUrlUtils.formatUrl(pet.getHeadImg().getThumbImgurl()),
          imageWidth, imageHeight, defaultDrawable, defaultDrawable);
      holder.headImage.setImageDrawable(loader);
      holder.nameText.setText(pet.getNickName());
      if (pet.getMpId() == 0) {
          // The id text is cleared for unbound pets so a recycled row does not keep a previous
          // pet's id.
          holder.boundTagIdText.setText("");
          holder.boundLabel.setText(R.string.ff_unbinded_tag_tip);
      } else {
          holder.boundTagIdText.setText("" + pet.getMpId());
          holder.boundLabel.setText(R.string.ff_binded_tag_tip);
      }

      // divider between the last unbound pet and the bound ones
      if (position == (unboundCount - 1) && position != (getCount() - 1)) {
        // The divider goes under the last unbound pet only when bound pets follow. With 2 unbound
        // out of 3 it shows at position 1; with 3 of 3 or 0 unbound it shows nowhere.
        holder.divider.setVisibility(View.VISIBLE);
      } else {
        holder.divider.setVisibility(View.GONE);
      }
      return convertView;
    }
  }
}
