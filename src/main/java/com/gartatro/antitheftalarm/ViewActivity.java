package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * The gallery: a grid of the images in the folder that ViewImage shares from. Tapping one opens
 * it in ViewImage.
 */
public class ViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        File folder = new File(Environment.getExternalStorageDirectory() + "/Selfie With Lovely Girls/");
        // listFiles gives null for a missing folder, which shows as an empty grid.
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        final String[] filepath = new String[files == null ? 0 : files.length];
        for (int i = 0; i < filepath.length; i++) {
            filepath[i] = files[i].getAbsolutePath();
        }
        Arrays.sort(filepath);

        GridView grid = findViewById(R.id.gridview);
        grid.setAdapter(new GridViewAdapter(this, filepath));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getApplicationContext(), ViewImage.class);
                i.putExtra("filepath", filepath);
                i.putExtra("position", position);
                startActivity(i);
            }
        });
    }

    /**
     * Back opens HomeActivity, as the app's other screens do.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }
}
