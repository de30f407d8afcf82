/*
 * Home screen that goes fullscreen, runs PrefManager's CheckDate before any view is looked up, and
 * wires its three buttons to one shared listener that picks the screen to start by which button
 * was pressed. The coin text is refreshed in onResume, not in onCreate.
 */
package com.talvitia.spintoearn.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvitia.spintoearn.CommonClass.PrefManager;
import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.R;

/**
 * Home screen: runs the daily reset, shows the coin balance and opens the spin, scratch and redeem
 * screens.
 */
public class MainActivity extends AppCompatActivity {
    TextView txtCoin;
    Button btnSpin, btnScratch, btnRedeem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        new PrefManager(this).CheckDate();
        findView();
    }

    void findView() {
        txtCoin = findViewById(R.id.txtCoin);
        btnSpin = findViewById(R.id.btnSpin);
        btnScratch = findViewById(R.id.btnScratch);
        btnRedeem = findViewById(R.id.btnRedeem);

        View.OnClickListener openScreen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view that is neither the spin nor the scratch button falls through to
                // RedeemScreen.
                Class<?> screen = v == btnSpin ? SpinScreen.class : v == btnScratch ? ScratchScreen.class : RedeemScreen.class;
                startActivity(new Intent(MainActivity.this, screen));
            }
        };
        btnSpin.setOnClickListener(openScreen);
        btnScratch.setOnClickListener(openScreen);
        btnRedeem.setOnClickListener(openScreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so coins earned in the spin, scratch or
        // withdraw screens opened from here show up at once.
        txtCoin.setText("" + Preference.getMainCoin());
    }
}
