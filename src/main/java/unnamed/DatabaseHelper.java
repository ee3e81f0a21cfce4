package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database: copied once from the bundled asset, then read as JSON arrays of rows keyed
 * by column name.
 */
public class DatabaseHelper {
    public static final String DB_NAME = "gujshayari.db";

    public Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    // Copies the asset to the app's database path unless an earlier run already did.
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, so changes made to it persist and a newer asset never
        // replaces it.
        if (file.exists()) {
            return;
        }
        // The databases folder may be missing on first run, and FileOutputStream needs it to
        // exist.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void openDataBase() {
        // The file must already exist, so createDataBase has to run first; writes through this
        // handle fail.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    // Every row of table, ordered by column.
    public String queryAllOrderedBy(String table, String column) {
        return toJson(database.rawQuery("SELECT * FROM " + table + " ORDER BY " + column, null));
    }

    // The rows of table whose cate_id is cateId.
    public String queryRows(String table, String cateId) {
        // cateId is bound as a parameter; an id with no rows gives "[]".
        return toJson(database.rawQuery("SELECT * FROM " + table + " WHERE cate_id = ?",
                new String[]{cateId}));
    }

    public String toJson(Cursor cursor) {
        JSONArray rows = new JSONArray();
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // An SQL NULL reads as null, and JSONObject.put with null leaves that key out
                    // of the row.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed on every path, including a failed put.
            cursor.close();
        }
        return rows.toString();
    }
}
