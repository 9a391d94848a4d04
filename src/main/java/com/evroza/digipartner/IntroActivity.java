/*
 * Runs a two-slide onboarding pager with a row of dots marking the current slide and Previous and
 * Next buttons. Page changes update the dots, the saved page index and the button labels, and the
 * Next button's label decides whether it advances or finishes. Finishing or skipping stores
 * isIntro as false in the Intro preferences and starts HomeActivity in a fresh task.
 */
package com.evroza.digipartner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.digipartner.Adapters.IntroPager;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity
{
  ViewPager mPager;
  List<Integer> images;
  IntroPager mAdaptor;
  LinearLayout mDotLayout;
  TextView[] mDots;
  TextView nextButton, previousButton;

  SharedPreferences preferences;

  /**
   * Kept in step by onPageSelected and used by both buttons to compute the target page.
   */
  int mCurrentPage = 0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intro);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    mPager = findViewById(R.id.introPager);
    mDotLayout = findViewById(R.id.dotLayout);
    nextButton = findViewById(R.id.nextButton);
    previousButton = findViewById(R.id.previousButton);

    preferences = getSharedPreferences("Intro", Context.MODE_PRIVATE);

    // The slide count here drives the adapter, the number of dots and which page counts as the
    // last.
    images = new ArrayList<>();
    images.add(R.drawable.intro_slider1);
    images.add(R.drawable.intro_slider2);

    mAdaptor = new IntroPager(IntroActivity.this, images);
    mPager.setAdapter(mAdaptor);

    addDots();
    mPager.addOnPageChangeListener(viewListener);
    // Needed because the pager does not report its starting page as selected, so the first dot
    // would otherwise stay unhighlighted.
    changeDotColor(0);

    nextButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The label, set in onPageSelected, doubles as state: Next on earlier pages and Finish on
        // the last.
        if(nextButton.getText().equals("Next"))
        {
          mPager.setCurrentItem(mCurrentPage +1, true);
        }
        else
        {
          preferences.edit().putBoolean("isIntro", false).apply();
          Intent intent = new Intent(IntroActivity.this, HomeActivity.class);
          // setFlags replaces any flags and addFlags then ORs in the rest, so all three apply;
          // together they clear the back stack so Back from home cannot return here.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          finish();
        }
      }
    });

    previousButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        mPager.setCurrentItem(mCurrentPage - 1, true);
      }
    });
  }

  /**
   * Creates one grey bullet per image and adds it to the dot row; call it once, since it appends
   * views rather than replacing them.
   */
  void addDots()
  {
    mDots = new TextView[images.size()];

    for(int i = 0; i<images.size(); i++)
    {
      mDots[i] = new TextView(this);
      mDots[i].setText(Html.fromHtml("&#8226"));
      mDots[i].setTextSize(35);
      mDots[i].setTextColor(getResources().getColor(R.color.mediumGrey));
      mDotLayout.addView(mDots[i]);
    }
  }

  ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener()
  {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
      changeDotColor(position);
      mCurrentPage = position;

      if(position == 0)
      {
        nextButton.setEnabled(true);
        previousButton.setEnabled(false);
        nextButton.setText("Next");
        previousButton.setText("");

        previousButton.setVisibility(View.INVISIBLE);
      }
      else if(position == images.size() -1)
      {
        nextButton.setEnabled(true);
        previousButton.setEnabled(true);

        nextButton.setText("Finish");
        previousButton.setText("Previous");

        previousButton.setVisibility(View.VISIBLE);
      }
      else
      {
        nextButton.setEnabled(true);
        previousButton.setEnabled(false);
        nextButton.setText("Next");
        previousButton.setText("Previous");

        previousButton.setVisibility(View.VISIBLE);
      }

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
  };

  /**
   * Highlights the dot at pageNumber in dark grey and resets all others; a page number outside the
   * range leaves every dot medium grey.
   */
  void changeDotColor(int pageNumber)
  {
    for(int i = 0; i<mDots.length; i++)
    {
      if(i == pageNumber)
      {
        mDots[i].setTextColor(getResources().getColor(R.color.darkGrey));
      }
      else
      {
        mDots[i].setTextColor(getResources().getColor(R.color.mediumGrey));
      }
    }
  }

  /**
   * Set by the first Back press and cleared 2000 ms later, so exiting needs a second press within
   * that window.
   */
  private boolean doubleBackToExitPressedOnce = false;
  @Override
  public void onBackPressed()
  {
    if (doubleBackToExitPressedOnce)
    {
      super.onBackPressed();
    }
    else
    {
      doubleBackToExitPressedOnce = true;
      TastyToast.makeText(IntroActivity.this, "Please click BACK again to exit", TastyToast.LENGTH_SHORT, TastyToast.INFO);
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run()
        {
          doubleBackToExitPressedOnce = false;
        }
      }, 2000);
    }
  }

  /**
   * Takes the same exit path as Finish; the View parameter matches the signature a layout onClick
   * attribute requires.
   */
  public void skip(View view)
  {
    preferences.edit().putBoolean("isIntro", false).apply();
    Intent intent = new Intent(IntroActivity.this, HomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }
}
