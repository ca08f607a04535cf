/*
 * Shows a saved image passed in by intent extras and lets the user share it or leave the screen.
 * onCreate reads the extras, previews the image, loads a banner ad and makes this activity the
 * click listener for six views. onClick dispatches on the view id. Each share case turns imageUri
 * into a File, wraps it with FileProvider under the app's provider authority to get a content URI,
 * and sends it in an ACTION_SEND intent, either to one fixed package or through a chooser.
 */
package com.dalmetec.happy.valentinesday.photo.frames;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.Objects;

public class SaveActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onCreate assigns these views from the layout. onClick compares backButton and homeButton by
     * reference in its guard.
     */
    ImageView imageView, backButton, homeButton;
    LinearLayout whatsAppLayout, facebookLayout, instaLayout, shareLayout;
    /**
     * Holds the "imageUri" extra. The preview parses it as a URI, while every share case treats it
     * as a file path.
     */
    String imageUri;
    String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        // The completion callback is empty. The ad request below is made straight away, without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        FrameHelper.init(this);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        imageView = (ImageView) findViewById(R.id.iv_Show_Image);
        // These keys must match the ones the sending activity uses, or both fields are null.
        imageUri = getIntent().getStringExtra("imageUri");
        path = getIntent().getStringExtra("path");
        // An absent or empty extra leaves the preview blank, and onClick skips the shares, which build a
        // File from imageUri; new File(null) throws NullPointerException.
        if (!TextUtils.isEmpty(imageUri)) {
            imageView.setImageURI(Uri.parse(imageUri));
        }

        backButton = (ImageView) findViewById(R.id.imageBack);
        backButton.setOnClickListener(this);

        homeButton = (ImageView) findViewById(R.id.imageHome);
        homeButton.setOnClickListener(this);

        whatsAppLayout = (LinearLayout) findViewById(R.id.linearWhatsApp);
        whatsAppLayout.setOnClickListener(this);

        facebookLayout = (LinearLayout) findViewById(R.id.linearFacebook);
        facebookLayout.setOnClickListener(this);

        instaLayout = (LinearLayout) findViewById(R.id.linearInsta);
        instaLayout.setOnClickListener(this);

        shareLayout = (LinearLayout) findViewById(R.id.linearShare);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Runs before the switch, so an empty imageUri lets through only the two navigation views
        // and every other click returns.
        if (TextUtils.isEmpty(imageUri) && view != backButton && view != homeButton) {
            return;
        }
        // A view id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.imageHome:
                // The main screen is started before this activity finishes. The back case only
                // finishes, which returns to whatever screen is below.
                startActivity(new Intent(SaveActivity.this, Valentinesday_MainActivity.class));
                // Valentinesday_Activity.instance is null unless that screen was opened; if set,
                // it is finished here along with this activity.
                if (Valentinesday_Activity.instance != null) {
                    Valentinesday_Activity.instance.finish();
                }
                finish();
                break;
            case R.id.linearFacebook:
                Intent shareFacebook = new Intent(Intent.ACTION_SEND);
                shareFacebook.setType("image/*");

                // The URI is built before the try, so the catch covers only setPackage, addFlags
                // and startActivity.
                Uri fileWithinMyDir = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalmetec.happy.valentinesday.photo.frames.provider", new File(imageUri));
                shareFacebook.putExtra(Intent.EXTRA_STREAM, fileWithinMyDir);
                try {
                    // Naming a package sends the intent straight to that one app with no chooser.
                    // If no activity in that package accepts ACTION_SEND with an image type,
                    // startActivity fails.
                    shareFacebook.setPackage("com.facebook.katana");
                    // The read grant is needed; without it the receiving app cannot
                    // open the content URI.
                    shareFacebook.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If the named package is not installed, startActivity throws
                    // ActivityNotFoundException, which the catch turns into a toast.
                    startActivity(shareFacebook);
                } catch (Exception e) {
                    // The catch takes any Exception, so every failure of this launch shows the
                    // same toast.
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Uses the same steps as the previous case, with a different target package and toast
            // text.
            case R.id.linearInsta:
                Intent shareInsta = new Intent(Intent.ACTION_SEND);
                shareInsta.setType("image/*");
                Uri fileWithinMyDir1 = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalmetec.happy.valentinesday.photo.frames.provider", new File(imageUri));
                shareInsta.putExtra(Intent.EXTRA_STREAM, fileWithinMyDir1);
                try {
                    shareInsta.setPackage("com.instagram.android");
                    shareInsta.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareInsta);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // This case names no package and has no try. It relies on the chooser, which opens
            // whether or not any single app is installed.
            case R.id.linearShare:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                Uri fileWithinMyDir2 = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalmetec.happy.valentinesday.photo.frames.provider", new File(imageUri));
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileWithinMyDir2);
                // Grants both read and write access to the content URI, where the targeted shares
                // grant read only.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The chooser title is the text shown above the list of apps that can take the
                // intent.
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
                break;
            // Uses the same targeted-share steps as the other single-app cases.
            case R.id.linearWhatsApp:
                Intent shareWhatsApp = new Intent(Intent.ACTION_SEND);
                shareWhatsApp.setType("image/*");
                Uri fileWithinMyDir3 = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalmetec.happy.valentinesday.photo.frames.provider", new File(imageUri));
                shareWhatsApp.putExtra(Intent.EXTRA_STREAM, fileWithinMyDir3);
                try {
                    shareWhatsApp.setPackage("com.whatsapp");
                    shareWhatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareWhatsApp);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
