/*
 * Feeds a swipe-card deck from a list of Model entries: the deck reads getCount and
 * getCardLayoutId, then calls onBindData with a position and the inflated card view, which sets
 * the word and starts an asynchronous Picasso load of the picture URL into the card's image.
 */
package com.tortatra.englishforkids.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huxq17.swipecardsview.BaseCardAdapter;
import com.squareup.picasso.Picasso;
import com.tortatra.englishforkids.R;
import com.tortatra.englishforkids.model.Model;

import java.util.List;

/**
 * The card deck's adapter: one card per entry of the list, in list order, showing the entry's
 * word and its picture.
 */
public class CardAdapter extends BaseCardAdapter {

    private List<Model> modelList;
    private Context mContext;

    public CardAdapter(List<Model> modelList, Context context) {
        this.modelList = modelList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.card_item;
    }

    @Override
    public void onBindData(int position, View cardview) {
        // Position must be below getCount(), or List.get throws IndexOutOfBoundsException.
        Model model = modelList.get(position);
        TextView title = (TextView) cardview.findViewById(R.id.cardTitle);
        ImageView image = (ImageView) cardview.findViewById(R.id.cardImage);
        title.setText(model.getTitle());
        Picasso.with(mContext).load(model.getImage()).into(image);
    }
}
