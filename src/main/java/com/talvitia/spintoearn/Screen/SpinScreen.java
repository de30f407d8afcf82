/*
 * Runs a prize wheel. The wheel is filled with nine coin slices, and a tap on play picks a random
 * slice and spins to it. The wheel's selection callback then adds that slice's coins to the stored
 * balance, spends one spin and opens CongratulationScreen with the amount won. Spin count and coin
 * balance live in Preference, so each handler re-reads them there rather than trusting the field
 * copies. While the wheel turns, isSpin is set and onBackPressed refuses to leave; when no spins
 * remain, a non-cancellable dialog appears instead of a spin.
 */
package com.talvitia.spintoearn.Screen;

import android.app.Activity;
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

import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.CommonClass.Utils;
import com.talvitia.spintoearn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinScreen extends AppCompatActivity {


    /**
     * Play is disabled when a spin starts and re-enabled in onResume, which runs again when the
     * user comes back from CongratulationScreen.
     */
    public static Button btnPlay;
    public Dialog Loadingdialog;
    Dialog goCompleteDialog, goInternetDialog;
    /**
     * The order of this list is the order the wheel draws and also the order the selection
     * callback uses to look up the amount won.
     */
    List<LuckyItem> data = new ArrayList<>();
    TextView txtCoin, txtSpinCount;
    int spinCount = 0;
    private MediaPlayer mediaPlayer;
    /**
     * An empty string means idle, and "isSpin" means a spin is running. Only the click handler
     * sets it and only the selection callback clears it.
     */
    String isSpin = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide the title bar and the status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_spin_screen);

        LinearLayout linearLayout = findViewById(R.id.banner_container);

        btnPlay = findViewById(R.id.play);

        // One player is created here and started again on every spin, then released in onDestroy.
        mediaPlayer = MediaPlayer.create(SpinScreen.this, R.raw.bicycle);

        // The internet dialog has to exist before the ad call below, because that call's catch
        // block shows it.
        initWantToInternetDialog();
        try {
            // A NullPointerException from this call is treated as lost connectivity and answered
            // with the internet dialog, while any other failure is only logged.
            Utils.StartAppFull(this);
        } catch (NullPointerException e) {
            goInternetDialog.show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        LinearLayout layout = findViewById(R.id.native_ad_container);
        if (Preference.getAdType().equals("google")) {
        }


        initWantToCompleteDialog();
        ProgressDialog(SpinScreen.this);

        LinearLayout linear = findViewById(R.id.native_ad_container);

        txtCoin = findViewById(R.id.txtCoin);
        txtSpinCount = findViewById(R.id.txtSpinCount);

        // This copy only feeds the label. The click handler and the callback read Preference
        // again.
        spinCount = Preference.getSpinCount();

        txtSpinCount.setText("Spin - " + spinCount);
        txtCoin.setText("" + Preference.getMainCoin());

        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);

        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "100";
        luckyItem1.icon = R.drawable.main_coins;
        luckyItem1.color = 0xffFE8100;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "300";
        luckyItem2.icon = R.drawable.main_coins;
        luckyItem2.color = 0xfff89c3d;
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "200";
        luckyItem3.icon = R.drawable.main_coins;
        luckyItem3.color = 0xfff8bb7e;
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "400";
        luckyItem4.icon = R.drawable.main_coins;
        luckyItem4.color = 0xffFE8100;
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "300";
        luckyItem5.icon = R.drawable.main_coins;
        luckyItem5.color = 0xfff89c3d;
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "200";
        luckyItem6.icon = R.drawable.main_coins;
        luckyItem6.color = 0xfff8bb7e;
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "100";
        luckyItem7.icon = R.drawable.main_coins;
        luckyItem7.color = 0xffFE8100;
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "300";
        luckyItem8.icon = R.drawable.main_coins;
        luckyItem8.color = 0xfff89c3d;
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "100";
        luckyItem9.icon = R.drawable.main_coins;
        luckyItem9.color = 0xfff8bb7e;
        data.add(luckyItem9);

        // Each slice's text is its coin amount as a decimal string, which the selection callback
        // parses back to an int.
        luckyWheelView.setData(data);
        luckyWheelView.setRound(5);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored count of exactly 0 shows the dialog. Any other value, including a
                // negative one, goes to the spin branch.
                if (String.valueOf(Preference.getSpinCount()).equals("0")) {
                    try {
                        // Any NullPointerException here is reported to the user as an internet
                        // problem by toast.
                        goCompleteDialog.show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Toast.makeText(SpinScreen.this, "Please check you internet", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The button is disabled before the wheel starts, so a second tap cannot
                    // launch another spin while this one is running.
                    btnPlay.setEnabled(false);

                    mediaPlayer.start();

                    // The target slice is chosen uniformly before the wheel moves, so the
                    // animation only shows a result that is already decided.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    isSpin = "isSpin";
                }
            }
        });


        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {


                // The reported index is shifted down by one to address data, and 0 is clamped to 0
                // instead of becoming -1. For example, 1 maps to data[0] ("100"), 9 maps to
                // data[8] ("100"), and 0 also maps to data[0].
                if ((index - 1) == -1) {
                    index = 0;
                } else {
                    index = index - 1;
                }

                // The slice amount is added to the current balance: a "300" slice with a stored
                // balance of 1200 gives 1500.
                int spin = Integer.valueOf(data.get(index).text);
                spin = spin + Preference.getMainCoin();


                // The decrement starts from the persisted count, not the field, so the stored
                // value stays the single source.
                spinCount = Preference.getSpinCount();
                spinCount = spinCount - 1;
                // Clearing the flag before the next screen opens lets back navigation work again.
                isSpin = "";
                Preference.setSpinCount(spinCount);

                txtSpinCount.setText("Spin - " + spinCount);
                txtCoin.setText(spin + "");
                Preference.setMainCoin(spin);

                Intent intent1 = new Intent(SpinScreen.this, CongratulationScreen.class);
                // The extra carries the slice's own text, not the new total balance.
                intent1.putExtra("spin_coin", data.get(index).text);
                startActivity(intent1);


            }
        });

    }

    /**
     * Returns a uniform integer from 0 to size−1; with nine slices, nextInt(9) gives 0 to 8. An
     * empty data list would make nextInt(0) throw IllegalArgumentException.
     */
    private int getRandomIndex() {
        int min = 0;
        int max = data.size() - 1;

        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Play is re-enabled every time this screen returns to the foreground, including after the
        // congratulation screen closes.
        btnPlay.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers MediaPlayer.create returning null when the sound cannot be loaded.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * Builds the dialog shown when no spins remain. It cannot be cancelled, so only its yes
     * button, which just dismisses it, closes it.
     */
    void initWantToCompleteDialog() {

        goCompleteDialog = new Dialog(this);
        goCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goCompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        goCompleteDialog.setContentView(R.layout.dialog_complete_task);
        goCompleteDialog.setCancelable(false);

        Button dialogButton = goCompleteDialog.findViewById(R.id.bt_yes);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCompleteDialog.dismiss();
            }
        });
    }

    /**
     * Builds a non-cancellable loading dialog and stores it in Loadingdialog without showing it.
     */
    public void ProgressDialog(Activity activity) {
        Loadingdialog = new Dialog(activity);
        Loadingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Loadingdialog.setContentView(R.layout.custom_progress);
        Loadingdialog.setCancelable(false);
    }

    /**
     * Builds the non-cancellable connectivity dialog. Its button goes through onBackPressed, so it
     * leaves the screen only when no spin is in progress.
     */
    void initWantToInternetDialog() {

        goInternetDialog = new Dialog(this);
        goInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        goInternetDialog.setContentView(R.layout.dialog_internet_check);
        goInternetDialog.setCancelable(false);

        Button dialogButton = goInternetDialog.findViewById(R.id.bt_yes);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    @Override
    public void onBackPressed() {
        // Leaves the screen only while isSpin is empty; during a spin, a toast is shown instead.
        if (isSpin.equals("")) {
            super.onBackPressed();

        } else {
            Toast.makeText(this, "Please Wait...", Toast.LENGTH_SHORT).show();
        }


    }
}
