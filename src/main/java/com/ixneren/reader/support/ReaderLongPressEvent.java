package com.ixneren.reader.support;

import android.graphics.PointF;

import app.reader.layout.Page;

/**
 * Pairs a PointF with a Page, both set by the constructor and held in public, reassignable fields.
 */
public class ReaderLongPressEvent {
    public PointF pointF;
    public Page selectedParagraph;
    public ReaderLongPressEvent(PointF pointF, Page selectedParagraph) {
        this.pointF = pointF;
        this.selectedParagraph = selectedParagraph;
    }
}
