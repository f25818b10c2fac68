// Stand-in for Tencent LiteAV UGC SDK (com.tencent.ugc.TXUGCPartsManager; native camera recorder, not served by Maven Central): only the members this app calls.
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The parts of the recording in progress: one per stretch between start/resume and pause. */
public class TXUGCPartsManager {

    private final List<String> paths = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();

    void addPart(String path, int duration) {
        paths.add(path);
        durations.add(duration);
    }

    public List<String> getPartsPathList() {
        return paths;
    }

    /** Total length of the parts, ms. */
    public int getDuration() {
        int total = 0;
        for (int duration : durations) {
            total += duration;
        }
        return total;
    }

    public void deleteLastPart() {
        if (paths.isEmpty()) {
            return;
        }
        new File(paths.remove(paths.size() - 1)).delete();
        durations.remove(durations.size() - 1);
    }

    public void deleteAllParts() {
        while (!paths.isEmpty()) {
            deleteLastPart();
        }
    }
}
