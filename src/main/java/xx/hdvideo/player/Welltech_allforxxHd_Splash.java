/*
 * Shows the app version and, after a one-second delay, decides how to leave the splash screen. On
 * API levels above 21 it opens Welltech_allforxxHd_MainActivity at once if either storage
 * permission is granted, and otherwise asks for both with request code 1. When both are granted,
 * onRequestPermissionsResult starts SetupService and a Timer counts progress from 0 to 100 before
 * opening the main screen. A refusal shows a dialog whose only button closes the activity. The
 * timer field is shared by that callback and onDestroy.
 */
package xx.hdvideo.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.onesignal.OneSignal;

import java.util.Timer;
import java.util.TimerTask;

import xx.hdvideo.player.service.SetupService;

public class Welltech_allforxxHd_Splash extends AppCompatActivity
{

    /**
     * Milliseconds the splash stays on screen before the permission check runs.
     */
    private final int splashDelay = 1000;
    /**
     * Milliseconds between progress ticks: 100 ticks raise progress from 0 to 100, and the next
     * tick, at 100 × 90 = 9000 ms, opens the main screen.
     */
    final long progressPeriod = 90L;
    TextView versionText;
    TextView statusText;
    String versionName = "";
    private ProgressBar progressBar;
    private int progress = 0;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.macrotech_activity_splash);
        // Starts OneSignal push setup on every launch of the splash, before the views are set up.
        OneSignal.startInit(this).init();
        versionText = (TextView) findViewById(R.id.version_name);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);


        statusText = (TextView) findViewById(R.id.textView);
        statusText.setText("");
        timer = new Timer();
        try {
            // If the package lookup fails, versionName keeps its initial value and the label shows
            // no number.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionText.setText(String.format("Version %s", versionName));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Above LOLLIPOP means API 22 or later, where the storage permissions are checked
                // at run time.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                    int writeperm = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int readperm = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    // either storage permission being granted is enough to go on
                    if (writeperm == PackageManager.PERMISSION_GRANTED || readperm == PackageManager.PERMISSION_GRANTED) {

                        Intent i = new Intent(Welltech_allforxxHd_Splash.this, Welltech_allforxxHd_MainActivity.class);
                        startActivity(i);
                        finish();
                    } else {

                        String[] permissions = new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                        // Request code 1 is the value onRequestPermissionsResult checks before it
                        // handles the reply.
                        android.support.v4.app.ActivityCompat.requestPermissions(Welltech_allforxxHd_Splash.this, permissions, 1);

                    }

                } else {
                    // Up to API 21 storage access is granted at install, so the main screen opens.
                    startActivity(new Intent(Welltech_allforxxHd_Splash.this, Welltech_allforxxHd_MainActivity.class));
                    finish();
                }
            }
        }, splashDelay);
    }

    /**
     * Stops the progress count, so a splash that is left no longer opens the main screen.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {


        if ((requestCode == 1))  {
            // Both entries must be granted, read in the order the permissions were requested:
            // write first, then read.
            if ((grantResults.length > 0) && ((grantResults[0] == PackageManager.PERMISSION_GRANTED)&& (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                // The service starts before the progress bar appears, so setup work runs while the
                // count is shown.
                startService(new Intent(this, SetupService.class));
                progressBar.setVisibility(View.VISIBLE);
                // The Timer runs its task on its own background thread, with the first tick at
                // once (delay 0L) and then one every progressPeriod.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (progress < 100) {
                            // Text views may be changed only on the UI thread, so the percentage
                            // update is posted with runOnUiThread.
                            Welltech_allforxxHd_Splash.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    statusText.setText(String.valueOf(progress) + "%");
                                }
                            });
                            progressBar.setProgress(progress);
                            progress++;
                        } else {
                            // progress is complete, so the timer is stopped before leaving
                            timer.cancel();
                            Intent i = new Intent(Welltech_allforxxHd_Splash.this, Welltech_allforxxHd_MainActivity.class);
                            startActivity(i);
                            finish();

                            finish();
                        }
                    }
                }, 0L, progressPeriod);

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permission");
                builder.setMessage("You must have to grant storage access permission timeline order to run this app timeline to your mobile.")
                        .setCancelable(true)
                        .setIcon(R.mipmap.icon128)
                        .setPositiveButton("Ok", new FinishOnClickListener());

                AlertDialog alert11 = builder.create();
                // This overrides the builder's setCancelable(true), so back and outside taps
                // cannot dismiss the dialog and only Ok, which finishes the activity, closes it.
                alert11.setCancelable(false);
                alert11.show();

                // getButton returns the button only once the dialog is shown, so the colour is set
                // after show() and only if the button exists.
                Button button = alert11.getButton(AlertDialog.BUTTON_POSITIVE);
                if (button != null) {
                    button.setTextColor(Color.RED);
                }
            }
        }
    }
    /**
     * Used as the dialog's Ok handler, so refusing storage access ends at the splash and never
     * opens the main screen.
     */
    final class FinishOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            Welltech_allforxxHd_Splash.this.finish();
        }
    }
}
