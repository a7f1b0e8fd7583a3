/*
 * Lets the user pick one of four horror images from a spinner, previews it and stores its label
 * under "Photo" in "demopref", where ActiveScreenLocker reads it to pick the picture. Each
 * onCreate first resets the choice to "horror 1". The next button opens ActivationActivity and
 * then shows an ad.
 */
package com.galrivio.scaryphonepro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrivio.scaryphonepro.R;
import com.galrivio.scaryphonepro.ui.adapter.SpinnerWithImageAdapter;
import com.galrivio.scaryphonepro.ui.adapter.SpinnerWithImageModel;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class ChooseActivity extends Activity {
    private ImageView mImagePhone;
    /**
     * Kept as a field so the spinner listener can reuse the same editor for every selection.
     */
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_picture_activity);

        mImagePhone = findViewById(R.id.imageView1);
        Spinner spinner = findViewById(R.id.spinner);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("demopref", Context.MODE_PRIVATE);

        editor = pref.edit();
        // Resets the saved choice on each creation; it matches the first spinner row, which the
        // spinner selects by default.
        editor.putString("Photo", "horror 1");
        editor.commit();
        mImagePhone.setImageResource(R.drawable.image1phone);


        spinner.setAdapter(new SpinnerWithImageAdapter(this, R.layout.item_spinner_rows, getListData(), getResources()));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The saved value is the row's displayed text, so the labels in getListData must
                // equal the strings ActiveScreenLocker compares against.
                String photoName = ((TextView) view.findViewById(R.id.company)).getText().toString();
                editor.putString("Photo", photoName);
                editor.commit();
                // An unrecognised label keeps the current preview but is still saved.
                switch (photoName){
                    case "horror 1":
                        mImagePhone.setImageResource(R.drawable.image1phone);
                        break;
                    case"horror 2":
                        mImagePhone.setImageResource(R.drawable.image2phone);
                        break;
                    case "horror 3":
                        mImagePhone.setImageResource(R.drawable.image3phone);
                        break;
                    case "horror 4":
                        mImagePhone.setImageResource(R.drawable.image4phone);
                        break;
                    default:
                        break;

                }


            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.buttonNextActivate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ChooseActivity.this, ActivationActivity.class);
                startActivity(intent);
                // The ad is requested after the next activity has been started.
                StartAppAd.showAd(ChooseActivity.this);
            }
        });
    }

    /**
     * Row order sets spinner positions; position 0, "horror 1", must match the value reset in
     * onCreate. Each row pairs its label with a second string for the adapter.
     */
    public ArrayList<SpinnerWithImageModel> getListData() {
        ArrayList<SpinnerWithImageModel> list = new ArrayList<SpinnerWithImageModel>();
        list.add(new SpinnerWithImageModel("horror 1", "image1"));
        list.add(new SpinnerWithImageModel("horror 2", "image2"));
        list.add(new SpinnerWithImageModel("horror 3", "image3"));

        list.add(new SpinnerWithImageModel("horror 4", "image4"));


        return list;
    }
}
