/*
 * Robolectric tests that drive each screen against the poems the database helper loads on first
 * open, checking row contents, colors, titles and which activity each tap or menu item starts. The
 * static helpers build an activity from an intent, pop the next started intent and check its
 * target class, and read a TextView's text; SearchTest reuses next. Because next consumes queued
 * intents, the menu check clicks about before search and checks each started intent right after
 * its click.
 */
package com.pridator.inandroid.taghazol;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridator.inandroid.taghazol.data.models.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Puts the id under the given extra key and runs setup and visible, so the views are laid out
     * before the test reads them.
     */
    static <T extends AppCompatActivity> T start(Class<T> activity, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra(key, id);
        return Robolectric.buildActivity(activity, intent).setup().visible().get();
    }

    /**
     * When the click started nothing, this is null and getComponent throws, so a missing
     * navigation fails as an exception rather than as a wrong class name.
     */
    static Intent next(AppCompatActivity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertMenuOpensAboutAndSearch(AppCompatActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.about_btn);
        next(activity, SettingActivity.class);
        shadowOf(activity).clickMenuItem(R.id.search_btn);
        next(activity, SearchActivity.class);
    }

    /**
     * The home (up) item is expected to finish the activity rather than start another one.
     */
    static void assertUpCloses(AppCompatActivity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void poetsListShowsShippedPoetsAndOpensOnesPoetry() {
        PoetsListActivity activity = Robolectric.setupActivity(PoetsListActivity.class);
        ListView list = activity.findViewById(R.id.poets_list);
        // Three rows means only the shipped poets are present; the first row holds the first name,
        // an 80-pixel-wide picture as child 1, and an EBEBEB background, which the next test
        // contrasts with the white of a poet that has an image.
        assertEquals(3, list.getAdapter().getCount());
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals("حافظ", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals(80, ((BitmapDrawable) ((ImageView) row.getChildAt(1)).getDrawable()).getBitmap().getWidth());
        assertEquals(0xFFEBEBEB, ((ColorDrawable) row.getBackground()).getColor());

        row.performClick();
        // Tapping the first row must pass "1", the id onCreate gives the first name in the poets
        // array.
        assertEquals("1", next(activity, PoetryListActivity.class).getStringExtra("ITEM_ID"));
    }

    @Test
    public void poetsImageShowsAsThumbnailAndBackground() throws Exception {
        // A 120 by 90 blank PNG, so the 80-pixel height checked below differs from the source's
        // own size.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ContentValues poet = new ContentValues();
        poet.put("name", "رودکی");
        poet.put("image", png.toByteArray());
        // The new poet gets the id after the shipped ones, and getPoets orders by id, so its row
        // is position 3.
        long id = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("poets", null, poet);

        PoetsListActivity poets = Robolectric.setupActivity(PoetsListActivity.class);
        ListView list = poets.findViewById(R.id.poets_list);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(3, null, list);
        assertEquals(80, ((BitmapDrawable) ((ImageView) row.getChildAt(1)).getDrawable()).getBitmap().getHeight());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.getBackground()).getColor());

        // Opened by the id insert returned, the poetry list must take the poet's name as its title
        // and a bitmap as its background.
        PoetryListActivity poetry = start(PoetryListActivity.class, "ITEM_ID", String.valueOf(id));
        assertEquals("رودکی", poetry.getSupportActionBar().getTitle());
        assertTrue(poetry.findViewById(R.id.poetry_list).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void poetryListShowsCaptionsAndOpensThePoem() {
        // Poet 3 is expected to have two poems; with the list ordered by poetry id, the second has
        // id 6, which the click at position 1 must pass as the detail extra.
        PoetryListActivity activity = start(PoetryListActivity.class, "ITEM_ID", "3");
        assertEquals("خیام", activity.getSupportActionBar().getTitle());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(R.id.poetry_list).getBackground()).getColor());
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("از دی که گذشت", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(1);
        assertEquals("6", next(activity, PoetryDetailActivity.class).getStringExtra(PoetryDetailFragment.ARG_ITEM_ID));
        assertMenuOpensAboutAndSearch(activity);
        assertUpCloses(activity);
    }

    @Test
    public void poetryDetailShowsBodyAndCaption() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoetryDetailActivity.class)
                .putExtra(PoetryDetailFragment.ARG_ITEM_ID, "3");
        ActivityController<PoetryDetailActivity> controller = Robolectric.buildActivity(PoetryDetailActivity.class, intent).setup();
        // The second pass recreates the activity, as on a configuration change, and the same
        // title, body start and brown container background must hold for the new instance that
        // controller.get returns.
        for (boolean recreated : new boolean[] {false, true}) {
            if (recreated) controller.recreate();
            PoetryDetailActivity activity = controller.get();
            assertEquals("بنی آدم", activity.getSupportActionBar().getTitle());
            assertTrue(text(activity, R.id.poetry_detail).startsWith("بنی آدم اعضای یکدیگرند\n"));
            assertEquals(0xFF8B4513, ((ColorDrawable) activity.findViewById(R.id.poetry_detail_container).getBackground()).getColor());
        }
        PoetryDetailActivity activity = controller.get();
        assertMenuOpensAboutAndSearch(activity);
        assertUpCloses(activity);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void wideScreenShowsThePoemBesideTheList() {
        PoetryListActivity activity = start(PoetryListActivity.class, "ITEM_ID", "1");
        ListView list = activity.findViewById(android.R.id.list);
        ViewGroup pane = activity.findViewById(R.id.poetry_detail_container);
        for (int position : new int[] {1, 0}) {
            shadowOf(list).performItemClick(position);
            // Runs pending main-thread work so the pane is filled before it is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(position, list.getCheckedItemPosition());
            // Exactly one child means each tap replaced the pane's content rather than adding to
            // it, and the checked position shows the tapped row stays activated.
            assertEquals(1, pane.getChildCount());
            assertEquals(position == 0 ? "الا" : "دوش", text(activity, R.id.poetry_detail).substring(0, 3));
        }
        // No intent was queued, so neither tap left the two-pane screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutShowsScrollingTextAndUpCloses() {
        PoetsListActivity poets = Robolectric.setupActivity(PoetsListActivity.class);
        shadowOf(poets).clickMenuItem(R.id.about_btn);
        Intent intent = next(poets, SettingActivity.class);
        SettingActivity about = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        TextView text = about.findViewById(R.id.textView1);
        assertTrue(text.getText().toString().startsWith("This app holds poems"));
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        assertMenuOpensAboutAndSearch(about);
        assertUpCloses(about);
    }
}
