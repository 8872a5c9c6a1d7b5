/*
 * Checks the Utilities helpers under Robolectric: grade calculation from a score, a mark ratio or
 * a mode flag, list-to-array conversion, alert dialogs, network checks, soft-keyboard control and
 * snackbars. Each test calls a Utilities method on a fresh Activity, then reads the result through
 * Robolectric shadows. Anything the helpers post to the main looper is run first by idling that
 * looper, and only then are dialogs, intents, toasts and views checked.
 */
package com.jalmelio.bc.smartbooksmobile.BL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmelio.bc.smartbooksmobile.BL.Utilities.Triplet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Robolectric supplies the Android framework classes and shadows, so these tests run on the JVM
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A new Activity is built and taken through setup before every test, so dialogs, focus and
        // content views do not carry over between tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A grade result holds the label in first, a colour index in second and a colour value in
     * third, and all three must match.
     */
    private static void assertGrade(String grade, int colorId, int color, Triplet<String, Integer, Integer> actual) {
        assertEquals(grade, actual.first);
        assertEquals(colorId, (int) actual.second);
        assertEquals(color, (int) actual.third);
    }

    private static void assertUnset(Triplet<String, Integer, Integer> actual) {
        // The unset result has label "?", index 6 and colour -1.
        assertGrade("?", 6, -1, actual);
    }

    @Test
    public void scoreIsGradedByItsBounds() {
        // These scores sit next to the bounds: 9 gives grade 1, 10 through 29 give 2, 30 gives 3,
        // 69 gives 4 and 70 gives 5.
        assertGrade("1", 1, Utilities.LightGreen_1, Utilities.calculateGrade((short) 9));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade((short) 10));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade((short) 29));
        assertGrade("3", 3, Utilities.DeepYellow_3, Utilities.calculateGrade((short) 30));
        assertGrade("4", 4, Utilities.DeepOrange_4, Utilities.calculateGrade((short) 69));
        assertGrade("5", 5, Utilities.DeepRed_5, Utilities.calculateGrade((short) 70));
    }

    @Test
    public void marksAreGradedByTheirPercentage() {
        // Marks over a maximum become a percentage: 9/10 is 90% and grade 1, and 8.999/10 is
        // 89.99% and grade 2, so 90% is the edge. A result of 25% (1/4) gives grade 4, and 24%
        // gives grade 5.
        assertGrade("1", 1, Utilities.LightGreen_1, Utilities.calculateGrade(9f, 10));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade(1.5f, 2));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade(8.999f, 10));
        assertGrade("3", 3, Utilities.DeepYellow_3, Utilities.calculateGrade(1f, 2));
        assertGrade("4", 4, Utilities.DeepOrange_4, Utilities.calculateGrade(1f, 4));
        assertGrade("5", 5, Utilities.DeepRed_5, Utilities.calculateGrade(0.24f, 1));
    }

    @Test
    public void byPercentGradesByMarks() {
        // With the flag true, 3 of 4 marks (75%) gives grade 2, and the two shorts set to zero do
        // not stop the grading.
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade(true, 3f, 4, (short) 0, (short) 0));
        // Zero marks out of 4 still grades, as 5, when the first short is 5.
        assertEquals("5", Utilities.calculateGrade(true, 0f, 4, (short) 5, (short) 100).first);
    }

    @Test
    public void byPercentWithNothingScoredIsUnsetOrNull() {
        // Zero marks with the first short at 0 gives the unset triplet, but with it at -1 the call
        // returns null.
        assertUnset(Utilities.calculateGrade(true, 0f, 4, (short) 0, (short) 100));
        assertNull(Utilities.calculateGrade(true, 0f, 4, (short) -1, (short) 100));
    }

    @Test
    public void byScoreGradesOnlyAtFullPercentage() {
        // With the flag false, a score of 80 gives grade 5 when the last argument is 100.
        assertGrade("5", 5, Utilities.DeepRed_5, Utilities.calculateGrade(false, 4f, 4, (short) 80, (short) 100));
        // Changing only the last argument from 100 to 99 turns the same call into the unset
        // result.
        assertUnset(Utilities.calculateGrade(false, 4f, 4, (short) 80, (short) 99));
    }

    @Test
    public void listBecomesArrayInOrder() {
        // Element order is kept, and an empty list gives an empty array, not null.
        assertArrayEquals(new int[]{3, 1, 2}, Utilities.listInt2ArrayInt(Arrays.asList(3, 1, 2)));
        assertArrayEquals(new int[0], Utilities.listInt2ArrayInt(Collections.emptyList()));
    }

    @Test
    public void yesStartsTheEmail() {
        Utilities.showAlertDialog1(activity, "Send", "Mail us?");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send", shadowOf(dialog).getTitle().toString());
        assertEquals("Mail us?", shadowOf(dialog).getMessage().toString());

        // Pressing the positive button is what should start the mail intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the started activity can be
        // read afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The recipient array, subject and body must match these fixed values exactly.
        assertArrayEquals(new String[]{"recipient@mail.example"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I'm email body.", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noShowsToastAndStartsNothing() {
        Utilities.showAlertDialog1(activity, "Send", "Mail us?");
        // The negative button is pressed instead, and the looper is idled so its toast is raised.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Nothing Happened", ShadowToast.getTextOfLatestToast());
        // No intent may be started on this path.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void messageDialogIsShownOrOnlyBuilt() {
        Utilities.showAlertDialog(activity, "Title", "Message");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        assertEquals("Title", shadowOf(shown).getTitle().toString());
        assertEquals("Message", shadowOf(shown).getMessage().toString());

        // buildAlertDialog returns the dialog without showing it, while showAlertDialog shows it
        // at once.
        AlertDialog built = Utilities.buildAlertDialog(activity, "Other", "Text");
        assertFalse(built.isShowing());
        assertEquals("Text", shadowOf(built).getMessage().toString());
    }

    @Test
    public void onlyAConnectedActiveNetworkCounts() {
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only an active network whose state is CONNECTED counts as connected.
        shadowOf(connMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Utilities.isNetworkConnected(activity));

        // A network that is still CONNECTING counts as not connected.
        shadowOf(connMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(Utilities.isNetworkConnected(activity));

        // Having no active network at all also gives false rather than an error.
        shadowOf(connMgr).setActiveNetworkInfo(null);
        assertFalse(Utilities.isNetworkConnected(activity));
    }

    @Test
    public void keyboardComesUpAndGoesDown() {
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        Utilities.showSoftKeyboard(activity, field);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // Focus is set on the field before hiding, so the hide call runs with a focused view,
        // unlike in the next test.
        shadowOf(activity).setCurrentFocus(field);
        Utilities.hideSoftKeyboard(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void hidingWithNothingFocusedDoesNoHarm() {
        // Passes as long as the call throws nothing while no view has focus.
        Utilities.hideSoftKeyboard(activity);
    }

    @Test
    public void snackBarShowsTheMessage() {
        View content = activity.findViewById(android.R.id.content);
        Utilities.snackBar("Saved", content);
        // The snackbar is shown through the main looper, so it must be idled before its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle();

        // The message is read from the Material snackbar's own text view, found under the content
        // view.
        TextView text = content.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Saved", text.getText().toString());
        assertTrue(text.isShown());
    }
}
