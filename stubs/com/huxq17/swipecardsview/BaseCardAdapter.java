/*
 * Stand-in for the swipecardsview library's BaseCardAdapter, which no registry here serves.
 * Own code, written from this app's calls: the adapter of a SwipeCardsView.
 */
package com.huxq17.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter {

    /** Number of cards in the deck. */
    public abstract int getCount();

    /** Layout of one card. */
    public abstract int getCardLayoutId();

    /** Shows card {@code position} in {@code cardview}, a view inflated from the card layout. */
    public abstract void onBindData(int position, View cardview);
}
