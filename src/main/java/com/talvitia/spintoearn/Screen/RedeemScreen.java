/*
 * Full-screen redeem list. It builds the internet-check dialog first, then binds views, starts a
 * StartApp interstitial through Utils, and fills a RecyclerView from the "redeem" string-array
 * resource through AdapterRedeem. The coin balance is refreshed in onResume, so it reflects
 * changes made on other screens once the user returns.
 */
package com.talvitia.spintoearn.Screen;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvitia.spintoearn.Adapter.AdapterRedeem;
import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.CommonClass.Utils;
import com.talvitia.spintoearn.R;

public class RedeemScreen extends AppCompatActivity {


    String[] arrRedeem;
    TextView txtTitle;
    Dialog goInternetDialog;
    TextView txtCoin;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_redeem_screen);
        // The dialog must exist before findView runs, because findView's NullPointerException
        // handler shows it.
        initWantToInternetDialog();
        findView();
    }

    void findView() {
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout layout = findViewById(R.id.banner_container);

        // A NullPointerException while reading the ad type or starting the ad shows the blocking
        // internet dialog; other exceptions are only logged, so the list still loads.
        try {
            String strAdType = Preference.getAdType();
            strAdType.equals("google");
            // No flag gates this call, unlike in ScratchScreen and CongratulationScreen, so an
            // interstitial is requested on every creation.
            Utils.StartAppFull(RedeemScreen.this);

        } catch (NullPointerException e) {
            goInternetDialog.show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtTitle.setText("Redeem");
        arrRedeem = getResources().getStringArray(R.array.redeem);

        AdapterRedeem adapterRedeem = new AdapterRedeem(RedeemScreen.this, arrRedeem);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes need no full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterRedeem);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate so the balance updates after returning from other
        // screens.
        txtCoin.setText("" + Preference.getMainCoin());

    }

    void initWantToInternetDialog() {
        goInternetDialog = new Dialog(this);
        goInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goInternetDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        goInternetDialog.setContentView(R.layout.dialog_internet_check);
        // Back and outside touches cannot close the dialog; its only button leaves the screen
        // through onBackPressed.
        goInternetDialog.setCancelable(false);
        Button btn_yes = goInternetDialog.findViewById(R.id.bt_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
