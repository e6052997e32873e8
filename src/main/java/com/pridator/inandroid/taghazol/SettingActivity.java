package com.pridator.inandroid.taghazol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * A static text screen opened from the about item of the screens' menu. Up closes it.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textView = findViewById(R.id.textView1);

        // This lets the TextView scroll its own text when the text is taller than the view,
        // without a surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());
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
        // The Up arrow finishes this activity and returns to the screen that opened it. The about
        // and search items open their screens.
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
}
