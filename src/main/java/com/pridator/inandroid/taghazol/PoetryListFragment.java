package com.pridator.inandroid.taghazol;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pridator.inandroid.taghazol.data.models.DataBaseHelper;
import com.pridator.inandroid.taghazol.data.models.Poetry;

import java.util.ArrayList;

/**
 * Lists the captions of the poetry of the poet whose id is the activity's "ITEM_ID" extra. The
 * activity must implement Callbacks, which is told the id of each tapped poetry.
 */
public class PoetryListFragment extends ListFragment {
    public interface Callbacks {
        void onItemSelected(String id);
    }

    private Callbacks mCallbacks;
    private ArrayList<Poetry> mPoetries;

    public PoetryListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String poetId = getActivity().getIntent().getStringExtra("ITEM_ID");
        mPoetries = new DataBaseHelper(getActivity()).getPoetriesByPoetId(Integer.parseInt(poetId));
        ArrayList<String> captions = new ArrayList<String>();
        for (Poetry poetry : mPoetries) {
            captions.add(poetry.Caption);
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1, captions));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        mCallbacks.onItemSelected(String.valueOf(mPoetries.get(position).Id));
    }

    /**
     * With true, a tapped row stays activated, which marks the poetry shown in the detail pane.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        getListView().setChoiceMode(activateOnItemClick
                ? ListView.CHOICE_MODE_SINGLE
                : ListView.CHOICE_MODE_NONE);
    }
}
