/*
 * Runs GameListActivity under Robolectric against a local HTTP server fed with result rows, as if
 * a game had just been tapped on the main screen. setUp writes the tapped game into helper's
 * static fields and starts the server, which the JVM proxy settings route the app's requests to.
 * launch then builds the activity and spins the main looper until the progress dialog is
 * dismissed. The rows exercise the server's filters: game 7 twice today, game 8 today and game 7
 * on another day, so only two rows match the first request.
 */
package com.galratec.khabarsatiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {
    /**
     * Formatted the way the activity shows the date, so rows dated TODAY match its first request.
     */
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The activity reads these statics when it starts; MainActivity sets them when a game is
        // tapped.
        helper.GameID = "7";
        helper.GameName = "Desawar";
        helper.GameResultTime = "05:00 AM";
        // Each line is kind, game id, date, result, time and type; game 7 has one type "1" row and
        // one type "0" row today, so the time override can be checked.
        server = ResultsStub.start(
                "result\t7\t" + TODAY + "\t45\t11:00 PM\t1",
                "result\t7\t" + TODAY + "\t12\t02:00 PM\t0",
                "result\t8\t" + TODAY + "\t99\t03:00 PM\t0",
                "result\t7\t05-03-2026\t63\t04:00 PM\t0");
    }

    @After
    public void tearDown() {
        // A zero delay closes the server at once, so the next test's setUp can start a fresh one
        // with its own data.
        server.stop(0);
    }

    GameListActivity launch() throws Exception {
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        // The dialog is dismissed in the response callback, so waiting on it means the first load
        // has been handled.
        ResultsStub.await(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /**
     * The list must have been laid out first, or the holder is null.
     */
    static String text(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysResultsOfTheTappedGame() throws Exception {
        GameListActivity activity = launch();
        assertEquals("Desawar", ((TextView) activity.findViewById(R.id.txt_gamenamelist)).getText().toString());
        assertEquals(TODAY, activity.CurrentDate.getText().toString());

        RecyclerView list = activity.findViewById(R.id.listresultrecycelview);
        // RecyclerView makes view holders only when laid out; this fixed size leaves room for both
        // rows.
        list.layout(0, 0, 480, 800);
        // The game-8 row and the row on the other date are filtered out by id and date, leaving
        // two of the four.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("45", text(list, 0, R.id.txtlistresult));
        assertEquals(TODAY, text(list, 0, R.id.txt_txtlistdate));
        // A type "1" row shows the tapped game's time, the others their own.
        assertEquals("05:00 AM", text(list, 0, R.id.txtlisttime));
        assertEquals("02:00 PM", text(list, 1, R.id.txtlisttime));
    }

    @Test
    public void aDayWithoutResultsSaysSo() throws Exception {
        // No row has game 9, so the server answers {"error":0} with no records.
        helper.GameID = "9";
        GameListActivity activity = launch();
        assertEquals("डेटा नहीं मिला", ShadowToast.getTextOfLatestToast());
        // The adapter is never set when no data arrives, so the list has none rather than an empty
        // one.
        assertNull(((RecyclerView) activity.findViewById(R.id.listresultrecycelview)).getAdapter());
    }

    @Test
    public void aServerErrorIsToldAndTheDialogGoes() throws Exception {
        // Stopping the server before launch makes the request's connection fail, which takes the
        // error path.
        server.stop(0);
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        // Waits on the toast rather than the dialog, so the test knows the error callback itself
        // ran.
        ResultsStub.await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void pickingADateLoadsThatDay() throws Exception {
        GameListActivity activity = launch();
        // Tapping the date label opens a DatePickerDialog, fetched below as the latest dialog.
        activity.CurrentDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March and the label becomes 05-03-2026.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback queued on the main looper, which updates the label and starts
        // a new load.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05-03-2026", activity.CurrentDate.getText().toString());
        ResultsStub.await(() -> !activity.progressDialog.isShowing());
        RecyclerView list = activity.findViewById(R.id.listresultrecycelview);
        list.layout(0, 0, 480, 800);
        // Only the game-7 row dated 05-03-2026 matches, replacing today's two rows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("63", text(list, 0, R.id.txtlistresult));
    }
}
