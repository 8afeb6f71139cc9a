/*
 * Shows the results of the game stored in helper for a single date. onCreate displays today's date
 * as dd-MM-yyyy and calls loadResults. loadResults issues a GET on the base URL plus helper.GameID
 * and the date text, parses the records into GameData, and setupRecycler puts them in a fresh
 * ResultListAdapter. Tapping the date opens a picker, and choosing a date rewrites the text and
 * loads again. The date TextView is the only place the chosen date is kept. All loads share one
 * Volley queue, which is stopped in onDestroy.
 */
package com.galratec.khabarsatiya;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galratec.khabarsatiya.Adapter.ResultListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListActivity extends AppCompatActivity {
/**
 * Replaced by a new list at the start of each parse. setupRecycler hands this reference to the new
 * adapter.
 */
ArrayList<GameData> dataModelArrayList;
    TextView CurrentDate, GameName;
    /**
     * Holds only the first load's date. Later choices live only in CurrentDate's text.
     */
    String date;
    ProgressDialog progressDialog;
    ImageView img_close,img_refreshlist;
    ResultListAdapter rvAdapter;
    RequestQueue requestQueue;
    /**
     * The game id and the date text are appended as two path segments. For id 7 the path becomes
     * this base followed by "7/" and the date.
     */
    private String URLstring = "http://results.example/home/get_game_result_api/";
    /**
     * The year, month and day are refreshed from the clock on each tap, so the picker always opens
     * on today rather than on the last chosen date.
     */
    private int mYear, mMonth, mDay,mHour, mMinute;
    private RecyclerView recyclerView;
    /**
     * With one column, the GridLayoutManager lays rows out as a single vertical list.
     */
    int numberOfColumns = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);


        progressDialog = new ProgressDialog(this);
        CurrentDate = findViewById(R.id.txt_currentdate);
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
        date = sf.format(new Date());
        CurrentDate.setText(date);


        GameName = findViewById(R.id.txt_gamenamelist);
        // helper.GameName was written by the adapter whose row was tapped, just before it started
        // this activity.
        GameName.setText(helper.GameName);

        recyclerView = findViewById(R.id.listresultrecycelview);

        // One queue serves every load of this screen and stops with it.
        requestQueue = Volley.newRequestQueue(this);

        // The first load has to come after the dialog, CurrentDate and the queue are set up,
        // because loadResults uses all three.
        loadResults();







        CurrentDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == CurrentDate) {
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(GameListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, hence the +1. Written as
                                    // dd-MM-yyyy, the form of the first load.
                                    CurrentDate.setText(String.format("%02d-%02d-%d", dayOfMonth,
                                            monthOfYear + 1, year));
                                    // loadResults reads the date back from CurrentDate, so it must
                                    // run after setText. For example, day 5 and monthOfYear 2 give
                                    // text starting "05-03-".
                                    loadResults();
                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }
            }
        });


    }

    private void loadResults() {
        // The dialog is opened for every load and dismissed in both the success callback and the
        // error callback.
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // The trimmed date text goes into the path as it is. Both ways of setting it produce only
        // digits and hyphens.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLstring + helper.GameID+"/"+CurrentDate.getText().toString().trim(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when "error" is missing or cannot be read as a
                            // number. Records are parsed only when the value is exactly 1, and
                            // anything else goes to the toast branch.
                            if (jsonObject.optInt("error") == 1) {
                                dataModelArrayList = new ArrayList<>();
                                // getJSONArray and getString throw JSONException when a key is
                                // missing. The whole response is then dropped, the list keeps
                                // what it showed before, and the user is told no data was found.
                                JSONArray jsonArray = jsonObject.getJSONArray("records");

                                // An empty records array gives an empty list, so setupRecycler
                                // shows no rows and no toast appears.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GameData dataModel = new GameData();
                                   JSONObject json = jsonArray.getJSONObject(i);
                                    
                                    dataModel.setListResultTime(json.getString("gameTime"));
                                    dataModel.setGameResultDate(json.getString("gamedate"));
                                    dataModel.setListResult(json.getString("gameresult"));
                                    // Every field is read as a string. gametype later decides
                                    // which time ResultListAdapter shows.
                                    dataModel.setGametype(json.getString("gametype"));
                              
                                    dataModelArrayList.add(dataModel);

                                }

                                // Runs only once the whole array has parsed, so a partly built
                                // list never reaches the screen.
                                setupRecycler();

                            }
                            else{
                                progressDialog.cancel();
                                Toast.makeText(GameListActivity.this, "डेटा नहीं मिला", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GameListActivity.this, "डेटा नहीं मिला", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network and HTTP failures arrive here rather than in onResponse. Volley's
                // message is shown as it is.
                Toast.makeText(GameListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not processed
        // after the screen closes.
        requestQueue.stop();
        super.onDestroy();
    }

    private void setupRecycler() {

        // Declares that item changes never resize the RecyclerView itself, which lets it skip a
        // full layout pass.
        recyclerView.setHasFixedSize(true);
        // Each successful load gets a new adapter over the new list, and the previous adapter and
        // its list are dropped.
        rvAdapter = new ResultListAdapter(GameListActivity.this, dataModelArrayList);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.notifyDataSetChanged();

        recyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
    }
}
