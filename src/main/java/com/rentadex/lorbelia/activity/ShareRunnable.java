/*
 * Shares the activity's prepared storyHelper through storyLoader, then resets the list state, in
 * that order.
 */
package com.rentadex.lorbelia.activity;

class ShareRunnable implements Runnable {

    final FeedShareCallback owner;

    ShareRunnable(FeedShareCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.activity.storyLoader.share(owner.callback.activity.storyHelper);
        owner.callback.activity.resetListState();
    }
}
