/*
 * Lists the poetry of one poet and routes a selection to that poem's text. onCreate takes the poet
 * id from the "ITEM_ID" extra, loads the poet to set the title and the list background, and picks
 * a mode by whether the layout has a detail container. PoetryListFragment reports clicks through
 * its Callbacks interface to onItemSelected. In two-pane mode that method swaps a
 * PoetryDetailFragment into the container; otherwise it starts PoetryDetailActivity with the same
 * id string. mTwoPane, set once in onCreate, is the only state that links the two steps.
 */
package com.pridator.inandroid.taghazol;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pridator.inandroid.taghazol.data.models.DataBaseHelper;
import com.pridator.inandroid.taghazol.data.models.Poet;

public class PoetryListActivity extends AppCompatActivity
        implements PoetryListFragment.Callbacks {

    /**
     * True only when the inflated layout variant contains poetry_detail_container; otherwise it
     * keeps its default false.
     */
    private boolean mTwoPane;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // PoetsListActivity puts the poet id here as text. A missing extra gives null, and
        // Integer.parseInt(null) throws NumberFormatException just as non-numeric text does.
        String item_id = getIntent().getStringExtra("ITEM_ID");
        DataBaseHelper db = new DataBaseHelper(this);
        Poet poet = db.getPoet(Integer.parseInt(item_id));

        getSupportActionBar().setTitle(poet.Name);
        // Image holds encoded image bytes, which are decoded and stretched as the list's
        // background. Without an image the list gets plain opaque white.
        if(poet.Image != null)
        {
            View layout =  findViewById(R.id.poetry_list);
            BitmapDrawable background = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(poet.Image, 0, poet.Image.length));
            layout.setBackgroundDrawable(background);
        }
        else{
            findViewById(R.id.poetry_list).setBackgroundColor(Color.argb(255,255,255,255));
        }

        // When the detail container is present, the list fragment is asked to activate items on
        // click, so the chosen poem stays marked beside its detail pane.
        if (findViewById(R.id.poetry_detail_container) != null) {
            mTwoPane = true;
            ((PoetryListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.poetry_list))
                    .setActivateOnItemClick(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_poets_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The Up arrow closes this activity instead of navigating to a parent. The about and
        // search items open their screens.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        else if (item.getItemId() == R.id.about_btn) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        else if (item.getItemId() == R.id.search_btn) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        else  {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Both branches pass the id unchanged under ARG_ITEM_ID, which the detail screens parse as an
     * integer. replace, not add, makes each selection swap out the previous detail fragment rather
     * than stacking one on top of it.
     */
    @Override
    public void onItemSelected(String id) {
        if (mTwoPane) {
            Bundle arguments = new Bundle();
            arguments.putString(PoetryDetailFragment.ARG_ITEM_ID, id);
            PoetryDetailFragment fragment = new PoetryDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.poetry_detail_container, fragment)
                    .commit();

        } else {
            Intent detailIntent = new Intent(this, PoetryDetailActivity.class);
            detailIntent.putExtra(PoetryDetailFragment.ARG_ITEM_ID, id);
            startActivity(detailIntent);
        }
    }
}
