package com.ixneren.reader.ui.activity.audiodetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The player's progress bar, in seconds: the bound position moves the thumb unless the user is
 * dragging it, and a finished drag reports the chosen second to the progress listener.
 */
public class CustomSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    /** Told the second that the user dragged the thumb to. */
    public interface IProgressListener {
        void progress(int progress);
    }

    private IProgressListener progressListener;
    private boolean tracking;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setProgressListener(IProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setThumbMax(int max) {
        setMax(Math.max(max, 0));
    }

    public void setThumbProgress(int progress) {
        if (!tracking) {
            setProgress(progress);
        }
    }

    public void setCacheProgress(int progress) {
        setSecondaryProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (progressListener != null) {
            progressListener.progress(getProgress());
        }
    }
}
