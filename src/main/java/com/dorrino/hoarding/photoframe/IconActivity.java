/*
 * Shows a six-column grid of icon names read from asset folders, lets category buttons switch the
 * folder, and returns the tapped icon's tag to the caller as a result. onCreate loads the gom
 * folder, and each category button replaces the list contents and notifies the adapter that
 * displayList built. A tap on an icon first tries to show the inherited interstitial. The result
 * is set and the activity finished either when that ad closes or, if no ad was loaded, at once.
 */
package com.dorrino.hoarding.photoframe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrino.hoarding.photoframe.adapter.IconAdapter;
import com.dorrino.hoarding.photoframe.adapter.SpacesItemDecoration;
import com.dorrino.hoarding.photoframe.utils.FileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class IconActivity extends InterstitialAdActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_PATH = "image_path";

    public static final String EXTRA_IMAGE_ID = "image_id";
    public static final String EXTRA_MODE = "mode";
    public static final int MODE_MALE = 0;
    public static final int MODE_FEMALE = 1;
    private int mode;
    public static final String EXTRA_ORIENTATION = "orientation";
    IconAdapter rcAdapter;
    List<String> rowListItem = new ArrayList<>();
    /**
     * Read from the intent in onCreate and passed to IconAdapter through setLandscape; it stays
     * false when the extra is absent.
     */
    boolean landscape = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs InterstitialAdActivity.onCreate, so the interstitial starts loading before
        // this screen's views exist.
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove notification bar

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        landscape = getIntent().getBooleanExtra(EXTRA_ORIENTATION, false);
        setContentView(R.layout.activity_icon);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_MALE);
        final AdView adView = findViewById(R.id.adView);
        RelativeLayout rlAddContainer = findViewById(R.id.rlAddContainer);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5").build();
        // The banner is made visible only once its onAdLoaded callback fires, so a failed load
        // leaves its visibility as the layout set it.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(stickersClick);
        findViewById(R.id.ib_emoji).setOnClickListener(stickersClick);
        findViewById(R.id.ib_heart).setOnClickListener(stickersClick);
        findViewById(R.id.ib_flowers).setOnClickListener(stickersClick);
        findViewById(R.id.ib_bday).setOnClickListener(stickersClick);
        findViewById(R.id.ib_tea).setOnClickListener(stickersClick);
        // The first category shown is the gom asset folder, whose item names come from
        // FileUtils.getAssetItems.
        rowListItem = createIconList("gom");

        // An empty string is inserted at position 0 only on this first load; refreshList replaces
        // the whole list and does not add it back.
        rowListItem.add(0, "");
        displayList();
    }

    /**
     * Clears and refills the existing list object instead of reassigning the field, then tells
     * rcAdapter to redraw. rcAdapter is set by displayList, which onCreate runs before any button
     * can be tapped.
     */
    private void refreshList(String iconCategory) {
        rowListItem.clear();
        rowListItem.addAll(createIconList(iconCategory));
        rcAdapter.notifyDataSetChanged();
    }

    View.OnClickListener stickersClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.ib_bday:
                    refreshList("bday");
                    break;
                case R.id.ib_emoji:
                    refreshList("emoji");
                    break;
                case R.id.ib_flowers:
                    refreshList("flowers");
                    break;
                case R.id.ib_heart:
                    refreshList("love");
                    break;
                case R.id.ib_tea:
                    refreshList("tea");
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only request code 1 is handled. An empty grantResults array, which the platform
                // passes when a request is interrupted, counts as denied, and a grant rebuilds the
                // grid through displayList.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    displayList();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Builds the grid from a vertical six-column GridLayoutManager, spacing taken from the
     * item_ofset_bg dimension, and a new IconAdapter over rowListItem that reports icon taps to
     * this activity's onClick; for example, 13 entries are laid out in rows of 6, 6 and 1.
     */
    public void displayList() {

        int noOfColumns = 6;
        GridLayoutManager layoutManager = new GridLayoutManager(this, noOfColumns, GridLayoutManager.VERTICAL, false);
        RecyclerView rvIconCollection = findViewById(R.id.rvIconCollection);
        rvIconCollection.setLayoutManager(layoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rvIconCollection.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rcAdapter = new IconAdapter(this, rowListItem).setLandscape(landscape);
        rcAdapter.setOnClickListener(this);
        rvIconCollection.setAdapter(rcAdapter);
    }


    private List<String> createIconList(String name) {
        return FileUtils.getAssetItems(this, name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // The tapped view's tag is taken as the image path; a tag that is not a String would throw
        // ClassCastException here.
        String tag = (String) view.getTag();
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_PATH, tag);
        // When the interstitial is shown, the result is set and the activity finished only in its
        // close callback. When no ad is loaded, both happen at once, so in either branch the
        // caller gets RESULT_OK with the path.
        if (!showInterstitialAdWithListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                setResult(RESULT_OK, intent);
                finish();
            }
        })) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
