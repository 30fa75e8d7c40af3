/*
 * Shows a Gallery filled by GalleryImageAdapter, sends item taps to GalleryItemClickListener and
 * registers the gallery for a context menu. onCreateContextMenu adds no items, and
 * onContextItemSelected reports every selection as handled by returning true.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Gallery;

import unnamed.GalleryImageAdapter;
import unnamed.GalleryItemClickListener;

public class Gallerypage extends Activity {

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new GalleryImageAdapter(this, this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		registerForContextMenu(gallery);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

	}
}
