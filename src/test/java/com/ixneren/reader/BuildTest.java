/*
 * Checks that the test build links the libraries' resources. An AppCompatActivity must start under
 * Robolectric, its theme must resolve colorPrimary, and the app's R must give that attribute the
 * same id as appcompat's R.
 */
package com.ixneren.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build links the libraries' resources: an AAR's classes, its R and its theme load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void appCompatActivityStartsWithTheLinkedLibraryResources() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // hasValue(0) holds only if the activity's theme chain sets colorPrimary.
        TypedArray a = activity.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        assertTrue(a.hasValue(0));
        // The TypedArray goes back to the pool once it has been read.
        a.recycle();
        // Equal ids show that both R classes draw on one merged resource table.
        assertEquals(androidx.appcompat.R.attr.colorPrimary, com.ixneren.reader.R.attr.colorPrimary);
    }
}
