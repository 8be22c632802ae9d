/*
 * Hook for the skin-support inflater that replaces plain ImageView tags with StatisticsImageView
 * and passes the attributes along. Only the exact tag name "ImageView" matches; every other name
 * gets null.
 */
package app.swipe.reveal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixneren.reader.view.exposure.StatisticsImageView;

import skin.support.app.SkinLayoutInflater;

public class StatisticsViewFactory implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        switch (name) {
            case "ImageView":
                return new StatisticsImageView(context, attrs);
        }
        return null;
    }

}
