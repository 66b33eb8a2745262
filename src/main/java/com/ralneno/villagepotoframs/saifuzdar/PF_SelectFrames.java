/*
 * Shows the frame drawables in a grid through an inline adapter and remembers the tapped one in
 * the PF_Frames shared preferences. Whether it then finishes or moves on depends on
 * getCallingActivity, which is set only when the screen was started for a result. The same screen
 * therefore serves both as the first step and as the editor's frame changer.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Launcher screen: the ten frames, where index i is frame_(i+1). The index of the tapped frame is
 * stored under "FrameSelected". Opened by the launcher, it goes on to Rak_Crop for a photo; opened
 * for a result (the editor's showframes), it returns RESULT_OK and closes.
 */
public class PF_SelectFrames extends AppCompatActivity {

    /**
     * The preferences file used both by the write in onItemClick and by
     * sharedPrefepenceReturningInteger.
     */
    static final String PREFS = "PF_Frames";
    /**
     * Stored indices point into this array, so its order decides which frame an index means.
     */
    int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
            R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7,
            R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frames);

        GridView grid = findViewById(R.id.frames);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return frames.length;
            }

            @Override
            public Object getItem(int position) {
                return frames[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is a recycled ImageView from this adapter, so only its image has to
                // be set again.
                ImageView frame = (ImageView) convertView;
                if (frame == null) {
                    frame = new ImageView(PF_SelectFrames.this);
                    // 96 dp in pixels: at density 2 a cell is 192 by 192.
                    int side = (int) (96 * getResources().getDisplayMetrics().density);
                    frame.setLayoutParams(new GridView.LayoutParams(side, side));
                }
                frame.setImageResource(frames[position]);
                return frame;
            }
        });
        grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // commit writes before it returns, so the index is already stored when the editor
                // or Rak_Crop runs.
                getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                        .putInt("FrameSelected", position).commit();
                // Started by the editor's showframes for result 123: the editor reads the stored
                // index back. Started by the launcher: the photo is asked for next.
                if (getCallingActivity() != null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // This screen is not finished, so backing out of the photo pick returns here.
                    startActivity(new Intent(PF_SelectFrames.this, Rak_Crop.class));
                }
            }
        });
    }

    /** The int stored under key, or 0 when none is. */
    public int sharedPrefepenceReturningInteger(Context context, String key) {
        // With nothing stored yet the result is 0, the first frame.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
