/*
 * Robolectric tests that drive MainActivity by taps and by a count saved in shared preferences,
 * then check the distance text and which earth and confetti views are visible. launch seeds the
 * saved count before the activity is set up, tap clicks a view, and assertShows compares the text
 * and the visibility of every id in SHOWN. Together they expect one kilometre less per tap, an
 * earth swap at each band boundary, a count that persists across a restart, and a stop at zero.
 */
package earth.destroy.hundevelop.sera.matestaker.planetearth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every view whose visibility is checked; any id here that a call does not name as visible
     * must be hidden.
     */
    private static final int[] SHOWN = {R.id.earth, R.id.earth2, R.id.earth3, R.id.earth4,
            R.id.earth5, R.id.earth6, R.id.earth7, R.id.confetti};

    private static MainActivity launch(int saved) {
        // commit() writes synchronously, so the value is stored before setupActivity creates the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("SAVEC", Context.MODE_PRIVATE)
                .edit().putInt("SAVEV", saved).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Asserts the text and that exactly the given views of SHOWN are visible. */
    private static void assertShows(MainActivity activity, String km, int... visible) {
        assertEquals(km, ((TextView) activity.findViewById(R.id.earthText)).getText().toString());
        for (int id : SHOWN) {
            boolean expected = false;
            for (int v : visible) {
                // OR-accumulates, so an id counts as visible if it appears anywhere in the list,
                // and repeated ids do no harm.
                expected |= v == id;
            }
            // The resource entry name is the failure message, so a failing check names the view.
            assertEquals(activity.getResources().getResourceEntryName(id), expected,
                    activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static void tap(MainActivity activity, int id) {
        // checkedPerformClick throws a RuntimeException when the view cannot be clicked, such as
        // when it is hidden.
        shadowOf(activity.<View>findViewById(id)).checkedPerformClick();
    }

    @Test
    public void startsAtFullDistanceWithTheFirstEarth() {
        // With nothing saved, the count starts at 100000.
        assertShows(Robolectric.setupActivity(MainActivity.class), "100000 km", R.id.earth);
    }

    @Test
    public void tapsCountDownSwapTheEarthAtABoundAndStopAtZero() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 3; i++) {
            tap(activity, R.id.earth);
        }
        assertShows(activity, "99997 km", R.id.earth);

        // From 95001, one tap gives 95000, the top of the earth2 band.
        activity = launch(95001);
        tap(activity, R.id.earth);
        assertShows(activity, "95000 km", R.id.earth2);

        // From 1, one tap reaches 0, which shows earth7 and confetti and hides earth6. A second
        // tap on earth6 therefore throws and leaves the display unchanged.
        MainActivity end = launch(1);
        tap(end, R.id.earth6);
        assertShows(end, "0 km", R.id.earth7, R.id.confetti);
        assertThrows(RuntimeException.class, () -> tap(end, R.id.earth6));
        assertShows(end, "0 km", R.id.earth7, R.id.confetti);
    }

    @Test
    public void countSurvivesARestart() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.earth);
        tap(controller.get(), R.id.earth);
        // Destroying and relaunching must read back 100000 − 2 = 99998.
        controller.pause().stop().destroy();
        assertShows(Robolectric.setupActivity(MainActivity.class), "99998 km", R.id.earth);
    }

    @Test
    public void launchShowsTheEarthOfTheSavedBand() {
        // Pairs of saved count and expected earth, taken at both ends of each band. For example,
        // 80001 still shows earth2 while 80000 shows earth3, so each band's lower bound belongs to
        // the next earth.
        int[][] bands = {{95001, R.id.earth}, {95000, R.id.earth2}, {80001, R.id.earth2},
                {80000, R.id.earth3}, {65001, R.id.earth3}, {65000, R.id.earth4},
                {50001, R.id.earth4}, {50000, R.id.earth5}, {30001, R.id.earth5},
                {30000, R.id.earth6}, {1, R.id.earth6}};
        for (int[] band : bands) {
            assertShows(launch(band[0]), band[0] + " km", band[1]);
        }
        assertShows(launch(0), "0 km", R.id.earth7, R.id.confetti);
    }
}
