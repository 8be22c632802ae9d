/*
 * Hands out small distinct numbers. It fills a set with consecutive timestamps starting at the
 * current time and returns them minus that base, so a call gives values from 0 to limit minus 1,
 * in the set's iteration order.
 */
package app.util2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Id池。
 */
public class IdPool {
    public static long baseTime;
    public static long poolSize = 100;

    public static List<Long> takeIds(int offset, int limit) {
        poolSize = limit;
        List<Long> result = new ArrayList<>();
        fillPool();
        Iterator<Long> i = pool.iterator();
        while (i.hasNext()) {
            result.add(i.next() - baseTime);
            i.remove();
            // Stops once offset values are collected; with offset 0, or offset above limit, the
            // whole pool is drained.
            if (result.size() == offset) {
                break;
            }
        }
        return result;
    }

    public static HashSet<Long> pool = new HashSet<>();

    public static int randomInt(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

    public static void fillPool() {
        baseTime = System.currentTimeMillis();
        pool.clear();
        for (long i = 0; i < poolSize; i++) {
            pool.add(baseTime + i);
        }
    }
}
