/*
 * Registers segments and slice views as observers of one Lifecycle so they follow its events, and
 * unregisters them to stop further callbacks. With a null Lifecycle every call does nothing. An
 * androidx Lifecycle brings a newly added observer up to its current state, so a segment added
 * late still receives the earlier events such as create.
 */
package com.evtetro.android.eugo.activity.ui.content.segment;

import androidx.lifecycle.Lifecycle;

public class SegmentManager {
    private Lifecycle mLifecycleRegistry;

    public SegmentManager(Lifecycle lifecycleRegistry) {
        mLifecycleRegistry = lifecycleRegistry;
    }

    public void addSegment(Segment segment) {
        if (mLifecycleRegistry != null) {
            mLifecycleRegistry.addObserver(segment);
        }
    }

    public void removeSegment(Segment segment) {
        if (mLifecycleRegistry != null) {
            mLifecycleRegistry.removeObserver(segment);
        }
    }

    public void addSegment(SegmentSliceView sliceView) {
        if (mLifecycleRegistry != null) {
            mLifecycleRegistry.addObserver(sliceView);
        }
    }

    public void removeSegment(SegmentSliceView sliceView) {
        if (mLifecycleRegistry != null) {
            mLifecycleRegistry.removeObserver(sliceView);
        }
    }
}
