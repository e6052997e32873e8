package com.pridator.inandroid.taghazol.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pridator.inandroid.taghazol.R;

import java.util.ArrayList;

/**
 * The app's SQLite database of poets and their poetry. On the first open it creates the tables and
 * fills them with the poems in res/values/poems.xml.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "taghazol.db";
    private static final String POETRY_OF_POETS =
            "SELECT poetry.* FROM poetry JOIN poets ON poets.id = poetry.poet_id WHERE ";
    private final Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE poets (id INTEGER PRIMARY KEY, name TEXT NOT NULL, image BLOB)");
        db.execSQL("CREATE TABLE poetry (id INTEGER PRIMARY KEY, poet_id INTEGER NOT NULL REFERENCES poets(id),"
                + " caption TEXT NOT NULL, body TEXT NOT NULL)");
        // Poets get the ids 1, 2, ... in the order of the poets array.
        for (String name : mContext.getResources().getStringArray(R.array.poets)) {
            ContentValues poet = new ContentValues();
            poet.put("name", name);
            db.insert("poets", null, poet);
        }
        // The poetry array holds triples: the poet's id, the caption and the body.
        String[] poetry = mContext.getResources().getStringArray(R.array.poetry);
        for (int i = 0; i + 2 < poetry.length; i += 3) {
            ContentValues values = new ContentValues();
            values.put("poet_id", Integer.parseInt(poetry[i]));
            values.put("caption", poetry[i + 1]);
            values.put("body", poetry[i + 2]);
            db.insert("poetry", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Poet> getPoets() {
        return getPoets("SELECT * FROM poets ORDER BY id");
    }

    /** Returns the poet with this id, or null when there is none. */
    public Poet getPoet(int id) {
        ArrayList<Poet> poets = getPoets("SELECT * FROM poets WHERE id = ?", String.valueOf(id));
        return poets.isEmpty() ? null : poets.get(0);
    }

    /** Returns the poetry with this id, or null when there is none. */
    public Poetry getPoetry(int id) {
        ArrayList<Poetry> poetries = getPoetries("SELECT * FROM poetry WHERE id = ?", String.valueOf(id));
        return poetries.isEmpty() ? null : poetries.get(0);
    }

    public ArrayList<Poetry> getPoetriesByPoetId(int poetId) {
        return getPoetries("SELECT * FROM poetry WHERE poet_id = ? ORDER BY id", String.valueOf(poetId));
    }

    /** Poetry whose poet's name contains the text. */
    public ArrayList<Poetry> getPoetriesByPoetName(String text) {
        return getPoetries(POETRY_OF_POETS + "poets.name LIKE ? ORDER BY poetry.id", "%" + text + "%");
    }

    /** Poetry whose poet's name or body contains the text. */
    public ArrayList<Poetry> getPoetriesByPoetNameAndPoetryText(String text) {
        String pattern = "%" + text + "%";
        return getPoetries(POETRY_OF_POETS + "poets.name LIKE ? OR poetry.body LIKE ? ORDER BY poetry.id",
                pattern, pattern);
    }

    private ArrayList<Poet> getPoets(String sql, String... args) {
        ArrayList<Poet> poets = new ArrayList<Poet>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            Poet poet = new Poet();
            poet.Id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            poet.Name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            int image = cursor.getColumnIndexOrThrow("image");
            poet.Image = cursor.isNull(image) ? null : cursor.getBlob(image);
            poets.add(poet);
        }
        cursor.close();
        return poets;
    }

    private ArrayList<Poetry> getPoetries(String sql, String... args) {
        ArrayList<Poetry> poetries = new ArrayList<Poetry>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            Poetry poetry = new Poetry();
            poetry.Id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            poetry.PoetId = cursor.getInt(cursor.getColumnIndexOrThrow("poet_id"));
            poetry.Caption = cursor.getString(cursor.getColumnIndexOrThrow("caption"));
            poetry.Body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
            poetries.add(poetry);
        }
        cursor.close();
        return poetries;
    }
}
