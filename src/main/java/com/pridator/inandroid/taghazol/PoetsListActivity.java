/*
 * Lists every poet from the database, one row per poet with a round avatar and the name, and opens
 * a poet's poetry list on tap. onCreate loads the poets once into a final list, and the adapter's
 * getView reads it by position. Each row carries the poet id as its tag, and the click listener
 * turns that tag into the "ITEM_ID" extra that PoetryListActivity parses. The options menu opens
 * the about and search screens.
 */
package com.pridator.inandroid.taghazol;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridator.inandroid.taghazol.data.models.DataBaseHelper;
import com.pridator.inandroid.taghazol.data.models.Poet;
import com.pridator.inandroid.taghazol.helpers.ImageHelpers;

import java.util.ArrayList;

public class PoetsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poets_list);
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        final ArrayList<Poet> poets = dataBaseHelper.getPoets();
        final ListView listView = findViewById(R.id.poets_list);
        listView.setTextFilterEnabled(true);
        // getView builds a fresh row on every call; it does not reuse convertView and reads poets
        // directly rather than through getItem.
        listView.setAdapter(new ArrayAdapter<Poet>(this, android.R.layout.simple_list_item_1, poets){
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Poet poet = poets.get(position);
                Bitmap bitmap;

                RelativeLayout layoutRel = new RelativeLayout(PoetsListActivity.this);
                TextView textView = new TextView(PoetsListActivity.this);
                textView.setText(poet.Name);
                textView.setTag(poet.Id);
                textView.setTextSize(24);
                // The name is pinned to the parent's right edge at full height and centred
                // vertically. The image view, added later with no rules, sits at the top-left.
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(0,20,0,0);
                // Avatars are scaled to 80 by 80 pixels without filtering, and the same 80 is
                // passed to ImageHelpers.getRoundedCornerBitmap.
                int mainSize = 80;
                ImageView imageView = new ImageView(PoetsListActivity.this);
                if(poet.Image != null)
                {
                    bitmap = BitmapFactory.decodeByteArray(poet.Image, 0, poet.Image.length);
                    bitmap = Bitmap.createScaledBitmap(bitmap,mainSize,mainSize,false);
                    bitmap = ImageHelpers.getRoundedCornerBitmap(bitmap,mainSize);
                    imageView.setImageBitmap(bitmap);
                }
                else {
                    // Without a stored image, the placeholder drawable goes through the same
                    // scale-and-round steps, so every avatar comes out at the same size.
                    bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.placeholder);
                    bitmap = Bitmap.createScaledBitmap(bitmap,mainSize,mainSize,false);
                    bitmap = ImageHelpers.getRoundedCornerBitmap(bitmap, mainSize);
                    imageView.setImageBitmap(bitmap);
                }

                layoutRel.addView(textView);
                layoutRel.addView(imageView);
                layoutRel.setPadding(10,5,10,5);

                // Rows are striped: positions 0, 2, 4 and so on are light grey (235), and odd
                // positions are white.
                if (position %2 == 0) {
                    layoutRel.setBackgroundColor(Color.argb(255,235,235,235));
                }
                else{
                    layoutRel.setBackgroundColor(Color.argb(255,255,255,255));
                }
                // The click listener reads this tag, not the text view's tag.
                layoutRel.setTag(poet.Id);
                layoutRel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The tag's string form is the id in decimal, so id 7 becomes "7", which
                        // PoetryListActivity turns back into 7 with Integer.parseInt.
                        Intent intent = new Intent(getBaseContext(), PoetryListActivity.class);
                        intent.putExtra("ITEM_ID", view.getTag().toString());

                        startActivity(intent);
                    }
                });

                return layoutRel;

            }
        });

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
        // There is no home case here because this screen does not enable the Up button, unlike the
        // other list and detail screens.
        int id = item.getItemId();

        if (id == R.id.about_btn) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);

        }
        else if (id == R.id.search_btn) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
        else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    static String lastAlpha = "";

}
