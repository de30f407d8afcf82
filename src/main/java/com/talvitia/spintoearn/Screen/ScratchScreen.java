/*
 * Daily scratch-card game. Progress is kept in Preference as the card index (ScratchPosition), the
 * cards left (TotalScratch) and a completion marker (completeScratch), and PrefManager.CheckDate
 * resets all three each day. Each opening shows the arrCoin entry at the saved index. Revealing it
 * adds that many coins to the balance, lowers the count and advances the index. Next then either
 * restarts this activity for the following card or marks the day complete and shows a
 * non-cancelable dialog that closes the screen. Every second opening also shows a StartApp
 * interstitial, tracked through Utils.scrFlag.
 */
package com.talvitia.spintoearn.Screen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cooltechworks.views.ScratchTextView;
import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.CommonClass.Utils;
import com.talvitia.spintoearn.R;

public class ScratchScreen extends AppCompatActivity {
    ScratchTextView scratchTextView;
    TextView txtCountScratch;
    /**
     * Working copy of TotalScratch, lowered and saved on each reveal.
     */
    int totalScratch = 0;
    TextView txtCoin;
    TextView txtTitle;
    /**
     * Index into arrCoin of the card on screen, loaded from and saved back to ScratchPosition.
     */
    int position = 0;
    Button btnNext;
    Dialog goCompleteDialog;
    private MediaPlayer mediaPlayer;
    /**
     * The 15 entries match the daily TotalScratch of 15; every entry must parse as an int.
     */
    String[] arrCoin = {"50", "80", "30", "40", "100", "80", "70", "20", "40", "10", "50", "100", "70", "60", "80",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scratch_screen);
        findView();
    }


    void findView() {
        scratchTextView = findViewById(R.id.scratch_view);
        txtCountScratch = findViewById(R.id.txtCountScratch);
        mediaPlayer = MediaPlayer.create(this, R.raw.reward);
        btnNext = findViewById(R.id.btnNext);
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);
        // Next button stays disabled until the card is scratched
        btnNext.setEnabled(false);

        txtTitle.setText("Scratch & Earn");
        // The complete dialog has to be built here because it may be shown a few lines below.
        initWantToCompleteDialog();
        txtCoin.setText("" + Preference.getMainCoin());


        position = Preference.getScratchPosition();
        totalScratch = Preference.getTotalScratch();
        txtCountScratch.setText("Scratch left - " + totalScratch);

        LinearLayout layout = findViewById(R.id.native_ad_container);
        // scrFlag alternates per opening: the first opening sets it false without an ad, the next
        // sets it true and shows one.
        if (Utils.scrFlag) {
            Utils.scrFlag = false;
        } else {
            Utils.scrFlag = true;
            Utils.StartAppFull(ScratchScreen.this);
        }
        String sp = Preference.getCompleteScratch();
        // Either test ends the day: the marker set by Next, or an index past the last card, which
        // occurs when the screen was left after the last reveal but before Next was pressed. The
        // index test also keeps arrCoin[position] in bounds.
        if (sp.equals("complete") || position >= arrCoin.length) {
            goCompleteDialog.show();
        } else {
            scratchTextView.setText(arrCoin[position]);
        }
        // Listeners are attached even when the complete dialog is showing.
        ClickEvent();
    }

    void ClickEvent() {
        if (scratchTextView != null) {
            scratchTextView.setRevealListener(new ScratchTextView.IRevealListener() {
                @Override
                public void onRevealed(ScratchTextView tv) {

                    btnNext.setVisibility(View.VISIBLE);
                    mediaPlayer.start();
                    // The card is read before position advances, so the credited value is the one
                    // shown; with a balance of 1000 and the card at index 4, 100 coins are added
                    // and 1100 is saved.
                    int coin = Integer.parseInt(arrCoin[position]);
                    int total = Preference.getMainCoin();
                    int result = coin + total;
                    Preference.setMainCoin(result);
                    txtCoin.setText("" + result);
                    totalScratch = totalScratch - 1;
                    btnNext.setEnabled(true);
                    Preference.setTotalScratch(totalScratch);
                    // The new index is saved right away, so reopening the screen moves on to the
                    // next card instead of repeating this one.
                    position++;
                    Preference.setScratchPosition(position);
                }

                @Override
                public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {

                }
            });


            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only onRevealed enables the button, so this branch requires a reveal first.
                    if (btnNext.isEnabled()) {
                        // After index 14 is revealed, position is 15, which equals the array
                        // length, so Next marks the day complete instead of opening another card.
                        if (position < arrCoin.length) {
                            Intent i = new Intent(ScratchScreen.this, ScratchScreen.class);
                            // Starting this same class with CLEAR_TOP replaces the current
                            // instance with a new one, whose findView reloads the index and count
                            // from Preference.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            Preference.setCompleteScratch("complete");
                            goCompleteDialog.show();
                        }
                    } else {
                        Toast.makeText(ScratchScreen.this, "Please first scratch than click on scratch again button", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    void initWantToCompleteDialog() {
        goCompleteDialog = new Dialog(this);
        goCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goCompleteDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        goCompleteDialog.setContentView(R.layout.dialog_complete_task);
        goCompleteDialog.setCancelable(false);

        TextView txtClaimText = goCompleteDialog.findViewById(R.id.txtClaimText);
        txtClaimText.setText("Today's Scratch completed,try tomorrow");

        Button btn_yes = goCompleteDialog.findViewById(R.id.bt_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the dialog button leaves this screen.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the reward sound player; the null check covers a failed create.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


}
