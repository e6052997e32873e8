/*
 * Runs a live search over poetry and shows the matches as a tappable list. Every edit of the query
 * box runs a database query on the UI thread and replaces the result list's adapter. Queries of up
 * to five characters match poet names only, and longer ones match poet names and poetry text.
 * Tapping a result opens PoetryDetailActivity with that poetry's id.
 */
package com.pridator.inandroid.taghazol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridator.inandroid.taghazol.data.models.DataBaseHelper;
import com.pridator.inandroid.taghazol.data.models.Poetry;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        final DataBaseHelper dataBaseHelper = new DataBaseHelper(this);

        TextView textView = findViewById(R.id.searchQuery);

        textView.addTextChangedListener(new TextWatcher() {
            // Android calls this after every change, deletions included, so the list always
            // reflects the current query text.
            public void afterTextChanged(Editable s) {

                ArrayList<Poetry> result;
                // With five characters, as in "abcde", only poet names are searched. Typing a
                // sixth, as in "abcdef", switches to the name-and-text query.
                if (s.length() <= 5){
                    result = dataBaseHelper.getPoetriesByPoetName(s.toString());
                }
                else {
                    result = dataBaseHelper.getPoetriesByPoetNameAndPoetryText(s.toString());
                }

                // A new adapter is set on each edit, which drops the previous results entirely.
                ListView listView = findViewById(R.id.listView_search_result);
                // The anonymous adapter captures result, which is effectively final. Its getView
                // ignores the row layout and text1 id passed to the super constructor and builds
                // its own TextView for each row.
                listView.setAdapter(new ArrayAdapter<Poetry>
                        (SearchActivity.this, android.R.layout.simple_list_item_activated_1, android.R.id.text1, result) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        Poetry poetry = result.get(position);
                        TextView textView = new TextView(SearchActivity.this);
                        textView.setText(poetry.Caption);
                        // The click listener reads this tag back as the poetry id.
                        textView.setTag(poetry.Id);
                        textView.setTextSize(20);
                        textView.setPadding(10,10,10,10);
                        textView.setTextColor(Color.argb(255,50,50,50));
                        textView.setBackgroundColor(Color.argb(100,255,255,255));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        // The list gets its translucent backdrop only when a first row is drawn.
                        // An empty result leaves whatever background the list already had.
                        if (position == 0) {
                            parent.setBackgroundColor(Color.argb(150, 255, 255, 255));
                        }

                        textView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent detailIntent = new Intent(SearchActivity.this, PoetryDetailActivity.class);
                                // PoetryDetailActivity reads this extra and parses it as an integer.
                                detailIntent.putExtra(PoetryDetailFragment.ARG_ITEM_ID, view.getTag().toString());
                                startActivity(detailIntent);
                            }
                        });

                        return textView;
                    }
                });

            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }


            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {

            }
        });




    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_settings is marked handled without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
