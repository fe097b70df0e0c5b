/*
 * Stand-in for the swipecardsview library's SwipeCardsView, which no registry here serves.
 * Own code, written from this app's calls: a deck that shows the adapter's card at the current
 * position; a horizontal swipe past a quarter of the view's width sends that card away and shows
 * the next one.
 */
package com.huxq17.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeCardsView extends FrameLayout {

    private BaseCardAdapter adapter;
    private View card;
    private int position;
    private boolean retainLastCard;
    private boolean swipeEnabled = true;
    private float downX;

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With true the last card stays when swiped; with false it goes too and the deck is empty. */
    public void retainLastCard(boolean retain) {
        retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        swipeEnabled = enable;
    }

    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        card = null;
        showCard(0);
    }

    /** Shows card {@code index} on top of the deck. */
    public void notifyDatasetChanged(int index) {
        showCard(index);
    }

    private void showCard(int index) {
        position = index;
        removeAllViews();
        if (adapter == null || index >= adapter.getCount()) {
            return;
        }
        if (card == null) {
            card = LayoutInflater.from(getContext()).inflate(adapter.getCardLayoutId(), this, false);
        }
        card.setTranslationX(0);
        adapter.onBindData(index, card);
        addView(card);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() == 0) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                boolean last = position == adapter.getCount() - 1;
                if (Math.abs(dx) > getWidth() / 4f && !(last && retainLastCard)) {
                    showCard(position + 1);
                } else {
                    card.setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                card.setTranslationX(0);
                break;
        }
        return true;
    }
}
