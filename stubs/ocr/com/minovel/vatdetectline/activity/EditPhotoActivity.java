// Stand-in for the minovel OCR SDK's photo editor (a native SDK behind a licence check, not rebuilt):
// it shows the photo the camera took; with no licensed kernel nothing is cropped or recognised.
package com.minovel.vatdetectline.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class EditPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("strCaptureFilePath")));
        setContentView(photo);
    }
}
