/*
 * Shows campaign reach, impressions and a lead count for a chosen time range. Picking a range in
 * the spinner maps it to a preset keyword and calls getReport, which builds a Graph API insights
 * URL from the stored user's campaign and queues a Volley request. The success callback reads the
 * first insight row, then counts local leads whose Date text matches any day in the returned
 * range. Both callbacks fill the text views from the shared string fields and substitute defaults
 * for anything still empty.
 */
package com.evroza.digipartner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Singleton.CommonMethods;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends AppCompatActivity
{
  private Spinner filterSpinner;

  private TextView filterText, reportStartText, reportEndText, reportReachText, reportImpressionText, reportLeadsText;

  /**
   * Report values shared between getReport and its callbacks; an empty string means the value was
   * not received, and it is shown as Unknown for dates or 0 for counts.
   */
  String startDate="", endDate="", reach="", impression="", lead="";

  private LinearLayout dateLayout, noReportLayout;
  private RelativeLayout impressionLayout, reachLayout;

  private SweetAlert sweetAlert;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_facebook);
    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations such as the status
    // bar; it is applied only from KitKat up.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    sweetAlert = new SweetAlert(this);

    noReportLayout = findViewById(R.id.layoutNoReport);
    dateLayout = findViewById(R.id.layoutDate);
    reachLayout = findViewById(R.id.layoutReach);
    impressionLayout = findViewById(R.id.layoutImpression);

    filterSpinner = findViewById(R.id.facebook_filter_spinner);
    filterText = findViewById(R.id.report_filter_text);
    reportStartText = findViewById(R.id.text_report_start);
    reportEndText = findViewById(R.id.text_report_end);
    reportReachText = findViewById(R.id.text_reach);
    reportImpressionText = findViewById(R.id.text_impression);
    reportLeadsText = findViewById(R.id.text_total_leads);

    // Matches the spinner's initial Today item before any report has loaded.
    filterText.setText("Today's Report");

    // The order of these labels must match the position cases in onItemSelected, because only the
    // index is used to pick the preset.
    List<String> categories = new ArrayList<String>();
    categories.add("Today");
    categories.add("Yesterday");
    categories.add("Last 7 Days");
    categories.add("Last 14 Days");
    categories.add("Last 30 Days");
    categories.add("This Month");
    categories.add("Lifetime");

    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.single_spinner_item, categories);
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    filterSpinner.setAdapter(spinnerAdapter);

    // The spinner also reports its initial selection, so Today's report is requested when the
    // screen opens, and every later change triggers a new request.
    filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
      {
        // Each preset string goes straight into the date_preset query parameter, except lifetime,
        // which getReport turns into an explicit date range.
        String datePreset= "today";
        switch (position)
        {
          case 0:
              filterText.setText("Today's Report");
              datePreset = "today";
              break;

          case 1:
            filterText.setText("Yesterday's Report");
            datePreset = "yesterday";
            break;

          case 2:
            filterText.setText("Last 7 Days Report");
            datePreset = "last_7d";
            break;

          case 3:
            filterText.setText("Last 14 Days Report");
            datePreset = "last_14d";
            break;

          case 4:
            filterText.setText("Last 30 Days Report");
            datePreset = "last_30d";
            break;

          case 5:
            filterText.setText("This Month's Report");
            datePreset = "this_month";
            break;

          case 6:
            filterText.setText("Lifetime Report");
            datePreset = "lifetime";
            break;

          default:
            filterText.setText("Today's Report");
            datePreset = "today";
            break;
        }

        getReport(datePreset);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent)
      {

      }
    });
  }

  /**
   * Fetches insights for reportType and refreshes the report views asynchronously; it returns
   * before any data arrives and shows a progress dialog that either callback dismisses.
   */
  public void getReport(final String reportType)
  {
    // Clearing the shared fields first keeps a previous report's values from showing when this
    // response lacks them.
    startDate = "";
    endDate = "";
    reach = "";
    lead = "";
    impression = "";

    Calendar c = Calendar.getInstance();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String formattedDate = df.format(c.getTime());

    String url_type = "";
    // Lifetime is sent as a fixed since date up to today rather than as a preset, with today
    // formatted yyyy-MM-dd from the device clock.
    if(reportType.equals("lifetime"))
    {
      url_type = "&time_range[since]=2017-01-01&time_range[until]="+formattedDate;
    }
    else
    {
      url_type = "&date_preset="+reportType;
    }

    sweetAlert.showProgress("Loading report, Please wait!");

    AccountDBHanlder accountDBHanlder = new AccountDBHanlder(FacebookActivity.this);
    SharedPreferences preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
    // The saved user ID selects the campaign here and, in the callback, the name of the leads
    // table.
    final String user_id = preferences.getString("ID", null);
    String CAMPAIGN = accountDBHanlder.getCampaignOne(user_id);
    String ACCESSTOKEN = CommonMethods.FBACCESSTOKEN;
    // Example for Last 7 Days: the URL ends in
    // /insights?access_token=<token>&date_preset=last_7d&fields=reach,impressions after the
    // version and campaign segments.
    String FACEBOOK_URL = "https://graph.facebook.com/"+CommonMethods.FBVERSION+"/"+CAMPAIGN+"/insights?access_token="+ACCESSTOKEN+url_type+"&fields=reach,impressions";

    JsonObjectRequest reportRequest = new JsonObjectRequest(FACEBOOK_URL, null, new Response.Listener<JSONObject>()
    {
      @Override
      public void onResponse(JSONObject response)
      {
        try
        {
          JSONArray array = response.getJSONArray("data");
          // Only the first data row is read; an empty array throws JSONException, which skips the
          // lead count and leaves the defaults to be filled in below.
          JSONObject object = array.getJSONObject(0);
          startDate = object.getString("date_start");
          endDate = object.getString("date_stop");
          reach = object.getString("reach");
          impression = object.getString("impressions");

          LeadsDBHandler  leadsDBHandler = new LeadsDBHandler(FacebookActivity.this);

          // The leads table is named after the user ID; a WHERE clause is appended to this for
          // each batch below.
          String sql = "SELECT *FROM "+user_id;

          DateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
          Log.e("Date 1 ", startDate);
          Log.e("Date 2 ", endDate);

          Date start = null;
          Date end = null;
          // A parse failure here is only logged.
          try
          {
            start = myFormat.parse(startDate);
            end = myFormat.parse(endDate);
          }
          catch (ParseException e)
          {
            Log.e("Exception", e.toString());
          }

          List<String> list = new ArrayList<String>();
          Calendar day = Calendar.getInstance();
          day.setTime(start);
          Calendar lastDay = Calendar.getInstance();
          lastDay.setTime(end);

          // Builds one entry per calendar day from start to end inclusive, in the MMM dd yyyy text
          // matched against the Date column; a 7-day range yields 7 entries.
          while (!day.after(lastDay))
          {
            SimpleDateFormat longDateFormat = new SimpleDateFormat("MMM dd yyyy");
            String dayText = longDateFormat.format(day.getTime());
            list.add(dayText);
            day.add(Calendar.DATE, 1);
          }

          // SQLite refuses an expression over 1000 levels deep, so the days are counted 500 at a
          // time: the Lifetime report alone spans thousands of days.
          int leadCount = 0;
          // Example: 1200 days give three queries covering entries 0 to 499, 500 to 999 and 1000
          // to 1199, and their three counts are summed.
          for(int from = 0; from<list.size(); from += 500)
          {
          String queryString = sql+" WHERE (";
          int to = Math.min(from + 500, list.size());
          for(int i = from; i<to; i++)
          {
            // The last term in a batch gets no trailing OR, so two days produce WHERE (Date LIKE
            // '%A%' OR Date LIKE '%B%').
            if(i == to -1)
            {
              queryString += "Date LIKE '%"+list.get(i)+"%'";
            }
            else
            {
              queryString += "Date LIKE '%"+list.get(i)+"%' OR ";
            }
          }
          queryString += ")";

          leadCount += leadsDBHandler.getLeadCount(queryString);
          }
          // An empty day list runs no query and leaves the count at 0.
          lead = String.valueOf(leadCount);

        }
        catch (JSONException e)
        {
          e.printStackTrace();
          Log.e("Error",e.toString() );
        }

        // Reaching this point, even after a JSONException, counts as a report: the detail rows are
        // shown and the no-report placeholder is hidden.
        dateLayout.setVisibility(View.VISIBLE);
        reachLayout.setVisibility(View.VISIBLE);
        impressionLayout.setVisibility(View.VISIBLE);
        noReportLayout.setVisibility(View.GONE);

        // Any field not filled above falls back to Unknown for the dates or 0 for the counts.
        if(startDate.equals(""))
        {
          startDate = "Unknown";
        }
        reportStartText.setText(startDate);

        if(endDate.equals(""))
        {
          endDate = "Unknown";
        }
        reportEndText.setText(endDate);

        if(reach.equals(""))
        {
          reach = "0";
        }
        reportReachText.setText(reach);

        if(impression.equals(""))
        {
          impression = "0";
        }
        reportImpressionText.setText(impression);

        if(lead.equals(""))
        {
          lead = "0";
        }
        reportLeadsText.setText(lead);

        sweetAlert.dismiss();
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        sweetAlert.dismiss();
        Log.e("Volley Exception", error.toString());

        // On a failed request the detail rows are hidden, but the same defaults are still written
        // to every text view.
        dateLayout.setVisibility(View.GONE);
        reachLayout.setVisibility(View.GONE);
        impressionLayout.setVisibility(View.GONE);
        noReportLayout.setVisibility(View.VISIBLE);

        if(startDate.equals(""))
        {
          startDate = "Unknown";
        }
        reportStartText.setText(startDate);

        if(endDate.equals(""))
        {
          endDate = "Unknown";
        }
        reportEndText.setText(endDate);

        if(reach.equals(""))
        {
          reach = "0";
        }
        reportReachText.setText(reach);

        if(impression.equals(""))
        {
          impression = "0";
        }
        reportImpressionText.setText(impression);

        if(lead.equals(""))
        {
          lead = "0";
        }
        reportLeadsText.setText(lead);

        TastyToast.makeText(FacebookActivity.this, "No report right now or something went wrong", TastyToast.LENGTH_LONG, TastyToast.WARNING);
      }
    });

    // The shared queue sends the request and the callbacks run later, so nothing after this line
    // can rely on the report fields.
    AppController.getInstance().addToRequestQueue(reportRequest);
  }
}
