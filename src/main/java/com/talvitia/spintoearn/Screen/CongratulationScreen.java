/*
 * Full-screen reward screen shown after a spin. It plays a reward sound and shows the current coin
 * balance and the amount passed in the "spin_coin" extra, and its button returns to the previous
 * screen. On every second opening, tracked through Utils.conFlag, it also shows a StartApp
 * interstitial. Leaving the screen re-enables the play button that SpinScreen exposes as a static
 * field.
 */
package com.talvitia.spintoearn.Screen;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.CommonClass.Utils;
import com.talvitia.spintoearn.R;

public class CongratulationScreen extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    TextView txtSpinCoin;
    TextView txtCoin;
    String strSpinCoin;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_congratulation_screen);
        // MediaPlayer.create returns null when the player cannot be built; start() would then
        // throw, and the NullPointerException branch shows a toast.
        mediaPlayer = MediaPlayer.create(this, R.raw.reward);
        try {
            // conFlag flips on each opening: the first opening sets it false and shows no ad, the
            // next sets it back to true and shows one, and so on.
            if (Utils.conFlag) {
                Utils.conFlag = false;
            } else {
                Utils.conFlag = true;
                Utils.StartAppFull(CongratulationScreen.this);
            }
            mediaPlayer.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, "Please check you internet", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtSpinCoin = findViewById(R.id.txtSpinCoin);
        txtCoin = findViewById(R.id.txtCoin);
        txtCoin.setText("" + Preference.getMainCoin());
        // The value is null if the starting intent has no "spin_coin" extra, and concatenation
        // then shows "You got null coins".
        strSpinCoin = getIntent().getStringExtra("spin_coin");
        TextView txtCongText = findViewById(R.id.txtCongText);
        txtCongText.setText("You got " + strSpinCoin + " coins for spin");


        Button btn_yes = findViewById(R.id.bt_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources; the null check covers a failed create.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // SpinScreen.btnPlay is read without a null check, so it must already be set when this
        // screen closes.
        SpinScreen.btnPlay.setEnabled(true);
    }

}
