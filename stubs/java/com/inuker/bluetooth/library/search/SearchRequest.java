// Stand-in for BluetoothKit's SearchRequest (com.inuker.bluetooth:library), which is not served: the
// phases of a search (BLE or classic scan, each with a duration).
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {

    public static final int SEARCH_TYPE_CLASSIC = 1;
    public static final int SEARCH_TYPE_BLE = 2;

    /**
     * One phase: {type, duration in ms}.
     */
    public final List<int[]> tasks;

    public SearchRequest(List<int[]> tasks) {
        this.tasks = tasks;
    }

    public long getTotalDuration() {
        long total = 0;
        for (int[] task : tasks) {
            total += task[1];
        }
        return total;
    }

    public static class Builder {
        public final List<int[]> tasks = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            tasks.add(new int[]{SEARCH_TYPE_BLE, duration});
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                searchBluetoothLeDevice(duration);
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            tasks.add(new int[]{SEARCH_TYPE_CLASSIC, duration});
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(tasks));
        }
    }
}
