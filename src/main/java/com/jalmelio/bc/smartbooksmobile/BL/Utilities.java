package com.jalmelio.bc.smartbooksmobile.BL;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.List;

public final class Utilities {


    //****** grade = first, color id = second, color = third; color id 6 means not set
    /**
     * Given a score (integer) out of 100
     * return the string grade, the color id and the color value
     **/
    public static Triplet<String, Integer, Integer> calculateGrade(short scoreInt) {
        String grade;
        int color;
        int colorId;
        // A lower score gives a better grade: 0..9 is "1", 10..29 "2", 30..49 "3", 50..69 "4", 70
        // and above "5". Negative scores also fall into "1".
        if (scoreInt <= 9) {
            grade = "1";
            color = LightGreen_1;
            colorId = 1;

        } else if (scoreInt <= 29) {
            grade = "2";
            color = YellowGreen_2;
            colorId = 2;

        } else if (scoreInt <= 49) {
            grade = "3";
            color = DeepYellow_3;
            colorId = 3;

        } else if (scoreInt <= 69) {
            grade = "4";
            color = DeepOrange_4;
            colorId = 4;

        } else {
            grade = "5";
            color = DeepRed_5;
            colorId = 5;

        }

        return new Triplet<>(grade, colorId, color);
    }


    //****** grade = first, color id = second, color = third; color id 6 means not set
    /**
     * if marks is not integer eg. 3 out of 3 Or  1.5 out of 2 then
     * scale it to 100% and calculate Percentage
     * */
    public static Triplet<String, Integer, Integer> calculateGrade(float marks, long outOf) {

        // For example, 1.5 out of 2 gives 75.0, which is grade "2". With outOf 0, positive marks
        // give +Infinity (grade "1"). Zero marks give NaN, which fails every comparison and ends
        // at grade "5".
        double percentage = (100.0 * marks) / outOf;

        String grade;
        int color;
        int colorId;
        // Each bound is inclusive at its lower end, so exactly 90.0 is "1" and 89.99 is "2".
        if (percentage >= 90.0) {
            grade = "1";
            color= LightGreen_1;
            colorId =1;

        } else if (percentage >= 75.0) {
            grade = "2";
            color= YellowGreen_2;
            colorId =2;

        } else if (percentage >= 50.0) {
            grade = "3";
            color= DeepYellow_3;
            colorId =3;

        } else if (percentage >= 25.0) {
            grade = "4";
            color= DeepOrange_4;
            colorId =4;

        } else {
            grade = "5";
            color = DeepRed_5;
            colorId =5;

        }

        return new Triplet<>(grade, colorId, color);
    }



    //****** grade = first, color id = second, color = third; color id 6 means not set
    /**
     * return String Grade, color id and color
     * eg. "5", 5, -124410
     * or null when grading by marks and neither marks nor score is positive
     */
    public static Triplet<String, Integer, Integer> calculateGrade(boolean byPercentInt, float marks, long outOf, short scoreInt, short percentageInt){



        if(byPercentInt) {



            // Only when marks are not positive and the score is exactly 0 does this give the "?"
            // placeholder. A negative score with non-positive marks matches neither branch and
            // reaches the null return below.
            if(marks<=0.0f && (scoreInt==0)){
                String myGrade = "?";
                // Colour id 6 paired with text colour White is the unset marker.
                int m_colorId =6;//unset by default
                int mTextColor = White;

                return  new Triplet<>(myGrade , m_colorId , mTextColor);
            }else if((marks>0.0f) || (scoreInt>0)){
                     // Any positive score also lands here, but grading then uses marks only. So
                     // marks of 0 with a positive score give a percentage of 0 and grade "5".
                     return calculateGrade(marks, outOf);
            }

        }else{

            // Only a percentage of exactly 100 grades by score. Every other value, including 0,
            // returns the "?" placeholder.
            if(percentageInt==100){
                return  calculateGrade(scoreInt);

            }

            String myGrade = "?";
            int m_colorId =6; //unset marker
            int mTextColor = White;

            return  new Triplet<>(myGrade , m_colorId , mTextColor);

        }


        return null;
    }


    /**
     * Values keep the list's iteration order, and an empty list yields an empty array. A null
     * element throws NullPointerException when unboxed.
     */
    public static int[] listInt2ArrayInt(List<Integer> filteredIDsSet) {
        int i = 0;
        int[] result = new int[filteredIDsSet.size()];
        for (Integer val : filteredIDsSet) {
            result[i] = val.intValue();
            i++;
        }

        return result;

    }


    public static void showAlertDialog1(Context context, String title, String message) {


        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                       Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/html");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"recipient@mail.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "I'm email body.");
                        context.startActivity(emailIntent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Toast.makeText(context, "Nothing Happened", Toast.LENGTH_LONG).show();
                    }
                }).show();
    }

    public static long DefaultDeadline = 1609459200L; // 1 Jan 2021 GMT

    public static boolean isNetworkConnected(Activity activity) {

        ConnectivityManager connMgr =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only an active network that is connected counts, not one still connecting.
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * This is created once when the class loads, so it keeps that moment's time rather than the
     * current day.
     */
    public final static Calendar _todayCalendar = Calendar.getInstance();


    public static SharedPreferences sharedPref;

    public static SharedPreferences.Editor spEditor;

    public static void showSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

    }


    public static void hideSoftKeyboard(Activity activity) {


        // From API 14 on, this also sets the window's soft input mode. From API 5 on, the focused
        // view's window token hides a keyboard that is already up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            View view = activity.getCurrentFocus();
            // With nothing focused there is no window token to hide from, so nothing is done.
            if (view != null) {


                InputMethodManager imm =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    public static void showAlertDialog(final Context context, String title, String message) {

        AlertDialog alertDialog = Utilities.buildAlertDialog(context, title, message);

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * This returns the dialog without buttons and unshown; the caller decides when to show it.
     */
    public static AlertDialog buildAlertDialog(final Context context, String title, String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        return alertDialog;
    }


    // Constant Colors
    public static final int Black =  -16777216;
    public static final int White = -1;
    public static final int MaskBlue = 255;
    public static final int MaskGreen = 65280;
    public static final int TransparentRed = 16711680;
    public static final int Transparent = 0;
    public static final int Yellow = -256;


    public final static int LightBlue = -10027009;

    public final static int BackgndRowGrey_1 = -592138;
    public final static int BackgndRowGrey_2 = -1710620;
    public final static int BackgndRowGreen_1 = -2424900;
    public final static int BackgndRowGreen_2 = -2031718;
    public final static int BackgndRowBlue_1 = -1900545;
    public final static int BackgndRowBlue_2 = -4128769;

    public final static int FloatButtonTransparentGreen = 976486195;

    public final static int LightGreen = -5046426;
    public final static int LightGreen_1 = -15532538;
    public final static int TextGrey_1 = -8879214;
    public final static int DarkGreenText = -14134784;
    public final static int SharpGreenText = -15742462;
    public static final int DeepRed_5 = -124410;
    public final static int DeepOrange_4 = -86010;
    public static final int DeepYellow_3 = -68090;
    public final static int YellowGreen_2 = -5440936;


    public static void snackBar(CharSequence msg, View view) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    public static final int ButtonTextSnowWhite = -1;
    public static final int ButtonBkgndBlue = -16744193;
    public static final int ButtonTextDarkRed = -2818048;
    public static final int ButtonTextRed = -65536;
    public static final int ButtonTextGreen = -10027162;
    public static final int ButtonTextYellow = -205;
    public static final int ButtonTextWhite = -16448251;
    public static final int ButtonTextBlack = -16777216;




    /** A triplet data structure that can contain three values of different types.
     *
     * For use in {@code return X, Y, Z; } patterns.
     *
     * @param <F> the type of the first value.
     * @param <S> the type of the second value.
     * @param <T> the type of the third value.
     */

    public static class Triplet<F, S, T> {
        /**
         * The fields are final but not deep-copied. There is no equals or hashCode, so two
         * triplets compare by identity.
         */
        public final F first;
        public final S second;
        public final T third;

        public Triplet(F first, S second, T third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

    }


}
