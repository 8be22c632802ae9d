package com.ixneren.reader.ui.activity.audiodetail;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0007\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u0000 \b2\u00020\u0001:\u0001\bJ\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&¨\u0006\t"}, d2 = {"Lcom/ixneren/reader/ui/activity/audiodetail/SeekBarViewOnChangeListener;", "", "touch", "", "percent", "", "eventType", "", "Companion", "app_17kVivoRelease"}, k = 1, mv = {1, 4, 0})
public abstract interface SeekBarViewOnChangeListener {
    public static final int UP = 3;
    public static final int MOVE = 2;
    public static final int DOWN = 1;
    Companion COMPANION = Companion.$$INSTANCE;

    public abstract void touch(float percent, int eventType);

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0007"}, d2 = {"Lcom/ixneren/reader/ui/activity/audiodetail/SeekBarViewOnChangeListener$Companion;", "", "()V", "DOWN", "", "MOVE", "UP", "app_17kVivoRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        public static final int UP = 3;
        public static final int MOVE = 2;
        public static final int DOWN = 1;
        public static final SeekBarViewOnChangeListener.Companion $$INSTANCE;

        static {
            SeekBarViewOnChangeListener.Companion companion = new SeekBarViewOnChangeListener.Companion();
            $$INSTANCE = companion;
        }
    }
}
