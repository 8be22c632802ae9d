package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.TaskActivity;

import java.util.regex.Pattern;

public class TaskRouter extends Router {
    public static final String TASK = "kpath://task/center";

    public static String[] ROUTER_TABLE = {TASK};

    public TaskRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        Intent result = null;
        Pattern pattern = matchPattern(url);
        if (pattern != null) {
            switch (pattern.pattern()) {
                // There is no break, so control falls into default, which only breaks; result
                // keeps the new Intent.
                case TASK:
                    result = new Intent(context, TaskActivity.class);
                default:
                    break;
            }
        }
        return result;
    }
}
