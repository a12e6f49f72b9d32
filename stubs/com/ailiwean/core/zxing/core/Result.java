// Stand-in for the NBZxing scanner library (not served by any registry): a code decoded from a
// picture file (NBZxingView.parseFile), carrying the text that com.google.zxing found.
package com.ailiwean.core.zxing.core;

public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
