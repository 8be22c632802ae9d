package com.ixneren.reader.support;

import app.reader.layout.Page;

/**
 * Holds a single Page, set at construction, in a public reassignable field.
 */
public class ReaderParaCommentClickEvent {
    public Page selectedParagraph;
    public ReaderParaCommentClickEvent(Page selectedParagraph) {
        this.selectedParagraph = selectedParagraph;
    }
}
