/*
 * Builds a framed picture: the bitmap in Rak_Crop.cropped is shown inside a frame chosen by the
 * stored "FrameSelected" index, the user can apply preview effects and add text as movable bitmap
 * overlays, and the whole layout is then saved. Text is edited in a custom dialog whose font comes
 * back from FontCategory_withText through onActivityResult and whose color comes from
 * ColorPickerDialog, so both act on the views of the latest customDailog call. Saving captures
 * totallayout, writes it to the Village_Frames folder, then shows the interstitial ad if one has
 * loaded or else opens PF_SaveLayout at once. The overlay bitmaps in bmps and several bitmaps are
 * static, so they are shared by every instance of this activity.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener itself so the thirteen effect buttons cole1 to cole13 share one
 * handler, onClick at the end of the class; every other button uses an anonymous listener set in
 * onCreate.
 */
public class PF_MainFun extends AppCompatActivity implements OnClickListener {

    /**
     * Request code passed by galleryIntent when it starts the gallery picker.
     */
    public static final int pick_gallery = 188;
    /**
     * Full-size photo decoded in onActivityResult for request codes 1 and GALLERY; being static,
     * it stays referenced after the activity ends.
     */
    static Bitmap bitmap;
    /**
     * Copy of bitmap scaled to 512 pixels wide, which is what camgalimage shows after a camera or
     * gallery result.
     */
    static Bitmap scaled;
    /**
     * Indexed by the "FrameSelected" preference, so the stored value must be in the range 0 to 9.
     * The order here sets which drawable each index means: index i is frame_(i+1), as in the
     * chooser.
     */
    int[] frames = {R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
            R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
            R.drawable.frame_9, R.drawable.frame_10
    };
    /**
     * Folder under the external storage root that both saved_Img and myImage write into.
     */
    public static String folder_name = "Village_Frames";
    /**
     * Shared target file: selectImage points it at Pictures/Image.jpg before starting the camera,
     * and myImage replaces it with each JPEG it writes.
     */
    public static File file;
    /**
     * Request code used by cameraIntent.
     */
    private final static int IMAGE_CAPTURE = 208;
    /**
     * Half-resolution bitmap decoded by galleryImage and cameraImage.
     */
    public static Bitmap cameraGalleryBitmap;
    /**
     * Bitmap captured from totallayout by saveImage; static, so it remains reachable after this
     * activity finishes.
     */
    static Bitmap localBitmap;
    ImageView getimageview, camgalimage, imeff1, imeff2, imeff3, imeff4,
            imeff5, imeff6, imeff7, imeff8, imeff9, imeff10, imeff11, imeff12;
    private String userChoosenTask;
    RelativeLayout yes, cancel;
    HorizontalScrollView framesview, effectss;
    Uri theoutptfileuri;
    TextView addtext, addtext1, textView;
    Button mess, stick;
    EditText subEditText;
    EditText aa;
    Dialog dialog;
    SeekBar sk;
    /**
     * List position of the picked occasion, an index from 0 to 3 into occas.
     */
    static int posmes;
    static int anInt;
    /**
     * Flag that the occasion list's item handler sets and clears within the same call.
     */
    static int occasionPicked;
    Button ab;
    Bitmap bp;
    int framevales = 0;
    /**
     * Last seek bar progress seen, used to turn each progress event into a change of size.
     */
    int saveProgress;
    int count = 1000;
    /**
     * Text size in sp for the dialog text; the seek bar handler keeps it equal to 3 plus
     * saveProgress.
     */
    int textSize = 3;
    ListView listView;
    static int imm;
    List<ImageView> myview = new ArrayList<ImageView>();
    /**
     * Overlay ImageViews in the order they were added; index i shows bmps.get(i), and removetext
     * relies on this when it drops the last entry of each list.
     */
    List<ImageView> myview1 = new ArrayList<ImageView>();
    /**
     * Rendered text bitmaps, one per overlay, appended by the dialog's set button.
     */
    public static List<Bitmap> bmps = new ArrayList<Bitmap>();
    int colorMain;
    Typeface face;
    private int SELECT_FILE = 1;
    private int REQUEST_CAMERA = 0;
    /**
     * Built once per instance at construction time, with a millisecond timestamp as its name in
     * the external storage root; cameraImageUri is derived from it at the same moment.
     */
    File cameraImage = new File(Environment.getExternalStorageDirectory()
            .getPath(), System.currentTimeMillis() + ".jpg");
    Uri cameraImageUri = Uri.fromFile(cameraImage);
    /**
     * Occasion labels shown in listView; the picked index ends up in posmes and then occasion.
     */
    String[] occas = {"Birthday", "Anniversary", "New Year", "Christmas"};
    /**
     * Request code for the gallery pick started from selectImage.
     */
    private int GALLERY = 7;
    /**
     * Camera output path set in selectImage and read back in onActivityResult for request code 1.
     */
    private String theimgpath = "";
    RelativeLayout sticker;
    DPMakerHorizontalListView listView_stickers;
    TextView textView11;
    RelativeLayout totallayout, mContentRootView, textrell;
    File theimgstore, file1;
    Uri selectedImage;
    String potoimge;
    /**
     * Set to 1 by the textadd button so the next customDailog call starts with blank text;
     * customDailog resets it to 0.
     */
    int textno;
    /**
     * Copy of posmes taken each time customDailog opens.
     */
    int occasion;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fun);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        listView_stickers = findViewById(R.id.framesview);
        effectss = findViewById(R.id.effectss);
        // The effect strip starts GONE; the crop button toggles it.
        effectss.setVisibility(View.GONE);

        textView11 = findViewById(R.id.adtxt);

        textrell = findViewById(R.id.texxt);

        mContentRootView = findViewById(R.id.stvv);

        // for frames from select frames
        framevales = new PF_SelectFrames()
                .sharedPrefepenceReturningInteger(PF_MainFun.this,
                        "FrameSelected");

        getimageview = findViewById(R.id.getimageview);
        camgalimage = findViewById(R.id.camgalimage);

        addtext1 = findViewById(R.id.addtext);

        totallayout = findViewById(R.id.totallayout);

        findViewById(R.id.cole1).setOnClickListener(this);
        findViewById(R.id.cole2).setOnClickListener(this);
        findViewById(R.id.cole3).setOnClickListener(this);
        findViewById(R.id.cole4).setOnClickListener(this);
        findViewById(R.id.cole5).setOnClickListener(this);
        findViewById(R.id.cole6).setOnClickListener(this);
        findViewById(R.id.cole7).setOnClickListener(this);
        findViewById(R.id.cole8).setOnClickListener(this);
        findViewById(R.id.cole9).setOnClickListener(this);
        findViewById(R.id.cole10).setOnClickListener(this);
        findViewById(R.id.cole11).setOnClickListener(this);
        findViewById(R.id.cole12).setOnClickListener(this);
        findViewById(R.id.cole13).setOnClickListener(this);

        // Each imeffN is bound to the view with id cole(N+1), so cole1 has no thumbnail field and
        // is the no-effect button in onClick.
        imeff1 = findViewById(R.id.cole2);
        imeff2 = findViewById(R.id.cole3);
        imeff3 = findViewById(R.id.cole4);
        imeff4 = findViewById(R.id.cole5);
        imeff5 = findViewById(R.id.cole6);
        imeff6 = findViewById(R.id.cole7);
        imeff7 = findViewById(R.id.cole8);
        imeff8 = findViewById(R.id.cole9);
        imeff9 = findViewById(R.id.cole10);
        imeff10 = findViewById(R.id.cole11);
        imeff11 = findViewById(R.id.cole12);
        imeff12 = findViewById(R.id.cole13);

        sticker = findViewById(R.id.stvv);

        // The photo shown is whatever Rak_Crop.cropped holds when this activity is created, and
        // touches on it go to a PF_MultiTouchListener.
        camgalimage.setImageBitmap(Rak_Crop.cropped);
        camgalimage.setOnTouchListener(new PF_MultiTouchListener());
        // The frame is set as the background of getimageview, a view separate from camgalimage,
        // which holds the photo.
        getimageview.setBackgroundResource(frames[framevales]);

        Log.d("poserror", "Main: " + framevales + "  " + Rak_Crop.cropped);
        // add interstitial ad
        MobileAds.initialize(PF_MainFun.this, getResources()
                .getString(R.string.aid));

        // A single interstitial is loaded here and not reloaded later; loading starts now so it
        // may be ready when the user saves, and the save button shows it only if isLoaded reports
        // true.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.full1));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Closing the ad is what leads on to PF_SaveLayout after a save, and finish() takes
            // this editor off the back stack.
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(),
                        PF_SaveLayout.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        // Empties the stvv container, which the field sticker refers to as well.
        mContentRootView.removeAllViews();
        listView = findViewById(R.id.lis);
        // One row per entry of occas, so positions run from 0 to 3.
        listView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, occas));
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The flag is set and tested within the same call, so the branch below runs on
                // every pick, after the list has hidden itself.
                occasionPicked = 1; // set the flag
                listView.setVisibility(View.INVISIBLE);

                if (occasionPicked == 1) {
                    occasionPicked = 0;
                    // posmes is static. customDailog copies it into the occasion field.
                    posmes = position;
                    customDailog();
                }
            }
        });

        listView_stickers.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

        // Opens the frame chooser with request code 123; onActivityResult rereads the
        // FrameSelected preference when it returns.
        findViewById(R.id.showframes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menuintent = new Intent(PF_MainFun.this,
                        PF_SelectFrames.class);
                startActivityForResult(menuintent, 123);
            }
        });

        findViewById(R.id.textadd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textno = 1;
                customDailog();
            }
        });

        findViewById(R.id.removetext).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops the newest overlay: the view is set to GONE (it stays inside
                        // textrell), then removed from myview1, and the last bitmap is removed
                        // from bmps, so both lists shrink by one together. With no overlays the
                        // tap does nothing.
                        if (myview1.size() > 0) {

                            ImageView pr = myview1.get(myview1.size() - 1);
                            pr.setVisibility(View.GONE);
                            myview1.remove(myview1.size() - 1);
                            bmps.remove(bmps.size() - 1);

                        }

                    }
                });
        findViewById(R.id.save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three pickers are hidden before saveImage captures totallayout.
                listView_stickers.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);
                effectss.setVisibility(View.GONE);

                saveImage();

                // Without a loaded ad the flow goes straight to PF_SaveLayout and this activity
                // stays open beneath it; with an ad, the same start happens in onAdClosed together
                // with finish().
                if (mInterstitialAd1.isLoaded()) {
                    if (mInterstitialAd1 != null) {
                        mInterstitialAd1.show();
                    }

                } else {
                    startActivity(new Intent(getApplicationContext(),
                            PF_SaveLayout.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                }

            }
        });

        totallayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.crop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the effect strip; it starts GONE and after the first tap alternates
                // between VISIBLE and INVISIBLE.
                if (effectss.getVisibility() == View.VISIBLE) {
                    effectss.setVisibility(View.INVISIBLE);
                } else {
                    effectss.setVisibility(View.VISIBLE);
                }

            }
        });

        // effects of filters
        imeff1.setImageBitmap(Rak_Crop.cropped);
        // Each thumbnail imeffN shows Rak_Crop.cropped with applyEffectN, the same call onClick
        // makes on camgalimage when that thumbnail's button is tapped.
        Effects.applyEffect1(imeff1);
        imeff2.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect2(imeff2);
        imeff3.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect3(imeff3);
        imeff4.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect4(imeff4);
        imeff5.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect5(imeff5);
        imeff6.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect6(imeff6);
        imeff7.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect7(imeff7);
        imeff8.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect8(imeff8);
        imeff9.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect9(imeff9);
        imeff10.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect10(imeff10);
        imeff11.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect11(imeff11);
        imeff12.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect12(imeff12);

    }

    /**
     * Writes the bitmap to Village_Frames on external storage and creates the folder first when
     * needed. The data is compressed as PNG, and the quality value of 100 has no effect for PNG.
     * Any failure is logged and shown as a short "Failed!" message.
     */
    public void saved_Img(Bitmap b) {
        // File names carry the time to the second in yyyyMMdd'T'HHmmss form, so two saves within
        // one second map to the same name and the earlier file is deleted and replaced.
        String root = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + folder_name + "/";
        Date date = new Date();
        String stringDate = new SimpleDateFormat("yyyyMMdd'T'HHmmss")
                .format(date);
        OutputStream fout = null;

        try {
            File path = new File(root);
            if (!path.exists()) {
                path.mkdirs();
            }

            File outputFile = new File(root, "pic" + stringDate + ".jpg");
            if (outputFile.exists()) {
                outputFile.delete();
            }

            outputFile.createNewFile();
            fout = new FileOutputStream(outputFile);
            b.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", String.valueOf(e.getMessage()));
            Toast.makeText(PF_MainFun.this, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created and loaded in onCreate; the save button shows it once it has loaded.
     */
    private InterstitialAd mInterstitialAd1;

    /**
     * Captures totallayout as currently drawn, frame and overlays included, and hands the bitmap
     * to saved_Img; the drawing cache is enabled only around the createBitmap call.
     */
    public void saveImage() {

        totallayout.setDrawingCacheEnabled(true);
        localBitmap = Bitmap.createBitmap(totallayout.getDrawingCache());
        totallayout.setDrawingCacheEnabled(false);
        saved_Img(localBitmap);

    }

    /**
     * Writes bmp as a JPEG at quality 90 into Village_Frames under a millisecond timestamp name
     * and stores that file in the static file field. It then inserts a MediaStore row with the
     * path and last-modified time and sends a change notification for the file Uri so media
     * listings can pick it up. mkdir creates only the last folder level, and any exception ends
     * the method with no message.
     */
    private void myImage(Bitmap bmp) {

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        File file = new File(extStorageDirectory + "/" + folder_name);
        if (!file.exists()) {

            file.mkdir();
        }
        String filename = ("Image" + System.currentTimeMillis() + ".jpg");
        PF_MainFun.file = new File(file, filename);

        try {
            OutputStream stream = new FileOutputStream(PF_MainFun.file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream);

            stream.flush();
            stream.close();
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, PF_MainFun.file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, PF_MainFun.file.lastModified());

            getApplication().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            );
            getApplication().getContentResolver().notifyChange(
                    Uri.parse("file://" + PF_MainFun.file.getPath()), null
            );

        } catch (Exception e) {
        }

    }

    /**
     * Offers three choices, matched later by their label text, so items and the equals checks must
     * change together. Take Photo aims the camera at Pictures/Image.jpg with request code 1, so
     * each photo overwrites the previous one; Choose from Gallery uses request code GALLERY. Both
     * results are scaled in onActivityResult.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery",
                "Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PF_MainFun.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    potoimge = "Image.jpg";

                    theimgstore = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    theimgpath = theimgstore.getAbsolutePath() + "/"
                            + potoimge;
                    file = new File(theimgpath);

                    theoutptfileuri = Uri.fromFile(file);

                    Intent intent = new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, theoutptfileuri);

                    startActivityForResult(intent, 1);

                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    /**
     * Starts the same gallery pick as selectImage, but with request code pick_gallery.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pick_gallery);

    }

    /**
     * Asks the camera to write UPF.jpg in the external storage root and keeps that Uri in
     * selectedImage, which cameraImage later resolves to a file path.
     */
    private void cameraIntent() {

        Intent intent2 = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri tempUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "UPF.jpg"));
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        selectedImage = tempUri;
        startActivityForResult(intent2, IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any launched activity ends handling here, so none of the branches below
        // run on RESULT_CANCELED.
        if (resultCode == RESULT_CANCELED)
            return;

        // The frame chooser has returned: reload the stored index and redraw the frame background.
        if (requestCode == 123) {
            framevales = new PF_SelectFrames()
                    .sharedPrefepenceReturningInteger(PF_MainFun.this,
                            "FrameSelected");
            getimageview.setBackgroundResource(frames[framevales]);

        }

        // Camera result from selectImage: the photo is read from theimgpath instead of from data,
        // because EXTRA_OUTPUT made the camera write the file there.
        if (requestCode == 1) {
            File imgFile = new File(theimgpath);
            if (imgFile.exists()) {

                bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                int width, hight;

                hight = bitmap.getHeight();
                width = bitmap.getWidth();

                // Scales to a fixed width of 512 while keeping the aspect ratio: a 2048x1536 photo
                // gives scaleFactor 0.25 and newHight 384, and a photo narrower than 512 is
                // enlarged.
                int newWidth = 512;
                double scaleFactor = ((double) newWidth) / width;
                int newHight = (int) (hight * scaleFactor);
                scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHight,
                        true);
                if (bitmap != null) {

                    camgalimage.setImageBitmap(scaled);
                } else {
                    Toast.makeText(PF_MainFun.this, "Bitmap Is Too Large ",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Gallery result: the picked content Uri is decoded at full size through MediaStore and
        // then scaled the same way as the camera photo.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(
                            this.getContentResolver(), contentURI);

                    int width, hight;

                    hight = bitmap.getHeight();
                    width = bitmap.getWidth();

                    int newWidth = 512;
                    double scaleFactor = ((double) newWidth) / width;
                    int newHight = (int) (hight * scaleFactor);
                    scaled = Bitmap
                            .createScaledBitmap(bitmap, newWidth, newHight, true);

                    camgalimage.setImageBitmap(scaled);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(PF_MainFun.this, "Failed!",
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Font chooser result from the dialog's font button; it is applied only when the chooser
        // finishes with result code 101.
        if (requestCode == 102) {
            if (resultCode == 101) {
                // positionValue selects the font asset; a missing extra defaults to 0, and a value
                // above 38 matches no case, which leaves both typefaces unchanged. addtext and
                // subEditText are the views of the most recent customDailog.
                int posi = data.getIntExtra("positionValue", 0);
                // Each case loads the asset twice, once for the preview TextView and once for the
                // edit field, so both show the same face.
                switch (posi) {
                    case 0:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/ALGER.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/ALGER.TTF"));
                        break;
                    case 1:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/arialbd.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/arialbd.ttf"));
                        break;
                    case 2:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/remachinescript_personal_use.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(),
                                "fonts/remachinescript_personal_use.ttf"));
                        break;
                    case 3:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/arizonia_regular_0.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/arizonia_regular_0.ttf"));
                        break;
                    case 4:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/bernhc.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/bernhc.TTF"));
                        break;
                    case 5:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/showg.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/showg.TTF"));
                        break;
                    case 6:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/brushsci.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/brushsci.TTF"));
                        break;
                    case 7:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/castelar.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/castelar.TTF"));
                        break;
                    case 8:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/dancingScript-Regular.otf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/dancingScript-Regular.otf"));
                        break;
                    case 9:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/forte.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/forte.TTF"));
                        break;
                    case 10:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/harangton.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/harangton.TTF"));
                        break;
                    case 11:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/rage.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/rage.TTF"));
                        break;
                    case 12:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/misteral.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/misteral.TTF"));
                        break;
                    case 13:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/magnet.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/magnet.TTF"));
                        break;
                    case 14:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/showg.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/showg.TTF"));
                        break;
                    case 15:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_B.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_B.TTF"));
                        break;
                    case 16:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_BI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_BI.TTF"));
                        break;
                    case 17:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_BLAR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_BLAR.TTF"));
                        break;
                    case 18:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_CB.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_CB.TTF"));
                        break;
                    case 19:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_CBI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_CBI.TTF"));
                        break;
                    case 20:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_CI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_CI.TTF"));
                        break;
                    case 21:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_CR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_CR.TTF"));
                        break;
                    case 22:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_I.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_I.TTF"));
                        break;
                    case 23:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BOD_R.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/BOD_R.TTF"));
                        break;
                    case 24:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(),
                                "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
                        break;
                    case 25:
                        addtext.setTypeface(Typeface
                                .createFromAsset(
                                        getAssets(),
                                        "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
                        subEditText.setTypeface(Typeface
                                .createFromAsset(
                                        getAssets(),
                                        "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
                        break;
                    case 26:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/GIGI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/GIGI.TTF"));
                        break;
                    case 27:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/Hugs & Kisses xoxo Demo.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
                        break;
                    case 28:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/Mathlete-Bulky.otf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/Mathlete-Bulky.otf"));
                        break;
                    case 29:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/MTCORSVA.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/MTCORSVA.TTF"));
                        break;
                    case 30:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/mtscriptcapitals.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/mtscriptcapitals.ttf"));
                        break;
                    case 31:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/NIAGENG.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/NIAGENG.TTF"));
                        break;
                    case 32:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/SCRIPTBL.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/SCRIPTBL.TTF"));
                        break;
                    case 33:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/SNAP____.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/SNAP____.TTF"));
                        break;
                    case 34:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/Sofia-Regular.otf"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/Sofia-Regular.otf"));
                        break;
                    case 35:
                        addtext.setTypeface(Typeface
                                .createFromAsset(
                                        getAssets(),
                                        "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
                        subEditText.setTypeface(Typeface
                                .createFromAsset(
                                        getAssets(),
                                        "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
                        break;
                    case 36:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/VINERITC.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/VINERITC.TTF"));
                        break;
                    case 37:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/VIVALDII.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/VIVALDII.TTF"));
                        break;
                    case 38:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/VLADIMIR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), "fonts/VLADIMIR.TTF"));
                        break;
                }
            }
        }
    }

    /**
     * Resolves the result Uri to a file path, then decodes it at inSampleSize 2, which halves
     * width and height: a 4000x3000 image becomes 2000x1500, a quarter of the pixels.
     */
    public void galleryImage(int requestCode, Intent data) throws IOException {
        selectedImage = data.getData();
        String realPath = getRealPathFromURI(selectedImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        cameraGalleryBitmap = BitmapFactory.decodeFile(realPath, options);
        camgalimage.setImageBitmap(cameraGalleryBitmap);
    }

    /**
     * Returns the file path from the DATA column of the first row the resolver gives for the Uri.
     * When the resolver returns no cursor, the Uri's own path is returned unchanged.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null,
                null, null);
        if (cursor == null) {
            return contentUri.getPath();

        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String str = cursor.getString(index);
            cursor.close();
            return str;

        }
    }

    /**
     * Same decode as galleryImage, but the path comes from selectedImage as set by cameraIntent,
     * not from the result intent.
     */
    public void cameraImage(int requestCode, Intent data) throws IOException {
        String realPath = getRealPathFromURI(selectedImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        cameraGalleryBitmap = BitmapFactory.decodeFile(realPath, options);
        camgalimage.setImageBitmap(cameraGalleryBitmap);
    }

    /**
     * Builds the text dialog anew on each call and rebinds subEditText, addtext, yes and cancel to
     * its views, so later font and color results reach the newest dialog. Typing is mirrored into
     * addtext, whose rendered bitmap becomes an overlay when set is pressed. setCancelable(false)
     * means back and outside taps don't close it; only set or cancel do.
     */
    public void customDailog() {
        View view = View.inflate(PF_MainFun.this, R.layout.dialog, null);
        dialog = new Dialog(PF_MainFun.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);

        subEditText = dialog.findViewById(R.id.textEdit_update);
        yes = dialog.findViewById(R.id.set);
        cancel = dialog.findViewById(R.id.cancel);
        Button fontSeletor = dialog.findViewById(R.id.font);
        Button colorPicker = dialog.findViewById(R.id.color);
        addtext = dialog.findViewById(R.id.text);
        // A local seek bar; the field sk is left untouched.
        SeekBar sk = dialog.findViewById(R.id.seekBar1);
        occasion = posmes;

        // Text opened from the textadd button is cleared explicitly, and textno goes back to 0 so
        // the reset happens once per press.
        if (textno == 1) {
            textno = 0;
            subEditText.setText("");
            addtext.setText("");

        }
        subEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Size follows the length of the typed text. Over 20 characters sets 30; then 500
                // to 1000 sets 10 and 1001 or more sets 9, and these later checks win. For 600
                // characters the size is first set to 30 and then to 10, and at 20 characters or
                // fewer the size is left as it was.
                if (s.toString().length() > 20) {
                    addtext.setTextSize(30);
                    String stg = addtext.getText().toString();
                    addtext.setText(stg);
                } else if (s.toString().length() > 500) {
                    addtext.setTextSize(20);

                }

                if (s.toString().length() >= 500 && s.toString().length() <= 1000) {
                    addtext.setTextSize(10);
                } else if (s.toString().length() >= 1001) {
                    addtext.setTextSize(9);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Copies the edit field into addtext after every change, so addtext always holds
                // the text that set will render.
                addtext.setText(s.toString());

            }
        });

        sk.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // Adds only the change since the last event, so textSize stays 3 plus the
                // progress: moving to 10 gives 13, and then back to 4 gives 7. The same size is
                // applied to both views.
                textSize += progress - saveProgress;
                saveProgress = progress;
                addtext.setTextSize(textSize);
                subEditText.setTextSize(textSize);
            }
        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Opens the font list with request code 102; the choice comes back through
        // onActivityResult while this dialog is still showing.
        fontSeletor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),
                        FontCategory_withText.class);
                startActivityForResult(in, 102);
            }
        });
        colorPicker.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showColorPickerDialog();
            }
        });

        yes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Renders addtext through its drawing cache into a bitmap and appends it to bmps;
                // text that is empty or only whitespace is not rendered.
                if (addtext.getText() != null
                        && addtext.getText().toString().trim().length() > 0) {
                    addtext.setDrawingCacheEnabled(true);
                    addtext.buildDrawingCache(true);
                    bp = Bitmap.createBitmap(addtext.getDrawingCache());
                    bmps.add(bp);
                    addtext.setDrawingCacheEnabled(false);

                }
                // If the text was empty, nothing new was added to bmps, and no overlay view is
                // added either, so that removetext finds a bitmap for each view.
                if (bmps.size() > 0 && addtext.getText().toString().trim().length() > 0) {
                    // The newest bitmap goes into a new ImageView centred in textrell, with a 40
                    // px left margin and a maximum width and height of 300. The view is added to
                    // myview1 at the same index its bitmap has in bmps.
                    int i = bmps.size() - 1;
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    layoutParams.leftMargin = 40;
                    ImageView imageView = new ImageView(PF_MainFun.this);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setMaxHeight(300);
                    imageView.setMaxWidth(300);

                    imageView.setImageBitmap(bmps.get(i));
                    textrell.addView(imageView);
                    myview1.add(imageView);
                    // Each overlay gets its own PF_MultiTouchListener, just as the photo does.
                    imageView.setOnTouchListener(new PF_MultiTouchListener());

                }
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Opens ColorPickerDialog starting at white every time, because colorMain is reset first. The
     * picked color is applied to both addtext and subEditText of the current dialog.
     */
    private void showColorPickerDialog() {
        colorMain = Color.WHITE;

        final ColorPickerDialog cpd = new ColorPickerDialog(this, colorMain,
                new ColorPickerDialog.OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int color) {

                        colorMain = color;
                        addtext.setTextColor(colorMain);

                        subEditText.setTextColor(colorMain);
                    }
                }

        );
        cpd.show();

    }

    /**
     * super finishes this activity, then PF_SelectFrames is started with CLEAR_TOP and SINGLE_TOP,
     * so an instance already on the back stack is brought forward and receives the intent instead
     * of a new one being created.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(PF_MainFun.this, PF_SelectFrames.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }

    /**
     * Handles the thirteen cole buttons registered in onCreate. Each case first puts
     * Rak_Crop.cropped back into camgalimage and then calls an Effects method: cole1 calls
     * applyEffectNone, and coleN for N from 2 to 13 calls applyEffect(N-1), matching the
     * thumbnails built in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cole1:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffectNone(camgalimage);

                break;
            case R.id.cole2:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect1(camgalimage);

                break;

            case R.id.cole3:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect2(camgalimage);
                break;
            case R.id.cole4:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect3(camgalimage);
                break;
            case R.id.cole5:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect4(camgalimage);
                break;
            case R.id.cole6:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect5(camgalimage);
                break;
            case R.id.cole7:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect6(camgalimage);
                break;
            case R.id.cole8:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect7(camgalimage);
                break;
            case R.id.cole9:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect8(camgalimage);
                break;
            case R.id.cole10:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect9(camgalimage);
                break;
            case R.id.cole11:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect10(camgalimage);
                break;
            case R.id.cole12:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect11(camgalimage);
                break;
            case R.id.cole13:

                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect12(camgalimage);
                break;

        }
    }
}
