/*
 * Fills a grid with images, decoding the file path at each position into a bitmap for that cell
 * and recycling cell views when the grid supplies them.
 */
package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridViewAdapter extends BaseAdapter {
	private Activity activity;
	private String[] filepath;
	/**
	 * The inflater is static, so the two-argument constructor sets it and every instance then
	 * shares it.
	 */
	private static LayoutInflater inflater = null;

	public GridViewAdapter() {
	}

	public GridViewAdapter(Activity a, String[] fpath) {
		activity = a;
		filepath = fpath;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// Returns 0 when filepath is null, since the length access then throws and is caught.
		try {
			return filepath.length;
		} catch (Exception e) {
			return 0;
		}
	}

	public Object getItem(int position) {
		// The item is just its position, and callers look up the path themselves.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.gridview_item, null);
		}
		ImageView image = vi.findViewById(R.id.image);
		image.setPadding(8, 8, 8, 8);
		// updating gridview item view by setting images and other properties
		String filePath = filepath[position];
		// Each call decodes the whole file again. decodeFile returns null if the file cannot be
		// decoded, which leaves the cell empty.
		Bitmap bmp = BitmapFactory.decodeFile(filePath);
		image.setImageBitmap(bmp);
		return vi;
	}
}
