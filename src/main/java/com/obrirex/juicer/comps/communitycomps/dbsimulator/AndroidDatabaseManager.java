/*
 * Builds its whole screen in code: a spinner of the community database's table names, a message
 * line, and a grid that scrolls both ways. onCreate lists the tables through
 * CMSQLiteHelper.getData, whose result this class reads as a list holding a row cursor first and a
 * message cursor second. Picking a table in the spinner runs _showTable, which clears the grid and
 * refills it with a header row of column names and one row per record. The helper opened in
 * onCreate is closed in onDestroy.
 */
package com.obrirex.juicer.comps.communitycomps.dbsimulator;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obrirex.juicer.comps.communitycomps.model.CMSQLiteHelper;

import java.util.ArrayList;

/**
 * Debug screen over the community database: pick a table and see its rows.
 */
public class AndroidDatabaseManager extends Activity {

    private CMSQLiteHelper mDatabaseHelper;
    private TextView mMessageView;
    private TableLayout mTableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabaseHelper = new CMSQLiteHelper(this);

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        Spinner tablesSpinner = new Spinner(this);
        mMessageView = new TextView(this);
        mTableLayout = new TableLayout(this);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(mTableLayout);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(horizontalScrollView);
        rootView.addView(tablesSpinner);
        rootView.addView(mMessageView);
        rootView.addView(scrollView);
        setContentView(rootView);

        final ArrayList<String> tableNames = new ArrayList<String>();
        // The do-while reads the current row before it moves, so it relies on getData handing back
        // a cursor already on its first row; a null cursor skips the loop and leaves the spinner
        // empty.
        ArrayList<Cursor> result = mDatabaseHelper.getData("SELECT name FROM sqlite_master WHERE type='table'");
        Cursor tablesCursor = result.get(0);
        if (tablesCursor != null) {
            do {
                tableNames.add(tablesCursor.getString(0));
            } while (tablesCursor.moveToNext());
            tablesCursor.close();
        }
        // Any message from the query shows above the grid; _showMessage does nothing for a null or
        // empty cursor.
        _showMessage(result.get(1));

        tablesSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, tableNames));
        // Each selection, whether from a tap or from the spinner's own first selection, rebuilds
        // the grid for that table.
        tablesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _showTable(tableNames.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the helper that onCreate opened, after which getData can no longer be used.
        mDatabaseHelper.close();
        super.onDestroy();
    }

    private void _showTable(String tableName) {
        // The old rows go first, so a newly picked table replaces the grid instead of adding to
        // it.
        mTableLayout.removeAllViews();
        // A table name can't be a bound parameter, so it is quoted as an identifier.
        ArrayList<Cursor> result = mDatabaseHelper.getData("SELECT * FROM \"" + tableName.replace("\"", "\"\"") + "\"");
        Cursor rows = result.get(0);
        _showMessage(result.get(1));
        // With no row cursor only the message is shown and the grid stays empty.
        if (rows == null) {
            return;
        }
        // The header comes from the column names and is added before the first record.
        mTableLayout.addView(_createRow(rows.getColumnNames()));
        do {
            String[] values = new String[rows.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                // Blob columns show the "(blob)" placeholder rather than being read as a string; a
                // null value gives a null string, which shows as an empty cell.
                values[i] = rows.getType(i) == Cursor.FIELD_TYPE_BLOB ? "(blob)" : rows.getString(i);
            }
            mTableLayout.addView(_createRow(values));
        } while (rows.moveToNext());
        rows.close();
    }

    /**
     * The same builder serves the header and the records, one padded TextView per value; the
     * padding is in pixels.
     */
    private TableRow _createRow(String[] values) {
        TableRow row = new TableRow(this);
        for (String value : values) {
            TextView cell = new TextView(this);
            cell.setPadding(8, 4, 8, 4);
            cell.setText(value);
            row.addView(cell);
        }
        return row;
    }

    /**
     * The message cursor is closed only when it has a row to show.
     */
    private void _showMessage(Cursor messageCursor) {
        if (messageCursor != null && messageCursor.moveToFirst()) {
            mMessageView.setText(messageCursor.getString(0));
            messageCursor.close();
        }
    }
}
