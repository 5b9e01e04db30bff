/*
 * Robolectric tests that drive IconActivity through its intent, buttons, grid clicks and
 * callbacks, then check the grid's path tags, the span count, the result intent, toasts and the ad
 * flow. Each test starts from the portrait activity built by the field initializer, and open
 * rebuilds it with the orientation extra. grid idles the main looper first, so posted work such as
 * the stub ads' load callbacks has run before views are read.
 */
package com.dorrino.hoarding.photoframe;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrino.hoarding.photoframe.adapter.IconAdapter;
import com.dorrino.hoarding.photoframe.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IconActivityTest {
    private IconActivity activity = open(false);

    private static IconActivity open(boolean landscape) {
        Intent intent = new Intent().putExtra(IconActivity.EXTRA_ORIENTATION, landscape);
        return Robolectric.buildActivity(IconActivity.class, intent).setup().get();
    }

    private RecyclerView grid() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rvIconCollection);
    }

    private List<Object> tags() {
        RecyclerView grid = grid();
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) tags.add(grid.getChildAt(i).getTag());
        return tags;
    }

    private void assertPicked(String path) {
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("image_path"));
    }

    @Test
    public void opensOnTheGomGridWithTheBannerShown() {
        // Four cells are expected: one with an empty path first, then the three gom assets in
        // order.
        assertEquals(List.of("", "gom/gom_1.png", "gom/gom_2.png", "gom/gom_3.png"), tags());
        assertEquals(6, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertTrue(activity.findViewById(R.id.adView).isShown());
    }

    @Test
    public void eachCategoryButtonFillsTheGridFromItsFolder() {
        int[] buttons = {R.id.ib_emoji, R.id.ib_heart, R.id.ib_flowers, R.id.ib_bday, R.id.ib_tea};
        String[] folders = {"emoji", "love", "flowers", "bday", "tea"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The grid has to match the folder listing exactly, prefixed paths included, so both
            // order and count come from the assets.
            assertEquals(FileUtils.getAssetItems(activity, folders[i]), tags());
        }
    }

    @Test
    public void aPickReturnsItsPathAfterTheInterstitialClosesOrAtOnceWithoutOne() {
        RecyclerView grid = grid();
        // An interstitial is loaded at this point, so the pick waits; idling runs the stub's
        // posted onAdClosed, which delivers the result.
        grid.getChildAt(1).performClick();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertPicked("gom/gom_1.png");
        grid.getChildAt(2).performClick(); // a new ad loaded after the close: it shows
        // No idle has run, so the new ad's close is still pending and the result is still the
        // first pick.
        assertPicked("gom/gom_1.png");
        grid.getChildAt(3).performClick(); // none loaded
        assertPicked("gom/gom_3.png");
    }

    @Test
    public void backAndTheHomeItemCloseWithoutAResult() {
        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The first activity is already finishing, so a fresh one is built to try the toolbar home
        // item.
        activity = open(false);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyCodeOneAnswersThePermissionRequest() {
        IconAdapter adapter = activity.rcAdapter;
        // Only the two calls with code 1 toast, with the empty result counting as a denial. None
        // of the three replaces the adapter, which the grant below does.
        activity.onRequestPermissionsResult(2, null, new int[0]);
        activity.onRequestPermissionsResult(1, null, new int[0]);
        activity.onRequestPermissionsResult(1, null, new int[]{-1});
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertSame(adapter, activity.rcAdapter);
        activity.onRequestPermissionsResult(1, null, new int[]{0});
        assertNotSame(adapter, activity.rcAdapter);
    }

    @Test
    public void aLandscapeCallerSizesCellsFromTheScreenHeight() {
        activity = open(true);
        // This follows IconAdapter's rule that a landscape caller sizes each cell from a sixth of
        // the screen height.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 6, grid().getChildAt(0).getWidth());
    }
}
