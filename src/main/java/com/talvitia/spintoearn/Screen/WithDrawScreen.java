/*
 * Redeem screen. It turns the "rupee" intent extra into a coin price and, on each tap, checks the
 * name, the number and the stored balance in that order. When all pass, it pushes a request record
 * under "MobileNumber" in Firebase and deducts the price from the balance in Preference. The
 * balance is re-read from Preference on every tap, so coins earned elsewhere count.
 */
package com.talvitia.spintoearn.Screen;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.CommonClass.Utils;
import com.talvitia.spintoearn.R;

import java.text.DateFormat;
import java.util.Date;

public class WithDrawScreen extends AppCompatActivity {
    LinearLayout native_ad_container;
    Button btnRedeem;
    EditText edtMobileNumber, edtName;
    TextView txtTitle, txtCoin;
    /**
     * Holds the rupee amount from the launching intent, still as a string.
     */
    String strRupee;
    private Integer intMainCoin;
    private int intCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide the title bar and the status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_with_draw_screen);
        findView();
    }

    void findView() {
        btnRedeem = findViewById(R.id.btnRedeem);
        edtMobileNumber = findViewById(R.id.edtMobileNumber);
        edtName = findViewById(R.id.edtName);
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);
        native_ad_container = findViewById(R.id.native_ad_container);

        LinearLayout linearLayout = findViewById(R.id.banner_container);

        // A NullPointerException from the ad call is shown to the user as an internet problem; any
        // other exception is only logged.
        try {
            Utils.StartAppFull(this);
        } catch (NullPointerException e) {
            Toast.makeText(this, "Please check you internet", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTitle.setText("Redeem");
        txtCoin.setText(Preference.getMainCoin() + "");

        strRupee = getIntent().getStringExtra("rupee");

        intMainCoin = Preference.getMainCoin();
        // The price is 10,000 coins per rupee: an extra of "5" gives 50000.
        intCoin = (Integer.valueOf(strRupee) * 10000);

        btnRedeem.setText("Redeem - " + intCoin);

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strNumber = edtMobileNumber.getText().toString();
                String strName = edtName.getText().toString();
                // The balance is refreshed on each tap, so a deduction made by an earlier tap is
                // already counted.
                intMainCoin = Preference.getMainCoin();
                String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                // Only empty strings are rejected, so whitespace passes. The first failing check
                // shows its toast and stops the tap there.
                if (strName.equals("")) {
                    Toast.makeText(WithDrawScreen.this, "Please enter valid name", Toast.LENGTH_SHORT).show();
                } else {
                    if (strNumber.equals("")) {
                        Toast.makeText(WithDrawScreen.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        // An equal balance is enough: a balance of 50000 and a price of 50000
                        // leaves 0.
                        if (intCoin <= intMainCoin) {
                            // push() creates a child with a new generated key, so each redemption
                            // is a separate record. Its four fields are written by separate
                            // setValue calls, and the coin amount is stored as a string.
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("MobileNumber").push();
                            databaseReference.child("Number").setValue(strNumber);
                            databaseReference.child("Coin").setValue(String.valueOf(intCoin));
                            databaseReference.child("Name").setValue(strName);
                            databaseReference.child("Date").setValue(dateTime);
                            // The deduction is applied locally as soon as the writes are issued,
                            // without waiting for Firebase to confirm them.
                            int i = intMainCoin - intCoin;
                            txtCoin.setText(i + "");
                            Preference.setMainCoin(i);
                            // The fields are cleared, so tapping again fails the name check
                            // instead of sending the same request twice.
                            edtName.setText("");
                            edtMobileNumber.setText("");
                            Toast.makeText(WithDrawScreen.this, "we pay you after some time. \n continue use app", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WithDrawScreen.this, "Please Complete " + intCoin + " Coins", Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }
        });
    }


}
