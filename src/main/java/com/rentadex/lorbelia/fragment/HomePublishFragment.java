/*
 * Shows the publish panel of the home tabs and routes its taps. A tap on the panel's root area
 * only asks the host HomeTabActivity for a tab-change transaction and commits it. The two publish
 * buttons first pass a login check and then a profile-completeness check from AccountManager, and
 * only then open the walking-dog or story publish screen. After opening either screen they also
 * commit the transaction from onAddTabClick, so the same tab change follows as for a root tap.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.HomeTabActivity;
import com.rentadex.lorbelia.activity.StoryPublishActivity;
import com.rentadex.lorbelia.activity.WalkingDogActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.JumpUtil;

/**
 * Fragment for publishing items.
 */
public class HomePublishFragment extends BaseFragment implements View.OnClickListener {

    private View publishRoot;
    private View walkdogPubBtn;
    private View storyPubBtn;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up in the host activity rather than in the fragment's own view, so the
        // layout holding these ids must already be attached to the activity when this runs.
        publishRoot = activity.findViewById(R.id.publish_root);
        publishRoot.setOnClickListener(this);

        walkdogPubBtn = activity.findViewById(R.id.walkdog_pub_btn);
        walkdogPubBtn.setOnClickListener(this);
        storyPubBtn = activity.findViewById(R.id.story_pub_btn);
        storyPubBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_post;
    }

    @Override
    public String getLogTag() {
        return "HomePublishFragment";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.publish_root) {
            // The cast assumes the host is a HomeTabActivity; a null transaction means there is
            // nothing to commit, so it is skipped.
            FragmentTransaction transaction = ((HomeTabActivity) activity).onAddTabClick();
            if (transaction != null) {
                transaction.commit();
            }
            return;
        }

        // Order matters: a user who is not logged in goes to login even if the profile is
        // incomplete, and only a logged-in user with an incomplete profile is sent to profile
        // editing.
        if (!isLoggedIn()) {
            JumpUtil.openLogin(activity);
            return;
        }

        if (!isProfileComplete()) {
            JumpUtil.openUserProfileEdit(activity);
            return;
        }

        Intent intent;
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.walkdog_pub_btn:
                intent = new Intent(activity, WalkingDogActivity.class);
                intent.putExtra("key_walking", true);
                startActivity(intent);

                transaction = ((HomeTabActivity) activity).onAddTabClick();
                if (transaction != null) {
                    transaction.commit();
                }
                break;
            case R.id.story_pub_btn:
                startActivity(new Intent(activity, StoryPublishActivity.class));

                transaction = ((HomeTabActivity) activity).onAddTabClick();
                if (transaction != null) {
                    transaction.commit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // do nothing currently.
    }

    private boolean isLoggedIn() {
        return AccountManager.getInstance().isLoggedIn();
    }

    private boolean isProfileComplete() {
        return AccountManager.getInstance().isProfileComplete();
    }
}
