// Stand-in for the NBZxing scanner library (not served by any registry): a code found by the live
// camera scan. The camera is a device with no stand-in picture, so none is ever made here.
package com.ailiwean.core;

public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
