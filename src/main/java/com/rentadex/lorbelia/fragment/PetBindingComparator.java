package com.rentadex.lorbelia.fragment;

import com.lorbelia.protocol.CommonDataProto.PetInfo;

import java.util.Comparator;

/**
 * Raw Comparator: the adapter only sorts PetInfo, so compare casts without checking.
 */
class PetBindingComparator implements Comparator {

  private final LostTagSelectPetFragment.PetListAdapter adapter;

  PetBindingComparator(LostTagSelectPetFragment.PetListAdapter petListAdapter) {
    adapter = petListAdapter;
  }

  @Override
  public int compare(Object left, Object right) {
    return compareByBinding((PetInfo) left, (PetInfo) right);
  }

  /**
   * Compare two pets, pets without a bound tag id are sequenced before the bound ones.
   * @return compare result
   */
  public int compareByBinding(PetInfo p1, PetInfo p2) {
    // A non-zero mp id means the pet has a tag bound.
    final boolean b1 = p1.getMpId() != 0;
    final boolean b2 = p2.getMpId() != 0;

    if (!b1 && b2) {
      return -1;
    } else if (b1 && !b2) {
      return 1;
    } else {
      return 0;
    }
  }
}
