/*
 * Fetches a JSON list of games when the screen is created and turns each record into a GameData.
 * The records are appended to one list that backs two RecyclerViews: a horizontal menu strip and a
 * vertical home list. The adapters are attached in onCreate before loadGames runs, so the response
 * handler only appends to the list and then notifies both adapters. A progress dialog is shown
 * from the start of the request until the success or error callback dismisses it.
 */
package com.galratec.khabarsatiya;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galratec.khabarsatiya.Adapter.HomeAdapter;
import com.galratec.khabarsatiya.Adapter.MenuAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Loads all games once and shows them in the game menu and the home list, both
 * adapters over the same list. Tapping a game in either opens GameListActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both adapters hold this same list, and only the response handler adds to it. Each adapter
     * shows new rows only after its notifyDataSetChanged call.
     */
    ArrayList<GameData> dataModelArrayList = new ArrayList<>();
    ProgressDialog progressDialog;
    MenuAdapter menuAdapter;
    HomeAdapter homeAdapter;
    private String URLstring = "http://results.example/home/get_game_api/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        progressDialog = new ProgressDialog(this);

        RecyclerView menuRecyclerView = findViewById(R.id.menurecycelview);
        // The menu scrolls sideways, while the home list below uses the default vertical layout.
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new MenuAdapter(this, dataModelArrayList);
        menuRecyclerView.setAdapter(menuAdapter);

        RecyclerView homeRecyclerView = findViewById(R.id.homerecycelview);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter = new HomeAdapter(this, dataModelArrayList);
        homeRecyclerView.setAdapter(homeAdapter);

        // The fetch starts only after both adapters are attached, so rows that arrive later land
        // in the list they already read.
        loadGames();
    }

    /**
     * Fills the shared list from the games API, in the response form GameListActivity reads.
     */
    private void loadGames() {
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLstring,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it also closes when the JSON
                        // turns out to be malformed.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Records are read only when "error" is 1. optInt returns 0 when the
                            // field is missing or not a number, which leads to the toast branch.
                            if (jsonObject.optInt("error") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("records");

                                // Each array element becomes one GameData. A missing key makes
                                // getString throw, which jumps to the catch. Records added before
                                // that stay in the list, but neither adapter is notified.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GameData dataModel = new GameData();
                                    JSONObject json = jsonArray.getJSONObject(i);

                                    dataModel.setGameID(json.getString("gameid"));
                                    dataModel.setGameName(json.getString("gamename"));
                                    dataModel.setGameResult(json.getString("gameresult"));
                                    dataModel.setGameNextTime(json.getString("nexttime"));
                                    dataModel.setGameResultTime(json.getString("resulttime"));
                                    dataModel.setImg_gamepic(json.getString("gameimage"));
                                    dataModel.setType(json.getString("type"));

                                    dataModelArrayList.add(dataModel);
                                }

                                // Both adapters read the one list, so both must be notified.
                                menuAdapter.notifyDataSetChanged();
                                homeAdapter.notifyDataSetChanged();
                            }
                            else{
                                Toast.makeText(MainActivity.this, "डेटा नहीं मिला", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // The failure is only printed: no message reaches the user.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley runs the listeners above on the main thread, so they can touch views and the list
        // directly.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
