package com.google.zxing.integration.android;

/**
 * Stand-in for zxing's IntentResult: the text a scan read, or null when nothing was read.
 */
public final class IntentResult {

    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
