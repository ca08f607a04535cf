/*
 * Drives SaveActivity under Robolectric. open builds the activity, with or without a small PNG
 * written to external storage, and click presses a view and returns whatever intent that started.
 * The tests check the preview image, back and home navigation, and the share intents built through
 * the FileProvider.
 */
package com.dalmetec.happy.valentinesday.photo.frames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /**
     * Expected share URI for the picture that open(true) writes; renaming the provider authority
     * or its path segment breaks every share assertion.
     */
    static final String STREAM = "content://com.dalmetec.happy.valentinesday.photo.frames.provider/external/love.png";

    /**
     * When withPicture is false the intent has no extras, so SaveActivity starts with neither
     * imageUri nor path.
     */
    SaveActivity open(boolean withPicture) throws Exception {
        Intent intent = new Intent();
        if (withPicture) {
            File file = new File(Environment.getExternalStorageDirectory(), "love.png");
            // A 7x5 PNG; previewShowsThePicture reads the width 7 back from the shown drawable.
            ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", file);
            // imageUri carries the full file path and path carries its folder, the external
            // storage root.
            intent.putExtra("imageUri", file.getPath()).putExtra("path", file.getParent());
        }
        // setup() runs create, start and resume, so the views exist before any test clicks them.
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    Intent click(SaveActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing, which the no-picture and missing-app checks
        // rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertGoesHome(SaveActivity activity) {
        // Home must start Valentinesday_MainActivity and also finish SaveActivity itself.
        assertEquals(Valentinesday_MainActivity.class.getName(), click(activity, R.id.imageHome).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewShowsThePicture() throws Exception {
        ImageView preview = open(true).findViewById(R.id.iv_Show_Image);
        assertEquals(7, preview.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void backCloses() throws Exception {
        SaveActivity activity = open(true);
        click(activity, R.id.imageBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeOpensMainAndClosesFrames() throws Exception {
        // Building this activity sets Valentinesday_Activity.instance, so home is expected to
        // finish it too.
        Valentinesday_Activity frames = Robolectric.buildActivity(Valentinesday_Activity.class).setup().get();
        assertGoesHome(open(true));
        assertTrue(frames.isFinishing());
    }

    @Test
    public void homeWithoutFrames() throws Exception {
        // instance is static and may still hold an activity from an earlier test, so it is cleared
        // to test home with no frames screen open.
        Valentinesday_Activity.instance = null;
        assertGoesHome(open(false));
    }

    @Test
    public void sharesDoNothingWithoutPicture() throws Exception {
        SaveActivity activity = open(false);
        // With no picture passed, none of the four share buttons may start anything.
        for (int id : new int[] {R.id.linearWhatsApp, R.id.linearFacebook, R.id.linearInsta, R.id.linearShare}) {
            assertNull(click(activity, id));
        }
    }

    // FileProvider caches its roots, and each test has its own storage: all shares in one test.
    @Test
    public void sharesThroughTheProvider() throws Exception {
        SaveActivity activity = open(true);
        int[] ids = {R.id.linearWhatsApp, R.id.linearFacebook, R.id.linearInsta};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < ids.length; i++) {
            Intent send = click(activity, ids[i]);
            assertEquals(apps[i], send.getPackage());
            assertEquals("image/*", send.getType());
            assertEquals(STREAM, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            // Each of the three direct app shares grants read permission only, with no other flag
            // set.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
        }
        Intent chooser = click(activity, R.id.linearShare);
        assertEquals("Share Image using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STREAM, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The intent wrapped by the chooser grants write as well as read.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION, send.getFlags());

        // From here Robolectric only starts activities that resolve, and none is installed, so the
        // WhatsApp share must fail and show the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(activity, R.id.linearWhatsApp));
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }
}
