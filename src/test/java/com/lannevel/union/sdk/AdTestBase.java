/*
 * A shared base for Robolectric tests. Before each test it starts the library with gdt, tt and
 * noah app ids and empties the report tracker's event list. Helpers start a fully set-up activity,
 * advance the main looper in steps of at most 16 ms, and filter recorded events by name.
 */
package com.lannevel.union.sdk;

import android.app.Activity;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Starts the library as an app does, and reads what the report tracker received. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    @Before
    public void initSdk() {
        Map<String, String> appIds = new HashMap<>();
        appIds.put("gdt", "gdt-app");
        appIds.put("tt", "tt-app");
        appIds.put("noah", "noah-app");
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
        // The tracker is reached through the static AdTool.getAdTool(), so without this clear,
        // events from earlier tests could remain in the list a test inspects.
        AdTool.getAdTool().getReportTracker().getEvents().clear();
    }

    protected static Activity startActivity() {
        // setup() drives the activity through creation and resume, so UnionActivityUtils records
        // it as current.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper for the given time in frame-sized steps, so animations move with it. */
    protected static void idle(long millis) {
        // Runs do-while, so idle(0) still runs one 0 ms step. idle(40) runs steps of 16, 16 and 8
        // ms.
        do {
            long step = Math.min(millis, 16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            millis -= step;
        } while (millis > 0);
    }

    protected static List<Map<String, Object>> events(String name) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : AdTool.getAdTool().getReportTracker().getEvents()) {
            // Matching calls equals on name, so a null name throws. Maps without an "event" key
            // never match.
            if (name.equals(event.get("event"))) {
                found.add(event);
            }
        }
        return found;
    }
}
