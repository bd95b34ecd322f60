/*
 * Robolectric tests of the gallery grid and ViewImage, working on real PNG files written into the
 * folder ViewActivity lists. Each test writes its images with ImageIO, builds the activities on
 * them, and checks what the grid counts, what gets started, and which files remain.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Must be the same path ViewActivity lists, or the grid shows none of the test images.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory() + "/Selfie With Lovely Girls/");

    /**
     * Creates the folder if needed and writes an 8×8 black PNG, so the file is a real image that
     * can be decoded. Returns the absolute path, the form ViewActivity hands on.
     */
    private String image(String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    private GridView grid() {
        return Robolectric.buildActivity(ViewActivity.class).setup().get().findViewById(R.id.gridview);
    }

    /**
     * Opens ViewImage the way the grid does, with the path array and position 0.
     */
    private ViewImage viewImage(String... paths) {
        Intent intent = new Intent().putExtra("position", 0).putExtra("filepath", paths);
        return Robolectric.buildActivity(ViewImage.class, intent).setup().get();
    }

    @Test
    public void gridListsTheFolderAndOpensTheTappedImage() throws IOException {
        // No image has been written yet, so the grid is empty.
        assertEquals(0, grid().getAdapter().getCount());

        // Written in name order, which matches the sorted array ViewActivity passes on.
        String[] paths = {image("a.png"), image("b.png")};
        GridView grid = grid();
        assertEquals(2, grid.getAdapter().getCount());
        // Taps the second cell. The whole array goes along with position 1, not just that one
        // path.
        grid.performItemClick(null, 1, 1);
        ViewActivity gallery = (ViewActivity) grid.getContext();
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", -1));
        assertArrayEquals(paths, opened.getStringArrayExtra("filepath"));

        gallery.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesAJpegCopyAndOffersIt() throws IOException {
        ViewImage viewImage = viewImage(image("a.png"));
        // A drawable on the image view shows that the PNG was decoded.
        assertNotNull(((ImageView) viewImage.findViewById(R.id.full_image_view)).getDrawable());

        // Sharing wraps a send intent in a chooser. Its stream extra must point at a new non-empty
        // .jpeg in the same folder, not at the PNG itself.
        viewImage.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadowOf(viewImage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File copy = new File(stream.getPath());
        assertTrue(copy.getName().endsWith(".jpeg"));
        assertEquals(folder.getAbsolutePath(), copy.getParentFile().getAbsolutePath());
        assertTrue(copy.length() > 0);
    }

    @Test
    public void deleteAsksFirstAndRemovesTheFileOnlyOnYes() throws IOException {
        String path = image("a.png");
        ViewImage viewImage = viewImage(path);

        viewImage.findViewById(R.id.deletebutton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you Sure Want To Delete permanently", shadowOf(dialog).getMessage().toString());
        // Choosing No must leave the file in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(path).exists());

        viewImage.findViewById(R.id.deletebutton).performClick();
        // Choosing Yes deletes the file, goes back to the gallery with a toast, and a rebuilt grid
        // then counts zero.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(path).exists());
        assertEquals(ViewActivity.class.getName(), shadowOf(viewImage).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid().getAdapter().getCount());
    }
}
