/*
 * Resets the daily counters in Preference once per calendar day. CheckDate compares today's date
 * with the one last saved in its own "polyspintowin" store, which is separate from the store
 * Preference uses. When the date has changed, it saves the new date and restores the spin and
 * scratch values to their starting amounts.
 */
package com.talvitia.spintoearn.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PrefManager {
    Context context;
    int intDefault = Context.MODE_PRIVATE;

    SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this.context = context;
        sharedPreferences = this.context.getSharedPreferences("polyspintowin", intDefault);
        editor = sharedPreferences.edit();
    }

    public void CheckDate() {
        String Date1 = GetDate();
        String strDate = sharedPreferences.getString("date", "0");
        // intern() gives equal strings the same reference, so != here tests content; the stored
        // default "0" can never match a six-digit date, so the first call on a new install always
        // resets.
        if (strDate.intern() != Date1.intern()) {
            editor.putString("date", Date1);
            editor.commit();

            Preference.setSpinCount(36);
            Preference.setSpin(-1);
            Preference.setCompleteScratch("");
            Preference.setScratchPosition(0);
            Preference.setTotalScratch(15);

        }
    }

    private String GetDate() {
        // yyMMdd yields six digits for year, month and day in the device's default time zone, so
        // the day rolls over at local midnight.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyMMdd");
        String strDate = sdfDate.format(Calendar.getInstance().getTime());
        return strDate;
    }

}
