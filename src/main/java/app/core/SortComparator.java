package app.core;

import androidx.constraintlayout.core.utils.GridCore;
import androidx.media3.common.Format;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator whose behaviour is fixed by selector. Each selector casts both arguments to a
 * different type, so it must match the type of the elements being sorted.
 */
public final class SortComparator implements Comparator {
    public final int selector;

    public SortComparator(int i) {
        this.selector = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
            case 1:
                return CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            case 2:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 3:
                return DefaultTrackSelector.e((Integer) obj, (Integer) obj2);
            case 4:
                return GridCore.a((String) obj, (String) obj2);
            case 5:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 6:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 7:
                return SlowMotionData.Segment.b((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            // Any selector outside 0 to 7 compares the arguments as Double in ascending order.
            // Arguments that are not Double throw ClassCastException.
            default:
                return ((Double) obj).compareTo((Double) obj2);
        }
    }
}
