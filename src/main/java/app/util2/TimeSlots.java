package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Random picks of list positions.
 */
public final class TimeSlots {

    private TimeSlots() {
    }

    /** {@code count} different random positions below {@code bound} (all of them when fewer). */
    public static List<Long> takeTimestamps(int count, int bound) {
        List<Long> all = new ArrayList<>();
        for (long i = 0; i < bound; i++) all.add(i);
        Collections.shuffle(all);
        return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
    }
}
