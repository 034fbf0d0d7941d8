/*
 * Shows a full-screen promotion for another game and wires its three buttons. A game is picked by
 * the current minute from two built-in lists that run in parallel. Default preferences can replace
 * it with a stored image and store id, but only when their show flag is "1" and the image file
 * exists. The resulting package name feeds the download button, which opens that game's store
 * page. A publisher name feeds the more button, which opens a store search, and the close button
 * gets AdCloseClickListener.
 */
package com.lanrinor.supermonkeygo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class AdActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The immersive sticky flag exists only from KitKat on, so older versions keep the normal
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.adactivity);

        ImageButton downloadbutton = (ImageButton)findViewById(R.id.downloadbutton);
        ImageButton morebutton = (ImageButton)findViewById(R.id.morebutton);
        ImageButton closebutton = (ImageButton)findViewById(R.id.closebutton);
        LinearLayout adlayout = (LinearLayout)findViewById(R.id.adlayout);

        // packagelist and imagelist are parallel arrays. Index i must name the same game in both,
        // and both must keep the same length.
        String[] packagelist = new String[] { "com.neongames.neonriderworld",
                "com.lanrinor.skytroop2046",
                "com.lanrinor.brickbreaker"};
        int[] imagelist = new int[] { R.drawable.ad_neonriderworld,
                R.drawable.ad_skytroops2046,
                R.drawable.ad_superbrickbreaker};

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        // The minute (0 to 59) modulo the list length gives one index that is used for both
        // arrays; with 3 games, minute 47 gives 47 % 3 = 2, the third game.
        int listid = (cal.get(Calendar.MINUTE) % packagelist.length);
        String packagename = packagelist[listid];
        int adimage = imagelist[listid];

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);

        String adv_marketid = settings.getString("adv_marketid", "");
        String adv_image = settings.getString("adv_image", "");
        String adv_txt_pubid = settings.getString("adv_txt_pubid", "");
        String adv_txt_showimagead = settings.getString("adv_txt_showimagead", "");
        File advimagefile = new File(Environment.getExternalStorageDirectory().getPath() + "/adimages/" + adv_image);
        // The drawable is built from the file path before the check below, so it is created even
        // when the built-in image ends up shown.
        BitmapDrawable adbitmapdrawable = new BitmapDrawable(getResources(), advimagefile.getAbsolutePath());

        // The flag is compared with "1" ignoring case. When the stored ad is used, its market id
        // replaces the minute-based package; otherwise the built-in image is shown and the more
        // button searches a fixed publisher name instead of the stored one.
        if (adv_txt_showimagead.equalsIgnoreCase("1") && advimagefile.exists()) {
            adlayout.setBackgroundDrawable(adbitmapdrawable);
            packagename = adv_marketid;
        }
        else {
            adlayout.setBackgroundResource(adimage);
            adv_txt_pubid = "LanriNor";
        }

        closebutton.setOnClickListener(new AdCloseClickListener(this));

        // The listeners capture the strings as they stand now, so packagename and adv_txt_pubid
        // must be final before this point.
        downloadbutton.setOnClickListener(new AppMarketClickListener(this, packagename));
        morebutton.setOnClickListener(new PublisherSearchClickListener(this, adv_txt_pubid));


    }
}
