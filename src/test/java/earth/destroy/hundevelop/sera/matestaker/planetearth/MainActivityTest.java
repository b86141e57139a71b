package earth.destroy.hundevelop.sera.matestaker.planetearth;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] SHOWN = {R.id.earth, R.id.earth2, R.id.earth3, R.id.earth4,
            R.id.earth5, R.id.earth6, R.id.earth7, R.id.confetti};

    /** Asserts the text and that exactly the given views of SHOWN are visible. */
    private static void assertShows(MainActivity activity, String km, int... visible) {
        assertEquals(km, ((TextView) activity.findViewById(R.id.earthText)).getText().toString());
        for (int id : SHOWN) {
            boolean expected = false;
            for (int v : visible) {
                expected |= v == id;
            }
            assertEquals(activity.getResources().getResourceEntryName(id), expected,
                    activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void startsAtFullDistanceWithTheFirstEarth() {
        assertShows(Robolectric.setupActivity(MainActivity.class), "100000 km", R.id.earth);
    }
}
