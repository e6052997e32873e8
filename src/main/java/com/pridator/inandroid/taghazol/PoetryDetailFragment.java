/*
 * Shows the body text of one poetry record. onCreate reads the id argument, parses it as an
 * integer and loads the record through DataBaseHelper into mItem. onCreateView then inflates the
 * layout and fills its text view only when a record was loaded. Android calls onCreate before
 * onCreateView, and that order is what lets the second step use the first step's result.
 */
package com.pridator.inandroid.taghazol;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridator.inandroid.taghazol.data.models.DataBaseHelper;
import com.pridator.inandroid.taghazol.data.models.Poetry;

public class PoetryDetailFragment extends Fragment {
    /**
     * The value is a poetry id as a decimal string.
     */
    public static final String ARG_ITEM_ID = "item_id";
    /**
     * Stays null when the arguments lack the id key; the text view is then left as inflated.
     */
    private Poetry mItem;

    /**
     * The framework recreates fragments through this public no-argument constructor, so the id
     * must come through setArguments, not through constructor parameters.
     */
    public PoetryDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here; both screens that create this fragment set a
        // Bundle first. Integer.parseInt throws NumberFormatException on a non-decimal string.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            DataBaseHelper db = new DataBaseHelper(getActivity());
            String id = getArguments().getString(ARG_ITEM_ID);
            mItem = db.getPoetry(Integer.parseInt(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poetry_detail, container, false);

        if (mItem != null) {
            TextView textView = rootView.findViewById(R.id.poetry_detail);
            textView.setText(mItem.Body);
            textView.setTextSize(18);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An alpha of 150 out of 255 leaves the white partly see-through, so the poet image or
            // brown colour set on the container behind shows through.
            textView.setBackgroundColor(Color.argb(150, 255,255,255));
            textView.setPadding(0,0,0,0);

        }
        return rootView;
    }
}
