/*
 * Dialog-style activity that asks for a playlist name and hands it back to the activity that
 * started it. On creation it shows a prompt, sizes the window to full width and content height,
 * and raises the keyboard after a short delay. Create returns the typed text as RESULT_OK with the
 * extra "EXTRA_ALBUM_TITLE". Cancel finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package xx.hdvideo.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Creates a dialog for making a playlist
 */
public class Welltech_allforxxHd_MakePlaylistActivity extends Activity {
    private TextView promptView;
    private EditText playlistInput;

    private Button createButton;
    private View.OnClickListener createClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            String playlistName = playlistInput.getText().toString();

            // Empty input shows a toast and leaves the dialog open. Whitespace-only input such as
            // "  " has length 2 and is accepted as a name.
            if (playlistName == null || playlistName.length() <= 0) {
                Toast.makeText(Welltech_allforxxHd_MakePlaylistActivity.this, R.string.empty_field, Toast.LENGTH_LONG).show();
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", playlistName));
                finish();// finish the activity
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While this dialog is showing, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.macrotech_activity_make_playlist);

        // Run after setContentView so the layout applies to the dialog window that now has
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        promptView = (TextView) findViewById(R.id.prompt);

        playlistInput = (EditText) findViewById(R.id.playlist);
        // Posting with a delay gives the window time to be shown and focused first; showSoftInput
        // has no effect on a view that is not yet focused.
        playlistInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // show the keyboard with a slight delay
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(playlistInput, 0);
            }
        }, 200);// 200 ms delay

        createButton = (Button) findViewById(R.id.create);
        createButton.setOnClickListener(createClickListener);

        // cancel
        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            /**
             * Just dismiss the dialog
             *
             * @param widget The button that was clicked
             */
            @Override
            public void onClick(View widget) {
                finish();
            }
        });

        // The create_playlist format argument is filled with an empty string, so the prompt names
        // no playlist.
        String prompt = String.format(getString(R.string.create_playlist), "");
        promptView.setText(prompt);

    }
}
