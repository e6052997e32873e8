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
import com.pridator.inandroid.taghazol.data.models.Poetry;

/**
 * Shows one poetry entry on its own screen. The intent must carry PoetryDetailFragment.ARG_ITEM_ID
 * as a decimal string, because it is parsed with Integer.parseInt.
 */
public class PoetryDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String id = getIntent().getStringExtra(PoetryDetailFragment.ARG_ITEM_ID);

        DataBaseHelper db = new DataBaseHelper(this);
        // Integer.parseInt throws NumberFormatException if the id extra is missing or not
        // numeric.
        Poetry poetry = db.getPoetry(Integer.parseInt(id));
        Poet poet = db.getPoet(poetry.PoetId);
        // When the poet has an image, it fills the container background. Otherwise the
        // background is an opaque solid color.
        if(poet.Image != null)
        {
            View layout =  findViewById(R.id.poetry_detail_container);
            BitmapDrawable background = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(poet.Image, 0, poet.Image.length));
            layout.setBackgroundDrawable(background);
        }
        else
        {
            findViewById(R.id.poetry_detail_container).setBackgroundColor(Color.argb(255,139,69,19));
        }
        getSupportActionBar().setTitle(poetry.Caption);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment it already holds, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            // The same id string is passed on so the fragment loads the poetry record itself.
            Bundle arguments = new Bundle();
            arguments.putString(PoetryDetailFragment.ARG_ITEM_ID, id);
            PoetryDetailFragment fragment = new PoetryDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.poetry_detail_container, fragment)
                    .commit();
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
        // The Up arrow closes this activity, and the about and search items open their screens.
        // Returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        else if (item.getItemId() == R.id.about_btn) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        else if (item.getItemId() == R.id.search_btn) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
