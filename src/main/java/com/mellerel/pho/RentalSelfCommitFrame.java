/*
 * Runs a two-step self-submission flow: tab 1 is a photo and info step (RentalInfoView2) and tab 2
 * a form (RentalSelfView), both editing one RentalHouse kept in the house cache as the self-commit
 * house. Messages 2017 and 2018 launch the camera or the gallery, and onActivityResult turns the
 * returned image into a file path handed to photoFrame.addPhoto. Message 2520 passes arg1 to
 * photoFrame.onIndexChanged, and 2013, 2014 and 2016 go to photoFrame.handleResult only while tab
 * 1 is shown. Message 2502 and the back key step back, and 2015 closes the screen.
 */
package com.mellerel.pho;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.rental.RentalInfoView2;
import com.mellerel.pho.ui.rental.RentalSelfView;
import com.mellerel.pho.util.UriPathUtil;
import com.base.ui.MarketWidget;

public class RentalSelfCommitFrame extends TabableActivity {

    /**
     * Set by takePhoto before the camera starts and read back when request 1001 returns.
     */
    private Uri photoUri;

    private RentalHouse house;
    private TitleBand titleBand;

    private RentalInfoView2 photoFrame;
    private RentalSelfView formFrame;

    private void initViews() {
        titleBand = (TitleBand) findViewById(R.id.rental_commit_title);
        titleBand.setVisibility(View.VISIBLE);

        registerTab(1);
        registerTab(2);
        showTab(1);
    }

    /**
     * From step two it returns to step one; from step one it closes the screen.
     */
    private void goBack() {
        int step = getCurrentTab();
        if (step == 1) {
            finish();
        } else if (step == 2) {
            showTab(1);
        }
    }

    /**
     * Inserts an empty image row to get a content URI that the camera writes into, then starts the
     * capture with request code 1001; any exception is only printed.
     */
    private void takePhoto() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1001);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void pickPhoto() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.rental_base_only_photo)), 1002);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getTabIndex(View target) {
        return 0;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2520:
                if (photoFrame != null)
                    photoFrame.onIndexChanged(msg.arg1);
                break;
            case 2010:
                showTab(2);
                break;
            case 2017:
                takePhoto();
                break;
            case 2018:
                pickPhoto();
                break;
            case 2013:
                if (msg.obj instanceof SearchTag && getCurrentTab() == 1) {
                    photoFrame.handleResult(msg);
                }
                break;
            case 2014:
                if (msg.obj instanceof Bundle && getCurrentTab() == 1) {
                    photoFrame.handleResult(msg);
                }
                break;
            case 2016:
                if (msg.obj instanceof Bundle && getCurrentTab() == 1) {
                    photoFrame.handleResult(msg);
                }
                break;
            case 2015:
                finish();
                break;

            case 2502:
                goBack();
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean handleKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.handleKeyDown(keyCode, msg);
    }

    @Override
    protected void onTabShown(int tabIndex) {
        super.onTabShown(tabIndex);
        TextView title = (TextView) titleBand.findViewById(R.id.title_content);
        // Only tabs 1 and 2 exist, so no other index changes the title.
        if (tabIndex == 1) {
            title.setText(getResources().getString(R.string.rental_step_two));
        } else if (tabIndex == 2) {
            title.setText(getResources().getString(R.string.rental_step_four));
        }
    }

    @Override
    protected View createTab(int index) {
        // Both steps get the same house object, so data entered on tab 1 is visible to the form on
        // tab 2.
        MarketWidget view = null;
        switch (index) {
            case 1:
                photoFrame = new RentalInfoView2(this, house);
                view = photoFrame;
                break;
            case 2:
                formFrame = new RentalSelfView(this, house);
                view = formFrame;
                break;
            default:
                break;
        }
        return view;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (photoUri == null) {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.file_lost), 200);
                toast.show();
                return;
            }
            // Reads the DATA column of the first row for the captured image's URI to get a file
            // path; a null cursor or path shows the file-lost toast.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(photoUri, proj, null, null, null);
            int column_index = 0;
            String imgPath = null;
            if (cursor != null) {
                column_index = cursor.getColumnIndexOrThrow(proj[0]);
                cursor.moveToFirst();
                imgPath = cursor.getString(column_index);
            }
            if (imgPath != null && photoFrame != null) {
                photoFrame.addPhoto(imgPath);
            } else {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.file_lost), 200);
                toast.show();
            }

        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            // A gallery result is turned into a file path by UriPathUtil; a missing URI or path
            // shows the file-lost toast.
            Uri uri = data.getData();
            if (uri == null) {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.file_lost), 200);
                toast.show();
            } else {
                String imgPath = UriPathUtil.getFilePath(this, uri);
                if (imgPath != null && photoFrame != null) {
                    photoFrame.addPhoto(imgPath);
                } else {
                    Toast toast = Toast.makeText(this, getResources().getString(R.string.file_lost), 200);
                    toast.show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rental_commit_root);

        house = ((PublicApplication) application).getBusModule().getHouseCache().getSelfCommitHouse();
        if (house == null) {
            house = new RentalHouse();
            ((PublicApplication) application).getBusModule().getHouseCache().setSelfCommitHouse(house);
        }

        initViews();
    }

}
