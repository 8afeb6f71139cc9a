/*
 * Checks MainActivity's two lists and its tap handling against a local server seeded with two
 * games. setUp registers Picasso's provider, launches the activity, waits until the progress
 * dialog is dismissed and lays out both RecyclerViews so their rows get view holders. The games
 * differ in type and in their times. Desawar is type "1" with next and result time both 05:00 AM;
 * Faridabad is type "0" with next time 06:15 PM and result time 06:00 PM. Those differences let
 * each test tell which field a view shows.
 */
package com.galratec.khabarsatiya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    HttpServer server;
    MainActivity activity;
    RecyclerView menu, home;

    @Before
    public void setUp() throws Exception {
        // Fields after the kind follow the games API's keys: id, name, result, next time, result
        // time, picture URL and type.
        server = ResultsStub.start(
                "game\t1\tDesawar\t45\t05:00 AM\t05:00 AM\thttp://results.example/images/none.png\t1",
                "game\t2\tFaridabad\t72\t06:15 PM\t06:00 PM\thttp://results.example/images/none.png\t0");
        // The host creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is dismissed inside the response callback, which runs to its end during the
        // same looper idle, so both adapters are filled once this returns.
        ResultsStub.await(() -> !activity.progressDialog.isShowing());
        menu = activity.findViewById(R.id.menurecycelview);
        home = activity.findViewById(R.id.homerecycelview);
        // Sizes that fit both games' rows in each list, so positions 0 and 1 have view holders.
        menu.layout(0, 0, 480, 100);
        home.layout(0, 0, 480, 700);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Throws for a position that was not laid out, since its holder is null.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTheGamesInMenuAndHomeList() {
        // Both adapters count the same two games from the shared list.
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals(2, home.getAdapter().getItemCount());
        assertEquals("Faridabad", text(row(menu, 1), R.id.txt_gamenamem));
        assertEquals("Faridabad", text(row(home, 1), R.id.txt_gamename));
        assertEquals("72", text(row(home, 1), R.id.txt_gamenumber));
        assertEquals("06:15 PM", text(row(home, 1), R.id.txt_gamenexttime));
    }

    @Test
    public void homeRowsShowTheTimeByType() {
        View typeOne = row(home, 0);
        // A type "1" row puts the label in txt_resultname, leaves txt_resulttime empty and shows
        // the time in the second view.
        assertEquals("Result Time:", text(typeOne, R.id.txt_resultname));
        assertEquals("", text(typeOne, R.id.txt_resulttime));
        assertEquals("05:00 AM", text(typeOne, R.id.txt_resulttimesecond));
        assertEquals(View.VISIBLE, typeOne.findViewById(R.id.txt_resulttimesecond).getVisibility());

        // Faridabad's 06:00 PM result time goes in the first time view, and the second view is
        // gone.
        View other = row(home, 1);
        assertEquals("06:00 PM", text(other, R.id.txt_resulttime));
        assertEquals(View.GONE, other.findViewById(R.id.txt_resulttimesecond).getVisibility());

        // A row hidden for another type shows the time again when reused for type "1".
        RecyclerView.ViewHolder reused = home.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) home.getAdapter()).bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, other.findViewById(R.id.txt_resulttimesecond).getVisibility());
    }

    @Test
    public void tappingAGameOpensItsResults() {
        // r1 is the clickable view inside a home row; its handler copies that row's game into
        // helper's statics before starting the results screen.
        row(home, 0).findViewById(R.id.r1).performClick();
        assertEquals("1", helper.GameID);
        assertEquals("Desawar", helper.GameName);
        assertEquals("05:00 AM", helper.GameResultTime);
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // menu tap's intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), started.getComponent().getClassName());

        // A menu tap sets the tapped game's time too, not the home list's last one.
        row(menu, 1).performClick();
        assertEquals("2", helper.GameID);
        assertEquals("Faridabad", helper.GameName);
        // 06:00 PM is Faridabad's result time, not its 06:15 PM next time.
        assertEquals("06:00 PM", helper.GameResultTime);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), started.getComponent().getClassName());
    }
}
