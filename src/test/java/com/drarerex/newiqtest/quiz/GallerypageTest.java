/*
 * Starts Gallerypage under Robolectric and checks that its view with id gallery is backed by a
 * GalleryImageAdapter.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertTrue;

import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GalleryImageAdapter;

@RunWith(RobolectricTestRunner.class)
public class GallerypageTest {

    @Test
    public void opensWithItsImageAdapter() {
        // setup() runs create, start and resume, so the layout and its adapter exist before the
        // lookup.
        Gallerypage page = Robolectric.buildActivity(Gallerypage.class).setup().get();
        Gallery gallery = page.findViewById(R.id.gallery);
        assertTrue(gallery.getAdapter() instanceof GalleryImageAdapter);
    }
}
