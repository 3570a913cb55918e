/*
 * Tracks a pair of pointers across a touch stream and reports a gesture to a listener through
 * begin, move and end calls. It exposes the vector and distance between the two fingers, their
 * midpoint and the scale change since the last accepted event. onTouchEvent is the single entry
 * point: it keeps two pointer ids, a copy of the previous accepted event and a copy of the current
 * one. updateState turns that pair of events into vectors, focus, time gap and summed pressure. A
 * gesture starts when a second finger goes down and the listener's begin call returns true; when
 * extra fingers appear or lift, the tracked pair changes by ending and restarting the gesture. If
 * a tracked pointer goes missing, the detector marks itself invalid and leaves events unhandled
 * until the next first-finger down.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;

public class MultiTouchDetector {
    private final Context context;
    private final MultiTouchListener listener;
    /**
     * True from a begin call that returned true until the next reset.
     */
    private boolean inProgress;

    /**
     * Midpoint of the two tracked pointers; after a pair breaks up, the position of the finger
     * that stays down.
     */
    private float focusX;
    private float focusY;
    /**
     * Vectors from pointer 1 to pointer 2 in the previous and the current event.
     */
    private float prevVectorX;
    private float prevVectorY;
    private float currVectorX;
    private float currVectorY;

    /**
     * Spans and scale factor are computed lazily; -1 marks a value not yet computed since the last
     * updateState.
     */
    private float currSpan;
    private float prevSpan;
    private float scaleFactor;

    private float currPressure;
    private float prevPressure;

    private long timeDelta;

    /**
     * Ids of the tracked pair; -1 when unset.
     */
    private int pointerId1;
    private int pointerId2;

    /**
     * Whether pointerId1 came from the surviving first finger; this decides which old id is kept
     * when a new finger restarts the gesture.
     */
    private boolean firstPointerPrimary;

    /**
     * Set when a tracked pointer cannot be found; events then return false until ACTION_DOWN
     * resets it.
     */
    private boolean invalid;

    /**
     * Copies made with MotionEvent.obtain; they are owned here and recycled before being replaced
     * or in reset.
     */
    private MotionEvent prevEvent;
    private MotionEvent currEvent;

    public MultiTouchDetector(Context context, MultiTouchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits, so pointer-down and pointer-up compare equal
        // whichever finger caused them.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // A new first finger always clears leftover state, including the invalid flag.
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }

        boolean handled = true;
        if (invalid) {
            handled = false;
        } else if (!inProgress) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    prevEvent = MotionEvent.obtain(event);
                    timeDelta = 0;

                    // The new finger becomes pointer 2; pointer 1 stays the first finger unless it
                    // is gone or sits at the same index, in which case another finger is picked.
                    int index1 = getActionIndex(event);
                    int index2 = event.findPointerIndex(pointerId1);
                    pointerId2 = event.getPointerId(index1);

                    if (index2 < 0 || index2 == index1) {
                        pointerId1 = event.getPointerId(findNewPointerIndex(event, pointerId2, -1));
                    }
                    firstPointerPrimary = false;
                    updateState(event);

                    // The gesture becomes live only if the listener accepts it; a false return
                    // keeps the detector idle.
                    inProgress = listener.onMultiTouchBegin(this);
                    break;
                }
                case MotionEvent.ACTION_DOWN:
                    pointerId1 = event.getPointerId(0);
                    firstPointerPrimary = true;
                    break;
                case MotionEvent.ACTION_UP:
                    reset();
                    break;
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A further finger ends the current gesture and starts a new one that pairs
                    // the new finger with one of the old two.
                    listener.onMultiTouchEnd(this);
                    final int oldPointerId1 = pointerId1;
                    final int oldPointerId2 = pointerId2;
                    reset();

                    prevEvent = MotionEvent.obtain(event);

                    pointerId1 = firstPointerPrimary ? oldPointerId1 : oldPointerId2;
                    pointerId2 = event.getPointerId(getActionIndex(event));
                    firstPointerPrimary = false;
                    if (event.findPointerIndex(pointerId1) < 0 ||
                            pointerId1 == pointerId2) {
                        pointerId1 = event.getPointerId(
                                findNewPointerIndex(event, pointerId2, -1));
                    }

                    updateState(event);
                    inProgress = listener.onMultiTouchBegin(this);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    int id1 = pointerId1;
                    int id2 = pointerId2;
                    int idx = getActionIndex(event);
                    int id = event.getPointerId(idx);
                    boolean idDeleted = false;

                    // With more than two fingers, losing a tracked one swaps in another remaining
                    // finger and restarts the gesture; with exactly two, the pair breaks.
                    if (event.getPointerCount() > 2) {
                        if (id == pointerId1) {
                            idx = findNewPointerIndex(event, pointerId2, idx);
                            if (idx >= 0) {
                                listener.onMultiTouchEnd(this);
                                pointerId1 = event.getPointerId(idx);
                                firstPointerPrimary = true;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateState(event);

                                inProgress = listener.onMultiTouchBegin(this);
                            } else {
                                idDeleted = true;
                            }
                        } else if (id == pointerId2) {
                            idx = findNewPointerIndex(event, pointerId1, idx);
                            if (idx >= 0) {
                                listener.onMultiTouchEnd(this);
                                pointerId2 = event.getPointerId(idx);
                                firstPointerPrimary = false;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateState(event);

                                inProgress = listener.onMultiTouchBegin(this);
                            } else {
                                idDeleted = true;
                            }
                        }
                        // Runs on every pointer-up with more than two fingers, so the previous
                        // event becomes this one even when an untracked finger lifted.
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                        updateState(event);
                    } else {
                        idDeleted = true;
                    }

                    // Ends the gesture with focus on the finger that stays down; that finger
                    // becomes pointer 1 for a later second finger.
                    if (idDeleted) {
                        updateState(event);
                        int otherId = id == id1 ? id2 : id1;

                        // The other id comes from the ids saved before any swap above.
                        int otherIndex = event.findPointerIndex(otherId);
                        focusX = event.getX(otherIndex);
                        focusY = event.getY(otherIndex);

                        listener.onMultiTouchEnd(this);

                        reset();
                        pointerId1 = otherId;
                        firstPointerPrimary = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    updateState(event);

                    // Only accept the event if the relative pressure is within
                    // a certain limit.
                    if (currPressure / prevPressure > 0.67f) {
                        // Reached when the ratio passes; for example, 0.9 over 1.2 gives 0.75,
                        // while 0.6 drops the move and keeps prevEvent.
                        if (listener.onMultiTouchMove(this)) {
                            // The previous event advances only when the listener consumes the
                            // move, so an unconsumed move adds into the next span and scale
                            // comparison.
                            prevEvent.recycle();
                            prevEvent = MotionEvent.obtain(event);
                        }
                    }
                    break;
                // Cancel sends an end call before resetting; a plain up only resets.
                case MotionEvent.ACTION_CANCEL:
                    listener.onMultiTouchEnd(this);
                    reset();
                    break;

                case MotionEvent.ACTION_UP:
                    reset();
                    break;
            }
        }

        return handled;
    }

    /**
     * Extracts the pointer index from the action bits; a pointer-down for the finger at index 2
     * gives 2.
     */
    private int getActionIndex(MotionEvent m) {
        return (m.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Returns the lowest index that is neither removedInex nor the index of pointerId, or -1 if
     * there is none. For example, with 3 pointers, removedInex 0 and pointerId at index 1, it
     * returns 2.
     */
    private int findNewPointerIndex(MotionEvent ev, int pointerId, int removedInex) {
        int index = -1;
        final int count = ev.getPointerCount();
        final int old = ev.findPointerIndex(pointerId);
        for (int i = 0; i < count; i++) {
            if (i == removedInex) continue;
            if (i == old) continue;
            index = i;
            break;
        }
        return index;
    }

    /**
     * Returns the distance between the pair of fingers.
     */
    public float getCurrentSpan() {
        // Computed once per updateState; the vector (30, 40) gives a span of 50.
        if (currSpan == -1) {
            final float cvx = currVectorX;
            final float cvy = currVectorY;
            currSpan = FloatMath.sqrt(cvx * cvx + cvy * cvy);
        }
        return currSpan;
    }

    /**
     * Signed components of the current vector, not lengths.
     */
    public float getCurrentSpanX() {
        return currVectorX;
    }

    public float getCurrentSpanY() {
        return currVectorY;
    }

    /**
     * Returns the distance between the pair of fingers in the previous event.
     */
    public float getPreviousSpan() {
        if (prevSpan == -1) {
            final float pvx = prevVectorX;
            final float pvy = prevVectorY;
            prevSpan = FloatMath.sqrt(pvx * pvx + pvy * pvy);
        }
        return prevSpan;
    }

    /**
     * Return the scaling factor from the previous scale event to the current
     * event. This value is defined as
     * ({@link #getCurrentSpan()} / {@link #getPreviousSpan()}).
     *
     * @return The current scaling factor.
     */
    public float getScaleFactor() {
        // A current span of 150 over a previous span of 100 gives 1.5, so the fingers moved apart.
        if (scaleFactor == -1) {
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }

    private void updateState(MotionEvent event) {
        // The old current copy is recycled before a fresh one is stored, so only one current copy
        // is held.
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        // Clearing the caches makes the getters recompute from the new vectors.
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;

        // Reads prevEvent, which must be set before this call.
        final MotionEvent prev = prevEvent;
        final int prevIndex1 = prev.findPointerIndex(pointerId1);
        final int prevIndex2 = prev.findPointerIndex(pointerId2);
        final int currIndex1 = event.findPointerIndex(pointerId1);
        final int currIndex2 = event.findPointerIndex(pointerId2);
        // If either pointer is missing in either event, the pair is unusable; the listener gets an
        // end call only when a gesture was live.
        if (prevIndex1 < 0 || prevIndex2 < 0 || currIndex1 < 0 || currIndex2 < 0) {
            invalid = true;
            if (inProgress) {
                listener.onMultiTouchEnd(this);
            }
        } else {
            final float px0 = prev.getX(prevIndex1);
            final float py0 = prev.getY(prevIndex1);
            final float px1 = prev.getX(prevIndex2);
            final float py1 = prev.getY(prevIndex2);
            final float cx0 = event.getX(currIndex1);
            final float cy0 = event.getY(currIndex1);
            final float cx1 = event.getX(currIndex2);
            final float cy1 = event.getY(currIndex2);

            final float cvx = cx1 - cx0;
            final float cvy = cy1 - cy0;

            prevVectorX = px1 - px0;
            prevVectorY = py1 - py0;
            currVectorX = cvx;
            currVectorY = cvy;

            // Focus is the midpoint; pointers at (100, 200) and (300, 600) give (200, 400).
            focusX = cx0 + cvx * 0.5f;
            focusY = cy0 + cvy * 0.5f;
            timeDelta = event.getEventTime() - prev.getEventTime();

            // Pressures of both pointers are summed up, not averaged.
            currPressure = event.getPressure(currIndex1) + event.getPressure(currIndex2);
            prevPressure = prev.getPressure(prevIndex1) + prev.getPressure(prevIndex2);
        }
    }

    /**
     * Recycles both copies and returns to idle with no tracked pointers; focus keeps its last
     * value.
     */
    private void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
        pointerId1 = -1;
        pointerId2 = -1;
        invalid = false;
    }

    /**
     * Can be read during onMultiTouchEnd after a pair breaks, when it holds the remaining finger's
     * position.
     */
    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Begin's return decides whether the gesture starts; move's return decides whether the event
     * becomes the previous event for the next comparison.
     */
    public interface MultiTouchListener {
        boolean onMultiTouchBegin(MultiTouchDetector detector);

        boolean onMultiTouchMove(MultiTouchDetector detector);

        void onMultiTouchEnd(MultiTouchDetector detector);
    }
}
