package com.rentadex.lorbelia.activity;

/**
 * Moves the shown loading progress on by 10 while no newer step of the play task has come,
 * up to the next step's value.
 */
class ProgressUpdater implements Runnable {
    final SimpleRealPlayActivity activity;

    final int progress;

    ProgressUpdater(SimpleRealPlayActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (activity.currentHolder != null && activity.currentHolder.progressText != null
                && (progress + "%").equals(activity.currentHolder.progressText.getText().toString())) {
            activity.currentHolder.progressText.setText((progress + 10) + "%");
        }
    }
}
