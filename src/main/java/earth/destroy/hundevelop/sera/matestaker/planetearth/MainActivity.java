/*
 * A tap-counting game that counts a distance down from 100000 km, one km per tap, and keeps the
 * count across launches in SharedPreferences. onCreate restores the saved count and shows the
 * earth image for its distance band. onResume attaches a click listener to each of the six earth
 * buttons; each tap lowers the shared counter, updates the label, and swaps to the next image at a
 * fixed threshold. At zero a final image and confetti appear, and onPause saves the counter.
 */
package earth.destroy.hundevelop.sera.matestaker.planetearth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * SAVEC names the preferences file and SAVEV the int key inside it; onCreate reads and onPause
     * writes through both, so they must stay identical.
     */
    private static final String SAVEC = "SAVEC" ;
    private static final String SAVEV = "SAVEV" ;

    /**
     * Remaining distance in km, shared by every click listener and persisted between sessions;
     * 100000 is also the default when nothing has been saved.
     */
    int counter=100000;

    TextView counterText;
    ImageView gratulation;
    /**
     * One button per distance stage; only the current stage's button is meant to be visible and
     * tappable at a time.
     */
    ImageButton earthButton, earth2Button, earth3Button, earth4Button, earth5Button, earth6Button;
    ImageView earth7Image;

    /**
     * findViewById searches the current content view, so this must run after setContentView or
     * every field would be null.
     */
    public void bindViews() {
        counterText = findViewById(R.id.earthText);
        gratulation = findViewById(R.id.confetti);
        earthButton = findViewById(R.id.earth);
        earth2Button = findViewById(R.id.earth2);
        earth3Button = findViewById(R.id.earth3);
        earth4Button = findViewById(R.id.earth4);
        earth5Button = findViewById(R.id.earth5);
        earth6Button = findViewById(R.id.earth6);
        earth7Image = findViewById(R.id.earth7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The fullscreen flag hides the status bar while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Log.d("NAGY", "ONCREATE");
        getSupportActionBar();

        // Builds a default ad request and loads it into the layout's ad slot.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bindViews();

        // On first launch no value is stored yet, so getInt returns the 100000 default.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(SAVEC, Context.MODE_PRIVATE);
        counter = sharedpreferences.getInt(SAVEV, 100000);
        counterText.setText(counter+" km");

        // Show the earth image matching the saved distance
        if (counter <= 100000 && counter > 95000) {
            // Each band includes its upper bound and excludes its lower one, matching the
            // listeners, which switch exactly when the count reaches a lower bound. For example, a
            // saved 72000 falls in the 80000 to 65000 band, so earth3 is shown and the earlier
            // buttons are hidden.
            earthButton.setVisibility(View.VISIBLE);
        }

        if (counter <= 95000 && counter > 80000) {
            earthButton.setVisibility(View.INVISIBLE);
            earth2Button.setVisibility(View.VISIBLE);
        }

        if (counter <= 80000 && counter > 65000) {
            earthButton.setVisibility(View.INVISIBLE);
            earth2Button.setVisibility(View.INVISIBLE);
            earth3Button.setVisibility(View.VISIBLE);
        }

        if (counter <= 65000 && counter > 50000) {
            earthButton.setVisibility(View.INVISIBLE);
            earth2Button.setVisibility(View.INVISIBLE);
            earth3Button.setVisibility(View.INVISIBLE);
            earth4Button.setVisibility(View.VISIBLE);
        }

        if (counter <= 50000 && counter > 30000) {
            earthButton.setVisibility(View.INVISIBLE);
            earth2Button.setVisibility(View.INVISIBLE);
            earth3Button.setVisibility(View.INVISIBLE);
            earth4Button.setVisibility(View.INVISIBLE);
            earth5Button.setVisibility(View.VISIBLE);
        }

        if (counter <= 30000 && counter > 0) {
            earthButton.setVisibility(View.INVISIBLE);
            earth2Button.setVisibility(View.INVISIBLE);
            earth3Button.setVisibility(View.INVISIBLE);
            earth4Button.setVisibility(View.INVISIBLE);
            earth5Button.setVisibility(View.INVISIBLE);
            earth6Button.setVisibility(View.VISIBLE);
        }
        // A finished game reopens straight to the final image and confetti.
        if (counter == 0) {
            earthButton.setVisibility(View.INVISIBLE);
            earth7Image.setVisibility(View.VISIBLE);
            gratulation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {

        // Listeners are attached here rather than in onCreate, so they are set again on every
        // resume, and each setOnClickListener call replaces the previous listener.
        bindViews();

        earthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap costs exactly 1 km; the label is refreshed immediately from the shared
                // counter.
                counter = counter -1;
                counterText.setText(counter + " km");
                // Only equality is tested, so the stage changes once, on the tap that moves the
                // count from 95001 to 95000.
                if (counter == 95000) {
                    earthButton.setVisibility(View.INVISIBLE);
                    earth2Button.setVisibility(View.VISIBLE);
                }
            }
        });
        earth2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter = counter -1;
                counterText.setText(counter + " km");
                if (counter == 80000) {
                    earth2Button.setVisibility(View.INVISIBLE);
                    earth3Button.setVisibility(View.VISIBLE);
                }
            }
        });
        earth3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter = counter -1;
                counterText.setText(counter + " km");
                // The same pattern repeats for each stage: the visible button hides itself and
                // reveals the next one at its threshold.
                if (counter == 65000) {
                    earth3Button.setVisibility(View.INVISIBLE);
                    earth4Button.setVisibility(View.VISIBLE);
                }
            }
        });
        earth4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter = counter -1;
                counterText.setText(counter + " km");
                if (counter == 50000) {
                    earth4Button.setVisibility(View.INVISIBLE);
                    earth5Button.setVisibility(View.VISIBLE);
                }
            }
        });
        earth5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter = counter -1;
                counterText.setText(counter + " km");
                if (counter == 30000) {
                    earth5Button.setVisibility(View.INVISIBLE);
                    earth6Button.setVisibility(View.VISIBLE);
                }
            }
        });
        earth6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter = counter -1;
                counterText.setText(counter + " km");
                // Hiding earth6 at zero stops further taps, so the counter cannot go negative
                // through this button.
                if (counter == 0) {
                    earth6Button.setVisibility(View.INVISIBLE);
                    earth7Image.setVisibility(View.VISIBLE);
                    gratulation.setVisibility(View.VISIBLE);
                }
            }
        });
        super.onResume();
    }

    @Override
    protected void onPause() {
        // commit writes synchronously, so the counter is stored before the activity can be stopped
        // or killed.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(SAVEC, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sharedpreferences.edit();
        et.putInt(SAVEV, counter);
        et.commit();
        super.onPause();

    }
}
